package com.tormeria.medicalcloud.pojo.vo.webservice.presciption;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 开立处方药品明细查询his返回值实体
 **/
@Data
@XmlRootElement(name = "drugList")
@XmlAccessorType(XmlAccessType.FIELD)
public class HisDrugList {

    /**
    * 医疗目录编码
    */
    @XmlElement(name = "medListCodg")
    private String medListCodg;
    /**
     * 医药机构诊疗项目ID
     */
    @XmlElement(name = "fixmedinsHilistId")
    private String fixmedinsHilistId;
    /**
     * 院内制剂标志
     */
    @XmlElement(name = "hospPrepFlag")
    private String hospPrepFlag;
    /**
     * 收费项目类别编码
     */
    @XmlElement(name = "rxItemTypeCode")
    private String rxItemTypeCode;
    /**
     * 收费项目类别名称
     */
    @XmlElement(name = "rxItemTypeName")
    private String rxItemTypeName;
    /**
     * 开具的中草药类型名称
     */
    @XmlElement(name = "tcmdrugTypeName")
    private String tcmdrugTypeName;
    /**
     * 开具的中草药类型代码
     */
    @XmlElement(name = "tcmdrugTypeCode")
    private String tcmdrugTypeCode;
    /**
     * 中草药脚注
     */
    @XmlElement(name = "tcmherbFoote")
    private String tcmherbFoote;
    /**
     * 医嘱项目类型编码
     */
    @XmlElement(name = "mednTypeCode")
    private String mednTypeCode;
    /**
     * 医嘱项目类型名称
     */
    @XmlElement(name = "mednTypeName")
    private String mednTypeName;
    /**
     * 主要用药标志
     */
    @XmlElement(name = "mainMedcFlag")
    private String mainMedcFlag;
    /**
     * 急诊标志
     */
    @XmlElement(name = "urgtFlag")
    private String urgtFlag;
    /**
     * 基药标志
     */
    @XmlElement(name = "basMednFlag")
    private String basMednFlag;
    /**
     * 重点药品标志
     */
    @XmlElement(name = "impDrugFlag")
    private String impDrugFlag;
    /**
     * 药品商品名
     */
    @XmlElement(name = "drugProdname")
    private String drugProdname;
    /**
     * 药品通用名
     */
    @XmlElement(name = "drugGenname")
    private String drugGenname;
    /**
     * 剂型
     */
    @XmlElement(name = "drugDosform")
    private String drugDosform;
    /**
     * 规格
     */
    @XmlElement(name = "drugSpec")
    private String drugSpec;
    /**
     * 厂商名称
     */
    @XmlElement(name = "prdrName")
    private String prdrName;
    /**
     * 用药途径编码
     */
    @XmlElement(name = "medcWayCodg")
    private String medcWayCodg;
    /**
     * 用药途径描述
     */
    @XmlElement(name = "medcWayDscr")
    private String medcWayDscr;
    /**
     * 开始服药时间
     */
    @XmlElement(name = "medcBegntime")
    private String medcBegntime;
    /**
     * 停止服药时间
     */
    @XmlElement(name = "medcEndtime")
    private String medcEndtime;
    /**
     * 处方选择天数
     */
    @XmlElement(name = "medcDays")
    private String medcDays;
    /**
     * 药品单价
     */
    @XmlElement(name = "drugPric")
    private String drugPric;
    /**
     * 药品总费用
     */
    @XmlElement(name = "drugSumamt")
    private String drugSumamt;
    /**
     * 药品规格（包装）数量
     */
    @XmlElement(name = "drugCnt")
    private String drugCnt;
    /**
     * 药品剂量单位
     */
    @XmlElement(name = "drugDosunt")
    private String drugDosunt;
    /**
     * 单位次剂量
     */
    @XmlElement(name = "sinDoscnt")
    private String sinDoscnt;
    /**
     * 剂量单位
     */
    @XmlElement(name = "sinDosunt")
    private String sinDosunt;
    /**
     * 使用频次编码
     */
    @XmlElement(name = "usedFrquCodg")
    private String usedFrquCodg;
    /**
     * 使用频次描述
     */
    @XmlElement(name = "usedFrquName")
    private String usedFrquName;
    /**
     * 实际使用总数量
     */
    @XmlElement(name = "drugTotlcnt")
    private String drugTotlcnt;
    /**
     * 实际使用总数量(能保留小数)
     */
    @XmlElement(name = "drugTotlcntEmp")
    private String drugTotlcntEmp;
    /**
     * 院内协定处方标志
     */
    @XmlElement(name = "hospApprFlag")
    private String hospApprFlag;


}
