/*
 * Medical-record push request that JAXB field access binds to the elements RegisterSn, DeptCode,
 * DeptName, DoctorID, DoctorName and Text, with Lombok supplying the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 病历推送-请求
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class OrderReqDTO {
    @XmlElement(name = "RegisterSn")
    @ApiModelProperty(value = "挂号流水号")
    private String registerSn;

    @XmlElement(name = "DeptCode")
    @ApiModelProperty(value = "科室编码")
    private String deptCode;

    @XmlElement(name = "DeptName")
    @ApiModelProperty(value = "科室名称")
    private String deptName;

    @XmlElement(name = "DoctorID")
    @ApiModelProperty(value = "医生ID")
    private String doctorID;

    @XmlElement(name = "DoctorName")
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    /**
     * The whole record content travels as one string. When writing it, JAXB escapes characters
     * such as < and & instead of emitting markup.
     */
    @XmlElement(name = "Text")
    @ApiModelProperty(value = "病历内容")
    private String text;
}
