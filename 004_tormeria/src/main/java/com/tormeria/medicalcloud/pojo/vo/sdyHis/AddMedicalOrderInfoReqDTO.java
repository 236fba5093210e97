/*
 * Carries a new medical-order record that JAXB binds to XML through field access, each field
 * mapping to the element named in its @XmlElement, while Lombok's @Data supplies the accessors
 * used to fill it. Patient identity, visit, ward, diagnosis, billing, timing, confirmation and
 * audit data are all flat strings. Prescription, exam and lab details hang off three nested
 * objects. Nothing here validates or formats any value, and no propOrder is set, so element order
 * is left to the JAXB runtime.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 新增医嘱信息-请求
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class AddMedicalOrderInfoReqDTO {
    /**
     * Element names use upper camel case, unlike the field names, so dropping a name attribute
     * would change the tag: RecordFlow would become recordFlow.
     */
    @XmlElement(name = "RecordFlow")
    @ApiModelProperty(value = "记录流水号")
    private String recordFlow;

    @XmlElement(name = "HospitalCode")
    @ApiModelProperty(value = "医院编码")
    private String hospitalCode;

    @XmlElement(name = "OrderSource")
    @ApiModelProperty(value = "医嘱来源")
    private String orderSource;

    @XmlElement(name = "OrderType")
    @ApiModelProperty(value = "医嘱类型")
    private String orderType;

    @XmlElement(name = "OrderStatus")
    @ApiModelProperty(value = "医嘱状态")
    private String orderStatus;

    @XmlElement(name = "OperateType")
    @ApiModelProperty(value = "操作类型")
    private String operateType;

    @XmlElement(name = "PatId")
    @ApiModelProperty(value = "患者ID")
    private String patId;

    /**
     * The field name is in capitals, so Lombok generates getJKKH and setJKKH, and the element name
     * matches the field exactly.
     */
    @XmlElement(name = "JKKH")
    @ApiModelProperty(value = "健康卡号")
    private String JKKH;

    @XmlElement(name = "CardNo")
    @ApiModelProperty(value = "卡号")
    private String cardNo;

    @XmlElement(name = "CertNo")
    @ApiModelProperty(value = "证件号")
    private String certNo;

    /**
     * Pairs with certNo above: this field names the kind of document and certNo holds its number.
     * The two are set independently.
     */
    @XmlElement(name = "IdenType")
    @ApiModelProperty(value = "证件类型")
    private String idenType;

    @XmlElement(name = "PatientName")
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @XmlElement(name = "Sex")
    @ApiModelProperty(value = "性别")
    private String sex;

    /**
     * Sex holds the display text and SexCode the coded value. Nothing keeps them in step, and the
     * same holds for marital status, fee type and the department and ward code and name pairs.
     */
    @XmlElement(name = "SexCode")
    @ApiModelProperty(value = "性别编码")
    private String sexCode;

    /**
     * Age is text, not a number, so whatever is set is written to the element unchanged.
     */
    @XmlElement(name = "Age")
    @ApiModelProperty(value = "年龄")
    private String age;

    /**
     * Both the element and the field use the DataOfBirth spelling, so renaming either one changes
     * the XML contract.
     */
    @XmlElement(name = "DataOfBirth")
    @ApiModelProperty(value = "出生日期")
    private String dataOfBirth;

    @XmlElement(name = "MaritalStatus")
    @ApiModelProperty(value = "婚姻状况")
    private String maritalStatus;

    @XmlElement(name = "MaritalStatusCode")
    @ApiModelProperty(value = "婚姻状况编码")
    private String maritalStatusCode;

    @XmlElement(name = "MobilePhone")
    @ApiModelProperty(value = "手机号")
    private String mobilePhone;

    @XmlElement(name = "Address")
    @ApiModelProperty(value = "地址")
    private String address;

    @XmlElement(name = "InfantFlag")
    @ApiModelProperty(value = "婴儿标志")
    private String infantFlag;

    @XmlElement(name = "RegisterSn")
    @ApiModelProperty(value = "挂号流水号")
    private String registerSn;

    @XmlElement(name = "OpId")
    @ApiModelProperty(value = "门诊号")
    private String opId;

    @XmlElement(name = "IpId")
    @ApiModelProperty(value = "住院号")
    private String ipId;

    @XmlElement(name = "EpId")
    @ApiModelProperty(value = "急诊号")
    private String epId;

    @XmlElement(name = "IoepId")
    @ApiModelProperty(value = "就诊号")
    private String ioepId;

    @XmlElement(name = "TreatTimes")
    @ApiModelProperty(value = "就诊次数")
    private String treatTimes;

    @XmlElement(name = "AdmissionTime")
    @ApiModelProperty(value = "就诊时间")
    private String admissionTime;

    @XmlElement(name = "IsEmergency")
    @ApiModelProperty(value = "是否急诊")
    private String isEmergency;

    @XmlElement(name = "DeptCode")
    @ApiModelProperty(value = "科室编码")
    private String deptCode;

    @XmlElement(name = "DeptName")
    @ApiModelProperty(value = "科室名称")
    private String deptName;

    @XmlElement(name = "WardCode")
    @ApiModelProperty(value = "病区编码")
    private String wardCode;

    @XmlElement(name = "WardName")
    @ApiModelProperty(value = "病区名称")
    private String wardName;

    /**
     * The capital ID runs into the field name roomID, so Lombok's accessors are getRoomID and
     * setRoomID.
     */
    @XmlElement(name = "RoomID")
    @ApiModelProperty(value = "病房编码")
    private String roomID;

    @XmlElement(name = "RoomName")
    @ApiModelProperty(value = "病房名称")
    private String roomName;

    @XmlElement(name = "BedNo")
    @ApiModelProperty(value = "床号")
    private String bedNo;

    @XmlElement(name = "TubeDoctorCode")
    @ApiModelProperty(value = "主管医生编码")
    private String tubeDoctorCode;

    @XmlElement(name = "TubeDoctorName")
    @ApiModelProperty(value = "主管医生姓名")
    private String tubeDoctorName;

    @XmlElement(name = "TreatLeaderCode")
    @ApiModelProperty(value = "治疗组长编码")
    private String treatLeaderCode;

    @XmlElement(name = "TreatLeaderName")
    @ApiModelProperty(value = "治疗组长姓名")
    private String treatLeaderName;

    @XmlElement(name = "DiagCode")
    @ApiModelProperty(value = "诊断编码")
    private String diagCode;

    @XmlElement(name = "FrequencyCode")
    @ApiModelProperty(value = "频次编码")
    private String frequencyCode;

    @XmlElement(name = "FrequencyName")
    @ApiModelProperty(value = "频次名称")
    private String frequencyName;

    @XmlElement(name = "DiagName")
    @ApiModelProperty(value = "诊断名称")
    private String diagName;

    @XmlElement(name = "SpeciDiagCode")
    @ApiModelProperty(value = "特殊诊断编码")
    private String speciDiagCode;

    @XmlElement(name = "FeeType")
    @ApiModelProperty(value = "费别")
    private String feeType;

    @XmlElement(name = "FeeTypeCode")
    @ApiModelProperty(value = "费别编码")
    private String feeTypeCode;

    /**
     * The discount rate is a string, so no rounding or range check happens here.
     */
    @XmlElement(name = "DiscountRate")
    @ApiModelProperty(value = "折扣率")
    private String discountRate;

    @XmlElement(name = "SelfBuy")
    @ApiModelProperty(value = "自备药标志")
    private String selfBuy;

    @XmlElement(name = "EatCardFlag")
    @ApiModelProperty(value = "吃卡标志")
    private String eatCardFlag;

    @XmlElement(name = "GroupBill")
    @ApiModelProperty(value = "组合收费")
    private String groupBill;

    @XmlElement(name = "LongFlag")
    @ApiModelProperty(value = "长期医嘱标志")
    private String longFlag;

    @XmlElement(name = "PersonalizationMark")
    @ApiModelProperty(value = "个性化标记")
    private String personalizationMark;

    /**
     * Start and stop times are unparsed strings, so their format is whatever the caller sets.
     */
    @XmlElement(name = "StartTime")
    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @XmlElement(name = "StopTime")
    @ApiModelProperty(value = "停止时间")
    private String stopTime;

    @XmlElement(name = "ExcluActOrderNo")
    @ApiModelProperty(value = "互斥医嘱号")
    private String excluActOrderNo;

    @XmlElement(name = "ExcluBackTime")
    @ApiModelProperty(value = "互斥回退时间")
    private String excluBackTime;

    /**
     * AffirmIDD, AffirmNameD and AffirmTimeD carry the doctor's confirmation, and the matching
     * fields ending in N below carry the nurse's. Only the trailing letter tells the two sets
     * apart.
     */
    @XmlElement(name = "AffirmIDD")
    @ApiModelProperty(value = "医生确认人ID")
    private String affirmIDD;

    @XmlElement(name = "AffirmNameD")
    @ApiModelProperty(value = "医生确认人")
    private String affirmNameD;

    @XmlElement(name = "AffirmTimeD")
    @ApiModelProperty(value = "医生确认时间")
    private String affirmTimeD;

    @XmlElement(name = "AffirmIDN")
    @ApiModelProperty(value = "护士确认人ID")
    private String affirmIDN;

    @XmlElement(name = "AffirmNameN")
    @ApiModelProperty(value = "护士确认人")
    private String affirmNameN;

    @XmlElement(name = "AffirmTimeN")
    @ApiModelProperty(value = "护士确认时间")
    private String affirmTimeN;

    /**
     * The operator, create and modify groups each pair an id with a name, and the create and
     * modify groups also have a time. None of them is filled in automatically.
     */
    @XmlElement(name = "OperatorID")
    @ApiModelProperty(value = "操作员ID")
    private String operatorID;

    @XmlElement(name = "OperatorName")
    @ApiModelProperty(value = "操作员姓名")
    private String operatorName;

    @XmlElement(name = "CreateId")
    @ApiModelProperty(value = "创建人ID")
    private String createId;

    @XmlElement(name = "CreateName")
    @ApiModelProperty(value = "创建人")
    private String createName;

    @XmlElement(name = "CreateTime")
    @ApiModelProperty(value = "创建时间")
    private String createTime;

    @XmlElement(name = "ModifyId")
    @ApiModelProperty(value = "修改人ID")
    private String modifyId;

    @XmlElement(name = "ModifyName")
    @ApiModelProperty(value = "修改人")
    private String modifyName;

    @XmlElement(name = "ModifyTime")
    @ApiModelProperty(value = "修改时间")
    private String modifyTime;

    /**
     * The delete flag is a string, not a boolean, so any value passes through as set.
     */
    @XmlElement(name = "DelFlag")
    @ApiModelProperty(value = "删除标志")
    private String delFlag;

    /**
     * Each nested object is written as a child element, Prescription, Exam or Lab. A null one is
     * left out of the XML, so an order can carry only the part that applies.
     */
    @XmlElement(name = "Prescription")
    @ApiModelProperty(value = "处方信息")
    private AddMedicalOrderInfoReqPrescriptionDTO addMedicalOrderInfoReqPrescriptionDTO;

    @XmlElement(name = "Exam")
    @ApiModelProperty(value = "检查信息")
    private AddMedicalOrderInfoReqExamDTO addMedicalOrderInfoReqExamDTO;

    /**
     * The lab part is AddMedicalOrderInfoReqLabDTO, which in turn nests a single LabItem element.
     */
    @XmlElement(name = "Lab")
    @ApiModelProperty(value = "检验信息")
    private AddMedicalOrderInfoReqLabDTO addMedicalOrderInfoReqLabDTO;
}
