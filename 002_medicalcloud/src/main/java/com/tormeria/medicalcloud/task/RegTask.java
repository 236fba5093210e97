/*
 * Reconciles drug orders and invoice registrations with a remote pay center. The nightly job
 * selects orders from one past day and asks the pay center for each order's invoice payment detail
 * through getOrderDetail. It marks an order useless when the first returned charge is not
 * confirmed. changeOrderToWallPay carries no schedule here and sets status 4 on each invoice
 * registration the mapper returns for the current date. Both methods work only through the
 * injected mappers and NodeConfig and keep no state of their own.
 */
package com.tormeria.medicalcloud.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosInvoicRegisterMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicRegister;
import com.tormeria.medicalcloud.pojo.yb.vo.InvoicChargeVO;
import com.tormeria.medicalcloud.pojo.yb.vo.InvoicPayDetailBodyVO;
import com.tormeria.medicalcloud.pojo.yb.vo.InvoicPayDetailDTO;
import com.tormeria.medicalcloud.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class RegTask {

    private static final Logger log = LoggerFactory.getLogger(RegTask.class);

    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosInvoicRegisterMapper mosInvoicRegisterMapper;

    /**
     * 将按当前日期查询到的开票登记记录状态改为已取消（4）
     */
    public void changeOrderToWallPay() throws Exception {
        List<MosInvoicRegister> mosInvoicRegisterList = mosInvoicRegisterMapper.queryListByTime(DateUtils.getDate());

        log.info("改为已取消:{}", mosInvoicRegisterList);

        // A null or empty query result changes nothing; otherwise each record is written back
        // through its own updateById call.
        if(null != mosInvoicRegisterList && mosInvoicRegisterList.size() > 0){
            for(MosInvoicRegister mosInvoicRegister : mosInvoicRegisterList){
                mosInvoicRegister.setStatus(4);
                mosInvoicRegisterMapper.updateById(mosInvoicRegister);
            }
        }
    }

    /**
     * 定时任务，将未付款的订单 修改为 无效
     */
    @Scheduled(cron = "0 58 23 * * ?")
    public void changeOrderToHos() throws Exception {

        // The cron fires daily at 23:58:00. The target day is whatever DateUtils.getDateBefore
        // returns for an offset of 30 from now, and the two strings below bracket that whole day:
        // a formatted day D gives the range "D 00:00:00" to "D 23:59:59".
        Date dateBefore = DateUtils.getDateBefore(new Date(System.currentTimeMillis()), 30);
        String format = new SimpleDateFormat("yyyy-MM-dd").format(dateBefore);
        String bgDate = format + " 00:00:00";
        String endDate = format + " 23:59:59";
        List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.selectInvoicPayOrder(bgDate, endDate);
        log.info("changeOrderToHos:{}", drugMainEntities);
        // Each order's fields feed the request: remark becomes the invoice number, patientHisId
        // the pId and patientNo the patientId, with source flag "04". An order whose detail comes
        // back null is skipped and keeps its status.
        for (DrugMainEntity drugMainEntity : drugMainEntities) {
            InvoicPayDetailDTO invoicPayDetailDTO = new InvoicPayDetailDTO();
            invoicPayDetailDTO.setLybj("04");
            invoicPayDetailDTO.setHospitalCode(drugMainEntity.getHospitalCode());
            invoicPayDetailDTO.setInvono(drugMainEntity.getRemark());
            invoicPayDetailDTO.setPId(drugMainEntity.getPatientHisId());
            invoicPayDetailDTO.setPatientId(drugMainEntity.getPatientNo());
            InvoicPayDetailBodyVO orderDetail = getOrderDetail(invoicPayDetailDTO);
            if (null == orderDetail) {
                continue;
            }

            List<InvoicChargeVO> invoicChargeVO = orderDetail.getInvoicChargeVO();

            // Only the first charge decides: the order becomes USELESS when its confirmFlag
            // differs from "1", and a null or empty charge list leaves it unchanged.
            if(null != invoicChargeVO && !(invoicChargeVO.size() <= 0) && !invoicChargeVO.get(0).getConfirmFlag().equals("1")){
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.USELESS.getValue(), drugMainEntity.getxId());
            }
        }
    }

    /**
     * Posts the DTO as JSON to the pay center's invoicPayDetail endpoint and unwraps the body of
     * the FrontResponse. A transport exception is printed and leaves result null. A null response,
     * or one whose code is "0", returns null, which the caller treats as no detail.
     */
    private InvoicPayDetailBodyVO getOrderDetail(InvoicPayDetailDTO invoicPayDetailDTO) {
        log.info("getOrderDetailReq:{} ", JSON.toJSONString(invoicPayDetailDTO));
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/patientCase/issued/invoicPayDetail";
            result = HttpKit.jsonPost(url, JSON.toJSONString(invoicPayDetailDTO));
        } catch (Exception e) {
            e.printStackTrace();
        }
        log.info("getOrderDetailResult: " + result);

        FrontResponse<InvoicPayDetailBodyVO> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<InvoicPayDetailBodyVO>>() {
        });
        if (frontResponse == null || frontResponse.getCode().equals("0")) {
            return null;
        }
        return frontResponse.getBody();
    }

}
