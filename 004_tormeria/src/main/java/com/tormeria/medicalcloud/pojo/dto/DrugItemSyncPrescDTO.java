package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString. Every field is a wrapper
 * or reference type, so any field left unset is null rather than zero. Create and update times are
 * plain strings, so their format is not checked here. The example comments tie the units together:
 * thirty tablets per box means wholePackingUnitNum is 30, and a measureNum of 0.05 pairs with a
 * measure unit of one tablet.
 */
@Data
public class DrugItemSyncPrescDTO {
    /**
     * 药品项目id
     */
    private String id;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 项目类型 1、西药 2、中药
     */
    private Integer drugType;

    /**
     * 药品名(商品名)
     */
    private String productName;

    /**
     * 药品编码(商品)
     */
    private String productCode;

    /**
     *通用名
     */
    private String commonName;

    /**
     * 通用名编码
     */
    private String commonCode;

    /**
     * 整包装单位id  1片
     */
    private String wholePackingUnitId;

    /**
     * 整包装单位  片
     */
    private String wholePackingUnitName;

    /**
     * 最小计费包装单位id  盒
     */
    private String minBillPackingUnitId;

    /**
     * 最小计费包装单位
     */
    private String minBillPackingUnitName;

    /**
     * 每整包装数量   30
     */
    private Integer wholePackingUnitNum;

    /**
     * 药品特殊类型 0.普药 1.新药（指获得标准代码、进入医保支付范围的时间不满5年的西药）
     */
    private Integer specialNewType;

    /**
     * 管理类型 1、药品 2、材料
     */
    private Integer manageType;

    /**
     * 医保类型 101、101-天然药物; 201、201-基酶抗; 0、0-非医保; 601、601-医疗用消毒产品 。。。。
     */
    private Integer insuranceType;
    /**
     * 剂型  0 待补充
     */
    private String dosageForm;

    /***
     * 计量单位id  片
     */
    private String measureUnitId;


    /***
     * 计量单位   片
     */
    private String measureUnitName;

    /**
     * 计量单位换算值 0.05g   0.05
     */
    private BigDecimal measureNum;
    /**
     * 生产厂家
     */
    private String manufacturer;
    /**
     * 社保分类
     */
    private String socialSecurityClass;
    /**
     * 存储条件  冷藏 室温
     */
    private String storageConditions;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 药品规格
     */
    private String drugSpec;

    /**
     * 药品价格
     */
    private BigDecimal price;

    /**
     * appcode
     */
    private String appCode;

    /**
     * 标准代码
     */
    private String drugStandardCode;

    /**
     * 批准字号
     */
    private String drugApprovalNumber;

    /**
     *药企id
     */
    private String pharmaceuticalId;

    /**
     * 药企公司名称
     */
    private String pharmaceuticalCompanyName;
    /**
     * 用法id
     */
    private String usageId;

    /**
     * 用法名称
     */
    private String usageName;
    /**
     * 特殊政策类型
     */
    private Integer specialPolicyType;
}
