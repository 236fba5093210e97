/*
 * Computes how many whole packages of a drug a prescription needs, and builds a display string for
 * a drug's specification. countDrugNums validates the DTO through paramCheck, which returns the
 * message of the first rule that fails. It then divides the total dose by the dose per package and
 * rounds up, so a partial package counts as a whole one, and wraps the integer in a BaseResponse.
 * drugSpecData runs drugSpecParamCheck and, if it passes, joins the measure, minimum-packing and
 * whole-packing parts into one string; otherwise it returns null.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.DrugNumCountDTO;
import com.tormeria.medicalcloud.pojo.dto.DrugSpecDataDTO;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CountDrugNumsManage {
    private static final Logger log = LoggerFactory.getLogger(CountDrugNumsManage.class);

    /**
     * 整包装计算
     * (服药量 × 服药频率 × 药物天数）÷（每盒规格 X 规格包含片数）
     */
    public BaseResponse<Object> countDrugNums(DrugNumCountDTO drugNumCountDTO) {
        log.info("countDrugNums drugNumCountDTO ===>{}", JSON.toJSONString(drugNumCountDTO));
        //参数校验
        BaseResponse<String> paramCheckRes = paramCheck(drugNumCountDTO);
        // On failure the message is copied into a new error response, because the check's response
        // is typed to String.
        if (!paramCheckRes.isSuccess()) {
            log.info("countDrugNums paramCheck err ===> {}", paramCheckRes.getMsg());
            return BaseResponse.error(paramCheckRes.getMsg());
        }

        BigDecimal singleDoes = drugNumCountDTO.getSingleDoes();
        BigDecimal conversionRate = drugNumCountDTO.getConverRate();
        Integer days = drugNumCountDTO.getDays();
        BigDecimal measureNum = drugNumCountDTO.getMeasureNum();
        Integer minBillPackingNum = drugNumCountDTO.getMinBillPackingNum();

        //需要考虑当换算率不为整数时进行取舍处理
        BigDecimal times = conversionRate.multiply(new BigDecimal(days)).setScale(0, 0);
        // The times line uses rounding mode 0, ROUND_UP, so a conversionRate of 1.5 over 3 days
        // gives 4.5 and becomes 5 doses. Because times has scale 0, molecule keeps the scale of
        // singleDoes.
        BigDecimal molecule = singleDoes.multiply(times);
        // Both factors are positive after paramCheck, so the divide below cannot fail on zero. It
        // keeps molecule's scale with ROUND_UP, and setScale then rounds up again to a whole pack.
        // Example: singleDoes 0.5 times 5 gives 2.5; measureNum 10 times 20 per pack gives 200;
        // 2.5/200 at scale 1 rounds up to 0.1, and resNum becomes 1.
        BigDecimal denominator = measureNum.multiply(new BigDecimal(minBillPackingNum));

        // 原始值
        BigDecimal countNum = molecule.divide(denominator, 0);
        // 分子除以分母 凑整
        int resNum = countNum.setScale(0, 0).intValue();

        log.info(" countDrugNums molecule===>{}, denominator ===>{} ,countNum ===>{} ,resNum ===>{}",
                molecule, denominator, countNum, resNum);

        return BaseResponse.success(resNum);
    }

    /**
     * 入参校验
     */
    private BaseResponse<String> paramCheck(DrugNumCountDTO drugNumCountDTO) {
        // Checks run in a fixed order and stop at the first failure, so a caller sees only one
        // message: null input, days, minBillPackingNum, then singleDoes, converRate and
        // measureNum, each of which must be strictly positive.
        if (drugNumCountDTO == null) {
            return BaseResponse.error("输入参数不能为null!");
        }

        // 周期的值必须大于等于1
        if (drugNumCountDTO.getDays() == null || drugNumCountDTO.getDays().intValue() < 1) {
            return BaseResponse.error("周期数据有误!");
        }

        // 整包装数量必须大于等于1
        if (drugNumCountDTO.getMinBillPackingNum() == null || drugNumCountDTO.getMinBillPackingNum().intValue() < 1) {
            return BaseResponse.error("整包装数量数据有误!");
        }

        // compareTo ignores scale, so a value such as 0.00 is also rejected as not positive.
        BigDecimal temp = BigDecimal.valueOf(0.0);
        if (drugNumCountDTO.getSingleDoes() == null || drugNumCountDTO.getSingleDoes().compareTo(temp) <= 0) {
            return BaseResponse.error("单次剂量数据有误!");
        }

        if (drugNumCountDTO.getConverRate() == null || drugNumCountDTO.getConverRate().compareTo(temp) <= 0) {
            return BaseResponse.error("换算率数据有误!");
        }

        if (drugNumCountDTO.getMeasureNum() == null || drugNumCountDTO.getMeasureNum().compareTo(temp) <= 0) {
            return BaseResponse.error("最小包装剂量数据有误!");
        }

        return BaseResponse.success("验证通过!");
    }

    /**
     * 规格数据传输获取
     */
    public String drugSpecData(DrugSpecDataDTO drugSpecDataDTO) {
        if (!drugSpecParamCheck(drugSpecDataDTO)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // The result has the form "<measureNum><measureUnit> x
        // <minBillPackingNum><minBillPackingUnit> x 1<wholePackingUnit>", with the whole-package
        // count always written as 1. Both numbers pass through StringUtil.getNoZeros and back into
        // BigDecimal before being appended.
        sb.append(new BigDecimal(StringUtil.getNoZeros(drugSpecDataDTO.getMeasureNum().toString())))
                .append(drugSpecDataDTO.getMeasureUnit())   // 最小单位数量 x 最小单位 x  整包装数量 x 整包装单位
                .append(" x ")
                .append(new BigDecimal(StringUtil.getNoZeros(drugSpecDataDTO.getMinBillPackingNum().toString())))
                .append(drugSpecDataDTO.getMinBillPackingUnit())   //   最小单位数量 x 最小单位 x  整包装数量 x 整包装单位
                .append(" x ")
                .append(1)
                .append(drugSpecDataDTO.getWholePackingUnit()); //   最小单位数量 x 最小单位 x 整包装数量 x 整包装单位

        return sb.toString();
    }

    /**
     * 规格拼接时的参数检查
     */
    private boolean drugSpecParamCheck(DrugSpecDataDTO drugSpecDataDTO) {
        if (drugSpecDataDTO == null) {
            return false;
        }

        // Unlike paramCheck, this method only checks minBillPackingNum for null. measureNum must
        // still be positive, and every unit string must be non-empty.
        if (drugSpecDataDTO.getMinBillPackingNum() == null) {
            return false;
        }

        if (StringUtils.isEmpty(drugSpecDataDTO.getMinBillPackingUnit())) {
            return false;
        }

        if (drugSpecDataDTO.getMeasureNum() == null || drugSpecDataDTO.getMeasureNum().compareTo(BigDecimal.valueOf(0.0)) <= 0) {
            return false;
        }

        if (StringUtils.isEmpty(drugSpecDataDTO.getMeasureUnit())) {
            return false;
        }

        if (StringUtils.isEmpty(drugSpecDataDTO.getWholePackingUnit())) {
            return false;
        }

        return true;
    }

}
