/*
 * Request body for syncing drugs between a hospital and a drug company on a platform, carrying an
 * optional status and the drug items, with Bean Validation constraints on required fields.
 */
package com.tormeria.medicalcloud.pojo.bm.vo;

import com.tormeria.medicalcloud.pojo.bm.dto.BMDrugItemResDto;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SyncHospitalDrugVO {

    /**
     * 医院id
     */
    @NotEmpty(message = "医院id不能为空")
    private String hospitalId;

    /**
     * 药商id
     */
    @NotBlank(message = "药商id不能为空")
    private String pharmaceuticalCompanyId;


    /**
     * 平台编码
     */
    @NotBlank(message = "平台编码")
    private String appCode;


    /**
     * 药品状态
     */
    private Integer status;

    /**
     * 药品信息列表
     */
    @NotNull(message = "药品信息不能为空")
    List<BMDrugItemResDto> drugList;
}
