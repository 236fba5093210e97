/*
 * Holds one prescription line item exchanged as XML with a hospital information system. JAXB maps
 * it through the fields themselves rather than the accessors, and each field is bound to the
 * element name given in its annotation. Every value is kept as a String, including numbers and
 * date-like text, so this class does no parsing, range check or format check. Four fields start
 * with defaults that remain after unmarshalling when their element is absent. equals, hashCode and
 * toString all read the same 32 fields through the getters, so the three stay consistent with each
 * other.
 */
package com.tormeria.medicalcloud.pojo.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * his处方明细信息
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class HisPresItemVo {
    /**
     * HIS系统处方流水号 ，门诊处方 ，就诊号问诊单号默认为0
     */
    @XmlElement(name = "RECIPE_NO")
    private String recipeNo;
    /**
     * RECIPE_SEQ	处方顺序/项目顺序	N	N	4	99	999	NUMBER(2)	之处方中的顺序，对应vw_recipeitem的RECIPE_SEQ ；
     */
    @XmlElement(name = "RECIPE_SEQ")
    private String recipeSeq;
    /**
     * TermName	次品名	Y	Y	40	2	Y	VARCHAR2(20)
     */
    @XmlElement(name = "TermName")
    private String termName;
    /**
     * ITEM_CODE	药品/项目代码	Y	Y	20	2	Y	VARCHAR2(20)	药品代码
     */
    @XmlElement(name = "ITEM_CODE")
    private String itemCode;
    /**
     * ITEM_NAME	药品/项目名称	Y	Y	40	2	Y	VARCHAR2(80)	药品名称
     */
    @XmlElement(name = "ITEM_NAME")
    private String itemName;
    /**
     * SPECS	药品/项目规格	Y	N	40	2	20	VARCHAR2(20)
     */
    @XmlElement(name = "SPECS")
    private String specs;
    /**
     * DRUG_FLAG	药品标志	Y	Y	2	1	1	NUMBER(1)	0.中药饮片  1. 西成药、草药  2. 检验  3. 检查  4. 治疗  5 手术；有可能有其它项目，再一个利息患者到哪个科室检查
     */
    @XmlElement(name = "DRUG_FLAG")
    private String drugFlag = "1";
    /**
     * QTY	基本数量	Y	N	10	4	14	number(14,4)	药品用量/药品总量 ；
     */
    @XmlElement(name = "QTY")
    private String qty;
    /**
     * DAYS	天数/次数	Y	N	4	1	2	number(2,0)	全部天数；药品为饮片的才有
     */
    @XmlElement(name = "DAYS")
    private String days;
    /**
     * PACK_QTY	包装数量	Y	N	4	1	2	NUMBER(5)	药品的包装数量
     */
    @XmlElement(name = "PACK_QTY")
    private String packQty;
    /**
     * PACK_UNIT	包装单位	Y	N	4	1	6	varchar2(6)	药品的包装单位
     */
    @XmlElement(name = "PACK_UNIT")
    private String packUnit;
    /**
     * ONCE_DOSE	单次剂量	Y	N	10	4	14	number(14,4)	开具处方药品时单次剂量 ；
     */
    @XmlElement(name = "ONCE_DOSE")
    private String onceDose;
    /**
     * ONCE_UNIT	单次剂量单位	Y	Y	6	2	2	VARCHAR2(6)	单次剂量的单位；
     */
    @XmlElement(name = "ONCE_UNIT")
    private String onceUnit;
    /**
     * FREQUENCY_CODE	频次编码	Y	Y	10	2	1	VARCHAR2(10)	每天服药的次数；
     */
    @XmlElement(name = "FREQUENCY_CODE")
    private String frequencyCode;
    /**
     * FREQUENCY_NAME	频次名称	Y	Y	30	2	2	VARCHAR2(30)	每天服药的次数；
     */
    @XmlElement(name = "FREQUENCY_NAME")
    private String frequencyName;
    /**
     * USAGE_CODE	用法代码	Y	N	10	2	1	VARCHAR2(10)	服药用法名称代码，口服，外敷
     */
    @XmlElement(name = "USAGE_CODE")
    private String usageCode;
    /**
     * USAGE_NAME	用法名称	Y	N	40	2	1	VARCHAR2(40)	服药用法名称，口服，外敷
     */
    @XmlElement(name = "USAGE_NAME")
    private String usageName;
    /**
     * EXEC_DPCD	执行科室代码	Y	N	10	2	10	VARCHAR2(10)	填写执行科室代码 ，西药的执行科室代码为0
     */
    @XmlElement(name = "EXEC_DPCD")
    private String execDpcd;
    /**
     * EXEC_DPNM	执行科室名称	Y	N	40	2	20	VARCHAR2(40)	填写执行科室名称
     */
    @XmlElement(name = "EXEC_DPNM")
    private String execDpnm;
    /**
     * PHAMARCY_CODE	所属药房代码	Y	N	10	2	1	VARCHAR2(10)	填写药品所属的药房的代码,西药的执行科室代码为0
     */
    @XmlElement(name = "PHAMARCY_CODE")
    private String phamarcyCode;
    /**
     * MINUNIT_FLAG	最小单位标志	Y	Y	1	1	1	Number(1)	处方上的药品采用的单位是不是最小单位 1：最小单位 0：非最小单位
     */
    @XmlElement(name = "MINUNIT_FLAG")
    private String minunitFlag;
    /**
     * ORDERDAYS	配药日期	Y	Y	12	4	12	date/char	格式“YYYY-MM-DD HH:MM:SS”
     */
    @XmlElement(name = "ORDERDAYS")
    private String orderdays;
    /**
     * COMB_NO	处方组合号	Y	N	10	2	10	VARCHAR2(10)	流水号
     */
    @XmlElement(name = "COMB_NO")
    private String combNo;
    /**
     * DOCT_CODE	开方医生ID	Y	N	10	2	20	VARCHAR2(20)
     */
    @XmlElement(name = "DOCT_CODE")
    private String doctCode;
    /**
     * DOCT_NAME	开方医生姓名	Y	N	10	2	20	VARCHAR2(20)
     */
    @XmlElement(name = "DOCT_NAME")
    private String doctName;
    /**
     * DEPT_CODE	开方科室ID	Y	N	20	2	20	VARCHAR2(20)
     */
    @XmlElement(name = "DEPT_CODE")
    private String deptCode;
    /**
     * DEPT_NAME	开方科室名称	Y	N	20	2	40	VARCHAR2(40)
     */
    @XmlElement(name = "DEPT_NAME")
    private String deptName;
    /**
     * STATUS	处方状态	Y	Y	10	2	2	VARCHAR2(2)	2：HIS已确认		配药、发药、已退药加入
     */
    @XmlElement(name = "STATUS")
    private String status = "1";
    /**
     * OPER_DATE	操作日期	Y	Y	12	4	14	date/char	格式“YYYY-MM-DD HH:MM:SS”
     */
    @XmlElement(name = "OPER_DATE")
    private String operDATE;
    /**
     * SUBTBL_FLAG	子表记录标志	Y	N	1	1	1	VARCHAR2(1)	0：非子表，1:是子表
     */
    @XmlElement(name = "SUBTBL_FLAG")
    private String subtblFlag = "0";
    /**
     * MAIN_DRUG	疑似用药	Y	N	1	1	1	VARCHAR2(1)	1：疑似用药，0：非疑似用药
     */
    @XmlElement(name = "MAIN_DRUG")
    private String mainDrgu;
    /**
     * OWN_FLAG	外带药	Y	N	1	1	1	VARCHAR2(1)	1：外带药，0：非外带药
     */
    @XmlElement(name = "OWN_FLAG")
    private String ownFlag = "0";

    /**
     * Returns the stored text unchanged. No default applies to this field, so the result is null
     * when it was never set, was set to null, or was absent from unmarshalled XML.
     */
    public String getRecipeNo() {
        return recipeNo;
    }

    public String getRecipeSeq() {
        return recipeSeq;
    }

    public String getTermName() {
        return termName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSpecs() {
        return specs;
    }

    /**
     * A new instance holds "1" here, so the value is non-null unless a caller or the XML replaces
     * it. An empty DRUG_FLAG element would give an empty string rather than the default.
     */
    public String getDrugFlag() {
        return drugFlag;
    }

    /**
     * The quantity comes back exactly as text, so callers must parse it before doing arithmetic.
     * Values such as "2" and "2.0" are different strings everywhere in this class, equals
     * included.
     */
    public String getQty() {
        return qty;
    }

    public String getDays() {
        return days;
    }

    public String getPackQty() {
        return packQty;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public String getOnceDose() {
        return onceDose;
    }

    public String getOnceUnit() {
        return onceUnit;
    }

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public String getUsageCode() {
        return usageCode;
    }

    public String getUsageName() {
        return usageName;
    }

    public String getExecDpcd() {
        return execDpcd;
    }

    public String getExecDpnm() {
        return execDpnm;
    }

    public String getPhamarcyCode() {
        return phamarcyCode;
    }

    /**
     * Unlike subtblFlag and ownFlag, this flag has no initial value, so callers must expect null.
     */
    public String getMinunitFlag() {
        return minunitFlag;
    }

    /**
     * Returned as stored text. Nothing in this class turns it into a date or checks that it
     * follows the documented pattern.
     */
    public String getOrderdays() {
        return orderdays;
    }

    public String getCombNo() {
        return combNo;
    }

    public String getDoctCode() {
        return doctCode;
    }

    public String getDoctName() {
        return doctName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * Starts as "1" on a new instance, so status is non-null until something overwrites it.
     */
    public String getStatus() {
        return status;
    }

    public String getOperDATE() {
        return operDATE;
    }

    /**
     * Starts as "0", so a fresh item reads as not a sub-table record unless it is set otherwise.
     */
    public String getSubtblFlag() {
        return subtblFlag;
    }

    /**
     * No initial value, so this may be null even when the neighbouring flags have defaults.
     */
    public String getMainDrgu() {
        return mainDrgu;
    }

    /**
     * Starts as "0" on a new instance, so it is non-null until it is replaced.
     */
    public String getOwnFlag() {
        return ownFlag;
    }

    /**
     * Stores the argument unchanged, with no trimming or validation. As with every setter here,
     * changing a field after the object is put in a HashSet or used as a HashMap key changes its
     * hashCode, and the entry may no longer be found.
     */
    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public void setRecipeSeq(String recipeSeq) {
        this.recipeSeq = recipeSeq;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    /**
     * Passing null replaces the "1" default. JAXB leaves a null field out when marshalling, so the
     * DRUG_FLAG element vanishes from the output instead of falling back to "1".
     */
    public void setDrugFlag(String drugFlag) {
        this.drugFlag = drugFlag;
    }

    /**
     * Accepts any string, including one that is not numeric, and that text is carried into the XML
     * as it is.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setPackQty(String packQty) {
        this.packQty = packQty;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public void setOnceDose(String onceDose) {
        this.onceDose = onceDose;
    }

    public void setOnceUnit(String onceUnit) {
        this.onceUnit = onceUnit;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public void setUsageCode(String usageCode) {
        this.usageCode = usageCode;
    }

    public void setUsageName(String usageName) {
        this.usageName = usageName;
    }

    public void setExecDpcd(String execDpcd) {
        this.execDpcd = execDpcd;
    }

    public void setExecDpnm(String execDpnm) {
        this.execDpnm = execDpnm;
    }

    public void setPhamarcyCode(String phamarcyCode) {
        this.phamarcyCode = phamarcyCode;
    }

    public void setMinunitFlag(String minunitFlag) {
        this.minunitFlag = minunitFlag;
    }

    /**
     * The text is stored as given. This class never checks the date-time format described on the
     * field.
     */
    public void setOrderdays(String orderdays) {
        this.orderdays = orderdays;
    }

    public void setCombNo(String combNo) {
        this.combNo = combNo;
    }

    public void setDoctCode(String doctCode) {
        this.doctCode = doctCode;
    }

    public void setDoctName(String doctName) {
        this.doctName = doctName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Accepts any code, including values outside those listed on the field, and overwrites the "1"
     * default.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stored without a format check, like every other date-like field here.
     */
    public void setOperDATE(String operDATE) {
        this.operDATE = operDATE;
    }

    /**
     * Replaces the "0" default. Setting null drops the SUBTBL_FLAG element on marshalling.
     */
    public void setSubtblFlag(String subtblFlag) {
        this.subtblFlag = subtblFlag;
    }

    public void setMainDrgu(String mainDrgu) {
        this.mainDrgu = mainDrgu;
    }

    /**
     * Replaces the "0" default. A null drops the OWN_FLAG element from marshalled output rather
     * than restoring "0".
     */
    public void setOwnFlag(String ownFlag) {
        this.ownFlag = ownFlag;
    }

    /**
     * Two items are equal only when all 32 fields match pairwise as strings, case-sensitively,
     * with null matching only null. The first mismatch returns false without checking the
     * remaining fields.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object always equals itself, and this skips the field-by-field
        // walk.
        if (o == this) return true;
        // instanceof is false for null, so this rejects null and every non-HisPresItemVo. That is
        // what keeps the other.getX() calls below from throwing.
        if (!(o instanceof HisPresItemVo)) return false;
        // This cast cannot fail because the instanceof check above passed.
        final HisPresItemVo other = (HisPresItemVo) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type makes a parent-versus-subclass comparison false in both directions,
        // which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter changes what equality compares.
        final Object this$recipeNo = this.getRecipeNo();
        final Object other$recipeNo = other.getRecipeNo();
        // Null-safe check: if this value is null the other must be null too; otherwise
        // String.equals decides. For example, null against "0" returns false here, and so does
        // "A1" against "a1".
        if (this$recipeNo == null ? other$recipeNo != null : !this$recipeNo.equals(other$recipeNo)) return false;
        final Object this$recipeSeq = this.getRecipeSeq();
        final Object other$recipeSeq = other.getRecipeSeq();
        if (this$recipeSeq == null ? other$recipeSeq != null : !this$recipeSeq.equals(other$recipeSeq)) return false;
        final Object this$termName = this.getTermName();
        final Object other$termName = other.getTermName();
        if (this$termName == null ? other$termName != null : !this$termName.equals(other$termName)) return false;
        final Object this$itemCode = this.getItemCode();
        final Object other$itemCode = other.getItemCode();
        if (this$itemCode == null ? other$itemCode != null : !this$itemCode.equals(other$itemCode)) return false;
        final Object this$itemName = this.getItemName();
        final Object other$itemName = other.getItemName();
        if (this$itemName == null ? other$itemName != null : !this$itemName.equals(other$itemName)) return false;
        final Object this$specs = this.getSpecs();
        final Object other$specs = other.getSpecs();
        if (this$specs == null ? other$specs != null : !this$specs.equals(other$specs)) return false;
        final Object this$drugFlag = this.getDrugFlag();
        final Object other$drugFlag = other.getDrugFlag();
        // Defaults take part in the comparison. Two new instances both hold "1" and match here,
        // but a new instance does not match one whose drugFlag was set to null or to "01".
        if (this$drugFlag == null ? other$drugFlag != null : !this$drugFlag.equals(other$drugFlag)) return false;
        final Object this$qty = this.getQty();
        final Object other$qty = other.getQty();
        // Quantities are compared as text, so "2" and "2.0" make the items unequal even though
        // they describe the same amount.
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) return false;
        final Object this$days = this.getDays();
        final Object other$days = other.getDays();
        if (this$days == null ? other$days != null : !this$days.equals(other$days)) return false;
        final Object this$packQty = this.getPackQty();
        final Object other$packQty = other.getPackQty();
        if (this$packQty == null ? other$packQty != null : !this$packQty.equals(other$packQty)) return false;
        final Object this$packUnit = this.getPackUnit();
        final Object other$packUnit = other.getPackUnit();
        if (this$packUnit == null ? other$packUnit != null : !this$packUnit.equals(other$packUnit)) return false;
        final Object this$onceDose = this.getOnceDose();
        final Object other$onceDose = other.getOnceDose();
        if (this$onceDose == null ? other$onceDose != null : !this$onceDose.equals(other$onceDose)) return false;
        final Object this$onceUnit = this.getOnceUnit();
        final Object other$onceUnit = other.getOnceUnit();
        if (this$onceUnit == null ? other$onceUnit != null : !this$onceUnit.equals(other$onceUnit)) return false;
        final Object this$frequencyCode = this.getFrequencyCode();
        final Object other$frequencyCode = other.getFrequencyCode();
        if (this$frequencyCode == null ? other$frequencyCode != null : !this$frequencyCode.equals(other$frequencyCode))
            return false;
        final Object this$frequencyName = this.getFrequencyName();
        final Object other$frequencyName = other.getFrequencyName();
        if (this$frequencyName == null ? other$frequencyName != null : !this$frequencyName.equals(other$frequencyName))
            return false;
        final Object this$usageCode = this.getUsageCode();
        final Object other$usageCode = other.getUsageCode();
        if (this$usageCode == null ? other$usageCode != null : !this$usageCode.equals(other$usageCode)) return false;
        final Object this$usageName = this.getUsageName();
        final Object other$usageName = other.getUsageName();
        if (this$usageName == null ? other$usageName != null : !this$usageName.equals(other$usageName)) return false;
        final Object this$execDpcd = this.getExecDpcd();
        final Object other$execDpcd = other.getExecDpcd();
        if (this$execDpcd == null ? other$execDpcd != null : !this$execDpcd.equals(other$execDpcd)) return false;
        final Object this$execDpnm = this.getExecDpnm();
        final Object other$execDpnm = other.getExecDpnm();
        if (this$execDpnm == null ? other$execDpnm != null : !this$execDpnm.equals(other$execDpnm)) return false;
        final Object this$phamarcyCode = this.getPhamarcyCode();
        final Object other$phamarcyCode = other.getPhamarcyCode();
        if (this$phamarcyCode == null ? other$phamarcyCode != null : !this$phamarcyCode.equals(other$phamarcyCode))
            return false;
        final Object this$minunitFlag = this.getMinunitFlag();
        final Object other$minunitFlag = other.getMinunitFlag();
        if (this$minunitFlag == null ? other$minunitFlag != null : !this$minunitFlag.equals(other$minunitFlag))
            return false;
        final Object this$orderdays = this.getOrderdays();
        final Object other$orderdays = other.getOrderdays();
        // Timestamps are compared as text, so the same moment written in two different ways makes
        // the items unequal.
        if (this$orderdays == null ? other$orderdays != null : !this$orderdays.equals(other$orderdays)) return false;
        final Object this$combNo = this.getCombNo();
        final Object other$combNo = other.getCombNo();
        if (this$combNo == null ? other$combNo != null : !this$combNo.equals(other$combNo)) return false;
        final Object this$doctCode = this.getDoctCode();
        final Object other$doctCode = other.getDoctCode();
        if (this$doctCode == null ? other$doctCode != null : !this$doctCode.equals(other$doctCode)) return false;
        final Object this$doctName = this.getDoctName();
        final Object other$doctName = other.getDoctName();
        if (this$doctName == null ? other$doctName != null : !this$doctName.equals(other$doctName)) return false;
        final Object this$deptCode = this.getDeptCode();
        final Object other$deptCode = other.getDeptCode();
        if (this$deptCode == null ? other$deptCode != null : !this$deptCode.equals(other$deptCode)) return false;
        final Object this$deptName = this.getDeptName();
        final Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        // Both sides start at "1", so the comparison differs only after a setter or unmarshalling
        // changes one of them.
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$operDATE = this.getOperDATE();
        final Object other$operDATE = other.getOperDATE();
        if (this$operDATE == null ? other$operDATE != null : !this$operDATE.equals(other$operDATE)) return false;
        final Object this$subtblFlag = this.getSubtblFlag();
        final Object other$subtblFlag = other.getSubtblFlag();
        if (this$subtblFlag == null ? other$subtblFlag != null : !this$subtblFlag.equals(other$subtblFlag))
            return false;
        final Object this$mainDrgu = this.getMainDrgu();
        final Object other$mainDrgu = other.getMainDrgu();
        if (this$mainDrgu == null ? other$mainDrgu != null : !this$mainDrgu.equals(other$mainDrgu)) return false;
        final Object this$ownFlag = this.getOwnFlag();
        final Object other$ownFlag = other.getOwnFlag();
        if (this$ownFlag == null ? other$ownFlag != null : !this$ownFlag.equals(other$ownFlag)) return false;
        // Reached only when all 32 comparisons above have passed.
        return true;
    }

    /**
     * equals calls this hook on the other object. Any HisPresItemVo accepts, including subclasses
     * that do not override it. It is protected so that a subclass with extra state can narrow it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof HisPresItemVo;
    }

    /**
     * Folds the same 32 getter values into one int, in the same field order that equals uses.
     * Objects that are equal therefore always produce equal hashes, which HashMap and HashSet
     * depend on.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 before adding the next field's hash. Field
        // order therefore matters: swapping the values of two fields generally changes the hash.
        final int PRIME = 59;
        // Starting from 1, a null first field gives 1*59+43 = 102, and a null second field then
        // gives 102*59+43 = 6061.
        int result = 1;
        final Object $recipeNo = this.getRecipeNo();
        // A null field contributes the fixed 43 instead of calling hashCode, which would throw. A
        // non-null String contributes its String.hashCode: a recipeNo of "0" adds 48, giving
        // 1*59+48 = 107.
        result = result * PRIME + ($recipeNo == null ? 43 : $recipeNo.hashCode());
        final Object $recipeSeq = this.getRecipeSeq();
        // After a few fields the products exceed the int range. Java int arithmetic wraps
        // silently, and the result still stays consistent with equals.
        result = result * PRIME + ($recipeSeq == null ? 43 : $recipeSeq.hashCode());
        final Object $termName = this.getTermName();
        result = result * PRIME + ($termName == null ? 43 : $termName.hashCode());
        final Object $itemCode = this.getItemCode();
        result = result * PRIME + ($itemCode == null ? 43 : $itemCode.hashCode());
        final Object $itemName = this.getItemName();
        result = result * PRIME + ($itemName == null ? 43 : $itemName.hashCode());
        final Object $specs = this.getSpecs();
        result = result * PRIME + ($specs == null ? 43 : $specs.hashCode());
        final Object $drugFlag = this.getDrugFlag();
        result = result * PRIME + ($drugFlag == null ? 43 : $drugFlag.hashCode());
        final Object $qty = this.getQty();
        result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
        final Object $days = this.getDays();
        result = result * PRIME + ($days == null ? 43 : $days.hashCode());
        final Object $packQty = this.getPackQty();
        result = result * PRIME + ($packQty == null ? 43 : $packQty.hashCode());
        final Object $packUnit = this.getPackUnit();
        result = result * PRIME + ($packUnit == null ? 43 : $packUnit.hashCode());
        final Object $onceDose = this.getOnceDose();
        result = result * PRIME + ($onceDose == null ? 43 : $onceDose.hashCode());
        final Object $onceUnit = this.getOnceUnit();
        result = result * PRIME + ($onceUnit == null ? 43 : $onceUnit.hashCode());
        final Object $frequencyCode = this.getFrequencyCode();
        result = result * PRIME + ($frequencyCode == null ? 43 : $frequencyCode.hashCode());
        final Object $frequencyName = this.getFrequencyName();
        result = result * PRIME + ($frequencyName == null ? 43 : $frequencyName.hashCode());
        final Object $usageCode = this.getUsageCode();
        result = result * PRIME + ($usageCode == null ? 43 : $usageCode.hashCode());
        final Object $usageName = this.getUsageName();
        result = result * PRIME + ($usageName == null ? 43 : $usageName.hashCode());
        final Object $execDpcd = this.getExecDpcd();
        result = result * PRIME + ($execDpcd == null ? 43 : $execDpcd.hashCode());
        final Object $execDpnm = this.getExecDpnm();
        result = result * PRIME + ($execDpnm == null ? 43 : $execDpnm.hashCode());
        final Object $phamarcyCode = this.getPhamarcyCode();
        result = result * PRIME + ($phamarcyCode == null ? 43 : $phamarcyCode.hashCode());
        final Object $minunitFlag = this.getMinunitFlag();
        result = result * PRIME + ($minunitFlag == null ? 43 : $minunitFlag.hashCode());
        final Object $orderdays = this.getOrderdays();
        result = result * PRIME + ($orderdays == null ? 43 : $orderdays.hashCode());
        final Object $combNo = this.getCombNo();
        result = result * PRIME + ($combNo == null ? 43 : $combNo.hashCode());
        final Object $doctCode = this.getDoctCode();
        result = result * PRIME + ($doctCode == null ? 43 : $doctCode.hashCode());
        final Object $doctName = this.getDoctName();
        result = result * PRIME + ($doctName == null ? 43 : $doctName.hashCode());
        final Object $deptCode = this.getDeptCode();
        result = result * PRIME + ($deptCode == null ? 43 : $deptCode.hashCode());
        final Object $deptName = this.getDeptName();
        result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $operDATE = this.getOperDATE();
        result = result * PRIME + ($operDATE == null ? 43 : $operDATE.hashCode());
        final Object $subtblFlag = this.getSubtblFlag();
        result = result * PRIME + ($subtblFlag == null ? 43 : $subtblFlag.hashCode());
        final Object $mainDrgu = this.getMainDrgu();
        result = result * PRIME + ($mainDrgu == null ? 43 : $mainDrgu.hashCode());
        final Object $ownFlag = this.getOwnFlag();
        // The last of the 32 fields, so the defaults "1", "1", "0" and "0" always feed in unless
        // they were replaced.
        result = result * PRIME + ($ownFlag == null ? 43 : $ownFlag.hashCode());
        // Because of the wrapping, the value may be negative; only equality of hashes for equal
        // objects is guaranteed.
        return result;
    }

    /**
     * Builds a debug string listing all 32 fields in declaration order, labelled with their Java
     * names rather than the XML element names, for example operDATE= instead of OPER_DATE.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so an unset field and one
        // holding the string "null" look the same. The output is not XML and cannot be fed back to
        // unmarshalling.
        return "HisPresItemVo(recipeNo=" + this.getRecipeNo() + ", recipeSeq=" + this.getRecipeSeq() + ", termName=" + this.getTermName() + ", itemCode=" + this.getItemCode() + ", itemName=" + this.getItemName() + ", specs=" + this.getSpecs() + ", drugFlag=" + this.getDrugFlag() + ", qty=" + this.getQty() + ", days=" + this.getDays() + ", packQty=" + this.getPackQty() + ", packUnit=" + this.getPackUnit() + ", onceDose=" + this.getOnceDose() + ", onceUnit=" + this.getOnceUnit() + ", frequencyCode=" + this.getFrequencyCode() + ", frequencyName=" + this.getFrequencyName() + ", usageCode=" + this.getUsageCode() + ", usageName=" + this.getUsageName() + ", execDpcd=" + this.getExecDpcd() + ", execDpnm=" + this.getExecDpnm() + ", phamarcyCode=" + this.getPhamarcyCode() + ", minunitFlag=" + this.getMinunitFlag() + ", orderdays=" + this.getOrderdays() + ", combNo=" + this.getCombNo() + ", doctCode=" + this.getDoctCode() + ", doctName=" + this.getDoctName() + ", deptCode=" + this.getDeptCode() + ", deptName=" + this.getDeptName() + ", status=" + this.getStatus() + ", operDATE=" + this.getOperDATE() + ", subtblFlag=" + this.getSubtblFlag() + ", mainDrgu=" + this.getMainDrgu() + ", ownFlag=" + this.getOwnFlag() + ")";
    }
}
