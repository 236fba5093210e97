/*
 * Lab application part of a new medical order, bound to XML by JAXB field access. It holds the
 * apply serial, lab status, and performing department code and name as strings, plus one nested
 * item.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 检验申请信息
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class AddMedicalOrderInfoReqLabDTO {
    @XmlElement(name = "LabApplyFlow")
    @ApiModelProperty(value = "检验申请流水号")
    private String labApplyFlow;

    @XmlElement(name = "LabStatus")
    @ApiModelProperty(value = "检验状态")
    private String labStatus;

    @XmlElement(name = "PerformedDeptCode")
    @ApiModelProperty(value = "执行科室编码")
    private String performedDeptCode;

    @XmlElement(name = "PerformedDept")
    @ApiModelProperty(value = "执行科室")
    private String performedDept;

    /**
     * A single object, not a list, so this part carries at most one LabItem element, and a null
     * one leaves it out.
     */
    @XmlElement(name = "LabItem")
    @ApiModelProperty(value = "检验项目")
    private AddMedicalOrderInfoReqLabItemDTO addMedicalOrderInfoReqLabItemDTO;
}
