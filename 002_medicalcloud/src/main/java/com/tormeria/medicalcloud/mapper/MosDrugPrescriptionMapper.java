/*
 * Declares MyBatis access for electronic prescription detail rows, DrugPrescriptionEntity, most of
 * them keyed by a main id, HIS recipe number or admission id. The interface does not extend
 * BaseMapper, so only the methods declared here exist. Queries return either entities or
 * PresDetailDataDTO views, and a few batch updates and counts work on lists of recipe numbers.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.pres.CountGroupByHisRecipeNoDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.PrescritionDrugDetailVo;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.QueryMainIdsReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountReqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>  电子处方详情Mapper接口 </p>
 *
 */

@Mapper
public interface  MosDrugPrescriptionMapper {

    DrugPrescriptionEntity queryById(String id);

    int insert(DrugPrescriptionEntity drugPrescriptionEntity);

    int update(DrugPrescriptionEntity drugPrescriptionEntity);

    /**
     * Returns one row per main id, while queryPreByMainId further down returns a list filtered by
     * status; this single form throws if several rows match.
     */
    DrugPrescriptionEntity queryByMainId(String mainId);

    List<DrugPrescriptionEntity> query(DrugPrescriptionEntity drugPrescriptionEntity);

    List<DrugPrescriptionEntity> queryByMainIds(@Param("list") List<String> list);

    /**
     * Integer result, so it may be null rather than zero when no row is returned.
     */
    Integer getCount(String mainId);

    /**
     * createDate is a String, so its format must match the SQL comparison.
     */
    Integer selectCountByHospitalIdAndCreateDate(@Param("hospitalId") String hospitalId,@Param("createDate") String createDate);

    DrugPrescriptionEntity queryByAdmId(@Param("admId") String hisAdmId);

    DrugPrescriptionEntity getByHisRecipeNo(@Param("hisRecipeNo") String hisRecipeNo);

    /**
     * The type string and itemStatus are passed through to filter the prescriptions found by
     * mainId or hisRegNo.
     */
    List<PresDetailDataDTO> queryMultiPresList (@Param("mainId") String mainId,
                                                @Param("hisRegNo") String hisRegNo,
                                                @Param("itemStatus") Integer itemStatus,
                                                @Param("type") String type);

    /**
     * Recipe numbers are bound under the name list; the result is the count of rows updated.
     */
    int updateBatchStatusByRecipeNo(@Param("list") List<String> list);

    /**
     * Returns one count entry per HIS recipe number in the list.
     */
    List<CountGroupByHisRecipeNoDTO> getCountGroupByHisRecipeNo(@Param("list") List<String> list);

    /**
     * Returns only main ids, built from the filters in the request VO bound as vo.
     */
    List<String> queryMultiMainIds (@Param("vo") QueryMainIdsReqVO vo);

    /**
     * The unannotated VO binds directly, and the primitive int return means a null result makes
     * MyBatis throw; getAlreadyAuditPrescriptionCount below works the same way.
     */
    int getWaitAuditPrescriptionCount (AuditPrescriptionCountReqVo auditPrescriptionCountReqVo);

    int getAlreadyAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo);

    List<DrugPrescriptionEntity> queryPreByMainId (@Param("mainId") String mainId, @Param("status") Integer status);

    /**
     * 用于查询处方信息
     * @param adminId :mainId/recipeMainId
     * @return 处方列表
     */
    List<PresInfoDTO> queryPresInfoByMainIds(@Param("adminId") String adminId);

    /**
     * The status list is bound under the name list; queryListByMainId below takes the same four
     * arguments but is a separate statement.
     */
    List<PresDetailDataDTO> queryMultiPresListByMainId(@Param("mainId") String mainId, @Param("list") List<Integer> statuslist, @Param("type") String type, @Param("hisAdmId") String hisAdmId);
    //查询单条处方
    List<PresDetailDataDTO> queryListByMainId(@Param("mainId") String mainId,@Param("list") List<Integer> statuslist, @Param("type") String type,@Param("hisAdmId") String hisAdmId);
    //查询处方是否存在
    List<PresDetailDataDTO> queryMainId(@Param("mainId") String mainId);

    /**
     * Reads prescription drug details for one patient id.
     */
    List<PrescritionDrugDetailVo> findByPatientByVerifier(@Param("patientId") String patientId);

    /** 通过主表ID修改处方开具来源
     * @Description: 通过主表ID修改处方开具来源
     */
    int updateOwnFlagByMainId(@Param("mainId") String mainId,@Param("ownFlag") String ownFlag);
}
