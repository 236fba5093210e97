package com.tormeria.medicalcloud.common.constants;

/**
 * <p>
 * 请求域名常量设置
 * </p>
 **/
public class URLConstant {


    //在线问诊模块 可直接调用以下相对路径进行ulr拼接  直接走侧路由   ---门诊模块
    public final static String OUT_ON_LINE_URL = "/netinquiry/admission/querymedicalrecordslist";

    //在线问诊模块 JSGY  jsgy走网关走的什么uri
    public final static String OUT_ON_LINE__JSGY_URL = "/netinquiry-jsgy/admission/querymedicalrecordslist";

    //通过患者id获取患者姓名、性别、年龄
    public final static String OUT_ON_LINE_LIST_URL = "/netinquiry/manager/order/getOrderListBypatientId?patientId=";

    //通过患者id获取患者姓名、性别、年龄
    public final static String OUT_ON_LINE_JSGY_LIST_URL = "/netinquiry-jsgy/manager/order/getOrderListBypatientId?patientId=";

    //统一支付  创建订单
    public final static String PAY_CREATE_ORDER = "/trade/create-order";

    //统一支付  申请退款
    public final static String PAY_REFUND = "/trade/refund";

    //通过用户id获取用户详细信息（住院、门诊模块通用）
    public final static String QUERY_USER_ID = "cloud/doctoruser/user/querydoctorbydoctorid";

    //获取医生生成诊疗意见
    public final static String OUT_ON_LINE_OPINION_URL= "/netinquiry/doctor_admission/getDoctorMedicalOpinion";

    //获取医生生成诊疗意见 JSGY
    public final static String OUT_ON_LINE_JSGY_OPINION_URL= "/netinquiry-jsgy/doctor_admission/getDoctorMedicalOpinion";

    //im单条消息推送
    public final static String IM_PUSH_SINGLE_MSG= "/cloud/imsys/impush/pushsinglemsg";

    //发送短信
    public final static String SMS_PUSH_URL="cloud/push/alismsapi/sendAuthCodeWithPhone";

    //推送app信息（Android）
    public final static String ANDROID_PUSH_URL="cloud/push/umapi/pushandroidunicast";

    //推送app信息（Ios）
    public final static String IOS_PUSH_URL="cloud/push/umapi/pushiosunicast";

    //审方通过时获取配置参数值
    public final static String GET_AUDIT_DOCTOR_WORK_INFO_URL="/cloud/doctorbasedata/doctorWorkInfo/getDocWorkInfoService";


    //微信消息推送
    public static final String WECHAT_PUSH_URL = "cloud/push/wechat_message/subscribe_push";
    //GoEasy 推送
    public static final String GO_EASY_URL="cloud/push/goeasy/pushgoeasyuserid";

    //获取微信openId
    public static final String GET_WECHAT_OPENID_URL = "/usercenter/node/account/getWxAuth";

    //查询用药详情
    public static final String WECHAT_PUSH_PRES_DETAIL_URL="/prescription/pages/detial/detial?mainId=";

    //待支付
    public static final String WECHAT_PUSH_DRUG_PAID_PAGE_URL="/prescription/pages/checkDrugPay/checkDrugPay?mainId=";

    //订单详情页
    public static final String WECHAT_PUSH_JSJY_URL="/pages/orderDetail/index?id=";

    //获取配置详情
    public static final String GET_CLIENT_CODE = "/cloud/doctoruser/configuration/getdetail";

    /**
    * <p>
     *     获取医生最近登录设备信息
     * </p>
    */
    public static final String GET_DOCTOR_DEVICE_URL = "cloud/doctoruser/cloudaccount/getLastLoginDevice";

    /**
     * <p>
     *     获取患者最近登录设备信息
     * </p>
     */
    public static final String GET_PATIENT_DEVICE_URL = "/usercenter/user/getLastLoginDevice";

    /**
     * 获取 as400 用药规则
     */
    public static final String GET_DRUG_ITEM = "beijing-zryh-api/systemCorresponding/correspondingHospDrug";

    //分页查询药师
    public static final String GET_PHARMACEUTIST_URL = "/cloud/doctorbasedata/doctor/getBusinessDoctorPage";

    //查看患者信息
  public static String PATIENT_INFO_URL = "/patientservice/getpatientinfobyid";


    //用户绑定卡片信息
  public static String USER_BIND_PATIENT_INFO = "/usercenter/card/getUserBindPatientInfo";

    //注册
  public static  String REGISTER_OR_BIND_CARD = "/usercenter/card/registerorbind";

    //获取卡片详情
  public static  String PATIENT_CARD_DETAIL = "/usercenter/card/getByCardNo";


  //获取就诊卡号
  public static String PATIENT_GET_CARD_NO = "/netinquiry/order/getCardNo";

  //物流相关接口
  //物流下单
  public static String LOGISTICS_ORDER = "/access/sfmedical/batchAddOrder";

  //物流筛单
  public static String LOGISTICS_SIVEORDER_URL = "/access/sfmedical/sieveOrder";

  //可用性查询
  public static String LOGISTICS_VIABILITY_URL = "/order_express/sieve";

  //路由详情
  public static String LOGISTICS_ROUTE_URL = "/access/sfmedical/listOrderRoute";

  //运费查询
  public static String LOGISTICS_FREIGHT_URL = "/access/sfmedical/freightQuery";

  //费用估值
  public static String LOGISTICS_CASH_DELIVERY_URL = "/order_express/valuation";

  //送药上门跑腿平台创建订单
  public static String LOGISTICS_ORDERING_URL = "/order_express/add";

  //送药上门 跑腿平台撤单接口
  public static String LOGISTICS_WITHDRAWAL_URL = "/order_express/cancel";

  //物流回调
  public static String LOGISTICS_CALLBACKS_URL = "/api/logistics/v1/logisticsCallbacks";


  //顺丰本地化预下单接口
  public static String SF_LOCAL_PRECREATE_URL = "/access2/sf/local/prCreateOrder?sign=";

  //顺丰本地化下单接口
  public static String SF_LOCAL_CREATE_URL = "/access2/sf/local/createOrder?sign=";

  //顺丰本地化订单状态接口
  public static String SF_LOCAL_STATUS_URL = "/access2/sf/local/listOrderFeed?sign=";

  //处方明细
  public static String PRES_DETAIL = "/zryh-his/api/v1/recipe/queryRecipeDetail";

  //发送快递处方
  public static String HIS_SEND_EXPRESS_RECIPES_URL = "/zryh-his/api/v1/recipe/sendExpressRecipes";

  //保存费用
  public static String HIS_SAVE_FEE_URL = "/zryh-his/api/v1/recipe/saveFee";

  //物流同步回his相关接口
  public static String HIS_SYNC_LOGISTICS_RECIPE_URL = "/zryh-his/api/v1/logistics/synLogisticsRecipe";

  //获取诊断相关接口
  public static String HIS_GET_DIAGNOSIS_URL = "/zryh-his/api/v1/recipe/get_diagnosis";

  //查询处方(请求他那边数据)
  public static String HIS_HYT_SYNC_PRES_URL = "/hyt-his/api/v1/card/queryPrescription";

  //获取患者就诊信息(请求他那边数据)
  public static String HIS_HYT_QUERY_ADM_URL = "/hyt-his/api/v1/registered/getRegisteredRecord";

  //重置处方(请求他那边数据)
  public static String HIS_HYT_PRES_RESET_URL = "/hyt-his/api/v1/card/resetPrescription";

  //上传处方(请求他那边数据)
  public static String HIS_HYT_PRES_UPLOAD_URL = "/hyt-his/api/v1/card/prescriptionUpload";

  //查询患者缴费数据(请求他那边数据)
  public static String HIS_HYT_QUERY_PATIENT_URL = "/hyt-his/api/v1/prescription/getPriceInfo";

  //预结算(请求他那边数据)
  public static String HIS_HYT_PRE_SETTLEMENT = "/hyt-his/api/v1/prescription/preSettlement";

  //获取处方发放状态(请求他那边数据)
  public static String HIS_HYT_PRES_STATE_URL = "/hyt-his/api/v1/prescription/getPrescriptionStatus";

  //结算(请求他那边数据)
  public static String HIS_HYT_SETTLEMENT = "/hyt-his/api/v1/prescription/settlement";

  //CA系统接口(获取印章)
  public static String HYT_CA_STAMP_URL = "/cloud/ca/api/ht/getStamp";

  //CA系统接口(获取电子印章)
  public static String NCEFY_CA_STAMP_URL = "/cloud/ca/nd2/getNd2Stamp";

  //获取诊断相关接口(请求他那边数据)
  public static String NCEFY_HIS_GET_DIAGNOSIS_URL = "/nandaer-front/diagnoses/getDiagnoses";

  //查询机构科室列表
  public static String HYT_DEPTCODE_URL = "cloud/doctorbasedata/department/department/listOrganDept";

  //药品相关接口（获取药品列表）
  public static String HIS_HYT_GET_DRUG_URL = "/hyt-his/api/v1/drug/getDrugList";

  //药品相关接口（获取药品总数）
  public static String HIS_HYT_GET_DRUG_COUNT_URL = "/hyt-his/api/v1/drug/getDrugCount";

  //依据入驻诊点名称查询入驻诊点ID
  public static String HYT_QUERY_HOSPITALID = "/cloud/doctorbasedata/getOrganByOrganName";

  //依据 Doctor his code 获取医生基本信息
  public static  String GET_DOCTOR_INFO_BY_DOCTOR_HIS_CODE = "/cloud/doctorbasedata/doctor/getDoctorInfoByCode";

  //业务层统一支付，用药支付后回调地址
  public static  String DRUG_PAY_CALL_URL = "/medicalcloud/api/order/pay/v1/notifyurl";
  //业务层统一支付，用药申请退款后回调地址
  public static  String DRUG_REFUND_CALL_URL = "/medicalcloud/api/order/pay/v1/refund";
  //业务层统一支付，物流费用支付后回调地址
  public static  String LOGISTICS_PAY_CALL_URL = "/cloud/medicalcloud/api/order/pay/v1/logistics/payCall";
  //业务层统一支付，物流费用申请退款后回调地址
  public static  String LOGISTICS_REFUND_CALL_URL = "/cloud/medicalcloud/api/order/pay/v1/refund/logistics";



  //查询复诊病历记录
  public static String OUT_ON_LINE_DIAGNOSTIC_URL = "/netinquiry/admission/queryFollowUpCaseRecord";

  //查询复诊病历记录 JSGY
  public static String OUT_ON_LINE_JSGY_DIAGNOSTIC_URL = "/netinquiry-jsgy/admission/queryFollowUpCaseRecord";

    //药品规则
    public static String LOADMESS_URL = "json/loadMess";
    //根据HIS编码获取药品提示规则信息
    public static String DRUG_POINT_HINT_URL = "promptInformation/getDrugPointHint?strHisDrugCode=";

    //中西成药核对库
    public static String HIS_DRUG_LIST_URL = "api/Van/getHisDrugList?strDrug=";

    //根据 HisCode 获取对应的处方说明书
    public final static String DRUG_MANUAL_URL = "api/Van/getManualByHisDrugCode?strHisDrugCode=";

    //端上查询医生详情
    public static final String GET_DOCTOR_DETAIL_URL = "/cloud/doctorbasedata/doctor/end/detailinfo";

    //推送处方账单
    public static String PUSH_MAIN_CIRCULATION_URL = "/api/ncefyPrescription/v1/medicalPushMain";

    //推送门店处方相关数据
    public static String PUSH_MAIN_JS_URL = "/api/ncefyPrescription/v1/storePushMain";

  //依据医生ID和医院ID获取CA医生信息
  public static String GET_CA_DOCTOR = "cloud/ca/doctor/getByDoctorIdAndHospitalId";

  //交易流水通知处方系统
  public static String PUSH_PRESCRIPTION="/orders/pushPrescription";

  //获取补充信息
  public final static String SUPPLEMENTAL_INFORMATION = "/netinquiry/order/getSupplementalInformation";

  //获取问诊订单详情
  public final static String NETINQUIRY_ORDER_DETAIL = "/netinquiry/order/getOrderDetail";

  //支付站原路退款调用接口
  public final static String PAYMENT_REFUND="/paymentPlatforms/paymentRefund";

  //支付成功后通知院内确认挂号
  public final static String CONFIRM_PAYMENT_URL="/appoint/register/registeredPayment";

  //查询用户订单
  public final static String QUERY_ORDERNO_URL="/medicalOrder/pending/feesEnquiry";

  //取消未付费订单
  public final static String CANCELUNPAIDORDER_ORDERNO_URL="/medicalOrder/issuing/cancelUnpaidOrder";

  //查询发票详情
  public final static String GETDETAIL_ORDERNO_URL="patientCase/issued/invoicPayDetail";

  //查询支付结果
  public final static String PLACE_AN_ORDER_URL="/paymentPlatforms/paymentResultInquiry";

  //查看退款结果
  public final static String REVIEW_THE_REFUND_RESULTS="/paymentPlatforms/refundResultInquiry";

  //支付站用医保统一下单
  public final static String PAYMENT_PLATFORMS_ORDER_URL="/paymentPlatforms/payment";

  //医保退款结服务方法
  public final static String SDY_REDUND_URL="/medical-insurance/onlineRefund";

  //向医院推送诊断信息
  public final static String PUSH_DIAGNOSTIC_INFORMATION="/patientCase/issued/diagnosticInfo";

  //病历上报
  public final static String PUSH_MEDICAL_RECORD_INFORMATION="/patientCase//medical/recordsAreReported";

  //跳转支付
  public final static String JUMP_TO_PAY_URL="/medical-insurance/jumpToPay";

  //查询药品列表
  public final static String CHECK_THE_LIST_OF_DRUGS="/drug/query/listDrugs";

  //获取医生医保信息
  public final static String GET_DOCTOR_YB_CODE="/doctor/getDoctorYbInfo";

  //审核处方
  public final static String REVIEW_PRESCRIPTION="/medicalrecord/reviewPrescription";

  //通过处方编号删除处方
  public final static String UPDATE_PRESCRIPTION="/medicalrecord/delPrescription";

  //院内推送处方信息
  public final static String PRESCRIPTION_INFORMATION_PUSH_URL="/medicalOrder/issuing/Order";

  //支付站处方退款回调
  public final static String PAY_STATION_REFUND_CALLBACKS="http://10.7.0.142:9098/paymentPlatforms/refundPrescriptionAsynchronousNotifications";

  //支付站处方支付回调
  public final static String PAY_STATION_CALLBACKS="http://10.7.0.142:9098/paymentPlatforms/payPrescriptionAsynchronousNotifications";

  //支付站挂号费退款回调
  public final static String PAY_INVOICREGISTER_REFUND_CALLBACKS="http://10.7.0.142:9098/paymentPlatforms/refundInvoicRegister";

  //支付站挂号费支付回调
  public final static String PAY_INVOICREGISTER_CALLBACKS="http://10.7.0.142:9098/paymentPlatforms/payInvoicRegister";

  //开具检查申请单
  public final static String NSPECTION_URL="/inspection/medicalItem";

  //获取患者申请单信息
  public final static String PATIENT_NSPECTION_URL="/inspection/patientmedicalItem";

  //添加检查项目附加费
  public final static String INSPECTION_SURCHARGE_URL="/inspection/medicalItemAdd";

  //锁号
  public final static String LOCK_NUMBER_URL="/appoint/register/occupancySign";

  //挂号费支付
  public final static String REGISTERED_NUMBER_URL="/appoint/register/registeredPayment";

  //依据患者ID获取就诊卡
  public final static String CARD_URL="/card/findByPatientId";

  //预约挂号
  public final static String SELF_ORDER_REG="/self/selfOrderReg";

  //自助服务配置查询
  public final static String SELF_CONFIG_QUERY="/self/selfServiceConfigQuery";

  //预约挂号取消
  public final static String SELF_ORDER_REG_CANCEL="/self/selfOrderRegCancel";

  //自助账单推送
  public final static String SELF_SERVICE_BILL_PUSH="/self/selfServiceBillPush";

  //自助账单撤销
  public final static String SELF_SERVICE_BILL_REVOKE="/self/selfServiceBillRevoke";

  //挂号处方预结算
  public final static String REGRECIPEYJS="/medicalOrder/register/regRecipeYjs";

  //挂号处方结算
  public final static String REGRECIPEJS="/medicalOrder/register/regRecipeJs";

  //处方预结算
  public final static String PRESRECIPEYJS="/medicalOrder/pending/presRecipeYjs";

  //处方结算
  public final static String PRESRECIPEJS="/medicalOrder/pending/presRecipeJs";

  //物流平台下单
  public final static String PlAT_CREATE_URL="/logistics/platform/order/create";

  //物流平台查询预计运费
  public final static String PLAT_FREIGHT_URL="/logistics/platform/order/freight";

  //物流平台查询物流轨迹
  public final static String PLAT_QUERY_ROUTE_URL="/logistics/platform/order/queryRoute";

  //物流平台路由推送回调
  public final static String PLAT_ROUTE_NOFITY_URL="/logistics/platform/route/notify";

  //同步医院药品到处方流转平台
  public final static String SYNC_HOSPITAL_DRUG_URL="logistics/platform/drug/syncHospitalDrug";
}
