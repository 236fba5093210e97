/*
 * Fetches patient and visit-card data from remote HTTP services rooted at NodeConfig.getAddress().
 * Each URL is built as that base plus an app code (or the fixed "NCEFY") plus a service path, and
 * each request is a JSON body posted with HttpUtils.post. A reply is accepted only when it is
 * non-empty, its "code" matches ReturnCodeEnum.SUCCEED and its "data" is present. "data" is then
 * deserialized into the return type. The two getPatientInfoById overloads return an empty
 * PatientInfoRespVO on failure, while the card and binding methods return null, so callers must
 * handle both forms.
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
import com.tormeria.medicalcloud.pojo.vo.CardDetailsInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoReqVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.card.CardDetailQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.card.UcCardListReqVO;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 描述:获取患者信息 - 远程调用
 * </p>
 */

@Component
public class PatientInfoRemoteManage {

    private static final Logger log = LoggerFactory.getLogger(PatientInfoRemoteManage.class);

    /**
     * NodeConfig supplies the base address that every URL in this class starts with.
     */
    @Autowired
    private NodeConfig nodeConfig;

    public PatientInfoRespVO getPatientInfoById(Long id, String appCode, String hospitalId) {
        StringBuffer strBuff = new StringBuffer(nodeConfig.getAddress());
        strBuff.append(appCode);
        strBuff.append("/patientservice/getpatientinfobyid");
        String url = strBuff.toString();
        PatientInfoReqVO patientInfoReq = new PatientInfoReqVO();
        // id.toString() runs outside the try, so a null id throws NullPointerException to the
        // caller instead of yielding an empty result.
        patientInfoReq.setPatientId(id.toString());
        patientInfoReq.setAppCode(appCode);
        patientInfoReq.setHospitalId(hospitalId);
        patientInfoReq.setChannelCode("PATIENT_IOS");
        // This starts as an empty object, so every non-throwing failure path still returns
        // non-null; only a successful reply replaces it.
        PatientInfoRespVO respData = new PatientInfoRespVO();
        try {
                log.info("获取患者信息请求URL:{},参数:{}", url,JSON.toJSONString(patientInfoReq));
                String result = HttpUtils.post(url, JSON.toJSONString(patientInfoReq));
                log.info("使用HttpPost返回的信息是:{}", result);
                // The reply text is parsed up to three times. The code comparison here ignores
                // case, unlike the card methods below, which use equals. A success code with null
                // "data" keeps the empty object.
                if (StringUtil.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equalsIgnoreCase(JSONObject.parseObject(result).getString("code")) && JSONObject.parseObject(result).get("data") != null) {
                    respData = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), PatientInfoRespVO.class);
                    log.info("患者信息是:{},=======患者姓名是:{}", JSONObject.toJSONString(respData), respData.getName());
                }
        }catch (IOException | ExecutionException e){
            log.info("出现异常");
        }catch (InterruptedException e1){
            log.info("出现异常");
            // The interrupt flag is set again, so code higher up the thread can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        log.info("根据医院id:{},查到的患者信息是:{}",hospitalId,JSONObject.toJSONString(respData));
        return respData;
    }

    /**
     * Follows the same flow as the Long overload, but takes the id as given, reads the path from
     * URLConstant.PATIENT_INFO_URL and catches every Exception. Any failure inside the try is
     * logged and the empty object is returned.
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
        patientInfoReqVO.setChannelCode("PATIENT_IOS");
        PatientInfoRespVO patientInfoRespVO = new PatientInfoRespVO();
        try {
            log.info("获取患者信息请求URL:{},参数:{}",url, JSON.toJSONString(patientInfoReqVO));
            String respData = HttpUtils.post(url, JSON.toJSONString(patientInfoReqVO));
            log.info("使用HttpPost返回的信息是:{}",respData);
            if(StringUtil.isNotEmpty(respData) && ReturnCodeEnum.SUCCEED.getValue().equalsIgnoreCase(JSONObject.parseObject(respData).getString("code"))
                    && JSONObject.parseObject(respData).get("data")!=null){
                patientInfoRespVO = JSONObject.parseObject(JSONObject.parseObject(respData).getString("data"),PatientInfoRespVO.class);
                log.info("患者信息是:{},=======患者姓名是:{}",JSONObject.toJSONString(patientInfoRespVO),patientInfoRespVO.getName());
            }

        } catch (Exception e) {
            log.error("ERROR", e);
        }
        log.info("根据医院id:{},查到的患者信息是:{}",hospitalId,JSONObject.toJSONString(patientInfoRespVO));
        return patientInfoRespVO;
    }

    public CardDetailsInfoRespVO getPatientHisCardInfo(String cardNo) {
        StringBuffer strBuff = new StringBuffer(nodeConfig.getAddress());
        // The app code segment is fixed here rather than passed in, so this call always goes to
        // the NCEFY path.
        strBuff.append("NCEFY");
        strBuff.append("/cardservice/card/getHisCardDetails");
        String url = strBuff.toString();

        Map<String, String> requestMessages = new HashMap<>();
        requestMessages.put("cardNo", cardNo);

        try {
            //调用HIS
            log.info("=======>获取用户绑定患者信息------>url:{},参数:{}", url, JSON.toJSONString(requestMessages));
            String result = HttpUtils.post(url, JSON.toJSONString(requestMessages));
            log.info("=======>获取用户绑定患者信息返回结果:{}", result);
            if (StringUtils.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                // getJSONObject expects "data" to be an object. A success code with missing data
                // falls through to the null return below.
                if (null != JSONObject.parseObject(result).getJSONObject("data")) {
                    CardDetailsInfoRespVO cardInfoData = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), CardDetailsInfoRespVO.class);
                    return cardInfoData;
                }
            }
        } catch (Exception e) {
            log.error("=======>获取HIS就诊卡信息报错 - 获取异常", e);
        }
        return null;
    }

    public List<PatientInfoResVO> getUserBindPatientInfo(UcCardListReqVO reqVO) {
        StringBuffer strBuff = new StringBuffer(nodeConfig.getAddress());
        // reqVO.getAppCode() is read before the try, so a null reqVO throws instead of returning
        // null.
        strBuff.append(reqVO.getAppCode());
        strBuff.append("/usercenter/card/getUserBindPatientInfo");
        String url = strBuff.toString();
        try {
            //调用用户中心获取患者信息
            log.info("=======>获取用户绑定患者信息------>url:{},参数:{}", url, JSON.toJSONString(reqVO));
            String result = HttpUtils.post(url, JSON.toJSONString(reqVO));
            log.info("=======>获取用户绑定患者信息返回结果:{}", result);
            if (StringUtils.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                // Here "data" must be a JSON array. It is parsed into a list, which is empty when
                // the array is empty.
                if (null != JSONObject.parseObject(result).getJSONArray("data")) {
                    List<PatientInfoResVO> patientInfoList = JSONObject.parseArray(JSONObject.parseObject(result).getString("data"), PatientInfoResVO.class);
                    return patientInfoList;
                }
            }
        } catch (Exception e) {
            log.error("=======>获取用户绑定患者信息异常 - 获取异常", e.getMessage());
        }
        return null;
    }

    public CardDetailRespVO registerorbind(UcRegisterCardReqVO reqVO) {
        StringBuffer strBuff = new StringBuffer(nodeConfig.getAddress());
        strBuff.append(reqVO.getAppCode());
        strBuff.append("/usercenter/card/registerorbind");
        String url = strBuff.toString();
        try {
            // WriteMapNullValue keeps null fields as explicit JSON nulls in both the log and the
            // posted body, so the service receives every field of the VO.
            log.info("=======>无卡注册或绑卡------>url:{},参数:{}", url, JSON.toJSONString(reqVO, SerializerFeature.WriteMapNullValue));
            String result = HttpUtils.post(url, JSON.toJSONString(reqVO, SerializerFeature.WriteMapNullValue));
            log.info("=======>无卡注册或绑卡返回结果:{}", result);
            if (StringUtils.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                if (null != JSONObject.parseObject(result).getJSONObject("data")) {
                    CardDetailRespVO commonPatientInfoRespVO = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), CardDetailRespVO.class);
                    return commonPatientInfoRespVO;
                }
            }
        } catch (Exception e) {
            log.error("=======>无卡注册或绑卡异常 - 获取异常", e.getMessage());
        }
        return null;
    }

    public CardDetailRespVO getCardInfo(String appCode, String patientNo,String userId) {
        StringBuffer strBuff = new StringBuffer(nodeConfig.getAddress());
        strBuff.append(appCode);
        strBuff.append("/usercenter/card/getByCardNo");
        String url = strBuff.toString();

        CardDetailQueryReqVO reqVO = new CardDetailQueryReqVO();
        reqVO.setUserId(userId);
        // patientNo is sent in the cardNo field, together with userId.
        reqVO.setCardNo(patientNo);
        try {
            //调用用户中心获取就诊卡详情
            log.info("=======>获取就诊卡详情------>url:{},参数:{}", url, JSON.toJSONString(reqVO));
            String result = HttpUtils.post(url, JSON.toJSONString(reqVO));
            log.info("=======>获取就诊卡详情返回结果:{}", result);
            if (StringUtils.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                if (null != JSONObject.parseObject(result).getJSONObject("data")) {
                    CardDetailRespVO commonPatientInfoRespVO = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), CardDetailRespVO.class);
                    return commonPatientInfoRespVO;
                }
            }
        } catch (Exception e) {
            log.error("=======>获取就诊卡详情异常 - 获取异常", e.getMessage());
        }
        // null stands for a non-success code, missing data and any caught exception alike; callers
        // cannot tell these apart.
        return null;
    }
}
