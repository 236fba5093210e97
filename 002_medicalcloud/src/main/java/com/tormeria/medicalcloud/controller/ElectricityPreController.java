/*
 * Serves e-commerce prescription endpoints under /api/electricityPre. getPreList rebuilds a
 * prescription's drug lines for the doctor side: it fetches the online follow-up record through
 * DrugMainManage, checks it according to order type, parses its JSON drug list, and resolves each
 * drug through DrugItemService. For pre-status "5" it also fills dosage data from the stored
 * unreasonable prescription via MosDrugMainMapper and DrugDetailMapper. countDrugDay turns a total
 * amount, single dose and conversion rate into a whole number of days, after paramCheck rejects
 * missing or non-positive inputs.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.EleOrderTypeEnum;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugItemQueryResultDTO;
import com.tormeria.medicalcloud.pojo.dto.DrugNumCountDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugReqDto;
import com.tormeria.medicalcloud.pojo.dto.pres.PresListReq;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.service.DrugItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "电商处方API")
@RestController
@RequestMapping("/api/electricityPre")
public class ElectricityPreController {
    private static final Logger log = LoggerFactory.getLogger(ElectricityPreController.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private DrugDetailMapper drugDetailMapper;
    @Autowired
    private DrugMainManage drugMainManage;
    @Autowired
    private DrugItemService drugItemService;

    /**
     * 处方详情
     *
     * @param presListReq 处方详情查询请求参数
     */
    @ApiOperation(value = "处方详情", notes = "医生端查询处方列表详情")
    @PostMapping("/v1/getPreList")
    public BaseResponse<Object> getPreList(@RequestBody @Validated PresListReq presListReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        //未传处方来源时默认为1
        presListReq.setPrescriptionSource(Objects.nonNull(presListReq.getPrescriptionSource()) 
                ? presListReq.getPrescriptionSource() : "1");

        /**
         * 获取在线复诊信息
         */
        FromOutlineVO outLineInfo = drugMainManage.getOutLineInfo(presListReq.getOutLineOrderId(), presListReq.getAdmissionId(), presListReq.getAppCode(), Integer.valueOf(presListReq.getPrescriptionSource()));
        // The prescription source defaults to "1" and is parsed with Integer.valueOf, so a
        // non-numeric value fails with NumberFormatException before the lookup. A null record from
        // the manager becomes an error response.
        if (outLineInfo == null){
            return BaseResponse.error("获取在线复诊信息异常");
        }
        // An ELE_BG order needs an e-commerce order number, and an ELE_H5_JS order needs a store
        // code. Every order type must carry a non-blank drug list, because that JSON is parsed
        // below.
        if (EleOrderTypeEnum.ELE_BG.getValue().equals(outLineInfo.getOrderType())&&StringUtils.isBlank(outLineInfo.getElecOrder())){
            return BaseResponse.error("电商订单为空");
        }
        if (EleOrderTypeEnum.ELE_H5_JS.getValue().equals(outLineInfo.getOrderType())&&StringUtils.isBlank(outLineInfo.getStoreCode())){
            return BaseResponse.error("店铺编码不可为空");
        }
        if (StringUtils.isBlank(outLineInfo.getDrugList())){
            return BaseResponse.error("药品信息为空");
        }
        // 查询处方主表信息
        DrugMainEntity drugMainEntity = null;
        // Status "5" is the unreasonable-prescription case. The main record is fetched by
        // admission id before the loop, so the loop can rely on it being non-null, and its absence
        // ends the request with an error. For any other status, drugMainEntity stays null and is
        // never read.
        if ("5".equals(presListReq.getPreStatus())) {
            drugMainEntity = mosDrugMainMapper.queryBhlPre(presListReq.getAdmissionId());
            if (Objects.isNull(drugMainEntity)) {
                return BaseResponse.error("没有不合理处方");
            }
        }
        //制造 detailList
        List<DrugItemQueryResultDTO> resultDTOS = new ArrayList<>();
        // medNumber must be an integer string, since it goes through Integer.parseInt. For
        // example, "2.5" throws rather than producing a row.
        List<DrugReqDto> drugRegimenInfoDtos = JSON.parseArray(outLineInfo.getDrugList(),DrugReqDto.class);
        for (DrugReqDto i : drugRegimenInfoDtos){
            DrugItemQueryResultDTO drugItemQueryResultDTO = new DrugItemQueryResultDTO();
            DrugItemEntity drugItemEntity = drugItemService.queryByCommonCode(i.getDrugItemId(), presListReq.getAppCode());
            // One unknown common code aborts the whole request, discards the rows already built,
            // and names the offending code in the message.
            if (Objects.isNull(drugItemEntity)) {
                return BaseResponse.error("编码["+i.getDrugItemId()+"]药品不存在");
            }
            //单价
            drugItemQueryResultDTO.setToPrice(new BigDecimal(i.getPrice()));
            //数量
            drugItemQueryResultDTO.setDrugNum(Integer.parseInt(i.getMedNumber()));
            //总量
            drugItemQueryResultDTO.setAmount(drugItemEntity.getMinBillPackingNum().multiply(drugItemEntity.getMeasureNum()).multiply(new BigDecimal(i.getMedNumber())));
            // The total amount set above is minBillPackingNum × measureNum × medNumber; for
            // example, 10 per billing pack, measureNum 0.5 and medNumber 2 give 10. The remaining
            // fields come from DrugItemEntity, so price is the entity's price while toPrice is the
            // order's unit price.
            drugItemQueryResultDTO.setDrugCode(drugItemEntity.getCommonCode());      //药品编号
            drugItemQueryResultDTO.setProductName(drugItemEntity.getProductName());//医药库-商品名字
            drugItemQueryResultDTO.setCommonName(drugItemEntity.getCommonName());         //通用名字
            drugItemQueryResultDTO.setWholePackingUnit(drugItemEntity.getWholePackingUnitName());
            drugItemQueryResultDTO.setMinBillPackingUnit(drugItemEntity.getMinBillPackingUnitName());
            drugItemQueryResultDTO.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());
            drugItemQueryResultDTO.setMeasureUnit(drugItemEntity.getMeasureUnitName());
            drugItemQueryResultDTO.setMeasureNum(drugItemEntity.getMeasureNum());
            drugItemQueryResultDTO.setPrice(drugItemEntity.getPrice());
            drugItemQueryResultDTO.setDrugSpec(drugItemEntity.getDrugSpec());
            drugItemQueryResultDTO.setSpecialDrugFlag(drugItemEntity.getSpecialDrugFlag());   //特殊药品标识
            drugItemQueryResultDTO.setxId(drugItemEntity.getxId());               //药品id
            drugItemQueryResultDTO.setType(drugItemEntity.getType());               //药品类型
            //不合理处方需要把药其他信息填入
            if ("5".equals(presListReq.getPreStatus())) {
                DrugDetailEntity drugDetail = drugDetailMapper.getByMainIdAndDrugCommonCode(drugMainEntity.getxId(), drugItemEntity.getCommonCode());
                // A drug with no stored detail is still returned, just without dosage fields. The
                // continue stops the add at the end of the loop from adding it a second time.
                if (Objects.isNull(drugDetail)) {
                    resultDTOS.add(drugItemQueryResultDTO);
                    continue;
                }
                drugItemQueryResultDTO.setDuration(String.valueOf(drugDetail.getDuration()));
                drugItemQueryResultDTO.setFrequencyId(drugDetail.getFrequencyId()); //频次id
                drugItemQueryResultDTO.setFrequencyDesc(drugDetail.getFrequencyDesc());
                drugItemQueryResultDTO.setSingleDose(String.valueOf(drugDetail.getSingleDose()));     //单次剂量
                drugItemQueryResultDTO.setUsageId(drugDetail.getUsageId()); //用法id
                drugItemQueryResultDTO.setUsageDesc(drugDetail.getUsageDesc());
                drugItemQueryResultDTO.setDrugRemark(drugDetail.getDocRemark());  //药品备注
                // The prescription-level remark is copied onto each row that has a matching
                // detail.
                drugItemQueryResultDTO.setRemark(drugMainEntity.getRemark());  //处方备注
            }
            resultDTOS.add(drugItemQueryResultDTO);
        }
        return BaseResponse.success(resultDTOS);
    }

    /**
     * 计算取药天数
     *
     * @param drugNumCountDTO 取药天数计算入参
     * @return BaseResponse<Object> 取药天数
     */
    @RequestMapping(value = "/countDrugDay", method = RequestMethod.POST)
    @ApiOperation(value = "计算取药天数", notes = "计算取药天数")
    public BaseResponse<Object> countDrugDay(@RequestBody DrugNumCountDTO drugNumCountDTO) {
        log.info("计算取药天数入参 ===>{}", JSON.toJSONString(drugNumCountDTO));
        //校验入参
        BaseResponse<String> paramCheckRes = paramCheck(drugNumCountDTO);
        if (!paramCheckRes.isSuccess()) {
            //入参异常
            log.info("countDrugNums paramCheck err ===> {}", paramCheckRes.getMsg());
            return BaseResponse.error(paramCheckRes.getMsg());
        }
        BigDecimal singleDoes = drugNumCountDTO.getSingleDoes();
        BigDecimal conversionRate = drugNumCountDTO.getConverRate();
        // Daily usage is conversion rate × single dose. paramCheck guarantees both are positive,
        // so the divisor is never zero.
        BigDecimal dayNumber = conversionRate.multiply(singleDoes);
        BigDecimal molecule = drugNumCountDTO.getAmount();
        // Rounding mode 0 is ROUND_UP, and setScale(0, 0) also rounds up, so a partial day counts
        // as a full one. For example, amount 31, dose 2 and rate 1 give 15.5, which is returned as
        // 16.
        BigDecimal countNum = molecule.divide(dayNumber, 0);
        int resNum = countNum.setScale(0, 0).intValue();
        log.info("单次剂量===>{}, 转换率 ===>{} ,一天用药量 ===>{} ,总用药量 ===>{}", singleDoes, conversionRate, dayNumber, molecule);
        return BaseResponse.success(resNum);
    }

    /**
     * Succeeds only when the DTO is non-null and single dose, conversion rate and amount are each
     * present and strictly positive. The checks run in that order, and the first failure's message
     * becomes countDrugDay's error.
     */
    private BaseResponse<String> paramCheck(DrugNumCountDTO drugNumCountDTO) {
        if (null == drugNumCountDTO) {
            return BaseResponse.error("输入参数不能为null!");
        }
        BigDecimal temp = BigDecimal.valueOf(0);
        // 验证单次剂量
        if (null == drugNumCountDTO.getSingleDoes() || drugNumCountDTO.getSingleDoes().compareTo(temp) <= 0) {
            return BaseResponse.error("单次剂量数据有误!");
        }
        // 验证转换率
        if (null == drugNumCountDTO.getConverRate() || drugNumCountDTO.getConverRate().compareTo(temp) <= 0) {
            return BaseResponse.error("换算率数据有误!");
        }
        // 验证取药量
        if (null == drugNumCountDTO.getAmount() || drugNumCountDTO.getAmount().compareTo(temp) <= 0) {
            return BaseResponse.error("取药量数据有误!");
        }
        return BaseResponse.success("验证通过!");
    }
}
