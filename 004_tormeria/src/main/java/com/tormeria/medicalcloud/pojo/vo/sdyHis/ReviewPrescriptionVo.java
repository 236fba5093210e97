/*
 * Holds the request for a prescription review as a tree of plain data holders: the top level
 * carries the client and hospital identifiers, one patient block and one wrapper of fee items.
 * Each fee item nests a diagnosis block and a drug list, so data flows downward from the request
 * through prescriptions to individual drugs and diagnoses. Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and JAXB annotations on the inner classes shape how they map to
 * XML. Every leaf value is a String, so dates, amounts and flags are stored as text with no
 * parsing or checks here.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
public class ReviewPrescriptionVo {
    /**
     * Free-form text: neither this field nor hospitalId is checked or defaulted, so both stay null
     * until set.
     */
    private String clientType;
    private String hospitalId;
    /**
     * A single patient per request; every fee item below belongs to this patient, since FeeItem
     * has no patient field of its own.
     */
    private PatientInfo patientInfo;
    /**
     * Wraps the prescription list in its own object, so the list is nested one level deeper than
     * the patient block.
     */
    private FeeItems feeItems;

    /**
     * Only plain String fields; the required markers in the field comments are not enforced by
     * this class, so a missing value simply remains null.
     */
    @Data
    public static class PatientInfo {

        /**
         * 患者姓名(必填)
         */
        private String patientName;

        /**
         * 病人门诊id(必填)
         */
        private String patientId;

        /**
         * 病人住院编号(必填)
         */
        private String patientCode;
        /**
         * 病人就诊卡号
         */
        private String patientNumber;

        /**
         * 手机号码
         */
        private String patientPhone;

        /**
         * 邮箱
         */
        private String patientMail;

        /**
         * 患者性别(必填)
         */
        private String patientSex;

        /**
         * 患者出生日期
         */
        private String patientBirthday;

    }


    /**
     * Exists only to hold the list; a null or empty feeItem list means the request carries no
     * prescriptions.
     */
    @Data
    public static class FeeItems {

        /**
         * 处方信息List
         */
        private List<FeeItem> feeItem;

        @Data
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class FeeItem {

            /**
             * 处方序号(必填)
             */
            private String prescriptionId;

            /**
             * 处方编号(必填)
             */
            private String prescriptionSerialNo;

            /**
             * 开方科室ID(必填)
             */
            private String doctorDepartmentId;

            /**
             * 开方科室名称(必填)
             */
            private String doctorDepartmentName;

            /**
             * 医生职称
             */
            private String doctorLevel;

            /**
             * 医生ID(必填)
             */
            private String doctorId;

            /**
             * 医生姓名(必填)
             */
            private String doctorName;

            /**
             * 处方日期(必填)
             */
            private String prescriptionDate;

            /**
             * 1草药，2诊疗，3西药,科室给上来的 0都不是(必填)
             */
            private String prescriptionType;

            /**
             * 处方是否已经审核，1是 0否
             */
            private String prescriptionIsAudit;

            /**
             * 处方总金额(选填)
             */
            private String totalPrice;

            /**
             * 发药科室ID(选填)
             */
            private String dispenseDepartmentId;

            /**
             * 发药科室名称(选填)
             */
            private String dispenseDepartmentName;

            /**
             * 发药人ID(选填)
             */
            private String dispenseDoctorId;

            /**
             * 发药人名称(选填)
             */
            private String dispenseDoctorName;

            /**
             * 发药日期（选填）
             */
            private String dispenseDate;

            /**
             * 保险类型(必填)
             */
            private String insurance;

            /**
             * 处方备注(选填)
             */
            private String remark;

            /**
             * 特殊人群(选填)
             */
            private String specialCrowd;

            /**
             * 体重（选填）
             */
            private String weight;

            /**
             * 身长（选填）
             */
            private String height;

            /**
             * 体表面积（选填）
             */
            private String bodyArea;

            /**
             * 诊断信息（必要）
             */
            @XmlElement(name = "Diagnosises")
            private Diagnosises diagnosises;

            /**
             * 处方药品信息
             */
            @XmlElement(name = "Drugs")
            private Drugs drugs;

            @Data
            public static class Drugs {

                /**
                 * 药品信息
                 */
                private List<Drug> drug;

                /**
                 * Field names start with a capital letter, and field access makes the XML element
                 * names match them exactly, for example ItemId maps to ItemId. Lombok still
                 * derives accessors from them, giving getItemId and setItemId. Prices, doses and
                 * times are all text, so any arithmetic or comparison must parse them first.
                 */
                @Data
                @XmlAccessorType(XmlAccessType.FIELD)
                public static class Drug {

                    /**
                     * 药品id（必填）
                     */
                    private String ItemId;

                    /**
                     * 处方分类（必填）
                     */
                    private String ItemType;
                    
                    /**
                     * 使用频率（必填）
                     */
                    private String Frequency;

                    /**
                     * 使用条件（必填）
                     */
                    private String Condition;

                    /**
                     * 给药途径（必填）
                     */
                    private String Route;

                    /**
                     * 用药单次剂量（必填）
                     */
                    private String SingleDose;

                    /**
                     * 用药单次剂量单位（必填）
                     */
                    private String SingleDoseUnit;

                    /**
                     * 药品数量（必填）
                     */
                    private String Quantity;

                    /**
                     * 药品数量单位（必填）
                     */
                    private String QuantityUnit;

                    /**
                     * 用药天数（必填）
                     */
                    private String Days;

                    /**
                     * 组号（必填）
                     */
                    private String DrugGroup;

                    /**
                     * 皮试标识（选填）
                     */
                    private String SkinTest;

                    /**
                     * 皮试结果（选填）
                     */
                    private String SkinTestResult;

                    /**
                     * 商品医嘱
                     */
                    private String DrugOrder;

                    /**
                     * 药品备注
                     */
                    private String DrugRemark;

                    /**
                     * 适应症
                     */
                    private String Destinations;

                    /**
                     * 通用名
                     */
                    private String ItemComName;

                    /**
                     * 规范名
                     */
                    private String ItemProName;

                    /**
                     * 剂型
                     */
                    private String Formulation;

                    /**
                     * 生产厂家
                     */
                    private String Manufacture;

                    /**
                     * 规格包装
                     */
                    private String Packing;

                    /**
                     * 规格
                     */
                    private String Specs;

                    /**
                     * 单价
                     */
                    private String UnitPrice;

                    /**
                     * 总金额
                     */
                    private String TotalPrice;

                    /**
                     * 输液开始时间
                     */
                    private String InstructDrugTime;

                    /**
                     * 建议输液时间(左)
                     */
                    private String InstructDrugLeftTime;

                    /**
                     * 建议输液时间(右)
                     */
                    private String InstructDrugRightTime;

                    /**
                     * 输液速度
                     */
                    private String InstructDrugSpeed;

                    /**
                     * 输液速度单位
                     */
                    private String InstructDrugSpeedUnit;

                }

            }

            @Data
            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Diagnosises {

                /**
                 * A repeated element with no wrapper: two entries are written as two sibling
                 * Diagnosis elements directly inside Diagnosises, followed by the Anamnesis and
                 * Allergichistory elements.
                 */
                @XmlElement(name = "Diagnosis")
                private List<Diagnosis> Diagnosises;

                /**
                 * 病史摘要（必要）
                 */
                @XmlElement(name = "Anamnesis")
                private String anamnesis;

                /**
                 * 过敏史（选填）
                 */
                @XmlElement(name = "Allergichistory")
                private String allergichistory;

                /**
                 * Each entry maps to a Diagnosis element whose Time attribute holds diagTime and
                 * whose child element, also named Diagnosis, holds the text. An entry with time T
                 * and text D therefore nests as Diagnosis with Time T containing Diagnosis D. A
                 * null diagTime leaves the attribute out.
                 */
                @Data
                @XmlAccessorType(XmlAccessType.FIELD)
                public static class Diagnosis {
                    /**
                     * 诊断信息（必要）
                     */
                    @XmlElement(name = "Diagnosis")
                    private String diagnosis;

                    /**
                     * 诊断时间（必要）
                     */
                    @XmlAttribute(name = "Time")
                    private String diagTime;

                }
            }

        }

    }

}
