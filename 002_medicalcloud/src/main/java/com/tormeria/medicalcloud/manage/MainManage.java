/*
 * Calls front-end nodes for prescription review, deletion, transfer pushes and checks, posting
 * JSON through HttpKit to fixed paths under NodeConfig bases. The ReviewPrescriptionVo checkMain
 * and delMain use the sdyPayCenter base and return the parsed reply without checking its code, so
 * callers must inspect it. pushMainManage uses the mainPush base, and the AuditMainCheckInputReqVO
 * checkMain and insertOrDeleteMain use the transfer base with the request wrapped under a "body"
 * key. Every method turns a failure into a thrown BusinessException.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.pojo.dto.reasonableDrug.AuditMainCheckOutputResDTO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainCheckInputReqVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionReq;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionRes;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionItemVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionVo;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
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



    public FrontResponse<ReviewPrescriptionItemVO>  checkMain(ReviewPrescriptionVo reviewPrescriptionVo) {
        log.info("审方前置机，入参为:{}", JSON.toJSONString(reviewPrescriptionVo));
        Map<String, Object> map = new HashMap<>();
        try {
            String url = nodeConfig.getSdyPayCenter() + "/medicalrecord/reviewPrescription";

            String body = HttpKit.jsonPost(url, JSON.toJSONString(reviewPrescriptionVo));
            log.info("合理用药审核返回结果：" + JSON.toJSONString(body));
            // The TypeReference keeps the generic parameter, so the reply body is parsed as
            // ReviewPrescriptionItemVO instead of a plain map.
            FrontResponse<ReviewPrescriptionItemVO> baseResponse = JSON.parseObject(body, new TypeReference<FrontResponse<ReviewPrescriptionItemVO>>() {
            });
            return baseResponse;
        } catch (Exception e) {
            log.error("调用前置机发生错误", e);
            // Every error, including a parse failure, reaches callers as a BusinessException.
            throw new BusinessException("调用前置机发生错误,{}", e);
        }


    }

    /**
     * Has the same shape as the ReviewPrescriptionVo checkMain: it posts to the delPrescription
     * path and returns the parsed reply unchecked.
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

    public void pushMainManage(MedicalMoveMainVO medicalMoveMainVO) {
        log.info("开始推送处方流转平台处方，参数为{}",JSON.toJSONString(medicalMoveMainVO));
        String url = nodeConfig.getMainPush() + "/api/ncefyPrescription/v1/medicalPushMain";
        log.info("开始推送处方流转平台处方url:{}",url);
        try {
            String result = HttpKit.jsonPost(url, JSON.toJSONString(medicalMoveMainVO));
            log.info("调用处方流转平台推送返回结果,{}",result);
            if(StringUtils.isBlank(result)){
                // The BusinessExceptions thrown here and below are caught by this method's own
                // catch and replaced, so callers always see the network message and the specific
                // text only reaches the log.
                throw new BusinessException("处方流转平台返回为空");
            }
            BaseResponse baseResponse = JSON.parseObject(result, BaseResponse.class);
            //解析相应值
            if(!"1".equalsIgnoreCase(baseResponse.getCode())){
                throw new BusinessException("处方流转平台调用出错："+baseResponse.getMsg());
            }

        } catch (Exception e) {
            log.error("调用处方流转平台推送接口出错", e);
            throw  new BusinessException("调用处方流转平台推送网络异常");
        }
    }


    /**
     * 1、调用前置机接口核验
     */
    public AuditMainCheckOutputResDTO checkMain(AuditMainCheckInputReqVO inputReqVO) {
        log.info("准备请求南大二前置机，参数为:{}", JSON.toJSONString(inputReqVO));
        Map<String, Object> params = new HashMap<>();
        // The transfer node expects the request nested under a "body" key, and its reply keeps the
        // payload under "body" too.
        params.put("body", inputReqVO);
        try {
            String url = nodeConfig.getTransfer()+"/prescription/checkMain";
            String result = HttpKit.jsonPost(url, JSON.toJSONString(params));
            FrontResponse frontResponse = JSON.parseObject(result, FrontResponse.class);
            //解析相应值
            if(!"1".equalsIgnoreCase(frontResponse.getCode())){
                log.error("调用前置机发生错误,{}",frontResponse.getMessage());
                // This exception is caught just below and wrapped again, so callers get the
                // generic message with this one as its cause.
                throw new BusinessException("调用前置机发生错误," + frontResponse.getMessage());
            }
            //处方信息
            String body = JSON.parseObject(result).getString("body");
            // The reply is parsed a second time to pull out "body" and convert it into the result
            // DTO.
            AuditMainCheckOutputResDTO auditMainCheckOutputResDTO = JSON.parseObject(body, AuditMainCheckOutputResDTO.class);
            log.info("审方前置机返回结果,{}",JSON.toJSONString(auditMainCheckOutputResDTO));
            return auditMainCheckOutputResDTO;
        } catch (Exception e) {
            log.error("调用前置机发生错误", e);
            throw new BusinessException("调用前置机发生错误,{}",e);
        }
    }

    /**
     * 2、处方新增或者删除接口
     */
    public void insertOrDeleteMain(AuditMainCheckInputReqVO inputReqVO) {
        // The tag on the caller's object is overwritten with "2" before the request is logged or
        // sent, and the change remains after the call.
        inputReqVO.setTag("2");
        log.info("准备请求南大二前置机新增或者删除接口，参数为:{}", JSON.toJSONString(inputReqVO));
        Map<String, Object> params = new HashMap<>();
        params.put("body", inputReqVO);
        try {
            String url = nodeConfig.getTransfer()+"/prescription/saveOrDelete";
            // The reply must carry code "1". Anything else, or a thrown exception from the post, counts as failure.
            String result = HttpKit.jsonPost(url, JSON.toJSONString(params));
            FrontResponse frontResponse = JSON.parseObject(result, FrontResponse.class);
            // The null check covers an empty reply, in which case the raw result goes into the
            // error text instead of a message.
            if(frontResponse == null || !"1".equalsIgnoreCase(frontResponse.getCode())){
                throw new BusinessException("调用前置机发生错误," + (frontResponse == null ? result : frontResponse.getMessage()));
            }
        } catch (Exception e) {
            log.error("调用前置机发生错误", e);
            throw new BusinessException("调用前置机发生错误,{}",e);
        }
    }
}
