/*
 * Holds insured-area, treatment-area and organ code fields for insurance requests. Lombok @Data
 * supplies the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description: 医保 公共基础信息
 */
@Data
public class YbBaseRequest implements Serializable {
    /**
     * Field names keep their snake_case form, so Lombok generates accessors such as
     * getInsuplc_admdvs.
     */
    @ApiModelProperty("参保地医保区划办理异地就医业务时，此项必填，如不填写默认为本地就医业务。本地就医业务如果交易输入中含有人员编号，此项必填，可调用【1101】人员信息获取交易取得。")
    private String insuplc_admdvs;
    //就医地医保区划
    @ApiModelProperty("就医地医保区划")
    private String mdtrtarea_admvs;
    //机构编码
    @ApiModelProperty("机构编码内部")
    private String organCode;
}
