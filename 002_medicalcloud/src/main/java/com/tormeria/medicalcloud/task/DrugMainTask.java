/*
 * Holds four separate jobs over prescription records, each reading a batch through the services
 * and acting on its rows. The first expires unpaid prescriptions of the node configured as zryh
 * once they are over 72 hours old, and notifies the patient by SMS and by WeChat. The second
 * re-posts stored prescription sync requests to the configured hospital prescription URL and
 * records the reply. The third pushes pickup-method reminders for confirmed HYT prescriptions. The
 * fourth marks to-take HYT prescriptions finished once the HIS reports them paid. The jobs share
 * only the injected services and configs and two map key constants, and no call order among them
 * is needed.
 */
package com.tormeria.medicalcloud.task;

import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.pojo.dto.HytRecipeDataDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.MosSynchPresRecordEntity;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosSynchPresRecordService;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DrugMainTask {
    private static final Logger log = LoggerFactory.getLogger(DrugMainTask.class);
    @Autowired
    private MosDrugMainService drugMainService;
    @Autowired
    private PushManage pushManage;
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private MosSynchPresRecordService mosSynchPresRecordService;
    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private HisManage hisManage;
    /**
     * Keys for WeChat template data: each template field maps to a small map holding its text
     * under "value", and the doctor's name field is stored under doctorName.
     */
    private static final String VALUE = "value";
    private static final String DOCTOR_NAME = "doctorName";

    /**
     * 查询待支付状态且创建时间超过72小时的处方，置为过期状态
     */
    public void drugMainTimeOut(){
        log.info("处方过期定时任务开始==========>");
        // The service takes the status as a String, so the enum value is turned into text by
        // concatenation.
        String mainStatus = DrugMainStatusEnum.ZRYH_UNPAID.getValue() + "";
        // Only rows of the zryh node in the unpaid state are loaded; the 72-hour check is applied
        // in memory below.
        List<DrugMainEntity> drugMainEntityList = drugMainService.getByAppCodeAndItemStatus(specialNodeConfig.getZryh(),mainStatus);
        if (CollectionUtils.isNotEmpty(drugMainEntityList)){
            for (DrugMainEntity drugMainEntity : drugMainEntityList) {
                // 如果相差七十二小时 执行过期操作
                if (DateTimeUtil.addHour(drugMainEntity.getxCreateTime(),72).before(new Date())) {

                    // 执行过期操作
                    // 修改状态
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
                    drugMainEntity.setxRemark("示例节点系统自动设置过期处方");
                    // The expiry is saved before any notice goes out, and each notice has its own
                    // try block. A failed SMS or WeChat push is only logged and neither undoes the
                    // expiry nor stops the other notice or the next prescription.
                    drugMainService.update(drugMainEntity);
                    //发送短信
                    try {
                        UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                        // The organ's SMS client code is a JSON string, and the sign code is read
                        // from its signCode.patientCode entry. A missing entry throws inside the
                        // try and is logged.
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                        pushManage.iSMSPush("ali",drugMainEntity.getPresOrgan(), signCode,"yyy_yfgq",drugMainEntity.getPatientPhone(),null);
                    }catch (Exception e){
                        log.error(e.getMessage(),e);
                    }
                    try {
                        //公众号推送
                        Map<String,Map<String,Object>> data = new LinkedHashMap<String,Map<String,Object>>();
                        // The data map is a LinkedHashMap, so the template fields keep the order
                        // doctorName, issue, info, mainId.
                        Map<String,Object> map1 = new HashMap<String,Object>();
                        map1.put(VALUE,drugMainEntity.getPresDoctorName());
                        data.put(DOCTOR_NAME,map1);
                        Map<String,Object> map2 = new HashMap<String,Object>();
                        map2.put(VALUE,"处方已过期");
                        data.put("issue",map2);
                        Map<String,Object> map3 = new HashMap<String,Object>();
                        map3.put(VALUE,"您的处方已过期，请进入小程序查看处方详情");
                        data.put("info",map3);
                        Map<String,Object> map4 = new HashMap<String,Object>();
                        map4.put(VALUE,drugMainEntity.getxId());
                        data.put("mainId",map4);

                        // The link target depends on whether the prescribing organ equals the zryh
                        // node: equal goes to the prescription detail page, anything else to the
                        // pay check page.
                        if(drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())){
                            //该节点跳转处方详情
                            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify",
                                    pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId())
                                    , data,"/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
                        }else {
                            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify",
                                    pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId())
                                    , data,"/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                        }
                    }catch (Exception e){
                        log.error(e.getMessage(),e);
                    }
                }
            }
        }
        log.info("处方过期定时任务结束======");
    }

    /**
     *给药企同步失败的处方补偿调用
     */
    public void synchronPres(){
        // The service picks the records to retry; each one is re-posted with its stored request
        // body unchanged.
        List<MosSynchPresRecordEntity> mosSynchPresRecordEntityList = mosSynchPresRecordService.getByResponseCodeAndTimes();
        if(CollectionUtils.isNotEmpty(mosSynchPresRecordEntityList)) {
            for (MosSynchPresRecordEntity synchPresRecordEntity : mosSynchPresRecordEntityList) {
                // The retry counter is raised by one and saved along with the reply, for example 2
                // becomes 3. A failed post or unparsable reply skips the update and leaves the
                // counter and stored reply as they were.
                Integer times = synchPresRecordEntity.getCompensateTimes();
                String url = nodeConfig.getAddHospitalPrescription();
                Map<String, String> headMap = new HashMap<>();
                headMap.put("projectCode", "ZRYHYY");
                log.info("给示例药企同步处方的请求是:{}======header是:{}===参数是:{}", url, headMap, synchPresRecordEntity.getRequestBody());
                try {
                    String resData = HttpUtils.post(url, headMap, synchPresRecordEntity.getRequestBody());
                    log.info("处方:{}同步示例药企处方返回的结果是:{}", synchPresRecordEntity.getMainId(), resData);
                    // The reply is parsed into JSON for each of code, message and responseData; a
                    // reply that is not JSON throws and is caught below.
                    Integer code = JSONObject.parseObject(resData).getInteger("code");
                    String responseMessge = JSONObject.parseObject(resData).getString("message");
                    String responseData = JSONObject.parseObject(resData).getString("responseData");
                    mosSynchPresRecordService.updateTimesResponseDataAndMessage(synchPresRecordEntity.getId(), code, responseMessge, responseData,
                            times = times + 1);
                } catch (Exception e) {
                    log.error("ERROR",e);
                }
            }
        }
    }

    /**
     * 提醒已开处方但尚未选择取药方式的患者
     */
    public void reminderPayLogisticsAmountInAm() {
        // Loads HYT prescriptions in the ZRYH_CONFIRM state.
        List<DrugMainEntity> drugMainEntityList = drugMainService.selectByItemStatusAndAppCode(DrugMainStatusEnum.ZRYH_CONFIRM.getValue(), "HYT");
        log.info("drugMainEntityList->{}", Objects.toString(drugMainEntityList.toString(), null));
        if (!CollectionUtils.isEmpty(drugMainEntityList)) {
            // Starts one new thread per prescription and returns without waiting for any of them.
            // The WeChat push is outside the try, so if it throws, that thread ends before sending
            // its SMS.
            drugMainEntityList.stream().forEach(drugMainEntity -> new Thread(() -> {
                Map<String, Map<String, Object>> data = new LinkedHashMap<String, Map<String, Object>>();
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put(VALUE, drugMainEntity.getPresDoctorName());
                data.put(DOCTOR_NAME, map1);
                Map<String, Object> map2 = new HashMap<String, Object>();
                map2.put(VALUE, "请选择取药方式");
                data.put("issue", map2);
                Map<String, Object> map3 = new HashMap<>(1);
                map3.put(VALUE, "尚未选择取药方式，请前往小程序选择。");
                data.put("info", map3);
                //公众号推送
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data,
                        "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                //发送短信
                try {
                    UcConfigurationVO configurationVO =
                            pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                    String signCode =
                            JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    Map hash = new HashMap();
                    hash.put(DOCTOR_NAME, drugMainEntity.getPresDoctorName());
                    // The SMS is sent with an empty parameter map.
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode,
                            "yyy-xzqyfs", drugMainEntity.getPatientPhone(), new HashMap<String, String>());

                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    // The rethrow happens inside the worker thread, so it ends only that thread
                    // and never reaches the caller of this method.
                    throw new AsynException(e.getMessage());
                }
            }).start());
        }
    }

    /**
     * 同步处方状态信息
     */
    public void hytSyncStatus(){
        // A set, so a main id reached through several HIS numbers is updated once.
        Set<String> mainIds = new HashSet<>();
        // Loads HYT prescriptions in the to-take state together with their HIS recipe numbers.
        List<HytRecipeDataDTO> recipeDataList = drugMainService.getRecipeByAppCodeAndItemStatus(AppCodeEnum.HYT.getValue(),DrugMainStatusEnum.TO_TAKE.getValue().toString());
        if (CollectionUtils.isNotEmpty(recipeDataList)){
            // Distinct HIS numbers, queried in a single call.
            List<String> hisRecipeNos = recipeDataList.stream().map(HytRecipeDataDTO::getHisRecipeNo).distinct().collect(Collectors.toList());
            // If the same HIS recipe number appears twice, the first main id is kept.
            Map<String,String> mainMap = recipeDataList.stream().collect(Collectors.toMap(HytRecipeDataDTO::getHisRecipeNo, HytRecipeDataDTO::getMainId, (first, second) -> first));
            // Raw map from HIS recipe number to status; a null result skips every update.
            Map map = hisManage.getHisRecipeStatus(hisRecipeNos);
            if (map!=null){
                for (String item : hisRecipeNos) {
                    // Only the PAY status counts, and a number missing from the map gives null and
                    // is skipped. Example: with numbers A and B and a map of {A: PAY, B: anything
                    // else}, only A's main id is collected.
                    if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(item))){
                        mainIds.add(mainMap.get(item));
                    }
                }
                if (CollectionUtils.isNotEmpty(mainIds)){
                    mainIds.stream().forEach(item->{
                        // A new entity carrying only the id and the FINISH status is passed to
                        // update, not the record loaded earlier.
                        DrugMainEntity drugMainEntity = new DrugMainEntity();
                        drugMainEntity.setxId(item);
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                        drugMainService.update(drugMainEntity);
                    });
                }
            }
        }

    }
}
