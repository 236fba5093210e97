package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 药品单位(MosDrugUnit)表数据库访问层
 */
@Mapper
public interface MosDrugUnitMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugUnitEntity queryById(String id);


    /**
     * 新增数据
     *
     * @param drugUnitEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugUnitEntity drugUnitEntity);

    /**
     * 修改数据
     *
     * @param drugUnitEntity 实例对象
     * @return 影响行数
     */
    int update(DrugUnitEntity drugUnitEntity);


    /** 查询基础单位集合
     * @Description: 查询基础单位集合
     */
    List<DrugUnitEntity> findDrugUnit();

    /**
     * 通过useType查询单位
     * @param i
     * @return
     */
    List<DrugUnitEntity> findDrugUnitByType(Integer i);

    /**
     * Returns only the unit id; null when no unit matches the given type and name.
     */
    String findDrugUnitIdByType(@Param("type") Integer type,@Param("unitName") String unitName);

    /**
     * 按类型和单位名称集合查询单位
     * @param type 单位类型
     * @param unitNames 单位名称
     * @return
     */
    List<DrugUnitEntity> queryUnitByType(@Param("type") Integer type, @Param("unitNames") Set<String> unitNames);
}
