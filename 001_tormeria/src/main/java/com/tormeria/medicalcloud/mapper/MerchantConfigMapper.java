package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MerchantConfig)商户配置表数据库访问层
 */
@Mapper
public interface MerchantConfigMapper {

    /**
     * 按ID查询
     */
    MerchantConfigEntity getById(@Param("xId") String xId);

    /**
     * 新增商户配置
     */
    int insert(MerchantConfigEntity merchantConfigEntity);

    /**
     * 按应用ID查询应用密钥
     */
    String queryApplyKeyByApplyId(@Param("applyId") String applyId);

    /**
     * 按机构编码和商户类型查询
     */
    MerchantConfigEntity queryByOrganCodeAndMerchantType(@Param("organCode") String organCode, @Param("merchantType") Integer merchantType);

    /**
     * 修改商户配置
     */
    int update(MerchantConfigEntity merchantConfigEntity);
}
