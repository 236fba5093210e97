/*
 * Declares the HIS-side order and payment operations. These cover pushing electronic prescriptions
 * to the cashier and handling its callback, creating drug trade orders, forwarding payment
 * confirmations and refund callbacks, the prescription return flow and review lookup, settlement,
 * and the registration invoice payment notice. Most methods return a BaseResponse, while the
 * review lookup returns the HIS FrontResponse form directly and the price lookup returns a plain
 * string.
 */
package com.tormeria.medicalcloud.service.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.vo.GetHealthInsuranceInformation;
import com.tormeria.medicalcloud.pojo.vo.MedicalNotifyReq;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.HytDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RequestRefundVo;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionItemVO;

import java.io.IOException;
import java.util.List;

/**
 * he说明：  his系统生成订单接口
 */
public interface MedicalSdyService {

    /**
     * he说明：  电子处方信息推送到收银台
     * @param param
     * @return
     */
    BaseResponse<GetHealthInsuranceInformation> medicalPay(HytDrugPayReqVO param);

    /**
     * 电子处方信息推送到收银台回调
     * @return
     */
    BaseResponse<String> doWhilePayCallBack(MedicalNotifyReq medicalNotifyReq);


    /**
     * 生成订单信息公共方法
     * @param param
     * @return
     */
    BaseResponse<?> createSdyDrugTrade(HytDrugPayReqVO  param);


    /**
     * 推送确认支付信息到his
     * @param paymentResults
     * @return
     */
    BaseResponse<String> payStationPaybacks(PaymentResultsDTO paymentResults);


    /**
     * 保存备份订单关联关系
     * @param confirmPayDtoReq
     * @return
     */
    BaseResponse<String > checkPaymentResults(ConfirmPayDtoReq confirmPayDtoReq);

    /***
     * 退款回调新增支付中心+his信息
     * @param request
     * @return
     */
    BaseResponse sdyRefundCallbacks(PaymentRefundDTO request);


    /**
     * Takes a RequestRefundVo and returns a raw BaseResponse with no declared body type, so
     * callers must know the body's type themselves.
     */
    BaseResponse medicalRefynd(RequestRefundVo param);




    /**
     * 处方回流
     * @param param
     * @return
     */
    BaseResponse<String> prescriptionbackSdy(MedicalNotifyReq param);

    /**
     * 处方回显查询
     * @param prescNo
     * @return
     */
    FrontResponse<ReviewPrescriptionItemVO> reviewPrescription(String prescNo);


    /**
     * 处方付款及请求信息
     */
    BaseResponse<?> settlement(DrugPayReqVO param);

    /**
     * Takes a list of strings and returns one String; it declares IOException, so callers must
     * handle an I/O failure.
     */
    String getPrice(List<String> data) throws IOException;


    /**
     * 挂号发票支付结果通知
     * @param paymentResults
     * @return
     */
    BaseResponse invoicRegisterNotifyurl(PaymentResultsDTO paymentResults);
}
