package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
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
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService{

    private final static Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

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
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private HisManage hisManage;

    /**
     * 保存处方药品详细信息
     * @param obtainPresReq 处方详情
     * @param drugMainEntity 主处方详情
     * @param drugPrescriptionEntity 处方详情
     * @param drugList 药品清单
     */
    private void saveDrugsItemDetail(ObtainPresReq obtainPresReq, DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity,
                                       List<DrugRegimenInfoDto> drugList) {
        log.info("保存处方药品详情obtainPresReq:{},drugMainEntity:{},drugPrescriptionEntity:{},drugList:{}",
                JSON.toJSONString(obtainPresReq), JSON.toJSONString(drugMainEntity),
                JSON.toJSONString(drugPrescriptionEntity), JSON.toJSONString(drugList));
        // Rows are inserted one by one, so an exception part-way leaves earlier drugs of the same
        // list already inserted unless a caller's transaction rolls them back.
        for (DrugRegimenInfoDto regimenInfo : drugList){
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(obtainPresReq.getAppCode());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            drugDetailEntity.setDrugId(regimenInfo.getDrugId());
            // Assumes the drug id exists; a null item fails on the next line before any detail row
            // for this drug is written.
            DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
            drugDetailEntity.setDrugName(drugItemEntity.getCommonName());
            drugDetailEntity.setAmount(regimenInfo.getAmount());
            //非中草药
            if(!DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                drugDetailEntity.setSingleDose(new BigDecimal(regimenInfo.getSingleDose()));
                drugDetailEntity.setFrequencyId(regimenInfo.getFrequencyId());
                DrugFrequencyEntity drugFrequencyEntity = drugFrequencyService.getById(regimenInfo.getFrequencyId());
                if(Objects.isNull(drugFrequencyEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用药频次信息");
                }
                drugDetailEntity.setFrequencyDesc(drugFrequencyEntity.getFrequencyDesc());
                drugDetailEntity.setFrequencyRate(drugFrequencyEntity.getFrequencyRate());
                drugDetailEntity.setUsageId(regimenInfo.getUsageId());
                DrugUsageEntity drugUsageEntity = drugUsageService.queryById(regimenInfo.getUsageId());
                if(Objects.isNull(drugUsageEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用法信息");
                }
                drugDetailEntity.setUsageDesc(drugUsageEntity.getUsageDesc());
                // A missing or unknown reason is not an error; both reason id and description are
                // stored as empty strings.
                MosDrugReasonEntity mosDrugReasonEntity = drugReasonService.queryById(regimenInfo.getReasonId());
                drugDetailEntity.setReasonId(mosDrugReasonEntity==null?"":regimenInfo.getReasonId());
                drugDetailEntity.setReasonDesc(mosDrugReasonEntity==null?"":mosDrugReasonEntity.getReasonDesc());
                drugDetailEntity.setDuration(regimenInfo.getDuration());

                DrugUnitEntity wholePack = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
                if(Objects.isNull(wholePack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失整包装单位信息");
                }
                drugDetailEntity.setWholePackingUnit(wholePack.getUnitName());
                DrugUnitEntity minPack = drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
                if(Objects.isNull(minPack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失最小包装单位信息");
                }
                drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());
                drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());
                DrugUnitEntity measure = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
                if(Objects.isNull(measure)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位信息");
                }
                drugDetailEntity.setMeasureUnit(measure.getUnitName());
                drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
                drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());
                //规格优先取药品自带规格，没有则由计量、包装单位组合
                if(Objects.isNull(drugItemEntity.getMeasureNum())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位数量信息");
                }
                if(Objects.isNull(drugItemEntity.getMinBillPackingNum())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失最小计费包装数量信息");
                }
                // Built spec reads like "0.25g x 12片 x 1盒": measure number and unit, pack count
                // with trailing zeros removed, then one whole pack. It is used only when the item
                // has no spec of its own.
                String drugSpec = drugItemEntity.getMeasureNum().toString()+measure.getUnitName()+" x "
                        +StringUtil.getNoZeros(drugItemEntity.getMinBillPackingNum().toString())+minPack.getUnitName()+" x 1"+wholePack.getUnitName();
                drugDetailEntity.setDrugSpec(StringUtil.isEmpty(drugItemEntity.getDrugSpec())?drugSpec:drugItemEntity.getDrugSpec());
            }
            drugDetailEntity.setDocRemark(regimenInfo.getDoctorRemark());
            //医院——价格从医院下获取
            if("1".equals(drugMainEntity.getOrderSource())){
               DrugItemEntity drugItemEntityPrice = drugItemService.getHospitalById(regimenInfo.getDrugId());
                if(Objects.isNull(drugItemEntityPrice) || Objects.isNull(drugItemEntityPrice.getPrice())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息");
                }
                drugDetailEntity.setUnitPrice(drugItemEntityPrice.getPrice());
                if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                    // For a herbal prescription the price is per whole unit of MeasureNum, so it
                    // is divided down to a per-measure price (4 decimals) before multiplying by
                    // amount, then rounded to 2 decimals. Example: price 12.00, measureNum 500,
                    // amount 30 gives 0.0240 x 30 = 0.72. A null or zero measureNum on the
                    // hospital item makes this throw.
                    drugDetailEntity.setTotalPrice(drugItemEntityPrice.getPrice().divide(drugItemEntityPrice.getMeasureNum()
                            ,4, RoundingMode.HALF_UP).multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }else{
                    // Non-herbal drugs are priced per pack: unit price times amount, rounded to 2
                    // decimals, e.g. 3.455 x 2 = 6.91.
                    drugDetailEntity.setTotalPrice(drugItemEntityPrice.getPrice().multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }
            }else{
                DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(),regimenInfo.getDrugId());
                if(Objects.isNull(drugPriceEntity) || Objects.isNull(drugPriceEntity.getPrice())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息");
                }
                drugDetailEntity.setUnitPrice(drugPriceEntity.getPrice());
                if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                    // Same per-measure pricing as the hospital branch, but the divisor comes from
                    // the drug item, not the price record. For herbal drugs measureNum is not
                    // checked above, so a null or zero value throws here.
                    drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum()
                            ,4, RoundingMode.HALF_UP).multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }else{
                    drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }
            }
            drugDetailService.insert(drugDetailEntity);
        }
    }

    @Override
    public  BaseResponse<PageResult<ManageListResultDTO>> pagingManage(PageResult<ManageListResDTO> param){
        log.info("=======>管理端处方列表参数----->{}", JSON.toJSONString(param));
        String orderBy;
        Map<String, String> map = null;
        PageResult<ManageListResultDTO> result = new PageResult<>();
        // startPage must stay immediately before pageQueryManage, because PageHelper pages only
        // the next query; countManage below runs unpaged to get the total.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());

        orderBy = StringUtils.isBlank(param.getOrderBy())?"x_create_time":param.getOrderBy();
        param.setOrderBy(orderBy);
        List<ManageListResultDTO> list = mosDrugMainMapper.pageQueryManage(param);
        // HIS recipe status is fetched only when the first request item's app code is the
        // configured HYT node. This assumes content is non-empty; an empty content list throws
        // here or at the ZRYH check below.
        if(CollectionUtils.isNotEmpty(list) && specialNodeConfig.getHyt().equals(param.getContent().get(0).getAppCode())){
            List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
            //查询海院通HIS处方状态
            if(CollectionUtils.isNotEmpty(recipeNoList)){
                map = hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        for(ManageListResultDTO entity : list){
            //是否过期
            boolean flag = this.validOrder(entity.getItemStatus(),entity.getFailureTime().getTime(), entity.getxId());
            if(flag){
                entity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if(map != null){
                DrugMainEntity drugMainEntity = null;
                //同步修改海院通主表已退款、订单表已his退款状态
                DrugOrderEntity drugOrderEntity = null;
                // HIS refund marks the main record DEPLOY_BACK and, when an order exists, the
                // order HIS_REFUNDED. Both the list item and the database are changed during this
                // read.
                if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(entity.getHisRecipeNo()))){
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(entity.getxId());
                    drugMainEntity.setxId(entity.getxId());
                    entity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if(drugOrderEntity != null){
                        // The order found by main id is rewritten with the list's order id, so the
                        // update targets that order.
                        drugOrderEntity.setxId(entity.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                // HIS paid only finishes drug orders; other order types keep their status. If both
                // checks somehow matched, the FINISH record replaces the refund one for the main
                // table while the order update still runs.
                if(HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(entity.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().equals(entity.getOrderType())){
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(entity.getxId());
                    entity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
                //更新
                if(drugMainEntity != null){
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if(drugOrderEntity != null){
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }
            // The description is set after all status changes so it matches the final item status;
            // the lines below then override it for special cases.
            entity.setMainStatus(DrugMainStatusEnum.getDesc(entity.getItemStatus()));

            //兼容已退款设置
            if(entity.getItemStatus() == DrugMainStatusEnum.DEPLOY_BACK.getValue()){
                entity.setMainStatus("已退款");
            }
            //兼容中人已支付设置
            if(param.getContent().get(0).getAppCode().equals(AppCodeEnum.ZRYH.getValue())){
                if(entity.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()){
                    entity.setMainStatus("已支付");
                }
            }else{
                if(entity.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()){
                    entity.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
                }
            }
            //处方为海院通且状态为未支付的显示为 药品待支付
            if(entity.getPresOrgan().equals(specialNodeConfig.getHyt()) && DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(entity.getItemStatus())){
                entity.setMainStatus("药品待支付");
            }
        }
        // The count uses the same param, including the default order by written back above.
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
        log.info("=======>管理端处方列表描述----->{}", JSON.toJSONString(vo));
        ManageDescResVo resVo = mosDrugMainMapper.getDescCount(vo);
        String receivedAmount = mosDrugMainMapper.getReceivedAmount(vo);
        // An empty sum from the query shows as "0"; otherwise it is rounded half-up to 2 decimals,
        // e.g. "12.345" becomes "12.35". getDescCount must return a row, or this throws.
        resVo.setPayAmount(StringUtils.isEmpty(resVo.getPayAmount())?"0":new BigDecimal(resVo.getPayAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        resVo.setReceivedAmount(StringUtils.isEmpty(receivedAmount)?"0":new BigDecimal(receivedAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        log.info("=======>管理端处方列表描述返回----->{}", JSON.toJSONString(resVo));
        return BaseResponse.success(resVo);
    }

}
