/*
 * Declares the prescription service contract: syncing prescriptions in, reading a prescription's
 * detail and drug items, sending a detail, paged list queries for several client views, id and tip
 * lookups, confirm and audit actions, a PDF call and a per-visit detail query. Every method
 * answers inside a BaseResponse envelope, and the list views also wrap their rows in a PageResult
 * that carries paging fields. Only the contract is stated here; the implementing class decides the
 * order of calls, the data sources and any shared state.
 */
package com.tormeria.medicalcloud.service.hyt;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ConfirmMedicalReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MultirecipeDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemResVO;
import com.tormeria.medicalcloud.pojo.vo.main.QueryMainIdsReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.TipReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.TipResVO;

import java.util.List;

/**
 * Every method except pdf takes exactly one request VO, and each returns its result inside
 * BaseResponse, so callers read data from the envelope rather than from a direct return value.
 */
public interface HytPrescriptionService {

    /**
     * HYT处方数据同步
     */
    BaseResponse<Object> syncHytPres(SyncPresReqVO reqVO);

    /**
     * 查询处方详情信息
     * @param reqVO 入参
     * @return 出参
     */
    BaseResponse<MainDetailResVO> queryMainDetail(MainDetailReqVO reqVO);

    /**
     * 查询处方药品详情信息
     * @param reqVO 入参
     * @return 出参
     */
    BaseResponse<PresDrugItemResVO> drugItemDetail(PresDrugItemReqVO reqVO);

    /**
     * 发送处方详情
     */
    BaseResponse<SendPresDetailResVO> sendPresDetail(SendPresDetailReqVO reqVO);

    /**
     * 患者端处方列表
     */
    BaseResponse<PageResult<PatientMainListResVO>> patientMainList(PatientMainListReqVO reqVO);

    /**
     * 医生端处方列表
     * @param reqVO 入参
     * @return 出参
     */
    BaseResponse<PageResult<DoctorMainListResVO>> doctorMainList(DoctorMainListReqVO reqVO);

    /**
     * 医生web端处方列表
     * @param reqVO
     */
    BaseResponse<PageResult<DoctorWebMainListResVO>> doctorWebMainList(DoctorWebMainListReqVO reqVO);

    /**
     * 管理端查询处方列表
     * @param reqVO
     */
    BaseResponse<PageResult<ManageMainListResVO>> manageMainList(ManageMainListReqVO reqVO);

    /**
     * 查询处方id列表
     * @param reqVO 入参
     * @return 出参
     */
    BaseResponse<List<String>> queryMainIds(QueryMainIdsReqVO reqVO);

    /**
     * 查询提示信息
     */
    BaseResponse<TipResVO> queryTips(TipReqVO reqVO);

    /**
     * The payload is typed Object, so a caller can rely only on the BaseResponse envelope here,
     * not on a specific data shape.
     */
    BaseResponse<Object> confirmMedical(ConfirmMedicalReqVO reqVO);

    /**
     * Audit-view list; like the other list methods it nests its rows in a PageResult, so paging
     * fields arrive with the content.
     */
    BaseResponse<PageResult<AuditMainListResVO>> auditMainList(AuditMainListReqVO reqVO);

    /**
     * Acts on the prescription described by AuditMainReqVO; as with confirmMedical, the payload is
     * untyped Object.
     */
    BaseResponse<Object> auditMain(AuditMainReqVO reqVO);

    /**
     * The only method with no parameter, so its result cannot depend on a per-call request object.
     */
    BaseResponse<Object> pdf();

    /**
     * 查询该就诊所有处方信息
     */
    BaseResponse<List<PresDetailData>> getMainByAdmIdDetail(MultirecipeDetailReqVO multirecipeDetailReqVO);
}
