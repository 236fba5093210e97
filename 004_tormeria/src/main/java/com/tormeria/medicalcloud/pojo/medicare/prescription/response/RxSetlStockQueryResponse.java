/*
 * Lombok @Data holder whose one String field, accept, carries the settled-and-in-stock query
 * answer.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.response;

import lombok.Data;

/**
 * @Descripiton 处方已结算及在库查询
 **/
@Data
public class RxSetlStockQueryResponse {
    private String accept;
}
