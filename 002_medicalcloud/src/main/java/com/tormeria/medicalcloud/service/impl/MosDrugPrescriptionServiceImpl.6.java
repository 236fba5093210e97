package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.eltavel.pojo.vo.ApplyOrderVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.ExpressTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.pojo.dto.ExpressOperationDto;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.QueryPresCountReq;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.PageUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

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
    private MosDrugstoreMapper drugstoreMapper;
    @Autowired
    private MosDrugMainService mosDrugMainService;
    @Autowired
    private DrugMainManage drugMainManage;
    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;
    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private HisManage hisManage;




    /**
     * 医生端处方列表
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(PageResult<DoctorListResDTO> param) {
        log.info("=======>医生端处方列表参数----->{}", JSON.toJSONString(param));
        // Only requests without an app code have their organ code translated through AppCodeUtil.
        // Requests that carry an app code keep the organ code exactly as sent.
        if(StringUtils.isEmpty(param.getContent().get(0).getAppCode())){
            param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        }
        // 分页结果类
        PageResult<DoctorListResultDTO> result = new PageResult<>();
        // PageHelper pages only the next mapper query. The total is therefore fetched separately
        // through countDoctor below, with the same parameters.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<DoctorListResultDTO> list = mosDrugMainMapper.pageQueryDoctor(param);
        log.info("医生端处方列表查询数据库结果list:{}" , JSON.toJSONString(list));
        list.stream().forEach(dto -> {
            // For apps other than the zryh node, a "0508" client version sees Western and Chinese
            // patent prescriptions under the merged WCTM type. This only changes the returned DTO
            // and is not saved.
            if(!specialNodeConfig.getZryh().equals(param.getContent().get(0).getAppCode())){
                if((DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                        && StringUtils.isNotEmpty(param.getContent().get(0).getVersion()) && "0508".equals(param.getContent().get(0).getVersion()) ){
                    dto.setPresType(DrugTypeEnum.WCTM.getValue());
                }
            }
            int drugCount = 0;
            String drugName = "";
            // 判断处方是否过期
            boolean flag = validOrder(dto.getItemStatus(), dto.getFailureTime().getTime(),dto.getxId());
            // When validOrder reports the prescription as expired, the row is shown as USELESS.
            // Only the DTO changes here; nothing is written back.
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            // A species count of 0 means the count was not stored, so the count and first drug
            // name are rebuilt from the detail rows. If there are no detail rows, the count stays
            // 0 and the name stays empty.
            if (dto.getDrugSpeciesNum() == 0) {
                // 查询药品明细表获取药品列表展示名 + 种类
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getxId());
                List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)) {
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            } else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }
            // Worked example: one drug gives "含A共1种药品", while three drugs give "含A...等共3种药品". A
            // count of 0 also takes the "...等" form.
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            // 设置处方用药处方类型消息
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            // Statuses above 60, plus 55 and 20, all show as "已通过" to the doctor. This overrides
            // the enum description set just above.
            if (dto.getItemStatus() >60||dto.getItemStatus() == 55 || dto.getItemStatus() == 20){
                dto.setMainStatus("已通过");
            }
        });
        // 查询总记录数
        int count = mosDrugMainMapper.countDoctor(param);
        // The page count comes from the separate count query, not from the PageHelper result.
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        log.info("医生端处方列表result:{}" , JSON.toJSONString(result));
        return BaseResponse.success(result);
    }



    @Override
    public DrugPrescriptionEntity queryByMainId(String mainId) {
        return mosDrugPrescriptionMapper.queryByMainId(mainId);
    }

    /**
     * 订单发货操作
     *
     * @param expressOperationDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<String> expressPres(ExpressOperationDto expressOperationDto) {
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(expressOperationDto.getMainId());
        DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(expressOperationDto.getMainId());
        // The existence check only covers the main record. The extend record fetched above is used
        // as returned.
        if (drugMainEntity == null){
            return BaseResponse.error("此处方不存在!");
        }
        // For automatic delivery, the courier fields are filled only when the courier call
        // succeeds and returns data. Otherwise the existing values are kept, and the steps below
        // still run.
        if (ExpressTypeEnum.AUTOMATIC_DELIVERY.getValue().toString().equals(expressOperationDto.getExpressType())){
            BaseResponse<ApplyOrderVO> applyOrderVOBaseResponse = drugMainManage.sfExpressOrder(drugMainEntity, expressOperationDto);
            log.info("调用物流服务返回的信息是:{}",applyOrderVOBaseResponse.toString());
            if(applyOrderVOBaseResponse.getCode().equals(ReturnCodeEnum.SUCCEED.getValue()) && applyOrderVOBaseResponse.getData() != null){
                drugExtendEntity.setCourierCompany("顺丰快递");
                drugExtendEntity.setCourierNum(applyOrderVOBaseResponse.getData().getMailno());
            }
        }else{
            drugExtendEntity.setCourierCompany(expressOperationDto.getExpressCompany());
            drugExtendEntity.setCourierNum(expressOperationDto.getExpressNo());
        }
        drugExtendEntity.setSender(expressOperationDto.getOprationUser());
        drugExtendEntity.setSendTime(DateUtils.getThisDateTime(new Date()));
        drugExtendEntity.setSendRemark(expressOperationDto.getContent());
        drugExtendMapper.updateById(drugExtendEntity);
        // 订单状态改为已发货
        drugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
        mosDrugMainService.update(drugMainEntity);
        // 发货后增加一条处方备注
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setRemarkUser(expressOperationDto.getOprationUser());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
        drugRemarkEntity.setMainId(expressOperationDto.getMainId());
        drugRemarkEntity.setRemarkContent(expressOperationDto.getContent());
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkMapper.insert(drugRemarkEntity);
        // A PDF failure is caught and logged so it cannot roll back the transaction. The shipment,
        // status change and remark therefore stay committed.
        try {
            // 设置处方pdf
            prescriptionPdfService.setPresPdf(expressOperationDto.getMainId(), null);
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }

        return BaseResponse.success("发货成功");
    }

    /**
     * @Description 查询该订单和就诊是否已关联处方,已关联返回1,否则返回0
     * @Param [queryPresCountReq]
     * @return com.tormeria.framework.response.BaseResponse<java.lang.Integer>
     */
    @Override
    public BaseResponse<Integer> queryPresCount(QueryPresCountReq queryPresCountReq) {
        MosOutpatientMainRelEntity outpatientMainRelEntity = outpatientMainRelService.getByOrderIdAndAdmissionId(queryPresCountReq.getOrderId(),queryPresCountReq.getAdmissionId());
        // The result is 1 when an outpatient relation exists for this order and admission pair,
        // and 0 otherwise.
        if (outpatientMainRelEntity != null){
            return BaseResponse.success(1);
        }else{
            return BaseResponse.success(0);
        }
    }

    @Override
    public BaseResponse<PageInfo<PatientListResultDTO>> pagingPatientList(PatientListResVO resVO) {
        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(resVO));
        Map<String, String> map = null;
        // Unlike the doctor list, the organ code here is always translated, whether or not an app
        // code is present.
        resVO.setOrganCode(AppCodeUtil.tranCode(resVO.getOrganCode()));
        List<PatientListResultDTO> list = new ArrayList<>();
        // A request mainType of 0 returns an empty page straight away, so every later step only
        // ever sees a non-zero mainType.
        if(Integer.valueOf(0).equals(resVO.getMainType())){
            return BaseResponse.success(new PageInfo<PatientListResultDTO>(list));
        }

        // Without patient ids no query or paging runs, and the loop below sees an empty list.
        if (CollectionUtils.isNotEmpty(resVO.getPatientIdList()) ) {
            PageHelper.startPage(resVO.getPageNum(), resVO.getPageSize());
            list = mosDrugMainMapper.queryByPatientList(resVO);
            // HIS recipe status is looked up only for the hyt organ. For every other organ the map
            // stays null and the HIS step is skipped.
            if (CollectionUtils.isNotEmpty(list) && specialNodeConfig.getHyt().equals(resVO.getOrganCode())){
                List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
                if(CollectionUtils.isNotEmpty(recipeNoList)){
                    // 查询处方在his的状态
                    map = hisManage.getHisRecipeStatus(recipeNoList);
                }
            }
        }

        // The list is walked with an explicit Iterator so rows can be dropped with
        // iterator.remove() during the pass.
        for (Iterator<PatientListResultDTO> iterator = list.iterator(); iterator.hasNext();) {
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            // 判断处方是否过期
            boolean remarkFlag = false;
            boolean flag = validOrder(dto.getItemStatus(), dto.getExpireTime().getTime(), dto.getMainId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if(!specialNodeConfig.getZryh().equals(resVO.getOrganCode())){
                if((DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                        && StringUtils.isNotEmpty(resVO.getVersion()) && "0508".equals(resVO.getVersion()) ){
                    dto.setPresType(DrugTypeEnum.WCTM.getValue());
                }
            }
             // his处方状态处理
            if(map != null){
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))){
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(dto.getMainId());
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if(drugOrderEntity != null){
                        drugOrderEntity.setxId(dto.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                // A HIS payment finishes the prescription only for drug-order main records,
                // compared as strings. Other order types are left alone.
                if(HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())){
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }

                // Only the id and status are set on these entities, so the updates touch just
                // those fields as far as the mapper allows.
                if(drugMainEntity != null ){
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if(drugOrderEntity != null){
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }

            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            dto.setOrderTypeMsg(OrderTypeEnum.getDesc(dto.getOrderType()));
            dto.setPayStatusMsg(OrderStatusEnum.getDesc(dto.getPayStatus()));
            // For a pharmacist rejection, the first remark returned decides the patient message.
            // remarkFlag is set when that remark reads "审核不通过退款".
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())){
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
                String remarkContent = drugRemarkEntityList.get(0).getRemarkContent();
                if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals( "审核不通过退款")) {
                    remarkFlag =true;
                }
            }
            String  remark = getPatientRemark(dto.getItemStatus(),remarkFlag,resVO.getOrganCode(),null);
            dto.setPatientRemark(remark);
            // The drugstore comes from the first detail row's organ code and store id. With no
            // detail rows, no drugstore is set.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())){
                // 设置药店信息
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> detailList = drugDetailMapper.query(drugDetailEntity);
                if (detailList.size() > 0 ) {
                    DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(detailList.get(0).getOrganCode(), detailList.get(0).getStoreId());
                    dto.setDrugstore(drugstoreEntity);
                }
            }
            if (dto.getDrugSpeciesNum() == 0) {
                // 查询药品明细表获取药品列表展示名 + 种类
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)) {
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            } else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            // 设置处方用药处方类型消息
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            if (dto.getItemStatus().equals(DrugMainStatusEnum.DEPLOYING.getValue())){
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            // The refunded status is shown as "已退款" regardless of the enum description.
            if (dto.getItemStatus().equals(DrugMainStatusEnum.DEPLOY_BACK.getValue())){
                dto.setMainStatus("已退款");
            }
            // Approving and unpaid rows are hidden from patients. Any HIS status writes above have
            // already been made for them.
            if (dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())){
                iterator.remove();
            }
            if (dto.getItemStatus().equals(DrugMainStatusEnum.UNPAID.getValue())){
                iterator.remove();
            }

            // This drops the milliseconds from the creation time, for example "2020-01-01
            // 10:00:00.123" becomes "2020-01-01 10:00:00". On a parse failure the original string
            // is kept.
            try {
                dto.setCreateTime(DateUtils.formatDate(DateUtils.parseDate(dto.getCreateTime(), "yyyy-MM-dd HH:mm:ss.SSS"),"yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                log.error("ERROR",e);
            }

            // A stored mainType is kept. Otherwise it becomes 1, because a request mainType of 0
            // has already returned earlier.
            dto.setMainType(!Objects.isNull(dto.getMainType()) ? dto.getMainType() : Integer.valueOf(0).equals(resVO.getMainType()) ? 0 : 1);
        }
        // When paging ran, PageInfo takes its total from the PageHelper query result. Rows removed
        // in the loop are not subtracted from it.
        PageInfo<PatientListResultDTO> pageInfo = new PageInfo<>(list);
        return BaseResponse.success(pageInfo);
    }

}
