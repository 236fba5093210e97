/*
 * Holds the columns shared by entity records: a string key, creation and update times, a version,
 * a remark, a string named xDateSign and a row number. The key maps to column x_id with
 * IdType.INPUT, so MyBatis-Plus generates no key. The accessors only read and write the fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

/**
 * @description: 默认属性
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(value = "x_id", type = IdType.INPUT)
    private String xId;
    /** 创建时间 */
    private Date xCreateTime;
    /** 更新时间 */
    private Date xUpdateTime;
    /** 版本号 */
    private Long xVersion;
    /** 备注 */
    private String xRemark;
    /**数字签名*/
    private String xDateSign;
    /**行号*/
    private Integer xRowid;

    public String getxId() {
        return xId;
    }

    /**
     * No key is generated for this class, so set it before an insert.
     */
    public void setxId(String xId) {
        this.xId = xId;
    }

    public Date getxCreateTime() {
        return xCreateTime;
    }

    public void setxCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public Date getxUpdateTime() {
        return xUpdateTime;
    }

    public void setxUpdateTime(Date xUpdateTime) {
        this.xUpdateTime = xUpdateTime;
    }

    public Long getxVersion() {
        return xVersion;
    }

    /**
     * A Long wrapper, so an unset version stays null rather than 0.
     */
    public void setxVersion(Long xVersion) {
        this.xVersion = xVersion;
    }

    public String getxRemark() {
        return xRemark;
    }

    public void setxRemark(String xRemark) {
        this.xRemark = xRemark;
    }

    public String getxDateSign() {
        return xDateSign;
    }

    public void setxDateSign(String xDateSign) {
        this.xDateSign = xDateSign;
    }

    public Integer getxRowid() {
        return xRowid;
    }

    public void setxRowid(Integer xRowid) {
        this.xRowid = xRowid;
    }

    @Override
    public String toString() {
        // Prints only these seven fields; a Lombok @ToString subclass without callSuper leaves
        // them out of its own output.
        return "BaseEntity{" +
                "xId='" + xId + '\'' +
                ", xCreateTime=" + xCreateTime +
                ", xUpdateTime=" + xUpdateTime +
                ", xVersion=" + xVersion +
                ", xRemark='" + xRemark + '\'' +
                ", xDateSign='" + xDateSign + '\'' +
                ", xRowid=" + xRowid +
                '}';
    }
}
