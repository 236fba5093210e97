/*
 * Contract for prescription logistics: extraQuery and addressQuery lookups, an Excel export of
 * logistics rows, send confirmation and a prescription logistics lookup.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.PresLogisticsReqVo;
import com.tormeria.medicalcloud.pojo.vo.PresLogisticsResVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.AddressQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ComfireSendReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;
import com.tormeria.medicalcloud.utils.excel.LogisticInfo;

import java.util.List;

public interface LogisticService {

    BaseResponse<String> extraQuery(ExtraQueryReqVO reqVO);

    BaseResponse<String> addressQuery(AddressQueryReqVO reqVO);

    /**
     * The ids here are Long values, unlike the String IDs used by the other services.
     */
    List<LogisticInfo> exportExcel(String appCode, Integer deliveryType, String startTime, String endTime, Integer status, String keyword, List<Long> ids);

    BaseResponse<Object> confirmSend(ComfireSendReqVO vo);

    /**
     * Returns its result object directly, without the BaseResponse wrapper the other methods use.
     */
    PresLogisticsResVo precLogistics(PresLogisticsReqVo reqVo);
}
