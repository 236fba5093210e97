/*
 * Holds one prescription record as a Lombok data object that extends BaseEntity. It carries the
 * issuing facility, the patient certificate, prescription numbers and the issuing and auditing
 * doctors. It also carries timing, usage, validity and repeat settings, disease and drug lists, a
 * nested mdtrtinfos object and a raw xml string. Every scalar value, counts and times included, is
 * a String, so any parsing or checking falls to the code that reads these fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.DiseaseList;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.HisDrugList;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.Mdtrtinfos;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * Lombok generates a getter and setter for each field, plus equals, hashCode and toString over
 * this class's fields.
 */
@Data
public class HisPrescriptionEntity extends BaseEntity {
    private String method;

    private String fixmedinsName;

    private String fixmedinsCode;

    private String mdtrtCertType;

    private String mdtrtCertNo;

    private String cardSn;

    private String hisRegNO;

    private String presNo;

    private String initRxno;

    private String rxTypeCode;

    private String rxAmount;

    private String rxDescription;

    private String deptCode;

    private String deptName;

    private String doctorName;

    private String doctorTitle;

    private String doctorTitleCode;

    private String doctorCode;

    private String doctorSign;

    private String auditDoctorName;

    private String auditDoctorCode;

    private String auditDoctorTitle;

    private String auditDoctorTitleCode;

    private String auditDeptCode;

    private String auditDeptName;

    private String auditDoctorSign;

    /**
     * From here on each XmlElement name is spelled exactly like its field, so the bound XML
     * element keeps the Java name.
     */
    @XmlElement(name = "openTime")
    private String openTime;

    @XmlElement(name = "auditPrescTime")
    private String auditPrescTime;

    @XmlElement(name = "rxDrugCnt")
    private String rxDrugCnt;

    @XmlElement(name = "rxUsedWayCodg")
    private String rxUsedWayCodg;

    @XmlElement(name = "rxUsedWayName")
    private String rxUsedWayName;

    @XmlElement(name = "rxFrquCodg")
    private String rxFrquCodg;

    @XmlElement(name = "rxFrquName")
    private String rxFrquName;

    @XmlElement(name = "rxDosunt")
    private String rxDosunt;

    @XmlElement(name = "rxDoscnt")
    private String rxDoscnt;

    @XmlElement(name = "rxDrordDscr")
    private String rxDrordDscr;

    @XmlElement(name = "valiDays")
    private String valiDays;

    @XmlElement(name = "valiEndTime")
    private String valiEndTime;

    @XmlElement(name = "reptFlag")
    private String reptFlag;

    @XmlElement(name = "maxReptCnt")
    private String maxReptCnt;

    @XmlElement(name = "reptdCnt")
    private String reptdCnt;

    @XmlElement(name = "minInrvDays")
    private String minInrvDays;

    @XmlElement(name = "rxCotnFlag")
    private String rxCotnFlag;

    @XmlElement(name = "longRxFlag")
    private String longRxFlag;

    /**
     * The disease and drug lists are not initialised here, so they stay null until a setter
     * assigns them.
     */
    @XmlElement(name = "diseaseList")
    private List<DiseaseList> diseaseList;

    @XmlElement(name = "drugList")
    private List<HisDrugList> drugList;

    /**
     * Unlike the two lists above, mdtrtinfos is bound as a single nested element.
     */
    @XmlElement(name = "mdtrtinfos")
    private Mdtrtinfos mdtrtinfos;

    @XmlElement(name = "originalRxFile")
    private String originalRxFile;

    @XmlElement(name = "insuPlcNo")
    private String insuPlcNo;

    @XmlElement(name = "flag")
    private String flag;

    @XmlElement(name = "extra")
    private String extra;


    /**
     * The xml field has no XmlElement annotation, and nothing shown here fills it.
     */
    private String xml;
}
