/*
 * Shared base for insurance requests, holding the insured region, treatment region and internal
 * organization codes. Lombok generates the accessors, and Serializable lets subclasses be
 * serialized.
 */
package com.tormeria.medicalcloud.pojo.yb;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class YbBaseRequest implements Serializable {

    @ApiModelProperty(value = "参保地医保区划办理异地就医业务时，此项必填，如不填写默认为本地就医业务。本地就医业务如果交易输入中含有人员编号，此项必填，可调用【1101】人员信息获取交易取得。")
    private String insuplc_admdvs;

    @ApiModelProperty(value = "就医地医保区划")
    private String mdtrtarea_admvs;

    @ApiModelProperty(value = "机构编码内部")
    private String organCode;

}
