package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.MosDrugItemBarCodeEntity;

import java.util.List;

/**
 * 药品批次码管理Service接口
 */
public interface MosDrugItemBarCodeService {
    
    /**
     * 根据批次码集合查询药品信息
     * 
     * @param rowDrugItemCode 药品编码
     * @param barCodes 批次码集合
     * @return 批次码信息列表
     */
    List<MosDrugItemBarCodeEntity> getByBarCodes(String rowDrugItemCode, List<String> barCodes);
    
    /**
     * 根据药品编码删除批次码信息
     * 
     * @param rowDrugItemCode 药品编码
     */
    void deleteByDrugId(String rowDrugItemCode);
    
    /**
     * 批量插入批次码信息
     * 
     * @param barCodes 批次码信息列表
     */
    void batchInsert(List<MosDrugItemBarCodeEntity> barCodes);
    
    /**
     * 批量删除批次码信息
     * 
     * @param ids ID列表
     */
    void batchDelete(List<Integer> ids);
    
    /**
     * 根据药品编码获取批次码信息列表
     * 
     * @param rowDrugItemCode 药品编码
     * @return 批次码信息列表
     */
    List<MosDrugItemBarCodeEntity> getByDrugId(String rowDrugItemCode);
    
    /**
     * 根据批次码获取详细信息
     * 
     * @param barCode 批次码
     * @return 批次码信息
     */
    MosDrugItemBarCodeEntity getByBarCode(String barCode);
}
