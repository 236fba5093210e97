/*
 * Provides prescription drug-detail rows, mostly by passing calls straight to DrugDetailMapper.
 * The one method with its own logic, saveDrugRecordReuse, loads every detail row of a
 * prescription, keeps those with status "1", copies them into DrugRecordDto objects typed as WCTM,
 * and writes the list as JSON to Redis under a key built from the order number, organ code and
 * drug type. The result of that Redis write decides whether the caller gets a success or an error
 * response.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderCartDto;
import com.tormeria.medicalcloud.pojo.dto.DrugRecordDto;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugDetailServiceImpl implements DrugDetailService {

    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    /**
     * Plain delegation; whatever the mapper returns for an unknown id is passed back unchanged.
     */
    @Override
    public DrugDetailEntity getById(String id) {
        return drugDetailMapper.getById(id);
    }

    @Override
    public int insert(DrugDetailEntity drugDetailEntity) {
        return drugDetailMapper.insert(drugDetailEntity);
    }

    @Override
    public int updateById(DrugDetailEntity drugDetailEntity) {
        return drugDetailMapper.updateById(drugDetailEntity);
    }

    /**
     * Builds a probe entity with only mainId set and hands it to the generic query, so the other
     * fields of the probe place no restriction on the result.
     */
    @Override
    public List<DrugDetailEntity> listByMainId(String mainId) {
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(mainId);
        return drugDetailMapper.query(drugDetailEntity);
    }

    /**
     * 根据mainId查询限制1
     * @param mainId
     * @return
     */
    @Override
    public DrugDetailEntity queryByStoreIdLimit1(String mainId) {
        return drugDetailMapper.queryByStoreIdLimit1(mainId);
    }

    @Override
    public List<String> getMainIdByLikeDrugNameAndAppCode(String drugName, String appCode) {
        return drugDetailMapper.getMainIdByLikeDrugNameAndAppCode(drugName, appCode);
    }

    @Override
    public DrugDetailEntity getByMainIdAndDrugCommonCode(String mainId, String drugCommonCode) {
        return drugDetailMapper.getByMainIdAndDrugCommonCode(mainId, drugCommonCode);
    }

    @Override
    public void deleteById(String id) {
        drugDetailMapper.deleteById(id);
    }

    /**
     * The whole argument is one String and is handed to the mapper as is; this method does no
     * splitting or parsing of it.
     */
    @Override
    public List<DrugDetailEntity> getByMainIds(String drugMainIds) {
        return drugDetailMapper.getByMainIds(drugMainIds);
    }

    /**
     * Stores a reusable drug record list for an order in Redis and reports the outcome; each
     * DrugRecordDto is filled only from the stored detail rows, not from the cart DTO.
     */
    @Override
    public BaseResponse<String> saveDrugRecordReuse(DrugOrderCartDto drugOrderCartDto) {
        // Reads every detail row of the prescription; rows whose status is not "1" are filtered
        // out in the loop below, not in the query.
        List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getListByMainId(drugOrderCartDto.getMainId());

        // Writes the derived organ code back onto the caller's DTO; the key built next depends on
        // it, so this step must come first.
        drugOrderCartDto.setOrganCode(AppCodeUtil.tranCode(drugOrderCartDto.getAppCode()));
        // The key is orderNumber_organCode_type, e.g. order "123" and app "A" give "123_A_" followed
        // by the WCTM value. The same order and app always land on the same key, so a later save
        // replaces the earlier one.
        String key = drugOrderCartDto.getOrderNumber() + "_" + drugOrderCartDto.getOrganCode() + "_" + DrugTypeEnum.WCTM.getValue();
        // If no row has status "1" this list stays empty and "[]" is still written, replacing any
        // earlier record stored under the same key.
        List<DrugRecordDto> drugRecordDtoList = new ArrayList<>();
        for (DrugDetailEntity drugDetailEntity : drugDetailEntityList) {
            //只保存状态正常的处方详情
            if (!"1".equals(drugDetailEntity.getStatus())) {
                continue;
            }
            DrugRecordDto drugRecordDto = new DrugRecordDto();
            drugRecordDto.setCommonName(drugDetailEntity.getDrugName());
            drugRecordDto.setDrugSpec(drugDetailEntity.getDrugSpec());
            // Unit price fills both price and itemPrice further down.
            drugRecordDto.setPrice(drugDetailEntity.getUnitPrice());
            drugRecordDto.setWholePackingUnit(drugDetailEntity.getWholePackingUnit());
            drugRecordDto.setFrequencyDesc(drugDetailEntity.getFrequencyDesc());
            // The detail's usageDesc feeds both drugUsageDesc and usageDesc.
            drugRecordDto.setDrugUsageDesc(drugDetailEntity.getUsageDesc());
            drugRecordDto.setRemark(drugDetailEntity.getDocRemark());
            drugRecordDto.setDrugDosage(drugDetailEntity.getAmount());
            drugRecordDto.setSingleDoes(drugDetailEntity.getSingleDose());
            drugRecordDto.setMinBillPackingUnit(drugDetailEntity.getMinBillPackingUnit());
            drugRecordDto.setUsageDesc(drugDetailEntity.getUsageDesc());
            drugRecordDto.setDrugCode(drugDetailEntity.getDrugCommonCode());
            drugRecordDto.setCycle(drugDetailEntity.getDuration());
            drugRecordDto.setProductName(drugDetailEntity.getDrugName());
            drugRecordDto.setReason(drugDetailEntity.getReasonDesc());
            drugRecordDto.setMeasureNum(drugDetailEntity.getMeasureNum());
            drugRecordDto.setMinBillPackingNum(drugDetailEntity.getMinBillPackingNum());//包装转化系数
            drugRecordDto.setUsageId(drugDetailEntity.getUsageId());
            drugRecordDto.setFrequencyId(drugDetailEntity.getFrequencyId());
            drugRecordDto.setReasonId(drugDetailEntity.getReasonId());
            drugRecordDto.setxId(drugDetailEntity.getDrugId());
            drugRecordDto.setMeasureUnit(drugDetailEntity.getMeasureUnit());
            drugRecordDto.setType(DrugTypeEnum.WCTM.getValue());
            drugRecordDto.setItemPrice(drugDetailEntity.getUnitPrice()); // 单价
            drugRecordDto.setTotalPrice(drugDetailEntity.getTotalPrice()); // 总价
            drugRecordDtoList.add(drugRecordDto);
        }
        Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));

        // Redis reports whether the set succeeded; that boolean alone picks the success or failure
        // message.
        if (b) {
            return BaseResponse.success("保存成功");
        } else {
            return BaseResponse.error("保存失败");
        }
    }
}
