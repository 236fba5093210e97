/*
 * Holds one drug item as carried in a HIS response: identifiers, names, manufacturer, quality
 * grade, packaging, dose and default usage codes. Every field is a String, so quantities such as
 * price, base dose and pack quantity arrive unparsed, and callers must convert them before doing
 * any arithmetic.
 */
package com.tormeria.medicalcloud.pojo.dto.his;

import lombok.Data;

@Data
public class HisResDrugItemDto {

    /**
     * 药品版本 id
     */
    private String drugtermId;

    /**
     * 药品商品名
     */
    private String tradeName;

    /**
     * 药品通用名
     */
    private String regularName;

    /**
     * 国标码
     */
    private String gbCode;

    /**
     * 制造商
     */
    private String producerName;

    /**
     * 药品质量等级
     */
    private String drugQuality;

    /**
     * 规格
     */
    private String specs;

    /**
     * 参考价
     */
    private String priceRef;

    /**
     * 统计用剂型
     */
    private String doseModel;

    /**
     * 剂型名称
     */
    private String doseModelName;

    /**
     * 剂量单位
     */
    private String doseUnit;

    /**
     * 基础剂量
     */
    private String baseDose;

    /**
     * 最小计量单位
     */
    private String minUnit;

    /**
     * 最小包装单位
     */
    private String packUnit;

    /**
     * 最小包装数量
     */
    private String packQty;

    /**
     * 中药默认用法编码
     */
    private String defUsageCode;

    /**
     * 西药默认频次编码
     */
    private String defFreqCode;

    /**
     * 药品质量类别名称
     */
    private String drugQualityName;

    /**
     * 分级标志
     */
    private String siGrade;
}
