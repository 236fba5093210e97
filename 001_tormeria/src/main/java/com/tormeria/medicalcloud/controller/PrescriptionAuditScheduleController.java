/*
 * Provides REST endpoints under /api/prescriptionAuditSchedule for audit schedule records and
 * pharmacist schedule configuration. Every handler delegates to PrescriptionAuditScheduleService
 * and wraps the result in BaseResponse.success, so service results come back as successes whatever
 * their value. Only getPharmacistSchedule does work of its own. It splits the service's pharmacist
 * schedules into western-medicine and Chinese-medicine lists and orders each list by the first
 * entry of its date range.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.PharmacistScheduleDTO;
import com.tormeria.medicalcloud.pojo.entity.PrescriptionAuditScheduleEntity;
import com.tormeria.medicalcloud.pojo.vo.PharmacistScheduleUpdateVO;
import com.tormeria.medicalcloud.service.PrescriptionAuditScheduleService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "处方审核排班 API")
@RequestMapping("/api/prescriptionAuditSchedule")
public class PrescriptionAuditScheduleController {

    /**
     * Logs the appCode of schedule lookups and the payload of schedule updates.
     */
    private static final Logger log = LoggerFactory.getLogger(PrescriptionAuditScheduleController.class);

    @Autowired
    private PrescriptionAuditScheduleService prescriptionAuditScheduleService;

    /**
     * 根据 ID 查询排班信息
     *
     * @param id 排班 ID
     * @return 排班实体
     */
    @GetMapping("/getById")
    @ApiOperation(value = "根据ID查询排班信息", notes = "根据ID查询排班信息")
    public BaseResponse<PrescriptionAuditScheduleEntity> getById(@RequestParam String id) {
        return BaseResponse.success(prescriptionAuditScheduleService.getById(id));
    }

    /**
     * 新增排班信息
     *
     * @param entity 排班实体
     * @return 新增后的排班实体
     */
    @PostMapping("/add")
    @ApiOperation(value = "新增排班信息", notes = "新增排班信息")
    public BaseResponse<PrescriptionAuditScheduleEntity> add(@RequestBody PrescriptionAuditScheduleEntity entity) {
        // Returns whatever the service's insert gives back, typed as the entity.
        return BaseResponse.success(prescriptionAuditScheduleService.insert(entity));
    }

    /**
     * 更新排班信息
     *
     * @param entity 排班实体
     * @return 更新结果
     */
    @PostMapping("/update")
    @ApiOperation(value = "更新排班信息", notes = "更新排班信息")
    public BaseResponse<Integer> update(@RequestBody PrescriptionAuditScheduleEntity entity) {
        // The Integer from updateById is returned as is. A value the caller might read as failure
        // still arrives inside a success response.
        return BaseResponse.success(prescriptionAuditScheduleService.updateById(entity));
    }

    /**
     * 查询所有排班信息
     *
     * @return 排班列表
     */
    @GetMapping("/list")
    @ApiOperation(value = "查询所有排班信息", notes = "查询所有排班信息")
    public BaseResponse<List<PrescriptionAuditScheduleEntity>> list() {
        return BaseResponse.success(prescriptionAuditScheduleService.selectAll());
    }

    /**
     * 删除排班信息
     *
     * @param id 排班 ID
     * @return 删除结果
     */
    @DeleteMapping("/delete")
    @ApiOperation(value = "删除排班信息", notes = "删除排班信息")
    public BaseResponse<Integer> delete(@RequestParam String id) {
        // As with update, the service's Integer result is wrapped in success without being
        // inspected.
        return BaseResponse.success(prescriptionAuditScheduleService.deleteById(id));
    }

    /**
     * 根据医院编码查询排班信息
     *
     * @param appCode 医院编码
     * @return 排班列表
     */
    @GetMapping("/getByAppCode")
    @ApiOperation(value = "根据医院编码查询排班信息", notes = "根据医院编码查询排班信息")
    public BaseResponse<List<PrescriptionAuditScheduleEntity>> getByAppCode(@RequestParam String appCode) {
        return BaseResponse.success(prescriptionAuditScheduleService.getByAppCode(appCode));
    }

    /**
     * 获取药师排班配置
     * @param appCode 机构码
     * @return 按医生类型（西药/中药）分类的排班列表
     */
    @GetMapping("/getPharmacistSchedule")
    @ApiOperation(value = "根据医院编码查询药师排班配置", notes = "根据医院编码查询药师排班配置")
    public BaseResponse<Map<String, List<PharmacistScheduleDTO>>> getPharmacistSchedule(@RequestParam String appCode) {
        log.info("获取药师排班配置，appCode: {}", appCode);

        // Every schedule for the app code is fetched once and then partitioned in memory, rather
        // than queried per doctor type.
        List<PharmacistScheduleDTO> allSchedules = prescriptionAuditScheduleService.getPharmacistSchedule(appCode);

        // 按医生类型分类并排序
        Map<String, List<PharmacistScheduleDTO>> result = new HashMap<>();

        // 西药医生排序
        List<PharmacistScheduleDTO> westernMedicineDoctors = allSchedules.stream()
                .filter(schedule -> "西药医生".equals(schedule.getDoctorType()))
                .sorted(Comparator.comparing(schedule -> schedule.getDateRange().get(0)))
                .collect(Collectors.toList());

        // 中药医生排序
        List<PharmacistScheduleDTO> chineseMedicineDoctors = allSchedules.stream()
                .filter(schedule -> "中药医生".equals(schedule.getDoctorType()))
                .sorted(Comparator.comparing(schedule -> schedule.getDateRange().get(0)))
                .collect(Collectors.toList());

        // Both keys are always present, so the caller receives empty lists rather than missing
        // keys when a type has no schedules.
        result.put("westernMedicineDoctors", westernMedicineDoctors);
        result.put("chineseMedicineDoctors", chineseMedicineDoctors);

        return BaseResponse.success(result);
    }

    /**
     * 更新药师排班配置
     * @param updateVO 更新请求对象
     * @return 处理结果
     */
    @PostMapping("/updatePharmacistSchedule")
    @ApiOperation(value = "更新药师排班配置", notes = "更新或新增药师排班配置")
    public BaseResponse<String> updatePharmacistSchedule(@RequestBody PharmacistScheduleUpdateVO updateVO) {
        log.info("更新药师排班配置，入参：{}", updateVO);
        // The returned string comes from the service, which decides between updating and inserting
        // the configuration.
        return BaseResponse.success(prescriptionAuditScheduleService.updatePharmacistSchedule(updateVO));
    }
}
