/*
 * Gives a uniform XML "Response" body for prescription calls: a result code and message plus
 * optional prescription identifiers, status, trace code and free-text fields.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.presciption;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class PrescBaseResponse {

    @XmlElement(name="resultCode")
    private String resultCode;

    @XmlElement(name="resultMsg")
    private String resultMsg;

    @XmlElement(name="presNo")
    private String presNo;

    @XmlElement(name="hiRxno")
    private String hiRxno;

    @XmlElement(name="rxStasCodg")
    private String rxStasCodg;

    @XmlElement(name="rxTraceCode")
    private String rxTraceCode;

    @XmlElement(name="message")
    private String message;

    @XmlElement(name="extra")
    private String extra;

    /**
     * Leaves every other field null, and so does error, so callers fill in prescription data
     * afterwards if needed.
     */
    public static PrescBaseResponse success(){
        PrescBaseResponse response=new PrescBaseResponse();
        response.setResultCode("1");
        response.setResultMsg("操作成功");
        return response;
    }
    /**
     * The caller's message becomes resultMsg, and the message field stays null.
     */
    public static PrescBaseResponse error(String message){
        PrescBaseResponse response=new PrescBaseResponse();
        response.setResultCode("0");
        response.setResultMsg(message);
        return response;
    }
    /**
     * success writes the same literal "1" as this constant, so callers can compare resultCode
     * against SUCCESS_CODE or FAILED_CODE.
     */
    public static final String SUCCESS_CODE="1";

    public static final String FAILED_CODE="0";
}
