/*
 * Carries one examined body part of a medical order request as XML, bound by JAXB through its
 * fields, with Lombok generating the accessors. Every value, counts and dates included, is a plain
 * string, so no number or date format is checked here.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 检查部位
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class AddMedicalOrderInfoReqExamPartDTO {

    /**
     * With FIELD access, JAXB reads and writes these annotated fields directly rather than going
     * through the Lombok getters.
     */
    @XmlElement(name = "ExamPartCode")
    @ApiModelProperty("检查部位代码")
    private String examPartCode;

    @XmlElement(name = "ExamPartName")
    @ApiModelProperty("检查部位名称")
    private String examPartName;

    @XmlElement(name = "Tissue")
    @ApiModelProperty("送检组织")
    private String tissue;

    @XmlElement(name = "TissueNum")
    @ApiModelProperty("送检组织数量")
    private String tissueNum;

    /**
     * XML element names match case-sensitively, so this spelling must stay exactly as it is or the
     * value stops binding.
     */
    @XmlElement(name = "TissueUint")
    @ApiModelProperty("送检组织数量单位")
    private String tissueUint;

    @XmlElement(name = "SampleID")
    @ApiModelProperty("标本条码号")
    private String sampleID;

    @XmlElement(name = "PartNum")
    @ApiModelProperty("取材数量")
    private String partNum;

    /**
     * Pairs with PartNum, the same way TissueUint pairs with TissueNum.
     */
    @XmlElement(name = "PartUint")
    @ApiModelProperty("取材数量单位")
    private String partUint;

    @XmlElement(name = "FixedLiquid")
    @ApiModelProperty("固定液")
    private String fixedLiquid;

    @XmlElement(name = "CollectionDate")
    @ApiModelProperty("采集日期")
    private String collectionDate;

    @XmlElement(name = "FixTime")
    @ApiModelProperty("固定时间")
    private String fixTime;


}
