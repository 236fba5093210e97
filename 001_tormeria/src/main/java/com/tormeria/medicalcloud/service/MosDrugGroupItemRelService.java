package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupItemRelEntity;

import java.util.List;

/**
 * 模板项目关系表(MosDrugGroupItemRel)表服务接口
 */
public interface MosDrugGroupItemRelService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    MosDrugGroupItemRelEntity queryById(String id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<MosDrugGroupItemRelEntity> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param mosDrugGroupItemRel 实例对象
     * @return 实例对象
     */
    MosDrugGroupItemRelEntity insert(MosDrugGroupItemRelEntity mosDrugGroupItemRel);

    /**
     * 修改数据
     *
     * @param mosDrugGroupItemRel 实例对象
     * @return 实例对象
     */
    MosDrugGroupItemRelEntity update(MosDrugGroupItemRelEntity mosDrugGroupItemRel);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(String id);

}
