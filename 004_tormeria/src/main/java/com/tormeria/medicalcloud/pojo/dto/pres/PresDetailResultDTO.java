/*
 * Carries one prescription's detail as a plain mutable data holder: patient and doctor identity,
 * diagnosis, pharmacist audit, order and payment, delivery and logistics, plus nested drug, fee
 * and pharmacy objects. Nothing here computes or validates anything. A caller fills the fields
 * through the setters and readers use the getters, so every field except the two BigDecimal
 * amounts and the primitive flag starts out null. equals and hashCode read the same field list, in
 * the same order, through the getters, and toString prints that list. The seven fields declared
 * last, whose accessors sit at the end, stay out of all three.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * No constructor is declared, so instances come only from the implicit no-argument constructor and
 * are filled field by field through the setters; a half-filled object is a normal state here. The
 * class can be subclassed and equals consults canEqual. A subclass that overrides equals to
 * compare extra fields therefore needs its own canEqual too, or base.equals(sub) can return true
 * while sub.equals(base) returns false.
 */
public class PresDetailResultDTO {

    /**
     * appCode is the first value that equals compares, hashCode mixes in and toString prints, so
     * it decides the earliest exit when two results differ. Its annotation text is just the field
     * name, so the generated API model offers no description beyond that.
     */
    @ApiModelProperty("appCode")
    private String appCode;

    /**
     * mainId, presCode, hisRecipeNo and orderId are independent identifiers stored side by side.
     * Nothing in this class checks that they belong to the same prescription, so an object filled
     * from two different records still looks consistent.
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;

    /**
     * Compared with exact String.equals, so two codes that differ only in letter case or
     * surrounding whitespace make the whole result unequal and hash differently.
     */
    @ApiModelProperty("处方编号")
    private String presCode;

    @ApiModelProperty("患者ID")
    private String patientId;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("就诊卡号")
    private String patientNo;

    /**
     * Held as text, not a number, so any branch on it compares strings such as "1" rather than
     * integers. Its annotation describes two code sets that depend on the hospital, one using 0
     * and 3 and the other using 1 and 2. Reading it correctly therefore needs to know which
     * organization's scheme was used, and nothing here records that.
     */
    @ApiModelProperty("就诊卡类型 （航天 0自费  3医保） 其他  1.自费 2是医保")
    private String patientNoType;

    /**
     * The identity number is stored whole, and toString prints it unchanged next to the name and
     * phone, so any text built from toString carries these values as they are.
     */
    @ApiModelProperty("患者身份证号")
    private String patientCredNo;

    /**
     * Age is a String, so sorting or range checks need parsing by the caller. equals compares the
     * text, so two different spellings of the same age are not equal.
     */
    @ApiModelProperty("患者年龄")
    private String patientAge;

    @ApiModelProperty("患者性别")
    private String patientGender;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    /**
     * presDoctorAvatar and the later verifyportrait both hold picture references for the two
     * clinicians, but only this one takes part in equals, hashCode and toString.
     */
    @ApiModelProperty("医生头像")
    private String presDoctorAvatar;

    /**
     * presDoctorId and presDoctorCode are two separate doctor identifiers, the second described as
     * a staff number. Equality needs both to match, so the same doctor filled in by different keys
     * gives unequal results when one key is left null.
     */
    @ApiModelProperty("开单医生ID")
    private String presDoctorId;

    @ApiModelProperty("开单医生工号")
    private String presDoctorCode;

    @ApiModelProperty("开单医生姓名")
    private String presDoctorName;

    @ApiModelProperty("开单医生手机号码")
    private String presDoctorPhone;

    /**
     * presOrgan holds an organization code as text, while organId further down holds an Integer.
     * They are set independently and nothing ties one to the other, so code that needs the
     * hospital should read the one its source actually filled.
     */
    @ApiModelProperty("开单机构编码")
    private String presOrgan;

    @ApiModelProperty("所属医院")
    private String presOrganName;

    /**
     * Boxed Integer, so it can be null. equals uses Integer.equals, which compares values, so two
     * separately boxed 1000 values still match even though == on them may not.
     */
    @ApiModelProperty("医院ID")
    private Integer organId;

    /**
     * Its annotation calls it an owning id, but it sits with the department name and is a String
     * code. It is separate from the Integer hospitalDeptId declared further down, and the two are
     * not kept in step.
     */
    @ApiModelProperty("所属ID")
    private String presDeptCode;

    @ApiModelProperty("所属科室")
    private String presDeptName;

    @ApiModelProperty("一级科室")
    private String stdFirstDeptName;

    @ApiModelProperty("二级科室")
    private String stdSecondDeptName;

    /**
     * Its annotation describes a first-level and second-level department pair, yet it is a field
     * of its own. Setting stdFirstDeptName or stdSecondDeptName does not rebuild it, so whoever
     * fills the object must write the combined text separately.
     */
    @ApiModelProperty("一级科室/二级科室")
    private String doctorDeptName;

    /**
     * The numeric status here and the text in mainStatus are separate fields, and changing one
     * leaves the other as it was. Both take part in equals, so an object whose code was updated
     * but whose text was not compares unequal to one built fresh.
     */
    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    /**
     * Per its annotation, 1 means pickup and 2 means courier. orderTypeMsg carries the display
     * text separately, and askFee and distributionFee can both be present whatever this holds, so
     * a reader picks the fee object by this code.
     */
    @ApiModelProperty("订单类型 1.自取 2.快递")
    private Integer orderType;

    /**
     * Holds an externally supplied delivery answer with three annotated codes, 0, 1 and 2. As an
     * Integer it can also be null when no answer was recorded, and equals treats null as a value
     * distinct from every code.
     */
    @ApiModelProperty("中日his返回的配送方式  0不能外配、1能外配 2东樱花药房")
    private Integer expressFlag;

    @ApiModelProperty("his处方号")
    private String hisRecipeNo;

    /**
     * The pickup code is plain text compared exactly; nothing here generates it or checks its
     * format.
     */
    @ApiModelProperty("取药码")
    private String fetchMedicalCode;

    /**
     * paymentType is an Integer code, 0 for online and 1 for insurance card per its annotation.
     * payMethod further down is free text and payAmount is the amount, and none of them is derived
     * from the others here.
     */
    @ApiModelProperty("支付类型（0-在线支付 1-医保刷卡支付")
    private Integer paymentType;

    /**
     * The class never reads a clock: this holds whatever the filler supplied. It takes part in
     * equals and hashCode, so two otherwise identical results built at different moments compare
     * unequal and usually hash differently.
     */
    @ApiModelProperty("当前时间")
    private Long nowTime;

    /**
     * storeId, deliveryStoreId and storeCode are three separate pharmacy references, and drugstore
     * holds a whole entity. This class does not require them to agree, so a pickup pharmacy and a
     * shipping pharmacy can differ.
     */
    @ApiModelProperty("药房id")
    private String storeId;

    @ApiModelProperty("医嘱状态信息")
    private String mainStatus;

    /**
     * createTime, updateTime, verifyTime, receiptTime, payTime, drugOrderTime and both expiry
     * values are Long, while sendTime, logisticsPayTime, acceptTotalTime and recipeDate are
     * Strings. The class fixes no unit or format, so each must be read the way its producer wrote
     * it.
     */
    @ApiModelProperty("开单时间")
    private Long createTime;

    @ApiModelProperty("更新时间")
    private Long updateTime;

    @ApiModelProperty("医嘱状态备注")
    private String patientRemark;

    @ApiModelProperty("补充药品")
    private String complementDrug;

    @ApiModelProperty("医院科室id")
    private Integer hospitalDeptId;

    /**
     * htmlUrl and ossUrl hold two renderings of the electronic prescription, HTML and PDF per
     * their annotations. They are plain Strings, not URI objects, so nothing checks their form.
     */
    @ApiModelProperty("电子处方HTML地址")
    private String htmlUrl;

    @ApiModelProperty("电子处方PDF地址")
    private String ossUrl;

    @ApiModelProperty("处方备注")
    private String presRemark;

    /**
     * Despite the id-style name, its annotation describes a diagnosis explanation, and icdCode and
     * icdName hold the coded diagnosis separately. Nothing pairs them, so a code and a name taken
     * from different diagnoses are accepted as they are.
     */
    @ApiModelProperty("处方诊断说明")
    private String diagId;

    @ApiModelProperty("诊断ICDCode")
    private String icdCode;

    @ApiModelProperty("诊断ICD名称")
    private String icdName;

    @ApiModelProperty("病情描述")
    private String diseaseDescription;

    @ApiModelProperty("诊疗意见（管理端就诊信息诊疗意见）")
    private String medicalOpinion;

    /**
     * admissionId and medicalRecordNo are two visit keys kept as text. outList holds follow-up
     * visit records, and nothing here checks that those records belong to this admission.
     */
    @ApiModelProperty("就诊ID")
    private String admissionId;

    @ApiModelProperty("门诊号")
    private String medicalRecordNo;

    /**
     * Annotated as the decoction method and kept as text. decoction further down holds a decocting
     * procedure and useMethod holds an Integer. The three are independent, and equality needs all
     * of them to match.
     */
    @ApiModelProperty("煎药方式")
    private String creatFlag;

    /**
     * This amount is a String, unlike price and payAmount, which are BigDecimal. equals compares
     * it as text, so "12.5" and "12.50" differ, and any arithmetic needs parsing first.
     */
    @ApiModelProperty("中药金额")
    private String cmAmountPrice;

    /**
     * receiver, telephone and address form one recipient record, and destName, destPhone and
     * logisticsDestAddress later form another. address is not assembled from areaInfo and
     * detailAddress here, so whoever fills the object must write each of these explicitly.
     */
    @ApiModelProperty("收件人")
    private String receiver;

    @ApiModelProperty("联系电话")
    private String telephone;

    @ApiModelProperty("收件地址")
    private String address;

    @ApiModelProperty("地区信息（省市区）")
    private String areaInfo;

    @ApiModelProperty("详细地址")
    private String detailAddress;

    /**
     * sendTime, courierCompany, courierNum and sender describe one shipment, while the logistics
     * fields further down describe another delivery record. Nothing keeps courierNum and
     * logisticsMainNo equal.
     */
    @ApiModelProperty("发货时间")
    private String sendTime;

    @ApiModelProperty("物流公司")
    private String courierCompany;

    @ApiModelProperty("物流单号")
    private String courierNum;

    @ApiModelProperty("发货药师")
    private String sender;

    /**
     * The verifier group holds the auditing pharmacist's name, number, phone, hospital and
     * department. verifyTitle and verifyportrait, declared at the end, belong to the same person
     * but are left out of equals, hashCode and toString, unlike these.
     */
    @ApiModelProperty("审核药师")
    private String verifier;

    @ApiModelProperty("审核药师工号")
    private String verifierCode;

    @ApiModelProperty("审核药师电话")
    private String verifierPhone;

    @ApiModelProperty("审核药师所属医院")
    private String verifierOrganName;

    @ApiModelProperty("审核药师所属科室")
    private String verifierDeptName;

    /**
     * verifyStatus is text, while auditStatus further down is an Integer with no description.
     * Neither is derived from the other, so a change to one does not appear in the other.
     */
    @ApiModelProperty("审核状态")
    private String verifyStatus;

    @ApiModelProperty("审核备注")
    private String verifyReason;

    /**
     * verifyReason and rejectReason are kept apart, one a general audit remark and one the
     * rejection reason. A rejected prescription can therefore carry both, and a passed one may
     * still have a remark.
     */
    @ApiModelProperty("审核不通过原因")
    private String rejectReason;

    @ApiModelProperty("审核时间")
    private Long verifyTime;

    @ApiModelProperty("签收时间")
    private Long receiptTime;

    /**
     * dealSeq, orderSeq, bankTradeNo, orderId and mainOrderId are all order or payment references
     * held as text. The class treats each as opaque and only compares them exactly.
     */
    @ApiModelProperty("交易单号")
    private String dealSeq;

    @ApiModelProperty("订单编号")
    private String orderSeq;

    /**
     * orderStatus and orderStatusMsg travel together but are set by separate setters. A caller
     * that updates the code without the message leaves consumers of the text reading the old
     * state.
     */
    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    @ApiModelProperty("订单状态信息")
    private String orderStatusMsg;

    @ApiModelProperty("支付时间")
    private Long payTime;

    @ApiModelProperty("支付方式")
    private String payMethod;

    /**
     * Starts as BigDecimal.ZERO rather than null, so an unpaid or never-filled result reports zero
     * and arithmetic on getPayAmount() works without a null check, until a setter stores null.
     * BigDecimal.equals also compares scale, so ZERO here against a stored 0.00 makes two results
     * unequal.
     */
    @ApiModelProperty("支付金额")
    private BigDecimal payAmount = BigDecimal.ZERO;

    @ApiModelProperty("支付流水号")
    private String bankTradeNo;

    @ApiModelProperty("订单类型信息")
    private String orderTypeMsg;

    @ApiModelProperty("订单时间")
    private Long drugOrderTime;

    /**
     * expireTime and expireTimeFortyEightHours are two separately stored deadlines. Their
     * annotations mention 72 and 48 hours, but no code here computes either from drugOrderTime or
     * createTime, so each holds only what the filler put in.
     */
    @ApiModelProperty("失效时间72小时")
    private Long expireTime;

    @ApiModelProperty("失效时间")
    private Long expireTimeFortyEightHours;

    /**
     * drugKind is an Integer count of drug kinds, and drugKindSpec further down is a text
     * description. Neither is derived from the size of drugDetailData, so all three can disagree
     * when filled from different sources.
     */
    @ApiModelProperty("药品种类数量")
    private Integer drugKind;

    /**
     * Also defaults to BigDecimal.ZERO, so a result without drugs still reports a zero total.
     * otherAmount right below has no default and starts null, so price.add(otherAmount) on a fresh
     * object throws NullPointerException.
     */
    @ApiModelProperty("药品总价")
    private BigDecimal price = BigDecimal.ZERO;

    @ApiModelProperty("其他金额（仅限管理端使用）")
    private BigDecimal otherAmount;

    /**
     * mainSourceType uses 0 and 1 while prescriptionSource uses 1 and 2, per their annotations, so
     * the value 1 means different things in the two fields. Code reading them must not share
     * constants between them.
     */
    @ApiModelProperty("医嘱来源 0 线上 1 线下 ")
    private Integer mainSourceType;

    @ApiModelProperty("处方来源 1.his 2app")
    private Integer prescriptionSource;

    /**
     * Holds a whole DrugstoreEntity by reference. equals and hashCode here delegate to that
     * entity's own equals and hashCode, so comparing two results also compares their pharmacies in
     * whatever way that class defines.
     */
    @ApiModelProperty("药房信息")
    private DrugstoreEntity drugstore;

    /**
     * Both drug lists are compared with List.equals, which needs the same size and equal elements
     * in the same order, so the same drugs in a different order make two results unequal. What
     * counts as an equal element is defined by DrugRemarkData and DrugDetailData.
     */
    @ApiModelProperty("调配备注信息")
    private List<DrugRemarkData> drugRemarkData;

    @ApiModelProperty("药品信息")
    private List<DrugDetailData> drugDetailData;

    /**
     * askFee and distributionFee are described as the fees for pickup orders and for delivery
     * orders. Both can be set at once and nothing here picks one by orderType, so readers must
     * choose.
     */
    @ApiModelProperty("自取订单费用信息")
    private AskFeeData askFee;

    @ApiModelProperty("配送订单费用信息")
    private DistributionFeeData distributionFee;

    /**
     * presType holds codes 1 to 3 from its annotation, and presTypeMsg carries the matching text.
     * They are set separately, so updating the code without the text leaves them out of step.
     */
    @ApiModelProperty("处方类型 【1-西药 2-中成药 3-中药】")
    private Integer presType;

    @ApiModelProperty("处方类型信息 【西药 中成药 中药】")
    private String presTypeMsg;

    /**
     * Described as the dose of decoction pieces. As an Integer it can be null, so unboxing it in
     * arithmetic without a check throws NullPointerException.
     */
    @ApiModelProperty("饮片剂量")
    private Integer drugAmount;

    @ApiModelProperty("用药方法")
    private Integer useMethod;

    @ApiModelProperty("煎煮法")
    private String decoction;

    /**
     * Per its annotation this id comes from the online consultation, so it refers to a different
     * order from orderSeq and dealSeq even though all three are Strings.
     */
    @ApiModelProperty("在线问诊orderId")
    private String orderId;

    /**
     * Invoice title and number are plain text compared exactly; nothing here checks the tax
     * number's form.
     */
    @ApiModelProperty("发票抬头")
    private String invoiceTitle;

    @ApiModelProperty("发票税号")
    private String invoiceNum;

    /**
     * Unlike most fields this one has no ApiModelProperty annotation, so the generated API model
     * lists it without a description. It still takes part in equals, hashCode and toString like
     * its annotated neighbours.
     */
    private Integer auditStatus;

    @ApiModelProperty("服务编码")
    private String servCode;

    @ApiModelProperty("服务名称")
    private String servCodeName;

    @ApiModelProperty("logo")
    private String logo;

    /**
     * Declared without private, so classes in the same package can read and replace the list
     * directly, bypassing the accessors. equals still reads it through getOutList, so a subclass
     * overriding that getter changes what is compared.
     */
    @ApiModelProperty("复诊记录")
    List<OutLineListResDTO> outList;

    @ApiModelProperty("药品种类描述")
    private String drugKindSpec;

    /**
     * The logistics payment group stores time, method, method text, amount and trade number all as
     * Strings. The amount therefore compares as text and the time has no fixed format here, while
     * logisticsOrderPayMethod further down keeps an Integer code for the same payment.
     */
    @ApiModelProperty("物流支付时间")
    private String logisticsPayTime;

    @ApiModelProperty("物流支付方式")
    private String logisticsPayMethod;

    @ApiModelProperty("物流支付方式中文")
    private String logisticsPayMethodDesc;

    @ApiModelProperty("物流金额")
    private String logisticsPayAmount;

    @ApiModelProperty("物流支付三方流水号")
    private String logisticsBankTradeNo;

    @ApiModelProperty("物流名称")
    private String logisticsName;

    @ApiModelProperty("物流运单号")
    private String logisticsMainNo;

    @ApiModelProperty("物流业务业务单号")
    private String logisticsOrderSeq;

    /**
     * deliveryName and deliveryPhone name the courier on the logistics record, while distributor
     * and distributorPhone, declared later, hold another delivery person. They are not linked, so
     * a reader must know which ones the producer filled.
     */
    @ApiModelProperty("派送人")
    private String deliveryName;

    @ApiModelProperty("派送电话")
    private String deliveryPhone;

    @ApiModelProperty("物流信息")
    private String logisticsInfo;

    /**
     * The logistics order id is a Long, while every other order reference in this class is a
     * String, so it cannot be compared with those without conversion.
     */
    @ApiModelProperty("物流订单Id")
    private Long logisticsOrderId;

    @ApiModelProperty("收货地址")
    private String logisticsDestAddress;

    @ApiModelProperty("配送说明")
    private String logisticsRemark;

    @ApiModelProperty("收货人")
    private String destName;

    @ApiModelProperty("收货人电话")
    private String destPhone;

    /**
     * Despite the is prefix it is an Integer: 1 means within the distance and 2 means outside, per
     * its annotation, and null or any other value means neither. A test such as isFlag == 1
     * unboxes the value and throws NullPointerException when it is null.
     */
    @ApiModelProperty("是否在10公里以内:1是2否")
    private Integer isFlag;

    @ApiModelProperty("物流更新时间")
    private String acceptTotalTime;

    /**
     * No annotation and no description. It is one more textual order reference, distinct from
     * orderId and orderSeq, and it takes part in equality like them.
     */
    private String mainOrderId;

    /**
     * The prescription date is text, while createTime holds a Long. They are filled independently
     * and may use different forms.
     */
    @ApiModelProperty("开处方日期")
    private String recipeDate;

    /**
     * Codes 1, 2 and 3 per its annotation. The display text lives in logisticsPayMethodDesc and
     * the raw text in logisticsPayMethod, so three fields describe one choice and can drift apart.
     */
    @ApiModelProperty("物流支付方式 1为寄付，2为到付，3为0元")
    private Integer logisticsOrderPayMethod;

    /**
     * Status of the logistics order, separate from orderStatus. It is an Integer whose values are
     * not listed here, so this class cannot translate it.
     */
    @ApiModelProperty("物流订单状态")
    private Integer logisticsOrderStatus;

    /**
     * Another fee stored as a String, so, like cmAmountPrice, it compares as text and must be
     * parsed before it is added to the BigDecimal totals.
     */
    @ApiModelProperty("医保设备操作服务费")
    private String medicalDeviceFee;

    @ApiModelProperty("医保患者 配送方式 1-普通配送 2-同城急送")
    private Integer distributionType;

    /**
     * Identifies the pharmacy that ships, which may differ from storeId. srcName, srcPhone and
     * srcAddress right below describe the sender and are not looked up from this id here.
     */
    @ApiModelProperty("发货药房id")
    private String deliveryStoreId;

    @ApiModelProperty("寄件人姓名")
    private String srcName;

    @ApiModelProperty("寄件人电话")
    private String srcPhone;

    @ApiModelProperty("寄件人地址")
    private String srcAddress;

    /**
     * Opening hours held as one free-text String. Nothing here parses them, so deciding whether
     * the store is open is left to the reader.
     */
    @ApiModelProperty("营业时间")
    private String businessTime;

    /**
     * This annotation and the next three set both name and value, while the others give only the
     * description. The name attribute fixes the property name shown in the API model, which here
     * matches the field name anyway.
     */
    @ApiModelProperty(name = "sendType", value = "发货类型【1-手动 2-自动】")
    private Integer sendType;

    @ApiModelProperty(name = "distributor", value = "配送员")
    private String distributor;

    @ApiModelProperty(name = "distributorPhone", value = "联系电话")
    private String distributorPhone;

    /**
     * A primitive boolean, so it defaults to false and can never be null, and an unset flag cannot
     * be told from an explicit false. Its getter is isInjectionDrugFlag, and equals compares it
     * with != instead of equals.
     */
    @ApiModelProperty(name = "injectionDrugFlag", value = "新特药注射药标识")
    private boolean injectionDrugFlag;

    /**
     * Per its annotation, null means the medication check found the prescription reasonable, so
     * null carries meaning rather than marking an absent value. equals treats two nulls as equal,
     * so two reasonable results match on this field.
     */
    @ApiModelProperty("上海美中嘉和合理用药审核结果 合理返回null")
    private AuditResultResVo auditResultResVo;

    /**
     * commenter, opinion and commentInfo record a separate comment step on the prescription,
     * distinct from the verifier fields, and each is set on its own.
     */
    @ApiModelProperty("点评人")
    private String commenter;

    /**
     * An Integer where 0 is unreasonable, 1 reasonable and 2 not yet commented, per its
     * annotation. null is a fourth state that nothing here maps, and commentInfo holds the text
     * for the unreasonable case.
     */
    @ApiModelProperty("点评结论,0不合理,1合理,2未点评")
    private Integer opinion;

    @ApiModelProperty("不合理意见")
    private String commentInfo;

    /**
     * A general remark, distinct from presRemark, patientRemark and logisticsRemark; all four are
     * independent Strings.
     */
    @ApiModelProperty("备注")
    private String remark;

    /**
     * feeType has no annotation and no description. It is plain text that only travels through the
     * object and takes part in equality.
     */
    private String feeType;

    /**
     * storeCode is yet another pharmacy reference, held as text like storeId but separate from it,
     * with no annotation describing it.
     */
    private String storeCode;
    /**
     * A String holding "0" or "1" per its annotation rather than a boolean, so its getter is
     * getIsYbCirculation and the property name keeps the is prefix. Comparing it with a number or
     * boolean, as in "1".equals(1), never matches.
     */
    @ApiModelProperty("0院内处方，1流转处方")
    private String isYbCirculation;

    /**
     * 合理用药警示级别
     */
    @ApiModelProperty("合理用药警示级别")
    private String warningLevelTJ;

    /**
     * 合理用药警示显示
     */
    @ApiModelProperty("合理用药警示显示")
    private String warningShowTJ;

    /**
     * 合理用药审核人
     */
    @ApiModelProperty("合理用药审核人")
    private String warningShowUserNameTJ;

    /**
     * 开方医生职称
     */
    @ApiModelProperty("开方医生职称")
    private String presDoctorTitle;

    /**
     * 审核药师职称
     */
    @ApiModelProperty("审核药师职称")
    private String verifyTitle;

    /**
     * 审核药师头像
     */
    @ApiModelProperty("审核药师头像")
    private String verifyportrait;

    /**
     * 退款原因
     */
    @ApiModelProperty("退款原因")
    private String refundReason;

    public String getAppCode() {
        return appCode;
    }

    public String getMainId() {
        return mainId;
    }

    public String getPresCode() {
        return presCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getPatientNoType() {
        return patientNoType;
    }

    public String getPatientCredNo() {
        return patientCredNo;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getPresDoctorAvatar() {
        return presDoctorAvatar;
    }

    public String getPresDoctorId() {
        return presDoctorId;
    }

    public String getPresDoctorCode() {
        return presDoctorCode;
    }

    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPresDoctorPhone() {
        return presDoctorPhone;
    }

    public String getPresOrgan() {
        return presOrgan;
    }

    public String getPresOrganName() {
        return presOrganName;
    }

    public Integer getOrganId() {
        return organId;
    }

    public String getPresDeptCode() {
        return presDeptCode;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    public String getStdFirstDeptName() {
        return stdFirstDeptName;
    }

    public String getStdSecondDeptName() {
        return stdSecondDeptName;
    }

    public String getDoctorDeptName() {
        return doctorDeptName;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getExpressFlag() {
        return expressFlag;
    }

    public String getHisRecipeNo() {
        return hisRecipeNo;
    }

    public String getFetchMedicalCode() {
        return fetchMedicalCode;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the stored value, not the current time. Reading it later gives the same value unless
     * setNowTime was called in between.
     */
    public Long getNowTime() {
        return nowTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getMainStatus() {
        return mainStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getPatientRemark() {
        return patientRemark;
    }

    public String getComplementDrug() {
        return complementDrug;
    }

    public Integer getHospitalDeptId() {
        return hospitalDeptId;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getPresRemark() {
        return presRemark;
    }

    public String getDiagId() {
        return diagId;
    }

    public String getIcdCode() {
        return icdCode;
    }

    public String getIcdName() {
        return icdName;
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public String getMedicalOpinion() {
        return medicalOpinion;
    }

    public String getAdmissionId() {
        return admissionId;
    }

    public String getMedicalRecordNo() {
        return medicalRecordNo;
    }

    public String getCreatFlag() {
        return creatFlag;
    }

    public String getCmAmountPrice() {
        return cmAmountPrice;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getCourierCompany() {
        return courierCompany;
    }

    public String getCourierNum() {
        return courierNum;
    }

    public String getSender() {
        return sender;
    }

    public String getVerifier() {
        return verifier;
    }

    public String getVerifierCode() {
        return verifierCode;
    }

    public String getVerifierPhone() {
        return verifierPhone;
    }

    public String getVerifierOrganName() {
        return verifierOrganName;
    }

    public String getVerifierDeptName() {
        return verifierDeptName;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public String getVerifyReason() {
        return verifyReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public Long getVerifyTime() {
        return verifyTime;
    }

    public Long getReceiptTime() {
        return receiptTime;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusMsg() {
        return orderStatusMsg;
    }

    public Long getPayTime() {
        return payTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * Returns BigDecimal.ZERO until setPayAmount stores something else, and null if a caller
     * stored null. BigDecimal is immutable, so callers cannot change the amount through the
     * returned value.
     */
    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public String getBankTradeNo() {
        return bankTradeNo;
    }

    public String getOrderTypeMsg() {
        return orderTypeMsg;
    }

    public Long getDrugOrderTime() {
        return drugOrderTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public Long getExpireTimeFortyEightHours() {
        return expireTimeFortyEightHours;
    }

    public Integer getDrugKind() {
        return drugKind;
    }

    /**
     * Behaves like getPayAmount: a zero total on a fresh object, and null only after
     * setPrice(null).
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Unlike getPrice and getPayAmount, this returns null on a fresh object because otherAmount
     * has no default.
     */
    public BigDecimal getOtherAmount() {
        return otherAmount;
    }

    public Integer getMainSourceType() {
        return mainSourceType;
    }

    public Integer getPrescriptionSource() {
        return prescriptionSource;
    }

    /**
     * Returns the entity held here, not a copy, so changes a caller makes to it show up in this
     * result and in its equals and hashCode.
     */
    public DrugstoreEntity getDrugstore() {
        return drugstore;
    }

    /**
     * Returns the stored list itself. Adding to or removing from it changes this object, and if
     * the object sits in a hash-based collection its hash code shifts too.
     */
    public List<DrugRemarkData> getDrugRemarkData() {
        return drugRemarkData;
    }

    /**
     * Shares the list the same way as getDrugRemarkData, and returns null when the setter was
     * never called, so iterate only after a null check.
     */
    public List<DrugDetailData> getDrugDetailData() {
        return drugDetailData;
    }

    public AskFeeData getAskFee() {
        return askFee;
    }

    public DistributionFeeData getDistributionFee() {
        return distributionFee;
    }

    public Integer getPresType() {
        return presType;
    }

    public String getPresTypeMsg() {
        return presTypeMsg;
    }

    public Integer getDrugAmount() {
        return drugAmount;
    }

    public Integer getUseMethod() {
        return useMethod;
    }

    public String getDecoction() {
        return decoction;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public String getServCode() {
        return servCode;
    }

    public String getServCodeName() {
        return servCodeName;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the same list that package code can also reach through the field directly, so
     * changes made either way are visible here.
     */
    public List<OutLineListResDTO> getOutList() {
        return outList;
    }

    public String getDrugKindSpec() {
        return drugKindSpec;
    }

    public String getLogisticsPayTime() {
        return logisticsPayTime;
    }

    public String getLogisticsPayMethod() {
        return logisticsPayMethod;
    }

    public String getLogisticsPayMethodDesc() {
        return logisticsPayMethodDesc;
    }

    public String getLogisticsPayAmount() {
        return logisticsPayAmount;
    }

    public String getLogisticsBankTradeNo() {
        return logisticsBankTradeNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsMainNo() {
        return logisticsMainNo;
    }

    public String getLogisticsOrderSeq() {
        return logisticsOrderSeq;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public Long getLogisticsOrderId() {
        return logisticsOrderId;
    }

    public String getLogisticsDestAddress() {
        return logisticsDestAddress;
    }

    public String getLogisticsRemark() {
        return logisticsRemark;
    }

    public String getDestName() {
        return destName;
    }

    public String getDestPhone() {
        return destPhone;
    }

    /**
     * Returns the boxed Integer, so a caller comparing it with == against a number unboxes it and
     * throws NullPointerException when nothing was set.
     */
    public Integer getIsFlag() {
        return isFlag;
    }

    public String getAcceptTotalTime() {
        return acceptTotalTime;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getRecipeDate() {
        return recipeDate;
    }

    public Integer getLogisticsOrderPayMethod() {
        return logisticsOrderPayMethod;
    }

    public Integer getLogisticsOrderStatus() {
        return logisticsOrderStatus;
    }

    public String getMedicalDeviceFee() {
        return medicalDeviceFee;
    }

    public Integer getDistributionType() {
        return distributionType;
    }

    public String getDeliveryStoreId() {
        return deliveryStoreId;
    }

    public String getSrcName() {
        return srcName;
    }

    public String getSrcPhone() {
        return srcPhone;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public Integer getSendType() {
        return sendType;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getDistributorPhone() {
        return distributorPhone;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, which makes the bean property
     * injectionDrugFlag. It returns false when never set.
     */
    public boolean isInjectionDrugFlag() {
        return injectionDrugFlag;
    }

    public AuditResultResVo getAuditResultResVo() {
        return auditResultResVo;
    }

    public String getCommenter() {
        return commenter;
    }

    public Integer getOpinion() {
        return opinion;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public String getRemark() {
        return remark;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    /**
     * Because the field is a String, the bean property read here is isYbCirculation with the
     * prefix kept, unlike isInjectionDrugFlag, where the prefix belongs only to the accessor.
     */
    public String getIsYbCirculation() {
        return isYbCirculation;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPatientNoType(String patientNoType) {
        this.patientNoType = patientNoType;
    }

    public void setPatientCredNo(String patientCredNo) {
        this.patientCredNo = patientCredNo;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setPresDoctorAvatar(String presDoctorAvatar) {
        this.presDoctorAvatar = presDoctorAvatar;
    }

    public void setPresDoctorId(String presDoctorId) {
        this.presDoctorId = presDoctorId;
    }

    public void setPresDoctorCode(String presDoctorCode) {
        this.presDoctorCode = presDoctorCode;
    }

    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPresDoctorPhone(String presDoctorPhone) {
        this.presDoctorPhone = presDoctorPhone;
    }

    public void setPresOrgan(String presOrgan) {
        this.presOrgan = presOrgan;
    }

    public void setPresOrganName(String presOrganName) {
        this.presOrganName = presOrganName;
    }

    public void setOrganId(Integer organId) {
        this.organId = organId;
    }

    public void setPresDeptCode(String presDeptCode) {
        this.presDeptCode = presDeptCode;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setStdFirstDeptName(String stdFirstDeptName) {
        this.stdFirstDeptName = stdFirstDeptName;
    }

    public void setStdSecondDeptName(String stdSecondDeptName) {
        this.stdSecondDeptName = stdSecondDeptName;
    }

    public void setDoctorDeptName(String doctorDeptName) {
        this.doctorDeptName = doctorDeptName;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setExpressFlag(Integer expressFlag) {
        this.expressFlag = expressFlag;
    }

    public void setHisRecipeNo(String hisRecipeNo) {
        this.hisRecipeNo = hisRecipeNo;
    }

    public void setFetchMedicalCode(String fetchMedicalCode) {
        this.fetchMedicalCode = fetchMedicalCode;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * The only way nowTime changes. equals includes it, so stamping two otherwise identical
     * results at different times makes them unequal.
     */
    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setMainStatus(String mainStatus) {
        this.mainStatus = mainStatus;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setPatientRemark(String patientRemark) {
        this.patientRemark = patientRemark;
    }

    public void setComplementDrug(String complementDrug) {
        this.complementDrug = complementDrug;
    }

    public void setHospitalDeptId(Integer hospitalDeptId) {
        this.hospitalDeptId = hospitalDeptId;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPresRemark(String presRemark) {
        this.presRemark = presRemark;
    }

    public void setDiagId(String diagId) {
        this.diagId = diagId;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }

    public void setMedicalOpinion(String medicalOpinion) {
        this.medicalOpinion = medicalOpinion;
    }

    public void setAdmissionId(String admissionId) {
        this.admissionId = admissionId;
    }

    public void setMedicalRecordNo(String medicalRecordNo) {
        this.medicalRecordNo = medicalRecordNo;
    }

    public void setCreatFlag(String creatFlag) {
        this.creatFlag = creatFlag;
    }

    public void setCmAmountPrice(String cmAmountPrice) {
        this.cmAmountPrice = cmAmountPrice;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setCourierCompany(String courierCompany) {
        this.courierCompany = courierCompany;
    }

    public void setCourierNum(String courierNum) {
        this.courierNum = courierNum;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public void setVerifierCode(String verifierCode) {
        this.verifierCode = verifierCode;
    }

    public void setVerifierPhone(String verifierPhone) {
        this.verifierPhone = verifierPhone;
    }

    public void setVerifierOrganName(String verifierOrganName) {
        this.verifierOrganName = verifierOrganName;
    }

    public void setVerifierDeptName(String verifierDeptName) {
        this.verifierDeptName = verifierDeptName;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVerifyReason(String verifyReason) {
        this.verifyReason = verifyReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setVerifyTime(Long verifyTime) {
        this.verifyTime = verifyTime;
    }

    public void setReceiptTime(Long receiptTime) {
        this.receiptTime = receiptTime;
    }

    public void setDealSeq(String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusMsg(String orderStatusMsg) {
        this.orderStatusMsg = orderStatusMsg;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Replaces the ZERO default outright, and passing null makes getPayAmount return null. The
     * value is stored without rounding or scale change, so 5 and 5.00 stay distinct for equals.
     */
    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setBankTradeNo(String bankTradeNo) {
        this.bankTradeNo = bankTradeNo;
    }

    public void setOrderTypeMsg(String orderTypeMsg) {
        this.orderTypeMsg = orderTypeMsg;
    }

    public void setDrugOrderTime(Long drugOrderTime) {
        this.drugOrderTime = drugOrderTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpireTimeFortyEightHours(Long expireTimeFortyEightHours) {
        this.expireTimeFortyEightHours = expireTimeFortyEightHours;
    }

    public void setDrugKind(Integer drugKind) {
        this.drugKind = drugKind;
    }

    /**
     * Works like setPayAmount: no rounding, scale kept, and null accepted and stored in place of
     * the zero default.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setOtherAmount(BigDecimal otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setMainSourceType(Integer mainSourceType) {
        this.mainSourceType = mainSourceType;
    }

    public void setPrescriptionSource(Integer prescriptionSource) {
        this.prescriptionSource = prescriptionSource;
    }

    /**
     * Keeps the caller's entity by reference, so later edits the caller makes to it are visible
     * through this object.
     */
    public void setDrugstore(DrugstoreEntity drugstore) {
        this.drugstore = drugstore;
    }

    /**
     * Stores the list reference as given, including null or an unmodifiable list. Nothing copies
     * it, so the caller and this object share one list.
     */
    public void setDrugRemarkData(List<DrugRemarkData> drugRemarkData) {
        this.drugRemarkData = drugRemarkData;
    }

    /**
     * Shares the given list just as setDrugRemarkData does; an empty list and null stay distinct
     * for equals.
     */
    public void setDrugDetailData(List<DrugDetailData> drugDetailData) {
        this.drugDetailData = drugDetailData;
    }

    public void setAskFee(AskFeeData askFee) {
        this.askFee = askFee;
    }

    public void setDistributionFee(DistributionFeeData distributionFee) {
        this.distributionFee = distributionFee;
    }

    public void setPresType(Integer presType) {
        this.presType = presType;
    }

    public void setPresTypeMsg(String presTypeMsg) {
        this.presTypeMsg = presTypeMsg;
    }

    public void setDrugAmount(Integer drugAmount) {
        this.drugAmount = drugAmount;
    }

    public void setUseMethod(Integer useMethod) {
        this.useMethod = useMethod;
    }

    public void setDecoction(String decoction) {
        this.decoction = decoction;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setServCode(String servCode) {
        this.servCode = servCode;
    }

    public void setServCodeName(String servCodeName) {
        this.servCodeName = servCodeName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Stores the reference given. Because the field is package-visible, code in this package can
     * get the same effect by assigning outList directly.
     */
    public void setOutList(List<OutLineListResDTO> outList) {
        this.outList = outList;
    }

    public void setDrugKindSpec(String drugKindSpec) {
        this.drugKindSpec = drugKindSpec;
    }

    public void setLogisticsPayTime(String logisticsPayTime) {
        this.logisticsPayTime = logisticsPayTime;
    }

    public void setLogisticsPayMethod(String logisticsPayMethod) {
        this.logisticsPayMethod = logisticsPayMethod;
    }

    public void setLogisticsPayMethodDesc(String logisticsPayMethodDesc) {
        this.logisticsPayMethodDesc = logisticsPayMethodDesc;
    }

    public void setLogisticsPayAmount(String logisticsPayAmount) {
        this.logisticsPayAmount = logisticsPayAmount;
    }

    public void setLogisticsBankTradeNo(String logisticsBankTradeNo) {
        this.logisticsBankTradeNo = logisticsBankTradeNo;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsMainNo(String logisticsMainNo) {
        this.logisticsMainNo = logisticsMainNo;
    }

    public void setLogisticsOrderSeq(String logisticsOrderSeq) {
        this.logisticsOrderSeq = logisticsOrderSeq;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setLogisticsOrderId(Long logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
    }

    public void setLogisticsDestAddress(String logisticsDestAddress) {
        this.logisticsDestAddress = logisticsDestAddress;
    }

    public void setLogisticsRemark(String logisticsRemark) {
        this.logisticsRemark = logisticsRemark;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setDestPhone(String destPhone) {
        this.destPhone = destPhone;
    }

    /**
     * Accepts any Integer, including null and values other than 1 and 2; nothing here restricts it
     * to the annotated range.
     */
    public void setIsFlag(Integer isFlag) {
        this.isFlag = isFlag;
    }

    public void setAcceptTotalTime(String acceptTotalTime) {
        this.acceptTotalTime = acceptTotalTime;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setRecipeDate(String recipeDate) {
        this.recipeDate = recipeDate;
    }

    public void setLogisticsOrderPayMethod(Integer logisticsOrderPayMethod) {
        this.logisticsOrderPayMethod = logisticsOrderPayMethod;
    }

    public void setLogisticsOrderStatus(Integer logisticsOrderStatus) {
        this.logisticsOrderStatus = logisticsOrderStatus;
    }

    public void setMedicalDeviceFee(String medicalDeviceFee) {
        this.medicalDeviceFee = medicalDeviceFee;
    }

    public void setDistributionType(Integer distributionType) {
        this.distributionType = distributionType;
    }

    public void setDeliveryStoreId(String deliveryStoreId) {
        this.deliveryStoreId = deliveryStoreId;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setSrcPhone(String srcPhone) {
        this.srcPhone = srcPhone;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public void setDistributorPhone(String distributorPhone) {
        this.distributorPhone = distributorPhone;
    }

    /**
     * The only way to set the flag to true. Since the primitive cannot hold null, passing false is
     * the same as never calling this.
     */
    public void setInjectionDrugFlag(boolean injectionDrugFlag) {
        this.injectionDrugFlag = injectionDrugFlag;
    }

    /**
     * Passing null records the reasonable outcome described in the field's annotation, so clearing
     * this field is not a neutral act.
     */
    public void setAuditResultResVo(AuditResultResVo auditResultResVo) {
        this.auditResultResVo = auditResultResVo;
    }

    public void setCommenter(String commenter) {
        this.commenter = commenter;
    }

    /**
     * Any Integer is accepted, and values outside 0 to 2 are stored as they are.
     */
    public void setOpinion(Integer opinion) {
        this.opinion = opinion;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setIsYbCirculation(String isYbCirculation) {
        this.isYbCirculation = isYbCirculation;
    }

    /**
     * Compares every field that toString prints, one pair at a time through the getters, and
     * returns false at the first pair that differs. The seven fields declared last are never read,
     * so two results that differ only in warning, title, portrait or refund text compare equal.
     */
    @Override
    public boolean equals(Object o) {
        // The same-reference shortcut makes reflexivity immediate and avoids reading every field
        // when an object is compared with itself.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here instead of throwing. It
        // also admits subclass instances, whose acceptance is then settled by canEqual.
        if (!(o instanceof PresDetailResultDTO)) return false;
        final PresDetailResultDTO other = (PresDetailResultDTO) o;
        // Asks the other object whether it accepts this one. With the base canEqual this passes
        // for any PresDetailResultDTO, but a subclass that overrides canEqual to demand its own
        // type makes base.equals(sub) false, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter changes what equals compares for that field.
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        // Every reference field uses this null-safe pattern: two nulls count as equal, null
        // against a value counts as different, and otherwise the field's own equals decides. For
        // example, appCode null on both sides passes, while null against "A" returns false.
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$presCode = this.getPresCode();
        final Object other$presCode = other.getPresCode();
        if (this$presCode == null ? other$presCode != null : !this$presCode.equals(other$presCode)) return false;
        final Object this$patientId = this.getPatientId();
        final Object other$patientId = other.getPatientId();
        if (this$patientId == null ? other$patientId != null : !this$patientId.equals(other$patientId)) return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$patientNo = this.getPatientNo();
        final Object other$patientNo = other.getPatientNo();
        if (this$patientNo == null ? other$patientNo != null : !this$patientNo.equals(other$patientNo)) return false;
        final Object this$patientNoType = this.getPatientNoType();
        final Object other$patientNoType = other.getPatientNoType();
        if (this$patientNoType == null ? other$patientNoType != null : !this$patientNoType.equals(other$patientNoType))
            return false;
        final Object this$patientCredNo = this.getPatientCredNo();
        final Object other$patientCredNo = other.getPatientCredNo();
        if (this$patientCredNo == null ? other$patientCredNo != null : !this$patientCredNo.equals(other$patientCredNo))
            return false;
        final Object this$patientAge = this.getPatientAge();
        final Object other$patientAge = other.getPatientAge();
        if (this$patientAge == null ? other$patientAge != null : !this$patientAge.equals(other$patientAge))
            return false;
        final Object this$patientGender = this.getPatientGender();
        final Object other$patientGender = other.getPatientGender();
        if (this$patientGender == null ? other$patientGender != null : !this$patientGender.equals(other$patientGender))
            return false;
        final Object this$patientPhone = this.getPatientPhone();
        final Object other$patientPhone = other.getPatientPhone();
        if (this$patientPhone == null ? other$patientPhone != null : !this$patientPhone.equals(other$patientPhone))
            return false;
        final Object this$presDoctorAvatar = this.getPresDoctorAvatar();
        final Object other$presDoctorAvatar = other.getPresDoctorAvatar();
        if (this$presDoctorAvatar == null ? other$presDoctorAvatar != null : !this$presDoctorAvatar.equals(other$presDoctorAvatar))
            return false;
        final Object this$presDoctorId = this.getPresDoctorId();
        final Object other$presDoctorId = other.getPresDoctorId();
        if (this$presDoctorId == null ? other$presDoctorId != null : !this$presDoctorId.equals(other$presDoctorId))
            return false;
        final Object this$presDoctorCode = this.getPresDoctorCode();
        final Object other$presDoctorCode = other.getPresDoctorCode();
        if (this$presDoctorCode == null ? other$presDoctorCode != null : !this$presDoctorCode.equals(other$presDoctorCode))
            return false;
        final Object this$presDoctorName = this.getPresDoctorName();
        final Object other$presDoctorName = other.getPresDoctorName();
        if (this$presDoctorName == null ? other$presDoctorName != null : !this$presDoctorName.equals(other$presDoctorName))
            return false;
        final Object this$presDoctorPhone = this.getPresDoctorPhone();
        final Object other$presDoctorPhone = other.getPresDoctorPhone();
        if (this$presDoctorPhone == null ? other$presDoctorPhone != null : !this$presDoctorPhone.equals(other$presDoctorPhone))
            return false;
        final Object this$presOrgan = this.getPresOrgan();
        final Object other$presOrgan = other.getPresOrgan();
        if (this$presOrgan == null ? other$presOrgan != null : !this$presOrgan.equals(other$presOrgan)) return false;
        final Object this$presOrganName = this.getPresOrganName();
        final Object other$presOrganName = other.getPresOrganName();
        if (this$presOrganName == null ? other$presOrganName != null : !this$presOrganName.equals(other$presOrganName))
            return false;
        final Object this$organId = this.getOrganId();
        final Object other$organId = other.getOrganId();
        if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
        final Object this$presDeptCode = this.getPresDeptCode();
        final Object other$presDeptCode = other.getPresDeptCode();
        if (this$presDeptCode == null ? other$presDeptCode != null : !this$presDeptCode.equals(other$presDeptCode))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$stdFirstDeptName = this.getStdFirstDeptName();
        final Object other$stdFirstDeptName = other.getStdFirstDeptName();
        if (this$stdFirstDeptName == null ? other$stdFirstDeptName != null : !this$stdFirstDeptName.equals(other$stdFirstDeptName))
            return false;
        final Object this$stdSecondDeptName = this.getStdSecondDeptName();
        final Object other$stdSecondDeptName = other.getStdSecondDeptName();
        if (this$stdSecondDeptName == null ? other$stdSecondDeptName != null : !this$stdSecondDeptName.equals(other$stdSecondDeptName))
            return false;
        final Object this$doctorDeptName = this.getDoctorDeptName();
        final Object other$doctorDeptName = other.getDoctorDeptName();
        if (this$doctorDeptName == null ? other$doctorDeptName != null : !this$doctorDeptName.equals(other$doctorDeptName))
            return false;
        final Object this$itemStatus = this.getItemStatus();
        final Object other$itemStatus = other.getItemStatus();
        if (this$itemStatus == null ? other$itemStatus != null : !this$itemStatus.equals(other$itemStatus))
            return false;
        final Object this$orderType = this.getOrderType();
        final Object other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
        final Object this$expressFlag = this.getExpressFlag();
        final Object other$expressFlag = other.getExpressFlag();
        if (this$expressFlag == null ? other$expressFlag != null : !this$expressFlag.equals(other$expressFlag))
            return false;
        final Object this$hisRecipeNo = this.getHisRecipeNo();
        final Object other$hisRecipeNo = other.getHisRecipeNo();
        if (this$hisRecipeNo == null ? other$hisRecipeNo != null : !this$hisRecipeNo.equals(other$hisRecipeNo))
            return false;
        final Object this$fetchMedicalCode = this.getFetchMedicalCode();
        final Object other$fetchMedicalCode = other.getFetchMedicalCode();
        if (this$fetchMedicalCode == null ? other$fetchMedicalCode != null : !this$fetchMedicalCode.equals(other$fetchMedicalCode))
            return false;
        final Object this$paymentType = this.getPaymentType();
        final Object other$paymentType = other.getPaymentType();
        if (this$paymentType == null ? other$paymentType != null : !this$paymentType.equals(other$paymentType))
            return false;
        // Long values compare by value here, so two results stamped with different nowTime values
        // differ even when every business field matches.
        final Object this$nowTime = this.getNowTime();
        final Object other$nowTime = other.getNowTime();
        if (this$nowTime == null ? other$nowTime != null : !this$nowTime.equals(other$nowTime)) return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        final Object this$mainStatus = this.getMainStatus();
        final Object other$mainStatus = other.getMainStatus();
        if (this$mainStatus == null ? other$mainStatus != null : !this$mainStatus.equals(other$mainStatus))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$patientRemark = this.getPatientRemark();
        final Object other$patientRemark = other.getPatientRemark();
        if (this$patientRemark == null ? other$patientRemark != null : !this$patientRemark.equals(other$patientRemark))
            return false;
        final Object this$complementDrug = this.getComplementDrug();
        final Object other$complementDrug = other.getComplementDrug();
        if (this$complementDrug == null ? other$complementDrug != null : !this$complementDrug.equals(other$complementDrug))
            return false;
        final Object this$hospitalDeptId = this.getHospitalDeptId();
        final Object other$hospitalDeptId = other.getHospitalDeptId();
        if (this$hospitalDeptId == null ? other$hospitalDeptId != null : !this$hospitalDeptId.equals(other$hospitalDeptId))
            return false;
        final Object this$htmlUrl = this.getHtmlUrl();
        final Object other$htmlUrl = other.getHtmlUrl();
        if (this$htmlUrl == null ? other$htmlUrl != null : !this$htmlUrl.equals(other$htmlUrl)) return false;
        final Object this$ossUrl = this.getOssUrl();
        final Object other$ossUrl = other.getOssUrl();
        if (this$ossUrl == null ? other$ossUrl != null : !this$ossUrl.equals(other$ossUrl)) return false;
        final Object this$presRemark = this.getPresRemark();
        final Object other$presRemark = other.getPresRemark();
        if (this$presRemark == null ? other$presRemark != null : !this$presRemark.equals(other$presRemark))
            return false;
        final Object this$diagId = this.getDiagId();
        final Object other$diagId = other.getDiagId();
        if (this$diagId == null ? other$diagId != null : !this$diagId.equals(other$diagId)) return false;
        final Object this$icdCode = this.getIcdCode();
        final Object other$icdCode = other.getIcdCode();
        if (this$icdCode == null ? other$icdCode != null : !this$icdCode.equals(other$icdCode)) return false;
        final Object this$icdName = this.getIcdName();
        final Object other$icdName = other.getIcdName();
        if (this$icdName == null ? other$icdName != null : !this$icdName.equals(other$icdName)) return false;
        final Object this$diseaseDescription = this.getDiseaseDescription();
        final Object other$diseaseDescription = other.getDiseaseDescription();
        if (this$diseaseDescription == null ? other$diseaseDescription != null : !this$diseaseDescription.equals(other$diseaseDescription))
            return false;
        final Object this$medicalOpinion = this.getMedicalOpinion();
        final Object other$medicalOpinion = other.getMedicalOpinion();
        if (this$medicalOpinion == null ? other$medicalOpinion != null : !this$medicalOpinion.equals(other$medicalOpinion))
            return false;
        final Object this$admissionId = this.getAdmissionId();
        final Object other$admissionId = other.getAdmissionId();
        if (this$admissionId == null ? other$admissionId != null : !this$admissionId.equals(other$admissionId))
            return false;
        final Object this$medicalRecordNo = this.getMedicalRecordNo();
        final Object other$medicalRecordNo = other.getMedicalRecordNo();
        if (this$medicalRecordNo == null ? other$medicalRecordNo != null : !this$medicalRecordNo.equals(other$medicalRecordNo))
            return false;
        final Object this$creatFlag = this.getCreatFlag();
        final Object other$creatFlag = other.getCreatFlag();
        if (this$creatFlag == null ? other$creatFlag != null : !this$creatFlag.equals(other$creatFlag)) return false;
        final Object this$cmAmountPrice = this.getCmAmountPrice();
        final Object other$cmAmountPrice = other.getCmAmountPrice();
        if (this$cmAmountPrice == null ? other$cmAmountPrice != null : !this$cmAmountPrice.equals(other$cmAmountPrice))
            return false;
        final Object this$receiver = this.getReceiver();
        final Object other$receiver = other.getReceiver();
        if (this$receiver == null ? other$receiver != null : !this$receiver.equals(other$receiver)) return false;
        final Object this$telephone = this.getTelephone();
        final Object other$telephone = other.getTelephone();
        if (this$telephone == null ? other$telephone != null : !this$telephone.equals(other$telephone)) return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$areaInfo = this.getAreaInfo();
        final Object other$areaInfo = other.getAreaInfo();
        if (this$areaInfo == null ? other$areaInfo != null : !this$areaInfo.equals(other$areaInfo)) return false;
        final Object this$detailAddress = this.getDetailAddress();
        final Object other$detailAddress = other.getDetailAddress();
        if (this$detailAddress == null ? other$detailAddress != null : !this$detailAddress.equals(other$detailAddress))
            return false;
        final Object this$sendTime = this.getSendTime();
        final Object other$sendTime = other.getSendTime();
        if (this$sendTime == null ? other$sendTime != null : !this$sendTime.equals(other$sendTime)) return false;
        final Object this$courierCompany = this.getCourierCompany();
        final Object other$courierCompany = other.getCourierCompany();
        if (this$courierCompany == null ? other$courierCompany != null : !this$courierCompany.equals(other$courierCompany))
            return false;
        final Object this$courierNum = this.getCourierNum();
        final Object other$courierNum = other.getCourierNum();
        if (this$courierNum == null ? other$courierNum != null : !this$courierNum.equals(other$courierNum))
            return false;
        final Object this$sender = this.getSender();
        final Object other$sender = other.getSender();
        if (this$sender == null ? other$sender != null : !this$sender.equals(other$sender)) return false;
        final Object this$verifier = this.getVerifier();
        final Object other$verifier = other.getVerifier();
        if (this$verifier == null ? other$verifier != null : !this$verifier.equals(other$verifier)) return false;
        final Object this$verifierCode = this.getVerifierCode();
        final Object other$verifierCode = other.getVerifierCode();
        if (this$verifierCode == null ? other$verifierCode != null : !this$verifierCode.equals(other$verifierCode))
            return false;
        final Object this$verifierPhone = this.getVerifierPhone();
        final Object other$verifierPhone = other.getVerifierPhone();
        if (this$verifierPhone == null ? other$verifierPhone != null : !this$verifierPhone.equals(other$verifierPhone))
            return false;
        final Object this$verifierOrganName = this.getVerifierOrganName();
        final Object other$verifierOrganName = other.getVerifierOrganName();
        if (this$verifierOrganName == null ? other$verifierOrganName != null : !this$verifierOrganName.equals(other$verifierOrganName))
            return false;
        final Object this$verifierDeptName = this.getVerifierDeptName();
        final Object other$verifierDeptName = other.getVerifierDeptName();
        if (this$verifierDeptName == null ? other$verifierDeptName != null : !this$verifierDeptName.equals(other$verifierDeptName))
            return false;
        final Object this$verifyStatus = this.getVerifyStatus();
        final Object other$verifyStatus = other.getVerifyStatus();
        if (this$verifyStatus == null ? other$verifyStatus != null : !this$verifyStatus.equals(other$verifyStatus))
            return false;
        final Object this$verifyReason = this.getVerifyReason();
        final Object other$verifyReason = other.getVerifyReason();
        if (this$verifyReason == null ? other$verifyReason != null : !this$verifyReason.equals(other$verifyReason))
            return false;
        final Object this$rejectReason = this.getRejectReason();
        final Object other$rejectReason = other.getRejectReason();
        if (this$rejectReason == null ? other$rejectReason != null : !this$rejectReason.equals(other$rejectReason))
            return false;
        final Object this$verifyTime = this.getVerifyTime();
        final Object other$verifyTime = other.getVerifyTime();
        if (this$verifyTime == null ? other$verifyTime != null : !this$verifyTime.equals(other$verifyTime))
            return false;
        final Object this$receiptTime = this.getReceiptTime();
        final Object other$receiptTime = other.getReceiptTime();
        if (this$receiptTime == null ? other$receiptTime != null : !this$receiptTime.equals(other$receiptTime))
            return false;
        final Object this$dealSeq = this.getDealSeq();
        final Object other$dealSeq = other.getDealSeq();
        if (this$dealSeq == null ? other$dealSeq != null : !this$dealSeq.equals(other$dealSeq)) return false;
        final Object this$orderSeq = this.getOrderSeq();
        final Object other$orderSeq = other.getOrderSeq();
        if (this$orderSeq == null ? other$orderSeq != null : !this$orderSeq.equals(other$orderSeq)) return false;
        final Object this$orderStatus = this.getOrderStatus();
        final Object other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null ? other$orderStatus != null : !this$orderStatus.equals(other$orderStatus))
            return false;
        final Object this$orderStatusMsg = this.getOrderStatusMsg();
        final Object other$orderStatusMsg = other.getOrderStatusMsg();
        if (this$orderStatusMsg == null ? other$orderStatusMsg != null : !this$orderStatusMsg.equals(other$orderStatusMsg))
            return false;
        final Object this$payTime = this.getPayTime();
        final Object other$payTime = other.getPayTime();
        if (this$payTime == null ? other$payTime != null : !this$payTime.equals(other$payTime)) return false;
        final Object this$payMethod = this.getPayMethod();
        final Object other$payMethod = other.getPayMethod();
        if (this$payMethod == null ? other$payMethod != null : !this$payMethod.equals(other$payMethod)) return false;
        // BigDecimal.equals also checks scale, so 1.0 against 1.00 returns false even though
        // compareTo would call them equal. Amounts produced by different arithmetic paths can
        // therefore make two results differ here.
        final Object this$payAmount = this.getPayAmount();
        final Object other$payAmount = other.getPayAmount();
        if (this$payAmount == null ? other$payAmount != null : !this$payAmount.equals(other$payAmount)) return false;
        final Object this$bankTradeNo = this.getBankTradeNo();
        final Object other$bankTradeNo = other.getBankTradeNo();
        if (this$bankTradeNo == null ? other$bankTradeNo != null : !this$bankTradeNo.equals(other$bankTradeNo))
            return false;
        final Object this$orderTypeMsg = this.getOrderTypeMsg();
        final Object other$orderTypeMsg = other.getOrderTypeMsg();
        if (this$orderTypeMsg == null ? other$orderTypeMsg != null : !this$orderTypeMsg.equals(other$orderTypeMsg))
            return false;
        final Object this$drugOrderTime = this.getDrugOrderTime();
        final Object other$drugOrderTime = other.getDrugOrderTime();
        if (this$drugOrderTime == null ? other$drugOrderTime != null : !this$drugOrderTime.equals(other$drugOrderTime))
            return false;
        final Object this$expireTime = this.getExpireTime();
        final Object other$expireTime = other.getExpireTime();
        if (this$expireTime == null ? other$expireTime != null : !this$expireTime.equals(other$expireTime))
            return false;
        final Object this$expireTimeFortyEightHours = this.getExpireTimeFortyEightHours();
        final Object other$expireTimeFortyEightHours = other.getExpireTimeFortyEightHours();
        if (this$expireTimeFortyEightHours == null ? other$expireTimeFortyEightHours != null : !this$expireTimeFortyEightHours.equals(other$expireTimeFortyEightHours))
            return false;
        final Object this$drugKind = this.getDrugKind();
        final Object other$drugKind = other.getDrugKind();
        if (this$drugKind == null ? other$drugKind != null : !this$drugKind.equals(other$drugKind)) return false;
        // The same scale rule as payAmount applies: the default BigDecimal.ZERO and an explicitly
        // set new BigDecimal("0.00") make two results unequal.
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$otherAmount = this.getOtherAmount();
        final Object other$otherAmount = other.getOtherAmount();
        if (this$otherAmount == null ? other$otherAmount != null : !this$otherAmount.equals(other$otherAmount))
            return false;
        final Object this$mainSourceType = this.getMainSourceType();
        final Object other$mainSourceType = other.getMainSourceType();
        if (this$mainSourceType == null ? other$mainSourceType != null : !this$mainSourceType.equals(other$mainSourceType))
            return false;
        final Object this$prescriptionSource = this.getPrescriptionSource();
        final Object other$prescriptionSource = other.getPrescriptionSource();
        if (this$prescriptionSource == null ? other$prescriptionSource != null : !this$prescriptionSource.equals(other$prescriptionSource))
            return false;
        // Delegates to DrugstoreEntity.equals, so the outcome for this field depends entirely on
        // how that class defines equality.
        final Object this$drugstore = this.getDrugstore();
        final Object other$drugstore = other.getDrugstore();
        if (this$drugstore == null ? other$drugstore != null : !this$drugstore.equals(other$drugstore)) return false;
        // List.equals needs equal size and pairwise equal elements in order. A null list and an
        // empty list are different here, so leaving the field unset is not the same as setting an
        // empty list.
        final Object this$drugRemarkData = this.getDrugRemarkData();
        final Object other$drugRemarkData = other.getDrugRemarkData();
        if (this$drugRemarkData == null ? other$drugRemarkData != null : !this$drugRemarkData.equals(other$drugRemarkData))
            return false;
        final Object this$drugDetailData = this.getDrugDetailData();
        final Object other$drugDetailData = other.getDrugDetailData();
        if (this$drugDetailData == null ? other$drugDetailData != null : !this$drugDetailData.equals(other$drugDetailData))
            return false;
        final Object this$askFee = this.getAskFee();
        final Object other$askFee = other.getAskFee();
        if (this$askFee == null ? other$askFee != null : !this$askFee.equals(other$askFee)) return false;
        final Object this$distributionFee = this.getDistributionFee();
        final Object other$distributionFee = other.getDistributionFee();
        if (this$distributionFee == null ? other$distributionFee != null : !this$distributionFee.equals(other$distributionFee))
            return false;
        final Object this$presType = this.getPresType();
        final Object other$presType = other.getPresType();
        if (this$presType == null ? other$presType != null : !this$presType.equals(other$presType)) return false;
        final Object this$presTypeMsg = this.getPresTypeMsg();
        final Object other$presTypeMsg = other.getPresTypeMsg();
        if (this$presTypeMsg == null ? other$presTypeMsg != null : !this$presTypeMsg.equals(other$presTypeMsg))
            return false;
        final Object this$drugAmount = this.getDrugAmount();
        final Object other$drugAmount = other.getDrugAmount();
        if (this$drugAmount == null ? other$drugAmount != null : !this$drugAmount.equals(other$drugAmount))
            return false;
        final Object this$useMethod = this.getUseMethod();
        final Object other$useMethod = other.getUseMethod();
        if (this$useMethod == null ? other$useMethod != null : !this$useMethod.equals(other$useMethod)) return false;
        final Object this$decoction = this.getDecoction();
        final Object other$decoction = other.getDecoction();
        if (this$decoction == null ? other$decoction != null : !this$decoction.equals(other$decoction)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$invoiceTitle = this.getInvoiceTitle();
        final Object other$invoiceTitle = other.getInvoiceTitle();
        if (this$invoiceTitle == null ? other$invoiceTitle != null : !this$invoiceTitle.equals(other$invoiceTitle))
            return false;
        final Object this$invoiceNum = this.getInvoiceNum();
        final Object other$invoiceNum = other.getInvoiceNum();
        if (this$invoiceNum == null ? other$invoiceNum != null : !this$invoiceNum.equals(other$invoiceNum))
            return false;
        final Object this$auditStatus = this.getAuditStatus();
        final Object other$auditStatus = other.getAuditStatus();
        if (this$auditStatus == null ? other$auditStatus != null : !this$auditStatus.equals(other$auditStatus))
            return false;
        final Object this$servCode = this.getServCode();
        final Object other$servCode = other.getServCode();
        if (this$servCode == null ? other$servCode != null : !this$servCode.equals(other$servCode)) return false;
        final Object this$servCodeName = this.getServCodeName();
        final Object other$servCodeName = other.getServCodeName();
        if (this$servCodeName == null ? other$servCodeName != null : !this$servCodeName.equals(other$servCodeName))
            return false;
        final Object this$logo = this.getLogo();
        final Object other$logo = other.getLogo();
        if (this$logo == null ? other$logo != null : !this$logo.equals(other$logo)) return false;
        // The same list rule as for the drug lists applies: order matters, and null differs from
        // empty.
        final Object this$outList = this.getOutList();
        final Object other$outList = other.getOutList();
        if (this$outList == null ? other$outList != null : !this$outList.equals(other$outList)) return false;
        final Object this$drugKindSpec = this.getDrugKindSpec();
        final Object other$drugKindSpec = other.getDrugKindSpec();
        if (this$drugKindSpec == null ? other$drugKindSpec != null : !this$drugKindSpec.equals(other$drugKindSpec))
            return false;
        final Object this$logisticsPayTime = this.getLogisticsPayTime();
        final Object other$logisticsPayTime = other.getLogisticsPayTime();
        if (this$logisticsPayTime == null ? other$logisticsPayTime != null : !this$logisticsPayTime.equals(other$logisticsPayTime))
            return false;
        final Object this$logisticsPayMethod = this.getLogisticsPayMethod();
        final Object other$logisticsPayMethod = other.getLogisticsPayMethod();
        if (this$logisticsPayMethod == null ? other$logisticsPayMethod != null : !this$logisticsPayMethod.equals(other$logisticsPayMethod))
            return false;
        final Object this$logisticsPayMethodDesc = this.getLogisticsPayMethodDesc();
        final Object other$logisticsPayMethodDesc = other.getLogisticsPayMethodDesc();
        if (this$logisticsPayMethodDesc == null ? other$logisticsPayMethodDesc != null : !this$logisticsPayMethodDesc.equals(other$logisticsPayMethodDesc))
            return false;
        final Object this$logisticsPayAmount = this.getLogisticsPayAmount();
        final Object other$logisticsPayAmount = other.getLogisticsPayAmount();
        if (this$logisticsPayAmount == null ? other$logisticsPayAmount != null : !this$logisticsPayAmount.equals(other$logisticsPayAmount))
            return false;
        final Object this$logisticsBankTradeNo = this.getLogisticsBankTradeNo();
        final Object other$logisticsBankTradeNo = other.getLogisticsBankTradeNo();
        if (this$logisticsBankTradeNo == null ? other$logisticsBankTradeNo != null : !this$logisticsBankTradeNo.equals(other$logisticsBankTradeNo))
            return false;
        final Object this$logisticsName = this.getLogisticsName();
        final Object other$logisticsName = other.getLogisticsName();
        if (this$logisticsName == null ? other$logisticsName != null : !this$logisticsName.equals(other$logisticsName))
            return false;
        final Object this$logisticsMainNo = this.getLogisticsMainNo();
        final Object other$logisticsMainNo = other.getLogisticsMainNo();
        if (this$logisticsMainNo == null ? other$logisticsMainNo != null : !this$logisticsMainNo.equals(other$logisticsMainNo))
            return false;
        final Object this$logisticsOrderSeq = this.getLogisticsOrderSeq();
        final Object other$logisticsOrderSeq = other.getLogisticsOrderSeq();
        if (this$logisticsOrderSeq == null ? other$logisticsOrderSeq != null : !this$logisticsOrderSeq.equals(other$logisticsOrderSeq))
            return false;
        final Object this$deliveryName = this.getDeliveryName();
        final Object other$deliveryName = other.getDeliveryName();
        if (this$deliveryName == null ? other$deliveryName != null : !this$deliveryName.equals(other$deliveryName))
            return false;
        final Object this$deliveryPhone = this.getDeliveryPhone();
        final Object other$deliveryPhone = other.getDeliveryPhone();
        if (this$deliveryPhone == null ? other$deliveryPhone != null : !this$deliveryPhone.equals(other$deliveryPhone))
            return false;
        final Object this$logisticsInfo = this.getLogisticsInfo();
        final Object other$logisticsInfo = other.getLogisticsInfo();
        if (this$logisticsInfo == null ? other$logisticsInfo != null : !this$logisticsInfo.equals(other$logisticsInfo))
            return false;
        final Object this$logisticsOrderId = this.getLogisticsOrderId();
        final Object other$logisticsOrderId = other.getLogisticsOrderId();
        if (this$logisticsOrderId == null ? other$logisticsOrderId != null : !this$logisticsOrderId.equals(other$logisticsOrderId))
            return false;
        final Object this$logisticsDestAddress = this.getLogisticsDestAddress();
        final Object other$logisticsDestAddress = other.getLogisticsDestAddress();
        if (this$logisticsDestAddress == null ? other$logisticsDestAddress != null : !this$logisticsDestAddress.equals(other$logisticsDestAddress))
            return false;
        final Object this$logisticsRemark = this.getLogisticsRemark();
        final Object other$logisticsRemark = other.getLogisticsRemark();
        if (this$logisticsRemark == null ? other$logisticsRemark != null : !this$logisticsRemark.equals(other$logisticsRemark))
            return false;
        final Object this$destName = this.getDestName();
        final Object other$destName = other.getDestName();
        if (this$destName == null ? other$destName != null : !this$destName.equals(other$destName)) return false;
        final Object this$destPhone = this.getDestPhone();
        final Object other$destPhone = other.getDestPhone();
        if (this$destPhone == null ? other$destPhone != null : !this$destPhone.equals(other$destPhone)) return false;
        final Object this$isFlag = this.getIsFlag();
        final Object other$isFlag = other.getIsFlag();
        if (this$isFlag == null ? other$isFlag != null : !this$isFlag.equals(other$isFlag)) return false;
        final Object this$acceptTotalTime = this.getAcceptTotalTime();
        final Object other$acceptTotalTime = other.getAcceptTotalTime();
        if (this$acceptTotalTime == null ? other$acceptTotalTime != null : !this$acceptTotalTime.equals(other$acceptTotalTime))
            return false;
        final Object this$mainOrderId = this.getMainOrderId();
        final Object other$mainOrderId = other.getMainOrderId();
        if (this$mainOrderId == null ? other$mainOrderId != null : !this$mainOrderId.equals(other$mainOrderId))
            return false;
        final Object this$recipeDate = this.getRecipeDate();
        final Object other$recipeDate = other.getRecipeDate();
        if (this$recipeDate == null ? other$recipeDate != null : !this$recipeDate.equals(other$recipeDate))
            return false;
        final Object this$logisticsOrderPayMethod = this.getLogisticsOrderPayMethod();
        final Object other$logisticsOrderPayMethod = other.getLogisticsOrderPayMethod();
        if (this$logisticsOrderPayMethod == null ? other$logisticsOrderPayMethod != null : !this$logisticsOrderPayMethod.equals(other$logisticsOrderPayMethod))
            return false;
        final Object this$logisticsOrderStatus = this.getLogisticsOrderStatus();
        final Object other$logisticsOrderStatus = other.getLogisticsOrderStatus();
        if (this$logisticsOrderStatus == null ? other$logisticsOrderStatus != null : !this$logisticsOrderStatus.equals(other$logisticsOrderStatus))
            return false;
        final Object this$medicalDeviceFee = this.getMedicalDeviceFee();
        final Object other$medicalDeviceFee = other.getMedicalDeviceFee();
        if (this$medicalDeviceFee == null ? other$medicalDeviceFee != null : !this$medicalDeviceFee.equals(other$medicalDeviceFee))
            return false;
        final Object this$distributionType = this.getDistributionType();
        final Object other$distributionType = other.getDistributionType();
        if (this$distributionType == null ? other$distributionType != null : !this$distributionType.equals(other$distributionType))
            return false;
        final Object this$deliveryStoreId = this.getDeliveryStoreId();
        final Object other$deliveryStoreId = other.getDeliveryStoreId();
        if (this$deliveryStoreId == null ? other$deliveryStoreId != null : !this$deliveryStoreId.equals(other$deliveryStoreId))
            return false;
        final Object this$srcName = this.getSrcName();
        final Object other$srcName = other.getSrcName();
        if (this$srcName == null ? other$srcName != null : !this$srcName.equals(other$srcName)) return false;
        final Object this$srcPhone = this.getSrcPhone();
        final Object other$srcPhone = other.getSrcPhone();
        if (this$srcPhone == null ? other$srcPhone != null : !this$srcPhone.equals(other$srcPhone)) return false;
        final Object this$srcAddress = this.getSrcAddress();
        final Object other$srcAddress = other.getSrcAddress();
        if (this$srcAddress == null ? other$srcAddress != null : !this$srcAddress.equals(other$srcAddress))
            return false;
        final Object this$businessTime = this.getBusinessTime();
        final Object other$businessTime = other.getBusinessTime();
        if (this$businessTime == null ? other$businessTime != null : !this$businessTime.equals(other$businessTime))
            return false;
        final Object this$sendType = this.getSendType();
        final Object other$sendType = other.getSendType();
        if (this$sendType == null ? other$sendType != null : !this$sendType.equals(other$sendType)) return false;
        final Object this$distributor = this.getDistributor();
        final Object other$distributor = other.getDistributor();
        if (this$distributor == null ? other$distributor != null : !this$distributor.equals(other$distributor))
            return false;
        final Object this$distributorPhone = this.getDistributorPhone();
        final Object other$distributorPhone = other.getDistributorPhone();
        if (this$distributorPhone == null ? other$distributorPhone != null : !this$distributorPhone.equals(other$distributorPhone))
            return false;
        // The primitive flag is compared directly with != because it cannot be null, so no
        // null-safe branch is needed.
        if (this.isInjectionDrugFlag() != other.isInjectionDrugFlag()) return false;
        final Object this$auditResultResVo = this.getAuditResultResVo();
        final Object other$auditResultResVo = other.getAuditResultResVo();
        // Two null audit results match, which per the field's annotation means both prescriptions
        // were judged reasonable; otherwise AuditResultResVo.equals decides.
        if (this$auditResultResVo == null ? other$auditResultResVo != null : !this$auditResultResVo.equals(other$auditResultResVo))
            return false;
        final Object this$commenter = this.getCommenter();
        final Object other$commenter = other.getCommenter();
        if (this$commenter == null ? other$commenter != null : !this$commenter.equals(other$commenter)) return false;
        final Object this$opinion = this.getOpinion();
        final Object other$opinion = other.getOpinion();
        if (this$opinion == null ? other$opinion != null : !this$opinion.equals(other$opinion)) return false;
        final Object this$commentInfo = this.getCommentInfo();
        final Object other$commentInfo = other.getCommentInfo();
        if (this$commentInfo == null ? other$commentInfo != null : !this$commentInfo.equals(other$commentInfo))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$feeType = this.getFeeType();
        final Object other$feeType = other.getFeeType();
        if (this$feeType == null ? other$feeType != null : !this$feeType.equals(other$feeType)) return false;
        final Object this$storeCode = this.getStoreCode();
        final Object other$storeCode = other.getStoreCode();
        if (this$storeCode == null ? other$storeCode != null : !this$storeCode.equals(other$storeCode)) return false;
        final Object this$isYbCirculation = this.getIsYbCirculation();
        final Object other$isYbCirculation = other.getIsYbCirculation();
        if (this$isYbCirculation == null ? other$isYbCirculation != null : !this$isYbCirculation.equals(other$isYbCirculation))
            return false;
        // Reached only after every listed pair matched. The trailing warning, title, portrait and
        // refund fields are not checked before this point.
        return true;
    }

    /**
     * Hook for subclasses. The base version accepts any PresDetailResultDTO, including subclass
     * instances, and overriding it together with equals is what keeps equality symmetric across
     * the hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PresDetailResultDTO;
    }

    /**
     * Walks the same fields in the same order as equals, so objects that equals calls equal get
     * the same hash. The seven trailing fields are skipped here too, which keeps the two methods
     * consistent.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 before adding the next field's hash, so
        // field order matters: swapping the values of two fields generally changes the result.
        final int PRIME = 59;
        // Worked start: with appCode null, the first step gives 1*59+43 = 102, and with mainId
        // also null, the second gives 102*59+43 = 6061.
        int result = 1;
        final Object $appCode = this.getAppCode();
        // 43 stands in for a null field, so null and a value whose own hash happens to be 43
        // contribute the same amount, and only equals tells them apart.
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $mainId = this.getMainId();
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $presCode = this.getPresCode();
        result = result * PRIME + ($presCode == null ? 43 : $presCode.hashCode());
        final Object $patientId = this.getPatientId();
        result = result * PRIME + ($patientId == null ? 43 : $patientId.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $patientNo = this.getPatientNo();
        result = result * PRIME + ($patientNo == null ? 43 : $patientNo.hashCode());
        final Object $patientNoType = this.getPatientNoType();
        result = result * PRIME + ($patientNoType == null ? 43 : $patientNoType.hashCode());
        final Object $patientCredNo = this.getPatientCredNo();
        result = result * PRIME + ($patientCredNo == null ? 43 : $patientCredNo.hashCode());
        final Object $patientAge = this.getPatientAge();
        result = result * PRIME + ($patientAge == null ? 43 : $patientAge.hashCode());
        final Object $patientGender = this.getPatientGender();
        result = result * PRIME + ($patientGender == null ? 43 : $patientGender.hashCode());
        final Object $patientPhone = this.getPatientPhone();
        result = result * PRIME + ($patientPhone == null ? 43 : $patientPhone.hashCode());
        final Object $presDoctorAvatar = this.getPresDoctorAvatar();
        result = result * PRIME + ($presDoctorAvatar == null ? 43 : $presDoctorAvatar.hashCode());
        final Object $presDoctorId = this.getPresDoctorId();
        result = result * PRIME + ($presDoctorId == null ? 43 : $presDoctorId.hashCode());
        final Object $presDoctorCode = this.getPresDoctorCode();
        result = result * PRIME + ($presDoctorCode == null ? 43 : $presDoctorCode.hashCode());
        final Object $presDoctorName = this.getPresDoctorName();
        result = result * PRIME + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
        final Object $presDoctorPhone = this.getPresDoctorPhone();
        result = result * PRIME + ($presDoctorPhone == null ? 43 : $presDoctorPhone.hashCode());
        final Object $presOrgan = this.getPresOrgan();
        result = result * PRIME + ($presOrgan == null ? 43 : $presOrgan.hashCode());
        final Object $presOrganName = this.getPresOrganName();
        result = result * PRIME + ($presOrganName == null ? 43 : $presOrganName.hashCode());
        final Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
        final Object $presDeptCode = this.getPresDeptCode();
        result = result * PRIME + ($presDeptCode == null ? 43 : $presDeptCode.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $stdFirstDeptName = this.getStdFirstDeptName();
        result = result * PRIME + ($stdFirstDeptName == null ? 43 : $stdFirstDeptName.hashCode());
        final Object $stdSecondDeptName = this.getStdSecondDeptName();
        result = result * PRIME + ($stdSecondDeptName == null ? 43 : $stdSecondDeptName.hashCode());
        final Object $doctorDeptName = this.getDoctorDeptName();
        result = result * PRIME + ($doctorDeptName == null ? 43 : $doctorDeptName.hashCode());
        final Object $itemStatus = this.getItemStatus();
        result = result * PRIME + ($itemStatus == null ? 43 : $itemStatus.hashCode());
        final Object $orderType = this.getOrderType();
        result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
        final Object $expressFlag = this.getExpressFlag();
        result = result * PRIME + ($expressFlag == null ? 43 : $expressFlag.hashCode());
        final Object $hisRecipeNo = this.getHisRecipeNo();
        result = result * PRIME + ($hisRecipeNo == null ? 43 : $hisRecipeNo.hashCode());
        final Object $fetchMedicalCode = this.getFetchMedicalCode();
        result = result * PRIME + ($fetchMedicalCode == null ? 43 : $fetchMedicalCode.hashCode());
        final Object $paymentType = this.getPaymentType();
        result = result * PRIME + ($paymentType == null ? 43 : $paymentType.hashCode());
        final Object $nowTime = this.getNowTime();
        result = result * PRIME + ($nowTime == null ? 43 : $nowTime.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        final Object $mainStatus = this.getMainStatus();
        result = result * PRIME + ($mainStatus == null ? 43 : $mainStatus.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $patientRemark = this.getPatientRemark();
        result = result * PRIME + ($patientRemark == null ? 43 : $patientRemark.hashCode());
        final Object $complementDrug = this.getComplementDrug();
        result = result * PRIME + ($complementDrug == null ? 43 : $complementDrug.hashCode());
        final Object $hospitalDeptId = this.getHospitalDeptId();
        result = result * PRIME + ($hospitalDeptId == null ? 43 : $hospitalDeptId.hashCode());
        final Object $htmlUrl = this.getHtmlUrl();
        result = result * PRIME + ($htmlUrl == null ? 43 : $htmlUrl.hashCode());
        final Object $ossUrl = this.getOssUrl();
        result = result * PRIME + ($ossUrl == null ? 43 : $ossUrl.hashCode());
        final Object $presRemark = this.getPresRemark();
        result = result * PRIME + ($presRemark == null ? 43 : $presRemark.hashCode());
        final Object $diagId = this.getDiagId();
        result = result * PRIME + ($diagId == null ? 43 : $diagId.hashCode());
        final Object $icdCode = this.getIcdCode();
        result = result * PRIME + ($icdCode == null ? 43 : $icdCode.hashCode());
        final Object $icdName = this.getIcdName();
        result = result * PRIME + ($icdName == null ? 43 : $icdName.hashCode());
        final Object $diseaseDescription = this.getDiseaseDescription();
        result = result * PRIME + ($diseaseDescription == null ? 43 : $diseaseDescription.hashCode());
        final Object $medicalOpinion = this.getMedicalOpinion();
        result = result * PRIME + ($medicalOpinion == null ? 43 : $medicalOpinion.hashCode());
        final Object $admissionId = this.getAdmissionId();
        result = result * PRIME + ($admissionId == null ? 43 : $admissionId.hashCode());
        final Object $medicalRecordNo = this.getMedicalRecordNo();
        result = result * PRIME + ($medicalRecordNo == null ? 43 : $medicalRecordNo.hashCode());
        final Object $creatFlag = this.getCreatFlag();
        result = result * PRIME + ($creatFlag == null ? 43 : $creatFlag.hashCode());
        final Object $cmAmountPrice = this.getCmAmountPrice();
        result = result * PRIME + ($cmAmountPrice == null ? 43 : $cmAmountPrice.hashCode());
        final Object $receiver = this.getReceiver();
        result = result * PRIME + ($receiver == null ? 43 : $receiver.hashCode());
        final Object $telephone = this.getTelephone();
        result = result * PRIME + ($telephone == null ? 43 : $telephone.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $areaInfo = this.getAreaInfo();
        result = result * PRIME + ($areaInfo == null ? 43 : $areaInfo.hashCode());
        final Object $detailAddress = this.getDetailAddress();
        result = result * PRIME + ($detailAddress == null ? 43 : $detailAddress.hashCode());
        final Object $sendTime = this.getSendTime();
        result = result * PRIME + ($sendTime == null ? 43 : $sendTime.hashCode());
        final Object $courierCompany = this.getCourierCompany();
        result = result * PRIME + ($courierCompany == null ? 43 : $courierCompany.hashCode());
        final Object $courierNum = this.getCourierNum();
        result = result * PRIME + ($courierNum == null ? 43 : $courierNum.hashCode());
        final Object $sender = this.getSender();
        result = result * PRIME + ($sender == null ? 43 : $sender.hashCode());
        final Object $verifier = this.getVerifier();
        result = result * PRIME + ($verifier == null ? 43 : $verifier.hashCode());
        final Object $verifierCode = this.getVerifierCode();
        result = result * PRIME + ($verifierCode == null ? 43 : $verifierCode.hashCode());
        final Object $verifierPhone = this.getVerifierPhone();
        result = result * PRIME + ($verifierPhone == null ? 43 : $verifierPhone.hashCode());
        final Object $verifierOrganName = this.getVerifierOrganName();
        result = result * PRIME + ($verifierOrganName == null ? 43 : $verifierOrganName.hashCode());
        final Object $verifierDeptName = this.getVerifierDeptName();
        result = result * PRIME + ($verifierDeptName == null ? 43 : $verifierDeptName.hashCode());
        final Object $verifyStatus = this.getVerifyStatus();
        result = result * PRIME + ($verifyStatus == null ? 43 : $verifyStatus.hashCode());
        final Object $verifyReason = this.getVerifyReason();
        result = result * PRIME + ($verifyReason == null ? 43 : $verifyReason.hashCode());
        final Object $rejectReason = this.getRejectReason();
        result = result * PRIME + ($rejectReason == null ? 43 : $rejectReason.hashCode());
        final Object $verifyTime = this.getVerifyTime();
        result = result * PRIME + ($verifyTime == null ? 43 : $verifyTime.hashCode());
        final Object $receiptTime = this.getReceiptTime();
        result = result * PRIME + ($receiptTime == null ? 43 : $receiptTime.hashCode());
        final Object $dealSeq = this.getDealSeq();
        result = result * PRIME + ($dealSeq == null ? 43 : $dealSeq.hashCode());
        final Object $orderSeq = this.getOrderSeq();
        result = result * PRIME + ($orderSeq == null ? 43 : $orderSeq.hashCode());
        final Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        final Object $orderStatusMsg = this.getOrderStatusMsg();
        result = result * PRIME + ($orderStatusMsg == null ? 43 : $orderStatusMsg.hashCode());
        final Object $payTime = this.getPayTime();
        result = result * PRIME + ($payTime == null ? 43 : $payTime.hashCode());
        final Object $payMethod = this.getPayMethod();
        result = result * PRIME + ($payMethod == null ? 43 : $payMethod.hashCode());
        final Object $payAmount = this.getPayAmount();
        // BigDecimal.hashCode also depends on scale, matching its equals, so 1.0 and 1.00 hash
        // differently just as they compare unequal.
        result = result * PRIME + ($payAmount == null ? 43 : $payAmount.hashCode());
        final Object $bankTradeNo = this.getBankTradeNo();
        result = result * PRIME + ($bankTradeNo == null ? 43 : $bankTradeNo.hashCode());
        final Object $orderTypeMsg = this.getOrderTypeMsg();
        result = result * PRIME + ($orderTypeMsg == null ? 43 : $orderTypeMsg.hashCode());
        final Object $drugOrderTime = this.getDrugOrderTime();
        result = result * PRIME + ($drugOrderTime == null ? 43 : $drugOrderTime.hashCode());
        final Object $expireTime = this.getExpireTime();
        result = result * PRIME + ($expireTime == null ? 43 : $expireTime.hashCode());
        final Object $expireTimeFortyEightHours = this.getExpireTimeFortyEightHours();
        result = result * PRIME + ($expireTimeFortyEightHours == null ? 43 : $expireTimeFortyEightHours.hashCode());
        final Object $drugKind = this.getDrugKind();
        result = result * PRIME + ($drugKind == null ? 43 : $drugKind.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $otherAmount = this.getOtherAmount();
        result = result * PRIME + ($otherAmount == null ? 43 : $otherAmount.hashCode());
        final Object $mainSourceType = this.getMainSourceType();
        result = result * PRIME + ($mainSourceType == null ? 43 : $mainSourceType.hashCode());
        final Object $prescriptionSource = this.getPrescriptionSource();
        result = result * PRIME + ($prescriptionSource == null ? 43 : $prescriptionSource.hashCode());
        final Object $drugstore = this.getDrugstore();
        result = result * PRIME + ($drugstore == null ? 43 : $drugstore.hashCode());
        final Object $drugRemarkData = this.getDrugRemarkData();
        // List.hashCode combines the elements in order, so reordering the drugs changes the hash,
        // in line with list equals.
        result = result * PRIME + ($drugRemarkData == null ? 43 : $drugRemarkData.hashCode());
        final Object $drugDetailData = this.getDrugDetailData();
        result = result * PRIME + ($drugDetailData == null ? 43 : $drugDetailData.hashCode());
        final Object $askFee = this.getAskFee();
        result = result * PRIME + ($askFee == null ? 43 : $askFee.hashCode());
        final Object $distributionFee = this.getDistributionFee();
        result = result * PRIME + ($distributionFee == null ? 43 : $distributionFee.hashCode());
        final Object $presType = this.getPresType();
        result = result * PRIME + ($presType == null ? 43 : $presType.hashCode());
        final Object $presTypeMsg = this.getPresTypeMsg();
        result = result * PRIME + ($presTypeMsg == null ? 43 : $presTypeMsg.hashCode());
        final Object $drugAmount = this.getDrugAmount();
        result = result * PRIME + ($drugAmount == null ? 43 : $drugAmount.hashCode());
        final Object $useMethod = this.getUseMethod();
        result = result * PRIME + ($useMethod == null ? 43 : $useMethod.hashCode());
        final Object $decoction = this.getDecoction();
        result = result * PRIME + ($decoction == null ? 43 : $decoction.hashCode());
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $invoiceTitle = this.getInvoiceTitle();
        result = result * PRIME + ($invoiceTitle == null ? 43 : $invoiceTitle.hashCode());
        final Object $invoiceNum = this.getInvoiceNum();
        result = result * PRIME + ($invoiceNum == null ? 43 : $invoiceNum.hashCode());
        final Object $auditStatus = this.getAuditStatus();
        result = result * PRIME + ($auditStatus == null ? 43 : $auditStatus.hashCode());
        final Object $servCode = this.getServCode();
        result = result * PRIME + ($servCode == null ? 43 : $servCode.hashCode());
        final Object $servCodeName = this.getServCodeName();
        result = result * PRIME + ($servCodeName == null ? 43 : $servCodeName.hashCode());
        final Object $logo = this.getLogo();
        result = result * PRIME + ($logo == null ? 43 : $logo.hashCode());
        final Object $outList = this.getOutList();
        result = result * PRIME + ($outList == null ? 43 : $outList.hashCode());
        final Object $drugKindSpec = this.getDrugKindSpec();
        result = result * PRIME + ($drugKindSpec == null ? 43 : $drugKindSpec.hashCode());
        final Object $logisticsPayTime = this.getLogisticsPayTime();
        result = result * PRIME + ($logisticsPayTime == null ? 43 : $logisticsPayTime.hashCode());
        final Object $logisticsPayMethod = this.getLogisticsPayMethod();
        result = result * PRIME + ($logisticsPayMethod == null ? 43 : $logisticsPayMethod.hashCode());
        final Object $logisticsPayMethodDesc = this.getLogisticsPayMethodDesc();
        result = result * PRIME + ($logisticsPayMethodDesc == null ? 43 : $logisticsPayMethodDesc.hashCode());
        final Object $logisticsPayAmount = this.getLogisticsPayAmount();
        result = result * PRIME + ($logisticsPayAmount == null ? 43 : $logisticsPayAmount.hashCode());
        final Object $logisticsBankTradeNo = this.getLogisticsBankTradeNo();
        result = result * PRIME + ($logisticsBankTradeNo == null ? 43 : $logisticsBankTradeNo.hashCode());
        final Object $logisticsName = this.getLogisticsName();
        result = result * PRIME + ($logisticsName == null ? 43 : $logisticsName.hashCode());
        final Object $logisticsMainNo = this.getLogisticsMainNo();
        result = result * PRIME + ($logisticsMainNo == null ? 43 : $logisticsMainNo.hashCode());
        final Object $logisticsOrderSeq = this.getLogisticsOrderSeq();
        result = result * PRIME + ($logisticsOrderSeq == null ? 43 : $logisticsOrderSeq.hashCode());
        final Object $deliveryName = this.getDeliveryName();
        result = result * PRIME + ($deliveryName == null ? 43 : $deliveryName.hashCode());
        final Object $deliveryPhone = this.getDeliveryPhone();
        result = result * PRIME + ($deliveryPhone == null ? 43 : $deliveryPhone.hashCode());
        final Object $logisticsInfo = this.getLogisticsInfo();
        result = result * PRIME + ($logisticsInfo == null ? 43 : $logisticsInfo.hashCode());
        final Object $logisticsOrderId = this.getLogisticsOrderId();
        result = result * PRIME + ($logisticsOrderId == null ? 43 : $logisticsOrderId.hashCode());
        final Object $logisticsDestAddress = this.getLogisticsDestAddress();
        result = result * PRIME + ($logisticsDestAddress == null ? 43 : $logisticsDestAddress.hashCode());
        final Object $logisticsRemark = this.getLogisticsRemark();
        result = result * PRIME + ($logisticsRemark == null ? 43 : $logisticsRemark.hashCode());
        final Object $destName = this.getDestName();
        result = result * PRIME + ($destName == null ? 43 : $destName.hashCode());
        final Object $destPhone = this.getDestPhone();
        result = result * PRIME + ($destPhone == null ? 43 : $destPhone.hashCode());
        final Object $isFlag = this.getIsFlag();
        result = result * PRIME + ($isFlag == null ? 43 : $isFlag.hashCode());
        final Object $acceptTotalTime = this.getAcceptTotalTime();
        result = result * PRIME + ($acceptTotalTime == null ? 43 : $acceptTotalTime.hashCode());
        final Object $mainOrderId = this.getMainOrderId();
        result = result * PRIME + ($mainOrderId == null ? 43 : $mainOrderId.hashCode());
        final Object $recipeDate = this.getRecipeDate();
        result = result * PRIME + ($recipeDate == null ? 43 : $recipeDate.hashCode());
        final Object $logisticsOrderPayMethod = this.getLogisticsOrderPayMethod();
        result = result * PRIME + ($logisticsOrderPayMethod == null ? 43 : $logisticsOrderPayMethod.hashCode());
        final Object $logisticsOrderStatus = this.getLogisticsOrderStatus();
        result = result * PRIME + ($logisticsOrderStatus == null ? 43 : $logisticsOrderStatus.hashCode());
        final Object $medicalDeviceFee = this.getMedicalDeviceFee();
        result = result * PRIME + ($medicalDeviceFee == null ? 43 : $medicalDeviceFee.hashCode());
        final Object $distributionType = this.getDistributionType();
        result = result * PRIME + ($distributionType == null ? 43 : $distributionType.hashCode());
        final Object $deliveryStoreId = this.getDeliveryStoreId();
        result = result * PRIME + ($deliveryStoreId == null ? 43 : $deliveryStoreId.hashCode());
        final Object $srcName = this.getSrcName();
        result = result * PRIME + ($srcName == null ? 43 : $srcName.hashCode());
        final Object $srcPhone = this.getSrcPhone();
        result = result * PRIME + ($srcPhone == null ? 43 : $srcPhone.hashCode());
        final Object $srcAddress = this.getSrcAddress();
        result = result * PRIME + ($srcAddress == null ? 43 : $srcAddress.hashCode());
        final Object $businessTime = this.getBusinessTime();
        result = result * PRIME + ($businessTime == null ? 43 : $businessTime.hashCode());
        final Object $sendType = this.getSendType();
        result = result * PRIME + ($sendType == null ? 43 : $sendType.hashCode());
        final Object $distributor = this.getDistributor();
        result = result * PRIME + ($distributor == null ? 43 : $distributor.hashCode());
        final Object $distributorPhone = this.getDistributorPhone();
        result = result * PRIME + ($distributorPhone == null ? 43 : $distributorPhone.hashCode());
        // The boolean adds 79 when true and 97 when false, because a primitive has no hashCode
        // call to make and cannot be null.
        result = result * PRIME + (this.isInjectionDrugFlag() ? 79 : 97);
        final Object $auditResultResVo = this.getAuditResultResVo();
        result = result * PRIME + ($auditResultResVo == null ? 43 : $auditResultResVo.hashCode());
        final Object $commenter = this.getCommenter();
        result = result * PRIME + ($commenter == null ? 43 : $commenter.hashCode());
        final Object $opinion = this.getOpinion();
        result = result * PRIME + ($opinion == null ? 43 : $opinion.hashCode());
        final Object $commentInfo = this.getCommentInfo();
        result = result * PRIME + ($commentInfo == null ? 43 : $commentInfo.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $feeType = this.getFeeType();
        result = result * PRIME + ($feeType == null ? 43 : $feeType.hashCode());
        final Object $storeCode = this.getStoreCode();
        result = result * PRIME + ($storeCode == null ? 43 : $storeCode.hashCode());
        final Object $isYbCirculation = this.getIsYbCirculation();
        result = result * PRIME + ($isYbCirculation == null ? 43 : $isYbCirculation.hashCode());
        // int arithmetic wraps on overflow without error, which is expected after this many
        // multiplications. The result depends on mutable fields, so changing any compared field
        // after the object is put in a HashSet or used as a HashMap key leaves it filed under the
        // old hash.
        return result;
    }

    /**
     * Builds one String of the form PresDetailResultDTO(field=value, ...) through the getters, in
     * the same order as equals. Null fields print as null, nested objects and lists print through
     * their own toString, and the seven trailing fields are left out. Identity number, phones and
     * addresses appear in full, so anything that writes this string also writes them.
     */
    public String toString() {
        return "PresDetailResultDTO(appCode=" + this.getAppCode() + ", mainId=" + this.getMainId() + ", presCode=" + this.getPresCode() + ", patientId=" + this.getPatientId() + ", patientName=" + this.getPatientName() + ", patientNo=" + this.getPatientNo() + ", patientNoType=" + this.getPatientNoType() + ", patientCredNo=" + this.getPatientCredNo() + ", patientAge=" + this.getPatientAge() + ", patientGender=" + this.getPatientGender() + ", patientPhone=" + this.getPatientPhone() + ", presDoctorAvatar=" + this.getPresDoctorAvatar() + ", presDoctorId=" + this.getPresDoctorId() + ", presDoctorCode=" + this.getPresDoctorCode() + ", presDoctorName=" + this.getPresDoctorName() + ", presDoctorPhone=" + this.getPresDoctorPhone() + ", presOrgan=" + this.getPresOrgan() + ", presOrganName=" + this.getPresOrganName() + ", organId=" + this.getOrganId() + ", presDeptCode=" + this.getPresDeptCode() + ", presDeptName=" + this.getPresDeptName() + ", stdFirstDeptName=" + this.getStdFirstDeptName() + ", stdSecondDeptName=" + this.getStdSecondDeptName() + ", doctorDeptName=" + this.getDoctorDeptName() + ", itemStatus=" + this.getItemStatus() + ", orderType=" + this.getOrderType() + ", expressFlag=" + this.getExpressFlag() + ", hisRecipeNo=" + this.getHisRecipeNo() + ", fetchMedicalCode=" + this.getFetchMedicalCode() + ", paymentType=" + this.getPaymentType() + ", nowTime=" + this.getNowTime() + ", storeId=" + this.getStoreId() + ", mainStatus=" + this.getMainStatus() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", patientRemark=" + this.getPatientRemark() + ", complementDrug=" + this.getComplementDrug() + ", hospitalDeptId=" + this.getHospitalDeptId() + ", htmlUrl=" + this.getHtmlUrl() + ", ossUrl=" + this.getOssUrl() + ", presRemark=" + this.getPresRemark() + ", diagId=" + this.getDiagId() + ", icdCode=" + this.getIcdCode() + ", icdName=" + this.getIcdName() + ", diseaseDescription=" + this.getDiseaseDescription() + ", medicalOpinion=" + this.getMedicalOpinion() + ", admissionId=" + this.getAdmissionId() + ", medicalRecordNo=" + this.getMedicalRecordNo() + ", creatFlag=" + this.getCreatFlag() + ", cmAmountPrice=" + this.getCmAmountPrice() + ", receiver=" + this.getReceiver() + ", telephone=" + this.getTelephone() + ", address=" + this.getAddress() + ", areaInfo=" + this.getAreaInfo() + ", detailAddress=" + this.getDetailAddress() + ", sendTime=" + this.getSendTime() + ", courierCompany=" + this.getCourierCompany() + ", courierNum=" + this.getCourierNum() + ", sender=" + this.getSender() + ", verifier=" + this.getVerifier() + ", verifierCode=" + this.getVerifierCode() + ", verifierPhone=" + this.getVerifierPhone() + ", verifierOrganName=" + this.getVerifierOrganName() + ", verifierDeptName=" + this.getVerifierDeptName() + ", verifyStatus=" + this.getVerifyStatus() + ", verifyReason=" + this.getVerifyReason() + ", rejectReason=" + this.getRejectReason() + ", verifyTime=" + this.getVerifyTime() + ", receiptTime=" + this.getReceiptTime() + ", dealSeq=" + this.getDealSeq() + ", orderSeq=" + this.getOrderSeq() + ", orderStatus=" + this.getOrderStatus() + ", orderStatusMsg=" + this.getOrderStatusMsg() + ", payTime=" + this.getPayTime() + ", payMethod=" + this.getPayMethod() + ", payAmount=" + this.getPayAmount() + ", bankTradeNo=" + this.getBankTradeNo() + ", orderTypeMsg=" + this.getOrderTypeMsg() + ", drugOrderTime=" + this.getDrugOrderTime() + ", expireTime=" + this.getExpireTime() + ", expireTimeFortyEightHours=" + this.getExpireTimeFortyEightHours() + ", drugKind=" + this.getDrugKind() + ", price=" + this.getPrice() + ", otherAmount=" + this.getOtherAmount() + ", mainSourceType=" + this.getMainSourceType() + ", prescriptionSource=" + this.getPrescriptionSource() + ", drugstore=" + this.getDrugstore() + ", drugRemarkData=" + this.getDrugRemarkData() + ", drugDetailData=" + this.getDrugDetailData() + ", askFee=" + this.getAskFee() + ", distributionFee=" + this.getDistributionFee() + ", presType=" + this.getPresType() + ", presTypeMsg=" + this.getPresTypeMsg() + ", drugAmount=" + this.getDrugAmount() + ", useMethod=" + this.getUseMethod() + ", decoction=" + this.getDecoction() + ", orderId=" + this.getOrderId() + ", invoiceTitle=" + this.getInvoiceTitle() + ", invoiceNum=" + this.getInvoiceNum() + ", auditStatus=" + this.getAuditStatus() + ", servCode=" + this.getServCode() + ", servCodeName=" + this.getServCodeName() + ", logo=" + this.getLogo() + ", outList=" + this.getOutList() + ", drugKindSpec=" + this.getDrugKindSpec() + ", logisticsPayTime=" + this.getLogisticsPayTime() + ", logisticsPayMethod=" + this.getLogisticsPayMethod() + ", logisticsPayMethodDesc=" + this.getLogisticsPayMethodDesc() + ", logisticsPayAmount=" + this.getLogisticsPayAmount() + ", logisticsBankTradeNo=" + this.getLogisticsBankTradeNo() + ", logisticsName=" + this.getLogisticsName() + ", logisticsMainNo=" + this.getLogisticsMainNo() + ", logisticsOrderSeq=" + this.getLogisticsOrderSeq() + ", deliveryName=" + this.getDeliveryName() + ", deliveryPhone=" + this.getDeliveryPhone() + ", logisticsInfo=" + this.getLogisticsInfo() + ", logisticsOrderId=" + this.getLogisticsOrderId() + ", logisticsDestAddress=" + this.getLogisticsDestAddress() + ", logisticsRemark=" + this.getLogisticsRemark() + ", destName=" + this.getDestName() + ", destPhone=" + this.getDestPhone() + ", isFlag=" + this.getIsFlag() + ", acceptTotalTime=" + this.getAcceptTotalTime() + ", mainOrderId=" + this.getMainOrderId() + ", recipeDate=" + this.getRecipeDate() + ", logisticsOrderPayMethod=" + this.getLogisticsOrderPayMethod() + ", logisticsOrderStatus=" + this.getLogisticsOrderStatus() + ", medicalDeviceFee=" + this.getMedicalDeviceFee() + ", distributionType=" + this.getDistributionType() + ", deliveryStoreId=" + this.getDeliveryStoreId() + ", srcName=" + this.getSrcName() + ", srcPhone=" + this.getSrcPhone() + ", srcAddress=" + this.getSrcAddress() + ", businessTime=" + this.getBusinessTime() + ", sendType=" + this.getSendType() + ", distributor=" + this.getDistributor() + ", distributorPhone=" + this.getDistributorPhone() + ", injectionDrugFlag=" + this.isInjectionDrugFlag() + ", auditResultResVo=" + this.getAuditResultResVo() + ", commenter=" + this.getCommenter() + ", opinion=" + this.getOpinion() + ", commentInfo=" + this.getCommentInfo() + ", remark=" + this.getRemark() + ", feeType=" + this.getFeeType() + ", storeCode=" + this.getStoreCode() + ", isYbCirculation=" + this.getIsYbCirculation() + ")";
    }

    /**
     * The warning level and the two fields after it come from the medication-warning check. Since
     * equals, hashCode and toString ignore them, two results that differ only in these values
     * compare equal and print the same.
     */
    public String getWarningLevelTJ() {
        return warningLevelTJ;
    }

    /**
     * Setting any of the trailing fields leaves hashCode unchanged, so, unlike the other setters,
     * this can be called on an object held in a HashSet without moving it to a different bucket.
     */
    public void setWarningLevelTJ(String warningLevelTJ) {
        this.warningLevelTJ = warningLevelTJ;
    }

    /**
     * Plain display text for the warning, with no default, so it is null until set.
     */
    public String getWarningShowTJ() {
        return warningShowTJ;
    }

    public void setWarningShowTJ(String warningShowTJ) {
        this.warningShowTJ = warningShowTJ;
    }

    /**
     * Holds the name of whoever handled the medication warning, stored separately from verifier
     * and commenter; nothing here copies it from either.
     */
    public String getWarningShowUserNameTJ() {
        return warningShowUserNameTJ;
    }

    public void setWarningShowUserNameTJ(String warningShowUserNameTJ) {
        this.warningShowUserNameTJ = warningShowUserNameTJ;
    }

    /**
     * The prescribing doctor's title lives here, apart from the presDoctor fields declared near
     * the top, and unlike them it is not printed by toString.
     */
    public String getPresDoctorTitle() {
        return presDoctorTitle;
    }

    public void setPresDoctorTitle(String presDoctorTitle) {
        this.presDoctorTitle = presDoctorTitle;
    }

    /**
     * The auditing pharmacist's title belongs with the verifier fields, but unlike them it plays
     * no part in equality or hashing.
     */
    public String getVerifyTitle() {
        return verifyTitle;
    }

    public void setVerifyTitle(String verifyTitle) {
        this.verifyTitle = verifyTitle;
    }

    /**
     * The accessor keeps the field's lower-case p, so the bean property is verifyportrait, not
     * verifyPortrait, and any mapping by name must use that spelling.
     */
    public String getVerifyportrait() {
        return verifyportrait;
    }

    public void setVerifyportrait(String verifyportrait) {
        this.verifyportrait = verifyportrait;
    }

    /**
     * The refund reason is independent of orderStatus, so it can be present whatever the order
     * state, and it has no effect on equality.
     */
    public String getRefundReason() {
        return refundReason;
    }

    /**
     * Stores the reason as given, including null. Since hashCode ignores it, updating it never
     * changes how the object hashes.
     */
    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
