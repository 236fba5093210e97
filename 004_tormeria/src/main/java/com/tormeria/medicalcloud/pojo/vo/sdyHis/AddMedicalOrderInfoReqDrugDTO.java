/*
 * Carries one drug line of an add-medical-order request as an XML element, with every value held
 * as a string and no checks or conversion applied. Lombok's @Data supplies the accessors, equals,
 * hashCode and toString, and field access makes JAXB bind the private fields directly. The Swagger
 * annotations only describe each field for API documentation, while each @XmlElement fixes the tag
 * that JAXB maps the field to or from.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 药品信息项
 *
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class AddMedicalOrderInfoReqDrugDTO {
    @XmlElement(name = "OrderSn")
    @ApiModelProperty(value = "医嘱号")
    private String orderSn;
    @XmlElement(name = "ParentOrderSn")
    @ApiModelProperty(value = "主医嘱号")
    private String parentOrderSn;
    /**
     * Flags here use Y/N text, but the class does not enforce the allowed values, so any string
     * passes through unchanged.
     */
    @XmlElement(name = "IsSubOrder")
    @ApiModelProperty(value = "是否子医嘱 Y-是  N-否")
    private String isSubOrder;
    @XmlElement(name = "OrderCode")
    @ApiModelProperty(value = "医嘱代码")
    private String orderCode;
    @XmlElement(name = "OrderContent")
    @ApiModelProperty(value = "医嘱内容")
    private String orderContent;
    @XmlElement(name = "DoctorMemo")
    @ApiModelProperty(value = "医生说明")
    private String doctorMemo;
    @XmlElement(name = "DrugSpec")
    @ApiModelProperty(value = "药品规格")
    private String drugSpec;
    @XmlElement(name = "NarcoticDrugClassCode")
    @ApiModelProperty(value = "毒麻药分类代码")
    private String narcoticDrugClassCode;
    @XmlElement(name = "NarcoticDrugClass")
    @ApiModelProperty(value = "毒麻药分类")
    private String narcoticDrugClass;
    @XmlElement(name = "PurposeMedication")
    @ApiModelProperty(value = "用药目的")
    private String purposeMedication;
    @XmlElement(name = "ReasonsMedication")
    @ApiModelProperty(value = "用药原因")
    private String reasonsMedication;
    @XmlElement(name = "AntibioticClassCode")
    @ApiModelProperty(value = "抗生素分类代码")
    private String antibioticClassCode;
    @XmlElement(name = "AntibioticClass")
    @ApiModelProperty(value = "抗生素分类")
    private String antibioticClass;
    @XmlElement(name = "SelfDrug")
    @ApiModelProperty(value = "自带药（西、中）N-非自带药  Y-自带药")
    private String selfDrug;
    @XmlElement(name = "RouteCode")
    @ApiModelProperty(value = "途径代码")
    private String routeCode;
    @XmlElement(name = "RouteName")
    @ApiModelProperty(value = "途径名称")
    private String routeName;
    /**
     * Dose is kept as text, so number format is whatever the caller supplies; DoseUnitCode and
     * DoseUnit below are separate fields that go with it.
     */
    @XmlElement(name = "Dose")
    @ApiModelProperty(value = "剂量")
    private String dose;
    @XmlElement(name = "DoseUnitCode")
    @ApiModelProperty(value = "剂量单位代码")
    private String doseUnitCode;
    @XmlElement(name = "DoseUnit")
    @ApiModelProperty(value = "剂量单位")
    private String doseUnit;
    @XmlElement(name = "TotalExecutiveFrequency")
    @ApiModelProperty(value = "执行次数（用药天数）")
    private String totalExecutiveFrequency;
    @XmlElement(name = "DrugStoreCode")
    @ApiModelProperty(value = "药房代码")
    private String drugStoreCode;
    @XmlElement(name = "DrugStore")
    @ApiModelProperty(value = "药房")
    private String drugStore;
    @XmlElement(name = "IsSelfFlag")
    @ApiModelProperty(value = "自费标志（Y-是N-否）")
    private String isSelfFlag;
    @XmlElement(name = "SkinTest")
    @ApiModelProperty(value = "皮试（N—不皮试，Y—皮试）")
    private String skinTest;
    /**
     * The status letters appear only in the description; nothing here ties this field to SkinTest
     * being Y.
     */
    @XmlElement(name = "SkinTestStatus")
    @ApiModelProperty(value = "皮试状态【Q：已确认；X：续皮试；Z：正在经行】")
    private String skinTestStatus;
    @XmlElement(name = "Total")
    @ApiModelProperty(value = "总量")
    private String total;
    @XmlElement(name = "TotalUnitCode")
    @ApiModelProperty(value = "总量单位代码")
    private String totalUnitCode;
    @XmlElement(name = "TotalUnit")
    @ApiModelProperty(value = "总量单位")
    private String totalUnit;
    /**
     * Unlike the Y/N flags above, this flag uses 0 and 1, and Type further down uses 1 and 9, so
     * each field's own convention must be matched when setting it.
     */
    @XmlElement(name = "IsDischarge")
    @ApiModelProperty(value = "是否是出院带药(0-否1-是)")
    private String isDischarge;
    @XmlElement(name = "DosageForm")
    @ApiModelProperty(value = "剂型")
    private String dosageForm;
    @XmlElement(name = "DosageFormCode")
    @ApiModelProperty(value = "剂型代码")
    private String dosageFormCode;
    @XmlElement(name = "TimesOfInjection")
    @ApiModelProperty(value = "注射次数")
    private String timesOfInjection;
    @XmlElement(name = "Speed")
    @ApiModelProperty(value = "滴速")
    private String speed;
    @XmlElement(name = "SpeedUnit")
    @ApiModelProperty(value = "滴速单位")
    private String speedUnit;
    /**
     * XML names are case-sensitive, and from here on they follow no single style (Limit_id,
     * xzCode, Xz_comment, serial, ksssylx), so renaming a field must leave its name attribute as
     * it is.
     */
    @XmlElement(name = "Limit_id")
    @ApiModelProperty(value = "限制范围编码")
    private String limitId;
    @XmlElement(name = "Limit_type")
    @ApiModelProperty(value = "限制方式 1-限诊断2-限选项")
    private String limitType;
    @XmlElement(name = "xzCode")
    @ApiModelProperty(value = "限选项编码")
    private String xzCode;
    @XmlElement(name = "Xz_comment")
    @ApiModelProperty(value = "限选项名称")
    private String xzComment;
    @XmlElement(name = "Type")
    @ApiModelProperty(value = "公费自费标记 1-自费9-公费")
    private String type;
    @XmlElement(name = "serial")
    @ApiModelProperty(value = "药品分装序号")
    private String serial;
    @XmlElement(name = "ksssylx")
    @ApiModelProperty(value = "抗生素使用类型(0-非抗生素1-预防使用2-治疗使用)")
    private String ksssylx;
}
