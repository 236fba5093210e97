package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.MultiPrescriptionResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.MultiPrescriptionRequestVO;
import com.tormeria.medicalcloud.pojo.vo.third.D;
import com.tormeria.medicalcloud.pojo.vo.third.E;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionRegulatoryInfoVo;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;
    @Autowired
    private DrugExtendMapper drugExtendMapper;

    @Autowired
    private DiagnosticService diagnosticService;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Override
    public BaseResponse<Object> confirmMedicine(ConfirmMedicineReqVO vo) {
        // 日志记录
        log.info("=======>确认取药 - 医嘱ID - mainId:{}" , vo.getMainId());

        // 根据id查询
        DrugMainEntity drugMainEntity = this.mosDrugMainMapper.queryById(vo.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("未查询到医嘱记录");
        }

        // 校验医嘱状态:是否可以取药
        if (!DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus())) {
            return BaseResponse.error("当前订单状态不支持取药");
        }
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
        List<DrugMainEntity>  drugMainEntities= mosDrugMainMapper.queryMainByMedOrgOrd(drugOrderEntity.getBankTradeNo());
        log.info("获取到处方数:{}",drugMainEntities.size());
        for (DrugMainEntity drugMain : drugMainEntities) {
            //手动设置已取药状态
            //该机构需校验取药码
            if("SDFYY".equals(drugMain.getPresOrgan())){
                if(StringUtils.isEmpty(vo.getFetchMedicalCode())){
                    return BaseResponse.error("请填写取药码");
                }
                if(!vo.getFetchMedicalCode().equals(drugMain.getFetchMedicalCode())){
                    return BaseResponse.error("取货码错误，患者认证失败");
                }
                drugMain.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            } else {
                DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setMainId(drugMain.getxId());
                List<DrugExtendEntity> list = drugExtendMapper.query(drugExtendEntity);
                if(CollectionUtils.isEmpty(list)){
                    return BaseResponse.error("未查询到医嘱记录");
                }
                list.get(0).setReceiptTime(new Date());
                drugExtendMapper.updateById(list.get(0));
                drugMain.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
            }

            //写备注记录表
            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
            remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
            remarkEntity.setMainId(vo.getMainId());
            remarkEntity.setRemarkUser(drugMain.getPatientName());
            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
            this.drugRemarkMapper.insert(remarkEntity);

            // 更新医嘱
            this.mosDrugMainMapper.update(drugMain);
             }

        new Thread(() ->{
            Map<String, Map<String, Object>>  data =new LinkedHashMap<>();
            Map<String, Object>  map1 =new HashMap<>();
            map1.put("value",drugMainEntity.getPresDoctorName());
            data.put("doctorName",map1);
            Map<String, Object>  map2 =new HashMap<>();
            map2.put("value"," 取药完成");
            data.put("issue",map2);
            Map<String, Object>  map3 =new HashMap<>();
            map3.put("value","已在药房完成取药，可在小程序中查看详情。");
            data.put("info", map3);

            if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,"/prescription/pages/detial/detial?mainId="+drugMainEntity.getxId());
            }else if (StringUtils.isNotEmpty(drugMainEntity.getPatientUserId())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,"/prescription/pages/checkDrugPay/checkDrugPay?mainId="+drugMainEntity.getxId());
            }
            try{
                if (!specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())){
                    //查询短信配置
                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(),"sms");
                    //获取短信签名
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode())
                            .getJSONObject("signCode")
                            .getString("patientCode");
                    Map map = new HashMap();
                    map.put("doctorName",drugMainEntity.getPresDoctorName());
                    pushManage.iSMSPush("ali",drugMainEntity.getPresOrgan(),signCode, "yyy-hzdyyqy",drugMainEntity.getPatientPhone(),map);
                }
            }catch (Exception e){
                log.error(e.getMessage(),e);
                throw new AsynException(e.getMessage());
            }

        }).start();

        // 返回结果
        if("SDFYY".equals(drugMainEntity.getPresOrgan())){
            return BaseResponse.success("取货码正确，患者认证成功");
        }else{
            return BaseResponse.success();
        }
    }

    /**
     * @description 获取处方监管信息
     * @param admissionIdList
     * @return
     */
    @Override
    public BaseResponse<List<PrescriptionRegulatoryInfoVo>> getPrescriptionRegulatoryInfo(List<String> admissionIdList) {
        List<PrescriptionRegulatoryInfoVo> prescriptionRegulatoryInfoVoList = new ArrayList<>();
        admissionIdList.stream().forEach(admissionId -> {

            List<MosOutpatientMainRelEntity>  mosOutpatientMainRelEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admissionId);

            PrescriptionRegulatoryInfoVo prescriptionRegulatoryInfoVo = new PrescriptionRegulatoryInfoVo();
            prescriptionRegulatoryInfoVo.setAdmissionId(admissionId);
            List<D> ds = new ArrayList<>();
            List<E> es = new ArrayList<>();

            mosOutpatientMainRelEntityList.stream().forEach(mosOutpatientMainRelEntity -> {

                String mainId = mosOutpatientMainRelEntity.getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                // 中草药处方, 过滤掉
                if (!drugMainEntity.getPresType().equals(DrugTypeEnum.CM.getValue())) {

                    DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);

                    prescriptionRegulatoryInfoVo.setC13(null);
                    Integer orderType = drugMainEntity.getOrderType();
                    if (orderType==null) {
                        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                        if (drugOrderEntity!=null) {
                            orderType = drugOrderEntity.getOrderType();
                        }
                    }
                    if (orderType==null) {
                        orderType = 1;
                    }
                    prescriptionRegulatoryInfoVo.setC17C( orderType==1 ? String.valueOf(2) : String.valueOf(3) );
                    prescriptionRegulatoryInfoVo.setC18C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC19C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC20C(String.valueOf(2));
                    prescriptionRegulatoryInfoVo.setC21C(String.valueOf(2));

                    DiagnosticEntity diagnosticEntity = diagnosticService.getById(drugPrescriptionEntity.getAdmId());

                    String icdNames = diagnosticEntity.getIcdName();

                    if (!icdNames.contains(";")) {
                        D d = new D();
                        d.setD01C(diagnosticEntity.getIcdCode());
                        d.setD01N(diagnosticEntity.getIcdName());
                        d.setD02C("2");
                        ds.add(d);
                    }else{

                        List<String> icdNameList = new ArrayList<>(Arrays.asList(icdNames.split(";")));

                        icdNameList.stream().forEach(icdName -> {
                            D d = new D();
                            d.setD01C(diagnosticEntity.getIcdCode());
                            d.setD01N(icdName);
                            d.setD02C("2");
                            ds.add(d);
                        });
                    }

                    List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByMainIds(mainId);

                    drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                        E e = new E();
                        e.setE01(drugMainEntity.getPresType()==1 ? "30" : "36");
                        e.setE02(drugPrescriptionEntity.getxId());
                        e.setE03C("");
                        e.setE03N(drugDetailEntity.getDrugName());
                        String drugSpec = new StringBuffer(drugDetailEntity.getMeasureNum().toString())
                                .append(drugDetailEntity.getMeasureUnit()).append("*")
                                .append(StringUtil.getNoZeros(drugDetailEntity.getMinBillPackingNum().toString()))
                                .append(drugDetailEntity.getMinBillPackingUnit()).toString();
                        e.setE05(drugSpec);
                        es.add(e);
                    });
                }
            });
            prescriptionRegulatoryInfoVo.setDs(ds);
            prescriptionRegulatoryInfoVo.setEs(es);
            prescriptionRegulatoryInfoVoList.add(prescriptionRegulatoryInfoVo);
        });
        log.info("prescriptionRegulatoryInfoVoList->{}", prescriptionRegulatoryInfoVoList);
        return BaseResponse.success(prescriptionRegulatoryInfoVoList);
    }

    /***
     * @description: 多处方列表查询
     * @param multiPrescriptionRequestVO
     * @return: List<MultiPrescriptionResDTO>
     */
    @Override
    public BaseResponse<List<MultiPrescriptionResDTO>> getMultiPres(MultiPrescriptionRequestVO multiPrescriptionRequestVO) {
        log.info("=======>多处方列表入参:{}", JSONObject.toJSONString(multiPrescriptionRequestVO));
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        // 如果未传医嘱id 查询全部关联处方
        if (StringUtils.isBlank(multiPrescriptionRequestVO.getMainId())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelEntityList = mosOutpatientMainRelMapper.getByOrderIdAndAdmissionIds(multiPrescriptionRequestVO.getOrderId(), multiPrescriptionRequestVO.getAdmissionId());
            if (outpatientMainRelEntityList.size()<1) {
                return BaseResponse.error("医嘱信息不存在");
            }
            for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : outpatientMainRelEntityList) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(mosOutpatientMainRelEntity.getMainId());
                drugMainEntityList.add(drugMainEntity);
            }
        } else {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(multiPrescriptionRequestVO.getMainId());
            drugMainEntityList.add(drugMainEntity);
        }
        List<MultiPrescriptionResDTO> resDTOList =  setDrugDetaill(drugMainEntityList);
        return BaseResponse.success(resDTOList);
    }

    /**
     * @description 封装药品信息
     * @param drugMainEntityList
     * @return
     */
    public List<MultiPrescriptionResDTO> setDrugDetaill(List<DrugMainEntity> drugMainEntityList){
        List<MultiPrescriptionResDTO> prescriptionResDTOList = new ArrayList<>();
        new DrugDetailEntity();
        for (DrugMainEntity drugMainEntity : drugMainEntityList) {
            List<DrugDetailData> list = new ArrayList<>();
            MultiPrescriptionResDTO multiPrescriptionResDTO = new MultiPrescriptionResDTO();
            if (drugMainEntity == null) { continue; }
            log.info("========医嘱信息"+JSONObject.toJSONString(drugMainEntity));
            // 查询医嘱下的药品明细
            List<DrugDetailEntity>  drugDetailList = drugDetailMapper.getByMainId(drugMainEntity.getxId());
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(drugMainEntity.getxId());
            multiPrescriptionResDTO.setPresId(drugPrescriptionEntity.getxId());
            multiPrescriptionResDTO.setMainId(drugMainEntity.getxId());
            multiPrescriptionResDTO.setDrugAmount(drugMainEntity.getDrugAmount());
            for (DrugDetailEntity entity : drugDetailList) {
                DrugDetailData drugDetailData = new DrugDetailData();
                drugDetailData.setDrugName(entity.getDrugName());
                drugDetailData.setDrugSpec(entity.getDrugSpec());
                drugDetailData.setUnitPrice(entity.getUnitPrice().toString());
                drugDetailData.setTotalPrice(entity.getTotalPrice().toString());
                drugDetailData.setAmount(entity.getAmount());
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
                //中草药单位为g
                if(DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())){
                    drugDetailData.setDosage("");
                    drugDetailData.setAmountUnit("g");
                }
                list.add(drugDetailData);
                multiPrescriptionResDTO.setPresType(drugMainEntity.getPresType());

                // 加总药品项目部分
                multiPrescriptionResDTO.setItemPrice(multiPrescriptionResDTO.getItemPrice() == null ? new BigDecimal(0).add(new BigDecimal(drugDetailData.getTotalPrice())) : multiPrescriptionResDTO.getItemPrice().add(new BigDecimal(drugDetailData.getTotalPrice())));
            }
            multiPrescriptionResDTO.setDrugDetailData(list);
            BigDecimal price = BigDecimal.valueOf(0.0);
            prescriptionResDTOList.add(multiPrescriptionResDTO);

            for(int i=0; i< prescriptionResDTOList.size();i++){
                // 加总到处方总单
                log.info("=====处方总价格"+prescriptionResDTOList.get(i).getItemPrice());
                price = price.add(prescriptionResDTOList.get(i).getItemPrice()).setScale(2);
                log.info("=====总价格"+price);
            }

            for (MultiPrescriptionResDTO prescriptionResDTO : prescriptionResDTOList) {
                prescriptionResDTO.setPrice(price);
            }
        }
        return prescriptionResDTOList;
    }

}
