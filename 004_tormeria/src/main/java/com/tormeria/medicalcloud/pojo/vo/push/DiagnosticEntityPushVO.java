/*
 * Turns a diagnostic entity into a push copy through one static factory that copies matching bean
 * properties by name.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

/**
 * 推送诊断实体类
 **/
public class DiagnosticEntityPushVO extends DiagnosticEntity {

    public static DiagnosticEntityPushVO getDrugMain(DiagnosticEntity mainEntity){
        if(Objects.isNull(mainEntity)){
            return null;
        }
        DiagnosticEntityPushVO vo = new DiagnosticEntityPushVO();
        BeanUtils.copyProperties(mainEntity,vo);
        // Clears the row id copied from the source, so the push copy leaves it null.
        vo.setxRowid(null);
        return vo;
    }
}
