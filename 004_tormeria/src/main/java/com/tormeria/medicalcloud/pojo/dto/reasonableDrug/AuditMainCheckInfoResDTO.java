/*
 * Binds an XML element named CheckInfo to fields, reading warning colour, type name, level text,
 * message and the other drug involved from its attributes.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CheckInfo")
@XmlAccessorType(value= XmlAccessType.FIELD)
public class AuditMainCheckInfoResDTO {
    /**
     * 警示级别颜色
     */
    @XmlAttribute(name = "COLOR")
    private String COLOR;
    /**
     *名称，警示类型
     */
    @XmlAttribute(name = "NAME")
    private String NAME;
    /**
     *警示级别文字
     */
    @XmlAttribute(name = "WARNING_LEVEL")
    private String WARNING_LEVEL;
    /**
     *警示级别值
     */
    private Integer WARNING_LEVEL_VALUE;
    /**
     *警示信息
     */
    @XmlAttribute(name = "WARNING_INFO")
    private String WARNING_INFO;
    /**
     *涉及的其他药
     */
    @XmlAttribute(name = "REF_SOURCE")
    private String REF_SOURCE;

    /**
     * JAXB ignores these hand-written accessors and uses the fields; they exist for Java callers.
     */
    public String getCOLOR() {
        return COLOR;
    }

    public String getNAME() {
        return NAME;
    }

    public String getWARNING_LEVEL() {
        return WARNING_LEVEL;
    }

    /**
     * May return null, so unboxing straight into an int would throw a NullPointerException.
     */
    public Integer getWARNING_LEVEL_VALUE() {
        return WARNING_LEVEL_VALUE;
    }

    public String getWARNING_INFO() {
        return WARNING_INFO;
    }

    public String getREF_SOURCE() {
        return REF_SOURCE;
    }

    public void setCOLOR(String COLOR) {
        this.COLOR = COLOR;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setWARNING_LEVEL(String WARNING_LEVEL) {
        this.WARNING_LEVEL = WARNING_LEVEL;
    }

    public void setWARNING_LEVEL_VALUE(Integer WARNING_LEVEL_VALUE) {
        this.WARNING_LEVEL_VALUE = WARNING_LEVEL_VALUE;
    }

    public void setWARNING_INFO(String WARNING_INFO) {
        this.WARNING_INFO = WARNING_INFO;
    }

    public void setREF_SOURCE(String REF_SOURCE) {
        this.REF_SOURCE = REF_SOURCE;
    }
}
