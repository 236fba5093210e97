/*
 * Returns the outcome of an order save as a list of RecipeNo entries, which stays null until set.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import java.util.List;

import lombok.Data;

@Data
public class MedicalOrderSaveResVo {
    private List<RecipeNo> orderinfo;

    public List<RecipeNo> getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(List<RecipeNo> orderinfo) {
        this.orderinfo = orderinfo;
    }
}
