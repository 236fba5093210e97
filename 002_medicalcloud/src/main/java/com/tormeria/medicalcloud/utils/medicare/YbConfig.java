/*
 * Holds constants for a medical-insurance interface. Each operation pairs an INFNO_ code, its
 * interface number, with a NODE_ name for the part of the response that holds its output. Most
 * output nodes are "data"; the 2203 upload has two (mdtrtinfo, diseinfo) and the 6201 upload has
 * three (data, diseinfoList, feedetailList). SETTLEMENT_INFO and COST_DETAIL_INFO hold codes 5203
 * and 5204 without the INFNO_ prefix. All members are public static final Strings set from
 * literals, so the compiler copies them into every class that reads them, and those classes must
 * be recompiled after a value changes.
 */
package com.tormeria.medicalcloud.utils.medicare;

/**
 * 接口编号
 */
public class YbConfig {

    /**
     * 操作员ID
     */
    public static final String CZYH = "HLWYY";

    /**
     * Full endpoint for the prescription detail request; being a constant, it is fixed at build
     * time and is not read from configuration in this class.
     */
    public static final String PRESDETAILURL = "http://192.168.0.114:8014/api/prescription/v1/presDetail";

    /**
     * A second endpoint ending in the same presDetail path; nothing in this class chooses between
     * the two, so callers decide which constant to use.
     */
    public static final String ZKPRESDETAILURL = "https://testapi.gateway.example/NCZK/medicalcloud/api/prescription/v1/presDetail";

    /**
     * 签到接口 9001
     */
    public static final String INFNO_SIGNIN = "9001";
    /**
     * 签到输出结点
     */
    public static final String NODE_SIGNIN = "signIn";

    /**
     * 签退接口 9002
     */
    public static final String INFNO_SIGNOUT = "9002";

    /**
     * 签退输出结点
     */
    public static final String NODE_SIGNOUT = "signOut";

    /**
     * 1.1 查询人员基本信息
     */
    public static final String INFNO_PATINFO = "1101";
    /**
     * 1.1 查询人员基本信息 输出结点
     */
    public static final String NODE_PATINFO = "data";


    /**
     * 1.2 查询人员检查检验结果
     */
    public static final String INFNO_CHECK = "2001";
    /**
     * 查询人员检查检验结果 输出结点
     */
    public static final String NODE_CHECK = "data";

    ////////////// 寄存业务

    /**
     * 挂号登记 接口
     */
    public static final String INFNO_REGISTRATION = "2201";
    /**
     * 挂号登记 输出结点
     */
    public static final String NODE_REGISTRATION = "data";

    /**
     * 挂号撤回(作废) 接口
     */
    public static final String INFNO_REGISTRATION_REVOKE = "2202";
    /**
     * 挂号撤回(作废) 输出结点
     */
    public static final String NODE_REGISTRATION_REVOKE = "data";
    /**
     * 上传信息 接口
     */
    public static final String INFNO_UPLOADINFO = "2203";
    /**
     * 上传信息 mdtrtinfo 输出结点
     */
    public static final String NODE_UPLOADINFO_MDTRTINFO = "mdtrtinfo";
    /**
     * 上传信息diseinfo 输出结点
     */
    public static final String NODE_UPLOADINFO_DISEINFO = "diseinfo";

    /**
     * 明细信息上传 接口
     */
    public static final String INFNO_UPLOAD_DETAIL_INFO = "2204";
    /**
     * 明细信息上传 接结点
     */
    public static final String NODE_UPLOAD_DETAIL_INFO = "feedetail";

    /**
     * 明细撤回(作废) 接口
     */
    public static final String INFNO_UPLOAD_DETAIL_INFO_REVOKE = "2205";
    /**
     * 明细撤回(作废) 结点
     */
    public static final String NODE_UPLOAD_DETAIL_INFO_REVOKE = "data";

    /**
     * 门(急)诊预结算 接口
     */
    public static final String INFNO_OUTPATIENT_BUDGETSETTLEMENT = "2206";
    /**
     * 门(急)诊预结算 接结点
     */
    public static final String NODE_OUTPATIENT_BUDGETSETTLEMENT = "data";
    /**
     * 门(急)诊结算 接口
     */
    public static final String INFNO_OUTPATIENT_SETTLEMENT = "2207";
    /**
     * 门(急)诊 接结点
     */
    public static final String NODE_OUTPATIENT_SETTLEMENT = "data";

    /**
     * 门(急)诊慢特病备案信息查询 接口
     */
    public static final String INFNO_OUTPATIENT_CHRONIC_DISEASES = "5301";
    /**
     * 门(急)诊慢特病备案信息查询  接点
     */
    public static final String NODE_OUTPATIENT_CHRONIC_DISEASES = "data";

    /**
     * 门急诊慢病转门诊接口  接口
     */
    public static final String INFNO_OUTPATIENT_CHRONIC_DIFFERENT = "9903";
    /**
     * 门急诊慢病转门诊接口   接点
     */
    public static final String NODE_OUTPATIENT_CHRONIC_DIFFERENT = "data";

    /**
     * 门(急)诊结算作废 接口
     */
    public static final String INFNO_OUTPATIENT_SETTLEMENT_REVOKE = "2208";
    /**
     * 门(急)诊结算作废 接点
     */
    public static final String NODE_OUTPATIENT_SETTLEMENT_REVOKE = "data";

    // *************************************金额流转接口
    /**
     * YB退款接口（门急诊来中期处方被取消，进行相应的退款操作）
     */
    public static final String INFNO_YBREFUND = "2601";
    /**
     * YB退款接口（门急诊来中期处方被取消，进行相应的退款操作）
     */
    public static final String NODE_YBREFUND = "data";
    /**
     * 入院登记完成后  上传"人员就诊信息，及关联的人员检查检验信息"接口
     */
    public static final String INFNO_MOVEUPLOADINFODETAIL = "6201";
    /**
     * 上传接口 对应刷参
     */
    public static final String NODE_MOVEUPLOADINFODETAIL_DATA = "data";
    /**
     * 上传接口 诊断刷参
     */
    public static final String NODE_MOVEUPLOADINFODETAIL_DISEINFOLIST = "diseinfoList";
    /**
     * 上传接口 明细刷参
     */
    public static final String NODE_MOVEUPLOADINFODETAIL_FEEDETAILLIST = "feedetailList";

    /**
     * 生成医保账单支付接口
     */
    public static final String INFNO_CREATE_PAY_MEDICALORDER = "6202";
    /**
     * 生成医保账单支付接口
     */
    public static final String NODE_CREATE_PAY_MEDICALORDER = "data";

    /**
     * 生成医保账单退款接口
     */
    public static final String INFNO_REFUNDORDER = "6203";
    /**
     * 生成医保账单退款接口
     */
    public static final String NODE_REFUNDORDER = "data";

    /**
     * 银行存管医保账单支付接口
     */
    public static final String INFNO_CREATE_BANK_PAY_MEDICALORDER = "6205";
    /**
     * 银行存管医保账单支付接口
     */
    public static final String NODE_CREATE_BANK_PAY_MEDICALORDER = "data";

    /**
     * 查询订单入参同步回调接口
     */
    public static final String INFNO_QUERY_ORDER_INFO = "6204";
    /**
     * 查询订单入参同步回调接口
     */
    public static final String NODE_QUERY_ORDER_INFO = "data";

    /**
     * 微信结算接口
     */
    public static final String INFNO_QUERY_ORDER_SETTLEMENT_INFO = "6301";
    /**
     * 微信结算通知
     */
    public static final String NODE_QUERY_ORDER_SETTLEMENT_INFO = "data";

    /**
     * 医保结算信息通知接口
     */
    public static final String INFNO_MEDICAL_SETTLEMENT_NOTICE_INFO = "6302";
    /**
     * 医保结算信息通知接口
     */
    public static final String NODE_MEDICAL_SETTLEMENT_NOTICE_INFO = "data";

    /**
     * 撤销医保账户金额结算接口
     */
    public static final String INFNO_MEDICAL_REVOKE_ORDER_INFO = "6401";
    /**
     * 撤销医保账户金额结算接口
     */
    public static final String NODE_MEDICAL_REVOKE_ORDER_INFO = "data";


    /**
     * 医院慢病相关信息录入接口 5301.
     */
    public static final String INFNO_MEDICAL_CHRONIC = "5301";
    /**
     * INFNO_MEDICAL_CHRONIC holds "5301", the same value as INFNO_OUTPATIENT_CHRONIC_DISEASES. An
     * equals check against either matches the same codes, and a switch cannot list both as case
     * labels because duplicate case constants do not compile. Both pair with the "data" node.
     */
    public static final String NODE_MEDICAL_CHRONIC = "data";

    /**
     * 医院专科机构检查相关信息录入接口 5302.
     */
    public static final String INFNO_MEDICAL_CHECK_ORGAN = "5302";
    /**
     * 5302 appears in no other constant here; its output node is "data", like most entries above.
     */
    public static final String NODE_MEDICAL_CHECK_ORGAN = "data";


    /******************************医保信息获取 start*************************************/
    /**
     * 5.2.3 医保结算信息获取接口 5203
     */
    public static final String SETTLEMENT_INFO = "5203";
    /**
     * 医保结算信息获取接口
     */
    public static final String NODE_SETTLEMENT_INFO = "data";

    /**
     * 5.2.4 医保费用明细信息获取接口 5204
     */
    public static final String COST_DETAIL_INFO = "5204";
    /**
     * 医保费用明细信息获取接口
     */
    public static final String NODE_COST_DETAIL_INFO = "data";
    /******************************医保信息获取 end*************************************/


}
