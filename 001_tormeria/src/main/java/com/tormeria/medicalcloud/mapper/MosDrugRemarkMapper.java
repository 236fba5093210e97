package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugRemark)主表数据库访问层
 */
@Mapper
public interface MosDrugRemarkMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugRemarkEntity queryById(String id);



    /**
     * 新增数据
     *
     * @param mosDrugRemarkEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugRemarkEntity mosDrugRemarkEntity);

    /**
     * 修改数据
     *
     * @param mosDrugRemarkEntity 实例对象
     * @return 影响行数
     */
    int update(DrugRemarkEntity mosDrugRemarkEntity);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param mosDrugRemarkEntity 实例对象
     * @return 对象列表
     */
    List<DrugRemarkEntity> query(DrugRemarkEntity mosDrugRemarkEntity);

    /**
     * 通过mainId 和remarkType 查询
     *
     * @param mainId
     * @param type
     */
    DrugRemarkEntity queryByMainIdAndRamarkType(@Param("mainId") String mainId,
                                                @Param("type") Integer type);

    /**
     * 按照主表id，查找最新的记录
     * */
    DrugRemarkEntity getNewestRemarkEntityByMainId(@Param("mainId") String mainId);


    /**
     * Main ids arrive as one String rather than a list, so the XML must split or inline the value;
     * the result holds the newest remark per main id.
     */
    List<DrugRemarkEntity> getBatchNewestRemarkEntityByMainIds(@Param("mainIds") String mainIds);


}
