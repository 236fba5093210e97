/*
 * Holds one prescription, including the issuing department and doctor, the date, attributes, total
 * amount, decoction flag and its drug list; Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.tormeria.his.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 处方信息
 */
@Data
public class ReturnPrescriptionItemVo {
    //处方信息
    @ApiModelProperty(value = "开单科室")
    private String deptId;

    @ApiModelProperty(value = "开单医生")
    private String userId;

    @ApiModelProperty(value = "开单日期")
    private String billDate;

    @ApiModelProperty(value = "处方的属性：毒麻处方、精一处方、精二处方、急诊处方、儿科处方等")
    private String cfAttributes;

    /**
     * The total is kept as a String rather than a numeric type.
     */
    @ApiModelProperty(value = "处方总金额")
    private String sumMonery;

    @ApiModelProperty(value = "开单医生姓名")
    private String doctorName;

    @ApiModelProperty(value = "开单科室名")
    private String deptName;

    @ApiModelProperty(value = "是否代煎药")
    private String isDjzy;

    @ApiModelProperty(value = "药品列表")
    private List<ReturnDrugItemVo> drugItemList;

}
