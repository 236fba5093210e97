/*
 * Sends a plain-text medical-record summary for a prescription to the hospital HIS as JSON and
 * raises a BusinessException unless the reply carries a non-zero code. The payload takes
 * department, registration, and doctor fields from the main record. Its text is the diagnosis
 * names prefixed with "病历诊断:". The base address comes from the injected NodeConfig, and the reply
 * is parsed as a BaseResponse.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.OrderReqDTO;
import com.tormeria.medicalcloud.utils.HttpUtils;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
@Component
public class PushSdyMedicalRcordHisManage {

    private static final Logger log = LoggerFactory.getLogger(PushSdyMedicalRcordHisManage.class);

    @Autowired
    private NodeConfig nodeConfig;

    /*
     * 推送病历信息到医院HIS平台
     */
    public void medicalRecordInformationPush(DrugMainEntity mainEntity, PresDetailResultDTO detailResultDTO) throws BusinessException {

        log.info("======>示例医院His病历信息推送mainEntity={},detailResultDTO={}",JSON.toJSONString(mainEntity),JSON.toJSONString(detailResultDTO));
        if(detailResultDTO==null) {
            log.error("示例医院病历信息空");
            // A null detail is rejected with the same message the diagnosis push uses, since the
            // record text is built from its diagnosis names.
            throw new BusinessException("诊断信息空");
        }

        //推送参数
        OrderReqDTO pushData = new OrderReqDTO();
        pushData.setDeptCode(mainEntity.getPresHisDeptCode());
        pushData.setDeptName(mainEntity.getPresDeptName());
        pushData.setRegisterSn(mainEntity.getTransactionId());
        // The full icdName is used unsplit, so several diagnoses stay joined by their full-width
        // semicolons within one text field.
        String strmsg = "病历诊断:"+detailResultDTO.getIcdName();
        pushData.setText(strmsg);
        pushData.setDoctorName(mainEntity.getPresDoctorName());
        pushData.setDoctorID(mainEntity.getPresDoctorId());

        String httpResult = "";
        try{
            String url = nodeConfig.getSdyPayCenter() + "/patientCase//medical/recordsAreReported";
            log.info("推送url----------->{}",url);

            log.info("=======>示例医院His病历信息推送参数----->{}",JSON.toJSONString(pushData));

            httpResult = HttpUtils.doPost(url, JSON.toJSONString(pushData), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());

            log.info("=======>示例医院His病历信息推送返回结果----->{}",httpResult);

        }catch (Exception e){
            log.error("=======>示例医院His病历信息推送 - 获取异常",e.getMessage());
            throw new BusinessException("病历同步医院异常");
        }

        BaseResponse<String> frontResponse = JSON.parseObject(httpResult, new TypeReference<BaseResponse<String>>() {
        });

        // Throws when the reply is null or empty, has an empty code, or has code "0". Any other
        // non-empty code counts as success, the same rule the diagnosis push applies.
        if(ObjectUtils.isEmpty(frontResponse)||StringUtils.isEmpty(frontResponse.getCode())||frontResponse.getCode().equals("0")){
            throw new BusinessException("病历同步医院失败");
        }
        log.info("=======>示例医院His病历信息推送完成");
    }

}
