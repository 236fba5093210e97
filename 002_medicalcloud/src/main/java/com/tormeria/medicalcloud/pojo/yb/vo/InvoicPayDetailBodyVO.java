package com.tormeria.medicalcloud.pojo.yb.vo;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 发票支付明细
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class InvoicPayDetailBodyVO {

    /**
     * 收费信息
     */
    @XmlElement(name = "InvoicChargeVO")
    private List<InvoicChargeVO> invoicChargeVO;
}
