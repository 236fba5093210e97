package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupListDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupQueryReqDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupSaveReqDTO;
import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupEntity;

import java.util.List;

/**
 * 药品模板(MosDrugGroup)表服务接口
 */
public interface MosDrugGroupService {

    /**
     * 通过ID查询单条数据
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
     * @param mosDrugGroup 实例对象
     * @return 实例对象
     */
    MosDrugGroupEntity insert(MosDrugGroupEntity mosDrugGroup);

    /**
     * 修改数据
     *
     * @param mosDrugGroup 实例对象
     * @return 实例对象
     */
    MosDrugGroupEntity update(MosDrugGroupEntity mosDrugGroup);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(String id);

    /**
     * Saves a template from a request DTO and returns a BaseResponse, unlike the entity-level
     * insert and update.
     */
    BaseResponse<Object> save(DrugGroupSaveReqDTO reqDTO);

    BaseResponse<Object> query(DrugGroupQueryReqDTO reqDTO);

    /**
     * Deletes at response level and returns BaseResponse, while deleteById returns a boolean.
     */
    BaseResponse<Object> delete(String id);

    /**
     * Paging takes only pageNo; the page size is not a parameter.
     */
    BaseResponse<List<DrugGroupListDTO>> listByDoctorId(String doctorId,Integer type, Integer pageNo, Integer status);

    BaseResponse<DrugGroupDetailDTO> detailByGroupId(String groupId);

    /**
     * Saves a prescription template using the same DTO type as save.
     */
    BaseResponse<Object> savePresTemplate(DrugGroupSaveReqDTO reqDTO);

    /**
     * Like listByDoctorId, but also filtered by appCode and returning raw entities.
     */
    BaseResponse<List<MosDrugGroupEntity>> presTemplateList(String doctorId, Integer type, Integer pageNo, Integer status, String appCode);
}
