package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushSdyPrescriptionHisManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosInvoicDetailMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.pres.InspPresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsReq;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsRes;
import com.tormeria.medicalcloud.pojo.vo.InspDetailRes;
import com.tormeria.medicalcloud.pojo.vo.ManageInspExportExcel;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemAddResVo;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListResVO;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugMainService mosDrugMainService;
    @Autowired
    private DrugMainManage drugMainManage;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private AsynManage asynManage;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;
    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private MosInvoicDetailMapper mosInvoicDetailMapper;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    private PushSdyPrescriptionHisManage pushSdyPrescriptionHisManage;

    @Override
    @Transactional(rollbackFor = Exception.class,noRollbackFor = AsynException.class)
    public BaseResponse<Object> Invoicing(
                                       ObtainPresReq obtainPresReq
    ) {
        log.info("开具检验检查入参:{}", JSON.toJSONString(obtainPresReq));
        if (CollectionUtils.isEmpty(obtainPresReq.getInvoceInfoDtoList())) {
            return BaseResponse.error("请选择项目");
        }
        if(isRepeatPrescribe(obtainPresReq)){
            return BaseResponse.error("请勿重复点击");
        }
        //计算总价
        List<MosInvoicDetailEntity> list = obtainPresReq.getInvoceInfoDtoList();
        for(MosInvoicDetailEntity mosInvoicDetailEntity : list){
            BigDecimal totalPrice = mosInvoicDetailEntity.getTotalPrice();

            if (null != mosInvoicDetailEntity.getAdditainalItem() && !mosInvoicDetailEntity.getAdditainalItem().equals("")) {
                List<MedicalItemAddResVo> medicalItemAddResVoItem = JSONObject.parseArray(mosInvoicDetailEntity.getAdditainalItem(), MedicalItemAddResVo.class);
                for (MedicalItemAddResVo medicalItemAddResVo : medicalItemAddResVoItem) {
                    if(null != medicalItemAddResVo.getUnitPrice() && !medicalItemAddResVo.getUnitPrice().equals("")){
                        totalPrice = totalPrice.add(new BigDecimal(medicalItemAddResVo.getUnitPrice()).multiply(new BigDecimal(medicalItemAddResVo.getAmount())));
                        if (null != medicalItemAddResVo.getCxfPrice() && !medicalItemAddResVo.getCxfPrice().equals("")) {
                            totalPrice = totalPrice.add(new BigDecimal(medicalItemAddResVo.getCxfPrice()));
                        }
                    }
                }
            }
            mosInvoicDetailEntity.setTotalPrice(totalPrice);
        }
        obtainPresReq.setPrescriptionSource(Objects.nonNull(obtainPresReq.getPrescriptionSource())? obtainPresReq.getPrescriptionSource():"1");
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(
                obtainPresReq.getOutLineOrderId(),
                obtainPresReq.getAdmissionId(),
                obtainPresReq.getAppCode(),
                Integer.valueOf(obtainPresReq.getPrescriptionSource())
        );
        if(fromOutlineVO==null){
            return BaseResponse.error("获取在线复诊信息异常");
        }
        List<PresDetailVO> presDetailVOList = new ArrayList<>();
        String nowTime = DateUtils.formatDateTime(new Date());
        //开单存入主表数据
        DrugMainEntity drugMainEntity = saveDrugMain(
                obtainPresReq,
                fromOutlineVO,
                list.size(),
                nowTime
        );
        log.info("开具检验检查drugMainEntity:{}",JSON.toJSONString(drugMainEntity));
        //存入处方检验检查检验主表关系数据
        saveOutPatientMainRel(
                drugMainEntity,
                fromOutlineVO,
                obtainPresReq,
                obtainPresReq.getAppCode()
        );
        //开单存入诊断信息
        DiagnosticEntity diagnosticEntity = saveDiagnostic(
                obtainPresReq,
                fromOutlineVO
        );
        //开单数据存入处方检验检查项目主表
        DrugPrescriptionEntity drugPrescriptionEntity = savePrescriptionByinvoce(
                fromOutlineVO,
                drugMainEntity,
                diagnosticEntity,
                obtainPresReq,
                list
        );
        //开单数据存入处方检验检查详情表
        saveInvoicDetail(
                obtainPresReq,
                drugMainEntity,
                list,
                drugPrescriptionEntity
        );
        mosDrugMainService.addRemark(
                drugMainEntity.getxId(),
                obtainPresReq.getRemark(),
                fromOutlineVO.getPresDoctorName(),
                RemarkTypeEnum.INVOICING.getValue()
        );
        //订单详情返回内容
        PresDetailVO presDetailVO = new PresDetailVO();
        BeanUtils.copyProperties(drugMainEntity, presDetailVO);
        presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
        presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
        presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
        presDetailVOList.add(presDetailVO);
        // 推送HIS
        try {
            pushSdyPrescriptionHisManage.InspectionInformationPush(drugMainEntity,obtainPresReq,diagnosticEntity,"HLWYY");
        }catch (Exception e){
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_CONFIRM.getValue());
            drugMainEntity.setStatus(0);
            drugMainEntity.setRemark("推送his失败");
            mosDrugMainService.update(drugMainEntity);
            return BaseResponse.error(e.getMessage());
        }

        threadPoolExecutor.execute(() -> {
            String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
            String Msg = "医生已为您开具检查检验单，点击下方查看详情。患者可直接线上缴费";
            MessageData data = new MessageData();
            data.setText(Msg);
            //发送内容至患者
            asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
            //医生端
            String doctorMsgpush = "您开具的检查检验单已同步给患者，患者可自主在线缴费预约";
            MessageData dataDoctor = new MessageData();
            dataDoctor.setText(doctorMsgpush);
            asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
            String patientMsg = "";
            if(list.size() == 1){
                patientMsg = "含"+list.get(0).getItemName()+"共"+list.size()+"种项目";
            }else{
                patientMsg = "含"+list.get(0).getItemName()+"...等共"+list.size()+"种项目";
            }
            //发送内容至患者
            asynManage.imPushMsgByMainId(BusinessCodeEnum.INVOICING.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
            //医生端
            asynManage.imPushMsgByMainId(BusinessCodeEnum.INVOICING.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);

        });
        //清除购物车缓存
        String drugCartKey = obtainPresReq.getOutLineOrderId()+"_"+obtainPresReq.getAppCode()+"_"+obtainPresReq.getPresType();
        redisUtil.del(drugCartKey);
        return BaseResponse.success(presDetailVOList.get(0));
    }
    @Override
    public BaseResponse<InspPresDetailResultDTO> inspPresDetail(PresDetailResDTO dto) {
        String id = dto.getMainId();
        log.info("=======>处方详情 - 医嘱ID - mainId:{}", id);
        InspPresDetailResultDTO reqDTO = mosDrugMainMapper.queryInspPresDetail(id);
        if (reqDTO == null) {
            return BaseResponse.success();
        }
        reqDTO.setRecDeptName(reqDTO.getPresDeptName());
        //拼接订单状态
        reqDTO.setOrderStatusMsg(DrugMainStatusEnum.getDesc(reqDTO.getItemStatus()));
        List<InspDetailRes> inspDetailResList = new ArrayList<>();
        List<InspDetailRes> checkDetailResList = new ArrayList<>();
        QueryWrapper queryWrapper = new QueryWrapper();
        MosInvoicDetailEntity mosInvoicDetail = new MosInvoicDetailEntity();
        mosInvoicDetail.setMainId(id);
        queryWrapper.setEntity(mosInvoicDetail);
        List<MosInvoicDetailEntity> mosInvoicDetailEntities = mosInvoicDetailMapper.selectList(queryWrapper);
        if(!mosInvoicDetailEntities.isEmpty()){
            for(MosInvoicDetailEntity mosInvoicDetailEntity :  mosInvoicDetailEntities){
                InspDetailRes inspDetailRes = new InspDetailRes();
                inspDetailRes.setXId(mosInvoicDetailEntity.getXId());
                inspDetailRes.setItemName(mosInvoicDetailEntity.getItemName());
                inspDetailRes.setItemId(mosInvoicDetailEntity.getItemId());
                inspDetailRes.setPart(mosInvoicDetailEntity.getPart());
                inspDetailRes.setPrice(mosInvoicDetailEntity.getPrice());
                inspDetailRes.setRecDeptName(mosInvoicDetailEntity.getInvoicDept());
                inspDetailRes.setOrderStatus(reqDTO.getItemStatus());
                inspDetailRes.setAddItemPrice(mosInvoicDetailEntity.getTotalPrice().subtract(mosInvoicDetailEntity.getPrice()).setScale(2, RoundingMode.HALF_UP));
                if("JY".equals(mosInvoicDetailEntity.getType())){
                    inspDetailResList.add(inspDetailRes);
                }else if("JC".equals(mosInvoicDetailEntity.getType())){
                    checkDetailResList.add(inspDetailRes);
                }
            }
            reqDTO.setInspDetailRes(inspDetailResList);
            reqDTO.setCheckDetailRes(checkDetailResList);
        }
        if(StringUtils.isEmpty(reqDTO.getPatientCredNo())){
            PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(reqDTO.getPatientId().trim(), reqDTO.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId().trim())).getOrganId().toString());
            if(patientInfoRespVO != null){
                reqDTO.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo())?"":patientInfoRespVO.getCredNo());
            }
        }
        log.info("=======返回信息" + JSONObject.toJSONString(reqDTO));
        return BaseResponse.success(reqDTO);
    }

    @Override
    public BaseResponse<List<GetMainIdsRes>> getInspMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        List<GetMainIdsRes> list = new ArrayList<>();
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(),5);
        log.info("没有过滤的mainds:{}", JSON.toJSONString(mainIds));
        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }

        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryInvoceById(mainId);
            if (null == drugMainEntity) {
                continue;
            }
            if (DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())){
                continue;
            }
            if(DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())){
                continue;
            }
            GetMainIdsRes getMainIdsRes = new GetMainIdsRes();
            getMainIdsRes.setMainId(mainId);
            List<InspDetailRes> inspDetailResList = new ArrayList<>();
            List<InspDetailRes> checkDetailResList = new ArrayList<>();
            QueryWrapper queryWrapper = new QueryWrapper();
            MosInvoicDetailEntity mosInvoicDetail = new MosInvoicDetailEntity();
            mosInvoicDetail.setMainId(mainId);
            queryWrapper.setEntity(mosInvoicDetail);
            List<MosInvoicDetailEntity> mosInvoicDetailEntities = mosInvoicDetailMapper.selectList(queryWrapper);
            for(MosInvoicDetailEntity mosInvoicDetailEntity :  mosInvoicDetailEntities){
                InspDetailRes inspDetailRes = new InspDetailRes();
                inspDetailRes.setXId(mosInvoicDetailEntity.getXId());
                inspDetailRes.setItemName(mosInvoicDetailEntity.getItemName());
                inspDetailRes.setItemId(mosInvoicDetailEntity.getItemId());
                inspDetailRes.setPart(mosInvoicDetailEntity.getPart());
                inspDetailRes.setPrice(mosInvoicDetailEntity.getPrice());
                inspDetailRes.setRecDeptName(mosInvoicDetailEntity.getInvoicDept());
                inspDetailRes.setOrderStatus(drugMainEntity.getItemStatus());
                inspDetailRes.setAddItemPrice(mosInvoicDetailEntity.getTotalPrice().subtract(mosInvoicDetailEntity.getPrice()).setScale(2, RoundingMode.HALF_UP));
                if("JY".equals(mosInvoicDetailEntity.getType())){
                    inspDetailResList.add(inspDetailRes);
                }else if("JC".equals(mosInvoicDetailEntity.getType())){
                    checkDetailResList.add(inspDetailRes);
                }
            }
            getMainIdsRes.setInspDetailRes(inspDetailResList);
            getMainIdsRes.setCheckDetailRes(checkDetailResList);
            list.add(getMainIdsRes);
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public void inspManageExportExcel(ManageMainListReqVO param, HttpServletResponse response) {
        log.info("导出订单数据入参" + param);
        String file = "处方流转订单";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<ManageMainListResVO> content = mosDrugMainMapper.exportInspOrderData(param);
            log.info("需要导出的内容" + content);

            List<ManageInspExportExcel> excelList = new ArrayList<>();
            content.forEach(item -> {
                ManageInspExportExcel exportExcel = new ManageInspExportExcel();
                BeanUtils.copyProperties(item,exportExcel);
                exportExcel.setPresCode(item.getMainId());
                exportExcel.setxCreateTime(DateUtils.getDateString(item.getCreateTime()));
                exportExcel.setPrice(item.getPrice().toString());
                String orderStatusDesc = "";
                if(item.getItemStatus().equals(55)){
                    orderStatusDesc = "已开单";
                }else if(item.getItemStatus().equals(85)){
                    orderStatusDesc = "已缴费";
                }else if(item.getItemStatus().equals(40)){
                    orderStatusDesc = "已失效";
                }else if(item.getItemStatus().equals(45)){
                    orderStatusDesc = "已关闭";
                }else if(item.getItemStatus().equals(57)){
                    orderStatusDesc = "推送失败";
                }
                exportExcel.setOrderStatusDesc(orderStatusDesc);
                excelList.add(exportExcel);
            });
            String date = sdf.format(new Date());

            StringBuffer sb = new StringBuffer();
            sb.append(file).append(date);

            ExcelUtils.exportExcel(excelList,null,null,ManageInspExportExcel.class,sb.toString(),true,response);
        }catch (Exception e){
            log.info("导出处方订单失败");
        }
    }

}
