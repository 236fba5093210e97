package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.logistics.AddressQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.BusCallbackMsgDTO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ComfireSendReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.medicalcloud.utils.excel.LogisticInfo;

import java.util.List;

/**
 * 物流
 */
public interface LogisticService {


    /**
     * 新的额外物流费用计算
     * @param requestVO
     * @return
     */
    BaseResponse<String> extraQuery(ExtraQueryReqVO requestVO);

    /**
     * 物流送达费用计算
     * @param requestVO
     * @return
     */
    BaseResponse<String> newExtraQuery(ExtraQueryReqVO requestVO);

    /**
     * 地址查询
     * @param requestVO
     * @return
     */
    BaseResponse<String> addressQuery(AddressQueryReqVO requestVO);

    /**
     * excel导出
     * @param appCode
     * @param status
     * @param startTime
     * @param endTime
     * @param type
     * @param keyword
     * @param ids
     * @return
     */
    List<LogisticInfo> exportExcel(String appCode, Integer status, String startTime, String endTime,
                                   Integer type, String keyword, List<Long> ids);

    /**
     * 确认发货
     * @return
     */
    BaseResponse<Object> confirmSend(ComfireSendReqVO requestVO);

    /**
     * 货到付款确认送货
     * @return
     */
    BaseResponse<Object> cashDeliverySend(ComfireSendReqVO requestVO);

    /**
     * 物流回调
     * @param dto
     * @return
     */
    BaseResponse<Object> callBackSend(BusCallbackMsgDTO dto);

    /**
     * 患者签收完成
     * @param signFinished
     */
    void newPatientSignFinished(PatientSignFinished signFinished);
}
