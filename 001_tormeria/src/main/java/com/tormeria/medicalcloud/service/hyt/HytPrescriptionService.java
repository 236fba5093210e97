package com.tormeria.medicalcloud.service.hyt;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailResVO;

/**
 * 处方业务类
 */
public interface HytPrescriptionService {

    /**
     * 根据处方流水号，获取处方详情信息
     */
    BaseResponse<MainDetailResVO> queryMainDetail(MainDetailReqVO reqVO);

    /**
     * 根据处方流水号，向移动端发送处方详情信息
     */
    BaseResponse<SendPresDetailResVO> sendPresDetail(SendPresDetailReqVO reqVO);

    /**
     * 开具 pdf 处方
     */
    BaseResponse<Object> pdf();

}
