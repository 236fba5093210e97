/*
 * Declares the prescription service contract. It covers single-entity reads and writes on
 * DrugPrescriptionEntity, request handlers whose results come wrapped in BaseResponse, paged
 * queries that use PageResult, and exports that either return rows or take an HttpServletResponse
 * as the output target. Three methods take a MedicalMoveMainCommonVO or MedicalMoveMainVO and
 * return nothing, so callers get no result from them. The interface defines no shared state and no
 * required call order; any such rules belong to the implementing class.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.MultiPrescriptionResDTO;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryPresDTO;
import com.tormeria.medicalcloud.pojo.dto.PrescriptionDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ConfirmReceiptResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.QueryPresStatusResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.SaveDrugStoreResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.DrugstoreBuyDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsReq;
import com.tormeria.medicalcloud.pojo.vo.MultiPrescriptionRequestVO;
import com.tormeria.medicalcloud.pojo.vo.OutpatientQueryPresVO;
import com.tormeria.medicalcloud.pojo.vo.OutsidePrescriptionReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientCaseDetail;
import com.tormeria.medicalcloud.pojo.vo.PatientNoTypeVO;
import com.tormeria.medicalcloud.pojo.vo.QueryPresCountReq;
import com.tormeria.medicalcloud.pojo.vo.QueryPresRequestVO;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsReq;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsRes;
import com.tormeria.medicalcloud.pojo.vo.ToTakeVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelDrugReqDto;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ConfirmDrugstoreReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCaReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.SubmitAuditingReqVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainCommonVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionRegulatoryInfoVo;
import com.tormeria.medicalcloud.utils.excel.PrescriptionInfo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * @Description: 处方信息表（主表） 业务接口类
 */
public interface MosDrugPrescriptionService {

    /**
     * 发送消息到主表
     * @param oldCommonvo
     */
    void retryAddMQ(MedicalMoveMainCommonVO oldCommonvo);

    /**
     * 发送消息到主表
     * @param commonVO
     */
    void retryPushMain(MedicalMoveMainCommonVO commonVO);

    /**
     * 发送消息到主表
     * @param mainVO
     */
    void pushMain(MedicalMoveMainVO mainVO);

    /**
     * checkPrescription and obtainPres both take an ObtainPresReq, so one request object fits
     * either call. The payload type is Object, so callers must know which concrete type the
     * implementation puts in the response.
     */
    BaseResponse<Object> checkPrescription(ObtainPresReq req);

    /**
     * Looks up by the String id. queryByMainId and queryByAdmId each also return a single entity
     * rather than a list, so they yield one row per key.
     */
    DrugPrescriptionEntity queryById(String id);

    /**
     * insert and update return a DrugPrescriptionEntity rather than an int as OrganDrugRelService
     * does, so callers receive an entity back and not a count.
     */
    DrugPrescriptionEntity insert(DrugPrescriptionEntity entity);

    DrugPrescriptionEntity update(DrugPrescriptionEntity entity);

    BaseResponse<Object> obtainPres(ObtainPresReq req);

    /**
     * The request is itself a PageResult with ManageListResDTO elements, while the reply is a
     * PageResult of ManageListResultDTO. The same page type carries the query in and the rows out,
     * with different element types.
     */
    BaseResponse<PageResult<ManageListResultDTO>> pagingManage(PageResult<ManageListResDTO> presResDTO);

    /**
     * Takes a ManageDescReqVo despite the parameter name presResDTO, and returns one
     * ManageDescResVo.
     */
    BaseResponse<ManageDescResVo> getDesc(ManageDescReqVo presResDTO);

    /**
     * Follows the same paging pattern as pagingManage: a PageResult of request DTOs in and a
     * PageResult of result DTOs out.
     */
    BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(PageResult<DoctorListResDTO> dto);

    /**
     * Takes a plain PatientListResVO instead of a PageResult, yet returns the same
     * PageResult<PatientListResultDTO> as pagingPatient. The two methods give one result shape
     * from different request types.
     */
    BaseResponse<PageResult<PatientListResultDTO>> pagingPatientList(PatientListResVO dto);

    BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(PageResult<PatientListResDTO> dto);

    BaseResponse<PresDetailResultDTO> presDetail(PresDetailResDTO presDetailResDTO);

    /**
     * Keyed only by a patientCode string; the status comes back as a single
     * QueryPresStatusResultDTO.
     */
    BaseResponse<QueryPresStatusResultDTO> queryPresStatus(String patientCode);

    /**
     * Returns the content for the given URL as a byte array inside BaseResponse, so the whole
     * document is held in memory at once.
     */
    BaseResponse<byte[]> toStream(String pdfUrl);

    DrugPrescriptionEntity queryByMainId(String mainId);

    /**
     * Takes a ConfirmReceiptResDTO and returns an untyped Object payload.
     */
    BaseResponse<Object> confirmReceipt(ConfirmReceiptResDTO confirmReceiptResDTO);

    /**
     * Returns only an Integer count, while count returns a full PresCountResVo.
     */
    BaseResponse<Integer> queryPresCount(QueryPresCountReq queryPresCountReq);

    /**
     * One PresDrugStockResDTO request yields a list of PresDrugStockResultDTO entries.
     */
    BaseResponse<List<PresDrugStockResultDTO>> presDrugStock(PresDrugStockResDTO presDrugStockResDTO);

    /**
     * saveDrugStore and confirmDrugstore both return an Object payload, so callers should not rely
     * on a specific result type.
     */
    BaseResponse<Object> saveDrugStore(SaveDrugStoreResDTO saveDrugStoreResDTO);

    BaseResponse<Object> confirmDrugstore(ConfirmDrugstoreReqVo confirmDrugstoreReqVo);

    /**
     * 查询处方详情
     *
     * @param prescriptionDetailDTO
     * @return
     */
    BaseResponse<Object> getPrescriptionDetail(PrescriptionDetailDTO prescriptionDetailDTO);

    /**
     * Returns a structured PresCountResVo, unlike the single Integer from queryPresCount.
     */
    BaseResponse<PresCountResVo> count(PresCountReqVo presCountReqVo);

    /**
     * Returns the export rows as a list of OutExportResVo rather than writing to an
     * HttpServletResponse.
     */
    BaseResponse<List<OutExportResVo>> exportOutPres(OutExportReqVo req);

    /**
     * The request type is named ConfireResVO as it stands; the result payload is Object.
     */
    BaseResponse<Object> confirmDelivery(ConfireResVO req);

    /**
     * 医嘱执行通知
     * @param confirmMedicineReqVO
     * @return
     */
    BaseResponse<Object> confirmMedicine(ConfirmMedicineReqVO confirmMedicineReqVO);

    /**
     * Takes a list of admIds and returns a list of PrescriptionRegulatoryInfoVo.
     */
    BaseResponse<List<PrescriptionRegulatoryInfoVo>> getPrescriptionRegulatoryInfo(List<String> admIds);

    /**
     * One MultiPrescriptionRequestVO yields a list of MultiPrescriptionResDTO.
     */
    BaseResponse<List<MultiPrescriptionResDTO>> getMultiPres(MultiPrescriptionRequestVO req);

    //同步护理云地址信息
    BaseResponse<Object> synAddressInfo();

    /**
     * 审方回插直接提交审方
     *
     * @param submitAuditingReqVO
     * @return
     */
    BaseResponse<Object> submitAuditing(SubmitAuditingReqVO submitAuditingReqVO);

    /**
     * Returns one entity for an admId, in the same pattern as queryById and queryByMainId.
     */
    DrugPrescriptionEntity queryByAdmId(String admId);

    /**
     * 查询处方信息
     *
     * @param hospitalCode (医院代码)
     * @param goPage (第几页)
     * @param startTime (起始时间)
     * @param endTime   (结束时间)
     * @param search    (搜索条件)
     * @param requestSize (请求条数)
     * @param statuses    (处方状态)
     * @return
     */
    List<PrescriptionInfo> exportExcel(String hospitalCode,
                                       Integer goPage, String startTime, String endTime, String search, Integer requestSize, java.util.List<String> statuses);


    /**
     * 院外处方同步
     *
     * @param outsidePrescriptionReqVo
     * @return
     */
    BaseResponse<Object> outsidePrescription(OutsidePrescriptionReqVo outsidePrescriptionReqVo);

    /**
     * 医保门诊结算完成后，立即调用此接口通知云医药同步药品信息到HIS（只需要传hrgNo 和 mainId）
     *
     * @param buyDrugReqVo
     * @return
     */
    BaseResponse<Object> drugstoreBuyDrug(DrugstoreBuyDrugReqVo buyDrugReqVo);

    /**
     * 查询处方信息
     *
     * @param patientCode
     * @return
     */
    BaseResponse<List<QueryPresRequestVO>> queryPresType(String patientCode);



    /**
     * Unlike most handlers here, the payload is typed String.
     */
    BaseResponse<String> updateMainStatus(PatientNoTypeVO patientNoTypeVO);

    /**
     * Takes a ToTakeVO and returns an Object payload.
     */
    BaseResponse<Object> toTake(ToTakeVO toTakeVO);


    /**
     * Takes a count request VO and returns one AuditPrescriptionCountResVo.
     */
    BaseResponse<AuditPrescriptionCountResVo> getAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo);

    /**
     * 新-获取门诊处方信息， 指定处方 mainIds
     *
     * @return
     */
    BaseResponse<List<OutpatientQueryPresDTO>> getPresInfo(OutpatientQueryPresVO outpatientQueryPresVO);

    /**
     * 根据就诊ID和应用编码查询问诊药品
     */
    BaseResponse<List<SelectInquiryDrugsRes>> getDrugsByAdmissionIdAndAppCode(SelectInquiryDrugsReq selectInquiryDrugsReq);
    /**
     * 根据就诊  app_code   handle_doctor_code   管家号
     */
    BaseResponse<List<String>> getMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq);

    /**
     * getDataBoard and getDataBoardEChart take different request types. exportExcelDataBoard
     * reuses the EChart request and writes to an HttpServletResponse.
     */
    BaseResponse<PrescriptionDataResVO> getDataBoard(PrescriptionDataReqVO prescriptionDataReqVO);

    BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO);

    //导出excel
    void exportExcelDataBoard(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response);
    /**
     * 风控计算
     */
    AuditResultResVo getAuditResultResVo(String id, String from);
    /**
     * 获取处方信息
     * @param admId
     * @return
     */
    PatientCaseDetail getPrescInfoByAdmId(String admId);

    /**
     * Reuses the pagingManage request type, takes the HttpServletResponse as its output and
     * returns a raw BaseResponse.
     */
    BaseResponse excelManage(PageResult<ManageListResDTO> presResDTO, HttpServletResponse response);

    /**
     * 新增ca
     */
    void insertPrescriptionCa(PresCaReqVo presCaReqVo);

    /**
     * 从HIS同步处方数据（航天HIS）
     */
    BaseResponse<Object> syncHytPres(SyncPresReqVO vo);

    /**
     * 检查检验订单导出
     */
    void inspManageExportExcel(ManageMainListReqVO param, HttpServletResponse response);

    /**
     * 双通道开具处方
     */
    BaseResponse<Object> dualChannelDrugObtainPres(DualChannelDrugReqDto dualChannelDrugReqDto);
}
