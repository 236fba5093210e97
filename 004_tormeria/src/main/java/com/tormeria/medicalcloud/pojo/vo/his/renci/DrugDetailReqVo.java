/*
 * Carries one medicine code as the sole request parameter, stored and returned unchanged, null if
 * never set.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

/**
* @description 药品明细信息接口入参封装
*/
@Data
public class DrugDetailReqVo {

    /**
     * 医嘱code	Y	Y 	Y	
     */
    private String medicine_code;

    public String getMedicine_code() {
        return medicine_code;
    }

    public void setMedicine_code(String medicine_code) {
        this.medicine_code = medicine_code;
    }
}
