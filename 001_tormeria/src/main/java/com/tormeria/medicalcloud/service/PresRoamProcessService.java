/*
 * Declares trade creation, pay and refund notification, and second refund for prescription orders.
 * orderNotify and applyRefundSecond take an already-loaded DrugMainEntity, and orderNotify also
 * takes a DrugOrderEntity, so the caller must look these up before calling.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;

/**
 * @ClassName: PresRoamProcessService
 */

public interface PresRoamProcessService {

    /**
     * The parameter is a DrugPayReqVO despite its name drugOrderEntity.
     */
    BaseResponse<?> createTradeOrder(DrugPayReqVO drugOrderEntity);

    BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity order, DrugMainEntity drugMain);

    BaseResponse<String> applyRefundSecond(BaseOperationDto baseOperationDto, DrugMainEntity drugMain);


    /**
     * Returns void, so refund-notify outcomes are not passed back to the caller.
     */
    void refundNotify(DrugMainEntity drugMainEntity, RefundCallBackReqVo refundCallBackReqVo);
}
