/*
 * Forwards notifications to remote push endpoints over HTTP: SMS, app unicast to Android or iOS
 * devices, mini-program subscribe messages, and per-user GoEasy messages. Each push method builds
 * its target URL from the address held by NodeConfig and serialises a request object with
 * fastjson. It then POSTs the JSON through HttpUtils and only logs the reply. The SMS, app and
 * mini-program pushes first call one of the lookup methods, which POST to the configuration
 * service and return the client code the push endpoint needs. getOpenId uses the same reply checks
 * to read a user's openid. Errors never reach callers: every method catches Exception, and the
 * lookups then return null.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.dto.UcConfigurationDTO;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.common.pojo.login.UcWxAuthReqVo;
import com.tormeria.common.pojo.login.UcWxAuthRespVo;
import com.tormeria.medicalcloud.common.enums.DeviceTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.pojo.dto.doctor.LastLoginDeviceReqVO;
import com.tormeria.medicalcloud.pojo.vo.YoumengClientCodeVO;
import com.tormeria.medicalcloud.pojo.vo.YoumengConfigurationResVO;
import com.tormeria.medicalcloud.pojo.vo.push.GoeasyPushMsgWithUserIdReqVO;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.push.pojo.alisms.AliSmsSendAuthCodeReqPhoneVO;
import com.tormeria.push.pojo.umeng.android.AndroidUnicastReqVO;
import com.tormeria.push.pojo.umeng.ios.IOSUnicastReqVO;
import com.tormeria.push.pojo.wechat.PushSubscribeMessageReqVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service
@EnableAsync
public class PushManage {
    private static final Logger log = LoggerFactory.getLogger(PushManage.class);
    /**
     * Base address that prefixes every outgoing URL; path suffixes are appended to it with no
     * separator added, so its trailing-slash form decides whether each final URL is well formed.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * 短信推送
     * @param appSdkType
     * @param appCode
     * @param signCode
     * @param templateCode
     * @param phone
     * @param param
     */
    @Async
    public void iSMSPush(String appSdkType,
                         String appCode,
                         String signCode,
                         String templateCode,
                         String phone,
                         Map param){
        // The phone number and template parameters go to the log in full before any work is done.
        log.info("======>短信推送appSdkType={},appCode={},signCode={},templateCode={},phone={},param={}",
                appSdkType,appCode,signCode,templateCode,phone,JSON.toJSONString(param));
        // The URL is built before the try block, so an exception thrown by nodeConfig here is not
        // caught by the handler below.
        String url = new StringBuffer(nodeConfig.getAddress()).append("cloud/push/alismsapi/sendAuthCodeWithPhone").toString();
        log.info("短信推送url----------->{}",url);
        try{
            AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO = new AliSmsSendAuthCodeReqPhoneVO();
            aliSmsSendAuthCodeReqPhoneVO.setAppSdkType(appSdkType);
            //获取client_code
            UcConfigurationVO configurationVO = getClientCode(appCode,"sms");
            // The configuration's clientCode field is itself a JSON string whose inner
            // "clientCode" key holds the SMS app code. A null lookup result or unparsable text
            // throws here, lands in the catch block, and no SMS request is sent.
            String clientCode = JSONObject.parseObject(configurationVO.getClientCode()).getString("clientCode");
            aliSmsSendAuthCodeReqPhoneVO.setSmsAppCode(clientCode);
            aliSmsSendAuthCodeReqPhoneVO.setSignCode(signCode);
            aliSmsSendAuthCodeReqPhoneVO.setTemplateCode(templateCode);
            aliSmsSendAuthCodeReqPhoneVO.setPhone(phone);
            aliSmsSendAuthCodeReqPhoneVO.setParams(param);
            log.info("=======>短信推送参数----->{}",JSON.toJSONString(aliSmsSendAuthCodeReqPhoneVO));
            // The reply is only logged; its status code is not checked, so a rejected send looks
            // the same to callers as a successful one.
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(aliSmsSendAuthCodeReqPhoneVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>短信推送返回结果----->{}",httpResult);
        }catch (Exception e){
            // Only the exception message is passed as a log argument, not the throwable itself.
            log.error("=======>短信推送 - 获取异常", e.getMessage());
        }
    }

    /**
     * App消息推送
     * @param appCode：应用的appCode
     * @param busiCode：医联体的busiCode
     * @param content：消息内容
     * @param title：标题
     * @param subTitle：副标题
     */
    @Async
    public void iAppMsgPush(String userType,
                            String appCode,
                            String busiCode,
                            String content,
                            String title,
                            String subTitle,
                            String actionCode,
                            String pushCode,
                            String mainId,
                            LastLoginDeviceReqVO vo){
        // userType and appCode are not logged here; they are used only to pick the client code
        // below.
        log.info("APP消息推送参数===>busiCode={},content={},title={},subTitle={},actionCode={},pushCode={},mainId={},vo={}",
                busiCode,content,title,subTitle,actionCode,pushCode,mainId,JSON.toJSONString(vo));
        try{
            String url = "";
            Map<String, String> param = new HashMap<>();
            String httpResult = "";
            // Without a device number and device type, nothing is sent and no log line says so;
            // the method just falls through the try block.
            if(vo != null && StringUtils.isNotEmpty(vo.getDeviceNumber()) && StringUtils.isNotEmpty(vo.getDeviceType())){
                url = new StringBuffer(nodeConfig.getAddress()).toString();
                // These extra entries travel to the device inside the push payload. actionCode,
                // pushCode and mainId are copied as given, so a null one becomes a null map value.
                param.put("pushType","umeng");
                param.put("businessCode","YYY");
                param.put("actionCode",actionCode);
                param.put("pushCode",pushCode);
                param.put("mainId",mainId);
                //判断设备类型
                if(DeviceTypeEnum.ANDROID.getValue().equals(vo.getDeviceType())){
                    // Only an exact match with the ANDROID enum value takes this branch. Any other
                    // non-empty device type, including a different letter case, is sent as iOS
                    // below.
                    url = new StringBuffer(url).append("cloud/push/umapi/pushandroidunicast").toString();
                    //AndroidUnicast
                    AndroidUnicastReqVO reqVO = new AndroidUnicastReqVO();
                    reqVO.setText(content);
                    reqVO.setBusiCode(busiCode);
                    // The type "youmengPush" and the device type pick one entry from the
                    // configured client-code list. If no entry matches, null is set and the
                    // request is still posted.
                    reqVO.setClientCode(getAppClientCode(appCode,"youmengPush",userType,vo.getDeviceType()));
                    reqVO.setDeviceTokens(vo.getDeviceNumber());
                    reqVO.setExtra(param);
                    // On Android the subtitle becomes the notification title, while the title
                    // fills both the ticker and the description.
                    reqVO.setTitle(subTitle);
                    reqVO.setTicker(title);
                    reqVO.setUserId(vo.getUserId());
                    reqVO.setDescription(title);
                    log.info("=======>APP消息推送------>url:{},参数:{}", url,JSON.toJSONString(reqVO));
                    httpResult = HttpUtils.doPost(url, JSON.toJSONString(reqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
                    log.info("=======>APP消息推送返回结果----->{}",httpResult);
                }else{
                    // Fallback branch for every device type that is not the ANDROID value.
                    url = new StringBuffer(url).append("cloud/push/umapi/pushiosunicast").toString();
                    //IOSUnicast
                    IOSUnicastReqVO reqVO = new IOSUnicastReqVO();
                    reqVO.setBody(content);
                    reqVO.setBusiCode(busiCode);
                    reqVO.setClientCode(getAppClientCode(appCode,"youmengPush",userType,vo.getDeviceType()));
                    reqVO.setDeviceTokens(vo.getDeviceNumber());
                    reqVO.setExtra(param);
                    // On iOS the title and subtitle map straight across, and the content goes into
                    // the body field rather than text.
                    reqVO.setSubTitle(subTitle);
                    reqVO.setTitle(title);
                    reqVO.setUserId(vo.getUserId());
                    reqVO.setDescription(title);
                    log.info("=======>APP消息推送------>url:{},参数:{}", url,JSON.toJSONString(reqVO));
                    httpResult = HttpUtils.doPost(url, JSON.toJSONString(reqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
                    log.info("=======>APP消息推送返回结果----->{}",httpResult);
                }
            }
        }catch (Exception e){
            // Lookup failures, serialisation errors and HTTP errors for both device branches all
            // end here.
            log.error("=======>APP消息推送 - 获取异常", e.getMessage());
        }
    }

    /**
     * 微信小程序推送
     * @param appCode
     * @param templateCode
     * @param openId
     * @param data
     * @param page
     */
    @Async
    public void iWeChatPush(String appCode,
                         String templateCode,
                         String openId,
                         Map<String,Map<String,Object>> data,
                         String page){
        // page is accepted and forwarded, but it is not included in this log line.
        log.info("appCode={},templateCode={},openId={},data={}",appCode,templateCode,openId, JSON.toJSONString(data));
        try{
            String url = new StringBuffer(nodeConfig.getAddress()).append("cloud/push/wechat_message/subscribe_push").toString();
            log.info("微信小程序推送url----------->{}",url);
            PushSubscribeMessageReqVO vo = new PushSubscribeMessageReqVO();
            vo.setOpenId(openId);
            //获取client_code
            UcConfigurationVO configurationVO = getClientCode(appCode,"weChatApplets");
            // Same unwrapping as the SMS path, using the "weChatApplets" configuration type. A
            // missing configuration throws and skips the send.
            String clientCode = JSONObject.parseObject(configurationVO.getClientCode()).getString("clientCode");
            vo.setClientCode(clientCode);
            vo.setTemplateCode(templateCode);
            vo.setData(data);
            vo.setPage(page);
            log.info("=======>微信小程序推送参数----->{}",JSON.toJSONString(vo));
            // As with the other pushes, the reply body is logged and not inspected.
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(vo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>微信小程序推送返回结果----->{}",httpResult);
        }catch (Exception e){
            log.error("=======>微信小程序推送 - 获取异常", e.getMessage());
        }
    }

    /**
     * goeasy推送
     * @param userId：用户的工号
     * @param text：推送的内容
     * @param busiCode：医联体的busiCode
     */
    @Async
    public void iGoEasyPush(String userId, String text,String busiCode){
        // No configuration lookup is needed here; busiCode, text and userId are forwarded as-is to
        // the GoEasy endpoint.
        log.info("userId={},text={},busiCode={}",userId,text,busiCode);
        try{
            // The URL is built inside try here, unlike the SMS path, so a failure from nodeConfig
            // is also caught and logged.
            String url = new StringBuffer(nodeConfig.getAddress()).append("cloud/push/goeasy/pushgoeasyuserid").toString();
            log.info("goeasy推送url----------->{}",url);
            GoeasyPushMsgWithUserIdReqVO vo = new GoeasyPushMsgWithUserIdReqVO();
            vo.setBusiCode(busiCode);
            vo.setBody(text);
            vo.setUserId(userId);
            log.info("=======>goeasy推送参数----->{}",JSON.toJSONString(vo));
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(vo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>goeasy推送返回结果----->{}",httpResult);
        }catch (Exception e){
            // The failure is swallowed, so callers cannot tell whether the message went out.
            log.error("=======>goeasy推送 - 获取异常", e.getMessage());
        }

    }

    /**
     * 获取openId
     * @param appCode
     * @param userId
     * @return
     */
    public String getOpenId(String appCode,String userId){
        // Synchronous, unlike the push methods, because the caller needs the returned openid.
        log.info("获取openId参数======>appCode={},userId={}",appCode,userId);
        try{
            // Fixed status 1 and user type 0 are sent as shorts in the auth query; they are not
            // parameters.
            int status = 1;
            int type = 0;
            // appCode forms a path segment between the base address and the user-centre route, so
            // each app reaches its own node path.
            String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append("/usercenter/node/account/getWxAuth").toString();
            log.info("获取openId的url----------->{}",url);
            UcWxAuthReqVo ucWxAuthReqVo = new UcWxAuthReqVo();
            ucWxAuthReqVo.setStatus((short)status);
            ucWxAuthReqVo.setUserId(userId);
            ucWxAuthReqVo.setUserType((short)type);
            log.info("=======>获取openId参数----->{}",JSON.toJSONString(ucWxAuthReqVo));
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(ucWxAuthReqVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>获取openId返回结果----->{}",httpResult);
            // Returns null when the body is empty, when its "code" differs from the SUCCEED value,
            // or when "data" is absent or is not a JSON object. The body is parsed afresh for each
            // check.
            if(!StringUtils.isNotEmpty(httpResult)
                    || !ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(httpResult).getString("code"))
                    || null == JSONObject.parseObject(httpResult).getJSONObject("data")){
                return null;
            }
            // "data" is re-read as text and bound to UcWxAuthRespVo, so only fields with matching
            // names are filled.
            UcWxAuthRespVo vo = JSONObject.parseObject(JSONObject.parseObject(httpResult).getString("data"),UcWxAuthRespVo.class);
            // An empty or null openid is reported as null, the same result as a failed call.
            if(!StringUtils.isNotEmpty(vo.getWxOpenid())){
                return null;
            }
            return vo.getWxOpenid();
        }catch (Exception e){
            log.error("=======>获取openId - 获取异常", e.getMessage());
            // Every failure path returns null, so callers must treat null as "no openid
            // available".
            return null;
        }
    }

    /**
     * 获取推送配置信息
     * @param appCode
     * @param type
     * @return
     */
    public UcConfigurationVO getClientCode(String appCode,String type){
        // Returns the whole configuration object; callers unwrap its clientCode JSON themselves.
        log.info("获取推送client_code参数======>appCode={},type={}",appCode,type);
        try{
            // This suffix begins with a slash, while the push endpoints' suffixes do not.
            String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctoruser/configuration/getdetail").toString();
            log.info("获取推送client_code的url----------->{}",url);
            UcConfigurationDTO dto = new UcConfigurationDTO();
            dto.setAppCode(appCode);
            dto.setType(type);
            log.info("=======>获取推送client_code参数----->{}",JSON.toJSONString(dto));
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(dto), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>获取推送client_code返回结果----->{}",httpResult);
            // Same three-part reply check as getOpenId: an empty body, a code other than SUCCEED,
            // or missing "data" gives null.
            if(!StringUtils.isNotEmpty(httpResult)
                    || !ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(httpResult).getString("code"))
                    || null == JSONObject.parseObject(httpResult).getJSONObject("data")){
                return null;
            }
            // A null here is possible only through the catch path; a reply that passes the checks
            // always yields an object, though its fields may be empty.
            UcConfigurationVO vo = JSONObject.parseObject(JSONObject.parseObject(httpResult).getString("data"),UcConfigurationVO.class);
            return vo;
        }catch (Exception e){
            log.error("=======>获取推送client_code - 获取异常", e.getMessage());
            return null;
        }

    }

    /**
     * Same request and reply checks as getClientCode, but here the clientCode field holds a JSON
     * array of entries, each keyed by user type and device type. For example, with userType "2"
     * and deviceType "android", an entry {"userType":"2","deviceType":"ANDROID","clientCode":"c1"}
     * matches and "c1" is returned.
     */
    public String getAppClientCode(String appCode,String type,String userType,String deviceType){
        log.info("获取推送client_code参数======>appCode={},type={}",appCode,type);
        try{
            String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctoruser/configuration/getdetail").toString();
            log.info("获取推送client_code的url----------->{}",url);
            UcConfigurationDTO dto = new UcConfigurationDTO();
            dto.setAppCode(appCode);
            dto.setType(type);
            log.info("=======>获取推送client_code参数----->{}",JSON.toJSONString(dto));
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(dto), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>获取推送client_code返回结果----->{}",httpResult);
            if(!StringUtils.isNotEmpty(httpResult)
                    || !ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(httpResult).getString("code"))
                    || null == JSONObject.parseObject(httpResult).getJSONObject("data")){
                return null;
            }
            //条件过滤 不同用户类型，不同的设备类型都有各自用途
            YoumengConfigurationResVO youmengConfigurationResVO = JSONObject.parseObject(JSONObject.parseObject(httpResult).getString("data"),YoumengConfigurationResVO.class);
            // A null or blank clientCode parses to an empty or null list, which the emptiness
            // check below turns into a null result.
            String clientCodeStr = youmengConfigurationResVO.getClientCode();
            // Each array element is bound to YoumengClientCodeVO. Text that is not a JSON array
            // throws and ends in the catch block.
            List<YoumengClientCodeVO> youmengClientCodeVOList = JSONArray.parseArray(clientCodeStr,YoumengClientCodeVO.class);
            if (CollectionUtils.isNotEmpty(youmengClientCodeVOList)) {
                for (YoumengClientCodeVO youmengClientCodeVO : youmengClientCodeVOList) {
                    // Matching ignores case and the first matching entry wins, so duplicate
                    // entries after it are never used. A null userType or deviceType throws here
                    // and yields null through the catch.
                    if (userType.equalsIgnoreCase(youmengClientCodeVO.getUserType())
                    && deviceType.equalsIgnoreCase(youmengClientCodeVO.getDeviceType())) {
                        return youmengClientCodeVO.getClientCode();
                    }
                }
            }
           // No entry matched both keys.
           return null;
        }catch (Exception e){
            log.error("=======>获取推送client_code - 获取异常", e.getMessage());
            // Callers receive null for a failed call, a bad reply, or no match alike.
            return null;
        }
    }
}
