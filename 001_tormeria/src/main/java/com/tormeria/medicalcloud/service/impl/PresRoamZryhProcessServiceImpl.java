/*
 * Handles the payment notification for a drug order under the process code "ZRYH_PROCESS".
 * orderNotify marks the order paid and the drug main record as deploying, then tells the
 * prescribing doctor by IM message and app push; each runs in its own try block, so a failure is
 * only logged. For the organ "SSS" it sends a fee settlement to the HIS, then submits the
 * logistics recipe with retries, and on either failure queues a refund on the thread pool. On
 * success it queues WeChat, SMS and IM notices to the patient instead. The caller is told the
 * payment succeeded in each of these outcomes.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.annotation.PresRoamProcessCode;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.his.HuaHongResultVo;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.SaveFeeReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.PresRoamProcessService;
import com.tormeria.medicalcloud.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@PresRoamProcessCode("ZRYH_PROCESS")
@Service
public class PresRoamZryhProcessServiceImpl implements PresRoamProcessService {

    private static final Logger log = LoggerFactory.getLogger(PresRoamZryhProcessServiceImpl.class);
    @Autowired
    private MosDrugOrderService drugOrderService;

    @Autowired
    private MosDrugMainService drugMainService;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private AsynManage asynManage;

    @Autowired
    private MosOutpatientMainRelMapper outpatientMainRelMapper;

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private OrderPayManage orderPayManage;
    @Autowired
    private HisLogService hisLogService;

    /**
     * Runs the refund and patient-notification tasks off the calling thread, so they may still be
     * running after orderNotify returns, and an exception inside them never reaches the caller.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    /**
     * Compared with the parsed delivery distance: a value strictly above 10000 picks the
     * "yyy_hzypzfcg" SMS template, and 10000 or less picks "yyy_wczz", which carries the fetch
     * code.
     */
    public static final int ONE_THOUSAND_METERS=10000;

    @Override
    public BaseResponse<?> createTradeOrder(DrugPayReqVO drugPayReqVO) {
        return null;
    }

    /**
     * Expects both entities to be non-null and a prescription row to exist for the main id. The
     * order and main updates are saved before any message is built, so they persist even if a
     * later step throws.
     */
    @Override
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        //更改订单状态
        MosOutpatientMainRelEntity outpatientMainRelEntity= outpatientMainRelMapper.getByMainId(drugOrderEntity.getMainId());
        // All three rows are loaded by the same main id before any update. The logistics order is
        // read only inside the "SSS" branch.
        DrugPrescriptionEntity prescriptionEntity=mosDrugPrescriptionMapper.queryByMainId(drugOrderEntity.getMainId());
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity= drugLogisticsOrderMapper.selectByMainId(drugOrderEntity.getMainId());
        // The order is marked paid with the notifier's pay time and trade numbers, and the
        // merchant id field is cleared to an empty string before saving.
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
        drugOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
        drugOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
        drugOrderEntity.setMchId("");
        drugOrderService.update(drugOrderEntity);
        String fetchMedicalCode="";
        // DEPLOYING is saved before the HIS calls, so it stays in place even when a later HIS
        // failure leads to a refund.
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
        drugMainService.update(drugMainEntity);
        // The same text goes to both the IM message and the app push.
        String doctorMsg = "处方订单编号" + prescriptionEntity.getxId() + "，患者" + drugMainEntity.getPatientName() + "已付款。";
        // Long.parseLong throws NumberFormatException for a non-numeric doctor id; it is caught
        // here together with any IM failure, and processing continues.
        try {
            MessageData data = new MessageData();
            data.setText(doctorMsg);
            String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
            asynManage.imPushMsgByMainId("", drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, outpatientMainRelEntity.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
        }catch(Exception e){
            log.error(e.getMessage(), e);
        }

        // The doctor's user id is looked up again in a separate try, so the app push is still
        // tried when the IM push failed.
        try {
            String userId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
            pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), drugMainEntity.getPresOrgan(),
                    PushCodeInfoEnum.ZRYH_PAY_PRES.getBusiCode(), doctorMsg,
                    PushCodeInfoEnum.ZRYH_CHECK_PASS_PRES.getDesc(), PushCodeInfoEnum.ZRYH_PAY_PRES.getDesc(),
                    PushCodeInfoEnum.ZRYH_PAY_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_PAY_PRES.getValueCode().toString(),
                    drugMainEntity.getxId(), doctorRetmoteManage.getDevice(userId, UserTypeEnum.DOCTOR.getValue(), drugMainEntity.getPresOrgan()));
        }catch(Exception e){
            log.error(e.getMessage(), e);
        }
        // Only this organ, matched ignoring case, goes through HIS settlement. Any other organ
        // returns success right after the doctor notices.
        if("SSS".equalsIgnoreCase(drugMainEntity.getPresOrgan())){
            //调普通结算接口，接口成功后再调订单提交
            //支付成功调用缴费确认
            SaveFeeReqVO vo=new SaveFeeReqVO();
            List<String> recipeList=new ArrayList<>();
            vo.setCardNo(drugMainEntity.getPatientNo());
            // The fee and the net cost both carry the prescription price as a string, and the fee
            // date is formatted from the notifier's pay time.
            vo.setFee(prescriptionEntity.getPrice().toString());
            vo.setFeeDate(DateUtils.formatDateTime(payNotifyReqVO.getPayTime()));
            vo.setHisRegNo(outpatientMainRelEntity.getHisRegNo());
            vo.setMerID(drugOrderEntity.getMerchantId());
            vo.setReqOrderNo(drugOrderEntity.getOrderSeq());
            recipeList.add(prescriptionEntity.getHisRecipeNo());
            vo.setRecipeList(recipeList);
            vo.setSign("ZWBY");
            vo.setNetCost(prescriptionEntity.getPrice().toString());
            vo.setOrgID(drugMainEntity.getOrganId());
            vo.setPayMethod("WX");
            FrontRequest frontRequest=new FrontRequest();
            frontRequest.setBody(vo);
            // The settlement request is sent first. Its log row is then saved from the request,
            // and the response is attached with a second write.
            BaseResponse baseResponse=hisManage.sendHis("/zryh-his/api/v1/recipe/saveFee", frontRequest, Object.class);
            HisLogEntity hisLogEntity=hisLogService.savaEntity(frontRequest,"/zryh-his/api/v1/recipe/saveFee", drugMainEntity.getOrganId());
            hisLogEntity.setResponse(JSONObject.toJSONString(baseResponse));
            hisLogService.update(hisLogEntity);
            // A failed settlement skips the recipe submission and all patient notices and goes to
            // the refund in the else branch.
            if(baseResponse.isSuccess()){
            //结算成功后调订单提交
                drugMainEntity.setFetchMedicalCode(drugMainEntity.getFetchMedicalCode());
                //调用HIS订单提交接口
                LogisticsRecipeReqVO logisticsRecipeReqVO=hisManage.getLogisticsRecipeReqVO(drugMainEntity.getxId(),mosDrugLogisticsOrderEntity.getDestAddress(),drugMainEntity.getFetchMedicalCode());
                FrontRequest logisticsFrontRequest=new FrontRequest();
                logisticsFrontRequest.setBody(logisticsRecipeReqVO);
                // The loop always runs at least once, so this holds the last attempt's response
                // once the loop ends.
                BaseResponse<HuaHongResultVo> huaHongResultResponse=null;
                // The loop bound i<=3 allows up to four submission attempts. It stops at the first
                // response whose code is "1". Every attempt is written to the HIS log. A failure
                // on the last attempt leads to a refund instead of the notifications below.
                for(int i=0;i<=3;i++) {
                    huaHongResultResponse = hisManage.sendHis("/zryh-his/api/v1/logistics/synLogisticsRecipe", logisticsFrontRequest, HuaHongResultVo.class);
                    boolean flag = huaHongResultResponse.getCode().equals("1");
                    HisLogEntity logEntity =hisLogService.savaEntity(logisticsFrontRequest,"/zryh-his/api/v1/logistics/synLogisticsRecipe", drugMainEntity.getOrganId());
                    logEntity.setResponse(JSONObject.toJSONString(huaHongResultResponse));
                    hisLogService.update(logEntity);
                    if (flag) {
                        break;
                    }
                }
                // Only the last attempt's code decides the outcome. For example, codes "0", "0",
                // "0", "1" end the loop on the fourth attempt and continue below, while four
                // non-"1" codes lead here.
                if (!"1".equals(huaHongResultResponse.getCode())) {
                    threadPoolTaskExecutor.execute(()-> {
                        BaseOperationDto refundOperationDto=new BaseOperationDto();
                        refundOperationDto.setMainId(drugMainEntity.getxId());
                        refundOperationDto.setOprationUser("system");
                        refundOperationDto.setContent("HIS订单提交失败退款");
                        orderPayManage.applyRefund(refundOperationDto);
                    });
                    // The refund runs in the background, and the patient notices are skipped, yet
                    // the caller still receives the payment success value.
                    return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
                }
                //发送取药消息、微信、短信
                threadPoolTaskExecutor.execute(()->{
                    Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("value", drugMainEntity.getPresDoctorName());
                    data.put("doctorName", map1);
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("value", "药品购买成功");
                    data.put("issue", map2);
                    Map<String, Object> map3 = new HashMap<>(1);
                    map3.put("value", "您的药品已购买，请耐心等待配送");
                    data.put("info",map3);
                    pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                            pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/detial/detial?mainId="+drugMainEntity.getxId());
                    UcConfigurationVO configurationVO=  pushManage.getClientCode(drugMainEntity.getPresOrgan(),"sms");
                    // The sign code is read from the nested JSON path signCode.patientCode. A
                    // missing key throws inside this task, which ends the SMS and IM steps that
                    // follow but does not change the response.
                    String signCode=JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    //根据配送距离选择短信模板
                    if(Double.valueOf(mosDrugLogisticsOrderEntity.getDestDeliveryDistance())>ONE_THOUSAND_METERS){

                        Map<String,Object> param=new HashMap<>();
                        param.put("phoneNumber","010-55550100");
                        pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(),
                                signCode, "yyy_hzypzfcg",
                                drugMainEntity.getPatientPhone(),
                                param);

                                // This branch reloads the outpatient relation by main id, while
                                // the else branch reuses the one loaded at the top for the same
                                // main id.
                                MosOutpatientMainRelEntity mosOutpatientMainRelEntity=mosOutpatientMainRelMapper.getByMainId(drugMainEntity.getxId());
                                String patientMsg = "已完成支付，请等待药品配送，可在个人中心-药品处方中查看订单进度";
                                MessageData messageData = new MessageData();
                                messageData.setText(patientMsg);
                                asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(),
                                        "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(),
                                        mosOutpatientMainRelEntity.getAdmissionId(), messageData, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);

                    }else{
                        Map<String,Object> param=new HashMap<>();
                        param.put("fetchMedicalCode",drugMainEntity.getFetchMedicalCode());
                        param.put("phone","010-55550100");
                        pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(),
                                signCode, "yyy_wczz",
                                drugMainEntity.getPatientPhone(),
                                param);
                        MessageData messageData=new MessageData();
                        // The patient's fetch code is embedded in the IM text so it can be shown
                        // when the drugs are collected.
                        messageData.setText("已完成支付，请等待药品配送，收到药品后，请凭取药码「"+drugMainEntity.getFetchMedicalCode()+"」完成取药");
                            asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(),
                                    "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(),
                                    outpatientMainRelEntity.getAdmissionId(), messageData, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);

                    }
                });
            }else{
                //退款
                threadPoolTaskExecutor.execute(()-> {
                    // The refund for a failed settlement runs in the background with "system" as
                    // its operator, and the method still returns success below.
                    BaseOperationDto baseOperationDto=new BaseOperationDto();
                    baseOperationDto.setMainId(drugMainEntity.getxId());
                    baseOperationDto.setOprationUser("system");
                    baseOperationDto.setContent("HIS同步缴费退款");
                    orderPayManage.applyRefund(baseOperationDto);
                });
            }
        }

        // Reached after the doctor notices for other organs, and after a successful settlement
        // whether or not the HIS accepted the recipe.
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    @Override
    public BaseResponse<String> applyRefundSecond(BaseOperationDto baseOperationDto, DrugMainEntity drugMainEntity) {
        return null;
    }

    @Override
    public void refundNotify(DrugMainEntity drugMainEntity, RefundCallBackReqVo refundCallBackReqVo) {

    }
}
