/*
 * Declares MyBatis access for UnifiedPay records, with BaseMapper CRUD and a lookup by organ id.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.entity.UnifiedPay;

import org.apache.ibatis.annotations.Mapper;

/**
 * @(#) UnifiedPayMapper
 */
@Mapper
public interface UnifiedPayMapper extends BaseMapper<UnifiedPay> {

    /**
     * Returns one record, so the organ id must match at most one row.
     */
    UnifiedPay getByOrganId(String organId);
}
