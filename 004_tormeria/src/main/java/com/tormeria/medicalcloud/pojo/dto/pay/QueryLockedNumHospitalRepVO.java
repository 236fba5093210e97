/*
 * Pairs a header object with a body that holds a registration serial number.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import lombok.Data;

@Data
public class QueryLockedNumHospitalRepVO {
    private HisHeadVO headVO;
    private RegisteredPaymentBadyVO registeredPaymentBadyVO;
}
