package com.tormeria.medicalcloud.service.hyt;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.verifier.AddVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.DeleteVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierResVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.SaveVerifierReqVO;

/**
 * 核销人员相关业务
 */
public interface HytVerifierService {

    /**
     * 新增核销人员
     */
    BaseResponse<Object> addVerifier(AddVerifierReqVO addVerifierReqVO);

    /**
     * 删除核销人员
     */
    BaseResponse<Object> deleteVerifier(DeleteVerifierReqVO deleteVerifierReqVO);

    /**
     * 核销人信息查询
     */
    BaseResponse<QueryVerifierResVO> queryVerifier(QueryVerifierReqVO queryVerifierReqVO);

    /**
     * 核销人员保存
     */
    BaseResponse<Object> saveVerifier(SaveVerifierReqVO saveVerifierReqVO);
}
