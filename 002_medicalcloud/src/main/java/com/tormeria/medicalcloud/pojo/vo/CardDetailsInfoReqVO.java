/*
 * Carries the lookup values for a visit card's details: card ID or number, channel, hospital code,
 * his patient id, ID number and patient name, all as strings.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CardDetailsInfoReqVO {

    @ApiModelProperty(value = "就诊卡ID",example =  "123456789")
    private String cardId;

    @ApiModelProperty(value = "就诊卡号",example =  "110101199001011234")
    private String cardNo;

    /**
     * Only channelCode is marked required, and that mark shapes the API docs alone; nothing here
     * checks it.
     */
    @ApiModelProperty(value = "渠道编码", required = true,example =  "16")
    private String channelCode;

    @ApiModelProperty(value = "医院编码",example =  "661")
    private String organCode;

    @ApiModelProperty(value = "his患者id",example =  "00030897")
    private String organPmi;

    @ApiModelProperty(value = "身份证号",example =  "110101199001011234")
    private String credNo;

    @ApiModelProperty(value = "患者姓名",example =  "李四")
    private String patientName;


}
