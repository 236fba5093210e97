/*
 * Carries the outcome of a prescription audit as four strings: the highest warning level, its
 * matching code such as COMPEL_BLOCK or LOGICAL, a display form, and message text. It has only
 * Swagger metadata and bean accessors, with no XML annotations.
 */
package com.tormeria.medicalcloud.pojo.vo.audit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "处方审核结果")
public class MainAuditResultVO {
    @ApiModelProperty("结果最高等级 \uf06c提醒\uf06c慎用\uf06c禁忌\uf06c禁用\uf06c强制阻断")
    private String warningLevel ;
    @ApiModelProperty("最高等级校验值 COMPEL_BLOCK 强制阻断，DISABLE 禁用，TABOO 禁忌，PRUDENT 慎用，REMIND 提醒，LOGICAL 合理 ")
    private String warningLevelDesc ;
    @ApiModelProperty("最高等级展示")
    private String warningShow ;
    /**
     * This field starts as "" while the other three start null, so an unset message reads as empty
     * text rather than null.
     */
    @ApiModelProperty("提示信息")
    private String warningInfo ="";

    public MainAuditResultVO() {

    }

    public String getWarningLevel() {
        return warningLevel;
    }

    public String getWarningLevelDesc() {
        return warningLevelDesc;
    }

    public String getWarningShow() {
        return warningShow;
    }

    public String getWarningInfo() {
        return warningInfo;
    }

    public void setWarningLevel(String warningLevel) {
        this.warningLevel = warningLevel;
    }

    public void setWarningLevelDesc(String warningLevelDesc) {
        this.warningLevelDesc = warningLevelDesc;
    }

    public void setWarningShow(String warningShow) {
        this.warningShow = warningShow;
    }

    public void setWarningInfo(String warningInfo) {
        this.warningInfo = warningInfo;
    }
}
