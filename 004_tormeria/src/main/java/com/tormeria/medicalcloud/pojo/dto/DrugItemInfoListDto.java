/*
 * Pairs a list of drug regimen entries with an audit result for them. The list comes in through
 * the constructor, while the audit result stays null until its setter is called.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.medicalcloud.pojo.vo.audit.MainAuditResultVO;

import java.util.List;

public class DrugItemInfoListDto {


    /**
     * With no no-argument constructor, callers must pass the list. The reference is stored as
     * given, so later changes to that list show here.
     */
    public DrugItemInfoListDto(List<DrugRegimenInfoDto> infoDtos) {
        this.infoDtos = infoDtos;
    }

    /**
     * 药品项目信息
     */
    private List<DrugRegimenInfoDto> infoDtos;

    /**
     * 成药处方药物配伍结果
     */
    private MainAuditResultVO mainAuditResultVO;

    public List<DrugRegimenInfoDto> getInfoDtos() {
        return infoDtos;
    }

    public MainAuditResultVO getMainAuditResultVO() {
        return mainAuditResultVO;
    }

    public void setInfoDtos(List<DrugRegimenInfoDto> infoDtos) {
        this.infoDtos = infoDtos;
    }

    public void setMainAuditResultVO(MainAuditResultVO mainAuditResultVO) {
        this.mainAuditResultVO = mainAuditResultVO;
    }
}
