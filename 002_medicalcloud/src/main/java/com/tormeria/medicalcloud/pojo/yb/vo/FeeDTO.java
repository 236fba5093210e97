package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * @Description: 收费项目信息
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class FeeDTO {
    /**
     * 收费项目编码
     */
    @XmlElement(name = "FeeCode")
    private String feeCode;
    /**
     * 收费项目名称
     */
    @XmlElement(name = "FeeName")
    private String feeName;
    /**
     * 执行科室编码
     */
    @XmlElement(name = "DeptCode")
    private String deptCode;
    /**
     * 收费项目金额
     */
    @XmlElement(name = "FeeAmout")
    private String feeAmount;
}
