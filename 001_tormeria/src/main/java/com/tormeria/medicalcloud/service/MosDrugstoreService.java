/*
 * Declares drugstore operations at two levels. Entity-level reads and writes on DrugstoreEntity
 * return the entity. Request handlers wrap their results in BaseResponse. list takes a
 * DrugStoreListResDTO and returns a list of the same type, so one DTO serves as both filter and
 * result row. stockPagingList takes and returns PageResult of StoreStockResDTO, and delete accepts
 * a list of ids in one call.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StockEditResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StoreStockResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.DrugstoreManageDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.DrugstoreManageDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.DrugstoreSaveReqVO;

import java.util.List;

/**
 * (DrugStore)表服务接口
 *
 */
public interface MosDrugstoreService {

    /**
     * Keyed by a String id and returns one DrugstoreEntity.
     */
    DrugstoreEntity queryById(String drugIntoId);

    /**
     * insert and update return a DrugstoreEntity rather than a count.
     */
    DrugstoreEntity insert(DrugstoreEntity Drugstore);

    DrugstoreEntity update(DrugstoreEntity Drugstore);

    /**
     * 医院适用药房列表查询
     * @param req
     * @return
     */
    BaseResponse<List<DrugStoreListResDTO>> list(DrugStoreListResDTO req);

    /**
     * 获取药房详情
     * @param req
     * @return
     */
    BaseResponse<DrugstoreManageDetailResVO> manageDetail(DrugstoreManageDetailReqVO req);

    /**
     * 分页获取药房信息
     * @param req
     * @return
     */
    BaseResponse<PageResult<DrugStoreManageListResVO>> managePagingList(DrugStoreManageListReqVO req);

    /**
     * 保存药房信息
     * @param req
     * @return
     */
    BaseResponse<Object> save(DrugstoreSaveReqVO req);

    /**
     * 逻辑删除药房
     * @param ids
     * @return
     */
    BaseResponse<Object> delete(List<String> ids);

    /**
     * 分页查询库存信息
     * @param page
     * @return
     */
    BaseResponse<PageResult<StoreStockResDTO>> stockPagingList(PageResult<StoreStockResDTO> page);

    /**
     * 编辑库存
     * @param req
     * @return
     */
    BaseResponse<Object> stockEdit(StockEditResDTO req);
}
