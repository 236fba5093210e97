/*
 * Calls remote patient and visit-card services over HTTP POST with JSON bodies and turns their
 * replies into value objects. Each method builds its URL by joining the node address from
 * NodeConfig, the caller's app code and a fixed path constant, with no separator added. A reply
 * counts as a hit only when it is non-empty, its code field matches the success value and its data
 * field is present. Failures are logged rather than thrown: getPatientInfoById falls back to an
 * empty response object, while the other three return null. The injected configuration is the only
 * state shared between calls.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.common.pojo.vo.card.PatientInfoResVO;
import com.tormeria.common.pojo.vo.card.UcRegisterCardReqVO;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoReqVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.card.CardDetailQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.card.UcCardListReqVO;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询医院所对应的患者基本信息
 */
@Component
public class PatientInfoRemoteManage {

    private static final Logger log = LoggerFactory.getLogger(PatientInfoRemoteManage.class);

    /**
     * Supplies the base address that every method puts at the front of its URL; it is injected by
     * Spring, so the class only works as a managed bean.
     */
    @Autowired
    private NodeConfig nodeConfig;


    /**
     * Returns a fresh, empty PatientInfoRespVO rather than null when the reply is empty, the code
     * is not success, data is absent or an exception occurs, so callers must test its fields to
     * tell a miss from a hit.
     */
    public PatientInfoRespVO getPatientInfoById(String id,String appCode,String hospitalId){
        String url = new StringBuffer(nodeConfig.getAddress()).
                append(appCode).
                append(URLConstant.PATIENT_INFO_URL).toString();
        PatientInfoReqVO patientInfoReqVO = new PatientInfoReqVO();
        //入参患者id
        patientInfoReqVO.setPatientId(id);
        patientInfoReqVO.setAppCode(appCode);
        patientInfoReqVO.setHospitalId(hospitalId);
        // The channel code is fixed, whichever client actually calls this method.
        patientInfoReqVO.setChannelCode("PATIENT_IOS");
        PatientInfoRespVO patientInfoRespVO = new PatientInfoRespVO();
        try {
            log.info("获取患者信息请求URL:{},参数:{}",url, JSON.toJSONString(patientInfoReqVO));
            String respData = HttpUtils.post(url, JSON.toJSONString(patientInfoReqVO));
            log.info("使用HttpPost返回的信息是:{}",respData);
            // The code comparison ignores case here, while the other methods use exact equals. The
            // reply is parsed again for each check, and the emptiness test comes first so an empty
            // reply is never parsed.
            if(StringUtil.isNotEmpty(respData) && ReturnCodeEnum.SUCCEED.getValue().equalsIgnoreCase(JSONObject.parseObject(respData).getString("code"))
                    && JSONObject.parseObject(respData).get("data")!=null){
                // The data node is written back out as a string and then parsed again into the
                // target type.
                patientInfoRespVO = JSONObject.parseObject(JSONObject.parseObject(respData).getString("data"),PatientInfoRespVO.class);
                log.info("患者信息是:{},=======患者姓名是:{}",JSONObject.toJSONString(patientInfoRespVO),patientInfoRespVO.getName());
            }

        } catch (Exception e) {
            // Any exception, such as a network failure or malformed JSON, is logged and swallowed,
            // so the empty default is returned.
            log.error("ERROR", e);
        }
        log.info("根据医院id:{},查到的患者信息是:{}",hospitalId,JSONObject.toJSONString(patientInfoRespVO));
        return patientInfoRespVO;
    }

    /**
     * Returns null on an empty reply, a non-success code, a missing data array or any exception,
     * so callers must check for null. An empty array in data gives an empty list instead.
     */
    public List<PatientInfoResVO> getUserBindPatientInfo(UcCardListReqVO reqVO){
        String url = new StringBuffer(nodeConfig.getAddress()).
                append(reqVO.getAppCode()).
                append(URLConstant.USER_BIND_PATIENT_INFO).
                toString();
        try{
            log.info("=======>获取用户绑定患者信息------>url:{},参数:{}",url,JSON.toJSONString(reqVO));
            String result = HttpUtils.post(url,JSON.toJSONString(reqVO));
            log.info("=======>获取用户绑定患者信息返回结果:{}",result);

            // The double negation returns early when the reply is null or empty.
            if(!StringUtils.isNotEmpty(result)){
                return null;
            }
            if(!ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))){
                return null;
            }
            if(null==JSONObject.parseObject(result).getJSONArray("data")){
                return null;
            }
            List<PatientInfoResVO> vo = JSONObject.parseArray(JSONObject.parseObject(result).getString("data"),PatientInfoResVO.class);
            return vo;
        }catch(Exception e){
            log.error("=======>获取用户绑定患者信息异常 - 获取异常",e.getMessage());
        }
        return  null;

    }

    /**
     * Registers a patient who has no card, or binds an existing card, and returns the card detail.
     * It returns null under the same failure rules as getUserBindPatientInfo.
     */
    public CardDetailRespVO registerorbind(UcRegisterCardReqVO reqVO){
        String url = new StringBuffer(nodeConfig.getAddress()).
                append(reqVO.getAppCode()).
                append(URLConstant.REGISTER_OR_BIND_CARD).
                toString();
        try{
            // WriteMapNullValue keeps null fields in the JSON as explicit nulls, so the service
            // sees every request field. The logged body is serialized the same way as the body
            // that is sent.
            log.info("=======>无卡注册或绑卡------>url:{},参数:{}",url, JSON.toJSONString(reqVO, SerializerFeature.WriteMapNullValue));
            String result = HttpUtils.post(url,JSON.toJSONString(reqVO,SerializerFeature.WriteMapNullValue));
            log.info("=======>无卡注册或绑卡返回结果:{}",result);

            if(!StringUtils.isNotEmpty(result)){
                return null;
            }
            if(!ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))){
                return null;
            }
            // Here the data field must be a JSON object, not an array.
            if(null==JSONObject.parseObject(result).getJSONObject("data")){
                return null;
            }
            CardDetailRespVO vo = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),CardDetailRespVO.class);
            return vo;
        }catch(Exception e){
            log.error("=======>无卡注册或绑卡异常 - 获取异常",e.getMessage());
        }
        return  null;

    }

    /**
     * The patientNo argument is sent as the request's card number, together with the user id.
     */
    public CardDetailRespVO getCardInfo(String appCode, String patientNo, String userId){
        String url = new StringBuffer(nodeConfig.getAddress()).
                append(appCode).
                append(URLConstant.PATIENT_CARD_DETAIL).
                toString();
        CardDetailQueryReqVO reqVO = new CardDetailQueryReqVO();
        reqVO.setUserId(userId);
        reqVO.setCardNo(patientNo);
        try{
            log.info("=======>获取就诊卡详情------>url:{},参数:{}",url,JSON.toJSONString(reqVO));
            String result = HttpUtils.post(url,JSON.toJSONString(reqVO));
            log.info("=======>获取就诊卡详情返回结果:{}",result);

            if(!StringUtils.isNotEmpty(result)){
                return null;
            }
            if(!ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))){
                return null;
            }
            if(null==JSONObject.parseObject(result).getJSONObject("data")){
                return null;
            }
            CardDetailRespVO vo = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),CardDetailRespVO.class);
            return vo;
        }catch(Exception e){
            log.error("=======>获取就诊卡详情异常 - 获取异常",e.getMessage());
        }
        return  null;
    }
}
