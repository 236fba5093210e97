/*
 * Data holder for one examination order entry in an XML request that adds medical order
 * information. JAXB maps each private field directly to the named XML element, and Lombok supplies
 * the accessors. Swagger annotations describe each field in the API documentation. Every value,
 * including times, price and count, is kept as a String, so no format is checked here. The nested
 * ExamItem element is carried by a separate DTO.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. Because JAXB reads the fields
 * directly, those generated getters are not picked up as extra XML properties.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)//作用在字段上
public class AddMedicalOrderInfoReqExamDTO {
    /**
     * The explicit element names tie the PascalCase XML tags to the camelCase fields. Renaming a
     * field leaves the wire format unchanged, but editing a name attribute changes the tag that is
     * read and written.
     */
    @XmlElement(name = "ExamApplyFlow")
    @ApiModelProperty(value = "检查单流水号")
    private String examApplyFlow;

    @XmlElement(name = "AppointmentFlag")
    @ApiModelProperty(value = "预约标志")
    private String appointmentFlag;

    @XmlElement(name = "ApplyTime")
    @ApiModelProperty(value = "检查申请时间")
    private String applyTime;

    @XmlElement(name = "ExamCode")
    @ApiModelProperty(value = "检查单代码")
    private String examCode;

    /**
     * This tag is snake_case, unlike its neighbours. JAXB matches element names exactly and
     * case-sensitively, so the tag must stay exactly as written.
     */
    @XmlElement(name = "item_price")
    @ApiModelProperty(value = "检查单价格")
    private  String itemPrice;


    @XmlElement(name = "ExamName")
    @ApiModelProperty(value = "检查单名称")
    private String examName;

    @XmlElement(name = "HistorySummary")
    @ApiModelProperty(value = "简要病史")
    private String historySummary;

    @XmlElement(name = "ApplyStudy")
    @ApiModelProperty(value = "申请单目的")
    private  String applyStudy;

    @XmlElement(name = "ApplyReason")
    @ApiModelProperty(value = "原因")
    private  String applyReason;

    @XmlElement(name = "OperationFinding")
    @ApiModelProperty(value = "操作所见")
    private String operationFinding;

    /**
     * The lowercase "i" in this tag is part of the exact name JAXB matches against the incoming
     * XML.
     */
    @XmlElement(name = "Specialinfection")
    @ApiModelProperty(value = "特殊感染情况")
    private String specialinfection;

    @XmlElement(name = "Gynecology")
    @ApiModelProperty(value = "妇科情况")
    private  String gynecology;

    @XmlElement(name = "OldInspectionUnit")
    @ApiModelProperty(value = "既往史检查单位")
    private  String oldInspectionUnit;

    @XmlElement(name = "OldPathologyNo")
    @ApiModelProperty(value = "既往史病理号")
    private  String oldPathologyNo;

    @XmlElement(name = "OldPathologyResult")
    @ApiModelProperty(value = "既往史病理诊断结果")
    private String oldPathologyResult;

    @XmlElement(name = "ClinicalFinding")
    @ApiModelProperty(value = "临床所见")
    private String clinicalFinding;

    /**
     * The field name's odd casing does not affect the XML, because the element name is given
     * explicitly.
     */
    @XmlElement(name = "LMPTime")
    @ApiModelProperty(value = "末次月经时间")
    private  String lMPTime;

    @XmlElement(name = "ISMenopause")
    @ApiModelProperty(value = "是否绝经")
    private  String iSMenopause;

    @XmlElement(name = "GynecologyClass")
    @ApiModelProperty(value = "妇科基细胞检查类型")
    private  String gynecologyClass;

    @XmlElement(name = "OldCytologicalTime")
    @ApiModelProperty(value = "既往史细胞学检查日期")
    private  String oldCytologicalTime;

    @XmlElement(name = "OldCytologicalResult")
    @ApiModelProperty(value = "既往史细胞学检查结果")
    private String oldCytologicalResult;

    @XmlElement(name = "OldHPVTime")
    @ApiModelProperty(value = "既往史HPV检查日期")
    private String oldHPVTime;

    @XmlElement(name = "OldHPVResult")
    @ApiModelProperty(value = "既往史HPV检查结果")
    private  String oldHPVResult;

    @XmlElement(name = "ISHPVE6E7")
    @ApiModelProperty(value = "是否与HPVE6、E7检测共管")
    private  String iSHPVE6E7;

    @XmlElement(name = "UltrasoundFinding")
    @ApiModelProperty(value = "超声所见")
    private  String ultrasoundFinding;

    @XmlElement(name = "UltrasoundResult")
    @ApiModelProperty(value = "超声诊断结果")
    private  String ultrasoundResult;

    @XmlElement(name = "ISTCT")
    @ApiModelProperty(value = "是否与TCT共管")
    private  String iSTCT;

    @XmlElement(name = "DiagCode")
    @ApiModelProperty(value = "诊断代码")
    private  String diagCode;

    @XmlElement(name = "DiagName")
    @ApiModelProperty(value = "诊断名称")
    private  String diagName;

    @XmlElement(name = "DiagTime")
    @ApiModelProperty(value = "诊断日期")
    private  String diagTime;

    /**
     * Only the listed status codes are documented. The field accepts any string, so checking the
     * value is left to whatever code handles it.
     */
    @XmlElement(name = "ExamStatus")
    @ApiModelProperty(value = "检查单状态【AP：申请；AS：申请提交；CA：已取消；ER：登记；CR：取消登记；CC：已缴费；OT：已过期；RC：报告审核完成；RW：报告填写；SC：预约完成】")
    private  String examStatus;

    @XmlElement(name = "PerformedDeptCode")
    @ApiModelProperty(value = "执行科室代码")
    private  String performedDeptCode;

    @XmlElement(name = "PerformedDept")
    @ApiModelProperty(value = "执行科室")
    private String performedDept;

    @XmlElement(name = "DoctorMemo")
    @ApiModelProperty(value = "医生说明")
    private String doctorMemo;

    @XmlElement(name = "ExamJPFeeFlag")
    @ApiModelProperty(value = "胶片费")
    private String examJPFeeFlag;

    @XmlElement(name = "CensorshipID")
    @ApiModelProperty(value = "送检医师ID")
    private  String censorshipID;

    @XmlElement(name = "CensorshipName")
    @ApiModelProperty(value = "送检医师姓名")
    private  String censorshipName;

    /**
     * The quantity is a String, so it is neither parsed nor range-checked in this class.
     */
    @XmlElement(name = "ExamItemCount")
    @ApiModelProperty(value = "数量")
    private String examItemCount;

    /**
     * Holds a single nested ExamItem element rather than a list. With default JAXB settings, a
     * null value leaves the element out when marshalling.
     */
    @XmlElement(name = "ExamItem")
    @ApiModelProperty(value = "ExamItem")
    private AddMedicalOrderInfoReqExamItemDTO addMedicalOrderInfoReqExamItemDTO;


}
