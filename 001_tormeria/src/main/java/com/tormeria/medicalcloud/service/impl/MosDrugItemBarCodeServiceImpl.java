/*
 * Wraps the drug barcode mapper: it looks up barcode rows by barcode or drug id, deletes rows by
 * drug id, and inserts or deletes rows in batches. The list-taking methods stop before reaching
 * the mapper when their list is null or empty.
 */
package com.tormeria.medicalcloud.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.tormeria.medicalcloud.mapper.MosDrugItemBarCodeMapper;
import com.tormeria.medicalcloud.pojo.entity.MosDrugItemBarCodeEntity;
import com.tormeria.medicalcloud.service.MosDrugItemBarCodeService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MosDrugItemBarCodeServiceImpl implements MosDrugItemBarCodeService {

    @Resource
    private MosDrugItemBarCodeMapper mosDrugItemBarCodeMapper;

    @Override
    public List<MosDrugItemBarCodeEntity> getByBarCodes(String hospitalId,List<String> drugBarCodeList) {
        // A null or empty barcode list returns a new mutable empty list without a query, so
        // callers can still add to the result.
        if (CollectionUtils.isEmpty(drugBarCodeList)) {
            return new ArrayList<>();
        }
        return mosDrugItemBarCodeMapper.getByBarCodes(hospitalId,drugBarCodeList);
    }

    @Override
    public void deleteByDrugId(String drugId) {
        // The drug id is passed straight through, with no empty check, unlike the batch methods.
        mosDrugItemBarCodeMapper.deleteByDrugId(drugId);
    }

    @Override
    public void batchInsert(List<MosDrugItemBarCodeEntity> list) {
        // Null or empty input returns without a mapper call. batchDelete below follows the same
        // rule for its id list.
        if (CollUtil.isEmpty(list)){
            return;
        }
        mosDrugItemBarCodeMapper.batchInsert(list);
    }

    @Override
    public void batchDelete(List<Integer> idList) {
        if (CollUtil.isEmpty(idList)){
            return;
        }
        mosDrugItemBarCodeMapper.batchDelete(idList);
    }

    @Override
    public List<MosDrugItemBarCodeEntity> getByDrugId(String drugId) {
        return mosDrugItemBarCodeMapper.getByDrugId(drugId);
    }

    @Override
    public MosDrugItemBarCodeEntity getByBarCode(String drugBarCode) {
        return mosDrugItemBarCodeMapper.getByBarCode(drugBarCode);
    }
}
