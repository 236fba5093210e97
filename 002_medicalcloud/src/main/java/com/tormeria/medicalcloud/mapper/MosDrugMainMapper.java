/*
 * Declares the MyBatis data access for the drug dispensing main record, DrugMainEntity. It covers
 * lookups by id and by external identifiers, status and payment-reference updates, list queries
 * for manage, doctor, pharmacist, patient and audit views, export queries, and dashboard counts.
 * Generic CRUD comes from MyBatis-Plus through BaseMapper. Each method declared here maps to a
 * mapped statement whose id is the method name. A parameter annotated with @Param is reached in
 * that SQL under its given name, for example param.x or vo.x, while a single unannotated parameter
 * is bound directly. Several list queries are paired with a count method taking the same argument,
 * so a caller can build a page from the rows plus a total.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.framework.page.PageResult;
import com.tormeria.medicalcloud.pojo.dto.HytRecipeDataDTO;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugDetailDto;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.InspPresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoMainRespVO;
import com.tormeria.medicalcloud.pojo.vo.PrescriptionPdfResVo;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResDTO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListDataDTO;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountResVo;
import com.tormeria.medicalcloud.utils.excel.ManageExcelResultDto;
import com.github.pagehelper.Page;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>  发药主表Mapper接口 </p>
 *
 */

@Mapper
public interface MosDrugMainMapper  extends BaseMapper<DrugMainEntity> {

    DrugMainEntity queryById(String id);

    DrugMainEntity queryDrugById(String id);
    /*
    * 根据id查询有效的发票
    * */
    DrugMainEntity queryInvoceById(String id);

    /**
     * Both bounds are passed as Strings, so their format must match whatever the SQL compares them
     * with; no Date conversion happens at this layer.
     */
    List<DrugMainEntity> selectInvoicPayOrder(@Param("startTime") String startTime,@Param("endTime") String endTime);

    /**
     * The override keeps the BaseMapper signature, so callers using the generic insert reach this
     * declaration; the return value is the affected row count.
     */
    @Override
    int insert(DrugMainEntity drugMainEntity);

    int update(DrugMainEntity drugMainEntity);

    /**
     * Receives the whole PageResult under the name param, so the SQL reads both the paging fields
     * and the nested filter object from it; countManage below takes the same argument to produce
     * the total.
     */
    List<ManageListResultDTO> pageQueryManage(@Param("param") PageResult<ManageListResDTO> pageResult);
    // 查询药品订单导出excel数据
    List<ManageListResultDTO> exportOrderData(@Param("param") ManageListResDTO resDTO);

    //查询管理端描述数字
    ManageDescResVo getDescCount(@Param("vo") ManageDescReqVo vo);

    // 发药已收款
    String getReceivedAmount(@Param("vo") ManageDescReqVo vo);

    //查询发药记录导出数据
    List<OutExportResVo> getOutPres(@Param("vo") OutExportReqVo vo);

    /**
     * Must apply the same filters as pageQueryManage, or the total will not match the rows that
     * were paged.
     */
    int countManage(@Param("param") PageResult<ManageListResDTO> pageResult);

    /**
     * Paired with countDoctor below in the same way as the manage pair: rows here, total there,
     * from one PageResult argument.
     */
    List<DoctorListResultDTO> pageQueryDoctor(@Param("param") PageResult<DoctorListResDTO> pageResult);

    int countDoctor(@Param("param") PageResult<DoctorListResDTO> pageResult);

    /**
     * Returns a PageHelper Page, so a caller that wants paging starts PageHelper before the call
     * and gets the total along with the rows. drugMainIds is a single String rather than a list,
     * so any splitting of several ids happens in the SQL.
     */
    Page<QueryPharmacistMainDto> queryPharmacistMainList(@Param("appCode") String appCode,
                                                         @Param("timeType") Integer timeType,
                                                         @Param("startTime") String startTime,
                                                         @Param("endTime") String endTime,
                                                         @Param("auditStatus") Integer auditStatus,
                                                         @Param("drugType") String drugType,
                                                         @Param("search") String search,
                                                         @Param("appSearch") String appSearch,
                                                         @Param("drugMainIds") String drugMainIds,
                                                         @Param("orderType") Integer orderType,
                                                         @Param("isYbCirculation") String isYbCirculation);

    /**
     * Accepts both a statusList and a single status, so the SQL can filter on a set or on one
     * value; storeIdList narrows the result to the given stores.
     */
    List<QueryPharmacistMainDto> getCommonDrugMainList(@Param("patientNoType") Integer patientNoType,
                                                       @Param("appCode") String appCode,
                                                      @Param("statusList") List<Integer> statusList,
                                                      @Param("status") Integer status,
                                                      @Param("search") String search,
                                                      @Param("type") Integer type,
                                                      @Param("startTime") String startTime,
                                                      @Param("endTime") String endTime,
                                                      @Param("storeIdList") List<String> storeIdList);
    /**
     * The single unannotated VO is bound directly, so the SQL names its properties without a
     * prefix.
     */
    List<PatientListResultDTO> queryByPatientList(PatientListResVO vo);

    /**
     * MyBatis keys statements by method name, so this overload and the four-argument one below
     * resolve to the same statement, which then sees orderSource only when the longer form is
     * called.
     */
    List<PatientListResultDTO> queryByPatient (@Param("patientIdList") List<String> patientIdList,
                                               @Param("organCode") String organCode,
                                               @Param("keyword") String keyword);

    /**
     * 通过条件查询列表
     *
     * @param patientIdList 查询条件
     * @return 对象列表
     */
    List<PatientListResultDTO> queryByPatient(@Param("patientIdList") List<String> patientIdList, @Param("organCode") String organCode, @Param("keyword") String keyword,@Param("orderSource") String orderSource);

    /**
     * Returns one object, so MyBatis throws TooManyResultsException if the statement yields more
     * than one row for the mainId.
     */
    PresDetailResultDTO queryPresDetail (@Param("mainId") String mainId);

    MainDetailResVO queryMainDetail (@Param("mainId") String mainId);

    /**
     * Takes both the main id and a prescription id, so the rows can be narrowed to one
     * prescription under that main record.
     */
    List<PresInfoDTO> queryForPdf (@Param("mainId") String mainId, @Param("presId") String presId);

    /**
     * itemStatus is a String here, while updateItemStatusById and selectByItemStatusAndAppCode use
     * Integer; the SQL compares whichever type it receives.
     */
    List<DrugMainEntity> getByAppCodeAndItemStatus(@Param("appCode") String appCode, @Param("itemStatus") String itemStatus);

    List<HytRecipeDataDTO> getRecipeByAppCodeAndItemStatus(@Param("appCode") String appCode, @Param("itemStatus") String itemStatus);

    /**
     * All filters travel in one VO under the name vo, and a single summary object comes back.
     */
    PresCountResVo countWorkTable (@Param("vo") PresCountReqVo vo);

    /**
     * mainIds is one String, unlike exportDrugDetailExcel, which takes a List; several ids must
     * already be joined into it before the call.
     */
    List<PrescriptionPdfResVo> queryExportPrePdfInfoByMainIds(@Param("mainIds") String mainIds);

    /**
     * Returns void, so the caller cannot tell whether any row matched the id.
     */
    void updateItemStatusById(@Param("itemStatus") Integer itemStatus,@Param("id") String id);

    List<DrugMainEntity> getListByLogisticsOrderId(@Param("logisticsOrderId")Long logisticsOrderId);

    List<DrugMainEntity> selectByItemStatusAndAppCode(@Param("itemStatus") Integer itemStatus, @Param("appCode") String appCode);

    DrugMainEntity getById(String id);

    DrugMainEntity getByHisRecipeNo(@Param("hisRecipeNo") String hisRecipeNo);

    /**
     * Unlike most queries here, the time bounds are java.util.Date, so MyBatis binds them as
     * timestamps rather than strings. listId limits the result to the given ids.
     */
    List<ManageListResultDTO> queryManage (@Param("appCode") String appCode,
                                           @Param("keyword") String keyword,
                                           @Param("startTime") Date startTime,
                                           @Param("endTime") Date endTime,
                                           @Param("expressFlag") Integer expressFlag,
                                           @Param("itemStatus") Integer itemStatus,
                                            @Param("listId") List<String> listId);

     /**
      * A String argument picks this declaration over BaseMapper's deleteById, because Java
      * overload resolution chooses the more specific parameter type. It returns nothing.
      */
     void deleteById(@Param("id") String id);

     /**
      * The main ids are bound under the name list; the int result is the number of rows the batch
      * update changed.
      */
     int updateBatchStatusByMainIds(@Param("list") List<String> list);

     /**
      * The result is a primitive int, so the statement must always return a row; a null result
      * makes MyBatis throw.
      */
     int getToSendCount(@Param("hisRegNo") String hisRegNo, @Param("itemStatus") Integer itemStatus, @Param("status") Integer status);

     /**
      * Takes the same hisRegNo and itemStatus filters as getToSendCount but no status, and returns
      * the matching logistics order rows instead of a count.
      */
     List<MosDrugLogisticsOrderEntity> getToSendCountLogisticsEntity(@Param("hisRegNo") String hisRegNo, @Param("itemStatus") Integer itemStatus);

     /**
      * presType further filters the patient's main records.
      */
     List<PatientMainListDataDTO> queryMainByPatient(@Param("patientIdList") List<String> patientIdList,
                                                     @Param("appCode") String appCode,
                                                     @Param("keyword") String keyword,
                                                     @Param("presType") Integer presType);

     /**
      * Paired with queries further down in the same way: queryManageMainList goes with
      * countManageMainList and queryDoctorWebMainList with countDoctorWebMainList, each pair
      * sharing one request VO.
      */
     List<DoctorMainListDataDTO> queryMainByDoctor(@Param("vo") DoctorMainListReqVO vo);

     List<ManageMainListResVO> queryManageMainList(@Param("vo") ManageMainListReqVO vo);

     int countManageMainList(@Param("vo") ManageMainListReqVO vo);

     List<DoctorWebMainListResVO> queryDoctorWebMainList(@Param("vo") DoctorWebMainListReqVO vo);

     int countDoctorWebMainList(@Param("vo") DoctorWebMainListReqVO vo);

     /**
      * A primitive int result, so the statement must yield a value for every hisRegNo.
      */
     int getPayCountByItemStatus(@Param("hisRegNo") String hisRegNo);

     /**
      * Lookup and update below share the presDetailsHisId and hospitalId key, so a status change
      * through updateStatusByPresDetailHisIdAndHospitalId touches the rows this method reads.
      */
     DrugMainEntity getByPresDetailHisIdAndHospitalId(@Param("presDetailsHisId") String presDetailsHisId,@Param("hospitalId") String hospitalId);

     void updateStatusByPresDetailHisIdAndHospitalId(@Param("status") Integer status,@Param("presDetailsHisId") String presDetailsHisId,@Param("hospitalId") String hospitalId);

     /**
      * Matches the patient either by the credential number list or by phone within an app and
      * organ, and returns a single record, so the SQL must reduce its result to at most one row.
      */
     PatientInfoMainRespVO getLastUnpaidMain(@Param("itemStatus") Integer itemStatus,
                                             @Param("appCode") String appCode,
                                             @Param("organId") String organId,
                                             @Param("patientCredNoList") List<String> patientCredNoList,
                                             @Param("patientPhone") String patientPhone);

    List<QueryDrugDetailDto> exportDrugDetailExcel(@Param("mainIds") List<String> mainIds);

    /**
     * type is a primitive int, so it can never be null; board totals come back as one object,
     * while getDataBoardEChart returns the per-point series for the same filters.
     */
    PrescriptionDataResCommonVO getDataBoard(@Param("type") int type,
                                             @Param("appCode") String appCode,
                                             @Param("organId") String organId,
                                             @Param("startTime") String startTime,
                                             @Param("endTime") String endTime);

    /**
     * mysqlFormatReg is passed to the SQL as a plain string together with the same filters as
     * getDataBoard.
     */
    List<PrescriptionDataEChartResDTO> getDataBoardEChart(@Param("type") int type,
                                                          @Param("mysqlFormatReg") String mysqlFormatReg,
                                                          @Param("appCode") String appCode,
                                                          @Param("organId") String organId,
                                                          @Param("startTime") String startTime,
                                                          @Param("endTime") String endTime);

    /**
     * The Integer return can be null when the statement yields no row, so callers unboxing it must
     * check for that first.
     */
    Integer getUnPayCount(@Param("appCode") String appCode,
                        @Param("organId") String organId,
                        @Param("startTime") String startTime,
                        @Param("endTime") String endTime);

    /**
     * The type string goes to the SQL alongside the request VO.
     */
    List<AuditMainListDataDTO> queryMainByAudit(@Param("vo") AuditMainListReqVO vo,@Param("type") String type);

    List<DrugMainEntity> queryForHytPdf();

    /**
     * Returns one record for a hisAdmId, while queryMainByAdmId below returns every match; this
     * single form throws if more than one row matches.
     */
    DrugMainEntity queryByAdmId(String hisAdmId);

    List<DrugMainEntity> queryMainByAdmId(String hisAdmId);

    List<DrugMainEntity> queryMainByTransactionId(String transactionId);

    DrugMainEntity queryBhlPre (String id);

    /**
     * The Integer result may be null if no row is returned.
     */
    Integer getPrescriptionCount (@Param("orderSource") String orderSource, @Param("itemStatus") Integer itemStatus);

    /**
     * Writes medOrgOrd and transactionId onto every main id in the list; the Integer result is the
     * updated row count.
     */
    Integer updateMedOrgOrd (@Param("medOrgOrd") String medOrgOrd,
                             @Param("transactionId") String transactionId,
                             @Param("mainIds") List<String> mainIds);

    /**
     * Same update as updateMedOrgOrd, but it also passes ybInfo and paymentType.
     */
    Integer updateMedOrgOrdNew(@Param("medOrgOrd") String medOrgOrd,
                               @Param("transactionId") String transactionId,
                               @Param("mainIds") List<String> mainIds,
                               @Param("ybInfo") String ybInfo,
                               @Param("paymentType") Integer paymentType);

    /**
     * Returns all main records sharing one medOrgOrd, so it reads back the rows the two update
     * methods above tagged.
     */
    List<DrugMainEntity> queryMainByMedOrgOrd(@Param("medOrgOrd") String medOrgOrd);

    /**
     * The argument is bound under the name tsPayId.
     */
    List<DrugMainEntity> queryMainByDealSeq(@Param("tsPayId") String tsPayId);

    /**
     * 查询检验处方详情
     * @param mainId 主表id
     * @return InspPresDetailResultDTO
     */
    InspPresDetailResultDTO queryInspPresDetail(@Param("mainId") String mainId);

    List<ManageMainListResVO> exportInspOrderData(@Param("vo") ManageMainListReqVO query);

    /**
     * 根据patientId和mainIds查询处方信息
     * @param patientId 患者ID
     * @param mainIds 主表ID列表
     * @return DrugMainEntity列表
     */
    List<DrugMainEntity> findDrugMainByPatientIdAndMainIds(
        @Param("patientId") String patientId, 
        @Param("mainIds") List<String> mainIds);

    /**
     * 已关闭状态修改为其他状态
     * @param id
     * @param itemStatus
     * @return
     */
    int updateRefundStatus(@Param("mainId") String id, @Param("itemStatus") Integer itemStatus);


    /** 管理后台导出Execl列表
     * @Description: 导出Execl列表
     */
    List<ManageExcelResultDto> manageExcel(@Param("param") PageResult<ManageListResDTO> param);

    /**
     * 查询患者最近一条处方
     * @param patientId 患者id
     * @return
     */
    DrugMainEntity queryByUserIdLatest(@Param("patientId") String patientId);
}
