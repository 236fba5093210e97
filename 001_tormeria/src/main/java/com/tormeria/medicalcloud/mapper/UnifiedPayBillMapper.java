/*
 * Inherits MyBatis-Plus BaseMapper CRUD for UnifiedPayBill entities; declares nothing more.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.entity.UnifiedPayBill;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UnifiedPayBillMapper extends BaseMapper<UnifiedPayBill> {
}
