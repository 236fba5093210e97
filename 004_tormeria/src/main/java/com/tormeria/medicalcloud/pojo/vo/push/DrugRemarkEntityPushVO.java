/*
 * Turns a remark entity into a push copy by copying matching properties. Null input returns null.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

public class DrugRemarkEntityPushVO extends DrugRemarkEntity {

    public static DrugRemarkEntityPushVO getDrugMain(DrugRemarkEntity mainEntity){
        if(Objects.isNull(mainEntity)){
            return null;
        }
        DrugRemarkEntityPushVO vo = new DrugRemarkEntityPushVO();
        BeanUtils.copyProperties(mainEntity,vo);
        // No row id is cleared here, so every copied property is returned as it stands.
        return vo;
    }
}
