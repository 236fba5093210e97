/*
 * Contract for main prescription records. It covers basic read, insert and update, pharmacist and
 * delivery lists, audit and note operations, dispensing completion, syncing, logistics route
 * queries and callbacks, patient sign and timeout events, and a diagnosis count. Request methods
 * return BaseResponse, while the event methods such as patientSignFinished and
 * patientTimeoutCancel return nothing.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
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

import java.util.List;

public interface MosDrugMainService {

    DrugMainEntity queryById(String id);

    DrugMainEntity insert(DrugMainEntity entity);

    DrugMainEntity update(DrugMainEntity entity);

    BaseResponse<PageResult<QueryPharmacistMainDto>> queryPharmacistMainList(QueryDrugMainListReq query);

    /**
     * Filters are passed as separate arguments, with pageSize before the date range and pageNo
     * after it, so callers must keep this exact order.
     */
    BaseResponse<PageResult<QueryPharmacistMainDto>> liveryList(Integer orderType, String doctorName, Integer pageSize, String startDate, String endDate
            , Integer source, Integer isSend, Integer pageNo, String mainId, Integer itemStatus, String patientName, String appCode);

    BaseResponse<String> auditOperation(OprationDrugMainDto reqDTO);

    BaseResponse<String> addNotes(BaseOperationDto reqDTO);

    /**
     * Builds an extended record for one main ID from a name, a phone number, region IDs and the
     * send flag, and returns it.
     */
    DrugExtendEntity saveDrugExtend(String mainId, String name, String phone, String provinceId, String cityId
            , Integer isSend);

    DrugRemarkEntity addRemark(String mainId, String remark, String realName, Integer addNote);

    BaseResponse<String> completeDeployment(ComplateOrBackDtoReq reqDTO);

    /**
     * Both arguments are Strings, including the item status, which liveryList takes as an Integer.
     */
    List<DrugMainEntity> getByAppCodeAndItemStatus(String getappCode, String getitemStatus);

    BaseResponse<String> synchPres(String mainId);

    BaseResponse<List<MosDrugLogisticsRouteEntity>> queryLogisticsRoute(Long freightOrderNo);

    /**
     * Returns a bare String rather than a BaseResponse.
     */
    String logisticsRouteCall(WaybillRouteVo reqDTO);

    void patientSignFinished(PatientSignFinished signFinished);

    /**
     * Takes the same PatientSignFinished input as patientSignFinished.
     */
    void patientTimeoutCancel(PatientSignFinished signFinished);

    void updateItemStatusByMainId(DrugMainItemStatusDTO dto);

    BaseResponse<List<CountDiagnosticVo>> countDiagnostic();
}
