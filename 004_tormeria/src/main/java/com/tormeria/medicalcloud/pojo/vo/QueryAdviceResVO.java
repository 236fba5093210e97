/*
 * Defines the XML and Swagger shape of the response to an order (advice) query: a root Response
 * element with result and patient fields plus a list of orders, each holding optional extra
 * details and a list of drug or item lines. JAXB reads and writes the fields directly, and Lombok
 * @Data supplies the accessors Java callers use. Every value is a String, so JAXB copies text as
 * is and never parses numbers, dates or codes. The Swagger required flags and allowed values only
 * document the contract; nothing in these classes enforces them.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * @Desc: 查询医嘱-响应
 **/
@Data
@XmlAccessorType(XmlAccessType.FIELD)
// 输出xml
@XmlRootElement(name = "Response")
public class QueryAdviceResVO {

    @XmlElement(name = "resultCode")
    @ApiModelProperty(value = "结果代码", required = true)
    private String resultCode;

    @XmlElement(name = "resultMsg")
    @ApiModelProperty(value = "结果消息")
    private String resultMsg;

    @XmlElement(name = "cardType")
    @ApiModelProperty(value = "卡类型", required = true)
    private String cardType;

    @XmlElement(name = "cardNo")
    @ApiModelProperty(value = "证件号")
    private String cardNo;

    @XmlElement(name = "patientId")
    @ApiModelProperty(value = "患者Id", required = true)
    private String patientId;

    @XmlElement(name = "clinicNo")
    @ApiModelProperty(value = "挂号流水号", required = true)
    private String clinicNo;

    @XmlElement(name = "adviceList")
    @ApiModelProperty(value = "医嘱列表", required = true)
    private List<AdviceDTO> adviceList;

    /**
     * Field access is declared again on each nested class because JAXB applies it per class. Under
     * the default public-member access, the annotated fields plus Lombok's public getter and
     * setter pairs would be seen as two properties with the same name.
     */
    @Data
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class AdviceDTO {

        /**
         * The allowed values are plain strings, not an enum, so any text is accepted and written
         * unchanged.
         */
        @XmlElement(name = "sourceType")
        @ApiModelProperty(value = "来源类型", required = true, allowableValues = "ONLINE,OFFLINE")
        private String sourceType;

        @XmlElement(name = "type")
        @ApiModelProperty(value = "医嘱类型", required = true, allowableValues = "1-处方,2-检查,3-检验,4-治疗")
        private String type;

        /**
         * payStatus, orderId and payTime are linked only by the documented notes: an order id is
         * expected once the status means paid, and payTime holds either the payment or the refund
         * time. The code checks none of this.
         */
        @XmlElement(name = "payStatus")
        @ApiModelProperty(value = "支付状态", required = true, allowableValues = "0-待支付,1-已支付,2-已退款")
        private String payStatus;

        @XmlElement(name = "orderId")
        @ApiModelProperty(value = "订单号", notes = "payStatus=已支付时必传")
        private String orderId;

        @XmlElement(name = "payTime")
        @ApiModelProperty(value = "支付/退款时间")
        private String payTime;

        @XmlElement(name = "presNo")
        @ApiModelProperty(value = "处方/医嘱号", required = true)
        private String presNo;

        /**
         * As with payment, executeTime is documented as needed only when executeStatus means
         * executed, and this is not checked.
         */
        @XmlElement(name = "executeStatus")
        @ApiModelProperty(value = "执行状态", required = true, allowableValues = "0-未执行,1-已执行,2-已撤销")
        private String executeStatus;

        @XmlElement(name = "executeTime")
        @ApiModelProperty(value = "执行时间", notes = "已执行时必填")
        private String executeTime;

        /**
         * The amount is text in yuan, so its decimal format is whatever the producer supplies. For
         * example, "12.5" is written as "12.5", not "12.50".
         */
        @XmlElement(name = "totalMoney")
        @ApiModelProperty(value = "医嘱总金额(元)", required = true)
        private String totalMoney;

        @XmlElement(name = "description")
        @ApiModelProperty(value = "医嘱备注说明")
        private String description;

        @XmlElement(name = "deptCode")
        @ApiModelProperty(value = "开立科室编码")
        private String deptCode;

        @XmlElement(name = "deptName")
        @ApiModelProperty(value = "开立科室名称")
        private String deptName;

        @XmlElement(name = "doctorIdcardNo")
        @ApiModelProperty(value = "开立医师身份证号", required = true)
        private String doctorIdcardNo;

        @XmlElement(name = "doctorName")
        @ApiModelProperty(value = "开处方医师姓名", required = true)
        private String doctorName;

        @XmlElement(name = "doctorCode")
        @ApiModelProperty(value = "开立医师code", required = true)
        private String doctorCode;

        @XmlElement(name = "doctorCaSign")
        @ApiModelProperty(value = "开立医师电子签名", required = true)
        private String doctorCaSign;

        @XmlElement(name = "auditDoctorName")
        @ApiModelProperty(value = "审方药师姓名")
        private String auditDoctorName;

        @XmlElement(name = "auditDoctorCode")
        @ApiModelProperty(value = "审方药师Code")
        private String auditDoctorCode;

        /**
         * A String rather than a date type, so the example pattern is a documented convention only
         * and no parsing or validation takes place.
         */
        @XmlElement(name = "openTime")
        @ApiModelProperty(value = "开立时间", required = true, example = "2024-10-18 09:43:52")
        private String openTime;

        @XmlElement(name = "mainSuit")
        @ApiModelProperty(value = "主诉")
        private String mainSuit;

        @XmlElement(name = "currentHistory")
        @ApiModelProperty(value = "现病史")
        private String currentHistory;

        @XmlElement(name = "pastHistory")
        @ApiModelProperty(value = "既往病史")
        private String pastHistory;

        @XmlElement(name = "inspectionPurpose")
        @ApiModelProperty(value = "检查目的")
        private String inspectionPurpose;

        @XmlElement(name = "physicalExam")
        @ApiModelProperty(value = "体格检查")
        private String physicalExam;

        /**
         * These code and name fields each pack several values into one comma-separated string, so
         * a consumer must split them itself.
         */
        @XmlElement(name = "diseaseCode")
        @ApiModelProperty(value = "病种code（逗号分割）")
        private String diseaseCode;

        @XmlElement(name = "diseaseName")
        @ApiModelProperty(value = "病种名（逗号分割）")
        private String diseaseName;

        @XmlElement(name = "diagnoseCode")
        @ApiModelProperty(value = "诊断code（逗号分割）")
        private String diagnoseCode;

        @XmlElement(name = "diagnoseName")
        @ApiModelProperty(value = "诊断名字（逗号分割）")
        private String diagnoseName;

        /**
         * A single nested element. When it is null, no applyExtra element appears at all.
         */
        @XmlElement(name = "applyExtra")
        @ApiModelProperty(value = "额外信息")
        private ApplyExtraDTO applyExtra;

        /**
         * Each entry is written as a detailInfoList element wrapping exactly one detailInfo
         * element. Three drug lines therefore give three detailInfoList siblings, each with one
         * detailInfo child.
         */
        @XmlElement(name = "detailInfoList")
        @ApiModelProperty(value = "药品/项目信息集合", required = true)
        private List<DetailInfoListDTO> detailInfoList;

        @Data
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class ApplyExtraDTO {

            @XmlElement(name = "menstrualDate")
            @ApiModelProperty(value = "月经日期yyyy-MM-DD")
            private String menstrualDate;

            @XmlElement(name = "patientCurrentStatus")
            @ApiModelProperty(value = "患者当前状态")
            private String patientCurrentStatus;

            @XmlElement(name = "pushBed")
            @ApiModelProperty(value = "是否推床")
            private String pushBed;

            @XmlElement(name = "other")
            @ApiModelProperty(value = "其他")
            private String other;

        }

        /**
         * This exists only to add the extra detailInfo nesting level inside each detailInfoList
         * element, since JAXB would otherwise write the item fields straight into detailInfoList.
         */
        @Data
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class DetailInfoListDTO {

            @XmlElement(name = "detailInfo")
            @ApiModelProperty(value = "药品/项目信息集合", required = true)
            private DetailInfoDTO detailInfo;

        }

        /**
         * Describes one drug or chargeable item line of an order, with quantity, dosage, pricing
         * and pharmacy fields.
         */
        @Data
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class DetailInfoDTO {

            @ApiModelProperty(value = "药品/项目编码", required = true)
            @XmlElement(name = "itemCode")
            private String itemCode;

            @ApiModelProperty(value = "药品/项目名称", required = true)
            @XmlElement(name = "itemName")
            private String itemName;

            @XmlElement(name = "storeCode")
            @ApiModelProperty(value = "药房编码", required = true)
            private String storeCode;

            @XmlElement(name = "storeName")
            @ApiModelProperty(value = "药房名称")
            private String storeName;

            /**
             * The docs mark this as required, yet the note limits it to prescription orders.
             * Callers should follow the note, because nothing here enforces either rule.
             */
            @XmlElement(name = "presTypeCode")
            @ApiModelProperty(value = "处方分类代码", required = true, notes = "处方时必传，详见处方分类代码表")
            private String presTypeCode;

            @XmlElement(name = "itemNum")
            @ApiModelProperty(value = "取药数量", required = true)
            private String itemNum;

            @XmlElement(name = "itemNumUnit")
            @ApiModelProperty(value = "取药单位", required = true)
            private String itemNumUnit;

            @XmlElement(name = "drugDay")
            @ApiModelProperty(value = "用药周期", required = true)
            private String drugDay;

            @XmlElement(name = "drugUseCode")
            @ApiModelProperty(value = "服药方式名称Code", required = true)
            private String drugUseCode;

            @XmlElement(name = "drugFrequency")
            @ApiModelProperty(value = "服药频次", required = true)
            private String drugFrequency;

            @XmlElement(name = "itemSpec")
            @ApiModelProperty(value = "规格", required = true)
            private String itemSpec;

            @XmlElement(name = "doseNoce")
            @ApiModelProperty(value = "每次用量", required = true)
            private String doseNoce;

            @XmlElement(name = "doseUnit")
            @ApiModelProperty(value = "用量单位", required = true)
            private String doseUnit;

            /**
             * Price, unit and cost are separate strings with no computation between them, so any
             * relation among quantity, unit price and cost must hold in the data supplied.
             */
            @XmlElement(name = "price")
            @ApiModelProperty(value = "单价", required = true)
            private String price;

            @XmlElement(name = "priceUnit")
            @ApiModelProperty(value = "计价单位", required = true)
            private String priceUnit;

            @XmlElement(name = "cost")
            @ApiModelProperty(value = "医嘱金额", required = true)
            private String cost;

            @XmlElement(name = "ownFlag")
            @ApiModelProperty(value = "自费药标识", required = true)
            private String ownFlag;

            /**
             * These optional fields apply to traditional Chinese medicine decoctions. They are
             * left out of the XML when null.
             */
            @XmlElement(name = "tcmDecoctCocde")
            @ApiModelProperty(value = "煎药方法Code")
            private String tcmDecoctCocde;

            @XmlElement(name = "tcmDecoctName")
            @ApiModelProperty(value = "煎药方法名称")
            private String tcmDecoctName;

            @XmlElement(name = "tcmPasteCnt")
            @ApiModelProperty(value = "帖数")
            private String tcmPasteCnt;

            @XmlElement(name = "position")
            @ApiModelProperty(value = "部位")
            private String position;

        }

    }

}
