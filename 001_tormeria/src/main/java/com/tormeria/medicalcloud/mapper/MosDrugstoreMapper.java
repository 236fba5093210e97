package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StoreCodeResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * 药店(Drugstore)表数据库访问层
 *
 */
@Mapper
@Component("mosDrugstoreMapper")
public interface MosDrugstoreMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugstoreEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param drugstoreEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugstoreEntity drugstoreEntity);

    /**
     * 修改数据
     *
     * @param drugstoreEntity 实例对象
     * @return 影响行数
     */
    int update(DrugstoreEntity drugstoreEntity);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param drugstoreEntity 实例对象
     * @return 对象列表
     */
    List<DrugstoreEntity> query(DrugstoreEntity drugstoreEntity);

    /**
     * 通过条件查询列表，如果指定商品id或者其他查询条件，则用该方法更好，将所有查询条件封装在DrugStoreListResDTO中，包括是否查询所有
     *
     * @param drugStoreListResDTO 查询信息和pageNo和pageSize
     * @return 对象列表
     */
    List<DrugStoreListResDTO> queryPatient(DrugStoreListResDTO drugStoreListResDTO);

    /** 管理平台分页查询数据
     * @Description: 管理平台分页查询数据
     */
    List<DrugStoreManageListResVO> managePageQuery(@Param("vo")DrugStoreManageListReqVO pageQuery,@Param("list") List<Integer> list);

    /**
     * 管理平台分页查询数据数量
     * @param pageQuery
     * @return
     */
    int managePageCount(@Param("vo")  DrugStoreManageListReqVO pageQuery,@Param("list") List<Integer> list);


    /** 改变订单类型数据
     * @Description: 改变订单类型数据
     */
    int updateStatusBatch(List<String> idList);

    /**
     * 日结用
     *
     * @param organCode
     * @param xId
     * @return
     */
    DrugstoreEntity queryStoreByCode(@Param("organCode") String organCode, @Param("xId") String xId);

    /**
     * 核销条码校验
     * @param queryVo
     * @return
     */
    int verifyStoreCode(StoreCodeResDTO queryVo);

    /**
     * 查询处方单是否已签收
     * @param storeId
     * @return
     */
    int queryUnsignedOrderByIds(List<String> storeId);

    /**
     * Returns only ids, not entities; an empty list when nothing matches the status and appCode.
     */
    List<String> getIdsByStatus(@Param("status") Integer status, @Param("appCode") String appCode);
}
