/*
 * Contract for a rational drug use audit: a single method takes a drug request and returns the
 * audit result wrapped in BaseResponse.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugReqVo;

public interface MeiZhService {

    /**
     * 合理用药审核
     *
     * @param drugReqVo
     * @return
     */
    BaseResponse<AuditResultResVo> rationalUseDrug(RationalUseDrugReqVo drugReqVo);
}
