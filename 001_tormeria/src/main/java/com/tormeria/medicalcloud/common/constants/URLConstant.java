/*
 * Collects the paths this service uses to call other services: outpatient records and orders,
 * payment and refund, IM, SMS, app and WeChat push, doctor and organisation data, patient cards,
 * courier orders and routes, HIS prescription, diagnosis and settlement calls, payment callbacks
 * and drug data sync. Most values are relative, and some begin with '/' while others do not, so
 * code that joins them to a base address has to handle both forms to avoid a missing or doubled
 * slash. HISURL is the only value that includes a scheme and host.
 */
package com.tormeria.medicalcloud.common.constants;

/**
 * Several paths end in a query parameter name and expect the caller to append the value directly:
 * OUT_ON_LINE_LIST_URL ends in "patientId=", the two WeChat page paths end in "mainId=", the three
 * SF local paths end in "?sign=", and DRUG_POINT_HINT_URL, HIS_DRUG_LIST_URL and DRUG_MANUAL_URL
 * end in their own parameter names. For example, OUT_ON_LINE_LIST_URL + "123" ends in
 * "getOrderListBypatientId?patientId=123". Any appended value containing characters reserved in
 * URLs, such as '&' or '=', must be percent-encoded first, or it will split into extra parameters.
 */
public class URLConstant {
    /**
     * 门诊号查询病历
     */
    public static final String OUT_ON_LINE_URL = "/netinquiry/admission/querymedicalrecordslist";
    /**
     * 复诊中心根据患者ID获取患者的order信息(药品详情)
     */
    public static final String OUT_ON_LINE_LIST_URL = "/netinquiry/manager/order/getOrderListBypatientId?patientId=";
    /**
     * 支付接口
     * 云支付
     */
    public static final String PAY_CREATE_ORDER = "/trade/create-order";
    /**
     * 云退费
     */
    public static final String PAY_REFUND = "/trade/refund";

    /**
     * 查询用户id
     */
    public static final String QUERY_USER_ID = "cloud/doctoruser/user/querydoctorbydoctorid";
    /**
     * 获取医生诊疗意见
     */
    public static final String OUT_ON_LINE_OPINION_URL = "/netinquiry/doctor_admission/getDoctorMedicalOpinion";

    /**
     * 单点push
     */
    public static final String IM_PUSH_SINGLE_MSG = "/cloud/imsys/impush/pushsinglemsg";

    /**
     * 群组push
     */
    public static final String IM_PUSH_GROUP_MSG ="/cloud/imsys/impush/pushgroupmsg";
    /**
     * push 短信
     */
    public static final String SMS_PUSH_URL ="cloud/push/alismsapi/sendAuthCodeWithPhone";
    /**
     * push app
     */
    public static final String ANDROID_PUSH_URL="cloud/push/umapi/pushandroidunicast";

    /**
     * push app
     */
    public static final String IOS_PUSH_URL="cloud/push/umapi/pushiosunicast";

    /**
     * 复诊接口，送处方前的医生审核
     */
    public static final String GET_AUDIT_DOCTOR_WORK_INFO_URL ="/cloud/doctorbasedata/doctorWorkInfo/getDocWorkInfoService";


    /**
     * 微信推送(审核信息)
     */
    public static final String WECHAT_PUSH_URL   ="cloud/push/wechat_message/subscribe_push";


    /**
     * 橱窗消息推送(审核信息)
     */
    public static final String GO_EASY_URL  = "cloud/push/goeasy/pushgoeasyuserid";

    /**
     * 获取微信的openId
     */
    public static final String GET_WECHAT_OPENID_URL="/usercenter/node/account/getWxAuth";


    /**
     * 微信推送（处方详情页）
     */
    public static final String WECHAT_PUSH_PRES_DETAIL_URL ="/prescription/pages/detial/detial?mainId=";


    /**
     * 获取医生信息 获取非结束接诊的医生信息
     */
    public static final String GET_DOCTOR_DETAIL_URL = "/cloud/doctorbasedata/doctor/end/detailinfo";

    /**
     * 查询所属机构、所属医院、所属科室接口
     */
    public static final String QUERY_ORGAN_DETAIL_URL = "/cloud/doctorbasedata/organDetail";

    /**
     * 获取科室详情
     */
    public static final String GET_DEPARTMENT_DETAIL_URL ="/cloud/doctorbasedata/department/getDepartmentDetail";

    /**
     * 获取所属物理医院
     */
    public static final String QUERY_ORGANIZATION_URL = "/cloud/doctorbasedata/organization/get_organ_info";

    /**
     * 微信推送（已支付）
     */
    public static final String WECHAT_PUSH_DRUG_PAID_PAGE_URL = "/prescription/pages/checkDrugPay/checkDrugPay?mainId=";

    /**
     * 获取clientCode
     */
    public static final String GET_CLIENT_CODE ="/cloud/doctoruser/configuration/getdetail";


    /**
     * 医生端，获取最后登录设备
     */

    public static final String GET_DOCTOR_DEVICE_URL ="cloud/doctoruser/cloudaccount/getLastLoginDevice";


    /**
     * 患者端，获取最后登录设备
     */
    public static final String GET_PATIENT_DEVICE_URL = "/usercenter/user/getLastLoginDevice";

    /**
     * 获取药品列表
     */
    public static final String GET_DRUG_ITEM = "beijing-zryh-api/systemCorresponding/correspondingHospDrug";

    /**
     * 获取药师列表
     */
    public static final String GET_PHARMACEUTIST_URL = "/cloud/doctorbasedata/doctor/getBusinessDoctorPage";


    /**
     * 根据患者id获取患者信息
     */
    public static final String PATIENT_INFO_URL = "/patientservice/getpatientinfobyid";


    /**
     * 查询用药人绑定就诊人信息
     */
    public static final String USER_BIND_PATIENT_INFO = "/usercenter/card/getUserBindPatientInfo";


    /**
     * 查询his卡就诊卡
     */
    public static final String GET_HIS_CARD_DETAILS = "NCEFY/cardservice/card/getHisCardDetails";


    /**
     * 注册或绑定
     */
    public static final String REGISTER_OR_BIND_CARD = "/usercenter/card/registerorbind";


    /**
     * 根据卡号查询
     */
    public static final String PATIENT_CARD_DETAIL ="/usercenter/card/getByCardNo";


    /**
     * 获取就诊卡号
     */
    public static final String PATIENT_GET_CARD_NO ="/netinquiry/order/getCardNo";

    /**
     * 生成物流订单
     */
    public static final String LOGISTICS_ORDER = "/access/sfmedical/batchAddOrder";


    /**
     * 拦回转特殊件
     */
    public static final String LOGISTICS_SIVEORDER_URL = "/access/sfmedical/sieveOrder";


    /**
     * 路由查询
     */
    public static final String LOGISTICS_ROUTE_URL = "/access/sfmedical/listOrderRoute";


    /**
     * 审方
     */
    public static final String CHECK_MAIN_URL ="/prescription/checkMain";

    /**
     * 处方流转
     */
    public static final String PUSH_MAIN_CIRCULATION_URL = "/api/ncefyPrescription/v1/medicalPushMain";

    /**
     * 保存或删除处方
     */
    public static final String SAVE_MAIN_OR_DELETE = "/prescription/saveOrDelete";

    /**
     * 顺丰运费查询
     */
    public static final String LOGISTICS_FREIGHT_URL ="/access/sfmedical/freightQuery";


    /**
     * 顺丰下单
     */
    public static final String SF_LOCAL_PRECREATE_URL = "/access2/sf/local/prCreateOrder?sign=";
    /**
     * 顺丰实际下单
     */
    public static final String SF_LOCAL_CREATE_URL = "/access2/sf/local/createOrder?sign=";


    /**
     * 查询物流订单状态
     */
    public static final String SF_LOCAL_STATUS_URL = "/access2/sf/local/listOrderFeed?sign=";

    /**
     * 查询药方信息
     */
    public static final String PRES_DETAIL ="/zryh-his/api/v1/recipe/queryRecipeDetail";
    /**
     * 配送处方
     */
    public static final String HIS_SEND_EXPRESS_RECIPES_URL = "/zryh-his/api/v1/recipe/sendExpressRecipes";


    /**
     * 保存费用信息
     */
    public static final String HIS_SAVE_FEE_URL = "/zryh-his/api/v1/recipe/saveFee";

    /**
     * 同步HIS物流地址和订单号
     */
    public static final String HIS_SYNC_LOGISTICS_RECIPE_URL = "/zryh-his/api/v1/logistics/synLogisticsRecipe";

    /**
     * HIS获取诊断
     */
    public static final String HIS_GET_DIAGNOSIS_URL ="/zryh-his/api/v1/recipe/get_diagnosis";



    /************   hyt  ****************/
    /**
     * HIS同步处方
     */
    public static final String HIS_HYT_SYNC_PRES_URL = "/hyt-his/api/v1/card/queryPrescription";
    /**
     * HIS查询患者AdmId
     */
    public static final String HIS_HYT_QUERY_ADM_URL = "/hyt-his/api/v1/registered/getRegisteredRecord";
    /**
     * HIS撤销处方推送
     */
    public static final String HIS_HYT_PRES_RESET_URL = "/hyt-his/api/v1/card/resetPrescription";
    /**
     * HIS处方推送
     */
    public static final String HIS_HYT_PRES_UPLOAD_URL = "/hyt-his/api/v1/card/prescriptionUpload";

    /**
     * HIS查询诊疗信息
     */
    public static final String HIS_HYT_QUERY_PATIENT_URL = "/hyt-his/api/v1/prescription/getPriceInfo";
    /**
     * HIS预结算
     */
    public static final String HIS_HYT_PRE_SETTLEMENT ="/hyt-his/api/v1/prescription/preSettlement";
    /**
     * HIS处方状态查询推送
     */
    public static final String HIS_HYT_PRES_STATE_URL = "/hyt-his/api/v1/prescription/getPrescriptionStatus";
    /**
     * HIS结算
     */
    public static final String HIS_HYT_SETTLEMENT = "/hyt-his/api/v1/prescription/settlement";
    /**
     * CA生成电子印章
     */
    public static final String HYT_CA_STAMP_URL = "/cloud/ca/api/ht/getStamp";

    /**
     * CA生成电子印章
     */
    public static final String NCEFY_CA_STAMP_URL = "/cloud/ca/nd2/getNd2Stamp";

    /**
     * 处方审核，获取诊断列表
     */
    public static final String NCEFY_HIS_GET_DIAGNOSIS_URL = "/nandaer-front/diagnoses/getDiagnoses";

    /**
     * 查询医院科室
     */
    public static final String HYT_DEPTCODE_URL ="cloud/doctorbasedata/department/department/listOrganDept";

    /**
     * 获取医院药品字典
     */
    public static final String HIS_HYT_GET_DRUG_URL = "/hyt-his/api/v1/drug/getDrugList";
    /**
     * 获取医院药品总数
     */
    public static final String HIS_HYT_GET_DRUG_COUNT_URL = "/hyt-his/api/v1/drug/getDrugCount";

    /**
     * 根据医院名称查询医院
     */
    public static final String HYT_QUERY_HOSPITALID = "/cloud/doctorbasedata/getOrganByOrganName";

    /**
     * 根据医生编码获取医生信息
     */
    public static final String GET_DOCTOR_INFO_BY_DOCTOR_HIS_CODE = "/cloud/doctorbasedata/doctor/getDoctorInfoByCode";


    /********************************** 线上购药回调 ****************************/
    /**
     * 线上购药成功后支付回调
     */
    public static final String DRUG_PAY_CALL_URL = "/HKDEFY/medicalcloud/api/order/pay/v1/notifyurl";
    /**
     * 线上购药退款回调
     */
    public static final String DRUG_REFUND_CALL_URL = "/HKDEFY/medicalcloud/api/order/pay/v1/refund";
    /**
     * 物流支付回调
     */
    public static final String LOGISTICS_PAY_CALL_URL = "/HKDEFY/medicalcloud/api/order/pay/v1/logistics/payCall";

    /**
     * 物流退款回调
     */
    public static final String LOGISTICS_REFUND_CALL_URL = "/HKDEFY/medicalcloud/api/order/pay/v1/refund/logistics";

    /**
     * 诊断
     */
    public static final String OUT_ON_LINE_DIAGNOSTIC_URL = "/netinquiry/admission/queryFollowUpCaseRecord";

    /**
     * 同步药品信息
     */
    public static final String LOADMESS_URL  = "json/loadMess";

    /**
     * 查询按药品用量提示
     */
    public static final String DRUG_POINT_HINT_URL = "promptInformation/getDrugPointHint?strHisDrugCode=";

    /**
     * 获取HIS所有药品
     */
    public static final String HIS_DRUG_LIST_URL = "api/Van/getHisDrugList?strDrug=";

    /**
     * 根据药品查询说明书
     **/
    public static final String DRUG_MANUAL_URL = "api/Van/getManualByHisDrugCode?strHisDrugCode=";

    /**
     * Full base address ending in '/'. Paths in this class without a leading slash, such as
     * LOADMESS_URL, join to it with exactly one slash: HISURL + "json/loadMess" ends in
     * ".../json/loadMess". Paths that start with '/' would produce a double slash when joined the
     * same way.
     */
    public static final String HISURL = "http://192.168.50.74:9098/";

    /**
     * These two fields are static but not final, so any code can reassign them at runtime, and
     * every later reader in the process sees the new value. Because they are not compile-time
     * constants, they are read at runtime rather than copied into callers, and they cannot be used
     * where Java requires a constant expression, such as an annotation attribute or a switch case.
     * A write on one thread is not guaranteed to be visible on another without synchronisation.
     */
    public static  String SYNC_DRUG_ITEM_URL = "/api/manage/drugItem/sysnDrugItemDataInfo";
    /**
     * Same rules as the field above: mutable, shared across the process and never inlined into
     * callers.
     */
    public static  String SYNC_DRUG_ITEM_UNION_STROE_URL = "/api/manage/drugItem/sysnStoreDrugDataInfo";

}
