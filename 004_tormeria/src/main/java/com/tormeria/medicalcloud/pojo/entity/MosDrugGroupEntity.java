package com.tormeria.medicalcloud.pojo.entity;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 处方分组表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class MosDrugGroupEntity{

    /**
     * 主键ID
     */

    private String xId;

    /**
     * 创建时间
     */

    private Date xCreateTime;

    /**
     * 更新时间
     */

    private Date xUpdateTime;

    /**
     * 版本号
     */

    private Long xVersion;

    /**
     * 备注
     */

    private String xRemark;

    /**
     * 签名
     */

    private String xDateSign;

    /**
     * ROW_ID
     */

    private Integer xRowid;

    /**
     * 医生ID
     */

    private String doctorId;

    /**
     * 分组名称
     */

    private String groupName;

    /**
     * 状态
     */

    private Integer status;

    /**
     * 药品类型
     */

    private Integer drugType;

    /**
     * 订单来源
     */
    private String orderSource;

    /**
     * 药品明细
     */
    private String drugDetial;
}
