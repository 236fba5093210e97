package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 拒绝原因表(MosDrugReason)表数据库访问层
 *
 */
@Mapper
public interface MosDrugReasonMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    MosDrugReasonEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param reasonEntity 实例对象
     * @return 影响行数
     */
    int insert(MosDrugReasonEntity reasonEntity);

    /**
     * 修改数据
     *
     * @param reasonEntity 实例对象
     * @return 影响行数
     */
    int update(MosDrugReasonEntity reasonEntity);


    /**
     * 查询所有的拒绝原因
     *
     * @return 拒绝原因列表
     */
   List<MosDrugReasonEntity> getAll();

    /**
     * 按描述查询拒绝原因
     * @param source
     * @return
     */
    MosDrugReasonEntity getByDesc(String source);
}
