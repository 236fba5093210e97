/*
 * Adds disease tags, a disease description and needHelp text to DrugMainEntity. toString includes
 * the inherited fields, but Lombok's generated equals and hashCode compare only these three.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
public class PresDetailVO extends DrugMainEntity {

    private String diseaseTags;

    private String diseaseDescription;

    private String needHelp;

}
