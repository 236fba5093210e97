package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.QueryPresCountReq;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.PageUtil;
import com.github.pagehelper.PageHelper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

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
    private MosDrugstoreMapper drugstoreMapper;

    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;


    @Autowired
    private HisManage hisManage;


    /**
     * 分页查询医生端处方列表
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(PageResult<DoctorListResDTO> param) {
        log.info("=======>医生端处方列表参数----->{}", JSON.toJSONString(param));
        // The organ code is translated only when no app code is given. Later checks compare the
        // app code, not the organ code, against the ZRYH node.
        if (StringUtils.isEmpty(param.getContent().get(0).getAppCode())) {
            param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        }
        PageResult<DoctorListResultDTO> result = new PageResult<>();
        // PageHelper applies only to the next mapper call, so startPage must stay directly before
        // pageQueryDoctor. The count below runs unpaged.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        //分页查询
        List<DoctorListResultDTO> list = mosDrugMainMapper.pageQueryDoctor(param);
        log.info("医生端处方列表查询数据库结果list:{}", JSON.toJSONString(list));
        list.stream().forEach(dto -> {
            // For clients on version "0508" outside the ZRYH node, western and Chinese patent
            // medicine are both shown under the combined WCTM type. This runs before PresTypeMsg
            // is derived, so the label follows the merged type.
            if (!specialNodeConfig.getZryh().equals(param.getContent().get(0).getAppCode())
                    && (DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                    && StringUtils.isNotEmpty(param.getContent().get(0).getVersion())
                    && "0508".equals(param.getContent().get(0).getVersion())) {
                dto.setPresType(DrugTypeEnum.WCTM.getValue());
            }

            int drugCount = 0;
            String drugName = "";
            //订单失效处理
            boolean flag = validOrder(dto.getItemStatus(), dto.getFailureTime().getTime(), dto.getxId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            // Zero species means the count was not stored on the row. It is then counted from
            // detail rows, and the first detail's name is used. With no details, the description
            // reads with count 0 and an empty name.
            if (dto.getDrugSpeciesNum() == 0) {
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
            // The description is, for example, "含阿莫西林共1种药品" for one drug or "含阿莫西林...等共3种药品" for
            // three, naming only the first drug.
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            // Statuses above 60, and exactly 55 or 20, are all shown to doctors as approved,
            // overriding the enum description.
            if (dto.getItemStatus() > 60 || dto.getItemStatus() == 55 || dto.getItemStatus() == 20) {
                dto.setMainStatus("已通过");
            }
        });
        int count = mosDrugMainMapper.countDoctor(param);
        // The total page count is derived from the separate unpaged count, so it reflects every
        // matching row, not just this page's size.
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        log.info("医生端处方列表result:{}", JSON.toJSONString(result));
        return BaseResponse.success(result);
    }

    /**
     * 根据mainId查询处方
     *
     * @param mainId
     * @return
     */
    @Override
    public DrugPrescriptionEntity queryByMainId(String mainId) {
        return mosDrugPrescriptionMapper.queryByMainId(mainId);
    }

    /**
     * 根据订单号和就诊号查询是否存在处方关联
     * @param queryPresCountReq
     * @return
     */
    @Override
    public BaseResponse<Integer> queryPresCount(QueryPresCountReq queryPresCountReq) {
        MosOutpatientMainRelEntity outpatientMainRelEntity = outpatientMainRelService.getByOrderIdAndAdmissionId(queryPresCountReq.getOrderId(), queryPresCountReq.getAdmissionId());
        if (outpatientMainRelEntity != null) {
            return BaseResponse.success(1);
        }
        return BaseResponse.success(0);
    }

    /**
     * 分页查询患者端处方列表
     *
     * @param resVO
     * @return
     */
    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatientList(PatientListResVO resVO) {
        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(resVO));
        Map<String, String> map = null;
        // The organ code is translated before the HYT and ZRYH comparisons below, so those config
        // values must be in translated form.
        resVO.setOrganCode(AppCodeUtil.tranCode(resVO.getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();
        // The result reports ordering by x_create_time. Actual row order comes from the mapper
        // query.
        result.setOrderBy("x_create_time");
        result.setPageNum(resVO.getPageNum());
        result.setPageSize(resVO.getPageSize());
        List<PatientListResultDTO> list = new ArrayList<>();
        // A main type of 0 returns an empty page without querying, while the original page number
        // and size are still echoed back.
        if (Integer.valueOf(0).equals(resVO.getMainType())) {
            result.setContent(list);
            return BaseResponse.success(result);
        }
        // Without patient ids the list stays empty, and an empty page is returned.
        if (CollectionUtils.isNotEmpty(resVO.getPatientIdList())) {
            // PageHelper applies only to the next query, so startPage must stay immediately before
            // queryByPatientList.
            PageHelper.startPage(resVO.getPageNum(), resVO.getPageSize());
            list = mosDrugMainMapper.queryByPatientList(resVO);
            // The HIS status lookup runs once per page with all recipe numbers, not once per row.
            if (CollectionUtils.isNotEmpty(list) && specialNodeConfig.getHyt().equals(resVO.getOrganCode())) {
                List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(recipeNoList)) {
                    //调hyt查询his处方状态
                    map = hisManage.getHisRecipeStatus(recipeNoList);
                }
            }
        }
        Iterator<PatientListResultDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            boolean remarkFlag = false;
            //订单失效处理
            boolean flag = validOrder(dto.getItemStatus(), dto.getExpireTime().getTime(), dto.getMainId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if (!specialNodeConfig.getZryh().equals(resVO.getOrganCode())
                    && (DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                    && StringUtils.isNotEmpty(resVO.getVersion())
                    && "0508".equals(resVO.getVersion())) {
                dto.setPresType(DrugTypeEnum.WCTM.getValue());
            }
            // The map is non-null only when the organ is the configured HYT node and at least one
            // row came back. Otherwise, no HIS status sync happens at all.
            if (map != null) {
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                // A HIS refund moves the prescription to DEPLOY_BACK and, when an order row exists
                // for this main id, marks that order HIS_REFUNDED. The order id comes from the
                // listed row, not from the fetched order.
                if (HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))) {
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(dto.getMainId());
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if (drugOrderEntity != null) {
                        drugOrderEntity.setxId(dto.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                // PAY from HIS finishes the prescription only for drug orders. The order type is
                // compared as a string because the row carries it that way. When both REFUND and
                // PAY branches match, the later PAY entity replaces the refund one, but a fetched
                // order row is still updated.
                if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
                // Writes go to the database inside a read path, so listing a patient's
                // prescriptions can change stored state.
                if (drugMainEntity != null) {
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if (drugOrderEntity != null) {
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            dto.setOrderTypeMsg(OrderTypeEnum.getDesc(dto.getOrderType()));
            dto.setPayStatusMsg(OrderStatusEnum.getDesc(dto.getPayStatus()));
            //查询备注
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())) {
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
                String remarkContent = drugRemarkEntityList.get(0).getRemarkContent();
                if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")) {
                    remarkFlag = true;
                }
            }
            //查询相关患者端流程描述
            String remark = getPatientRemark(dto.getItemStatus(), remarkFlag, resVO.getOrganCode(), null);
            dto.setPatientRemark(remark);
            //获取配送门店
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> detailList = drugDetailMapper.query(drugDetailEntity);
                if (detailList.size() > 0) {
                    DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(detailList.get(0).getOrganCode(), detailList.get(0).getStoreId());
                    dto.setDrugstore(drugstoreEntity);
                }
            }
            if (dto.getDrugSpeciesNum() == 0) {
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
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            // DEPLOYING and DEPLOY_BACK labels replace the enum text set earlier, and DEPLOY_BACK
            // is shown to patients as refunded.
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()) {
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOY_BACK.getValue()) {
                dto.setMainStatus("已退款");
            }
            if (dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())) {
                // Removal happens only after the row's status may have been written back to the
                // database above, so a hidden row still has its status synced during this request.
                iterator.remove();//审核中的处方不展示
            }
            if (DrugMainStatusEnum.UNPAID.getValue().equals(dto.getItemStatus())) {
                iterator.remove();//未支付的处方也不展示
            }
            try {
                // The stored time carries milliseconds, which are dropped for display. A time that
                // does not match the pattern fails the whole page with a BusinessException.
                dto.setCreateTime(DateUtils.formatDate(DateUtils.parseDate(dto.getCreateTime(), "yyyy-MM-dd HH:mm:ss.SSS"), "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                log.error("出现异常", e);
                throw new BusinessException("出现异常");
            }
            // A row without its own main type gets 1 here. The 0 branch cannot be reached, because
            // a request main type of 0 returned early.
            dto.setMainType(!Objects.isNull(dto.getMainType()) ? dto.getMainType() : Integer.valueOf(0).equals(resVO.getMainType()) ? 0 : 1);
        }
        result.setContent(list);
        return BaseResponse.success(result);
    }

}
