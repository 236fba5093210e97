/*
 * Declares operations on DrugDetailEntity rows: fetch, insert and update by id, look up by a main
 * id, a store id or a drug common code, and delete. It also declares saving a DrugOrderCartDto,
 * which alone returns a BaseResponse instead of a bare entity or count.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderCartDto;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;

import java.util.List;

/**
 * <p>
 * 处方药品详情表 服务类
 * </p>
 */
public interface DrugDetailService  {

    /**
     * 查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugDetailEntity getById(String id);

    /**
     * 新增数据
     *
     * @param entity 实例对象
     */
    int insert(DrugDetailEntity entity);

    /**
     * 修改数据
     *
     * @param entity 实例对象
     */
    int updateById(DrugDetailEntity entity);

    List<DrugDetailEntity> listByMainId(String mainId);

    DrugDetailEntity queryByStoreIdLimit1(String storeId);

    /**
     * All main ids arrive as one String, not a collection, so the caller must match whatever
     * format the implementation expects.
     */
    List<DrugDetailEntity> getByMainIds(String mainIds);

    List<String> getMainIdByLikeDrugNameAndAppCode(String keyword, String appCode);

    DrugDetailEntity getByMainIdAndDrugCommonCode(String mainId,String drugCommonCode);

    /**
     * Returns void, unlike insert and updateById which return an int, so callers cannot tell from
     * the result whether a row was removed.
     */
    void deleteById(String id);

    BaseResponse<String> saveDrugRecordReuse(DrugOrderCartDto drugOrderCartDto);
}
