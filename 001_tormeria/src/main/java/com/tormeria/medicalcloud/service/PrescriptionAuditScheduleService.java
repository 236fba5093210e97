/*
 * Data access for prescription audit schedule entities, plus pharmacist schedule queries by region
 * and saving of pharmacist schedule updates.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.dto.PharmacistScheduleDTO;
import com.tormeria.medicalcloud.pojo.entity.PrescriptionAuditScheduleEntity;
import com.tormeria.medicalcloud.pojo.vo.PharmacistScheduleUpdateVO;

import java.util.List;

public interface PrescriptionAuditScheduleService {

    PrescriptionAuditScheduleEntity getById(String id);

    /**
     * Returns the entity itself rather than an affected-row count, unlike updateById and
     * deleteById.
     */
    PrescriptionAuditScheduleEntity insert(PrescriptionAuditScheduleEntity prescriptionAuditSchedule);

    int updateById(PrescriptionAuditScheduleEntity prescriptionAuditSchedule);

    List<PrescriptionAuditScheduleEntity> selectAll();

    int deleteById(String id);

    /**
     * Returns a list, so one app code may map to several schedule entries.
     */
    List<PrescriptionAuditScheduleEntity> getByAppCode(String appCode);

    /**
     * 药师排班查询
     * @param regionCode
     * @return
     */
    List<PharmacistScheduleDTO> getPharmacistSchedule(String regionCode);

    /**
     * 药师排班保存
     * @param pharmacistScheduleUpdateVO
     * @return
     */
    String updatePharmacistSchedule(PharmacistScheduleUpdateVO pharmacistScheduleUpdateVO);
}
