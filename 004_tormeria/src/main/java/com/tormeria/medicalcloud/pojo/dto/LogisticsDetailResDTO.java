/*
 * Bundles one logistics order with its route entries and related orders into a single detail
 * response; Lombok @Data supplies the accessors.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import lombok.Data;

import java.util.List;

@Data
public class LogisticsDetailResDTO {

    private MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity;

    private List<MosDrugLogisticsRouteEntity> logisticsRouteEntities;

    private List<RelatedOrderResDTO> relatedOrderResDTOS;
}
