/*
 * Turns a prescription extension entity into a push copy that has matching properties copied and
 * the row id cleared.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

/**
 * 推送处方扩展
 **/
public class DrugExtendEntityPushVO extends DrugExtendEntity {

    public static DrugExtendEntityPushVO getDrugMain(DrugExtendEntity mainEntity){
        if(Objects.isNull(mainEntity)){
            return null;
        }
        DrugExtendEntityPushVO vo = new DrugExtendEntityPushVO();
        BeanUtils.copyProperties(mainEntity,vo);
        // Drops the copied row id, so the push copy leaves it null.
        vo.setxRowid(null);
        return vo;
    }
}
