/*
 * Carries a visit serial number and a trade code.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import lombok.Data;

@Data
public class NcefyDiagnosisReqVO {

    //就诊流水号
    private String paadMVisitNumber;

    //交易码
    private String tradeCode;

}
