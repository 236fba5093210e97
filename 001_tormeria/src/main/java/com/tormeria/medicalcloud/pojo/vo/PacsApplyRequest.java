/*
 * Carries the fields of an examination application request: patient identity, the requesting and
 * performing departments, the exam item and body sites, and a set of clinical history flags.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString at compile time.
 * Because no field is final, the generated constructor takes no arguments, so callers build an
 * instance empty and then fill it through the setters. The Swagger annotations only shape the
 * generated API documentation. Their required flags mark examNo, patientId, name, sex, chargeType,
 * medicalRecordNo, mainSuit and phi as mandatory, but nothing in this class checks them, so any
 * field may still arrive null.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Only age is an Integer, so a missing age is null rather than zero. Every other field is a
 * String, including the numeric ones such as height zg, weight tz, heart rate xl and copy count
 * blAmount; a caller that does arithmetic on them must parse the value and handle blank or
 * non-numeric text. Yes/no flags are the strings "0" and "1", and the documented meaning is the
 * same throughout: "1" means yes, present, taken or held under the tongue. chargeType uses "0" for
 * an examination and "1" for pathology. checkPoint holds several body sites separated by
 * semicolons, so the example "头颅;胸部" splits on ';' into two sites, head and chest.
 */
@ApiModel(description = "检查申请请求体")
@Data
public class PacsApplyRequest {

    /**
     * 年龄
     */
    @ApiModelProperty(value = "年龄", required = false, example = "45")
    private Integer age;

    /**
     * 申请单号
     */
    @ApiModelProperty(value = "申请单号", required = true, example = "EX123456789")
    private String examNo;

    /**
     * 患者id号
     */
    @ApiModelProperty(value = "患者id号", required = true, example = "PID123456789")
    private String patientId;

    /**
     * 姓名
     */
    @ApiModelProperty(value = "姓名", required = true, example = "张三")
    private String name;

    /**
     * 性别
     */
    @ApiModelProperty(value = "性别", required = true, example = "男")
    private String sex;

    /**
     * 费用类型
     */
    @ApiModelProperty(value = "费用类型 0检查 1病理", required = true, example = "0")
    private String chargeType;

    /**
     * 病历号
     */
    @ApiModelProperty(value = "病历号", required = true, example = "MRN123456789")
    private String medicalRecordNo;

    /**
     * 临床诊断
     */
    @ApiModelProperty(value = "临床诊断", required = false)
    private String clinDiag;

    /**
     * 临床诊断code
     */
    @ApiModelProperty(value = "临床诊断code", required = false)
    private String clinDiagCode;

    /**
     * 检查目的
     */
    @ApiModelProperty(value = "检查目的", required = false)
    private String examPurpose;

    /**
     * 检查项目（如 CT）
     */
    @ApiModelProperty(value = "检查项目（如CT）", required = false, example = "CT")
    private String examClass;

    /**
     * 检查项目编码(ZD02000001)
     */
    @ApiModelProperty(value = "检查项目编码(ZD02000001)", required = false, example = "ZD02000001")
    private String examClassNo;

    /**
     * 条形码
     */
    @ApiModelProperty(value = "条形码", required = false)
    private String barCode;

    /**
     * 病史资料
     */
    @ApiModelProperty(value = "病史资料", required = false)
    private String medicalHistory;

    /**
     * 医生嘱托
     */
    @ApiModelProperty(value = "医生嘱托", required = false)
    private String docEntrust;

    /**
     * 检查项目分类
     */
    @ApiModelProperty(value = "检查项目分类", required = false)
    private String examSubClass;

    /**
     * 检查项目分类code
     */
    @ApiModelProperty(value = "检查项目分类code", required = false)
    private String examSubClassNo;

    /**
     * 临床症状
     */
    @ApiModelProperty(value = "临床症状", required = false)
    private String clinSymp;

    /**
     * 主诉（必传）
     */
    @ApiModelProperty(value = "主诉（必传）", required = true, example = "头痛")
    private String mainSuit;

    /**
     * 现病史（必传）
     */
    @ApiModelProperty(value = "现病史（必传）", required = true, example = "最近一周内有头晕现象")
    private String phi;

    /**
     * 体格检查
     */
    @ApiModelProperty(value = "体格检查", required = false)
    private String healthCheckup;

    /**
     * 服务类型
     */
    @ApiModelProperty(value = "服务类型", required = false)
    private String serviceType;

    /**
     * 设备类型
     */
    @ApiModelProperty(value = "设备类型", required = false)
    private String equipmentType;

    /**
     * 检查部位（多个用分号;相隔）
     */
    @ApiModelProperty(value = "检查部位（多个用分号;相隔）", required = false, example = "头颅;胸部")
    private String checkPoint;

    /**
     * 检查项目
     */
    @ApiModelProperty(value = "检查项目", required = false)
    private String description;

    /**
     * 检查项目code
     */
    @ApiModelProperty(value = "检查项目code", required = false)
    private String descriptionCode;

    /**
     * 检查项目名称
     */
    @ApiModelProperty(value = "检查项目名称", required = false)
    private String descriptionName;

    /**
     * 检查项目名称code
     */
    @ApiModelProperty(value = "检查项目名称code", required = false)
    private String descriptionNameCode;

    /**
     * 输血目的
     */
    @ApiModelProperty(value = "输血目的", required = false)
    private String sxmd;

    /**
     * 执行科室
     */
    @ApiModelProperty(value = "执行科室", required = false, example = "放射科")
    private String performedBy;

    /**
     * 开单科室code
     */
    @ApiModelProperty(value = "开单科室code", required = false, example = "DEPT123")
    private String reqDeptCode;

    /**
     * 开单科室
     */
    @ApiModelProperty(value = "开单科室", required = false, example = "内科")
    private String reqDept;

    /**
     * 是否是特殊类型（1是0非）
     */
    @ApiModelProperty(value = "是否是特殊类型（1是0非）", required = false, example = "0")
    private String kfType;

    /**
     * 是否推床（0否1是）
     */
    @ApiModelProperty(value = "是否推床（0否1是）", required = false, example = "0")
    private String tcType;

    /**
     * 身高 cm
     */
    @ApiModelProperty(value = "身高 cm", required = false, example = "160")
    private String zg;

    /**
     * 体重 kg
     */
    @ApiModelProperty(value = "体重 kg", required = false, example = "50")
    private String tz;

    /**
     * 是否大型心绞痛（0否1是）
     */
    @ApiModelProperty(value = "是否大型心绞痛（0否1是）", required = false, example = "0")
    private String dxxjt;

    /**
     * 是否胸闷气短（0否1是）
     */
    @ApiModelProperty(value = "是否胸闷气短（0否1是）", required = false, example = "0")
    private String xmqd;

    /**
     * 是否有吸烟史（0无1有）
     */
    @ApiModelProperty(value = "是否有吸烟史（0无1有）", required = false, example = "0")
    private String xys;

    /**
     * 是否有家族史（0无1有）
     */
    @ApiModelProperty(value = "是否有家族史（0无1有）", required = false, example = "0")
    private String jzs;

    /**
     * 是否有高血压（0无1有）
     */
    @ApiModelProperty(value = "是否有高血压（0无1有）", required = false, example = "0")
    private String gxy;

    /**
     * 是否有糖尿病（0无1有）
     */
    @ApiModelProperty(value = "是否有糖尿病（0无1有）", required = false, example = "0")
    private String tnb;

    /**
     * 是否有高血脂症（0无1有）
     */
    @ApiModelProperty(value = "是否有高血脂症（0无1有）", required = false, example = "0")
    private String gxzz;

    /**
     * 是否有外周血管病（0无1有）
     */
    @ApiModelProperty(value = "是否有外周血管病（0无1有）", required = false, example = "0")
    private String wzxgx;

    /**
     * 是否有脑卒中（0无1有）
     */
    @ApiModelProperty(value = "是否有脑卒中（0无1有）", required = false, example = "0")
    private String ncz;

    /**
     * 是否服用倍他受体阻滞剂（0未服1已服）
     */
    @ApiModelProperty(value = "是否服用倍他受体阻滞剂（0未服1已服）", required = false, example = "0")
    private String fybtstzzj;

    /**
     * 是否含服硝酸甘油（0未含服1已含服）
     */
    @ApiModelProperty(value = "是否含服硝酸甘油（0未含服1已含服）", required = false, example = "0")
    private String hfssgy;

    /**
     * 是否窦性心律（0否1是）
     */
    @ApiModelProperty(value = "是否窦性心律（0否1是）", required = false, example = "0")
    private String dxxl;

    /**
     * 心率
     */
    @ApiModelProperty(value = "心率", required = false, example = "60")
    private String xl;

    /**
     * 是否服用二甲双胍（0未服1已服）
     */
    @ApiModelProperty(value = "是否服用二甲双胍（0未服1已服）", required = false, example = "0")
    private String ejsg;

    /**
     * 肾功能情况
     */
    @ApiModelProperty(value = "肾功能情况", required = false, example = "正常")
    private String sgnqk;

    /**
     * 典型心绞痛（0否1是）
     */
    @ApiModelProperty(value = "典型心绞痛（0否1是）", required = false, example = "0")
    private String dxxjtTypical;

    /**
     * 是否提示停药48小时（0否1是）
     */
    @ApiModelProperty(value = "是否提示停药48小时（0否1是）", required = false, example = "0")
    private String ty;

    /**
     * 检验物
     */
    @ApiModelProperty(value = "检验物", required = false)
    private String specimen;

    /**
     * 份数
     */
    @ApiModelProperty(value = "份数", required = false, example = "1")
    private String blAmount;

    /**
     * 特殊感染情况
     */
    @ApiModelProperty(value = "特殊感染情况", required = false)
    private String grType;

    /**
     * 离体时间
     */
    @ApiModelProperty(value = "离体时间", required = false)
    private String ltDate;

    /**
     * 末次月经时间
     */
    @ApiModelProperty(value = "末次月经时间", required = false)
    private String mcyjDate;

    /**
     * 医生代码
     */
    @ApiModelProperty(value = "医生代码", required = false, example = "DOC123")
    private String docNo;

    /**
     * 挂号序号
     */
    @ApiModelProperty(value = "挂号序号", required = false, example = "REG123456")
    private String jzlsh;

    /**
     * 操作员
     */
    @ApiModelProperty(value = "操作员", required = false, example = "OPERATOR123")
    private String operator1;
}
