package com.tormeria.medicalcloud.pojo.vo.webservice.presciption;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * @ClassName : PrescriptionReqVO
 * @Description : 处方webService参数对象
 * <p>
 */
@Data
@XmlRootElement(name = "Request")
@XmlAccessorType(XmlAccessType.FIELD)
public class PrescriptionReqVO {
    /**
     * 方法名称
     */
    @XmlElement(name = "method")
    private String method;
    /**
     * 开票的定点医疗机构名称
     */
    @XmlElement(name = "fixmedinsName")
    private String fixmedinsName;
    /**
     * 开票的定点医疗机构编号
     */
    @XmlElement(name = "fixmedinsCode")
    private String fixmedinsCode;
    /**
     * 就诊凭证类型
     * 01-身份证；02-电子社保卡；03-其他
     */
    @XmlElement(name = "mdtrtCertType")
    private String mdtrtCertType;
    /**
     * 就诊凭证编号
     * 如果是身份证就填身份证号码
     * 如果电子社保卡就填二维码解除后的编号，
     * 如果是其他就填其他编号，如：条形码
     */
    @XmlElement(name = "mdtrtCertNo")
    private String mdtrtCertNo;
    /**
     * 社保卡识别码
     * 如果电子社保卡需要进行解析，解析后填其中的
     * idNo字段里面的值
     */
    @XmlElement(name = "cardSn")
    private String cardSn;
    /**
     * HIS就诊号(门诊号、挂号流水号等）
     */
    @XmlElement(name = "hisRegNO")
    private String hisRegNO;
    /**
     * 处方号
     */
    @XmlElement(name = "presNo")
    private String presNo;
    /**
     * 医嘱号
     */
    @XmlElement(name = "initRxno")
    private String initRxno;
    /**
     * 处方类别
     * 西药处方：1050100
     * 中药饮片：1050200
     * 颗粒剂：1050300
     * 中成药处方：1050400
     * 外敷药品：1050500
     */
    @XmlElement(name = "rxTypeCode")
    private String rxTypeCode;
    /**
     * 处方总金额
     */
    @XmlElement(name = "rxAmount")
    private String rxAmount;
    /**
     * 处方病历描述
     */
    @XmlElement(name = "rxDescription")
    private String rxDescription;
    /**
     * 科室编码
     */
    @XmlElement(name = "deptCode")
    private String deptCode;
    /**
     * 科室名称
     */
    @XmlElement(name = "deptName")
    private String deptName;
    /**
     * 开立处方医师
     */
    @XmlElement(name = "doctorName")
    private String doctorName;
    /**
     * 开立处方医师职称
     */
    @XmlElement(name = "doctorTitle")
    private String doctorTitle;
    /**
     * 开立处方医师职称编号
     * 参照医院医师职称等级表
     */
    @XmlElement(name = "doctorTitleCode")
    private String doctorTitleCode;
    /**
     * 开立处方医师编码
     */
    @XmlElement(name = "doctorCode")
    private String doctorCode;
    /**
     * 开立处方医师签名
     * 直接传入医生签名信息BASE64加密后的字符串
     */
    @XmlElement(name = "doctorSign")
    private String doctorSign;
    /**
     * 审核医师
     */
    @XmlElement(name = "auditDoctorName")
    private String auditDoctorName;
    /**
     * 审核医师code
     */
    @XmlElement(name = "auditDoctorCode")
    private String auditDoctorCode;
    /**
     * 审核医师职称
     */
    @XmlElement(name = "auditDoctorTitle")
    private String auditDoctorTitle;
    /**
     * 审核医师职称编号
     * 0：无职称
     * 1：医士
     * 2：医师
     * 3：主治医师
     * 4：副主任医师
     * 5：主任医师
     */
    @XmlElement(name = "auditDoctorTitleCode")
    private String auditDoctorTitleCode;
    /**
     * 审核医师科室编号
     */
    @XmlElement(name = "auditDeptCode")
    private String auditDeptCode;
    /**
     * 审核医师科室名称
     */
    @XmlElement(name = "auditDeptName")
    private String auditDeptName;
    /**
     * 审核医师签名
     */
    @XmlElement(name = "auditDoctorSign")
    private String auditDoctorSign;
    /**
     * 开方时间
     * 整体样式为：yyyy-MM-dd HH:mm:ss
     */
    @XmlElement(name = "openTime")
    private String openTime;
    /**
     * 审方时间
     * 整体样式为：yyyy-MM-dd HH:mm:ss
     */
    @XmlElement(name = "auditPrescTime")
    private String auditPrescTime;
    /**
     * 药品总数量
     */
    @XmlElement(name = "rxDrugCnt")
    private String rxDrugCnt;
    /**
     * 用药途径编码
     */
    @XmlElement(name = "rxUsedWayCodg")
    private String rxUsedWayCodg;
    /**
     * 用药途径
     * 内服、注射等，参照标准代码表
     */
    @XmlElement(name = "rxUsedWayName")
    private String rxUsedWayName;
    /**
     * 用药频次代码
     */
    @XmlElement(name = "rxFrquCodg")
    private String rxFrquCodg;
    /**
     * 用药频次
     * 每日3次等
     */
    @XmlElement(name = "rxFrquName")
    private String rxFrquName;
    /**
     * 每次用量
     */
    @XmlElement(name = "rxDosunt")
    private String rxDosunt;
    /**
     * 总的计量
     */
    @XmlElement(name = "rxDoscnt")
    private String rxDoscnt;
    /**
     * 医嘱描述
     */
    @XmlElement(name = "rxDrordDscr")
    private String rxDrordDscr;
    /**
     * 处方有效天数
     */
    @XmlElement(name = "valiDays")
    private String valiDays;
    /**
     * 处方有效结束时间
     * 整体样式为：yyyy-MM-dd HH:mm:ss
     */
    @XmlElement(name = "valiEndTime")
    private String valiEndTime;
    /**
     * 重复开标识
     * 是否可重复开具标识：0 不可重复；1 可重复
     */
    @XmlElement(name = "reptFlag")
    private String reptFlag;
    /**
     * 最大重复开具次数
     */
    @XmlElement(name = "maxReptCnt")
    private String maxReptCnt;
    /**
     * 已开具重复次数
     */
    @XmlElement(name = "reptdCnt")
    private String reptdCnt;
    /**
     * 最小间隔天数
     */
    @XmlElement(name = "minInrvDays")
    private String minInrvDays;
    /**
     * 连续处方标识
     * 是否连续处方标识：0 非连续处方；1 连续处方
     */
    @XmlElement(name = "rxCotnFlag")
    private String rxCotnFlag;
    /**
     * 长处方标识
     * 是否长处方标识：0 非长处方；1 长处方
     */
    @XmlElement(name = "longRxFlag")
    private String longRxFlag;
    /**
     * 诊断目录列表（允许多个）
     */
    @XmlElement(name = "diseaseList")
    private List<DiseaseList> diseaseList;
    /**
     * 处方药品明细列表(允许多个)
     */
    @XmlElement(name = "drugList")
    private List<HisDrugList> drugList;
    /**
     * 就诊过程
     */
    @XmlElement(name = "mdtrtinfos")
    private Mdtrtinfos mdtrtinfos;

    /**
     * 原始处方文件
     */
    @XmlElement(name = "originalRxFile")
    private String originalRxFile;

    /**
     * 参保地医保区划
     */
    @XmlElement(name = "insuPlcNo")
    private String insuPlcNo;
    /**
     * 处理类型
     * 1-新增上传处方信息
     * 2-处方作废
     */
    @XmlElement(name = "flag")
    private String flag;
    /**
     * 扩展字段
     * JSON格式
     * 1 医保流水号
     * 2 诊断类型
     */
    @XmlElement(name = "extra")
    private String extra;

    /**
     * 医保处方号(处方作废时必传)
     */
    @XmlElement(name = "hiRxno")
    private String hiRxno;

    /**
     * 撤销医师证件号
     * 处方作废时传入证件号
     */
    @XmlElement(name = "undoDrCertno")
    private String undoDrCertno;

    /**
     * 撤销医师证件类型
     *  01-身份证；02-电子社保卡；03-其他
     */
    @XmlElement(name = "undoDrCertType")
    private String undoDrCertType;

    /**
     * 撤销医师编码
     */
    @XmlElement(name = "drCode")
    private String drCode;

    /**
     * 撤销医师名称
     */
    @XmlElement(name = "undoDrName")
    private String undoDrName;

    /**
     * 撤销原因
     */
    @XmlElement(name = "undoRea")
    private String undoRea;

    /**
     * xml字符串
     */
    private String xml;


}
