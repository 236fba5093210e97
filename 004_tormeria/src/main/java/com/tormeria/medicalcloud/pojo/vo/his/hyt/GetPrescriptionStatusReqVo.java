/*
 * Request body that carries the prescription numbers whose status is queried.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import java.util.List;
import lombok.Data;

/**
 * @Description: his查询处方状态的请求对象
 */
@Data
public class GetPrescriptionStatusReqVo {
    List<String> recipeNos;
}
