/*
 * Lombok-generated accessors expose four flag-related fields on top of those inherited from
 * BaseEntity.
 */
package com.tormeria.medicalcloud.pojo.entity;

import lombok.Data;

@Data
public class DrugCreatFlagEntity extends BaseEntity {

    private String creatFlag;
    private Integer type;
    private String hospitalNameFirstLetter;
    private String createFlagCode;

}
