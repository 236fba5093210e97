/*
 * Reconciliation request naming a date and a node; @NotNull still accepts empty strings and
 * applies only when validation runs.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
public class ReconciliationReq {
//    请求日期
    @NotNull(message = "请求日期不能为空")
    private String date;
//    节点
    @NotNull(message = "节点organCode不能为空")
    private String organCode;
}
