/*
 * Holds one drug record as a flat set of String properties: identity codes, names, dose and
 * package units, price, stock per pharmacy, and insurance and regulatory flags. Each property
 * carries @ApiModelProperty, so Swagger-generated API docs show its description. Values are
 * written through the setters and read through the getters. No method validates, converts or
 * derives anything, so every numeric and flag value stays exactly the text it was given. equals,
 * hashCode and toString each read every property through its getter in the same declaration order.
 * Since every property is mutable and feeds the hash, an instance must not be changed while it
 * serves as a key in a hash-based collection.
 */
package com.tormeria.medicalcloud.pojo.dto.drug;

import io.swagger.annotations.ApiModelProperty;

/**
 * Mutable holder with no declared constructor, so it gets the language's public no-argument
 * constructor; instances start with every property null and are filled one setter at a time.
 * equals and hashCode are overridden together so that two instances built from the same strings
 * act as one key in hash-based collections. canEqual lets a subclass opt out of equality with this
 * type.
 */
public class DrugsResVO {

    /**
     * 药品医保代码
     */
    @ApiModelProperty(value = "药品医保代码")
    private String ybCode;

    /**
     * 药品代码
     */
    @ApiModelProperty(value = "药品代码")
    private String drugCode;

    /**
     * 药品序号
     */
    @ApiModelProperty(value = "药品序号")
    private String drugSerial;

    /**
     * 药品名称
     */
    @ApiModelProperty(value = "药品名称")
    private String drugName;

    /**
     * 药品名拼音，大写
     */
    @ApiModelProperty(value = "药品名拼音，大写")
    private String py;

    /**
     * 药品规格
     */
    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    /**
     * 厂商代码
     */
    @ApiModelProperty(value = "厂商代码")
    private String firmId;

    /**
     * 厂商名称
     */
    @ApiModelProperty(value = "厂商名称")
    private String firmName;

    /**
     * 单位剂量1
     */
    @ApiModelProperty(value = "单位剂量1")
    private String dosePer;

    /**
     * 剂量单位1
     */
    @ApiModelProperty(value = "剂量单位1")
    private String doseUnit;

    /**
     * 剂量单位代码1
     */
    @ApiModelProperty(value = "剂量单位代码1")
    private String doseUnitCode;

    /**
     * 单位剂量2
     */
    @ApiModelProperty(value = "单位剂量2")
    private String volPer;

    /**
     * 剂量单位2
     */
    @ApiModelProperty(value = "剂量单位2")
    private String volUnit;

    /**
     * 剂量单位代码2
     */
    @ApiModelProperty(value = "剂量单位代码2")
    private String volUnitCode;

    /**
     * 最小包装单位代码
     */
    @ApiModelProperty(value = "最小包装单位代码")
    private String minPackageUnitCode;

    /**
     * 最小包装单位
     */
    @ApiModelProperty(value = "最小包装单位")
    private String minPackageUnit;

    /**
     * 包装单位代码
     */
    @ApiModelProperty(value = "包装单位代码")
    private String packageUnitCode;

    /**
     * 包装单位
     */
    @ApiModelProperty(value = "包装单位")
    private String packageUnit;

    /**
     * 剂型代码
     */
    @ApiModelProperty(value = "剂型代码")
    private String drugFormCode;

    /**
     * 剂型（针剂，片剂）
     */
    @ApiModelProperty(value = "剂型（针剂，片剂）")
    private String drugForm;

    /**
     * 价格
     */
    @ApiModelProperty(value = "价格")
    private String retailPrice;

    /**
     * 药品类型代码*（XY—西药、ZCY—中成药、CY—草药）
     */
    @ApiModelProperty(value = "药品类型代码*（XY—西药、ZCY—中成药、CY—草药）")
    private String orderType;

    /**
     * 包装数量
     */
    @ApiModelProperty(value = "包装数量")
    private String quantityPerPackage;

    /**
     * 库存量
     */
    @ApiModelProperty(value = "库存量")
    private String quantity;

    /**
     * 药房代码
     */
    @ApiModelProperty(value = "药房代码")
    private String storageId;

    /**
     * 药房名称
     */
    @ApiModelProperty(value = "药房名称")
    private String storageName;

    /**
     * 院区代码
     */
    @ApiModelProperty(value = "院区代码")
    private String hospitalCode;

    /**
     * 抗生素分类代码(1,2,3)
     */
    @ApiModelProperty(value = "抗生素分类代码(1,2,3)")
    private String antibioticClassCode;

    /**
     * 毒麻药分类代码（1,2,3,4）
     */
    @ApiModelProperty(value = "毒麻药分类代码（1,2,3,4）")
    private String toxiProperty;

    /**
     * 毒麻药级别（毒药、麻药、Ｉ类精神药物、ＩＩ类精神药物）
     */
    @ApiModelProperty(value = "毒麻药级别（毒药、麻药、Ｉ类精神药物、ＩＩ类精神药物）")
    private String toxiPropertyName;

    /**
     * 皮试:Y和N
     */
    @ApiModelProperty(value = "皮试:Y和N")
    private String isskintest;

    /**
     * 医保类型代码：1,2,3
     */
    @ApiModelProperty(value = "医保类型代码：1,2,3")
    private String ybdjdm;

    /**
     * 医保类型名称：甲，乙，丙
     */
    @ApiModelProperty(value = "医保类型名称：甲，乙，丙")
    private String ybdjmc;

    /**
     * 是否可用标志* (Y：可用；N：不可用)
     */
    @ApiModelProperty(value = "是否可用标志* (Y：可用；N：不可用)")
    private String available;

    /**
     * 最大量
     */
    @ApiModelProperty(value = "最大量")
    private String largestAmount;

    /**
     * 15天量
     */
    @ApiModelProperty(value = "15天量")
    private String largestAmount15;

    /**
     * 30天量
     */
    @ApiModelProperty(value = "30天量")
    private String largestAmount30;

    /**
     * 最大量、15天量、30天量单位代码
     */
    @ApiModelProperty(value = "最大量、15天量、30天量单位代码")
    private String largestAmountUnit;

    /**
     * 用药最大天数
     */
    @ApiModelProperty(value = "用药最大天数")
    private String largestDays;

    /**
     * 临时用药标记：1-临时用药 0-非临时用药
     */
    @ApiModelProperty(value = "临时用药标记：1-临时用药 0-非临时用药")
    private String lsyy;

    /**
     * 抗结核药品标记：0-抗结核药品  1-非抗结核药品
     */
    @ApiModelProperty(value = "抗结核药品标记：0-抗结核药品  1-非抗结核药品")
    private String kjh;

    /**
     * 受控草药：0-控制1-不控制
     */
    @ApiModelProperty(value = "受控草药：0-控制1-不控制")
    private String skcy;

    /**
     * 草药协定处方标记:1-协定处方  0-非协定处方
     */
    @ApiModelProperty(value = "草药协定处方标记:1-协定处方  0-非协定处方")
    private String xdcfFlag;

    /**
     * 医保单价限额
     */
    @ApiModelProperty(value = "医保单价限额")
    private String ybDjxe;

    /**
     * 医保自付比例
     */
    @ApiModelProperty(value = "医保自付比例")
    private String ybZfbl;

    /**
     * 高危药品标记:0-非高危 1-高危药品A级 2-高危药品B级 3-高危药品C级
     */
    @ApiModelProperty(value = "高危药品标记:0-非高危 1-高危药品A级 2-高危药品B级 3-高危药品C级")
    private String gwbj;

    /**
     * 基本药物标记：1-基本药物，0-非基本药物
     */
    @ApiModelProperty(value = "基本药物标记：1-基本药物，0-非基本药物")
    private String zblb;

    /**
     * 默认用法单位代码
     */
    @ApiModelProperty(value = "默认用法单位代码")
    private String mldwdm;

    /**
     * 默认用法单位名称
     */
    @ApiModelProperty(value = "默认用法单位名称")
    private String mldwmc;

    /**
     * 药品类别
     */
    @ApiModelProperty(value = "药品类别")
    private String drugClass;

    /**
     * 虚拟药品标记 0-非 1-是
     */
    @ApiModelProperty(value = "虚拟药品标记 0-非 1-是")
    private String xnyp;

    /**
     * 儿童医保控制  0-控制  1-不控制
     */
    @ApiModelProperty(value = "儿童医保控制  0-控制  1-不控制")
    private String etyb;

    /**
     * 集采药品标记：1-集采药品，0-非集采药品
     */
    @ApiModelProperty(value = "集采药品标记：1-集采药品，0-非集采药品")
    private String jcyp;

    /**
     * 罕见病标记：1-罕见病  0-非罕见病
     */
    @ApiModelProperty(value = "罕见病标记：1-罕见病  0-非罕见病")
    private String hjb;

    /**
     * Every getter here returns its field as stored, with no copy, default or trimming, so a
     * property never set reads back as null. equals, hashCode and toString call these getters
     * rather than reading the fields, so overriding a getter in a subclass changes all three at
     * once.
     */
    public String getYbCode() {
        return ybCode;
    }

    /**
     * drugCode, drugSerial and ybCode are independent strings, and nothing here requires any of
     * them to be present or unique. A caller that keys records by one of them has to check for
     * null itself.
     */
    public String getDrugCode() {
        return drugCode;
    }

    public String getDrugSerial() {
        return drugSerial;
    }

    public String getDrugName() {
        return drugName;
    }

    /**
     * Read back exactly as set; the uppercase form mentioned in the field's doc comment is not
     * enforced by this class, so matching user input against it needs case handling on the
     * caller's side.
     */
    public String getPy() {
        return py;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    /**
     * firmId and firmName are set separately and never kept in step by this class, so an update
     * that changes one must change the other as well.
     */
    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    /**
     * dosePer with doseUnit and doseUnitCode forms one dose triple, and volPer with volUnit and
     * volUnitCode a second. Because the amounts are text, arithmetic needs parsing, and null or
     * empty values must be handled first: new BigDecimal(getDosePer()) throws NullPointerException
     * on null and NumberFormatException on an empty string.
     */
    public String getDosePer() {
        return dosePer;
    }

    public String getDoseUnit() {
        return doseUnit;
    }

    public String getDoseUnitCode() {
        return doseUnitCode;
    }

    public String getVolPer() {
        return volPer;
    }

    public String getVolUnit() {
        return volUnit;
    }

    public String getVolUnitCode() {
        return volUnitCode;
    }

    /**
     * The package unit pairs and quantityPerPackage are stored side by side with no computed
     * relation between them, so any conversion between package units and minimum units is left to
     * callers.
     */
    public String getMinPackageUnitCode() {
        return minPackageUnitCode;
    }

    public String getMinPackageUnit() {
        return minPackageUnit;
    }

    public String getPackageUnitCode() {
        return packageUnitCode;
    }

    public String getPackageUnit() {
        return packageUnit;
    }

    /**
     * drugFormCode and drugForm are a code and its display text kept as two unrelated fields;
     * nothing checks that they agree.
     */
    public String getDrugFormCode() {
        return drugFormCode;
    }

    public String getDrugForm() {
        return drugForm;
    }

    /**
     * The price is a string, so equals compares it as text: "12.50" against "12.5" makes two
     * instances unequal even though the amounts match. Callers that sum or compare prices must
     * parse first; BigDecimal keeps decimal cents exact where double would not.
     */
    public String getRetailPrice() {
        return retailPrice;
    }

    /**
     * Returned as stored; the codes listed in the field's doc comment are not checked, so any
     * other string, an empty one included, can come back here.
     */
    public String getOrderType() {
        return orderType;
    }

    public String getQuantityPerPackage() {
        return quantityPerPackage;
    }

    /**
     * Stock level as text, independent of quantityPerPackage and of the storage fields. It holds
     * whatever the producer set and is not recalculated when other properties change.
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * storageId, storageName and hospitalCode locate the stock described by quantity. Two records
     * for the same drug in different pharmacies differ only in these fields, so equals treats them
     * as unequal.
     */
    public String getStorageId() {
        return storageId;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    /**
     * Held as a string such as "1". Comparing it against an int, or against a padded or spaced
     * string, never matches, since only exact text is compared.
     */
    public String getAntibioticClassCode() {
        return antibioticClassCode;
    }

    /**
     * toxiProperty holds the class code and toxiPropertyName its label. They are set
     * independently, so code that trusts one to imply the other depends on the producer having
     * filled both.
     */
    public String getToxiProperty() {
        return toxiProperty;
    }

    public String getToxiPropertyName() {
        return toxiPropertyName;
    }

    /**
     * Callers compare this as an exact string, so "y" or "Y " would not match "Y". A null value is
     * neither Y nor N and needs its own branch.
     */
    public String getIsskintest() {
        return isskintest;
    }

    /**
     * ybdjdm and ybdjmc carry one classification as a code and a name, kept apart with no
     * cross-check here.
     */
    public String getYbdjdm() {
        return ybdjdm;
    }

    public String getYbdjmc() {
        return ybdjmc;
    }

    /**
     * A null availability is distinct from "N", both here and in equals, where null matches only
     * null; code that treats missing as unavailable has to say so explicitly.
     */
    public String getAvailable() {
        return available;
    }

    /**
     * largestAmount, largestAmount15 and largestAmount30 share the single unit in
     * largestAmountUnit. Comparing the three with each other needs no conversion, but comparing
     * any of them with an amount in another unit needs that unit read first.
     */
    public String getLargestAmount() {
        return largestAmount;
    }

    public String getLargestAmount15() {
        return largestAmount15;
    }

    public String getLargestAmount30() {
        return largestAmount30;
    }

    public String getLargestAmountUnit() {
        return largestAmountUnit;
    }

    /**
     * Day limit as text: Integer.parseInt throws NumberFormatException on null, empty or decimal
     * input such as "7.5", so callers parse defensively.
     */
    public String getLargestDays() {
        return largestDays;
    }

    /**
     * Among the single-digit flags, kjh, skcy and etyb use 0 for the marked case according to
     * their doc comments, while lsyy, xdcfFlag, jcyp and hjb use 1. A check written for one group
     * inverts its meaning if copied to the other.
     */
    public String getLsyy() {
        return lsyy;
    }

    public String getKjh() {
        return kjh;
    }

    public String getSkcy() {
        return skcy;
    }

    public String getXdcfFlag() {
        return xdcfFlag;
    }

    public String getYbDjxe() {
        return ybDjxe;
    }

    /**
     * Stored as given with no scale fixed by this class. Whatever form the producer uses is the
     * raw text that equals compares and hashCode folds.
     */
    public String getYbZfbl() {
        return ybZfbl;
    }

    /**
     * One of several single-character code fields. Callers and equals see it only through
     * String.equals, so level codes must match exactly, including any leading zero or whitespace.
     */
    public String getGwbj() {
        return gwbj;
    }

    public String getZblb() {
        return zblb;
    }

    /**
     * mldwdm and mldwmc are a code and name pair with no link enforced here; the name is not
     * derived from the code.
     */
    public String getMldwdm() {
        return mldwdm;
    }

    public String getMldwmc() {
        return mldwmc;
    }

    /**
     * Kept separate from orderType and drugForm. This class does not relate the three, so
     * filtering on one says nothing about the others.
     */
    public String getDrugClass() {
        return drugClass;
    }

    public String getXnyp() {
        return xnyp;
    }

    public String getEtyb() {
        return etyb;
    }

    public String getJcyp() {
        return jcyp;
    }

    /**
     * Last property in declaration order, and equals, hashCode and toString all end with it. A new
     * property must be added to each of those three methods as well; otherwise instances differing
     * only in it would compare equal, hash alike and print the same.
     */
    public String getHjb() {
        return hjb;
    }

    /**
     * Every setter assigns its argument directly with no validation, trimming or copy, and accepts
     * null and empty strings. Calling a setter twice keeps only the last value.
     */
    public void setYbCode(String ybCode) {
        this.ybCode = ybCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public void setDrugSerial(String drugSerial) {
        this.drugSerial = drugSerial;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setDosePer(String dosePer) {
        this.dosePer = dosePer;
    }

    public void setDoseUnit(String doseUnit) {
        this.doseUnit = doseUnit;
    }

    public void setDoseUnitCode(String doseUnitCode) {
        this.doseUnitCode = doseUnitCode;
    }

    public void setVolPer(String volPer) {
        this.volPer = volPer;
    }

    public void setVolUnit(String volUnit) {
        this.volUnit = volUnit;
    }

    public void setVolUnitCode(String volUnitCode) {
        this.volUnitCode = volUnitCode;
    }

    public void setMinPackageUnitCode(String minPackageUnitCode) {
        this.minPackageUnitCode = minPackageUnitCode;
    }

    public void setMinPackageUnit(String minPackageUnit) {
        this.minPackageUnit = minPackageUnit;
    }

    public void setPackageUnitCode(String packageUnitCode) {
        this.packageUnitCode = packageUnitCode;
    }

    public void setPackageUnit(String packageUnit) {
        this.packageUnit = packageUnit;
    }

    public void setDrugFormCode(String drugFormCode) {
        this.drugFormCode = drugFormCode;
    }

    public void setDrugForm(String drugForm) {
        this.drugForm = drugForm;
    }

    /**
     * Any text is accepted, non-numeric included; a malformed price surfaces only when some caller
     * parses it.
     */
    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setQuantityPerPackage(String quantityPerPackage) {
        this.quantityPerPackage = quantityPerPackage;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public void setAntibioticClassCode(String antibioticClassCode) {
        this.antibioticClassCode = antibioticClassCode;
    }

    /**
     * Leaves toxiPropertyName untouched; set both when the classification changes so the code and
     * its label stay consistent.
     */
    public void setToxiProperty(String toxiProperty) {
        this.toxiProperty = toxiProperty;
    }

    public void setToxiPropertyName(String toxiPropertyName) {
        this.toxiPropertyName = toxiPropertyName;
    }

    public void setIsskintest(String isskintest) {
        this.isskintest = isskintest;
    }

    public void setYbdjdm(String ybdjdm) {
        this.ybdjdm = ybdjdm;
    }

    public void setYbdjmc(String ybdjmc) {
        this.ybdjmc = ybdjmc;
    }

    /**
     * Changing this or any other property of an instance held in a HashSet, or used as a HashMap
     * key, changes its hashCode, after which lookups for that instance miss. Remove it, update it,
     * then re-insert it.
     */
    public void setAvailable(String available) {
        this.available = available;
    }

    public void setLargestAmount(String largestAmount) {
        this.largestAmount = largestAmount;
    }

    public void setLargestAmount15(String largestAmount15) {
        this.largestAmount15 = largestAmount15;
    }

    public void setLargestAmount30(String largestAmount30) {
        this.largestAmount30 = largestAmount30;
    }

    public void setLargestAmountUnit(String largestAmountUnit) {
        this.largestAmountUnit = largestAmountUnit;
    }

    public void setLargestDays(String largestDays) {
        this.largestDays = largestDays;
    }

    public void setLsyy(String lsyy) {
        this.lsyy = lsyy;
    }

    public void setKjh(String kjh) {
        this.kjh = kjh;
    }

    public void setSkcy(String skcy) {
        this.skcy = skcy;
    }

    public void setXdcfFlag(String xdcfFlag) {
        this.xdcfFlag = xdcfFlag;
    }

    public void setYbDjxe(String ybDjxe) {
        this.ybDjxe = ybDjxe;
    }

    public void setYbZfbl(String ybZfbl) {
        this.ybZfbl = ybZfbl;
    }

    public void setGwbj(String gwbj) {
        this.gwbj = gwbj;
    }

    public void setZblb(String zblb) {
        this.zblb = zblb;
    }

    /**
     * Leaves mldwmc untouched, so a changed code keeps showing the old name until mldwmc is set
     * too.
     */
    public void setMldwdm(String mldwdm) {
        this.mldwdm = mldwdm;
    }

    public void setMldwmc(String mldwmc) {
        this.mldwmc = mldwmc;
    }

    public void setDrugClass(String drugClass) {
        this.drugClass = drugClass;
    }

    public void setXnyp(String xnyp) {
        this.xnyp = xnyp;
    }

    public void setEtyb(String etyb) {
        this.etyb = etyb;
    }

    public void setJcyp(String jcyp) {
        this.jcyp = jcyp;
    }

    public void setHjb(String hjb) {
        this.hjb = hjb;
    }

    /**
     * Equality is decided property by property with exact, null-safe string matching, after the
     * type checks below. Two instances are equal only when all properties match.
     */
    public boolean equals(final Object o) {
        // Identity shortcut: an instance is equal to itself without reading any property.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here; it also rejects any
        // object that is neither this type nor a subclass.
        if (!(o instanceof DrugsResVO)) return false;
        final DrugsResVO other = (DrugsResVO) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type makes equality fail in both directions, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        // From here each property is fetched through both getters and compared in declaration
        // order. The first mismatch returns false, so later properties are not read.
        final Object this$ybCode = this.getYbCode();
        final Object other$ybCode = other.getYbCode();
        // Null-safe test repeated for every property: null equals only null, and otherwise
        // String.equals decides. For example, ybCode null on both sides passes, while null against
        // "" fails.
        if (this$ybCode == null ? other$ybCode != null : !this$ybCode.equals(other$ybCode)) return false;
        final Object this$drugCode = this.getDrugCode();
        final Object other$drugCode = other.getDrugCode();
        if (this$drugCode == null ? other$drugCode != null : !this$drugCode.equals(other$drugCode)) return false;
        final Object this$drugSerial = this.getDrugSerial();
        final Object other$drugSerial = other.getDrugSerial();
        if (this$drugSerial == null ? other$drugSerial != null : !this$drugSerial.equals(other$drugSerial))
            return false;
        final Object this$drugName = this.getDrugName();
        final Object other$drugName = other.getDrugName();
        if (this$drugName == null ? other$drugName != null : !this$drugName.equals(other$drugName)) return false;
        final Object this$py = this.getPy();
        final Object other$py = other.getPy();
        if (this$py == null ? other$py != null : !this$py.equals(other$py)) return false;
        final Object this$drugSpec = this.getDrugSpec();
        final Object other$drugSpec = other.getDrugSpec();
        if (this$drugSpec == null ? other$drugSpec != null : !this$drugSpec.equals(other$drugSpec)) return false;
        final Object this$firmId = this.getFirmId();
        final Object other$firmId = other.getFirmId();
        if (this$firmId == null ? other$firmId != null : !this$firmId.equals(other$firmId)) return false;
        final Object this$firmName = this.getFirmName();
        final Object other$firmName = other.getFirmName();
        if (this$firmName == null ? other$firmName != null : !this$firmName.equals(other$firmName)) return false;
        final Object this$dosePer = this.getDosePer();
        final Object other$dosePer = other.getDosePer();
        if (this$dosePer == null ? other$dosePer != null : !this$dosePer.equals(other$dosePer)) return false;
        final Object this$doseUnit = this.getDoseUnit();
        final Object other$doseUnit = other.getDoseUnit();
        if (this$doseUnit == null ? other$doseUnit != null : !this$doseUnit.equals(other$doseUnit)) return false;
        final Object this$doseUnitCode = this.getDoseUnitCode();
        final Object other$doseUnitCode = other.getDoseUnitCode();
        if (this$doseUnitCode == null ? other$doseUnitCode != null : !this$doseUnitCode.equals(other$doseUnitCode))
            return false;
        final Object this$volPer = this.getVolPer();
        final Object other$volPer = other.getVolPer();
        if (this$volPer == null ? other$volPer != null : !this$volPer.equals(other$volPer)) return false;
        final Object this$volUnit = this.getVolUnit();
        final Object other$volUnit = other.getVolUnit();
        if (this$volUnit == null ? other$volUnit != null : !this$volUnit.equals(other$volUnit)) return false;
        final Object this$volUnitCode = this.getVolUnitCode();
        final Object other$volUnitCode = other.getVolUnitCode();
        if (this$volUnitCode == null ? other$volUnitCode != null : !this$volUnitCode.equals(other$volUnitCode))
            return false;
        final Object this$minPackageUnitCode = this.getMinPackageUnitCode();
        final Object other$minPackageUnitCode = other.getMinPackageUnitCode();
        if (this$minPackageUnitCode == null ? other$minPackageUnitCode != null : !this$minPackageUnitCode.equals(other$minPackageUnitCode))
            return false;
        final Object this$minPackageUnit = this.getMinPackageUnit();
        final Object other$minPackageUnit = other.getMinPackageUnit();
        if (this$minPackageUnit == null ? other$minPackageUnit != null : !this$minPackageUnit.equals(other$minPackageUnit))
            return false;
        final Object this$packageUnitCode = this.getPackageUnitCode();
        final Object other$packageUnitCode = other.getPackageUnitCode();
        if (this$packageUnitCode == null ? other$packageUnitCode != null : !this$packageUnitCode.equals(other$packageUnitCode))
            return false;
        final Object this$packageUnit = this.getPackageUnit();
        final Object other$packageUnit = other.getPackageUnit();
        if (this$packageUnit == null ? other$packageUnit != null : !this$packageUnit.equals(other$packageUnit))
            return false;
        final Object this$drugFormCode = this.getDrugFormCode();
        final Object other$drugFormCode = other.getDrugFormCode();
        if (this$drugFormCode == null ? other$drugFormCode != null : !this$drugFormCode.equals(other$drugFormCode))
            return false;
        final Object this$drugForm = this.getDrugForm();
        final Object other$drugForm = other.getDrugForm();
        if (this$drugForm == null ? other$drugForm != null : !this$drugForm.equals(other$drugForm)) return false;
        final Object this$retailPrice = this.getRetailPrice();
        final Object other$retailPrice = other.getRetailPrice();
        if (this$retailPrice == null ? other$retailPrice != null : !this$retailPrice.equals(other$retailPrice))
            return false;
        final Object this$orderType = this.getOrderType();
        final Object other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
        final Object this$quantityPerPackage = this.getQuantityPerPackage();
        final Object other$quantityPerPackage = other.getQuantityPerPackage();
        if (this$quantityPerPackage == null ? other$quantityPerPackage != null : !this$quantityPerPackage.equals(other$quantityPerPackage))
            return false;
        final Object this$quantity = this.getQuantity();
        final Object other$quantity = other.getQuantity();
        // Stock quantity takes part in equality, so two snapshots of the same drug taken before
        // and after a stock change compare unequal.
        if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity)) return false;
        final Object this$storageId = this.getStorageId();
        final Object other$storageId = other.getStorageId();
        if (this$storageId == null ? other$storageId != null : !this$storageId.equals(other$storageId)) return false;
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if (this$storageName == null ? other$storageName != null : !this$storageName.equals(other$storageName))
            return false;
        final Object this$hospitalCode = this.getHospitalCode();
        final Object other$hospitalCode = other.getHospitalCode();
        if (this$hospitalCode == null ? other$hospitalCode != null : !this$hospitalCode.equals(other$hospitalCode))
            return false;
        final Object this$antibioticClassCode = this.getAntibioticClassCode();
        final Object other$antibioticClassCode = other.getAntibioticClassCode();
        if (this$antibioticClassCode == null ? other$antibioticClassCode != null : !this$antibioticClassCode.equals(other$antibioticClassCode))
            return false;
        final Object this$toxiProperty = this.getToxiProperty();
        final Object other$toxiProperty = other.getToxiProperty();
        if (this$toxiProperty == null ? other$toxiProperty != null : !this$toxiProperty.equals(other$toxiProperty))
            return false;
        final Object this$toxiPropertyName = this.getToxiPropertyName();
        final Object other$toxiPropertyName = other.getToxiPropertyName();
        if (this$toxiPropertyName == null ? other$toxiPropertyName != null : !this$toxiPropertyName.equals(other$toxiPropertyName))
            return false;
        final Object this$isskintest = this.getIsskintest();
        final Object other$isskintest = other.getIsskintest();
        if (this$isskintest == null ? other$isskintest != null : !this$isskintest.equals(other$isskintest))
            return false;
        final Object this$ybdjdm = this.getYbdjdm();
        final Object other$ybdjdm = other.getYbdjdm();
        if (this$ybdjdm == null ? other$ybdjdm != null : !this$ybdjdm.equals(other$ybdjdm)) return false;
        final Object this$ybdjmc = this.getYbdjmc();
        final Object other$ybdjmc = other.getYbdjmc();
        if (this$ybdjmc == null ? other$ybdjmc != null : !this$ybdjmc.equals(other$ybdjmc)) return false;
        final Object this$available = this.getAvailable();
        final Object other$available = other.getAvailable();
        if (this$available == null ? other$available != null : !this$available.equals(other$available)) return false;
        final Object this$largestAmount = this.getLargestAmount();
        final Object other$largestAmount = other.getLargestAmount();
        if (this$largestAmount == null ? other$largestAmount != null : !this$largestAmount.equals(other$largestAmount))
            return false;
        final Object this$largestAmount15 = this.getLargestAmount15();
        final Object other$largestAmount15 = other.getLargestAmount15();
        if (this$largestAmount15 == null ? other$largestAmount15 != null : !this$largestAmount15.equals(other$largestAmount15))
            return false;
        final Object this$largestAmount30 = this.getLargestAmount30();
        final Object other$largestAmount30 = other.getLargestAmount30();
        if (this$largestAmount30 == null ? other$largestAmount30 != null : !this$largestAmount30.equals(other$largestAmount30))
            return false;
        final Object this$largestAmountUnit = this.getLargestAmountUnit();
        final Object other$largestAmountUnit = other.getLargestAmountUnit();
        if (this$largestAmountUnit == null ? other$largestAmountUnit != null : !this$largestAmountUnit.equals(other$largestAmountUnit))
            return false;
        final Object this$largestDays = this.getLargestDays();
        final Object other$largestDays = other.getLargestDays();
        if (this$largestDays == null ? other$largestDays != null : !this$largestDays.equals(other$largestDays))
            return false;
        final Object this$lsyy = this.getLsyy();
        final Object other$lsyy = other.getLsyy();
        if (this$lsyy == null ? other$lsyy != null : !this$lsyy.equals(other$lsyy)) return false;
        final Object this$kjh = this.getKjh();
        final Object other$kjh = other.getKjh();
        if (this$kjh == null ? other$kjh != null : !this$kjh.equals(other$kjh)) return false;
        final Object this$skcy = this.getSkcy();
        final Object other$skcy = other.getSkcy();
        if (this$skcy == null ? other$skcy != null : !this$skcy.equals(other$skcy)) return false;
        final Object this$xdcfFlag = this.getXdcfFlag();
        final Object other$xdcfFlag = other.getXdcfFlag();
        if (this$xdcfFlag == null ? other$xdcfFlag != null : !this$xdcfFlag.equals(other$xdcfFlag)) return false;
        final Object this$ybDjxe = this.getYbDjxe();
        final Object other$ybDjxe = other.getYbDjxe();
        if (this$ybDjxe == null ? other$ybDjxe != null : !this$ybDjxe.equals(other$ybDjxe)) return false;
        final Object this$ybZfbl = this.getYbZfbl();
        final Object other$ybZfbl = other.getYbZfbl();
        if (this$ybZfbl == null ? other$ybZfbl != null : !this$ybZfbl.equals(other$ybZfbl)) return false;
        final Object this$gwbj = this.getGwbj();
        final Object other$gwbj = other.getGwbj();
        if (this$gwbj == null ? other$gwbj != null : !this$gwbj.equals(other$gwbj)) return false;
        final Object this$zblb = this.getZblb();
        final Object other$zblb = other.getZblb();
        if (this$zblb == null ? other$zblb != null : !this$zblb.equals(other$zblb)) return false;
        final Object this$mldwdm = this.getMldwdm();
        final Object other$mldwdm = other.getMldwdm();
        if (this$mldwdm == null ? other$mldwdm != null : !this$mldwdm.equals(other$mldwdm)) return false;
        final Object this$mldwmc = this.getMldwmc();
        final Object other$mldwmc = other.getMldwmc();
        if (this$mldwmc == null ? other$mldwmc != null : !this$mldwmc.equals(other$mldwmc)) return false;
        final Object this$drugClass = this.getDrugClass();
        final Object other$drugClass = other.getDrugClass();
        if (this$drugClass == null ? other$drugClass != null : !this$drugClass.equals(other$drugClass)) return false;
        final Object this$xnyp = this.getXnyp();
        final Object other$xnyp = other.getXnyp();
        if (this$xnyp == null ? other$xnyp != null : !this$xnyp.equals(other$xnyp)) return false;
        final Object this$etyb = this.getEtyb();
        final Object other$etyb = other.getEtyb();
        if (this$etyb == null ? other$etyb != null : !this$etyb.equals(other$etyb)) return false;
        final Object this$jcyp = this.getJcyp();
        final Object other$jcyp = other.getJcyp();
        if (this$jcyp == null ? other$jcyp != null : !this$jcyp.equals(other$jcyp)) return false;
        final Object this$hjb = this.getHjb();
        final Object other$hjb = other.getHjb();
        if (this$hjb == null ? other$hjb != null : !this$hjb.equals(other$hjb)) return false;
        // Reached only when every property matched; two freshly constructed instances, with every
        // property still null, are therefore equal.
        return true;
    }

    /**
     * Hook that equals calls on the other object. It returns true for this type and its
     * subclasses, and being protected, it can be overridden by subclasses and called within the
     * package.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DrugsResVO;
    }

    /**
     * Folds every property that equals compares into one int, in the same order, so equal
     * instances always get equal hashes.
     */
    public int hashCode() {
        // Each step multiplies the running result by 59, then adds the property's String hash, or
        // 43 when the property is null.
        final int PRIME = 59;
        // Worked start: with ybCode and drugCode both null, result goes 1, then 1*59+43 = 102,
        // then 102*59+43 = 6061. With ybCode "A" (hash 65), the first step gives 1*59+65 = 124
        // instead.
        int result = 1;
        final Object $ybCode = this.getYbCode();
        result = result * PRIME + ($ybCode == null ? 43 : $ybCode.hashCode());
        final Object $drugCode = this.getDrugCode();
        result = result * PRIME + ($drugCode == null ? 43 : $drugCode.hashCode());
        final Object $drugSerial = this.getDrugSerial();
        result = result * PRIME + ($drugSerial == null ? 43 : $drugSerial.hashCode());
        final Object $drugName = this.getDrugName();
        result = result * PRIME + ($drugName == null ? 43 : $drugName.hashCode());
        final Object $py = this.getPy();
        result = result * PRIME + ($py == null ? 43 : $py.hashCode());
        final Object $drugSpec = this.getDrugSpec();
        result = result * PRIME + ($drugSpec == null ? 43 : $drugSpec.hashCode());
        final Object $firmId = this.getFirmId();
        result = result * PRIME + ($firmId == null ? 43 : $firmId.hashCode());
        final Object $firmName = this.getFirmName();
        result = result * PRIME + ($firmName == null ? 43 : $firmName.hashCode());
        final Object $dosePer = this.getDosePer();
        result = result * PRIME + ($dosePer == null ? 43 : $dosePer.hashCode());
        final Object $doseUnit = this.getDoseUnit();
        result = result * PRIME + ($doseUnit == null ? 43 : $doseUnit.hashCode());
        final Object $doseUnitCode = this.getDoseUnitCode();
        result = result * PRIME + ($doseUnitCode == null ? 43 : $doseUnitCode.hashCode());
        final Object $volPer = this.getVolPer();
        result = result * PRIME + ($volPer == null ? 43 : $volPer.hashCode());
        final Object $volUnit = this.getVolUnit();
        result = result * PRIME + ($volUnit == null ? 43 : $volUnit.hashCode());
        final Object $volUnitCode = this.getVolUnitCode();
        result = result * PRIME + ($volUnitCode == null ? 43 : $volUnitCode.hashCode());
        final Object $minPackageUnitCode = this.getMinPackageUnitCode();
        result = result * PRIME + ($minPackageUnitCode == null ? 43 : $minPackageUnitCode.hashCode());
        final Object $minPackageUnit = this.getMinPackageUnit();
        result = result * PRIME + ($minPackageUnit == null ? 43 : $minPackageUnit.hashCode());
        final Object $packageUnitCode = this.getPackageUnitCode();
        result = result * PRIME + ($packageUnitCode == null ? 43 : $packageUnitCode.hashCode());
        final Object $packageUnit = this.getPackageUnit();
        result = result * PRIME + ($packageUnit == null ? 43 : $packageUnit.hashCode());
        final Object $drugFormCode = this.getDrugFormCode();
        result = result * PRIME + ($drugFormCode == null ? 43 : $drugFormCode.hashCode());
        final Object $drugForm = this.getDrugForm();
        result = result * PRIME + ($drugForm == null ? 43 : $drugForm.hashCode());
        final Object $retailPrice = this.getRetailPrice();
        result = result * PRIME + ($retailPrice == null ? 43 : $retailPrice.hashCode());
        final Object $orderType = this.getOrderType();
        result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
        final Object $quantityPerPackage = this.getQuantityPerPackage();
        result = result * PRIME + ($quantityPerPackage == null ? 43 : $quantityPerPackage.hashCode());
        final Object $quantity = this.getQuantity();
        result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
        final Object $storageId = this.getStorageId();
        result = result * PRIME + ($storageId == null ? 43 : $storageId.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $hospitalCode = this.getHospitalCode();
        result = result * PRIME + ($hospitalCode == null ? 43 : $hospitalCode.hashCode());
        final Object $antibioticClassCode = this.getAntibioticClassCode();
        result = result * PRIME + ($antibioticClassCode == null ? 43 : $antibioticClassCode.hashCode());
        final Object $toxiProperty = this.getToxiProperty();
        result = result * PRIME + ($toxiProperty == null ? 43 : $toxiProperty.hashCode());
        final Object $toxiPropertyName = this.getToxiPropertyName();
        result = result * PRIME + ($toxiPropertyName == null ? 43 : $toxiPropertyName.hashCode());
        final Object $isskintest = this.getIsskintest();
        result = result * PRIME + ($isskintest == null ? 43 : $isskintest.hashCode());
        final Object $ybdjdm = this.getYbdjdm();
        result = result * PRIME + ($ybdjdm == null ? 43 : $ybdjdm.hashCode());
        final Object $ybdjmc = this.getYbdjmc();
        result = result * PRIME + ($ybdjmc == null ? 43 : $ybdjmc.hashCode());
        final Object $available = this.getAvailable();
        result = result * PRIME + ($available == null ? 43 : $available.hashCode());
        final Object $largestAmount = this.getLargestAmount();
        result = result * PRIME + ($largestAmount == null ? 43 : $largestAmount.hashCode());
        final Object $largestAmount15 = this.getLargestAmount15();
        result = result * PRIME + ($largestAmount15 == null ? 43 : $largestAmount15.hashCode());
        final Object $largestAmount30 = this.getLargestAmount30();
        result = result * PRIME + ($largestAmount30 == null ? 43 : $largestAmount30.hashCode());
        final Object $largestAmountUnit = this.getLargestAmountUnit();
        result = result * PRIME + ($largestAmountUnit == null ? 43 : $largestAmountUnit.hashCode());
        final Object $largestDays = this.getLargestDays();
        result = result * PRIME + ($largestDays == null ? 43 : $largestDays.hashCode());
        final Object $lsyy = this.getLsyy();
        result = result * PRIME + ($lsyy == null ? 43 : $lsyy.hashCode());
        final Object $kjh = this.getKjh();
        result = result * PRIME + ($kjh == null ? 43 : $kjh.hashCode());
        final Object $skcy = this.getSkcy();
        result = result * PRIME + ($skcy == null ? 43 : $skcy.hashCode());
        final Object $xdcfFlag = this.getXdcfFlag();
        result = result * PRIME + ($xdcfFlag == null ? 43 : $xdcfFlag.hashCode());
        final Object $ybDjxe = this.getYbDjxe();
        result = result * PRIME + ($ybDjxe == null ? 43 : $ybDjxe.hashCode());
        final Object $ybZfbl = this.getYbZfbl();
        result = result * PRIME + ($ybZfbl == null ? 43 : $ybZfbl.hashCode());
        final Object $gwbj = this.getGwbj();
        result = result * PRIME + ($gwbj == null ? 43 : $gwbj.hashCode());
        final Object $zblb = this.getZblb();
        result = result * PRIME + ($zblb == null ? 43 : $zblb.hashCode());
        final Object $mldwdm = this.getMldwdm();
        result = result * PRIME + ($mldwdm == null ? 43 : $mldwdm.hashCode());
        final Object $mldwmc = this.getMldwmc();
        result = result * PRIME + ($mldwmc == null ? 43 : $mldwmc.hashCode());
        final Object $drugClass = this.getDrugClass();
        result = result * PRIME + ($drugClass == null ? 43 : $drugClass.hashCode());
        final Object $xnyp = this.getXnyp();
        result = result * PRIME + ($xnyp == null ? 43 : $xnyp.hashCode());
        final Object $etyb = this.getEtyb();
        result = result * PRIME + ($etyb == null ? 43 : $etyb.hashCode());
        final Object $jcyp = this.getJcyp();
        result = result * PRIME + ($jcyp == null ? 43 : $jcyp.hashCode());
        final Object $hjb = this.getHjb();
        // Repeated multiplication by 59 soon passes the int range, and Java int arithmetic wraps
        // silently, so the final hash may be negative. Hash-based collections accept that.
        result = result * PRIME + ($hjb == null ? 43 : $hjb.hashCode());
        return result;
    }

    /**
     * Builds one line listing every property as name=value in declaration order, wrapped in the
     * class name. A null property prints as the word null through string concatenation, so null
     * and the string "null" look the same in the output.
     */
    public String toString() {
        // Includes every property, so the text grows with the data and carries whatever the record
        // holds, prices and stock levels among it, into any log that prints this object.
        return "DrugsResVO(ybCode=" + this.getYbCode() + ", drugCode=" + this.getDrugCode() + ", drugSerial=" + this.getDrugSerial() + ", drugName=" + this.getDrugName() + ", py=" + this.getPy() + ", drugSpec=" + this.getDrugSpec() + ", firmId=" + this.getFirmId() + ", firmName=" + this.getFirmName() + ", dosePer=" + this.getDosePer() + ", doseUnit=" + this.getDoseUnit() + ", doseUnitCode=" + this.getDoseUnitCode() + ", volPer=" + this.getVolPer() + ", volUnit=" + this.getVolUnit() + ", volUnitCode=" + this.getVolUnitCode() + ", minPackageUnitCode=" + this.getMinPackageUnitCode() + ", minPackageUnit=" + this.getMinPackageUnit() + ", packageUnitCode=" + this.getPackageUnitCode() + ", packageUnit=" + this.getPackageUnit() + ", drugFormCode=" + this.getDrugFormCode() + ", drugForm=" + this.getDrugForm() + ", retailPrice=" + this.getRetailPrice() + ", orderType=" + this.getOrderType() + ", quantityPerPackage=" + this.getQuantityPerPackage() + ", quantity=" + this.getQuantity() + ", storageId=" + this.getStorageId() + ", storageName=" + this.getStorageName() + ", hospitalCode=" + this.getHospitalCode() + ", antibioticClassCode=" + this.getAntibioticClassCode() + ", toxiProperty=" + this.getToxiProperty() + ", toxiPropertyName=" + this.getToxiPropertyName() + ", isskintest=" + this.getIsskintest() + ", ybdjdm=" + this.getYbdjdm() + ", ybdjmc=" + this.getYbdjmc() + ", available=" + this.getAvailable() + ", largestAmount=" + this.getLargestAmount() + ", largestAmount15=" + this.getLargestAmount15() + ", largestAmount30=" + this.getLargestAmount30() + ", largestAmountUnit=" + this.getLargestAmountUnit() + ", largestDays=" + this.getLargestDays() + ", lsyy=" + this.getLsyy() + ", kjh=" + this.getKjh() + ", skcy=" + this.getSkcy() + ", xdcfFlag=" + this.getXdcfFlag() + ", ybDjxe=" + this.getYbDjxe() + ", ybZfbl=" + this.getYbZfbl() + ", gwbj=" + this.getGwbj() + ", zblb=" + this.getZblb() + ", mldwdm=" + this.getMldwdm() + ", mldwmc=" + this.getMldwmc() + ", drugClass=" + this.getDrugClass() + ", xnyp=" + this.getXnyp() + ", etyb=" + this.getEtyb() + ", jcyp=" + this.getJcyp() + ", hjb=" + this.getHjb() + ")";
    }
}
