/*
 * Wrapper holding one HisReturnVO, with accessors from Lombok @Data.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import lombok.Data;

@Data
public class HisHeadVO   {
    private HisReturnVO hisReturnVO;
}
