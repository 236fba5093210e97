/*
 * Wraps a single visit id string, admId, with Lombok @Data accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class GetHisClinicNoReqVO {

    private String admId;
}
