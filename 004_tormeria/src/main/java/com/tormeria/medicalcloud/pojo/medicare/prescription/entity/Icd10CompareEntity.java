/*
 * Entity pairing an ICD-10 code, name, attach code and alias with a matching medical code and
 * name, extending BaseEntity.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.entity;

import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import lombok.Data;

@Data
public class Icd10CompareEntity extends BaseEntity {
    private String icdCode;
    private String icdName;
    private String attachCode;
    private String icdAlias;
    private String medicalCode;
    private String medicalName;
}
