/*
 * MyBatis mapper for prescriptions keyed by a string xId. It covers insert, update, paged listing,
 * lookup, status change and deletion, plus three totals computed over a start and end date range.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionVo;
import com.tormeria.medicalcloud.pojo.entity.MosClassicPrescriptionEntity;
import com.github.pagehelper.Page;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Desc 医院处方
 **/

@Mapper
public interface MosClassicPrescriptionMapper {

    int insert(MosClassicPrescriptionEntity record);

    int update(MosClassicPrescriptionEntity record);

    /**
     * Returns a PageHelper Page, so a page started with PageHelper before the call limits this
     * query and records the total count.
     */
    Page<MosClassicPrescriptionVo> list(@Param("status") Integer status, @Param("keyWord") String keyWord, @Param("categoryId") Integer categoryId);

    MosClassicPrescriptionVo queryById(@Param("xId") String xId);

    int updateStatus(@Param("xId") String xId, @Param("status") Integer status);

    int deleteById(@Param("xId") String xId);

    /**
     * The total and the two below it come back as String over the same date-range parameters.
     */
    String findTotalDoses(@Param("startDate") String startDate, @Param("endDate") String endDate);

    String findTotalNumber(@Param("startDate") String startDate, @Param("endDate") String endDate);

    String findTotalMoney(@Param("startDate") String startDate, @Param("endDate") String endDate);
}
