package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupListDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupQueryReqDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupSaveReqDTO;
import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupEntity;

import java.util.List;

/**
 * <p>
 * 处方组合 服务类
 * </p>
 */
public interface MosDrugGroupService  {

    /**
     * 查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    MosDrugGroupEntity queryById(String id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<MosDrugGroupEntity> queryAllByLimit(int offset, int limit);


    /**
     * 新增数据
     *
     * @param entity 实例对象
     * @return 实例对象
     */
    MosDrugGroupEntity insert(MosDrugGroupEntity entity);

    /**
     * 修改数据
     *
     * @param entity 实例对象
     * @return 实例对象
     */
    MosDrugGroupEntity update(MosDrugGroupEntity entity);


    /**
     * Deletes a group row by id and reports whether a row was removed.
     */
    boolean deleteById(String id);

    /**
     * Saves a prescription group from the request, which carries the group and its drugs.
     */
    BaseResponse<Object> save(DrugGroupSaveReqDTO reqDTO);

    /**
     * Queries prescription groups; the untyped result body is shaped by the implementation.
     */
    BaseResponse<Object> query(DrugGroupQueryReqDTO reqDTO);

    /**
     * Deletes a whole group by its group id, as opposed to removing a single row by its own id.
     */
    BaseResponse<Object> delete(String groupId);

    /**
     * Lists one doctor's groups one page at a time, filtered by type.
     */
    BaseResponse<List<DrugGroupListDTO>> listByDoctorId(String doctorId ,Integer pageNo, Integer pageSize,Integer type);

    /**
     * Returns one group with its contents.
     */
    BaseResponse<DrugGroupDetailDTO> detailByGroupId(String groupId);
}
