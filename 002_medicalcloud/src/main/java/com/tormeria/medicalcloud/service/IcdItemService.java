/*
 * Declares ICD record access by id (query, insert, update) and three request-driven operations
 * whose results come back inside BaseResponse.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.vo.icd.AdmNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoResVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameResVO;

import java.util.List;

/**
 * <p>
 * ICD信息表 服务类
 * </p>
 */
public interface IcdItemService  {

    /**
     * 查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    IcdItemEntity queryById(String id);


    /**
     * 新增数据
     *
     * @param entity 实例对象
     */
    int insert(IcdItemEntity entity);

    /**
     * 修改数据
     *
     * @param entity 实例对象
     */
    int update(IcdItemEntity entity);

    /**
     * The result is a PageResult, so one call yields a single page rather than every match.
     */
    BaseResponse<PageResult<ICDSearchNameResVO>> searchName(ICDSearchNameReqVO name);

    /**
     * Unlike searchName, returns a plain List with no paging.
     */
    BaseResponse<List<ICDSearchEchoResVO>> searchEcho(ICDSearchEchoReqVO reqVo);

    /**
     * The payload type is Object, so the signature says nothing about its shape.
     */
    BaseResponse<Object> admNotify(AdmNotifyReqVO reqVO);
}
