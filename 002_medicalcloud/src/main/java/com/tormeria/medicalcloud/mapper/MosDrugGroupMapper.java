package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugGroupLikeVO;
import com.tormeria.medicalcloud.pojo.vo.DrugItemGroupQueryVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description 处方组表数据库访问层
 **/
@Mapper
public interface MosDrugGroupMapper {
    /**
     * 通过ID查询单条数据
     *
     * @return
     */
    MosDrugGroupEntity queryById(String groupId);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<MosDrugGroupEntity> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 查询所有数据
     *
     * @param mosDrugGroup 查询条件
     * @return
     */
    List<MosDrugGroupEntity> queryAll(MosDrugGroupEntity mosDrugGroup);

    /**
     * 新增数据
     *
     * @param mosDrugGroup
     * @return 影响行数
     */
    int insert(MosDrugGroupEntity mosDrugGroup);

    /**
     * 修改数据
     *
     * @param mosDrugGroup 实体
     * @return 影响行数
     */
    int update(MosDrugGroupEntity mosDrugGroup);

    /**
     * 通过主键删除数据
     *
     * @param groupId
     * @return 影响行数
     */
    int deleteById(String groupId);


    /**
     * Lists one doctor's groups, optionally narrowed by drug type and order source.
     */
    List<MosDrugGroupEntity> getListByDoctorId(@Param("doctorId") String doctorId,
                                               @Param("drugType") Integer drugType,
                                               @Param("orderSource") String orderSource);

    List<DrugItemGroupQueryVO> queryByDoctorId(String doctorId);

    /**
     * Fuzzy search on group name within one doctor; medicalType is bound as "type".
     */
    List<DrugGroupLikeVO> queryLikeGroupName(@Param("drugAlias") String drugAlias,
                                             @Param("doctorId") String doctorId, @Param("type") Integer medicalType);
}
