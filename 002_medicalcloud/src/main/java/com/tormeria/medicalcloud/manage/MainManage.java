package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionReq;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionRes;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionItemVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionVo;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 处方审核调用前置机方法
 */
@Service
public class MainManage {
    private static final Logger log = LoggerFactory.getLogger(MainManage.class);
    @Autowired
    private NodeConfig nodeConfig;



    /**
     * Unlike HisManage, failures here are thrown as BusinessException rather than returned as
     * error responses, so callers must catch them.
     */
    public FrontResponse<ReviewPrescriptionItemVO>  checkMain(ReviewPrescriptionVo reviewPrescriptionVo) {
        log.info("审方前置机，入参为:{}", JSON.toJSONString(reviewPrescriptionVo));
        Map<String, Object> map = new HashMap<>();
        try {
            // The review endpoint lives under the SDY pay-center base address.
            String url = nodeConfig.getSdyPayCenter() + "/medicalrecord/reviewPrescription";

            String body = HttpKit.jsonPost(url, JSON.toJSONString(reviewPrescriptionVo));
            log.info("合理用药审核返回结果：" + JSON.toJSONString(body));
            // The raw reply is parsed into a typed FrontResponse. An empty body yields null, which
            // is returned as it is.
            FrontResponse<ReviewPrescriptionItemVO> baseResponse = JSON.parseObject(body, new TypeReference<FrontResponse<ReviewPrescriptionItemVO>>() {
            });
            return baseResponse;
        } catch (Exception e) {
            log.error("调用前置机发生错误", e);
            throw new BusinessException("调用前置机发生错误,{}", e);
        }


    }

    /**
     * This calls the delete endpoint with the same error handling as checkMain. A null parse
     * result is returned unchanged.
     */
    public FrontResponse<DelPrescriptionRes>  delMain(DelPrescriptionReq reviewPrescriptionVo) {
        log.info("合理用药处方更新，入参为:{}", JSON.toJSONString(reviewPrescriptionVo));
        try {
            String url = nodeConfig.getSdyPayCenter() + "/medicalrecord/delPrescription";
            String body = HttpKit.jsonPost(url, JSON.toJSONString(reviewPrescriptionVo));
            log.info("合理用药处方更新返回结果：" + JSON.toJSONString(body));
            FrontResponse<DelPrescriptionRes> baseResponse = JSON.parseObject(body, new TypeReference<FrontResponse<DelPrescriptionRes>>() {
            });
            return baseResponse;
        } catch (Exception e) {
            log.error("调用前置机发生错误", e);
            throw new BusinessException("调用前置机发生错误,{}", e);
        }


    }

}
