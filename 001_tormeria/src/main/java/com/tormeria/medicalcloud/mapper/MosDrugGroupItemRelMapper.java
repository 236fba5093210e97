package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupItemRelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugGroupItemRel)药品组合-药品关系表数据库访问层
 */
@Mapper
public interface MosDrugGroupItemRelMapper {

    /**
     * 按ID删除
     */
    int deleteById(@Param("xId") String xId);

    /**
     * 按组合ID查询
     */
    List<MosDrugGroupItemRelEntity> getListGroupId(@Param("groupId") String groupId);

    /**
     * 批量新增
     */
    int insertBatch(@Param("list") List<MosDrugGroupItemRelEntity> list);

    /**
     * 新增
     */
    int insert(MosDrugGroupItemRelEntity mosDrugGroupItemRelEntity);

    /**
     * 分页查询
     */
    List<MosDrugGroupItemRelEntity> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 按ID查询
     */
    MosDrugGroupItemRelEntity queryById(@Param("xId") String xId);

    /**
     * 按组合ID将关系置为无效
     */
    int updateStatusByGroupId(@Param("groupId") String groupId);

    /**
     * 修改
     */
    int update(MosDrugGroupItemRelEntity mosDrugGroupItemRelEntity);
}
