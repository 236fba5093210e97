/*
 * One drug's manual entry: code, name and specification strings plus a contentList of
 * ContentListData items for its description; every field, the list too, starts null.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ManualDrugListData {

    /**
     * 规范药品编码
     */
    @ApiModelProperty("药品编码")
    private String DrugCode;

    /**
     * 规范药品名称
     */
    @ApiModelProperty("药品名称")
    private String DrugName;

    /**
     * 规范药品规格
     */
    @ApiModelProperty("药品规格")
    private String DrugSpec;

    /**
     * 说明
     */
    @ApiModelProperty("说明")
    private List<ContentListData> contentList;
}
