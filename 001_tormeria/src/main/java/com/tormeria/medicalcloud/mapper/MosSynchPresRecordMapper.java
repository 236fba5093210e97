/*
 * MyBatis mapper for prescription sync records: inserts rows, reads them back by main id or by a
 * parameterless response-code-and-times filter, and updates outcome fields.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosSynchPresRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description:  医保处方同步表(MosSynchPresRecord)表数据库访问层
 *
 */
@Mapper
public interface MosSynchPresRecordMapper{

    int insert(MosSynchPresRecordEntity entity);

    List<MosSynchPresRecordEntity> getByResponseCodeAndTimes();

    int updateTimesResponseDataAndMessage(@Param("id") Long id,@Param("code") Integer responseCode,@Param("message") String message,@Param("responseData") String responseData,@Param("times") Integer times);

    MosSynchPresRecordEntity queryListByMainId(@Param("mainId")String mainId);
}
