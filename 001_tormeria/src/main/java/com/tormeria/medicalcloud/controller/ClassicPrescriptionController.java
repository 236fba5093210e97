/*
 * Exposes classic prescription management under /api/classicPrescription: create, update, paged
 * listing, status change, delete, detail, date-range statistics, automatic prescription issuing
 * and category maintenance, plus drug usage and frequency lookups. Each handler unpacks query
 * parameters or a JSON body and makes one service call. Most handlers wrap the result with
 * BaseResponse.success, but the statistics and automatic-issue handlers return the service's
 * BaseResponse unchanged. Only create and update turn an empty result into an error. Exceptions
 * thrown here reach the global exception advice, which answers with status 200.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.classicpre.ClassicPrescriptionPageDto;
import com.tormeria.medicalcloud.pojo.classicpre.ClassicPrescriptionStatisticsVo;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionCategoryDto;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionDto;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionVo;
import com.tormeria.medicalcloud.pojo.classicpre.ObtainClassicPresReqDto;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.service.HerbPrescriptionService;
import com.tormeria.medicalcloud.service.MosClassicPrescriptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc :   MOS端
 */
@RestController
@RequestMapping("/api/classicPrescription")
@Api(tags = "经典处方 API")
public class ClassicPrescriptionController {

    /**
     * Only the usage and frequency lookups use this service.
     */
    @Autowired
    private HerbPrescriptionService herbPrescriptionService;

    /**
     * Every classic prescription and category handler below delegates to this service.
     */
    @Autowired
    private MosClassicPrescriptionService mosClassicPrescriptionService;

    /**
     * 获取草药使用方法
     */
    @GetMapping("/v1/getDrugUsageList")
    @ApiOperation(value = "获取草药使用方法", notes = "获取草药使用方法")
    public BaseResponse<List<DrugUsageEntity>> getDrugUsage(@RequestParam("useType") String useType) {
        // useType is passed through unchecked, and the service's list, even an empty one, is
        // returned as success.
        List<DrugUsageEntity> drugUsageList = herbPrescriptionService.getDrugUsageList(useType);
        return BaseResponse.success(drugUsageList);
    }

    /**
     * 获取频次列表
     */
    @GetMapping("/v1/getFrequencyList")
    @ApiOperation(value = "获取频次列表", notes = "获取频次列表")
    public BaseResponse<List<DrugFrequencyEntity>> getFrequencyList(@RequestParam("drugType") String drugType) {

        // This matches the frequency lookup in HerbPrescriptionController, under a different base
        // path.
        List<DrugFrequencyEntity> list = herbPrescriptionService.getFrequencyList(drugType);

        return BaseResponse.success(list);
    }

    // ————————————————————————————————经典处方——————————————————————————————————————————

    /**
     * 新增经典处方
     *
     * @param dto
     * @return
     */
    @ApiOperation(value = "新增经典处方")
    @RequestMapping(value = "/addPrescription", method = RequestMethod.POST)
    public @ResponseBody
    BaseResponse addPrescription(@Validated @RequestBody MosClassicPrescriptionDto dto) {
        // @Validated runs the DTO's constraints before this line, and a violation raises an
        // exception that the global advice turns into an error body.
        String xId = mosClassicPrescriptionService.insert(dto);
        // A null or empty id from the service becomes an error, and any other string is returned
        // as the new id.
        if (StringUtils.isEmpty(xId)) return BaseResponse.error("添加处方失败");
        return BaseResponse.success(xId);
    }

    /**
     * 修改经典处方
     *
     * @param dto
     * @return
     */
    @ApiOperation(value = "修改经典处方")
    @RequestMapping(value = "/updatePrescription", method = RequestMethod.POST)
    public @ResponseBody
    BaseResponse updatePrescription(@Validated @RequestBody MosClassicPrescriptionDto dto) {
        // On success the id returned by the service is echoed, not one read from the DTO.
        String xId = mosClassicPrescriptionService.update(dto);
        if (StringUtils.isEmpty(xId)) return BaseResponse.error("修改处方失败");
        return BaseResponse.success(xId);
    }

    /**
     * 经典处方列表-分页查询
     *
     * @param dto
     * @return
     */
    @ApiOperation(value = "经典处方列表-分页查询")
    @RequestMapping(value = "/listPrescription", method = RequestMethod.POST)
    public @ResponseBody
    BaseResponse listPrescription(@RequestBody ClassicPrescriptionPageDto dto) {
        // The arguments go in fixed order (pageNum, pageSize, status, keyWord, categoryId), and
        // null filters are passed on as they are.
        PageResult<MosClassicPrescriptionVo> list = mosClassicPrescriptionService.list(dto.getPageNum(), dto.getPageSize(), dto.getStatus(), dto.getKeyWord(), dto.getCategoryId());
        return BaseResponse.success(list);
    }

    /**
     * 修改状态
     *
     * @param status
     * @return
     */
    @ApiOperation(value = "修改状态")
    @RequestMapping(value = "/updateStatus", method = RequestMethod.GET)
    public @ResponseBody
    BaseResponse updateStatus(@RequestParam String xId, @RequestParam("status") Integer status) {
        // The int result is returned as success even when it is 0, so callers must read the data
        // to tell whether xId matched.
        int updated = mosClassicPrescriptionService.updateStatus(xId,status);
        return BaseResponse.success(updated);
    }

    /**
     * 删除经典处方
     *
     * @param xId
     * @return
     */
    @ApiOperation(value = "删除经典处方")
    @RequestMapping(value = "/deletePrescription", method = RequestMethod.GET)
    public @ResponseBody
    BaseResponse deletePrescription(@RequestParam String xId) {
        // As with updateStatus, a result of 0 still comes back as success.
        int deleted = mosClassicPrescriptionService.deleteById(xId);
        return BaseResponse.success(deleted);
    }

    /**
     * 经典处方详情
     *
     * @param xid
     * @return
     */
    @ApiOperation(value = "经典处方详情")
    @RequestMapping(value = "/classicPreDetail", method = RequestMethod.GET)
    public @ResponseBody
    BaseResponse classicPreDetail(@RequestParam String xid) {
        // This endpoint takes the parameter xid, not xId as the others do, so clients must use
        // that spelling.
        return BaseResponse.success(mosClassicPrescriptionService.queryById(xid));
    }

    /**
     * 数据统计
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return
     */
    @ApiOperation(value = "经典处方数据统计")
    @RequestMapping(value = "/classicPreStatistics", method = RequestMethod.GET)
    public @ResponseBody
    BaseResponse<ClassicPrescriptionStatisticsVo> classicPreStatistics(@RequestParam String startDate, @RequestParam String endDate) {
        // The dates go to the service as raw strings, and the service does the parsing and builds
        // the whole response.
        return mosClassicPrescriptionService.statistics(startDate, endDate);
    }

    /**
     * 名老方自动开出处方
     *
     * @param obtainPresReq 请求参数
     * @return
     */
    @ApiOperation(value = "经典名方自动开具处方")
    @RequestMapping(value = "/autObtainPres", method = RequestMethod.POST)
    public @ResponseBody
    BaseResponse autObtainPres(@RequestBody ObtainClassicPresReqDto obtainPresReq) {
        // Because the service builds the BaseResponse, its own error codes and messages reach the
        // client unchanged.
        return mosClassicPrescriptionService.autObtainPres(obtainPresReq);
    }


    // ————————————————————————————————经典处方类别——————————————————————————————————————————

    /**
     * 类别列表
     *
     * @param status
     * @return
     */
    @ApiOperation(value = "类别列表")
    @RequestMapping(value = "/listCategory", method = RequestMethod.GET)
    public @ResponseBody
    BaseResponse listCategory(@RequestParam("status") Integer status) {
        // The second argument is always null here, so categories are filtered by status alone.
        return BaseResponse.success(mosClassicPrescriptionService.listCategory(status, null));
    }

    /**
     * 新增类别
     *
     * @param dto
     * @return
     */
    @ApiOperation(value = "新增类别")
    @RequestMapping(value = "/insertCategory", method = RequestMethod.POST)
    public @ResponseBody
    BaseResponse insertCategory(@RequestBody MosClassicPrescriptionCategoryDto dto) {
        // Whatever insertCategory returns is wrapped as success data, with no failure check.
        return BaseResponse.success(mosClassicPrescriptionService.insertCategory(dto));
    }

    /**
     * 修改类别
     *
     * @param dto
     * @return
     */
    @ApiOperation(value = "修改类别")
    @RequestMapping(value = "/updateCategory", method = RequestMethod.POST)
    public @ResponseBody
    BaseResponse updateCategory(@RequestBody MosClassicPrescriptionCategoryDto dto) {
        // Like insert, the update result is returned as success data without being checked.
        return BaseResponse.success(mosClassicPrescriptionService.updateCategory(dto));
    }

    /**
     * 删除类别
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "删除类别")
    @RequestMapping(value = "/deleteCategory", method = RequestMethod.GET)
    public @ResponseBody
    BaseResponse deleteCategory(@RequestParam String id) {
        // Categories are keyed by id, not xId as prescriptions are.
        return BaseResponse.success(mosClassicPrescriptionService.deleteCategoryById(id));
    }

    /**
     * 修改类别状态
     *
     * @param status
     * @return
     */
    @ApiOperation(value = "修改类别状态")
    @RequestMapping(value = "/updateCategoryStatus", method = RequestMethod.GET)
    public @ResponseBody
    BaseResponse updateCategoryStatus(@RequestParam String id, @RequestParam Integer status) {
        // Both parameters are required, so a request that lacks either fails before the service is
        // called.
        return BaseResponse.success(mosClassicPrescriptionService.updateCategoryStatus(id, status));
    }

}
