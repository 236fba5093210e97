/*
 * Contract for the ICD dictionary. It covers basic read, insert and update of ICD items, a paged
 * keyword search, an echo search, an admission notification and a name lookup. The request-facing
 * methods wrap their results in BaseResponse, while the basic methods return entities or counts
 * directly.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.vo.icd.AdmNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.GetIcdName;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoResVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameResVO;

import java.util.List;

public interface IcdItemService {
    /**
     * 根据id查询简单icd
     *
     * @param id
     * @return
     */
    IcdItemEntity queryById(String id);

    /**
     * 插入简单icd
     *
     * @param icdItemEntity
     * @return
     */
    int insert(IcdItemEntity icdItemEntity);

    /**
     * 根据id修改简单icd
     *
     * @param icdItemEntity
     * @return
     */
    int update(IcdItemEntity icdItemEntity);

    /**
     * @return BaseResponse<PageResult<ICDSearchNameResVO>>
     * @Description 通过关键字查询ICD字典
     */
    BaseResponse<PageResult<ICDSearchNameResVO>> searchName(ICDSearchNameReqVO reqVO);

    /**
     * Returns a plain list rather than the paged result that searchName returns.
     */
    BaseResponse<List<ICDSearchEchoResVO>> searchEcho(ICDSearchEchoReqVO reqVO);

    BaseResponse<Object> admNotify(AdmNotifyReqVO reqDto);

    /**
     * The ICD name comes back as a String inside the response.
     */
    BaseResponse<String> getIcdNmae(GetIcdName reqVO);
}
