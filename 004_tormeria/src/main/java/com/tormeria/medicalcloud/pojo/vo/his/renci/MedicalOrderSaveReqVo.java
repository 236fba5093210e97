/*
 * Pairs a diagnosis identifier with a list of order entries to form one order save request.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import java.util.List;

import lombok.Data;

@Data
public class MedicalOrderSaveReqVo {
    /**
     *  诊断id	
     */
    private String DiagnoseId;

    /**
     * 医嘱信息
     */
    private List<OrderInfo> orderinfo ;

    public String getDiagnoseId() {
        return DiagnoseId;
    }

    public List<OrderInfo> getOrderinfo() {
        return orderinfo;
    }

    public void setDiagnoseId(String DiagnoseId) {
        this.DiagnoseId = DiagnoseId;
    }

    /**
     * The caller's list reference is stored itself, not a copy, so later changes to that list show
     * through the getter, and a null list stays null.
     */
    public void setOrderinfo(List<OrderInfo> orderinfo) {
        this.orderinfo = orderinfo;
    }
}
