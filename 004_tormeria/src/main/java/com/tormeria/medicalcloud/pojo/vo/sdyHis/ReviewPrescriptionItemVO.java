/*
 * Maps a PrescriptionAuditResult XML element onto fields through JAXB field access, with Lombok
 * generating the accessors. Every value stays a string, so unmarshalling does no number or time
 * parsing, and a child element that is absent leaves its field null.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import lombok.Data;

/**
 * @Description 处方审核 中 循环项
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PrescriptionAuditResult")
@Data
public class ReviewPrescriptionItemVO {

	@XmlElement(name = "ClientType")
	private String clientType;

	@XmlElement(name = "CheckType")
	private String checkType;

	@XmlElement(name = "AuditResultCode")
	private String auditResultCode;

	@XmlElement(name = "PrescriptionLevel")
	private String prescriptionLevel;


	@XmlElement(name = "PrescriptionId")
	private String prescriptionId;

	@XmlElement(name = "PrintStatus")
	private String printStatus;

	@XmlElement(name = "PrintTipCode")
	private String printTipCode;

	@XmlElement(name = "PrintTipInfo")
	private String printTipInfo;

	/**
	 * These element names begin in lowercase, unlike the ones above. JAXB matches names
	 * case-sensitively, so the incoming XML must use exactly these spellings.
	 */
	@XmlElement(name = "sysAuditTime")
	private String sysAuditTime;

	@XmlElement(name = "sysPharNum")
	private String sysPharNum;

	@XmlElement(name = "sysPharName")
	private String sysPharName;

	@XmlElement(name = "rpAuditUqNo")
	private String rpAuditUqNo;
}
