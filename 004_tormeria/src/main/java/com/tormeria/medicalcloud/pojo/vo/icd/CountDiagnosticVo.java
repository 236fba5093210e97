/*
 * Holds a diagnosis name, department names and an access count.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import lombok.Data;

@Data
public class CountDiagnosticVo {

    private String icdName;


    private String deptNames;

    private Integer accessNum;

}
