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
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.QueryPresStatusResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.Base64Util;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.github.pagehelper.PageHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
    private MosDrugMainMapper mosDrugMainMapper;


    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;

    @Autowired
    private MosDrugstoreMapper drugstoreMapper;


    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private HisManage hisManage;

    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(PageResult<PatientListResDTO> param) {

        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(param));
        Map<String, String> map = null;
        param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();
        List<PatientListResultDTO> list = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(param.getContent().get(0).getPatientIdList())) {
            PageHelper.startPage(param.getPageNum(), param.getPageSize());

            String orderSource = param.getContent().get(0).getOrderSource();
            if(StringUtils.isEmpty(orderSource)){
                orderSource = "";
            }
            list = mosDrugMainMapper.queryByPatient(param.getContent().get(0).getPatientIdList(), param.getContent().get(0).getOrganCode(), param.getContent().get(0).getKeyword(), orderSource);
            if (CollectionUtils.isNotEmpty(list)) {
                //如果是特定机构，从HIS获取处方状态
                if (specialNodeConfig.getHyt().equals(param.getContent().get(0).getOrganCode())) {
                    List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(recipeNoList)) {
                        map = hisManage.getHisRecipeStatus(recipeNoList);
                    }
                }

            }
        }
        Iterator<PatientListResultDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            //判断处方是否失效
            boolean remarkFlag = false;
            boolean flag = validOrder(dto.getItemStatus(), dto.getExpireTime().getTime(), dto.getMainId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if (!specialNodeConfig.getZryh().equals(param.getContent().get(0).getOrganCode())) {
                if ((DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))) {
                    if(StringUtils.isNotEmpty(param.getContent().get(0).getVersion()) && "0508".equals(param.getContent().get(0).getVersion())){
                        dto.setPresType(DrugTypeEnum.WCTM.getValue());
                    }
                }
            }
            //根据HIS处方状态同步医嘱和订单状态
            if (map != null) {
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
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
                if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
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
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())) {
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
                String remarkContent = drugRemarkEntityList.get(0).getRemarkContent();
                if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")) {
                    remarkFlag = true;
                }

            }
            String remark = getPatientRemark(dto.getItemStatus(), remarkFlag, param.getContent().get(0).getOrganCode(),null);
            dto.setPatientRemark(remark);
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
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()) {
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOY_BACK.getValue()) {
                dto.setMainStatus("已退款");
            }
            if(dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())){
                iterator.remove();
            }
            if (dto.getItemStatus()== DrugMainStatusEnum.UNPAID.getValue()){
                iterator.remove();
            }
        }


        result.setOrderBy("x_create_time");
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setContent(list);
        return BaseResponse.success(result);
    }





    /**
     * @Description 查询处方医嘱状态
     * @Param: mainId:处方主表id
     **/
    @Override
    public BaseResponse<QueryPresStatusResultDTO> queryPresStatus(String mainId) {

        if (StringUtil.isEmpty(mainId)) {
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>查询处方医嘱状态 - 医嘱ID - mainId:{}", mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if (drugMainEntity == null) {
            return BaseResponse.error("医嘱信息不存在");
        }
        QueryPresStatusResultDTO resultDTO = new QueryPresStatusResultDTO();
        resultDTO.setItemStatus(drugMainEntity.getItemStatus());
        resultDTO.setMainStatus(DrugMainStatusEnum.getDesc(drugMainEntity.getItemStatus()));
        return BaseResponse.success(resultDTO);
    }


    @Override
    public BaseResponse<byte[]> toStream(String ossUrl) {
        byte[] pdf = null;
        if (StringUtils.isNotEmpty(ossUrl)) {
            try {
                pdf = Base64Util.getImageFromNetByUrl(ossUrl);

            } catch (Exception e) {
                return BaseResponse.error("系统异常");
            }
        }
        return BaseResponse.success(pdf);
    }

}
