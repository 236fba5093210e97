package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugAliasEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugAlias)药品别名表数据库访问层
 */
@Mapper
public interface DrugAliasMapper extends BaseMapper<DrugAliasEntity> {

    /**
     * 按药品ID删除别名
     */
    int deleteByDrugId(@Param("drugId") String drugId);

    /**
     * 按ID批量删除别名
     */
    int deleteByIds(@Param("ids") List<String> ids);

    /**
     * 按药品ID查询别名
     */
    List<DrugAliasEntity> getByDrugId(@Param("drugId") String drugId);

    /**
     * 按ID查询别名
     */
    DrugAliasEntity getById(@Param("id") String id);

    /**
     * 按机构编码查询别名
     */
    List<DrugAliasEntity> getByOrganCode(@Param("organCode") String organCode);

    /**
     * 批量新增别名
     */
    int insertBatch(@Param("list") List<DrugAliasEntity> list);
}
