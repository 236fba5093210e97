package com.tormeria.medicalcloud.service.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.vo.CirculationReqVo;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;

import java.util.List;

/**
 * 处方查询
 */
public interface SdyPrescriptionService {

    /**
     * desc: 处方查询
     *
     * @param mainDetailReqVO
     * @return MainDetailResVO
     */
    BaseResponse<MainDetailResVO> queryMainDetail(MainDetailReqVO mainDetailReqVO);
    /**
     * desc: 处方查询
     *
     * @param mainDetailReqVO
     * @return MainDetailResVO
     */
    BaseResponse<MainDetailResVO> queryMainDetailNew(MainDetailReqVO mainDetailReqVO);


    /**
     * desc: 查询处方状态
     *
     * @param mainDetailReqVO
     * @return DrugMainEntity
     */
    BaseResponse<DrugMainEntity> queryMainStatus(MainDetailReqVO mainDetailReqVO);

    /**
     * 申请退款第二次
     * @param body
     * @return
     */
    BaseResponse<String> applyRefundSecond(BaseOperationDto body);


    /**
     * he说明：  处方流转
     * @param body
     * @return
     */
    BaseResponse<String> presCirculation(List<CirculationReqVo> body);

}
