/*
 * Wraps a single NcefyAddDiagnosisRtVO under the addDiagnosisRt field.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import lombok.Data;

@Data
public class NcefyAddDiagnosisRtBodyVO {
    private NcefyAddDiagnosisRtVO addDiagnosisRt;
}
