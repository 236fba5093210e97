/*
 * Pulls the drug list of one hospital department from the HIS and writes each entry into the local
 * drug item table, inserting or updating it. DrugSynchronization looks up the organization by a
 * fixed hospital name and sends a request that carries only the department code. It records the
 * request and the response in the HIS log, then checks each returned drug for an existing row by
 * its HIS drug id. A missing row goes to savaDrugItemEntity, which builds a complete record. A
 * found row goes to updateDrugItemEntity, which overwrites a narrower set of fields. Both helpers
 * turn the HIS dosage-form code into a display name with the same chain.
 */
package com.tormeria.medicalcloud.task;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DosageFormEnum;
import com.tormeria.medicalcloud.common.enums.HYTDrugTypeEnum;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.pojo.dto.his.ResponseDrugDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.his.ResponseDrugResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.vo.drugItem.DrugListReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.OrganizationResDTO;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose collaborators are field-injected; apart from them and the constants it keeps
 * no state between runs.
 */
@Component
public class DrugItemTask {
    private static final Logger log = LoggerFactory.getLogger(DrugItemTask.class);
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private HisManage hisManage;
    @Autowired
    private DrugItemMapper drugItemMapper;
    @Autowired
    private HisLogService hisLogService;

    /**
     * Fixed department code put into the request body of every sync call; it is the only field the
     * request sets.
     */
    private static final String DEPTCODE = "6692";

    /**
     * One sync pass over the whole list returned in a single response, with no paging. Each drug
     * is written by its own mapper call, so an exception on one entry stops the loop and leaves
     * earlier entries already written.
     */
    public void DrugSynchronization(){
        log.info("========进入同步示例医院药品接口");
        String hospitalName = "航天中心医院";
        // The organization found here supplies the hospital id for the log row and for every drug
        // row, plus the hospital name and app code copied onto rows.
        OrganizationResDTO organizationResDTO = doctorRetmoteManage.getByHospitalName(hospitalName);

        DrugListReqVo drugListReqVo = new DrugListReqVo();
        drugListReqVo.setDeptCode(DEPTCODE);
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(drugListReqVo);
        // Sends the request to the HIS drug URL and returns a BaseResponse whose data holds the
        // parsed drug list.
        BaseResponse<ResponseDrugResDTO> baseResponse = hisManage.sendHis(URLConstant.HIS_HYT_GET_DRUG_URL,frontRequest,ResponseDrugResDTO.class);
        //保存入库
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest,URLConstant.HIS_HYT_GET_DRUG_URL,organizationResDTO.getId().toString());
        // The log row is created with the request and organization id just above, then completed
        // with the response here. Both steps happen before the data check, so a call that returns
        // no data is still logged.
        hisLogService.updateEntity(hisLogEntity,baseResponse);

        // Only a response carrying data is processed; otherwise the pass ends after logging.
        if (Objects.nonNull(baseResponse.getData())){
            for (ResponseDrugDetailResDTO responseDrugDetailResDTO : baseResponse.getData().getResponseDrugDetailList().getDrugDetailList()) {
                // 更新药品/新增药品 根据 commcode
                DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(responseDrugDetailResDTO.getDrugId(), "HYT");
                // No stored row means a first sighting, so insert; otherwise refresh the existing
                // row.
                if (Objects.isNull(drugItemEntity)){
                    // 新增数据
                    savaDrugItemEntity(responseDrugDetailResDTO, organizationResDTO);
                }else {
                    // 更新药品信息
                    updateDrugItemEntity(drugItemEntity, responseDrugDetailResDTO,organizationResDTO);
                }
            }
        }
    }

    /**
     * Refreshes the update time, stock count, price, unit names, approval number, property, dosage
     * form and hospital fields of a stored row. Name, product code, type, manufacturer, spec,
     * status and packing numbers keep their first-inserted values, so later HIS changes to those
     * are not applied here.
     */
    private void updateDrugItemEntity(DrugItemEntity drugItemEntity, ResponseDrugDetailResDTO responseDrugDetailResDTO, OrganizationResDTO organizationResDTO) {
        drugItemEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugItemEntity.setQyt(responseDrugDetailResDTO.getCounts());
        drugItemEntity.setDrugDeptCode(responseDrugDetailResDTO.getDrugDeptCode());
        drugItemEntity.setHospitalId(organizationResDTO.getId().toString());
        drugItemEntity.setHospitalName(organizationResDTO.getOrganName());
        // The spec packing unit and the minimum billing packing unit both take the HIS minimum
        // billing packing unit, the same as on insert.
        drugItemEntity.setSpecPackingUnitName(responseDrugDetailResDTO.getMinBillPackingUnit());
        drugItemEntity.setDrugProperty(responseDrugDetailResDTO.getDrugProperty());
        drugItemEntity.setDrugApprovalNumber(responseDrugDetailResDTO.getDrugAppprovalNumber());
        // The price is rebuilt as a BigDecimal on every pass, so the stored price follows the HIS
        // value of the latest run.
        drugItemEntity.setPrice(new BigDecimal(responseDrugDetailResDTO.getPrice()));
        drugItemEntity.setMinBillPackingUnitName(responseDrugDetailResDTO.getMinBillPackingUnit());
        drugItemEntity.setMeasureUnitName(responseDrugDetailResDTO.getMeasureUnit());
        // Compares the HIS code with the value of JL, YL, BL and HNS in that order and stores the
        // display of the first match. Any other code, null included, stores the ZH display,
        // because equals on the enum value returns false for null. Example: a code equal to YL's
        // value stores YL's display.
        if (DosageFormEnum.JL.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            drugItemEntity.setDosageForm(DosageFormEnum.JL.getDisplay());
        } else if (DosageFormEnum.YL.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            drugItemEntity.setDosageForm(DosageFormEnum.YL.getDisplay());
        } else if (DosageFormEnum.BL.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            drugItemEntity.setDosageForm(DosageFormEnum.BL.getDisplay());
        } else if (DosageFormEnum.HNS.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            drugItemEntity.setDosageForm(DosageFormEnum.HNS.getDisplay());
        } else {
            drugItemEntity.setDosageForm(DosageFormEnum.ZH.getDisplay());
        }
        drugItemEntity.setWholePackingUnitName(responseDrugDetailResDTO.getWholePackingUnit());
        log.info("======药品同步修改:{}",JSONObject.toJSONString(drugItemEntity));
        // Writes by the row's existing xId, which the update path never changes.
        drugItemMapper.updateById(drugItemEntity);

    }

    /**
     * Builds a brand-new drug row from one HIS entry and inserts it with a freshly generated id.
     */
    private void savaDrugItemEntity(ResponseDrugDetailResDTO responseDrugDetailResDTO, OrganizationResDTO organizationResDTO) {
        DrugItemEntity entity = new DrugItemEntity();
        // New primary key from the sequence utility. Create and update times are both set to the
        // current time, so a fresh row starts with them equal.
        entity.setxId(GenSeqUtils.getUniqueNo());
        entity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        entity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        entity.setProductName(responseDrugDetailResDTO.getDrugName());
        entity.setProductCode(responseDrugDetailResDTO.getProductCode());
        // 药品类型
        if (HYTDrugTypeEnum.XY.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.XY.getValue());
        }else if (HYTDrugTypeEnum.ZCY.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.ZCY.getValue());
        }else if (HYTDrugTypeEnum.CY.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.CY.getValue());
        }else if (HYTDrugTypeEnum.WSCL.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.WSCL.getValue());
        }else if (HYTDrugTypeEnum.ZZYP.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.ZZYP.getValue());
        }else if (HYTDrugTypeEnum.HYYP.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.HYYP.getValue());
        }else if (HYTDrugTypeEnum.ZJYP.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.ZJYP.getValue());
        }else if (HYTDrugTypeEnum.FSY.getDesc().equals(responseDrugDetailResDTO.getDrugType())){
            entity.setType(HYTDrugTypeEnum.FSY.getValue());
        }else {
            entity.setType(HYTDrugTypeEnum.YLY.getValue());
        }
        entity.setCommonName(responseDrugDetailResDTO.getCommonName());
        // The HIS drug id becomes commonCode, which is the key DrugSynchronization searches on
        // next run.
        entity.setCommonCode(responseDrugDetailResDTO.getDrugId());
        entity.setWholePackingNum(new BigDecimal(responseDrugDetailResDTO.getWholePackingNum()));
        entity.setWholePackingUnitName(responseDrugDetailResDTO.getWholePackingUnit());
        entity.setSpecPackingUnitName(responseDrugDetailResDTO.getMinBillPackingUnit());
        // Both the whole and the minimum billing packing numbers are filled from the HIS whole
        // packing number.
        entity.setMinBillPackingNum(new BigDecimal(responseDrugDetailResDTO.getWholePackingNum()));
        entity.setMinBillPackingUnitName(responseDrugDetailResDTO.getMinBillPackingUnit());
        entity.setMeasureNum(new BigDecimal(responseDrugDetailResDTO.getMeasureNum()));
        entity.setMeasureUnitName(responseDrugDetailResDTO.getMeasureUnit());
        entity.setManufacturer(responseDrugDetailResDTO.getManufacturer());
        if (DosageFormEnum.JL.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            entity.setDosageForm(DosageFormEnum.JL.getDisplay());
        } else if (DosageFormEnum.YL.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            entity.setDosageForm(DosageFormEnum.YL.getDisplay());
        } else if (DosageFormEnum.BL.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            entity.setDosageForm(DosageFormEnum.BL.getDisplay());
        } else if (DosageFormEnum.HNS.getValue().equals(responseDrugDetailResDTO.getDosageForm())) {
            entity.setDosageForm(DosageFormEnum.HNS.getDisplay());
        } else {
            entity.setDosageForm(DosageFormEnum.ZH.getDisplay());
        }
        entity.setSocialSecurityClass(responseDrugDetailResDTO.getSocialSecurityClass());
        entity.setStorageConditions(responseDrugDetailResDTO.getStorageConditions());
        // New rows start with the valid status; the update path never touches status.
        entity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        entity.setDrugSpec(responseDrugDetailResDTO.getDrugSpec());
        entity.setAppCode(organizationResDTO.getAppCode());
        entity.setDrugProperty(responseDrugDetailResDTO.getDrugProperty());
        entity.setPrice(new BigDecimal(responseDrugDetailResDTO.getPrice()));
        entity.setDrugDeptCode(responseDrugDetailResDTO.getDrugDeptCode());
        entity.setQyt(responseDrugDetailResDTO.getCounts());
        entity.setHospitalId(organizationResDTO.getId().toString());
        entity.setHospitalName(organizationResDTO.getOrganName());
        entity.setDrugApprovalNumber(responseDrugDetailResDTO.getDrugAppprovalNumber());
        log.info("======药品同步新增:{}",JSONObject.toJSONString(entity));
        // Plain insert of the new row.
        drugItemMapper.insert(entity);

    }
}
