/*
 * Request parameter holding the one ID sent after a patient finishes signing.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import lombok.Data;

/**
 * <p>
 * 病人签约完成后的请求参数
 * </p>
 **/
@Data
public class PatientSignFinished {

    private String mainId;
}
