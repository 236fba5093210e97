package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.pres.CountGroupByHisRecipeNoDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.QueryMainIdsReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountReqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 处方单详情(DrugPrescription)表数据库访问层
 *
 */
@Mapper
public interface MosDrugPrescriptionMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugPrescriptionEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param drugPrescriptionEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugPrescriptionEntity drugPrescriptionEntity);

    /**
     * 修改数据
     *
     * @param drugPrescriptionEntity 实例对象
     * @return 影响行数
     */
    int update(DrugPrescriptionEntity drugPrescriptionEntity);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param drugPrescriptionEntity 实例对象
     * @return 对象列表
     */
    List<DrugPrescriptionEntity> query(DrugPrescriptionEntity drugPrescriptionEntity);

    /**
     * 通过主表Id查询明细信息
     *
     * @return 对象
     */
    DrugPrescriptionEntity queryByMainId(String mainId);

    /**
     * 通过主表Id集合查询明细信息
     *
     * @return list
     */
    List<DrugPrescriptionEntity> queryByMainIds(@Param("list") List<String> mainIds);


    /**
     * Unnamed single parameter, so the XML can reference the hospital id under any name; returns
     * Integer so an empty result can come back as null rather than zero.
     */
    Integer getCount(String hospitalId);

    /**
     * 查询分表数据
     * @param hospitalId
     * @param createDate
     * @return
     */
    Integer selectCountByHospitalIdAndCreateDate(@Param("hospitalId")String hospitalId, @Param("createDate")String createDate);

    /**
     * 根据admId查询处方单
     * @param admId
     */
    DrugPrescriptionEntity queryByAdmId(@Param("admId") String admId);


    /** 查询普通内部处方下订单列表时存在表中的方法
     * @Description: 以 Pres 的 hisRecipeNo 做条件，查询 prescription 对应的 drug_main 的 id 和 hisRecipeNo
     */
    DrugPrescriptionEntity getByHisRecipeNo(@Param("hisRecipeNo") String hisRecipeNo);

    /** 查询多处方订单列表
     * @Description: 草药/外部处方 查询订单列表
     */
    List<PresDetailDataDTO> queryMultiPresList(@Param("mainId") String mainId, @Param("hisRegNo") String hisRegNo,@Param("itemStatus") Integer itemStatus,@Param("type")String type);

    /** 根据处方编号集合修改处方添加状态
     * @Description: 根据处方编号集合修改处方添加状态
     */
    int updateBatchStatusByRecipeNo(@Param("list") List<String> hisRecipeNos);

    /**更新订单编号订单包含的处方个数
     * @Description: 获取订单中处方的请求数量
     */
    List<CountGroupByHisRecipeNoDTO> getCountGroupByHisRecipeNo(@Param("list") List<String> hisRecipeNoList);

    /** 查询所有下级处方id
     * @Description: 查询所有下级处方id
     */
    List<String> queryMultiMainIds(@Param("vo") QueryMainIdsReqVO vo);


    int getWaitAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo);

    /**
     * Same request type as the waiting count; both counts read the same fields, so changing the
     * request object affects both statements.
     */
    int getAlreadyAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo);



    /** 根据主表ID查询处方信息
     * @Description: 根据主表ID查询处方信息
     */
    List<DrugPrescriptionEntity> queryPreByMainId(@Param("mainId") String mainId,@Param("status") Integer status);

    /** 通过主表ID修改处方开具来源
     * @Description: 通过主表ID修改处方开具来源
     */
    int updateOwnFlagByMainId(@Param("mainId") String mainId,@Param("ownFlag") String ownFlag);
}
