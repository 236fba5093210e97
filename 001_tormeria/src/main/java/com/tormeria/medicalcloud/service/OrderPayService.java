package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.HytDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.MedicalDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.MedicalNotifyReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.MedicalPaycallReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.yibao.YdCreadOrderResponse;

/**
 * Payment, refund and settlement operations for drug and logistics orders.
 */
public interface OrderPayService {

    /**
     * 创建交易
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> createTradeDrug(DrugPayReqVO drugPayReqVO);

    /**
     * 创建物流交易
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> createTradeLogistics(LogisticsPayReqVO drugPayReqVO);

    /**
     * 退款 回调
     * @return
     */
    BaseResponse<?> refundLogistics(RefundCallBackReqVo refundCallBackReqVo);

    /**
     * 支付回调
     * @return
     */
    BaseResponse<?> logisticsPayCall(PayNotifyReqVO payNotifyReqVO);

    /**
     * 二次退款
     * @param dto
     * @return
     */
    BaseResponse<String> applyRefundSecond(BaseOperationDto dto);

    /**
     * 创建交易
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> createTradeDrugItem(DrugPayReqVO drugPayReqVO);

    /**
     * 创建药品交易
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> createDrugTrade(HytDrugPayReqVO drugPayReqVO);

    /**
     * 申请退款
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> applyRefundLogistics(LogisticsRefundReqVO drugPayReqVO);

    /**
     * 创建医保交易
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<YdCreadOrderResponse> createMedicalTrade(MedicalDrugPayReqVO drugPayReqVO);

    /**
     * 创建医保交易Item
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> createMedicalTradeItem(MedicalDrugPayReqVO drugPayReqVO);

    /**
     * 医保支付回调
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> tradeDrugMedicalPay(MedicalPaycallReqVo drugPayReqVO);

    /**
     * 医保支付回调
     * @param medicalNotifyReqVo
     * @return
     */
    BaseResponse medicalPayCall(MedicalNotifyReqVo medicalNotifyReqVo);

    /**
     * 医保退款
     * @param baseOperationDto
     * @return
     */
    BaseResponse<?> medicalRefund(BaseOperationDto baseOperationDto);

    /**
     * 获取订单详情
     * @param orderId
     * @return
     */
    BaseResponse<?> queryOrderDetail(String orderId);

    /**
     * 更新订单退款状态
     * @param orderId
     * @return
     */
    BaseResponse<?> updateRefundStatus(String orderId);

    /**
     * 订单结算
     * @param drugPayReqVO
     * @return
     */
    BaseResponse<?> settlement(DrugPayReqVO drugPayReqVO);

    /**
     * 申请物流撤销【到付】
     * @param vo
     * @return
     */
    BaseResponse<?> applyWithdrawalLogistics(LogisticsRefundReqVO vo);

}
