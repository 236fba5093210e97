package com.tormeria.medicalcloud.service.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.MedicalItemAddReq;
import com.tormeria.medicalcloud.pojo.dto.MedicalItemReq;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemAddResVo;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemResVo;

import java.util.List;

/**
 * he说明：  his系统获取医院相关信息接口
 */
public interface InspectionService {
    /**
     * he说明：  从his系统查询检查项目类型
     * @return list 返回检查项目信息
     */
    BaseResponse<List<MedicalItemResVo>> medicalItemAddList(MedicalItemReq param);
    /**
     * he说明：  从his系统查询检查明细信息
     * @return list 返回检查明细信息
     */
    BaseResponse<List<MedicalItemAddResVo>> medicalItemOther(MedicalItemAddReq param);
}
