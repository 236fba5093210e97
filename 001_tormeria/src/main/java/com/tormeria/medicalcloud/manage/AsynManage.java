/*
 * Pushes a medical-order IM message in the background, choosing single or group chat from the
 * admission's doctor type. imPushMsgByMainId loads the outline for the admission and wraps the
 * payload in a Message. It builds either a single-chat or a group-chat request through its two
 * private helpers and posts it as JSON to the IM service at the configured node address. Failures
 * inside the push are logged rather than thrown, so callers get no result or error back.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.pojo.im.Message;
import com.tormeria.medicalcloud.pojo.vo.AccountVO;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PushGroupMsgDataVO;
import com.tormeria.medicalcloud.pojo.vo.PushGroupMsgReqVO;
import com.tormeria.medicalcloud.pojo.vo.PushSingleMsgDataVO;
import com.tormeria.medicalcloud.pojo.vo.PushSingleMsgReqVO;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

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
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    /**
     * Doctor-type values read from FromOutlineVO: "1" selects single chat to one recipient, and
     * "2" selects group chat.
     */
    private static final String PERSONAL="1";

    private static final String TEAM="2";

    /**
     * 医嘱:IM推送消息
     */
    @Async
    public <T> void imPushMsgByMainId(String businessCode, String mainId, String hisRecipeNo, String appCode, String userId, String admissionId, T message,Integer messageType) {
        // When called through the bean proxy, this runs on Spring's async executor, so the caller
        // does not wait. The outline lookup sits outside the try block, so an exception from it is
        // not caught by the handler below.
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo("", admissionId, specialNodeConfig.getAppCode());
        try {
            log.info("=====医嘱:{}开始发送IM推送",mainId);
            // The Message envelope carries the business code, order ID, recipe number and
            // admission ID along with the generic payload. It is serialized to JSON and sent as
            // the chat text.
            Message<T> stringMessage = new Message();
            stringMessage.setBusinessCode(businessCode);
            stringMessage.setMainId(mainId);
            stringMessage.setMessageType(messageType);
            stringMessage.setData(message);
            stringMessage.setAdmissionId(admissionId);
            stringMessage.setHisRecipeNo(hisRecipeNo);
            PushSingleMsgReqVO pushSingleMsgReqVO = new PushSingleMsgReqVO();
            PushGroupMsgReqVO pushGroupMsgReqVO = new PushGroupMsgReqVO();
            String data="";
            String url="";
            // A doctor type other than "1" or "2" matches neither branch, so nothing is posted and
            // nothing is logged after the start line.
            if (PERSONAL.equals(fromOutlineVO.getDoctorType())) {
                pushSingleMsgReqVO=setSingleMsg(appCode,userId,admissionId,stringMessage);
                url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/imsys/impush/pushsinglemsg").toString();
               log.info("单聊IM推送请求url:{},参数:{}",url, JSON.toJSONString(pushSingleMsgReqVO));
                data = HttpUtils.doPost(url, JSON.toJSONString(pushSingleMsgReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
                log.info("单聊IM推送返回的信息是:{}",data);
            } else if (TEAM.equals(fromOutlineVO.getDoctorType())) {
                // Group messages get team flag "1" and a fresh unique message ID before the
                // request is built, so the serialized text includes both.
                stringMessage.setTeamFlag("1");
                stringMessage.setMsgId(GenSeqUtils.getUniqueNo());
                pushGroupMsgReqVO=setGroupMsg(appCode,userId,admissionId,stringMessage,fromOutlineVO);
                url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/imsys/impush/pushgroupmsg").toString();
                log.info("群聊IM推送请求url:{},参数:{}",url, JSON.toJSONString(pushGroupMsgReqVO));
                data= HttpUtils.doPost(url, JSON.toJSONString(pushGroupMsgReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
                log.info("群聊IM推送返回的信息是:{}",  data);
            }
        } catch (Exception e) {
            // Any exception from building or posting the request ends here and is logged with its
            // stack trace. This includes a failed doctor lookup in setGroupMsg.
            log.error("患者推送im消息失败：" + e.getMessage(), e);
        }
    }

    /**
     * 设置IM单聊消息
     * @param appCode
     * @param userId
     * @param admissionId
     * @param stringMessage
     * @return
     */
    private PushSingleMsgReqVO setSingleMsg(String appCode,String userId,String admissionId, Message stringMessage) {
        // Builds a request with exactly one data entry addressed to a single account, using the
        // admission ID as the unique ID.
        PushSingleMsgReqVO pushSingleMsgReqVO=new PushSingleMsgReqVO();
        pushSingleMsgReqVO.setBusiCode("zxzx");
        pushSingleMsgReqVO.setUniqueId(admissionId);
        List<PushSingleMsgDataVO> dataVOList= new ArrayList<>();
        PushSingleMsgDataVO pushSingleMsgDataVO = new PushSingleMsgDataVO();
        pushSingleMsgDataVO.setActionType("system");
        AccountVO toAccountVO= new AccountVO();
        toAccountVO.setAppCode(appCode);
        toAccountVO.setUserId(userId);
        pushSingleMsgDataVO.setToAccount(toAccountVO);
        pushSingleMsgDataVO.setMessage(JSON.toJSONString(stringMessage));
        // The sync flag comes from BusinessConstant.COMMON_DELAY_TIME, the same value the group
        // request uses.
        pushSingleMsgDataVO.setSyncFlag(BusinessConstant.COMMON_DELAY_TIME);
        dataVOList.add(pushSingleMsgDataVO);
        pushSingleMsgReqVO.setMsgData(dataVOList);
        return pushSingleMsgReqVO;
    }

    /**
     * 设置群聊消息
     * @param appCode
     * @param userId
     * @param admissionId
     * @param stringMessage
     * @param fromOutlineVO
     * @return
     */
    private PushGroupMsgReqVO setGroupMsg(String appCode,String userId,String admissionId, Message stringMessage,FromOutlineVO fromOutlineVO) {
        // Recipients depend on appCode. EHOS_PATIENT adds the one given user, and EHOS_DOCTOR adds
        // every doctor in the outline's team list. Any other code leaves the recipient list empty
        // but still builds and returns the request.
        PushGroupMsgReqVO pushGroupMsgReqVO=new PushGroupMsgReqVO();
        pushGroupMsgReqVO.setBusiCode("zxzx");
        pushGroupMsgReqVO.setTreatmentId(admissionId);
        List<PushGroupMsgDataVO> msgGroupDatas= new ArrayList<>();
        List<AccountVO> toAccount = new ArrayList<>();
        //患者
        if("EHOS_PATIENT".equals(appCode)){
            AccountVO accountVO= new AccountVO();
             accountVO.setAppCode(appCode);
             accountVO.setUserId(userId);
            toAccount.add(accountVO);
        }else if("EHOS_DOCTOR".equals(appCode)) {
            //推送医生群聊
            List<String> teamDoctorIds = fromOutlineVO.getTeamDoctorIds();
            //获取群聊医生信息
            teamDoctorIds.forEach(e->{
                // Each team doctor ID is parsed as a long and resolved to a user ID through one
                // remote call per doctor. A non-numeric ID throws NumberFormatException, which
                // aborts the whole push in the caller's catch.
                DoctorInfoRespVO userIdByDoctorId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(e));
                AccountVO accountVO = new AccountVO();
                accountVO.setAppCode(appCode);
                accountVO.setUserId(userIdByDoctorId.getUserId());
                toAccount.add(accountVO);
            });
        }
        // All recipients share one data entry, so the message goes out once to the whole list.
        PushGroupMsgDataVO msgGroupData= new PushGroupMsgDataVO();
        msgGroupData.setActionType("system");
        msgGroupData.setToAccount(toAccount);
        msgGroupData.setMessage(JSON.toJSONString(stringMessage));
        msgGroupData.setSyncFlag(BusinessConstant.COMMON_DELAY_TIME);
        msgGroupDatas.add(msgGroupData);
        pushGroupMsgReqVO.setMsgData(msgGroupDatas);
        return pushGroupMsgReqVO;
    }
}
