/*
 * MyBatis-Plus entity that maps one row of the yb_prescription_config table, holding one
 * organization's settings: identifying codes, keys, endpoint URLs and an API version. Each
 * instance field is bound to a column by @TableField. Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and Swagger's annotations only describe the fields in API
 * documentation.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * (YbPrescriptionConfig)实体类
 */
@ApiModel(description = "yb_prescription_config")
@TableName("yb_prescription_config")
@Data
public class YbPrescriptionConfigEntity implements Serializable {
    /**
     * Because this field is static it is never mapped to a column, so its empty Swagger
     * description has no effect on the table mapping.
     */
    @ApiModelProperty("")
    private static final long serialVersionUID = 1L;
        
    @ApiModelProperty("主键id")
    @TableId(type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("机构名称")
    @TableField("organ_name")
    private String organName;

    @ApiModelProperty("机构编码")
    @TableField("organ_code")
    private String organCode;

    @ApiModelProperty("城市id")
    @TableField("city_code")
    private String cityCode;

    /**
     * The key, secret and URL columns are kept as plain Strings; the entity does no encoding,
     * trimming or validation, so callers receive exactly what the row holds.
     */
    @ApiModelProperty("密钥")
    @TableField("digital_key")
    private String digitalKey;

    @ApiModelProperty("应用id")
    @TableField("org_app_id")
    private String orgAppId;

    @ApiModelProperty("应用私钥")
    @TableField("private_key")
    private String privateKey;

    @ApiModelProperty("平台公钥")
    @TableField("platform_public_key")
    private String platformPublicKey;

    @ApiModelProperty("医保医疗机构编码")
    @TableField("insurance_code")
    private String insuranceCode;

    @ApiModelProperty("医保请求url")
    @TableField("insurance_url")
    private String insuranceUrl;

    @ApiModelProperty("ak")
    @TableField("access_key")
    private String accessKey;

    @ApiModelProperty("sk")
    @TableField("secret_key")
    private String secretKey;

    @ApiModelProperty("yburl")
    @TableField("yb_url")
    private String ybUrl;

    /**
     * The API version is held as text, so values are compared as strings, and "10" sorts before
     * "9".
     */
    @ApiModelProperty("apiVersion")
    @TableField("api_version")
    private String apiVersion;

}
