package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryResDTO;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (MosOutpatientMainRel)表数据库访问层
 *
 */
public interface MosOutpatientMainRelMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    MosOutpatientMainRelEntity queryById(String id);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param mosOutpatientMainRel 实例对象
     * @return 对象列表
     */
    List<MosOutpatientMainRelEntity> queryAll(MosOutpatientMainRelEntity mosOutpatientMainRel);

    /**
     * 新增数据
     *
     * @param mosOutpatientMainRelEntity 实例对象
     * @return 影响行数
     */
    int insert(MosOutpatientMainRelEntity mosOutpatientMainRelEntity);

    /**
     * 修改数据
     *
     * @param mosOutpatientMainRelEntity 实例对象
     * @return 影响行数
     */
    int update(MosOutpatientMainRelEntity mosOutpatientMainRelEntity);
    /**
     * 根据orderId 和 admissionId获取关联数据
     * @param orderId
     * @param admissionId
     * @return
     */
    MosOutpatientMainRelEntity getByOrderIdAndAdmissionId(@Param("orderId") String orderId, @Param("admissionId") String admissionId);

    /**
     * 根据orderId 和 admissionId获取关联数据
     * @param orderId
     * @param admissionId
     * @return
     */
    List<MosOutpatientMainRelEntity> getPrescriptionDetail(@Param("orderId") String orderId, @Param("admissionId") String admissionId);

    /**
     * 查询main关联的两条记录
     * 一条 treat 一条 pres
     * @param mainId
     * @return
     */
    MosOutpatientMainRelEntity getByMainId(@Param("mainId") String mainId);

    /**
     * 查询 admission关联 pres
     * @param admissionId
     * @return
    * */
    List<MosOutpatientMainRelEntity> getByAdmissionId(@Param("admissionId") String admissionId);

    /**
     * 根據orderId 和admissionId 查詢全部相關數據
     * @param orderId
     * @param admissionId
     * @return
     */
    List<MosOutpatientMainRelEntity> getByOrderIdAndAdmissionIds(@Param("orderId") String orderId, @Param("admissionId") String admissionId);


    /**
     * Unnamed parameter, returns one entity; fails if the his registration number matches several
     * relation rows. getByHisRegNoLimitFirst is the variant that tolerates duplicates.
     */
    MosOutpatientMainRelEntity getByHisRegNo(String hisRegNo);


    /** 根据orderId 获取关联数据
     * @Description: 根据orderId 获取关联数据
     */
    List<MosOutpatientMainRelEntity> getByOrderId(@Param("orderId") String orderId);


    /** 根据accessVisitId 获取 outMainRel
     * @Description: 根据accessVisitId 获取 outMainRel
     */
    List<MosOutpatientMainRelEntity> getByOrderSeq(@Param("accessVisitId") String accessVisitId);

    /**
     * Variant of the registration lookup meant to return only the first matching row, so several
     * rows sharing the number do not cause an error.
     */
    MosOutpatientMainRelEntity getByHisRegNoLimitFirst(@Param("hisRegNo") String hisRegNo);

    /**
     * Returns plain strings for a registration number within one appCode; compare getByClinicCode,
     * which takes the same parameters.
     */
    List<String> getPresByClinicCode(@Param("hisRegNo") String hisRegNo,@Param("appCode") String appCode);

    /**
     * Filters the relation rows by status, unlike the appCode-scoped lookups beside it.
     */
    List<MosOutpatientMainRelEntity> getMainByClinicCode(@Param("hisRegNo") String hisRegNo,@Param("status") Integer status);

    /**
     * Same parameters as getPresByClinicCode but bound to a different statement, so the two may
     * select different columns.
     */
    List<String> getByClinicCode(@Param("hisRegNo") String hisRegNo,@Param("appCode") String appCode);

    /**
     * 通过本次就诊号查询医共体中对应的拆分处方、会诊以及门诊表
     * @param admissionId 就诊号
     * @return 返回结果集合
     */
    List<OutpatientQueryResDTO> queryAdmissId(String admissionId);

    /** 通过本次就诊号查询main_id
     * @Description: 通过本次就诊号查询main_id
     */
    List<String> queryByAdmissionIdAndAppCode(@Param("admissionId") String admissionId,@Param("appCode") String appCode);
}
