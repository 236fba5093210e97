/*
 * Bundles an access token with a hospital drug list for synchronization.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.util.List;
import lombok.Data;

@Data
public class SynchronizationDeugItemDTO {

    private String access_token;

    private List<HospDrug> hospDrugList;

}
