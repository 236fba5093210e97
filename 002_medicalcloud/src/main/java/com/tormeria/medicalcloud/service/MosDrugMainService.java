/*
 * Declares prescription main-record operations: fetch, insert and update DrugMainEntity,
 * pharmacist and delivery lists, and audit. It also covers notes, extend and remark saving,
 * deployment completion, express export, logistics routes, sign-off, status updates and exchanges
 * typed with ZryhYunTaiRequest and ZryhYunTaiResponseVo. Some results are wrapped in BaseResponse,
 * while others return entities, lists, a String or nothing.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.dto.HytRecipeDataDTO;
import com.tormeria.medicalcloud.pojo.dto.OprationDrugMainDto;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugMainListReq;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.icd.CountDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.WaybillRouteVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionInfo;
import com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiRequest;
import com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiResponseVo;
import com.tormeria.medicalcloud.pojo.vo.webservice.AuditPrescriptionVo;
import com.tormeria.medicalcloud.utils.excel.ExpressInfo;

import java.util.List;

public interface MosDrugMainService{

    /**
     * 查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugMainEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param entity 实例对象
     * @return 实例对象
     */
    DrugMainEntity insert(DrugMainEntity entity);

    /**
     * 修改数据
     *
     * @param entity 实例对象
     * @return 实例对象
     */
    DrugMainEntity update(DrugMainEntity entity);


    /**
     * <p>查询待审核处方列表 </p>
     * 
     * @param reqDTO
     * @return 
     */
    BaseResponse<PageResult<QueryPharmacistMainDto>> queryPharmacistMainList(QueryDrugMainListReq reqDTO);

    /**
     * The filters arrive as twelve separate arguments rather than the request object
     * queryPharmacistMainList uses, so callers must keep their exact order, with startTime and
     * endTime passed as Strings.
     */
    BaseResponse<PageResult<QueryPharmacistMainDto>> liveryList(Integer source, String appCode, Integer itemStatus, String keyword, String orgCode, Integer pageNo, Integer pageSize, Integer type, String mobile, Integer isSend, String startTime, String endTime);

    /**
     * <p>审核操作 </p>
     * @return 
     */
    BaseResponse<String> auditOperation(OprationDrugMainDto oprationDto);


    BaseResponse<String> addNotes(BaseOperationDto operationDto);

    DrugExtendEntity saveDrugExtend(String appCode, String drugMainId,String key,String value,String userId,Integer keyInt);

    /**
     * Same inputs as saveDrugExtend plus an information String.
     */
    DrugExtendEntity saveDrugExtendNew(String appCode, String drugMainId, String key, String value, String userId, Integer keyInt, String information);

    /**
     * Returns the saved DrugRemarkEntity directly rather than a BaseResponse.
     */
    DrugRemarkEntity addRemark(String appCode, String drugMainId,String remark,Integer type);

    /**
     * The parameter is named mainId but is a ComplateOrBackDtoReq object.
     */
    BaseResponse<String> completeDeployment(ComplateOrBackDtoReq mainId);

    /**
     * Returns a plain list for export, not a BaseResponse; supplierId is an Integer here.
     */
    List<ExpressInfo> exportExressInfo(String appCode, Integer itemStatus, String startTime, String endTime, Integer itemFlag, String keyword, String mobile, Integer supplierId);

    /**
     * The status is passed as a String flag, whereas selectByItemStatusAndAppCode takes it as an
     * Integer and in the opposite argument order.
     */
    List<DrugMainEntity> getByAppCodeAndItemStatus(String appCode, String flag);

    BaseResponse<String> synchPres(String appCode);

    /**
     * The main id is a Long here, while queryById takes a String.
     */
    BaseResponse<List<MosDrugLogisticsRouteEntity>> queryLogisticsRoute(Long mainId);

    /**
     * Returns a bare String, not a BaseResponse.
     */
    String logisticsRouteCall(WaybillRouteVo reqDTO);

    /**
     * Takes the same PatientSignFinished type as LogisticService.newPatientSignFinished and
     * returns nothing.
     */
    void patientSignFinished(PatientSignFinished signFinished);

    void updateItemStatusByMainId(DrugMainItemStatusDTO drugMainItemStatusDTO);

    List<DrugMainEntity> selectByItemStatusAndAppCode(Integer offlineComplate, String hytAppCode);

    void prescriptionPush(ZryhYunTaiRequest<List<PrescriptionInfo>> request);

    BaseResponse<List<CountDiagnosticVo>> countDiagnostic();

    /**
     * Answers with a ZryhYunTaiResponseVo instead of a BaseResponse.
     */
    ZryhYunTaiResponseVo auditPrescription(ZryhYunTaiRequest<AuditPrescriptionVo> request);

    /**
     * Same argument shape as getByAppCodeAndItemStatus, but returns HytRecipeDataDTO items.
     */
    List<HytRecipeDataDTO> getRecipeByAppCodeAndItemStatus(String hytAppCode, String flag);
}
