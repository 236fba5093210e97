package com.tormeria.medicalcloud.mapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * (MosInspectionOtherFee)检查检验其他费用表数据库访问层
 */
@Mapper
public interface MosInspectionOtherFeeMapper {

}
