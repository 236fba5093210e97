/*
 * Turns an outpatient link entity into a push copy. Null input returns null, and otherwise
 * matching properties are copied by name.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

/**
 * 门诊关联表
 **/
public class MosOutpatientMainRelEntityPushVO extends MosOutpatientMainRelEntity {

    public static MosOutpatientMainRelEntityPushVO getDrugMain(MosOutpatientMainRelEntity mainEntity){
        if(Objects.isNull(mainEntity)){
            return null;
        }
        MosOutpatientMainRelEntityPushVO vo = new MosOutpatientMainRelEntityPushVO();
        BeanUtils.copyProperties(mainEntity,vo);
        // No row id is cleared here, so the copy keeps every matched value.
        return vo;
    }
}
