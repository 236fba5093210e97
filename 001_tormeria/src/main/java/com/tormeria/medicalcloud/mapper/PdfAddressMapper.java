/*
 * MyBatis mapper for PDF save-path rows: Long-id CRUD plus lookup by app code.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.PdfAddressEntity;

import org.apache.ibatis.annotations.Param;

/**
 * @description: 处方外流到院外的三位一体时，pdf保存路径
 **/
public interface PdfAddressMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PdfAddressEntity record);

    int insertSelective(PdfAddressEntity record);

    PdfAddressEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PdfAddressEntity record);

    int updateByPrimaryKey(PdfAddressEntity record);

    /**
     * A single-object return: MyBatis yields null on no match and throws if several rows match.
     */
    PdfAddressEntity selectByAppcode(@Param("appCode") String appCode);

}
