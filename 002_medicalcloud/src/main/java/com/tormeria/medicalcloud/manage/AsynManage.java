/*
 * Runs two fire-and-forget remote notifications on Spring's async executor, so callers never wait
 * on them and get no result back. One wraps a generic message and its prescription identifiers
 * into a single-entry IM push request, then posts it as JSON to an IM path under the configured
 * node address. The other sends a reviewed prescription's status through Feign to one of two
 * outpatient services, chosen by prescription source.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.feign.IOnlineApiClient;
import com.tormeria.medicalcloud.feign.IOnlineJsgyApiClient;
import com.tormeria.medicalcloud.pojo.im.Message;
import com.tormeria.medicalcloud.pojo.vo.AccountVO;
import com.tormeria.medicalcloud.pojo.vo.PushSingleMsgDataVO;
import com.tormeria.medicalcloud.pojo.vo.PushSingleMsgReqVO;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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
public class AsynManage {

    private static final Logger log = LoggerFactory.getLogger(AsynManage.class);

    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private IOnlineApiClient iOnlineApiClient;

    @Autowired
    private IOnlineJsgyApiClient iOnlineJsgyApiClient;

    /**
     * 医嘱针对咨询内容发起IM推送
     *
     * @param mainId 医嘱ID
     * @param userId 接收用户ID
     * @param admissionId 咨询id
     */
    @Async
    public <T> void imPushMsgByMainId(String businessCode, String mainId, String hisRecipeNo, String appCode, String userId, String admissionId, T message, Integer messageType) {

        // Building and sending share one try block, so a failure at any step, including
        // serialization or the HTTP post, is logged and rethrown as AsynException. Because the
        // method is async and void, Spring passes that exception to its uncaught-exception
        // handler, not to the caller.
        try {
            log.info("=====医嘱:{}开始发送IM推送", mainId);

            PushSingleMsgReqVO pushSingleMsgReqVO = new PushSingleMsgReqVO();
            //构造请求参数
            pushSingleMsgReqVO.setBusiCode("zxzx");
            pushSingleMsgReqVO.setUniqueId(admissionId);

            List<PushSingleMsgDataVO> dataVOList = new ArrayList<>();
            PushSingleMsgDataVO pushSingleMsgDataVO = new PushSingleMsgDataVO();
            pushSingleMsgDataVO.setActionType("system");
            AccountVO toAccountVO = new AccountVO();
            toAccountVO.setAppCode(appCode);
            toAccountVO.setUserId(userId);
            pushSingleMsgDataVO.setToAccount(toAccountVO);

            //消息体构建
            Message<T> stringMessage = new Message<>();
            stringMessage.setBusinessCode(businessCode);
            stringMessage.setMainId(mainId);
            stringMessage.setMessageType(messageType);
            stringMessage.setData(message);
            stringMessage.setAdmissionId(admissionId);
            stringMessage.setHisRecipeNo(hisRecipeNo);
            // The message is serialized to a JSON string first, so in the final request body it
            // appears as an escaped string field, not as a nested object.
            pushSingleMsgDataVO.setMessage(JSON.toJSONString(stringMessage));
            pushSingleMsgDataVO.setSyncFlag(BusinessConstant.COMMON_DELAY_TIME);
            dataVOList.add(pushSingleMsgDataVO);
            pushSingleMsgReqVO.setMsgData(dataVOList);

            String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/imsys/impush/pushsinglemsg").toString();
            log.info("IM推送请求url:{},参数:{}", url, JSON.toJSONString(pushSingleMsgReqVO));
            // The response body is only logged and its content is never checked, so a rejected
            // push raises no exception here.
            String dataStr = HttpUtils.doPost(url, JSON.toJSONString(pushSingleMsgReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("IM推送返回的信息是:{}", dataStr);
        } catch (Exception e) {
            log.error("im推送失败：" + e.getMessage(), e);
            throw new AsynException(e.getMessage());
        }
    }


    /**
     * 处方审核完成后同步处方状态到诊疗服务，prescriptionSource 为 2 时调用 jsgy 服务
     */
    @Async
    public void sendPresInfo(String admId, String status, String mainId, String verifyRemark, Integer prescriptionSource) {
        JSONObject param = new JSONObject();
        param.put("admId", admId);
        param.put("status", status);
        param.put("mainId", mainId);
        param.put("verifyRemark", verifyRemark);
        log.info("处方审核完成，诊疗同步处方信息请求参数:"+JSON.toJSONString(param));
        // The nonNull check keeps a null source from failing on unboxing. A null source, 1, or any
        // value other than 2 goes to the byh-online-outpatient client.
        if (Objects.nonNull(prescriptionSource) && prescriptionSource == 2) {
            // The Feign response is discarded and no try block wraps these calls, so a remote
            // failure surfaces only through Spring's async exception handling.
            iOnlineJsgyApiClient.updatePreStatus(param);
        } else {
            iOnlineApiClient.updatePreStatus(param);
        }
    }
}
