/*
 * Carries one pharmacy's details (identity, contact, opening hours, fees, online and delivery
 * flags, status) as a bean whose accessors Lombok generates, except the hand-written pair for xId.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * 返回药房数据
 */
@Data
public class DrugStoreResDTO {


    /**
     * The non-blank rule takes effect only when the object goes through Bean Validation.
     */
    @ApiModelProperty(value = "机构编码",required = true)
    @NotBlank(message = "机构编码不能为空")
    private String organCode;

    @ApiModelProperty("药房ID")
    private String xId;

    @ApiModelProperty("药房名称")
    private String storeName;

    @ApiModelProperty("药房编号")
    private String storeCode;

    @ApiModelProperty("药房地址")
    private String storeAddress;

    @ApiModelProperty("联系电话")
    private String storeTelephone;

    @ApiModelProperty("营业日期")
    private String businessDay;

    @ApiModelProperty("营业时间")
    private String businessTime;

    @ApiModelProperty("配送费")
    private BigDecimal expressFee;

    @ApiModelProperty("服务费")
    private BigDecimal serviceFee;

    /**
     * Starts as an empty list, so a new instance returns an empty list rather than null.
     */
    @ApiModelProperty("是否上线")
    private List<String> onlineStatus = new ArrayList<>();

    @ApiModelProperty("是否支持配送")
    private String distributionStatus;

    @ApiModelProperty("状态")
    private Integer status;

    /**
     * The lowercase-x names make JavaBeans introspection map these accessors to the property xId.
     * Lombok skips its own accessor when a method with the same name, ignoring case, already
     * exists.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
