package com.tormeria.medicalcloud.mapper;

import com.tormeria.framework.page.PageResult;
import com.tormeria.medicalcloud.pojo.dto.HytRecipeDataDTO;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugDetailDto;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoMainRespVO;
import com.tormeria.medicalcloud.pojo.vo.PresInfoDTO;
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
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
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

@Mapper
public interface MosDrugMainMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugMainEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param drugMainEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugMainEntity drugMainEntity);

    /**
     * 修改数据
     *
     * @param drugMainEntity 实例对象
     * @return 影响行数
     */
    int update(DrugMainEntity drugMainEntity);

    /**
     * 管理平台分页查询数据
     * @param pageable 条件参数
     * @return
     */
    List<ManageListResultDTO> pageQueryManage(@Param("param") PageResult<ManageListResDTO> pageable);

    /**
     * 获取处方统计数量
     * @param vo 请求vo
     * @return
     */
    ManageDescResVo getDescCount(@Param("vo") ManageDescReqVo vo);

    /**
     * 查询总营收
     * @param vo
     * @return
     */
    String getReceivedAmount(@Param("vo") ManageDescReqVo vo);

    /**
     * 导出处方数据
     * @param vo
     * @return
     */
    List<OutExportResVo> getOutPres(@Param("vo") OutExportReqVo vo);

    /**
     * 查询分页总数
     * @param pageable
     * @return
     */
    int countManage(@Param("param") PageResult<ManageListResDTO> pageable);



    /**
     * his端分页查询数据
     * @param pageable 条件参数
     * @return
     */
    List<DoctorListResultDTO> pageQueryDoctor(@Param("param") PageResult<DoctorListResDTO> pageable);

    /**
     * 查询分页总数
     * @param pageable
     * @return
     */
    int countDoctor(@Param("param") PageResult<DoctorListResDTO> pageable);

    /**
     * 分页查询药品主信息列表
     *
     * @param appCode     appCode
     * @param timeType    时间类型
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param auditStatus 1预审方式待审核、2预审方式已审核(审核通过)、3预审方式已审核(审方不通过)、4处方方式待审核、5处方方式已审核(审核通过)、6处方方式已审核(审方不通过)
     * @param drugType    处方类型 多个以英文逗号分隔 1西药中成药、2草药、3中药饮片
     * @param search      搜索类型 1处方编号、2患者姓名、3手机号
     * @param appSearch   搜索内容
     * @param drugMainIds 药品主表id列表
     * @return 主表信息Entity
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
                                                         @Param("orderType") Integer orderType);


    /**
     * 查询 公用 drug_main 信息  返回 用于 返回二次封装的DTO
     * @param patientNoType 三甲内网返回的guid/his_id/his_reg_no
     * @param appCode
     * @param statusList 支持多个状态同时查询
     * @param status
     * @param search
     * @param type
     * @param startTime
     * @param endTime
     * @return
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
     * 通过条件查询列表
     *
     * @param patientListResVO 查询条件
     * @return 对象列表
     */
    List<PatientListResultDTO> queryByPatientList(PatientListResVO patientListResVO);

    /**
     * 通过条件查询列表
     *
     * @param patientIdList 查询条件
     * @return 对象列表
     */
    List<PatientListResultDTO> queryByPatient(@Param("patientIdList") List<String> patientIdList, @Param("organCode") String organCode, @Param("keyword") String keyword,@Param("orderSource") String orderSource);

    /**
     * 查询处方详情
     * @param mainId 主表id
     * @return
     */
    PresDetailResultDTO queryPresDetail(@Param("mainId") String mainId);

    /**
     * @Description: 处方详情
     * @Param: [mainId]
     * @return: MainDetailResVO
     */
    MainDetailResVO queryMainDetail(@Param("mainId") String mainId);

    /**
     * Takes both a main id and a prescription id as separate named parameters and returns a list,
     * so one main record can yield several rows for the PDF.
     */
    List<PresInfoDTO> queryForPdf(@Param("mainId") String mainId,@Param("presId") String presId);

    /** 查询his监测实例
     * @Description: 查询his监测实例
     */
    List<DrugMainEntity> getByAppCodeAndItemStatus(@Param("appCode") String appCode, @Param("itemStatus") String itemStatus);

    /**
     * 通过 appCode 和 itemStatus 获取处方main表记录
     * @param appCode
     * @param itemStatus
     * @return
     */
    List<HytRecipeDataDTO> getRecipeByAppCodeAndItemStatus(@Param("appCode") String appCode, @Param("itemStatus") String itemStatus);

    /**
     * 获取工作面板统计数量
     * @param vo
     * @return
     */
    PresCountResVo countWorkTable(@Param("vo") PresCountReqVo vo);

    /**
     * 根据id集合查询pdf 消息中心使用
     * @param mainIds
     * @return
     */
    List<PrescriptionPdfResVo> queryExportPrePdfInfoByMainIds(@Param("mainIds") String mainIds);

    /**
     * 根据主表id修改和复诊状态
     * @param itemStatus
     * @param id
     */
    void updateItemStatusById(@Param("itemStatus") Integer itemStatus ,@Param("id") String id);


    /**
     * 根据物流单id查询处方单列表
     * @param logisticsOrderId
     * @return
     */
    List<DrugMainEntity>  getListByLogisticsOrderId(@Param("logisticsOrderId") Long  logisticsOrderId);

    /**
     * 通过 appCode 和 itemStatus 获取处方main表记录
     * @param itemStatus
     * @param appCode
     * @return
     */
    List<DrugMainEntity> selectByItemStatusAndAppCode(@Param("itemStatus") Integer itemStatus,@Param("appCode") String appCode);


    DrugMainEntity getById(String mainId);


    /**
     * Returns one entity, so the his recipe number must match at most one main row or MyBatis
     * raises a TooManyResultsException.
     */
    DrugMainEntity getByHisRecipeNo(@Param("hisRecipeNo") String hisRecipeNo);

    /**
     * 导出管理平台处方数据
     *
     * @param appCode
     * @param keyword
     * @param startTime
     * @param endTime
     * @param expressFlag
     * @param itemStatus
     * @param listId
     * @return
     */
    List<ManageListResultDTO> queryManage(@Param("appCode") String appCode,
                                          @Param("keyword") String keyword,
                                          @Param("startTime") Date startTime,
                                          @Param("endTime") Date endTime,
                                          @Param("expressFlag") Integer expressFlag,
                                          @Param("itemStatus") Integer itemStatus,
                                          @Param("listId") List<String> listId);

    /** 通过mainId逻辑更新删除
     * @Description: 通过mainId逻辑更新删除
     */
    void deleteById(@Param("id") String id);


    /** 根据主表id集合批量修改处方添加状态
     * @Description: 根据主表id集合批量修改处方添加状态
     */
    int updateBatchStatusByMainIds(@Param("list") List<String> mainIdList);


    /**
     * 查询 配送中/待配送 的订单数
     * @param hisRegNo
     * @param itemStatus
     * @param status
     * @return
     */
    int getToSendCount(@Param("hisRegNo") String hisRegNo, @Param("itemStatus") Integer itemStatus,@Param("status") Integer status );


    /**
     * 用 hisRegNo 查询对应的物流单是否有该订单号
     * @param hisRegNo
     * @return
     */
    List<MosDrugLogisticsOrderEntity> getToSendCountLogisticsEntity(@Param("hisRegNo") String hisRegNo, @Param("itemStatus") Integer itemStatus);


    /**
     * 批量查询 patient_id 对应的处方list
     * @param patientIdList
     * @param appCode
     * @return
     */
    List<PatientMainListDataDTO> queryMainByPatient(@Param("patientIdList") List<String> patientIdList, @Param("appCode") String appCode, @Param("keyword") String keyword);

    /**
     * 医生端待复诊查询main信息
     * @param vo
     * @return
     */
    List<DoctorMainListDataDTO> queryMainByDoctor(@Param("vo") DoctorMainListReqVO vo);


    /**
     * 管理平台待复诊查询main信息
     * @param vo
     * @return
     */
    List<ManageMainListDataDTO> queryManageMainList(@Param("vo") ManageMainListReqVO vo);

    /**
     * 管理平台待复诊查询main信息总数
     * @param vo
     * @return
     */
    int countManageMainList(@Param("vo") ManageMainListReqVO vo);

    /**
     * web端列表信息
     *
     * @param vo
     * @return
     */
     List<DoctorWebMainListResVO> queryDoctorWebMainList(@Param("vo") DoctorWebMainListReqVO vo);

    /**
     * web端列表总数
     * @param vo
     * @return
     */
    int countDoctorWebMainList(@Param("vo") DoctorWebMainListReqVO vo);


    /**
     * 查询待支付复诊记录单数的定时任务
     * @param hisRegNo
     * @return
     */
    int getPayCountByItemStatus(@Param("hisRegNo") String hisRegNo);

    /**
     * 根据presDetailsHisId和hospitalId查询，唯一键查询
     * @param presDetailsHisId
     * @param hospitalId
     * @return
     */
    DrugMainEntity getByPresDetailHisIdAndHospitalId(@Param("presDetailsHisId") String presDetailsHisId, @Param("hospitalId") String hospitalId);

    /**
     * 根据唯一键更新处方单状态
     * @param status
     * @param presDetailsHisId
     * @param hospitalId
     */
    void updateStatusByPresDetailHisIdAndHospitalId(@Param("status") Integer status, @Param("presDetailsHisId") String presDetailsHisId, @Param("hospitalId") String hospitalId);

    /**
     * 查询 main 没有被处理的 所属于同一个人 最最最新的一条记录
     * @param patientCredNoList
     * @param appCode
     * @return
     */
    PatientInfoMainRespVO getLastUnpaidMain(@Param("itemStatus") Integer itemStatus, @Param("appCode") String appCode, @Param("organId") String organId, @Param("patientCredNoList") List<String> patientCredNoList, @Param("patientPhone") String patientPhone);

    /**
     * 查询处方明细数据
     * @param mainIds
     * @return
     */
    List<QueryDrugDetailDto> exportDrugDetailExcel(@Param("mainIds") List<String> mainIds);

    /**
     * 获取处方数据看板
     * @return
     */
    PrescriptionDataResCommonVO getDataBoard(@Param("type") int type, @Param("appCode") String appCode, @Param("organId") String organId, @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * 一体机处方数据看板图表展示
     *
     * @param type
     * @param mysqlFormatReg
     * @param appCode
     * @param organId
     * @param startTime
     * @param endTime
     * @return
     */
    List<PrescriptionDataEChartResDTO> getDataBoardEChart(@Param("type") int type,@Param("mysqlFormatReg") String mysqlFormatReg,@Param("appCode") String appCode, @Param("organId") String organId, @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * 查询待支付处方数量
     * @return
     */
    Integer getUnPayCount(@Param("appCode") String appCode, @Param("organId") String organId, @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * The XML sees the user type under the name "type", not "userType"; the Java parameter name is
     * not visible to the statement.
     */
    List<AuditMainListDataDTO> queryMainByAudit(@Param("vo") AuditMainListReqVO vo, @Param("type") String userType);

    /**
     * 查询 预审方式处方 和 未发货的处方
     * @return
     */
    List<DrugMainEntity> queryForHytPdf();

    /**
     * 通过admId查询
     * @param admisRecipeNo
     * @return
     */
    DrugMainEntity queryByAdmId(String admisRecipeNo);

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
}
