/*
 * Maps one prescription in an add-medical-order request to XML, with one element per field under
 * the name set in its XmlElement annotation, and one nested drug element. Lombok's Data generates
 * the accessors, equality and toString. JAXB binds the fields themselves, so the XML element names
 * stay fixed whatever the accessors are called.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Because the access type is FIELD, JAXB reads and writes the private fields directly rather than
 * going through the Lombok-generated getters and setters.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class AddMedicalOrderInfoReqPrescriptionDTO {
    @XmlElement(name = "No")
    @ApiModelProperty("处方号")
    private String no;

    @XmlElement(name = "Name")
    @ApiModelProperty("处方名称")
    private String name;

    /**
     * Held as text, like every count, day and flag value here, so JAXB copies the element content
     * without parsing a number; an absent element leaves the field null.
     */
    @XmlElement(name = "Count")
    @ApiModelProperty("剂数（草药）")
    private String count;

    @XmlElement(name = "RouteCode")
    @ApiModelProperty("途径代码")
    private String routeCode;

    @XmlElement(name = "RouteName")
    @ApiModelProperty("途径名称")
    private String routeName;

    @XmlElement(name = "Days")
    @ApiModelProperty("天数")
    private String days;

    /**
     * This code and the ForFriedFlag name take values from the same 1 to 4 list given in their
     * annotations, and both default to empty.
     */
    @XmlElement(name = "ForFriedFlagCode")
    @ApiModelProperty("代加工类型代码 默认为空1-代煎  2-制丸 3-打粉  4-代熬")
    private String forFriedFlagCode;

    @XmlElement(name = "ForFriedFlag")
    @ApiModelProperty("代加工类型名称 默认为空1-代煎  2-制丸 3-打粉  4-代熬")
    private String forFriedFlag;

    @XmlElement(name = "OneStopSn")
    @ApiModelProperty("一站式就诊流水号")
    private String oneStopSn;

    @XmlElement(name = "IsDaySurgery")
    @ApiModelProperty("是否日间手术【1：是；0：不是】")
    private String isDaySurgery;

    @XmlElement(name = "IsOneStop")
    @ApiModelProperty("是否一站式【1：是；0：不是】")
    private String isOneStop;

    @XmlElement(name = "PrescriptionType")
    @ApiModelProperty("处方收费类型【" +
            "74-门诊大药房；" +
            "81-药剂科中药房；" +
            "71-药剂科西药房；" +
            "76-急诊药房；" +
            "70-急诊输液药房；" +
            "00-检验检查】")
    private String prescriptionType;

    @XmlElement(name = "IsAgreement")
    @ApiModelProperty("是否协定处方【0-不是；1-是】")
    private String isAgreement;

    @XmlElement(name = "PurposeCode")
    @ApiModelProperty("用药目的编码")
    private String purposeCode;

    @XmlElement(name = "PurposeName")
    @ApiModelProperty("用药目的名称")
    private String purposeName;

    @XmlElement(name = "SkinInfo")
    @ApiModelProperty("皮试信息")
    private String skinInfo;

    @XmlElement(name = "DrugGroup")
    @ApiModelProperty("处方药品组号【第一组、第二组、第三组、第四组、第五组等】")
    private String drugGroup;

    @XmlElement(name = "RemarkInfo")
    @ApiModelProperty("处方备注信息")
    private String remarkInfo;

    @XmlElement(name = "IsVirtualMarker")
    @ApiModelProperty("是否虚拟药方标记【0-不是；1-是】")
    private String isVirtualMarker;

    @XmlElement(name = "LimitFlag")
    @ApiModelProperty("限制用药选择限制标记【0-不是；1-是】")
    private String limitFlag;

    /**
     * A single object rather than a collection, so this field holds one drug entry per
     * prescription under the PrescriptionDrug element.
     */
    @XmlElement(name = "PrescriptionDrug")
    @ApiModelProperty("PrescriptionDrug")
    private AddMedicalOrderInfoReqPrescriptionDrugDTO AddMedicalOrderInfoReqPrescriptionDrugDTO;

}
