/*
 * Declares patient and order handling: registration, unpaid-order and pending-bind queries, pay
 * confirmation, order add, state change and deletion, price update, and a detail export.
 * Query-style methods return a raw BaseResponse, and the order-changing methods return void, so
 * they report nothing to the caller. exportDrugDetailExcel returns DrugDetailExcel rows for a list
 * of mainIds rather than writing a file.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.vo.AddOrdersReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientRegistryReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientSearchReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdateOrdersStateReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdatePresPriceReqVo;
import com.tormeria.medicalcloud.pojo.vo.card.UcCardListReqVO;
import com.tormeria.medicalcloud.utils.excel.DrugDetailExcel;

import java.util.List;

/**
 * @ClassName: NcefyPrescriptionService
 */
public interface NcefyPrescriptionService {

    /**
     * 患者挂号处理
     *
     * @param patientRegistryReqVo
     */
    void patientRegistry(PatientRegistryReqVo patientRegistryReqVo);

    /**
     * 未完成订单查询（未缴费订单）处理
     *
     * @param ucCardListReqVO
     * @return
     */
    BaseResponse getUnpaidPatientInfo(UcCardListReqVO ucCardListReqVO);

    /**
     * 批量查询/指定查询 待绑定的患者
     *
     * @param patientSearchReqVo
     * @return
     */
    BaseResponse getPatientTobind(PatientSearchReqVo patientSearchReqVo);

    /**
     * Takes a ConfirmPayDtoReq and returns a raw BaseResponse.
     */
    BaseResponse confirmPay(ConfirmPayDtoReq reqVO);

    /**
     * 导出处方详情
     * @param mainIds
     * @return
     */
    List<DrugDetailExcel> exportDrugDetailExcel(List<String> mainIds);

    /**
     * patientOrderRegistry and addOrders take the same AddOrdersReqVo, so one request object fits
     * either call.
     */
    void patientOrderRegistry(AddOrdersReqVo addOrdersReqVo);

    void addOrders(AddOrdersReqVo addOrdersReqVo);

    /**
     * Takes an UpdateOrdersStateReqVo and returns void.
     */
    void updateOrdersState(UpdateOrdersStateReqVo updateOrdersStateReqVo);

    /**
     * 逻辑删除
     * @param orderId
     */
    void deleteOrder(String orderId);

    /**
     * Takes an UpdatePresPriceReqVo and returns a raw BaseResponse.
     */
    BaseResponse updatePresPrice(UpdatePresPriceReqVo vo);
}
