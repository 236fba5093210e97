/*
 * Lombok data holder for a patient's prescription item lines; the list is null until set.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import lombok.Data;

import java.util.List;

@Data
public class QueryPatientItemVO {

    /**
     * 处方项目列表
     */
    private List<PriceInfoFeeItem> priceInfoFeeItemList;
}
