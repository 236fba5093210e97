package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HospitalMedicareNumberEnum;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.DrugFrequencyService;
import com.tormeria.medicalcloud.service.DrugItemService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugPriceService;
import com.tormeria.medicalcloud.service.MosDrugReasonService;
import com.tormeria.medicalcloud.service.MosDrugUnitService;
import com.tormeria.medicalcloud.service.MosDrugUsageService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.PageUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
    private DrugItemService drugItemService;
    @Autowired
    private DrugFrequencyService drugFrequencyService;
    @Autowired
    private MosDrugReasonService drugReasonService;
    @Autowired
    private MosDrugUsageService drugUsageService;
    @Autowired
    private MosDrugUnitService drugUnitService;
    @Autowired
    private MosDrugPriceService drugPriceService;
    @Autowired
    private DrugDetailService drugDetailService;

    private DrugPrescriptionEntity savePrescription(FromOutlineVO fromOutlineVO, DrugMainEntity drugMainEntity, DiagnosticEntity diagnosticEntity,
        ObtainPresReq obtainPresReq, List<DrugRegimenInfoDto> drugList) {
        DrugPrescriptionEntity drugPrescriptionEntity =
            new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setPresType(obtainPresReq.getPresType());
        drugPrescriptionEntity.setFeeType(0);
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        drugPrescriptionEntity.setPrice(BigDecimal.ZERO);
        drugPrescriptionEntity.setRecipeDate(DateUtils.formatDateTime(DateUtils.getThisDateTime(new Date())));
        drugPrescriptionEntity.setDrugKindCount(drugList.size());
        drugPrescriptionEntity.setElecOrder(obtainPresReq.getElecOrder());
        if (StringUtil.isNotEmpty(fromOutlineVO.getOrderType())) {
            drugPrescriptionEntity.setFeeType(Integer.valueOf(fromOutlineVO.getOrderType()));
        }
        drugPrescriptionEntity.setStoreCode(fromOutlineVO.getStoreCode());
        drugPrescriptionEntity.setStoreName(fromOutlineVO.getStoreName());
        drugPrescriptionEntity.setPharmaceuticalCompanyId(fromOutlineVO.getPharmaceuticalCompanyId());
        drugPrescriptionEntity.setPharmaceuticalCompanyName(fromOutlineVO.getPharmaceuticalCompanyName());
        if(CollectionUtils.isNotEmpty(drugList)){
            BigDecimal totalPrice = BigDecimal.ZERO;
            for (DrugRegimenInfoDto regimenInfo : drugList) {
                DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(),regimenInfo.getDrugId());
                DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
                if(Objects.isNull(drugPriceEntity) || Objects.isNull(drugPriceEntity.getPrice())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息" );
                }
                if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                    log.info(regimenInfo.getDrugId()+"药品价格"+drugPriceEntity.getPrice()+ "====药品数量"+regimenInfo.getAmount()+"===剂量"+obtainPresReq.getDrugAmount());
                    totalPrice = totalPrice.add(drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, RoundingMode.HALF_UP)
                            .multiply(regimenInfo.getAmount().multiply(new BigDecimal(obtainPresReq.getDrugAmount().intValue()))));
                }else {
                    totalPrice = totalPrice.add(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()));
                }
            }
            log.info("药品的价格是:{}",totalPrice);
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4,4));
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2,4));
        }
        return insert(drugPrescriptionEntity);
    }

    private DrugPrescriptionEntity savePrescriptionByinvoce(FromOutlineVO fromOutlineVO, DrugMainEntity drugMainEntity, DiagnosticEntity diagnosticEntity,
                                                   ObtainPresReq obtainPresReq, List<MosInvoicDetailEntity> drugList) {
        DrugPrescriptionEntity drugPrescriptionEntity =
                new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setPresType(obtainPresReq.getPresType());
        drugPrescriptionEntity.setFeeType(obtainPresReq.getFreeType());
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        drugPrescriptionEntity.setPrice(BigDecimal.ZERO);
        drugPrescriptionEntity.setRecipeDate(DateUtils.formatDateTime(DateUtils.getThisDateTime(new Date())));
        drugPrescriptionEntity.setDrugKindCount(drugList.size());
        drugPrescriptionEntity.setElecOrder(obtainPresReq.getElecOrder());
        if (StringUtil.isNotEmpty(fromOutlineVO.getOrderType())) {
            drugPrescriptionEntity.setFeeType(Integer.valueOf(fromOutlineVO.getOrderType()));
        }
        drugPrescriptionEntity.setStoreCode(fromOutlineVO.getStoreCode());
        drugPrescriptionEntity.setStoreName(fromOutlineVO.getStoreName());
        drugPrescriptionEntity.setPharmaceuticalCompanyId(fromOutlineVO.getPharmaceuticalCompanyId());
        drugPrescriptionEntity.setPharmaceuticalCompanyName(fromOutlineVO.getPharmaceuticalCompanyName());
        if(CollectionUtils.isNotEmpty(drugList)){
            BigDecimal totalPrice = BigDecimal.ZERO;
            for (MosInvoicDetailEntity regimenInfo : drugList) {
                totalPrice = totalPrice.add(regimenInfo.getTotalPrice());
            }
            log.info("药品的价格是:{}",totalPrice);
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4,4));
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2,4));
        }
        return insert(drugPrescriptionEntity);
    }

    private synchronized String getPrescriptionNumber(DrugMainEntity drugMainEntity) {
        String medicareNumber =
                HospitalMedicareNumberEnum.getByValue(drugMainEntity.getHospitalNameFirstLetter()).getDisplay();
        Integer currentDayPrescriptionCount = mosDrugPrescriptionMapper.selectCountByHospitalIdAndCreateDate(drugMainEntity.getOrganId(),
                LocalDate.now().toString());
        log.info("currentDayPrescriptionCount->{}",currentDayPrescriptionCount);
        if (currentDayPrescriptionCount == null) {
            currentDayPrescriptionCount = 0;
        }
        currentDayPrescriptionCount++;
        String prescriptionNumber = "";
        if (currentDayPrescriptionCount < 10) {
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(), "yyyyMMddHHmm") + "00" + currentDayPrescriptionCount;
        } else if (currentDayPrescriptionCount >= 10 && currentDayPrescriptionCount <= 99) {
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(), "yyyyMMddHHmm") + "0" + currentDayPrescriptionCount;
        } else {
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(), "yyyyMMddHHmm") + currentDayPrescriptionCount;
        }
        return prescriptionNumber;
    }

    /**
     * 保存药品细节
     */
    private void saveDrugsItemDetail(ObtainPresReq obtainPresReq, DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity, List<DrugRegimenInfoDto> drugList) {
        log.info("保存处方药品详情obtainPresReq:{},drugMainEntity:{},drugPrescriptionEntity:{},drugList:{}"
                , JSON.toJSONString(obtainPresReq),JSON.toJSONString(drugMainEntity),
                JSON.toJSONString(drugPrescriptionEntity),JSON.toJSONString(drugList));
        for (DrugRegimenInfoDto regimenInfo : drugList) {
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(obtainPresReq.getAppCode());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            drugDetailEntity.setDrugId(regimenInfo.getDrugId());
            DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
            drugDetailEntity.setDrugName(drugItemEntity.getCommonName());
            drugDetailEntity.setAmount(regimenInfo.getAmount());
            drugDetailEntity.setDrugCommonCode(drugItemEntity.getCommonCode());
            if(!DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                drugDetailEntity.setSingleDose(new BigDecimal(regimenInfo.getSingleDose()));
                drugDetailEntity.setFrequencyId(regimenInfo.getFrequencyId());
                DrugFrequencyEntity drugFrequencyEntity = drugFrequencyService.getById(regimenInfo.getFrequencyId());
                if(Objects.isNull(drugFrequencyEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用药频次信息" );
                }
                drugDetailEntity.setFrequencyDesc(drugFrequencyEntity.getFrequencyDesc());
                drugDetailEntity.setFrequencyRate(drugFrequencyEntity.getFrequencyRate());

                drugDetailEntity.setUsageId(regimenInfo.getUsageId());
                DrugUsageEntity drugUsageEntity = drugUsageService.queryById(regimenInfo.getUsageId());
                if(Objects.isNull(drugUsageEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用法信息" );
                }
                drugDetailEntity.setUsageDesc(drugUsageEntity.getUsageDesc());

                MosDrugReasonEntity mosDrugReasonEntity = drugReasonService.queryById(regimenInfo.getReasonId());
                drugDetailEntity.setReasonId(mosDrugReasonEntity == null?"":regimenInfo.getReasonId());
                drugDetailEntity.setReasonDesc(mosDrugReasonEntity == null?"":mosDrugReasonEntity.getReasonDesc());
                drugDetailEntity.setDuration(regimenInfo.getDuration());

                DrugUnitEntity wholePack = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
                if(Objects.isNull(wholePack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失整包装单位信息" );
                }
                drugDetailEntity.setWholePackingUnit(wholePack.getUnitName());

                DrugUnitEntity minPack = drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
                if(Objects.isNull(minPack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失最小包装单位信息" );
                }
                drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());
                drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());

                DrugUnitEntity measure = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
                if(Objects.isNull(measure)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位信息" );
                }
                drugDetailEntity.setMeasureUnit(measure.getUnitName());
                drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
                drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());

                if(Objects.isNull(drugItemEntity.getMeasureNum())) {
                    throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失计量单位数量信息");
                }
                if(Objects.isNull(drugItemEntity.getMinBillPackingNum())) {
                    throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失最小计费包装数量信息");
                }
                String d = String.valueOf(1);
                String drugSpec = new StringBuffer(drugItemEntity.getMeasureNum().toString())
                        .append(measure.getUnitName()).append(" x ").
                                append(StringUtil.getNoZeros(drugItemEntity.getMinBillPackingNum().toString()))
                        .append(minPack.getUnitName()).append(" x ").append(d).append(wholePack.getUnitName()).toString();

                drugDetailEntity.setDrugSpec(StringUtil.isEmpty(drugItemEntity.getDrugSpec())?drugSpec:drugItemEntity.getDrugSpec());
            }
            drugDetailEntity.setDocRemark(regimenInfo.getDoctorRemark());
            DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(),regimenInfo.getDrugId());
            if(Objects.isNull(drugPriceEntity) || Objects.isNull(drugPriceEntity.getPrice())){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息" );
            }
            drugDetailEntity.setUnitPrice(drugPriceEntity.getPrice());
            if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, RoundingMode.HALF_UP).multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
            }else {
                 drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
            }
            drugDetailService.insert(drugDetailEntity);
        }
    }

    @Override
    public BaseResponse<PageResult<ManageListResultDTO>> pagingManage(PageResult<ManageListResDTO> param) {
        log.info("=======>管理端处方列表参数----->{}",JSON.toJSONString(param));
        Map<String, String> map = null;
        PageResult<ManageListResultDTO> result = new PageResult<>();
        String orderBy = StringUtils.isBlank(param.getOrderBy())?"x_create_time":param.getOrderBy();
        param.setOrderBy(orderBy);
        PageHelper.startPage(param.getPageNum(), param.getPageSize(), false);
        final List<ManageListResultDTO> list1 = mosDrugMainMapper.pageQueryManage(param);
        PageInfo<ManageListResultDTO> pageInfo = new PageInfo<>(list1);
        List<ManageListResultDTO> list = pageInfo.getList();
        log.info("处理的数据条数"+list.size());
        int count = mosDrugMainMapper.countManage(param);
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setOrderBy(orderBy);
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        return BaseResponse.success(result);
    }

    @Override
    public BaseResponse<ManageDescResVo> getDesc(ManageDescReqVo vo) {
        log.info("=======>管理端处方列表描述----->{}",JSON.toJSONString(vo));
        ManageDescResVo resVo = mosDrugMainMapper.getDescCount(vo);
        String receivedAmount = mosDrugMainMapper.getReceivedAmount(vo);
        resVo.setPayAmount(StringUtils.isEmpty(resVo.getPayAmount())?"0":new BigDecimal(resVo.getPayAmount()).setScale(2,4).toString());
        resVo.setReceivedAmount(StringUtils.isEmpty(receivedAmount)?"0": new BigDecimal(receivedAmount).setScale(2,4).toString());
        log.info("=======>管理端处方列表描述返回----->{}",JSON.toJSONString(resVo));
        return BaseResponse.success(resVo);
    }

}
