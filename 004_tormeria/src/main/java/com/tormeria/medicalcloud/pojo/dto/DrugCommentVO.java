/*
 * Prescription review input: which order was reviewed, by whom, whether it was judged reasonable,
 * and the reason and remark.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/*点评信息
*/
@Data
public class DrugCommentVO {
    @ApiModelProperty(name = "医嘱id")
    @NotBlank(message = "医嘱id不能为空")
    private String mainId;
    @ApiModelProperty(name = "点评人")
    private String commenter;
    @ApiModelProperty(name = "点评结论,0不合理,1合理")
    @NotNull(message = "点评结论不能为空")
    private Integer opinion;
    @ApiModelProperty(name = "不合理意见")
    private String commentInfo;
    @ApiModelProperty(name = "备注")
    private String remark;
}
