/*
 * Turns an audit entity into a push object by copying its bean properties into a new instance of
 * this subclass.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.DrugTJAuditEntity;

import org.springframework.beans.BeanUtils;

/**
 * @Description : 处方审核结果推送
 */
public class DrugTJAuditEntityPushVO extends DrugTJAuditEntity {


    public static DrugTJAuditEntityPushVO getDrugMain(DrugTJAuditEntity mainEntity) {

        DrugTJAuditEntityPushVO mainVo = new DrugTJAuditEntityPushVO();
        // Spring's BeanUtils copies each property readable on the entity and writable on the push
        // object; a null entity makes it throw.
        BeanUtils.copyProperties(mainEntity,mainVo);

        return mainVo;
    }


}
