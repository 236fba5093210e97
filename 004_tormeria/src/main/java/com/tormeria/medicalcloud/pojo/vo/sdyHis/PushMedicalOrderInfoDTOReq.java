/*
 * Order status push carrying the order number, patient id and status as the XML elements OrderSn,
 * PatId and Status through JAXB field access.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 医嘱状态推送-请求
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PushMedicalOrderInfoDTOReq {
    @XmlElement(name = "OrderSn")
    @ApiModelProperty(value = "医嘱号")
    private String orderSn;

    @XmlElement(name = "PatId")
    @ApiModelProperty(value = "患者ID")
    private String patId;

    /**
     * The status is text, so any code passes through unchecked.
     */
    @XmlElement(name = "Status")
    @ApiModelProperty(value = "医嘱状态")
    private String status;
}
