/*
 * Turns a prescription main entity into a push copy through a static factory that copies matching
 * properties by name and then clears the row id. The class also adds a patient login phone field
 * with plain accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

/**
 * 开处方扩展类
 **/
public class DrugMainEntityPushVO extends DrugMainEntity {

    public static DrugMainEntityPushVO getDrugMain(DrugMainEntity mainEntity){
        if(Objects.isNull(mainEntity)){
            return null;
        }
        DrugMainEntityPushVO vo = new DrugMainEntityPushVO();
        BeanUtils.copyProperties(mainEntity,vo);
        // Clears the copied row id; every other matching property keeps the source value.
        vo.setxRowid(null);
        return vo;
    }

    /**
     * 患者登录电话号码
     */
    private String patientLoginPhone;


    /**
     * 获取患者登录电话号码
     * @return
     */
    public String getPatientLoginPhone() {
        // Stays null until a setter or a matching source property fills it.
        return patientLoginPhone;
    }

    /**
     * 设置患者登录电话号码
     * @param patientLoginPhone
     */
    public void setPatientLoginPhone(String patientLoginPhone) {
        this.patientLoginPhone = patientLoginPhone;
    }


}
