/*
 * Binds the prescribing doctor's identity and current department to attributes of a Doctor XML
 * element through JAXB field access; the element has no children.
 */
package com.tormeria.medicalcloud.pojo.vo.audit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel("医生对象参数实体")
@XmlRootElement(name = "Doctor")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainDoctorReqVO {

    /**
     * All fields start null, and JAXB leaves a null attribute out, so an unset value is missing
     * from the XML rather than written empty, unlike the prescription type and remark in
     * AuditMainAdvicesReqVO.
     */
    @ApiModelProperty(value = "医生职称 例：医师")
    @XmlAttribute(name = "POSITION")
    private String position;

    @ApiModelProperty(value = "医生姓名 例：医师")
    @XmlAttribute(name = "NAME")
    private String name;

    /**
     * The department code is a String, so leading zeros such as those in 0101 survive binding
     * unchanged.
     */
    @ApiModelProperty(value = "医生科室代码 当前） 例：0101")
    @XmlAttribute(name = "DEPT_CODE")
    private String deptCode;

    @ApiModelProperty(value = "医生科室名称（当前） 例：眼科")
    @XmlAttribute(name = "DEPT_NAME")
    private String deptName;

    @ApiModelProperty(value = " 医生用户ID 登录医生站的医生ID")
    @XmlAttribute(name = "USER_ID")
    private String userId;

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
