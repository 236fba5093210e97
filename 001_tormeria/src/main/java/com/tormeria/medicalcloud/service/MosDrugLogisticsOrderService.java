/*
 * Contract for prescription logistics orders: a list query, a detail query, a lookup by main ID
 * and a delivery range check.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.LogisticsDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.LogisticsResDTO;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.LogisticsDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.LogisticsResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.CheckDeliveryRangeReqVo;

import java.util.List;

public interface MosDrugLogisticsOrderService {

    BaseResponse<List<LogisticsResDTO>> getLogisticsList(LogisticsResVO reqVO);

    BaseResponse<LogisticsDetailResDTO> logisticsDetail(LogisticsDetailResVO reqVO);

    /**
     * Returns the entity itself rather than a BaseResponse.
     */
    MosDrugLogisticsOrderEntity selectByMainId(String mainId);

    /**
     * Uses a raw BaseResponse, so this contract does not fix the payload type.
     */
    BaseResponse checkDeliveryRange(CheckDeliveryRangeReqVo reqVO);
}
