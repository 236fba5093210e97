/*
 * Holds one order record as flat text fields for an API model: patient, visit, doctor, department,
 * diagnosis and order-status data, plus a list of lab entries under lab. Lombok's @Data generates
 * the accessors, equals, hashCode and toString, so the class has no logic of its own and any
 * checks on the values happen in code that fills or reads it.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis.self.items;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class OrderItems {

    /**
     * required = true only marks the field in the generated Swagger documentation; nothing in this
     * class rejects null, and every field stays null until set.
     */
    @ApiModelProperty(value = "医院院区代码", required = true)
    private String hospitalCode;

    @ApiModelProperty(value = "记录流水号", required = true)
    private String recordFlow;

    @ApiModelProperty(value = "就诊类别编码", required = true)
    private String treatTypeCode;

    @ApiModelProperty(value = "就诊类别", required = true)
    private String treatType;

    @ApiModelProperty(value = "医嘱来源", required = true)
    private String orderSource;

    @ApiModelProperty(value = "住院就诊流水号", required = true)
    private String ipId;

    @ApiModelProperty(value = "住院就诊流水号", required = true)
    private String opId;

    @ApiModelProperty(value = "病历号", required = true)
    private String patId;

    @ApiModelProperty(value = "记录流水号", required = true)
    private String ioepId;

    @ApiModelProperty(value = "挂号流水号", required = true)
    private String registerSn;

    @ApiModelProperty(value = "医生编码", required = true)
    private String doctorId;

    @ApiModelProperty(value = "医生名称", required = true)
    private String doctorName;

    @ApiModelProperty(value = "操作人ID", required = true)
    private String operatorID;


    @ApiModelProperty(value = "科室编码", required = true)
    private String deptCode;

    @ApiModelProperty(value = "科室名称", required = true)
    private String deptName;

    @ApiModelProperty(value = "确认人ID", required = true)
    private String affirmID;

    @ApiModelProperty(value = "确认医生名称", required = true)
    private String affirmName;

    @ApiModelProperty(value = "患者姓名", required = true)
    private String patientName;

    @ApiModelProperty(value = "身份证号", required = true)
    private String certNo;

    @ApiModelProperty(value = "性别代码 1=男", required = true)
    private String sexCode;

    @ApiModelProperty(value = "性别", required = true)
    private String sex;

    @ApiModelProperty(value = "出生日期", required = true)
    private String dataOfBirth;

    @ApiModelProperty(value = "手机号", required = true)
    private String mobilePhone;

    @ApiModelProperty(value = "年龄", required = true)
    private String age;

    @ApiModelProperty(value = "地址", required = true)
    private String address;

    @ApiModelProperty(value = "诊断编码", required = true)
    private String diagCode;

    @ApiModelProperty(value = "诊断名称", required = true)
    private String diagName;

    /**
     * Times such as createTime and operateTime are plain strings, so no format is parsed or
     * checked here; the same goes for numeric-looking fields like age and discountRate.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    private String createTime;

    @ApiModelProperty(value = "操作时间", required = true)
    private String operateTime;

    /**
     * The fixed values noted for longFlag, orderStatus, operateType and isEmergency are not
     * assigned in this class; callers must set them, or they stay null.
     */
    @ApiModelProperty(value = "长期临时标志（固定值）", required = true)
    private String longFlag;

    @ApiModelProperty(value = "医嘱类型（JY=检验）", required = true)
    private String orderType;

    @ApiModelProperty(value = "医嘱状态（固定值：60）", required = true)
    private String orderStatus;


    @ApiModelProperty(value = "操作类型（固定值）", required = true)
    private String operateType;

    @ApiModelProperty(value = "是否是急诊手术（固定值）", required = true)
    private String isEmergency;

    /**
     * lab defaults to null rather than an empty list, so readers must handle a missing list; the
     * Lombok setter stores the list reference it is given.
     */
    @ApiModelProperty(value = "Lab", required = true)
    private List<OrderItemsLabs> lab;

    /**
     * Fields from here on have no ApiModelProperty annotation, so Swagger lists them without a
     * description or required flag, though they get the same generated accessors.
     */
    private String treatTimes;
    private String epId;
    private String cardNo;
    private String feeTypeCode;
    private String feeType;
    private String idenType;
    private String maritalStatus;
    private String maritalStatusCode;
    private String bedNo;
    private String admissionTime;
    private String modifyId;
    private String modifyName;
    private String modifyTime;
    private String operatorName;
    private String startTime;
    private String stopTime;
    private String wardCode;
    private String wardName;
    private String roomId;
    private String roomName;
    private String personalizationMark;
    private String groupBill;
    private String discountRate;
    private String speciDiagCode;
    private String affirmTimeD;
    private String affirmTimeN;
    private String affirmIdN;
    private String affirmNameN;
    private String tubeDoctorCode;
    private String tubeDoctorName;
    private String treatLeaderCode;
    private String treatLeaderName;
    private String infantFlag;
    private String eatCardFlag;
    private String excluBackTime;
    private String excluActOrderNo;
    private String delFlag;
    private String selfBuy;

}
