/*
 * Spring-managed SOAP service that takes an insurance payment callback as XML and records it
 * against prescriptions. The XML becomes an OutReachPayReqVO. For each HIS recipe number in it,
 * the drug main row is looked up and an order row with payer, trade number, method, time and
 * amounts is inserted or updated. The main row is then marked finished with a courier order type,
 * and recipe numbers without a main row are logged and skipped.
 */
package com.tormeria.medicalcloud.webservice.manage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.webservice.OutReachPayReqVO;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.XmlUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务类：
 * 处方支付服务
 */
@WebService
@Service
public class CloudMedicalManage {

    private static final Logger log = LoggerFactory.getLogger(CloudMedicalManage.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    /**
     * 接受医保付款结果的接口
     */
    public BaseResponse payment(
        String xml
    ) {
        OutReachPayReqVO outReachPayReqVO = XmlUtil.convertToJavaBean(xml, OutReachPayReqVO.class);
        log.info("医保支付回调信息->{}", Objects.toString(outReachPayReqVO, null));
        List<String> hisRecipeNoList = outReachPayReqVO.getRecipeNoVo().getHisRecipeNoList();
        for (String hisRecipeNo : hisRecipeNoList) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.getByHisRecipeNo(hisRecipeNo);
            if (drugMainEntity == null) {
                log.error("处方号->{}不存在，处方支付信息->{}", hisRecipeNo, Objects.toString(outReachPayReqVO, null));
                continue;
            }
            // A new entity is built every time, and whether it is inserted or used as an update is
            // only decided after the existing-order lookup below.
            DrugOrderEntity drugOrderEntity = new DrugOrderEntity();
            drugOrderEntity.setxCreateTime(new Date());
            drugOrderEntity.setxUpdateTime(new Date());
            drugOrderEntity.setMainId(drugMainEntity.getxId());
            drugOrderEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            drugOrderEntity.setMerchantId(outReachPayReqVO.getMerID());
            drugOrderEntity.setBankTradeNo(outReachPayReqVO.getBankTransNO());
            // 设置支付方式
            if ("WX".equalsIgnoreCase(outReachPayReqVO.getPayMethod())) { // 微信支付
                drugOrderEntity.setPayMethod(PayTypeEnum.WECHAT_PAY.getValue());
            } else if ("ZFB".equalsIgnoreCase(outReachPayReqVO.getPayMethod())) { // 支付宝支付
                drugOrderEntity.setPayMethod(PayTypeEnum.ALI_PAY.getValue());
            } else {
                drugOrderEntity.setPayMethod(outReachPayReqVO.getPayMethod());
            }
            // Tries a full date-time first, then a date only. If both fail, payTime stays unset
            // and the first parse error is the one logged.
            try {
                drugOrderEntity.setPayTime(DateUtils.parseDate(outReachPayReqVO.getFeeDate(), "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e1) {
                try {
                    drugOrderEntity.setPayTime(DateUtils.parseDate(outReachPayReqVO.getFeeDate(), "yyyy-MM-dd"));
                } catch (ParseException e2) {
                    log.error("出现异常",e1);
                }
            }
            drugOrderEntity.setOrganCode(drugMainEntity.getPresOrgan());
            drugOrderEntity.setStatus(OrderStatusEnum.HIS_PAID.getValue());
            drugOrderEntity.setMainId(drugMainEntity.getxId());
            // Pay amount and self amount both take selfCost, while the fund amount takes healCost
            // and the drug total takes totalCost.
            drugOrderEntity.setPayAmount(new BigDecimal(outReachPayReqVO.getSelfCost()));
            drugOrderEntity.setTotalDrugAmount(new BigDecimal(outReachPayReqVO.getTotalCost()));
            drugOrderEntity.setSelfAmount(new BigDecimal(outReachPayReqVO.getSelfCost()));
            drugOrderEntity.setFundAmount(new BigDecimal(outReachPayReqVO.getHealCost()));
            // 判断定是否存在该处方的订单
            DrugOrderEntity oldDrugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
            if (Objects.isNull(oldDrugOrderEntity)) {
                drugOrderEntity.setxId(GenSeqUtils.getUniqueNo());
                drugOrderEntity.setOrderSeq(GenSeqUtils.getUniqueNo());
                mosDrugOrderMapper.insert(drugOrderEntity);
            } else {
                drugOrderEntity.setxId(oldDrugOrderEntity.getxId());
                drugOrderEntity.setOrderSeq(GenSeqUtils.getUniqueNo());
                mosDrugOrderMapper.update(drugOrderEntity);
            }
            // 设置处方状态为支付成功
            drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            // The prescription's failure time becomes three days after now.
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3));
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }
        // Success is returned even when some or all recipe numbers were skipped.
        return BaseResponse.success();
    }
}
