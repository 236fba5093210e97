/*
 * Turns a prescription entity into a push copy: null input returns null, otherwise matching
 * properties are copied and the row id is cleared.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

/**
 * 推送处方实体类
 **/
public class DrugPrescriptionEntityPushVO extends DrugPrescriptionEntity {

    public static DrugPrescriptionEntityPushVO getDrugMain(DrugPrescriptionEntity mainEntity){
        if(Objects.isNull(mainEntity)){
            return null;
        }
        DrugPrescriptionEntityPushVO vo = new DrugPrescriptionEntityPushVO();
        BeanUtils.copyProperties(mainEntity,vo);
        // Leaves the row id null on the push copy after the copy step.
        vo.setxRowid(null);
        return vo;
    }
}
