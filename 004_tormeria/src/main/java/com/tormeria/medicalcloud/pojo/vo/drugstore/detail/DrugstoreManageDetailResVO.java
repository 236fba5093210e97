/*
 * Pharmacy detail response: identity and organization, contact and opening hours, delivery and
 * service fees, online and delivery flags, the owning drug company, and lists of linked hospitals
 * and doctors. Lombok @Data builds the other accessors, while xId keeps hand-written getxId and
 * setxId.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

/**
 * 药店详情响应：药房信息（由药房实体拷入）及关联医院、医生
 */
@Data
public class DrugstoreManageDetailResVO {
    @ApiModelProperty(value = "药房ID")
    private String xId;

    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "医院id")
    private String organId;

    @ApiModelProperty(value = "药房名称")
    private String storeName;

    @ApiModelProperty(value = "药房编号")
    private String storeCode;

    @ApiModelProperty(value = "药房地址")
    private String storeAddress;

    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;

    @ApiModelProperty(value = "营业日期")
    private String businessDay;

    @ApiModelProperty(value = "营业时间")
    private String businessTime;

    @ApiModelProperty(value = "配送费")
    private BigDecimal expressFee;

    @ApiModelProperty(value = "服务费")
    private BigDecimal serviceFee;

    /**
     * Boxed flags whose annotations give 0 and 1; null when unset, and nothing here rejects other
     * values.
     */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private Integer onlineStatus;

    @ApiModelProperty(value = "是否支持配送【0-否 1-是】")
    private Integer distributionStatus;

    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty(value = "关联医院")
    private List<StoreHospitalResData> hospitalList;

    @ApiModelProperty(value = "关联医生")
    private List<StoreDoctorResData> doctorList;

    /**
     * Named getxId/setxId like the store entity's, so BeanUtils.copyProperties carries the id over.
     */
    public String getxId() {
        // Lombok skips an accessor when a method of the same name, ignoring case, already exists,
        // so @Data adds no getXId and this is the only getter for xId.
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
