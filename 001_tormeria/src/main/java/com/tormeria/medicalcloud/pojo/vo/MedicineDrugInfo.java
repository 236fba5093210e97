package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class MedicineDrugInfo {
    /**
     * Every field is a String, so nothing here validates or parses values. Null, empty or
     * malformed input is kept exactly as received, and callers must check it before use.
     */
    private String medicalCode;//医保编码
    private String tradeName;//商品名称
    private String commonNameCode;//通用名编码
    private String commonName;//通用名称
    private String chemicalName;//化学名称
    private String alias;//别名
    private String englishName;//英文 名
    private String registeredName;//注册 名
    private String drugCode;//药品编码
    private String dosageForm;//剂型 代码
    private String dosageFormName;//剂型 名称
    private String drugCategory;//药品 类别
    private String drugCategoryName;//药品 类别名称
    private String specification;//规格
    private String specificationCode;//规格代码
    private String registeredDosageForm;//注册剂型
    private String registeredSpecification;//注册 规格
    private String registeredSpecificationCode;//注册 规格 代码
    private String dosage;//用量
    private String frequency;//频次
    private String acidBase;//酸碱标识
    private String nationalDrugCode;//国家药监局 批准文号
    private String usage;//用法
    private String traditionalMedicineFlag;//中草药标识
    private String manufacturingArea;//生产地区 代码
    private String manufacturingAreaName;//生产地区 名称
    private String pricingUnitType;//计价单位 类别
    private String otcFlag;//OTC标识
    private String otcFlagName;//OTC标识 名称
    private String packagingMaterial;//包装材料 代码
    private String packagingMaterialName;//包装材料 名称
    private String packingSpecification;//包装规格
    /**
     * Quantities are held as text. Arithmetic needs explicit parsing, and a blank or non-numeric
     * value will only fail at that point.
     */
    private String packingQuantity;//包装数量
    private String indication;//适应症
    private String administrationRoute;//给药途径/用药部位
    private String instructions;//药品体内涵义
    /**
     * Dates are kept as unparsed text with no fixed format enforced here. Comparing them as
     * strings only orders correctly if every source uses the same zero-padded layout.
     */
    private String startDate;//开始使用日期
    private String endDate;//终止使用日期
    private String minimumUnit;//最小单位
    private String minimumSaleUnit;//最小销售单位
    private String minimumMeasureUnit;//最小计量单位
    private String minimumPackingQuantity;//最小包装数量
    private String minimumPackingUnit;//最小包装单位
    private String minimumPreparationUnit;//最小制剂单位
    private String minimumPackingUnitName;//最小包装单位名称
    private String minimumPreparationUnitName;//最小制剂单位名称
    /**
     * The ratio is text, so a caller must parse it and guard against zero or blank values before
     * using it to convert between units.
     */
    private String conversionRatio;//转换比
    private String validityPeriod;//有效期
    private String minimumPricingUnit;//最小计价单位
    private String wubiCode;//五笔助记码
    private String pinyinCode;//拼音助记码
    private String packagingManufacturer;//包装生产厂家
    private String manufacturerCode;//生产厂家 代码
    private String manufacturerName;//生产厂家 名称
    private String specialPriceFlag;//特殊价格标识
    private String specialDrugFlag;//专科 用药标识
    private String restrictedUsageScope;//限 制使用范围
    private String restrictedUsageFlag;//限 制使用标识
    private String registrationNumber;//注册件号
    private String registrationStartDate;//注册 起始日期
    private String registrationEndDate;//注册 结束日期
    private String approvalNumber;//批准件号
    private String approvalStartDate;//批准件 起始日期
    private String approvalEndDate;//批准件 结束日期
    private String marketStatus;//在市 状态
    private String marketStatusName;//在市状态 名称
    private String registrationDocument;//注册 文号
    private String supplementaryDocument;//补充 文号
    private String insuranceCatalogRemark;//医保 目录备注
    private String essentialDrugFlagName;//基本药 物品种名
    private String essentialDrugFlag;//基本药 物标识
    private String vatAdjustmentFlag;//增 值税调整标识
    private String vatAdjustmentName;//增值 税调整名称
    private String marketedDrugCatalog;//上市 药品目录
    private String insuranceNegotiationFlag;//医保 协商谈判标识
    private String insuranceNegotiationName;//医保协 商谈判名称
    private String healthCommissionCode;//卫生委员 会药品编码
    private String remarks;//备注
    /**
     * Flags are stored as raw codes rather than booleans. Meaning depends on the source's code
     * values, so compare them as strings.
     */
    private String validFlag;//有效标识
    /**
     * Because equals covers all fields, two records with the same number but any other differing
     * field are not equal.
     */
    private String uniqueRecordNo;//唯一交易记录号
    private String createTime;//数据创建时间
    private String updateTime;//最后更新时间
    private String version;//版本
    private String versionName;//版本名称
    private String pediatricDrug;//儿童用 药
    private String companyName;//公司名称
    private String genericConsistencyEvaluation;//一致性 评价
    private String distributor;//配送单 位
    private String distributorContact;//配送单 位联系电话
    private String distributorAuthDocument;//配送单 位授权文件号
    private String insuranceCatalogDosageForm;//医保目 录剂型
    private String insuranceCatalogType;//医保目 录分类
    private String marketingAuthorizationHolder;//持有上 市许可名字
    private String distributionFlag;//配送标识
    private String transmissionDataId;//数据传 输id
    private String effectiveTime;//数据生效 时间
    private String expiryTime;//数据失效 时间

}
