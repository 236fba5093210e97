/*
 * Wraps diagnosis entries in a list so a visit record can nest them.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import java.util.List;

import lombok.Data;

@Data
public class NcefyPaadmDiagnoseListVO {

    private List<NcefyPaadDMDiagnoseVO> paadDMDiagnose;

}
