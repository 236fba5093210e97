/*
 * Converts a list of prescription detail entities into push copies, one per entry and in list
 * order. The class keeps its own drug id field, which the factory fills from the drug common code.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 推送处方详情实体类
 **/
public class DrugDetailEntityPushVO extends DrugDetailEntity {

    /**
     * The list must not be null; an empty list gives an empty result.
     */
    public static List<DrugDetailEntityPushVO> getDrugMain(List<DrugDetailEntity> mainEntity){
        List<DrugDetailEntityPushVO> drugDetailEntityPushVOS=new ArrayList<>();
        for (DrugDetailEntity drugDetailEntity : mainEntity) {
            DrugDetailEntityPushVO vo = new DrugDetailEntityPushVO();
            BeanUtils.copyProperties(drugDetailEntity,vo);
            // Replaces the drug id that copyProperties set through the override below with the
            // common code, stored in this class's field and not the parent's.
            vo.setDrugId(drugDetailEntity.getDrugCommonCode());
            drugDetailEntityPushVOS.add(vo);
        }
        return drugDetailEntityPushVOS;

    }

    private String drugId;

    /**
     * 药品id，推送时取药品通用编码
     */
    @Override
    public String getDrugId() {
        return drugId;
    }

    @Override
    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }
}
