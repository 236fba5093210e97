package com.tormeria.medicalcloud.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.entity.UnifiedPay;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;
import com.tormeria.medicalcloud.pojo.vo.OrderInfoBillVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.RefundStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedRefundReqVo;

import java.util.List;

/**
 * 统一支付信息表(UnifiedPay)表服务接口
 */
public interface UnifiedPayService extends IService<UnifiedPay> {

    /**
     * 支付
     */
    BaseResponse<SettleConfirmResVo> settleConfirmPay(SettleConfirmReqVo settleConfirmReqVo);

    /**
     * 支付回调
     */
    String payCallback(String baseResponse);

    /**
     * 获取支付状态
     */
    BaseResponse<UnifiedPayStatusResVo> getPayStatus(UnifiedPayStatusReqVo unifiedPayStatusReqVo);

    /**
     * 退款接口
     */
    BaseResponse<String> refund(UnifiedRefundReqVo unifiedRefundReqVo);

    /**
     * 查询退款状态
     */
    BaseResponse<UnifiedPayStatusResVo> getRefundStatus(RefundStatusReqVo statusReqVo);

    /**
     * 根据时间段获取统一支付订单
     */
    BaseResponse<List<OrderInfoBillVo>> getUnifyBillByDate(GetPayBillReqVo getPayBillReq);


}
