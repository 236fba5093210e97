package com.tormeria.medicalcloud.service.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicRegister;
import com.tormeria.medicalcloud.pojo.vo.DayInvoicRecordReqVo;
import com.tormeria.medicalcloud.pojo.vo.MosInvoicRegisterRes;
import com.tormeria.medicalcloud.pojo.vo.RegisterPayVo;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.PushMedicalOrderInfoDTOReq;

import java.util.List;

/**
 * 自助机发票打印
 */
public interface PatientInvoicService {

    /**
     * 自助机发票打印
     * @param param
     * @return
     */
    BaseResponse<Object> Invoicing(ObtainPresReq param);

    /**
     * 判断是否挂号，是否完成支付
     * @param param
     * @return
     */
    BaseResponse<Object> isRegister(RegisterPayVo param);

    /**
     * 挂号查询
     * @param param
     * @return
     */
    BaseResponse<List<MosInvoicRegister>> registerRecord(RegisterPayVo param);

    /**
     * 查询挂号费详情
     * @return
     */
    BaseResponse<MosInvoicRegisterRes> getRegister(RegisterPayVo param);

    /**
     * 查询当日发票打印
     * @param param
     * @return List<MosInvoicDetailEntity>
     */
    BaseResponse<List<MosInvoicDetailEntity>> dayInvoicRecord(DayInvoicRecordReqVo param);
    /**
     * 定时手动同步
     * @param pushMedicalOrderInfoDTOReqs
     * @return 
     */
    BaseResponse<String> synchronous(List<PushMedicalOrderInfoDTOReq> pushMedicalOrderInfoDTOReqs);

    /**
     * 取消发票
     * @return
     */
    BaseResponse<Object> InvoicingCancel(String   clinicNo,Integer type);

    /**
     * 取消挂号订单
     * @param mosInvoicRegister
     * @return
     */
    BaseResponse<Object> cancelRegOrder(MosInvoicRegister mosInvoicRegister);
}
