/*
 * Holds one lab item of a medical order as plain string fields. Because field access is chosen,
 * JAXB maps each field straight to the XML element named on it, while Lombok supplies the
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 检查单结构体
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class AddMedicalOrderInfoReqLabItemDTO {

    /**
     * This element name is lower-case with an underscore, unlike the others, so the tag must stay
     * exactly as written. Prices are kept as text rather than numbers.
     */
    @ApiModelProperty(value = "检查单价格")
    @XmlElement(name = "item_price")
    private String itemPrice;

    @ApiModelProperty(value = "医嘱号")
    @XmlElement(name = "OrderSn")
    private String orderSn;

    @ApiModelProperty(value = "检验项目代码")
    @XmlElement(name = "LabItemCode")
    private String labItemCode;

    @ApiModelProperty(value = "检验项目名称")
    @XmlElement(name = "LabItemName")
    private String labItemName;

    @ApiModelProperty(value = "标本代码")
    @XmlElement(name = "SampleCode")
    private String sampleCode;

    @ApiModelProperty(value = "标本")
    @XmlElement(name = "Sample")
    private String sample;

    /**
     * The Y or N values are not checked here, so any string passes through to the XML.
     */
    @ApiModelProperty(value = "加急标志（Y-是N-否）")
    @XmlElement(name = "IsUrgent")
    private String isUrgent;

    @ApiModelProperty(value = "自费标志（Y-是N-否）")
    @XmlElement(name = "IsSelfFlag")
    private String isSelfFlag;

    @ApiModelProperty(value = "频率代码")
    @XmlElement(name = "FrequencyCode")
    private String frequencyCode;

    @ApiModelProperty(value = "频率名称")
    @XmlElement(name = "FrequencyName")
    private String frequencyName;

    @ApiModelProperty(value = "体检价格")
    @XmlElement(name = "PhysicalExaminationPrice")
    private String physicalExaminationPrice;
}
