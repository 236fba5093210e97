/*
 * Describes the prescribing doctor in a prescription check. JAXB writes each of the five fields as
 * an attribute of a Doctor element, named POSITION, NAME, DEPT_CODE, DEPT_NAME and USER_ID. Inside
 * the CheckInput request this object appears as the Doctor child element. The class only stores
 * strings and applies no checks to them.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description 医生对象
 */

@ApiModel("医生对象参数实体")
@XmlRootElement(name = "Doctor")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainDoctorReqVO {
    /**
     * 医生职称
     */
    @ApiModelProperty("医生职称 例：医师")
    @XmlAttribute(name = "POSITION")
    private String position;

    /**
     * 医生姓名
     */
    @ApiModelProperty("医生姓名 例：医师")
    @XmlAttribute(name = "NAME")
    private String name;

    /**
     * 医生科室代码
     */
    @ApiModelProperty("医生科室代码 当前） 例：0101")
    @XmlAttribute(name = "DEPT_CODE")
    private String deptCode;

    /**
     * 医生科室名称
     */
    @ApiModelProperty("医生科室名称（当前） 例：眼科")
    @XmlAttribute(name = "DEPT_NAME")
    private String deptName;

    /**
     * 医生用户id
     */
    @ApiModelProperty(" 医生用户ID 登录医生站的医生ID")
    @XmlAttribute(name = "USER_ID")
    private String userId;

    /**
     * Getters return null for any attribute that was never set or was absent from the parsed XML.
     * JAXB leaves null fields out when marshalling.
     */
    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store values as given, including null or empty strings. An empty string is written
     * as an empty attribute, while null is omitted.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }
}
