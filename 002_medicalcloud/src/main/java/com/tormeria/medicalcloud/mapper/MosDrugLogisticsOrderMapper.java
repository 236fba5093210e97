/*
 * MyBatis mapper for logistics orders keyed by a Long primary key. It offers full and selective
 * insert and update, and single lookups by main id, order sequence, deal sequence, or main id plus
 * order status. It also has two filtered list queries and a query of prescriptions under one
 * logistics id. Each method maps to its own statement, and single-entity methods return null on no
 * match but throw if several rows match.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.LogisticsResDTO;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailDataDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description (MosDrugLogisticsOrder)表数据库访问层
 **/
@Mapper
public interface MosDrugLogisticsOrderMapper {

    /**
     * Returns the deleted-row count, so 0 means the id did not exist.
     */
    int deleteByPrimaryKey(Long id);

    /**
     * The Long is the affected-row count that MyBatis converts from the insert, not the generated
     * primary key.
     */
    Long insert(MosDrugLogisticsOrderEntity record);

    int insertSelective(MosDrugLogisticsOrderEntity record);

    MosDrugLogisticsOrderEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MosDrugLogisticsOrderEntity record);

    int updateByPrimaryKey(MosDrugLogisticsOrderEntity record);

    List<LogisticsResDTO> getLogisticsList(@Param("orderStatus") Integer orderStatus,
                                           @Param("beginTime") String beginTime,
                                           @Param("finishTime") String finishTime,
                                           @Param("search") String search,
                                           @Param("appCode") String appCode,
                                           @Param("type") Integer type,
                                           @Param("listStatus") List<Integer> listStatus
    );

    /**
     * The Java argument id is bound as mainId.
     */
    MosDrugLogisticsOrderEntity selectByMainId(@Param("mainId") String id);

    MosDrugLogisticsOrderEntity selectByOrderSeq(@Param("orderSeq") String orderSeq);

    /**
     * The two list filters are bound as listStatus and listId, and the time bounds are passed as
     * Strings.
     */
    List<MosDrugLogisticsOrderEntity> getList(@Param("appCode") String appCode,
                                              @Param("listStatus") List<Integer> listStatus,
                                              @Param("status") Integer status,
                                              @Param("search") String search,
                                              @Param("type") Integer type,
                                              @Param("startTime") String startTime,
                                              @Param("endTime") String endTime,
                                              @Param("listId") List<Long> listId
                                              );

    /**
     * Single unannotated parameter, so the statement may name it freely. selectByOrderSeq instead
     * binds its argument explicitly as orderSeq.
     */
    MosDrugLogisticsOrderEntity getByOrderSeq(String orderSeq);

    /**
     * Binds id as mainId next to orderStatus, and returns one entity or null.
     */
    MosDrugLogisticsOrderEntity selectByMainIdAndStatus(@Param("mainId") String id,
                                                        @Param("orderStatus") Integer orderStatus);

    /**
     * Returns one DTO per row matched for the logistics id, and an empty list when there are none.
     */
    List<SendPresDetailDataDTO> queryMultiPresList(@Param("logisticsId") String logisticsId);

    /**
     * 查询邮寄订单
     * @param hisRegNo
     * @return
     */
    Long queryToSendOrder(@Param("hisRegNo") String hisRegNo);

    /**
     * Returns null when no order has the deal sequence. MyBatis throws if several orders do.
     */
    MosDrugLogisticsOrderEntity queryDrugLogisticsOrderByDealSeq(@Param("dealSeq") String dealSeq);
}
