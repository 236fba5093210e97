/*
 * Carries one exam item of a medical order request for XML binding. With field access, JAXB maps
 * each field straight to the element named in its @XmlElement, so the Java names need not match
 * the XML. Lombok's @Data generates the accessors, equals, hashCode and toString. Every scalar is
 * a string, including the price and the Y/N flags, so no number or boolean parsing happens here.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * @Description 医嘱检查项目组对象
 **/
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class AddMedicalOrderInfoReqExamItemDTO {
    /**
     * 检查单价格
     */
    @XmlElement(name = "item_price")
    @ApiModelProperty(value = "检查单价格")
    private String itemPrice;


    /**
     * HIS医嘱号
     */
    @XmlElement(name = "OrderSn")
    @ApiModelProperty(value = "医嘱号")
    private String orderSn;


    /**
     * 检查项目代码
     */
    @XmlElement(name = "ExamItemCode")
    @ApiModelProperty(value = "检查项目代码")
    private String examItemCode;


    /**
     * 检查项目名称
     */
    @XmlElement(name = "ExamItemName")
    @ApiModelProperty(value = "检查项目名称")
    private String examItemName;


    /**
     * 检查方法代码
     */
    @XmlElement(name = "ExamMethodCode")
    @ApiModelProperty(value = "检查方法编码")
    private String examMethodCode;


    /**
     * 检查方法名称
     */
    @XmlElement(name = "ExamMethodName")
    @ApiModelProperty(value = "检查方法名称")
    private String examMethodName;


    /**
     * 加急标志（Y-是N-否）
     */
    @XmlElement(name = "IsUrgent")
    @ApiModelProperty(value = "加急标志（Y-是N-否）")
    private String isUrgent;

    /**
     * 自费标志（Y-是N-否）
     */
    @XmlElement(name = "IsSelfFlag")
    @ApiModelProperty(value = "自费标志（Y-是N-否）")
    private String isSelfFlag;


    /**
     * 是否组合名
     */
    @XmlElement(name = "IsJoinName")
    @ApiModelProperty(value = "是否组合名")
    private String isJoinName;

    /**
     * Nests the exam part as a child ExamPart element built from that DTO's own mapping; a null
     * value leaves the element out.
     */
    @XmlElement(name = "ExamPart")
    @ApiModelProperty(value = "ExamPart")
    private AddMedicalOrderInfoReqExamPartDTO addMedicalOrderInfoReqExamPartDTO;

}
