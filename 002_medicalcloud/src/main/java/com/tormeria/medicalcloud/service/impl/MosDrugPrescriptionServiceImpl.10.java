package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.PrescriptionDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.SaveDrugStoreResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.pres.ConfirmDrugstoreReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountResVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private MosDrugstoreMapper drugstoreMapper;

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private NodeConfig nodeConfig;

    /**
     * 检查单子是否已经过使用期
     *
     * @param itemStatus
     * @param expireTime
     * @param mainId
     */
    private boolean validOrder(Integer itemStatus, Long expireTime, String mainId) {
        boolean flag = false;
        // Only UNPAID records can expire. An expired one is written as USELESS, and true is
        // returned so the caller can refuse it. expireTime is epoch milliseconds and must not be
        // null when the status is UNPAID, or unboxing throws.
        if (DrugMainStatusEnum.UNPAID.getValue().equals(itemStatus)) {
            Long nowTime = System.currentTimeMillis();
            if (expireTime < nowTime) {
                DrugMainEntity drugMainEntity = new DrugMainEntity();
                drugMainEntity.setxId(mainId);
                drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
                // Only xId and itemStatus are set, so this update is expected to change just the
                // status of that row.
                this.mosDrugMainMapper.update(drugMainEntity);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 选择药房 - 处方药品库存
     * @param dto
     * @return
     */
    @Override
    public BaseResponse<List<PresDrugStockResultDTO>> presDrugStock(PresDrugStockResDTO dto) {
        String mainId = dto.getMainId();
        if(StringUtils.isEmpty(mainId)){
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>处方药品库存 - 医嘱ID - mainId:{}", mainId);
        List<PresDrugStockResultDTO> list = this.drugDetailMapper.presDrugStock(mainId);
        return BaseResponse.success(list);
    }

    /**
     * 选择药房 - 保存药房信息
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> saveDrugStore(SaveDrugStoreResDTO dto) {
        DrugMainEntity drugMainEntity = this.mosDrugMainMapper.queryById(dto.getMainId());
        if(drugMainEntity == null){
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = this.drugstoreMapper.queryById(dto.getStoreId());
        if(drugstoreEntity == null){
            return BaseResponse.error("药房信息不存在");
        }
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(dto.getMainId());
        List<DrugDetailEntity> list = this.drugDetailMapper.query(drugDetailEntity);
        // Only the first detail row of the prescription gets the store id. A prescription with no
        // detail rows is answered with a generic error and nothing is written.
        if(CollectionUtils.isNotEmpty(list)){
            drugDetailEntity = list.get(0);
            drugDetailEntity.setStoreId(dto.getStoreId());
            this.drugDetailMapper.updateById(drugDetailEntity);
            // Keeps one address row per mainId. It is created on first selection and otherwise
            // only refreshed, and its courier price always follows the chosen store's express fee.
            UserAddressEntity userAddressEntity = this.userAddressMapper.queryByMainId(dto.getMainId());
            if(userAddressEntity == null){
                userAddressEntity = new UserAddressEntity();
                userAddressEntity.setxId(GenSeqUtils.getUniqueNo());
                userAddressEntity.setMainId(dto.getMainId());
                userAddressEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setCourierPrice(drugstoreEntity.getExpressFee());
                this.userAddressMapper.insert(userAddressEntity);
            }else{
                userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setCourierPrice(drugstoreEntity.getExpressFee());
                this.userAddressMapper.update(userAddressEntity);
            }
            return BaseResponse.success();
        } else {
            return BaseResponse.error("系统异常");
        }
    }

    /**
     * 选择药房 - 确认下单
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> confirmDrugstore(ConfirmDrugstoreReqVo vo) {
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if(drugMainEntity == null){
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(vo.getStoreId());
        if(drugstoreEntity == null){
            return BaseResponse.error("药房信息不存在");
        }
        // The result of this lookup is discarded; the order row is neither checked nor changed.
        mosDrugOrderMapper.queryByMainId(vo.getMainId());
        // Confirming sets the store, marks the record as a drug order and moves it straight to
        // DEPLOYING, whatever its current status.
        drugMainEntity.setStoreId(vo.getStoreId());
        drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());

        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
        this.mosDrugMainMapper.update(drugMainEntity);
        // 异步推送微信模板消息
        new Thread(() -> {
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value",drugMainEntity.getPresDoctorName());
            data.put("doctorName",map1);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("value"," 处方支付成功");
            data.put("issue",map2);

            Map<String, Object> map3 = new HashMap<>();
            map3.put("value","药品已完成支付，您选择了药房自取的方式");
            data.put("info",map3);
            // getPresOrgan() must not be null here, or equals throws inside the thread. The organ
            // matching getZryh() links the patient to the prescription detail page; every other
            // organ links to the drug payment check page.
            if(drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())){
                this.pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        this.pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,
                        "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
            }else{
                this.pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        this.pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,
                        "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }
        }).start();
        return BaseResponse.success(drugstoreEntity);
    }


    /**
     * Builds the status remark shown for a prescription. remarkFlag and appCode are not read.
     */
    private String getPatientRemark(Integer itemStatus, boolean remarkFlag, String appCode, String type) {
        //备注
        DrugMainStatusEnum statusEnum = DrugMainStatusEnum.getEnum(itemStatus);
        String remark = null;
        // Switching on an enum throws NullPointerException when getEnum returns null, so
        // itemStatus must map to a known DrugMainStatusEnum value. Statuses without a case keep a
        // null remark unless the rule after the switch applies.
        switch (statusEnum) {
            case DEPLOY_BACK:
                remark = "因药房缺货,款项已成功退回";
                break;
            case PHARMACIST_BACK:
                remark = "处方审核未通过，该处方已退回";
                if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type))
                    remark = "处方审核未通过，已退回给医生";
                break;
            case UNPAID:
                remark = "";
                break;
            case USELESS:
                remark = "未在有效期成功缴费";
                break;
            case APPROVING:
                if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
                    remark = "请尽快审核处方";
                } else {
                    remark = "等待药师审核";
                }
                break;
            case DEPLOYING:
                remark = "等待药师配药";
                break;
            case TO_TAKE:
                remark = "药师配药完成，等待取药";
                break;
            case GET_MEDICINE:
                remark = "取药完成";
                break;
            case TO_SEND:
                remark = "等待物流揽件";
                break;
            case SENT:
                remark = "快递已发出,请注意查收";
                break;

            case SIGN_IN:
                remark = "快递已签收";
                break;
            default:
                break;
        }
        // Runs after the switch and replaces any remark it set: every status code above 60, and
        // exactly 55, reports the prescription as approved and sent. A pharmacist (type equal to
        // the PHARMACEUTIST value) gets the "sent to patient" wording; anyone else gets the
        // patient-facing wording.
        if (itemStatus > 60 || itemStatus == 55)
            if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
                remark = "处方审核已通过，已发送向患者";
            } else{
                remark = "处方审核已通过，该处方已发送患者";
        }
        return remark;
    }


    @Override
    public BaseResponse<Object> getPrescriptionDetail(PrescriptionDetailDTO dto) {
        List<PresDetailResultDTO> list = new ArrayList<>();

        // The string is concatenated, so the "{}" placeholder stays in the logged text.
        log.info("=======>传入在线门诊信息:{}" + JSON.toJSONString(dto));
        List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = this.mosOutpatientMainRelMapper.getPrescriptionDetail(dto.getOrderId(), dto.getAdmissionId());
        // No linked prescriptions gives a success with an empty list, not an error.
        if(mosOutpatientMainRelEntityList.size()<1)
            return BaseResponse.success(list);
        for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : mosOutpatientMainRelEntityList) {
            log.info("=======>处方详情 - 医嘱ID - mainId:{}", mosOutpatientMainRelEntity.getMainId());
            PresDetailResDTO resDTO = new PresDetailResDTO();
            resDTO.setMainId(mosOutpatientMainRelEntity.getMainId());
            // Each linked mainId goes through presDetail. The response data is added as-is, so a
            // failed lookup can add a null entry.
            BaseResponse<PresDetailResultDTO> dtoBaseResponse = presDetail(resDTO);
            list.add(dtoBaseResponse.getData());
        }

        return BaseResponse.success(list);
    }

    /**
     * 处方统计
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<PresCountResVo> count(PresCountReqVo vo) {
        log.info("=======>处方统计参数:{}", JSON.toJSONString(vo));
        PresCountResVo presCountResVo = mosDrugMainMapper.countWorkTable(vo);
        return BaseResponse.success(presCountResVo);
    }

    /**
     * 处方流转-》后台处方流转信息接口
     *
     * @param medicalMoveMainVO
     */
    @Override
    public void pushMain(MedicalMoveMainVO medicalMoveMainVO) {
        log.info("开始推送处方流转平台处方，参数为{}",JSON.toJSONString(medicalMoveMainVO));

        String apiUrl = "";

        // Prescription type "2" uses the JS push path; every other value, including null, uses the
        // circulation path.
        if("2".equals(medicalMoveMainVO.getPrescriptionType()))
            apiUrl = URLConstant.PUSH_MAIN_JS_URL;
        else
            apiUrl = URLConstant.PUSH_MAIN_CIRCULATION_URL;

        // The URL is the configured base followed by the prescribing organ and the API path, so
        // getDrugMainEntity() must be non-null.
        String url = nodeConfig.getMainPush()+medicalMoveMainVO.getDrugMainEntity().getPresOrgan()+apiUrl;
        log.info("处方流转推送url："+url);
        String body = null;
        try {
            // Network failures are rethrown as BusinessException so callers see one exception
            // type; the original is only logged.
            body = HttpKit.jsonPost(url, JSON.toJSONString(medicalMoveMainVO));
        } catch (Exception e) {
            log.error("调用处方流转平台推送接口出错", e);
            throw new BusinessException("调用处方流转平台推送网络异常");
        }
        log.info("调用处方流转平台推送返回结果,{}", body);
        if (StringUtils.isBlank(body)) {
            throw new BusinessException("处方流转平台返回为空");
        }

        BaseResponse<String> baseResponse = JSON.parseObject(body, new TypeReference<BaseResponse<String>>() {
        });
        // The platform signals success with code "1", compared ignoring case. Any other code
        // becomes an exception that carries the platform's message.
        if (!"1".equalsIgnoreCase(baseResponse.getCode())) {
            throw new BusinessException("处方流转平台调用出错：" + baseResponse.getMsg());
        }
    }

    /**
     * 在线问诊导出处方
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<List<OutExportResVo>> exportOutPres(OutExportReqVo vo) {
        log.info("=======>在线问诊导出处方数据参数----->{}",JSON.toJSONString(vo));
        List<OutExportResVo> list = mosDrugMainMapper.getOutPres(vo);
        return BaseResponse.success(list);
    }
}
