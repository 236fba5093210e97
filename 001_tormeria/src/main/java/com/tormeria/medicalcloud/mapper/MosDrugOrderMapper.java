package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper over drug order records; lookups that return a single DrugOrderEntity rely on the
 * key matching at most one row, otherwise the call throws instead of returning the first match.
 */
@Mapper
public interface MosDrugOrderMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugOrderEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param drugOrderEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugOrderEntity drugOrderEntity);

    /**
     * 修改数据
     *
     * @param drugOrderEntity 实例对象
     * @return 影响行数
     */
    int update(DrugOrderEntity drugOrderEntity);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param drugOrderEntity 实例对象
     * @return 对象列表
     */
    List<DrugOrderEntity> query(DrugOrderEntity drugOrderEntity);

    /**
     * MainId 与 order状态查找该处方 订单信息
     *
     * */
    DrugOrderEntity queryByMainIdAndOrderStatus(@Param("mainId") String orderId,
                                                @Param("status") Integer status);

    /**
     * MainId 查找该处方 订单信息（无论订单状态)
     */
    DrugOrderEntity queryByMainIdOrder(@Param("mainId") String mainId);
    /**
     * orderSeq查询订单信息
     */
    DrugOrderEntity queryByOrderSeq(String orderSeq);


    /**
     * orderSeq查询订单信息
     */
    List<DrugOrderEntity> queryListByOrderSeq(String orderSeq);

    /**
     * 查询两个时间段直接的数据
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 数据
     */
    List<ReconciliationVO> queryReconciliationData(@Param("startTime") String startTime,
                                                   @Param("endTime") String endTime,
                                                   @Param("organCode") String organCode);

    /**
     * Single-row lookup by bank trade number; a duplicate trade number across orders makes this
     * call fail rather than choose one.
     */
    DrugOrderEntity queryByBankTradeNo(@Param("bankTradeNo") String bankTradeNo);


    /**
     * Single-row lookup by deal sequence, bound to the XML under the name "dealSeq".
     */
    DrugOrderEntity queryByDealSeq(@Param("dealSeq") String dealSeq);


    /**
     * Returns the entity, while the next method returns a DrugOrderDTO for the same main id; the
     * two map to different result shapes.
     */
    DrugOrderEntity queryByMainId(@Param("mainId") String mainId);

    /**
     * DTO variant of the lookup by main id; like the entity variant it expects at most one order
     * per main id.
     */
    DrugOrderDTO queryOrderByMainId(@Param("mainId") String mainId);


    /**
     * 根据主表id集合查询订单信息
     * @param mainIds
     * @return
     */
    List<DrugOrderDTO> queryListOrderByMainId(@Param("list") List<String> mainIds);



}
