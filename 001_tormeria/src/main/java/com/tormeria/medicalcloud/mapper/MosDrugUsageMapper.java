package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 药品用法表(DrugUsage)表数据库访问层
 *
 */
@Mapper
public interface MosDrugUsageMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugUsageEntity queryById(String id);

    /**
     * 通过myId查询单条数据(HIS的对应ID)
     * @param id
     * @return
     */
    DrugUsageEntity queryHisByMyId(String id);

    /**
     * 新增数据
     *
     * @param drugUsageEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugUsageEntity drugUsageEntity);

    /**
     * 修改数据
     *
     * @param drugUsageEntity 实例对象
     * @return 影响行数
     */
    int update(DrugUsageEntity drugUsageEntity);

    /**
     * 按院区firstLetter名查找用法
     * @param hospitalNameFirstLetter
     * @return
     */
    List<DrugUsageEntity> findDrugUsageByHospitalNameFirstLetter(@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);


    /** 查询院内处方内服药品的用法使用
     * @Description: 按itemId查询用法
     */
    List<DrugUsageEntity> queryByDrugItem(String itemId);


    /**
     * 按用法描述 和 firstLetter查找
     * @param drugUsageDesc
     * @param hospitalNameFirstLetter
     * @return
     */
    DrugUsageEntity getByDescAndHospitalNameFirstLetter(@Param("drugUsageDesc") String drugUsageDesc,
                                                        @Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);

    /**
     * 按用法描述集合 和 firstLetter查找
     * @param drugUsageDescSet
     * @param hospitalNameFirstLetter
     * @return
     */
    List<DrugUsageEntity> getByDescSet(@Param("drugUsageDescSet") Set<String> drugUsageDescSet,
                                       @Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);

}
