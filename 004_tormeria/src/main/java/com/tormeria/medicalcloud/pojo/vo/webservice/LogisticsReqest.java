/*
 * Root of the delivery-log push XML, which JAXB binds to the Request element by reading fields
 * directly.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * @Description: 配送日志推送
 */
@Data
@XmlRootElement(name = "Request")
@XmlAccessorType(XmlAccessType.FIELD)
public class LogisticsReqest {

    /**
     * Each repeated item element under Request becomes one LogisticsVO entry.
     */
    @XmlElement(name = "item")
    private List<LogisticsVO> logisticsVOList;
}
