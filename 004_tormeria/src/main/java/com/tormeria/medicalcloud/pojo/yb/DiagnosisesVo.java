/*
 * Wraps one String that fastjson reads and writes under the JSON key DIAGNOSISES.
 */
package com.tormeria.medicalcloud.pojo.yb;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class DiagnosisesVo
{
    @JSONField(name = "DIAGNOSISES")
    private String DIAGNOSISES;


}
