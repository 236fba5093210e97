/*
 * Request for creating a pay order; when validated, a blank mainId, payChannel or payMethod or a
 * null shippingType is rejected, while the other fields may be absent.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@ApiModel
public class PayOrderDtoReq {

  @NotBlank(message = "处方编号不能为空")
  @ApiModelProperty(value = "医嘱ID不能为空")
  private String mainId;
  @NotBlank(message = "支付渠道不能为空")
  @ApiModelProperty(value = "支付渠道  APP/WX_H5/WX_XCX")
  private String payChannel;
  @NotBlank(message = "支付方式不能为空")
  @ApiModelProperty(value = "支付方式  WECHAT/ALIPAY")
  private String payMethod;
  /**
   * Only null is rejected, so values other than 1 (pharmacy pickup) and 2 (home delivery) still
   * pass validation.
   */
  @NotNull(message = "送货类型不能为空")
  @ApiModelProperty(value = "送货类型  1:药房自取  2:送货上门")
  private Integer shippingType;
  @ApiModelProperty(value = "所选药店id")
  private String drugStoreId;
  @ApiModelProperty(value = "用户openId")
  private String openId;

  @ApiModelProperty(value = "1药品 2物流")
  private Integer merchantType;
}
