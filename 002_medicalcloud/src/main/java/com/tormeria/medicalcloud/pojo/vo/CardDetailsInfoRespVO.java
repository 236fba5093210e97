/*
 * Response body that carries one medical card's details to the API client: the card itself, the
 * patient, the identity document, the address, the issuing organization and electronic health card
 * data. The class has no logic of its own; Lombok supplies the accessors and Swagger reads each
 * field's label and example for the API documentation.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CardDetailsInfoRespVO {
    @ApiModelProperty(value = "就诊卡ID", example = "1")
    private String cardId;

    @ApiModelProperty(value = "联系电话", example = "13900000000")
    private String tel;
    /**
     * 省
     */
    @ApiModelProperty(value = "省编码", example = "61")
    private String provinceCode;
    /**
     * Each region level pairs a code with a display name, so clients can show the name without
     * looking up the code.
     */
    @ApiModelProperty(value = "省名称", example = "四川省")
    private String provinceName;
    /**
     * 市
     */
    @ApiModelProperty(value = "市编码", example = "00")
    private String cityCode;
    @ApiModelProperty(value = "市名称", example = "成都市")
    private String cityName;
    /**
     * 区县
     */
    @ApiModelProperty(value = "区编码", example = "16")
    private String cityAreaCode;
    @ApiModelProperty(value = "区名称", example = "高新区")
    private String cityAreaName;

    @ApiModelProperty(value = "详细地址", example = "金融城4号楼")
    private String detailAddress;

    /**
     * Kept apart from detailAddress, so both address values can be returned side by side.
     */
    @ApiModelProperty(value = "HIS详细地址", example = "金融城4号楼")
    private String hisAddress;

    @ApiModelProperty(value = "民族名称", example = "汉族")
    private String nationName;

    @ApiModelProperty(value = "民族编码", example = "01")
    private String nationCode;

    @ApiModelProperty(value = "职业名称", example = "其他")
    private String occupationName;

    @ApiModelProperty(value = "职业编码", example = "09")
    private String occupationCode;

    @ApiModelProperty(value = "就诊卡卡号", example = "510112190102211475")
    private String cardNo;

    @ApiModelProperty(value = "就诊卡类型编码", example = "JKCard")
    private String cardTypeCode;

    @ApiModelProperty(value = "就诊卡类型名称", example = "电子健康卡")
    private String cardTypeName;

    @ApiModelProperty(value = "患者ID", example = "123456")
    private String patientId;

    /**
     * Short rather than short, so a missing status is null instead of zero; cardStatusDesc carries
     * the matching text.
     */
    @ApiModelProperty(value = "就诊卡状态", example = "1")
    private Short cardStatus;

    @ApiModelProperty(value = "就诊卡状态描述", example = "1")
    private String cardStatusDesc;

    @ApiModelProperty(value = "证件号", example = "510112190102211475")
    private String credNo;

    @ApiModelProperty(value = "证件类型", example = "510112190102211475")
    private String credTypeCode;

    @ApiModelProperty(value = "证件名称", example = "身份证")
    private String credTypeName;

    @ApiModelProperty(value = "患者姓名", example = "张三")
    private String patientName;

    /**
     * Per its example, 1 means male and 2 means female; null is possible because the type is a
     * wrapper.
     */
    @ApiModelProperty(value = "性别", example = "男1女2")
    private Short gender;

    @ApiModelProperty(value = "机构PMI", example = "12456")
    private String organPmi;

    @ApiModelProperty(value = "机构编码", example = "HID0101")
    private String organCode;

    @ApiModelProperty(value = "机构名称", example = "某医院")
    private String organName;

    /**
     * Birth and age are both plain strings, so no date parsing or age arithmetic happens in this
     * class.
     */
    @ApiModelProperty(value = "出生日期", example = "1993-01-23")
    private String birth;

    @ApiModelProperty(value = "年龄", example = "12")
    private String age;

    /**
     * These electronic health card fields give no example, so Swagger shows only their
     * descriptions.
     */
    @ApiModelProperty("电子健康卡ID")
    private String ehcHealthCode;

    @ApiModelProperty("电子健康卡二维码文本")
    private String qrCodeText;

    @ApiModelProperty("电子健康卡二维码图片")
    private String qrCodeImg;

}
