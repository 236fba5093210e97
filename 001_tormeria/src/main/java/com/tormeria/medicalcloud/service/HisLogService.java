/*
 * Contract for HIS log records: plain lookup, insert and update, plus helpers that create a log
 * entry from a front request and update an entry with a drug response.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.pojo.dto.his.ResponseDrugResDTO;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;

public interface HisLogService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    HisLogEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param entity
     */
    int insert(HisLogEntity entity);

    /**
     * 修改数据
     *
     * @param entity
     */
    int update(HisLogEntity entity);

    /**
     * The HisLogEntity returned here is the same type that updateEntity takes together with the
     * matching response.
     */
    HisLogEntity savaEntity(FrontRequest frontRequest, String orderSeq,String requestCode);

    void updateEntity(HisLogEntity hisLogEntity, BaseResponse<ResponseDrugResDTO> responseDrug);

    HisLogEntity insertEntity(String organCode, String merchantCode, String transSeq);

}
