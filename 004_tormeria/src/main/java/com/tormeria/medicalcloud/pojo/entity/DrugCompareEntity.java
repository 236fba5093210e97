package com.tormeria.medicalcloud.pojo.entity;

import lombok.Data;

/**
 * @ClassName DrugCompareEntity
 * @Description 药品对照
 */
@Data
public class DrugCompareEntity extends BaseEntity {
    /**
     * 通用码
     */
    private String commonCode;

    /**
     * 药品id
     */
    private String drugId;

    /**
     * 类型码
     */
    private String mednTypeCode;

    /**
     * 类型名称
     */
    private String mednTypeName;

    /**
     * 对照编码
     */
    private String medicalCode;

    /**
     * 对照名称
     */
    private String medicalName;

}
