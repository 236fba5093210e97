/*
 * Exposes the drug REST endpoints under /api/manage/drugItem. Catalogue listing, lookup, editing,
 * Excel import and drug-group management get light checks here and are then passed to the injected
 * services. The prescription cart is handled in this class, directly against Redis. Each cart is a
 * JSON array of DrugRecordDto stored under the key orderNumber_appCode_type, so the save, find,
 * update, delete and clear endpoints must all build that key the same way: an empty appCode falls
 * back to organCode, goes through AppCodeUtil.tranCode, and type mostly defaults to 1. The paired
 * v1 endpoints take a JSON body instead of request parameters and follow the same steps.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.manage.CountDrugNumsManage;
import com.tormeria.medicalcloud.pojo.dto.CountDrugDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDetailQueryResultDTO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemResDto;
import com.tormeria.medicalcloud.pojo.dto.DrugNumCountDTO;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderCartDto;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderShoppingDto;
import com.tormeria.medicalcloud.pojo.dto.DrugRecordDto;
import com.tormeria.medicalcloud.pojo.dto.DrugShoppingCartDto;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugSearchResultDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupCartDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupListDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupSaveReqDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.vo.AddDrugItemVO;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailVO;
import com.tormeria.medicalcloud.pojo.vo.FindDrugItemVO;
import com.tormeria.medicalcloud.pojo.vo.PageDrugListVO;
import com.tormeria.medicalcloud.pojo.vo.drugItem.DrugCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.DrugFrequencyService;
import com.tormeria.medicalcloud.service.ManageDrugItemService;
import com.tormeria.medicalcloud.service.MosDrugGroupService;
import com.tormeria.medicalcloud.service.MosDrugReasonService;
import com.tormeria.medicalcloud.service.MosDrugUsageService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.excel.DrugItemChineseExcel;
import com.tormeria.medicalcloud.utils.excel.DrugItemExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description: 药品检索
 */
@RestController
@Api(tags = "药品 API")
@RequestMapping("/api/manage/drugItem")
public class DrugItemController {

    /**
     * Shared logger. The cart endpoints log their raw inputs, stored lists and computed prices
     * through it, so cart traffic leaves full JSON payloads in the log.
     */
    private static final Logger log = LoggerFactory.getLogger(DrugItemController.class);

    /**
     * Main delegate. Catalogue queries, status changes, create, update and delete, alias search,
     * details and every import endpoint end in this service.
     */
    @Autowired
    private ManageDrugItemService manageDrugItemService;

    /**
     * Used only by countDrugNums, which hands the whole request to it.
     */
    @Autowired
    private CountDrugNumsManage countDrugNumsManage;

    /**
     * Holds the cart lists. Each cart write replaces the whole JSON string stored under the key,
     * built from the list as it stands after the change.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Maps a drug usage description to its record id in findDrugRecordDetail. The lookup is first
     * scoped by the hospital's initials and then repeated without scope.
     */
    @Autowired
    private MosDrugUsageService mosDrugUsageService;

    /**
     * Resolves a reason text to its id in findDrugRecordDetail. The lookup uses the text alone,
     * with no hospital scope.
     */
    @Autowired
    private MosDrugReasonService mosDrugReasonService;

    /**
     * Same two-step lookup as the usage service, applied to frequency descriptions.
     */
    @Autowired
    private DrugFrequencyService drugFrequencyService;

    /**
     * Backs the /group endpoints: list, detail, save and delete of drug groups.
     */
    @Autowired
    private MosDrugGroupService mosDrugGroupService;

    /**
     * Used only by saveDrugRecordReuse, which leaves all cart work for prescription reuse to this
     * service.
     */
    @Autowired
    private DrugDetailService drugDetailService;

    @RequestMapping(value = "/findDrugItemList", method = RequestMethod.POST)
    @ApiOperation(value = "药品列表", notes = "药品列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "specialDrugType", value = "区分线上 线下字段 0 线上 1 线下 不传 全部", paramType = "query"),
    })
    public BaseResponse<List<DrugItemResDto>> findDrugItemList(
            @RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
            @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
            @RequestParam(value = "specialDrugType", required = false) Integer specialDrugType,
            @RequestParam(value = "status", required = false, defaultValue = "0") Integer status,
            @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
            @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
            @RequestParam(value = "search", required = false, defaultValue = "") String search,
            @RequestParam(value = "pharmaceuticalCompanyId", required = false, defaultValue = "") String pharmaceuticalCompanyId) {

        //没有appCode 赋组织code
        if (appCode == null || "".equals(appCode)) {
            // organCode is the fallback code, so a caller may send either one. If both are empty,
            // the service receives an empty string.
            appCode = organCode;
        }
        // Guards the paging values before the service call. On failure an error response is
        // returned and nothing is queried.
        if (pageIndex == null) {
            log.error("pageIndex不能为空...");
            return BaseResponse.error("pageIndex不能为空...");
        }
        if (pageSize == null) {
            log.error("pageSize不能为空...");
            return BaseResponse.error("pageSize不能为空...");
        }
        // The argument order differs from the request: status and appCode come before search, and
        // specialDrugType comes last, left null when omitted.
        return manageDrugItemService
                .findDrugItemList(pageIndex, pageSize, status, appCode, search, pharmaceuticalCompanyId, specialDrugType);
    }

    /**
     * Body form of the list endpoint. The body's fields carry no defaults here, so a null status
     * or search reaches the service as null.
     */
    @PostMapping("/v1/findDrugItemList")
    @ApiOperation(value = "药品列表", notes = "药品列表")
    public BaseResponse<List<DrugItemResDto>> findDrugItemList(
            @RequestBody PageDrugListVO vo) {
        if (vo.getAppCode() == null || "".equals(vo.getAppCode())) {
            vo.setAppCode(vo.getAppCode());
        }
        // Paging must be set in the body. A missing value ends the request with an error message
        // naming the field.
        if (vo.getPageIndex() == null) {
            log.error("pageIndex不能为空...");
            return BaseResponse.error("pageIndex不能为空...");
        }
        if (vo.getPageSize() == null) {
            log.error("pageSize不能为空...");
            return BaseResponse.error("pageSize不能为空...");
        }
        return manageDrugItemService
                .findDrugItemList(vo.getPageIndex(), vo.getPageSize(), vo.getStatus(), vo.getAppCode(), vo.getSearch(), vo.getPharmaceuticalCompanyId(), vo.getSpecialDrugType());
    }

    @RequestMapping(value = "/selectDrugByParams", method = RequestMethod.POST)
    @ApiOperation(value = "通过药品通用名称、规格、appCode、药商ID查询药品")
    public BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(
            @RequestBody @Validated PatientChooseDrugReqVo patientChooseDrugReqVo, BindingResult bindingResult ) {
        // Errors from @Validated are collected in bindingResult instead of being thrown, so the
        // method has to check and return them itself.
        if(bindingResult.hasErrors()){
            // getFieldError returns only the first field error. When several fields fail, the
            // caller sees a single message.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return manageDrugItemService.selectDrugByParams(patientChooseDrugReqVo);
    }

    @RequestMapping(value = "/findDrugCount", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品数量", notes = "查询药品数量")
    public BaseResponse<CountDrugDto> findDrugCount(
            @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
            @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode
    ) {
        //没有appCode 赋组织code
        if (appCode == null || appCode.equals("")) {
            // Same appCode fallback as the list endpoint. The count is scoped by whichever code
            // survives.
            appCode = organCode;
        }
        return manageDrugItemService.findDrugCount(appCode);
    }

    @RequestMapping(value = "/updateDrugItemStatus", method = RequestMethod.POST)
    @ApiOperation(value = "修改药品状态", notes = "修改药品状态")
    public BaseResponse<String> updateDrugItemStatus(@RequestParam("ids") List<String> ids, @RequestParam("status") Integer status) {

        // Both checks run before the service call. status is checked first, so a request missing
        // both reports the status error. Every id in the list gets the same status.
        if (status == null) {
            log.error("未选择药品状态");
            return BaseResponse.error("未选择药品状态");
        }
        if (CollectionUtils.isEmpty(ids)) {
            log.error("未选择药品ID");
            return BaseResponse.error("未选择药品ID");
        }
        return manageDrugItemService.updateDrugItemStatus(ids, status);
    }

    /*
     * 删除药品
     */
    @RequestMapping(value = "/deleteDrugItemById", method = RequestMethod.POST)
    @ApiOperation(value = "删除药品", notes = "删除药品")
    public BaseResponse<String> deleteDrugItemById(@RequestParam("drugId") String drugId) {

        // drugId is passed on without checks. Any validation happens in the service.
        return manageDrugItemService.deleteDrugItemById(drugId);

    }

    /*
     * 新增药品
     */
    @RequestMapping(value = "/addDrugIteam", method = RequestMethod.POST)
    @ApiOperation(value = "新增药品", notes = "新增药品")
    public BaseResponse<String> addDrugItem(@RequestBody AddDrugItemVO vo) {
        // A null or empty appCode is replaced with organCode, so the service receives the
        // organisation code as appCode for the new drug.
        if ("".equals(vo.getAppCode()) || vo.getAppCode() == null){
            vo.setAppCode(vo.getOrganCode());
        }


        // Only the appCode fallback happens here. All other fields of the VO go to the service as
        // sent.
        return manageDrugItemService.addDrugItem(vo);
    }

    /*
     * 查询药品详情
     */
    @RequestMapping(value = "/findDrugItemById", method = RequestMethod.POST)
    @ApiOperation(value = "根据药品id查询药品信息", notes = "根据药品id查询药品信息")
    public BaseResponse<DrugItemDto> findDrugItemById(@RequestParam("drugId") String drugId,
                                                      @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                      @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode) {
        // An empty drugId is rejected before any lookup. StringUtils.isEmpty treats null and ""
        // alike.
        if (StringUtils.isEmpty(drugId)) {
            return BaseResponse.error("参数错误:id不能为空！");
        }
        // Uses StringUtils.isEmpty for the fallback, which gives the same result as the
        // null-or-empty checks in the other endpoints.
        if (StringUtils.isEmpty(appCode)) {
            appCode = organCode;
        }

        return manageDrugItemService.findDrugItemById(drugId, appCode);
    }

    /*
     * 修改药品信息
     */
    @RequestMapping(value = "/updateDrugItem", method = RequestMethod.POST)
    @ApiOperation(value = "修改药品", notes = "修改药品")
    public BaseResponse<String> updateDrugItem(@RequestBody AddDrugItemVO vo) {

        // Unlike addDrugItem, no appCode fallback is applied. The body goes to the service as
        // sent.
        return manageDrugItemService.updateDrugItem(vo);
    }

    /*
     * 根据type查询药品单位
     */
    @RequestMapping(value = "/findDrugUnitByType", method = RequestMethod.POST)
    @ApiOperation(value = "根据type查询药品单位", notes = "根据type查询药品单位")
    public BaseResponse<List<DrugUnitEntity>> findDrugUnitByType(@RequestParam("type") Integer type) {

        // type is a required parameter and is passed on unchanged to select the unit list.
        return manageDrugItemService.findDrugUnitByType(type);
    }

    /*
     * 查询药品服用方式
     */
    @RequestMapping(value = "/findDrugUsage", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品的服用方式", notes = "查询药品的服用方式")
    public BaseResponse<List<DrugUsageEntity>> findDrugUsage(@RequestParam(value = "hospitalName", required = false) String hospitalName) {

        // hospitalName is optional and is forwarded as is, possibly null.
        return manageDrugItemService.findDrugUsage(hospitalName);
    }

    /*
     * 根据药品别名查询药品信息
     */
    @RequestMapping(value = "/findDrugItemByDrugAlias", method = RequestMethod.POST)
    @ApiOperation(value = "根据药品别名通用名商品名查询药品信息", notes = "根据药品别名查询药品信息")
    public BaseResponse<DrugSearchResultDTO> findDrugItemByDrugAlias(@RequestParam(value = "drugAlias", required = false, defaultValue = "") String drugAlias,
                                                                     @RequestParam(value = "doctorId") String doctorId,
                                                                     @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
                                                                     @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                                     @RequestParam(value = "type", required = false, defaultValue = "1") Integer type,
                                                                     @RequestParam(value = "isYbCirculation", required = false, defaultValue = "0") String isYbCirculation,
                                                                     @RequestParam(value = "orderNumber", required = false, defaultValue = "") String orderNumber
    ) {
        // Logged before validation, so rejected requests still leave their parameters in the log.
        log.info("======>根据药品别名查询药品信息参数drugAlias={},doctorId={},organCode={},appCode={},type={}", drugAlias, doctorId, organCode, appCode, type);
        // Rejects an empty doctorId, which would otherwise reach the service as "".
        if (StringUtils.isEmpty(doctorId)) {
            log.error("doctorId...");
            return BaseResponse.error("医生ID不能为空");
        }

        // The fallback runs before tranCode, so an organCode taken in is converted the same way as
        // an appCode would be.
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;

        }
        // The converted code is the one the service searches with. The cart endpoints apply the
        // same conversion before building keys.
        appCode = AppCodeUtil.tranCode(appCode);
        // In the parameter form, type defaults to 1, isYbCirculation to "0" and orderNumber to "".
        // The body form passes whatever the VO holds.
        return manageDrugItemService.findDrugItemByDrugAlias(drugAlias, doctorId, appCode, type, isYbCirculation, orderNumber);
    }

    /*
     * 根据药品别名查询药品信息
     */
    @PostMapping("/v1/findDrugItemByDrugAlias")
    @ApiOperation(value = "根据药品别名通用名商品名查询药品信息", notes = "根据药品别名查询药品信息")
    public BaseResponse<DrugSearchResultDTO> findDrugItemByDrugAlias(@RequestBody FindDrugItemVO vo
    ) {
        // Body form of the alias search. It makes the same checks but changes the VO in place, so
        // the converted appCode is what gets passed on.
        log.info("======>根据药品别名查询药品信息参数drugAlias={},doctorId={},appCode={},type={},orderNumber{},isYbCirculation{}", vo.getDrugAlias(), vo.getDoctorId(), vo.getAppCode(), vo.getType(), vo.getOrderNumber(), vo.getIsYbCirculation());
        if (StringUtils.isEmpty(vo.getDoctorId())) {
            log.error("doctorId...");
            return BaseResponse.error("医生ID不能为空");
        }

        // organCode is copied in only when appCode is null or empty. The value is then converted
        // on the next line.
        if (vo.getAppCode() == null || "".equals(vo.getAppCode())) {
            vo.setAppCode(vo.getOrganCode());

        }
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        // Argument order matches the parameter form: isYbCirculation comes before orderNumber,
        // unlike the order they are logged in above.
        return manageDrugItemService.findDrugItemByDrugAlias(vo.getDrugAlias(), vo.getDoctorId(), vo.getAppCode(), vo.getType(), vo.getIsYbCirculation(), vo.getOrderNumber());
    }


    /*
     * 查询药品项详情-医生端
     */
    @RequestMapping(value = "/detail", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品项详情", notes = "医生端查询药品项详情")
    public BaseResponse<DrugItemDetailQueryResultDTO> queryDetail(
            @RequestParam(value = "drugCode", required = false) String drugCode,
            @RequestParam(value = "hospitalName", required = false) String hospitalName
    ) {
        // Both parameters are optional and forwarded without checks. Null handling rests with the
        // service.
        return manageDrugItemService.queryDetail(drugCode, hospitalName);
    }

    /*
     * 查询药品项详情-医生端
     */
    @PostMapping("/v1/detail")
    @ApiOperation(value = "查询药品项详情", notes = "医生端查询药品项详情")
    public BaseResponse<DrugItemDetailQueryResultDTO> queryDetail(
            @RequestBody DrugDetailVO vo
    ) {
        // Takes the same two fields from the body and calls the same service method as the
        // parameter form.
        return manageDrugItemService.queryDetail(vo.getDrugCode(), vo.getHospitalName());
    }

    /*
     * 计算取药量
     */
    @RequestMapping(value = "/countDrugNums", method = RequestMethod.POST)
    @ApiOperation(value = "计算取药量", notes = "计算取药量")
    public BaseResponse<Object> countDrugNums(@RequestBody DrugNumCountDTO drugNumCountDTO) {
        // The request body goes whole to CountDrugNumsManage, which decides the response and its
        // payload.
        return countDrugNumsManage.countDrugNums(drugNumCountDTO);
    }

    /**
     * 保存药品记录,存到redis,用作购物车
     */
    @RequestMapping(value = "/saveDrugRecord", method = RequestMethod.POST)
    @ApiOperation(value = "保存药品记录", notes = "保存药品记录")
    public BaseResponse<String> saveDrugRecord(
            @RequestBody DrugOrderCartDto drugOrderCartDto) {
        // Logs the full request as JSON before any check runs.
        log.info("==========>保存药品记录参数" + JSONObject.toJSONString(drugOrderCartDto));
        // The order number is the first key segment. Without it no cart key can be formed, so the
        // request stops here.
        if (drugOrderCartDto.getOrderNumber() == null || drugOrderCartDto.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (drugOrderCartDto.getAppCode() == null || drugOrderCartDto.getAppCode().equals("")) {
            // Only the code is defaulted here. organCode itself is never used in the key once
            // appCode is set.
            drugOrderCartDto.setAppCode(drugOrderCartDto.getOrganCode());

        }
        //药品类型
        log.info("==========药品类型" + drugOrderCartDto.getDrugRecordDto().getType());
        // A null type is written into the record itself as 1, so the stored record and the key
        // segment agree.
        if (drugOrderCartDto.getDrugRecordDto().getType() == null) {
            drugOrderCartDto.getDrugRecordDto().setType(1);
        }
        // tranCode must match what the find, update and delete endpoints apply. Otherwise the same
        // order would be saved and read under different keys.
        drugOrderCartDto.setAppCode(AppCodeUtil.tranCode(drugOrderCartDto.getAppCode()));
        //取药记录是以orderNumber_appCode_type为key来存储的
        String key = drugOrderCartDto.getOrderNumber() + "_" + drugOrderCartDto.getAppCode() + "_" + drugOrderCartDto.getDrugRecordDto().getType();

        // Example: order A1, converted code X and type 1 give the key A1_X_1. The stored value is
        // a JSON array string of DrugRecordDto.
        Object o = redisUtil.get(key);
        //如果redis 无数据 则新建redis数据
        if (o == null) {
            //创建集合
            List<DrugRecordDto> drugRecordDtoList = new ArrayList<>();
            //赋值
            drugRecordDtoList.add(drugOrderCartDto.getDrugRecordDto());
            //放入redis
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            // The Boolean from set chooses between the success and error responses. Nothing else
            // is retried or undone.
            if (b) {
                return BaseResponse.success("保存成功");
            }
            else {
                return BaseResponse.error("保存失败");
            }
        }
        //如果redis有数据,判断药品是否存在,存在更新,否则新增
        else {
            //将取药记录转换为数组
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            // Records are matched by drugCode. The first match is overwritten field by field and
            // written back, then the method returns, so any later record with the same code is
            // left unchanged.
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                // equals is called on the stored code. A null incoming drugCode therefore matches
                // nothing, and the record ends up appended.
                if (drugRecordDto.getDrugCode().equals(drugOrderCartDto.getDrugRecordDto().getDrugCode())) {
                    // Only the fields listed below are replaced. xId, type and measureUnit keep
                    // their stored values.
                    drugRecordDto.setSingleDoes(drugOrderCartDto.getDrugRecordDto().getSingleDoes());
                    drugRecordDto.setDrugCode(drugOrderCartDto.getDrugRecordDto().getDrugCode());
                    drugRecordDto.setMinBillPackingUnit(drugOrderCartDto.getDrugRecordDto().getMinBillPackingUnit());
                    drugRecordDto.setCommonName(drugOrderCartDto.getDrugRecordDto().getCommonName());
                    drugRecordDto.setDrugSpec(drugOrderCartDto.getDrugRecordDto().getDrugSpec());
                    drugRecordDto.setPrice(drugOrderCartDto.getDrugRecordDto().getPrice());
                    drugRecordDto.setWholePackingUnit(drugOrderCartDto.getDrugRecordDto().getWholePackingUnit());
                    drugRecordDto.setFrequencyDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc());
                    drugRecordDto.setDrugUsageDesc(drugOrderCartDto.getDrugRecordDto().getDrugUsageDesc());
                    drugRecordDto.setRemark(drugOrderCartDto.getDrugRecordDto().getRemark());
                    drugRecordDto.setDrugDosage(drugOrderCartDto.getDrugRecordDto().getDrugDosage());
                    drugRecordDto.setPriceDrugDosage(drugOrderCartDto.getDrugRecordDto().getPriceDrugDosage());
                    // usageDesc is filled from the incoming frequencyDesc, the same way
                    // updateDrugRecordDetail does it.
                    drugRecordDto.setUsageDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc());
                    drugRecordDto.setMeasureNum(drugOrderCartDto.getDrugRecordDto().getMeasureNum());
                    drugRecordDto.setMinBillPackingNum(drugOrderCartDto.getDrugRecordDto().getMinBillPackingNum());
                    drugRecordDto.setProductName(drugOrderCartDto.getDrugRecordDto().getProductName());
                    drugRecordDto.setReason(drugOrderCartDto.getDrugRecordDto().getReason());
                    drugRecordDto.setCycle(drugOrderCartDto.getDrugRecordDto().getCycle());
                    // The whole list, including the changed record, replaces the stored string.
                    Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
                    if (b) {
                        return BaseResponse.success("保存成功");
                    }
                    else {
                        return BaseResponse.error("保存失败");
                    }
                }
            }
            //没有药品则重新追加一个药品
            drugRecordDtoList.add(drugOrderCartDto.getDrugRecordDto());
            // Writes the extended list back under the same key.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            }
            else {
                return BaseResponse.error("保存失败");
            }

        }
    }

    /**
     * 处方复用保存药品记录,存到redis,用作购物车
     */
    @RequestMapping(value = "/saveDrugRecordReuse", method = RequestMethod.POST)
    @ApiOperation(value = "保存药品记录-处方复用", notes = "保存药品记录-处方复用")
    public BaseResponse<String> saveDrugRecordReuse(
            @RequestBody DrugOrderCartDto drugOrderCartDto) {
        log.info("==========>保存药品记录参数-处方复用" + JSONObject.toJSONString(drugOrderCartDto));
        // ObjectUtils.isEmpty returns true for null, and the || stops before getMainId is read, so
        // a null body and a missing mainId give the same error.
        if (ObjectUtils.isEmpty(drugOrderCartDto) || StringUtil.isEmpty(drugOrderCartDto.getMainId())) {
            return BaseResponse.error("处方编号不存在");
        }
        // The order number is checked only for emptiness. No key is built here.
        if (StringUtil.isEmpty(drugOrderCartDto.getOrderNumber())) {
            return BaseResponse.error("订单不存在");
        }
        // All Redis handling for prescription reuse is done in DrugDetailService.
        return drugDetailService.saveDrugRecordReuse(drugOrderCartDto);
    }

    /**
     * 保存组套药品记录,存到redis,用作购物车
     */
    @RequestMapping(value = "/saveDrugGroupRecord", method = RequestMethod.POST)
    @ApiOperation(value = "保存药品记录", notes = "保存组套药品记录")
    public BaseResponse<String> saveDrugGroupRecord(
            @RequestBody DrugGroupCartDTO dto) {
        // A non-empty appCode overrides organCode. From here on organCode is the code used in the
        // key, the reverse of the single-drug save.
        if (StringUtils.isNotEmpty(dto.getAppCode())) {
            dto.setOrganCode(dto.getAppCode());
        }
        // Null types default to 1 before the list is logged and stored, so every stored record
        // carries an explicit type.
        if (dto.getDrugRecordDto() != null) {
            for (DrugRecordDto drugRecordDto :dto.getDrugRecordDto()){
                if (drugRecordDto.getType() == null) {
                    drugRecordDto.setType(1);
                }
            }
        }

        log.info("==========>保存组套药品记录参数：{}", JSON.toJSONString(dto));
        // A null or empty list stops the request after the defaulting and logging above.
        if (CollectionUtils.isEmpty(dto.getDrugRecordDto())) {
            return BaseResponse.error("请选择药品");
        }
        // Converted with the same tranCode as the other cart endpoints, so group saves land in
        // carts the find endpoints read.
        dto.setOrganCode(AppCodeUtil.tranCode(dto.getOrganCode()));
        //取药记录是以orderNumber_organCode_type为key来存储的
        String key = "";
        // key is reassigned on each pass, so it ends up built from the type of the last record.
        // The whole group is read and written under that one key.
        for (DrugRecordDto drugRecordDto : dto.getDrugRecordDto()) {
            key = dto.getOrderNumber() + "_" + dto.getOrganCode() + "_" + drugRecordDto.getType();
        }
        // Same lookup as saveDrugRecord: a null value means no cart exists yet for this key.
        Object o = redisUtil.get(key);
        //如果redis 无数据 则新建redis数据
        if (o == null) {
            //创建集合
            List<DrugRecordDto> drugRecordDtoList = dto.getDrugRecordDto();
            //放入redis
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            // With no cart yet, the incoming list is stored as given, including any duplicate
            // drugCodes within it.
            if (b) {
                return BaseResponse.success("保存成功");
            }
            else {
                return BaseResponse.error("保存失败");
            }
        }
        //如果redis有数据,已存在的药品不重复追加
        else {
            //将取药记录转换为数组
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            //去掉已存在的药品后追加
            drugRecordDtoList.stream().forEach(e -> dto.getDrugRecordDto().removeIf(e1 -> e1.getDrugCode().equals(e.getDrugCode())));
            // Before this line, every incoming record whose drugCode already appears in the stored
            // cart was removed from the request's list. Stored entries win and are not updated.
            // Example: stored [a, b] plus incoming [b, c] gives [a, b, c], with the stored b.
            drugRecordDtoList.addAll(dto.getDrugRecordDto());
            // The merged list replaces the stored string in one write.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            }
            else {
                return BaseResponse.error("保存失败");
            }

        }
    }

    /**
     * 查看药品购物车
     */
    @RequestMapping(value = "/findDrugRecord", method = RequestMethod.POST)
    @ApiOperation(value = "查看药品购物车", notes = "查看药品购物车")
    public BaseResponse<DrugOrderShoppingDto> findDrugRecord(@RequestParam("orderNumber") String orderNumber,
                                                             @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
                                                             @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                             @RequestParam(value = "type", required = false, defaultValue = "1") Integer type
    ) {
        // The key parts are normalised as in the save methods: organCode fallback, type 0 mapped
        // to 1, then tranCode.
        if (orderNumber == null || orderNumber.equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }

        // A type of 0 is mapped to 1, so 0 and 1 address the same key here.
        if (type == 0 || type == null) {
            type = 1;
        }
        appCode = AppCodeUtil.tranCode(appCode);
        // Must match the key format used by saveDrugRecord, for example A1_X_1.
        String key = orderNumber + "_" + appCode + "_" + type;
        // BigDecimal.valueOf(0.00) has scale 1. For type 5 no price is added, so the total stays
        // at this starting value.
        BigDecimal itemPrice = BigDecimal.valueOf(0.00);
        BigDecimal totalprice = BigDecimal.valueOf(0.00);
        DrugOrderShoppingDto drugOrderShoppingDto = new DrugOrderShoppingDto();
        // A missing key is not an error. An empty DrugOrderShoppingDto is returned with success.
        Object o = redisUtil.get(key);
        //如果无数据
        if (o == null) {
            DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
            return BaseResponse.success(dto);
        }
        // The value is fetched again instead of reusing o, then parsed as a DrugRecordDto array.
        List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
        if (drugRecordDtoList == null) {
            //查询无数据
            DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
            return BaseResponse.success(dto);
        } else {
            List<DrugShoppingCartDto> list = new ArrayList<>();
            // Type 5 entries are copied without pricing. Every other type gets an item price and a
            // quantity label.
            if (type != 5) {

                for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                    DrugShoppingCartDto drugShoppingCartDto = new DrugShoppingCartDto();
                    drugShoppingCartDto.setCommonName(drugRecordDto.getCommonName());
                    //唯一标示
                    drugShoppingCartDto.setxId(drugRecordDto.getxId());
                    drugShoppingCartDto.setDrugDosage(drugRecordDto.getDrugDosage());
                    drugShoppingCartDto.setWholePackingUnit(drugRecordDto.getWholePackingUnit());

                    log.info("========传入的取药量" + drugRecordDto.getDrugDosage());
                    drugRecordDto.getPrice();
                    // Item price is the unit price times the dosage: the dosage is first set to 4
                    // places, and the product is rounded half-up to 2. For example, 12.50 × 3
                    // gives 37.500000, reported as 37.50.
                    itemPrice = (drugRecordDto.getPrice()).multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    log.info("========计算的价格" + itemPrice);

                    drugShoppingCartDto.setItemPrice(itemPrice);
                    //类型3存测量单位,其余存整包装单位
                    if (type != 3) {
                        // The dosage is rounded half-up to a whole number before the unit is
                        // appended. For example, 2.6 is shown as 3 followed by the whole-package
                        // unit.
                        drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(0, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getWholePackingUnit() + "");
                    }
                    else {
                        // Type 3 keeps 4 decimal places. For example, 0.25 becomes the string
                        // 0.2500 before getNoZeros, and the measure unit is appended.
                        drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getMeasureUnit() + "");
                    }

                    list.add(drugShoppingCartDto);

                }
                // Summed after the loop. Each item price already has scale 2, so setScale(2) needs
                // no rounding here: 37.50 + 4.20 gives 41.70.
                for (int i = 0; i < list.size(); i++) {
                    //总价格
                    totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
                }
            }
            else {
                for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                    DrugShoppingCartDto drugShoppingCartDto = new DrugShoppingCartDto();
                    // No price is computed for type 5. Properties with matching names are copied
                    // across as they are.
                    BeanUtils.copyProperties(drugRecordDto, drugShoppingCartDto);
                    list.add(drugShoppingCartDto);
                }
            }


            drugOrderShoppingDto.setDrugShoppingCartDtoList(list);

            // For type 5 this stays at the starting value, since no item prices were added.
            drugOrderShoppingDto.setTotalPrice(totalprice);
        }
        return BaseResponse.success(drugOrderShoppingDto);
    }

    /**
     * 查看药品购物车
     */
    @PostMapping("/v1/findDrugRecord")
    @ApiOperation(value = "查看药品购物车", notes = "查看药品购物车")
    public BaseResponse<DrugOrderShoppingDto> findDrugRecord(
            @RequestBody FindDrugItemVO vo
    ) {
        // Body form of the cart view. It repeats the parameter version step by step but changes
        // the VO in place.
        if (vo.getOrderNumber() == null || vo.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }

        // Null is checked before 0 here, so a missing type in the body also becomes 1.
        if (vo.getType() == null || vo.getType() == 0) {
            vo.setType(1);
        }
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_" + vo.getType();
        BigDecimal itemPrice = BigDecimal.valueOf(0.00);
        BigDecimal totalprice = BigDecimal.valueOf(0.00);
        DrugOrderShoppingDto drugOrderShoppingDto = new DrugOrderShoppingDto();
        Object o = redisUtil.get(key);
        //如果无数据
        if (o == null) {
            DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
            return BaseResponse.success(dto);
        }
        List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
        if (drugRecordDtoList == null) {
            //查询无数据
            DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
            return BaseResponse.success(dto);
        } else {
            List<DrugShoppingCartDto> list = new ArrayList<>();
            // Same split as the parameter form: type 5 is copied without pricing, every other type
            // is priced.
            if (vo.getType() != 5) {

                for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                    DrugShoppingCartDto drugShoppingCartDto = new DrugShoppingCartDto();
                    drugShoppingCartDto.setCommonName(drugRecordDto.getCommonName());
                    //唯一标示
                    drugShoppingCartDto.setxId(drugRecordDto.getxId());
                    drugShoppingCartDto.setDrugDosage(drugRecordDto.getDrugDosage());
                    drugShoppingCartDto.setWholePackingUnit(drugRecordDto.getWholePackingUnit());

                    log.info("========传入的取药量" + drugRecordDto.getDrugDosage());
                    drugRecordDto.getPrice();
                    // Same pricing rule: the dosage is set to 4 places, the product rounded
                    // half-up to 2.
                    itemPrice = (drugRecordDto.getPrice()).multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    log.info("========计算的价格" + itemPrice);

                    drugShoppingCartDto.setItemPrice(itemPrice);
                    //类型3存测量单位,其余存整包装单位
                    if (vo.getType() != 3) {
                        drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(0, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getWholePackingUnit() + "");
                    }
                    else {
                        drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getMeasureUnit() + "");
                    }

                    list.add(drugShoppingCartDto);

                }
                // Each item price has scale 2, so this running sum keeps two decimals without
                // rounding.
                for (int i = 0; i < list.size(); i++) {
                    //总价格
                    totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
                }
            }
            else {
                for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                    DrugShoppingCartDto drugShoppingCartDto = new DrugShoppingCartDto();
                    BeanUtils.copyProperties(drugRecordDto, drugShoppingCartDto);
                    list.add(drugShoppingCartDto);
                }
            }


            drugOrderShoppingDto.setDrugShoppingCartDtoList(list);

            drugOrderShoppingDto.setTotalPrice(totalprice);
        }
        return BaseResponse.success(drugOrderShoppingDto);
    }


    /**
     * 查看药品购物车详情
     */
    @RequestMapping(value = "/findDrugRecordDetail", method = RequestMethod.POST)
    @ApiOperation(value = "查看药品购物车详情", notes = "查看药品购物车详情")
    public BaseResponse<List<DrugRecordDto>> findDrugRecordDetail(@RequestParam("orderNumber") String orderNumber,
                                                                  @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
                                                                  @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                                  @RequestParam(value = "type", required = false, defaultValue = "1") Integer type,
                                                                  @RequestParam(value = "hospitalName", required = false) String hospitalName
    ) {
        // Builds the key as findDrugRecord does, but returns the records themselves, enriched with
        // ids for usage, frequency and reason.
        if (orderNumber == null || orderNumber.equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        // Type 0 is read as the default type 1, matching the other parameter-form cart endpoints.
        if (type == 0 || type == null) {
            type = 1;
        }
        log.info("========>查看药品购物车详情参数------>orderNumber={},organCode={},type={},appCode={},hospitalName={}", orderNumber, organCode, type, appCode, hospitalName);
        // hospitalName is turned into its uppercase pinyin initials via HanyuPinyinUtil. Those
        // initials scope the usage and frequency lookups below, and stay null when no name is
        // given.
        String hospitalNameFirstLetter = null;
        if (StringUtils.isNotEmpty(hospitalName)) {
            //获取医院名称首字母
            hospitalNameFirstLetter = HanyuPinyinUtil.getFirstLetters(hospitalName, HanyuPinyinCaseType.UPPERCASE);
        }
        BigDecimal itemPrice = BigDecimal.valueOf(0.00);
        BigDecimal totalprice = BigDecimal.valueOf(0.00);
        // Conversion happens after the log line, so the log shows the code before tranCode.
        appCode = AppCodeUtil.tranCode(appCode);
        //定义存储集合
        List<DrugRecordDto> list = new ArrayList<>();
        String key = orderNumber + "_" + appCode + "_" + type;
        Object o = redisUtil.get(key);
        //如果无数据则返回[]
        if (o == null) {
            // A missing cart returns an empty list, not an error.
            List<DrugRecordDto> newlist = new ArrayList<>();
            return BaseResponse.success(newlist);
        }
        //将药品信息转换为集合
        List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
        // Logs the stored list before it is transformed, which helps compare stored and returned
        // values.
        log.info("========>查看药品购物车详情drugRecordDtoList------>drugRecordDtoList={}", JSON.toJSONString(drugRecordDtoList));
        //遍历集合进行转换
        for (DrugRecordDto drugRecordDto : drugRecordDtoList) {

            // A fresh record is built for each stored one. Fields not copied below, such as type,
            // are absent from the response.
            DrugRecordDto drugRecordDto1 = new DrugRecordDto();
            // singleDoes is set only outside type 3. In type 3 it is left unset and never
            // formatted.
            if (type != 3) {
                // Set to 4 places, passed through getNoZeros and parsed back with new BigDecimal,
                // so the response holds a number built from that string.
                drugRecordDto1.setSingleDoes(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));
            }

            drugRecordDto1.setDrugCode(drugRecordDto.getDrugCode());
            drugRecordDto1.setMinBillPackingUnit(drugRecordDto.getMinBillPackingUnit());
            drugRecordDto1.setCommonName(drugRecordDto.getCommonName());
            drugRecordDto1.setDrugSpec(drugRecordDto.getDrugSpec());
            //返回药品单价
            drugRecordDto1.setPrice(drugRecordDto.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            //整包装单位
            drugRecordDto1.setWholePackingUnit(drugRecordDto.getWholePackingUnit());
            drugRecordDto1.setFrequencyDesc(drugRecordDto.getFrequencyDesc());
            drugRecordDto1.setDrugUsageDesc(drugRecordDto.getDrugUsageDesc());
            drugRecordDto1.setRemark(drugRecordDto.getRemark());
            drugRecordDto1.setCycle(drugRecordDto.getCycle());
            drugRecordDto1.setProductName(drugRecordDto.getProductName());
            //理由
            drugRecordDto1.setReason(drugRecordDto.getReason());
            drugRecordDto1.setxId(drugRecordDto.getxId());
            drugRecordDto1.setMeasureNum(drugRecordDto.getMeasureNum());
            drugRecordDto1.setMinBillPackingNum(drugRecordDto.getMinBillPackingNum());
            // The dosage gets the same 4-place formatting as singleDoes, while the price
            // calculation below still uses the stored dosage.
            drugRecordDto1.setDrugDosage(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));
            drugRecordDto1.setMeasureUnit(drugRecordDto.getMeasureUnit());
            // For example, a price of 8.333 and a dosage of 2 give 16.666000, rounded half-up to
            // 16.67.
            itemPrice = (drugRecordDto.getPrice()).multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
            log.info("========计算的价格" + itemPrice);
            drugRecordDto1.setItemPrice(itemPrice);
            log.info("=============传入的单次剂量" + drugRecordDto.getSingleDoes());
            // Type 3 shows only the dosage and its measure unit. Other types join the frequency,
            // 每次 with the single dose and unit, and the usage text, separated by commas.
            if (type == 3) {
                drugRecordDto1.setUsageDesc(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit().toString());
            } else {
                // Uses the stored price and dosage without rounding. For example, 12.5 and 3 give
                // ¥12.5*3.
                drugRecordDto1.setPriceDrugDosage("¥" + drugRecordDto.getPrice() + "*" + drugRecordDto.getDrugDosage());
                drugRecordDto1.setUsageDesc(drugRecordDto.getFrequencyDesc() + "," + "每次" + new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit() + "," + drugRecordDto.getDrugUsageDesc());

            }
            log.info("========>遍历查询drugRecordDtoList------>drugUsageDesc={}", drugRecordDto.getDrugUsageDesc());
            // The first lookup is restricted to the hospital's initials. If it finds nothing, or
            // no hospital was given, a second lookup runs with no hospital filter.
            DrugUsageEntity drugUsageEntity = new DrugUsageEntity();
            drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), hospitalNameFirstLetter);
            //没有则不限医院查询
            if (drugUsageEntity == null) {
                drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), null);
            }
            // If neither lookup matches, usageId stays unset. The usage text is still returned.
            if (drugUsageEntity != null) {
                drugRecordDto1.setUsageId(drugUsageEntity.getxId());
            }
            log.info("========>遍历查询drugRecordDtoList------>frequencyDesc={}", drugRecordDto.getFrequencyDesc());
            DrugFrequencyEntity drugFrequencyEntity = new DrugFrequencyEntity();
            // Frequency uses the same two-step, hospital-first lookup as usage.
            drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), hospitalNameFirstLetter);
            //没有则不限医院查询
            if (drugFrequencyEntity == null) {
                drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), null);
            }
            if (drugFrequencyEntity != null) {
                drugRecordDto1.setFrequencyId(drugFrequencyEntity.getxId());
            }

            log.info("========>遍历查询drugRecordDtoList------>reason={}", drugRecordDto.getReason());
            // Reasons are looked up by text alone, with no hospital fallback. No match leaves
            // reasonId unset.
            MosDrugReasonEntity mosDrugReasonEntity = mosDrugReasonService.getByDesc(drugRecordDto.getReason());
            if (mosDrugReasonEntity != null) {
                drugRecordDto1.setReasonId(mosDrugReasonEntity.getXId());
            }
            list.add(drugRecordDto1);

        }
        // Sums the item prices after every record is built. An empty cart array leaves the total
        // at its starting value.
        for (int i = 0; i < list.size(); i++) {
            log.info("=====药品项价格" + list.get(i).getItemPrice());
            //计算总价格
            totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
            log.info("=====总价格" + totalprice);
        }
        // Each record carries the same cart total, so a client can read it from any element.
        for (DrugRecordDto drugRecordDto : list) {
            //给每个药品对象返回总价格
            drugRecordDto.setTotalPrice(totalprice);
        }
        log.info("====返回数据" + JSONObject.toJSONString(list));
        //返回药品列表
        return BaseResponse.success(list);
    }

    /**
     * 查看药品购物车详情
     */
    @PostMapping("/v1/findDrugRecordDetail")
    @ApiOperation(value = "查看药品购物车详情", notes = "查看药品购物车详情")
    public BaseResponse<List<DrugRecordDto>> findDrugRecordDetail(
            @RequestBody FindDrugItemVO vo
    ) {
        // Body form of the cart detail. It repeats the parameter version but reads every input
        // from the VO.
        if (vo.getOrderNumber() == null || vo.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        // Null is checked before 0, so a missing type becomes 1.
        if (vo.getType() == null || vo.getType() == 0) {
            vo.setType(1);
        }
        log.info("========>查看药品购物车详情参数------>orderNumber={},organCode={},type={},appCode={},hospitalName={}", vo.getOrderNumber(), vo.getOrganCode(), vo.getType(), vo.getAppCode(), vo.getHospitalName());
        String hospitalNameFirstLetter = null;
        // The initials are derived only when the body holds a hospital name. Otherwise both
        // lookups run unscoped.
        if (StringUtils.isNotEmpty(vo.getHospitalName())) {
            //获取医院名称首字母
            hospitalNameFirstLetter = HanyuPinyinUtil.getFirstLetters(vo.getHospitalName(), HanyuPinyinCaseType.UPPERCASE);
        }
        BigDecimal itemPrice = BigDecimal.valueOf(0.00);
        BigDecimal totalprice = BigDecimal.valueOf(0.00);
        // Converted before the key is built, the same as in every other cart endpoint.
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        //定义存储集合
        List<DrugRecordDto> list = new ArrayList<>();
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_" + vo.getType();
        Object o = redisUtil.get(key);
        //如果无数据则返回[]
        if (o == null) {
            List<DrugRecordDto> newlist = new ArrayList<>();
            return BaseResponse.success(newlist);
        }
        //将药品信息转换为集合
        List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
        log.info("========>查看药品购物车详情drugRecordDtoList------>drugRecordDtoList={}", JSON.toJSONString(drugRecordDtoList));
        //遍历集合进行转换
        for (DrugRecordDto drugRecordDto : drugRecordDtoList) {

            DrugRecordDto drugRecordDto1 = new DrugRecordDto();
            // As in the parameter form, type 3 records get no singleDoes.
            if (vo.getType() != 3) {
                drugRecordDto1.setSingleDoes(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));
            }

            drugRecordDto1.setDrugCode(drugRecordDto.getDrugCode());
            drugRecordDto1.setMinBillPackingUnit(drugRecordDto.getMinBillPackingUnit());
            drugRecordDto1.setCommonName(drugRecordDto.getCommonName());
            drugRecordDto1.setDrugSpec(drugRecordDto.getDrugSpec());
            //返回药品单价
            drugRecordDto1.setPrice(drugRecordDto.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            //整包装单位
            drugRecordDto1.setWholePackingUnit(drugRecordDto.getWholePackingUnit());
            drugRecordDto1.setFrequencyDesc(drugRecordDto.getFrequencyDesc());
            drugRecordDto1.setDrugUsageDesc(drugRecordDto.getDrugUsageDesc());
            drugRecordDto1.setRemark(drugRecordDto.getRemark());
            drugRecordDto1.setCycle(drugRecordDto.getCycle());
            drugRecordDto1.setProductName(drugRecordDto.getProductName());
            //理由
            drugRecordDto1.setReason(drugRecordDto.getReason());
            drugRecordDto1.setxId(drugRecordDto.getxId());
            drugRecordDto1.setMeasureNum(drugRecordDto.getMeasureNum());
            drugRecordDto1.setMinBillPackingNum(drugRecordDto.getMinBillPackingNum());
            drugRecordDto1.setDrugDosage(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));
            drugRecordDto1.setMeasureUnit(drugRecordDto.getMeasureUnit());
            itemPrice = (drugRecordDto.getPrice()).multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
            log.info("========计算的价格" + itemPrice);
            drugRecordDto1.setItemPrice(itemPrice);
            log.info("=============传入的单次剂量" + drugRecordDto.getSingleDoes());
            // Type 3 builds the usage text from the dosage and measure unit only. Other types also
            // set priceDrugDosage.
            if (vo.getType() == 3) {
                drugRecordDto1.setUsageDesc(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit().toString());
            } else {
                drugRecordDto1.setPriceDrugDosage("¥" + drugRecordDto.getPrice() + "*" + drugRecordDto.getDrugDosage());
                drugRecordDto1.setUsageDesc(drugRecordDto.getFrequencyDesc() + "," + "每次" + new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit() + "," + drugRecordDto.getDrugUsageDesc());

            }
            log.info("========>遍历查询drugRecordDtoList------>drugUsageDesc={}", drugRecordDto.getDrugUsageDesc());
            DrugUsageEntity drugUsageEntity = new DrugUsageEntity();
            // Hospital-scoped usage lookup first, falling back to an unscoped one.
            drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), hospitalNameFirstLetter);
            //没有则不限医院查询
            if (drugUsageEntity == null) {
                drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), null);
            }
            if (drugUsageEntity != null) {
                drugRecordDto1.setUsageId(drugUsageEntity.getxId());
            }
            log.info("========>遍历查询drugRecordDtoList------>frequencyDesc={}", drugRecordDto.getFrequencyDesc());
            DrugFrequencyEntity drugFrequencyEntity = new DrugFrequencyEntity();
            drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), hospitalNameFirstLetter);
            //没有则不限医院查询
            if (drugFrequencyEntity == null) {
                drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), null);
            }
            if (drugFrequencyEntity != null) {
                drugRecordDto1.setFrequencyId(drugFrequencyEntity.getxId());
            }

            log.info("========>遍历查询drugRecordDtoList------>reason={}", drugRecordDto.getReason());
            // Reason lookup by text alone. A miss leaves reasonId unset.
            MosDrugReasonEntity mosDrugReasonEntity = mosDrugReasonService.getByDesc(drugRecordDto.getReason());
            if (mosDrugReasonEntity != null) {
                drugRecordDto1.setReasonId(mosDrugReasonEntity.getXId());
            }
            list.add(drugRecordDto1);

        }
        // Total of the two-decimal item prices, copied onto every record below.
        for (int i = 0; i < list.size(); i++) {
            log.info("=====药品项价格" + list.get(i).getItemPrice());
            //计算总价格
            totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
            log.info("=====总价格" + totalprice);
        }
        for (DrugRecordDto drugRecordDto : list) {
            //给每个药品对象返回总价格
            drugRecordDto.setTotalPrice(totalprice);
        }
        log.info("====返回数据" + JSONObject.toJSONString(list));
        //返回药品列表
        return BaseResponse.success(list);
    }

    /**
     * 修改药品购物车详情
     */
    @RequestMapping(value = "/updateDrugRecordDetail", method = RequestMethod.POST)
    @ApiOperation(value = "修改药品购物车详情", notes = "修改药品购物车详情")
    public BaseResponse<String> updateDrugRecordDetail(
            @RequestBody DrugOrderCartDto drugOrderCartDto) {
        // Builds the key exactly as saveDrugRecord does, so an update reaches the cart that a save
        // created.
        if (drugOrderCartDto.getOrderNumber() == null || drugOrderCartDto.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (drugOrderCartDto.getAppCode() == null || drugOrderCartDto.getAppCode().equals("")) {
            drugOrderCartDto.setAppCode(drugOrderCartDto.getOrganCode());

        }
        //药品类型默认为1
        if (drugOrderCartDto.getDrugRecordDto().getType() == null) {
            // Defaulting the type to 1 matters for the key only. The stored records keep their own
            // type fields.
            drugOrderCartDto.getDrugRecordDto().setType(1);
        }
        drugOrderCartDto.setAppCode(AppCodeUtil.tranCode(drugOrderCartDto.getAppCode()));
        //取药记录是以orderNumber_appCode_type为key来存储的
        String key = drugOrderCartDto.getOrderNumber() + "_" + drugOrderCartDto.getAppCode() + "_" + drugOrderCartDto.getDrugRecordDto().getType();
        Object o = redisUtil.get(key);
        //如果无数据 则返回""
        if (o == null) {
            // Updating a missing cart is reported as success with an empty message, and nothing is
            // created.
            return BaseResponse.success("");
        } else {
            //将取药记录转换为数组
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            // Unlike the save, this loop does not stop at the first match: every record with the
            // same drugCode is overwritten. A drugCode not in the cart leaves the list unchanged.
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                if (drugRecordDto.getDrugCode().equals(drugOrderCartDto.getDrugRecordDto().getDrugCode())) {
                    drugRecordDto.setSingleDoes(drugOrderCartDto.getDrugRecordDto().getSingleDoes());
                    drugRecordDto.setDrugCode(drugOrderCartDto.getDrugRecordDto().getDrugCode());
                    drugRecordDto.setMinBillPackingUnit(drugOrderCartDto.getDrugRecordDto().getMinBillPackingUnit());
                    drugRecordDto.setCommonName(drugOrderCartDto.getDrugRecordDto().getCommonName());
                    drugRecordDto.setDrugSpec(drugOrderCartDto.getDrugRecordDto().getDrugSpec());
                    drugRecordDto.setPrice(drugOrderCartDto.getDrugRecordDto().getPrice());
                    drugRecordDto.setWholePackingUnit(drugOrderCartDto.getDrugRecordDto().getWholePackingUnit());
                    drugRecordDto.setFrequencyDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc());
                    drugRecordDto.setDrugUsageDesc(drugOrderCartDto.getDrugRecordDto().getDrugUsageDesc());
                    drugRecordDto.setRemark(drugOrderCartDto.getDrugRecordDto().getRemark());
                    drugRecordDto.setDrugDosage(drugOrderCartDto.getDrugRecordDto().getDrugDosage());
                    drugRecordDto.setPriceDrugDosage(drugOrderCartDto.getDrugRecordDto().getPriceDrugDosage());
                    drugRecordDto.setUsageDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc());
                    drugRecordDto.setMeasureNum(drugOrderCartDto.getDrugRecordDto().getMeasureNum());
                    drugRecordDto.setMinBillPackingNum(drugOrderCartDto.getDrugRecordDto().getMinBillPackingNum());
                    drugRecordDto.setProductName(drugOrderCartDto.getDrugRecordDto().getProductName());
                    drugRecordDto.setReason(drugOrderCartDto.getDrugRecordDto().getReason());
                    drugRecordDto.setCycle(drugOrderCartDto.getDrugRecordDto().getCycle());
                }
            }
            // The list is written back even when no record matched.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));

            if (b) {
                return BaseResponse.success("修改成功");
            } else {
                return BaseResponse.error("修改失败");
            }
        }
    }

    /**
     * Removes every record with the given drugCode from one cart. orderNumber and drugCode have
     * empty defaults, so a missing value arrives as "".
     */
    @RequestMapping(value = "/deleteDrugRecordDetail", method = RequestMethod.POST)
    @ApiOperation(value = "删除药品购物车信息", notes = "删除药品购物车信息")
    public BaseResponse<String> deleteDrugRecordDetail(
            @RequestParam(value = "orderNumber", required = true, defaultValue = "") String orderNumber,
            @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
            @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
            @RequestParam(value = "drugCode", required = true, defaultValue = "") String drugCode,
            @RequestParam(value = "type", required = false, defaultValue = "1") Integer type
    ) {
        if (orderNumber == null || orderNumber.equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        // Same type normalisation as the find endpoints, so a delete reaches the cart they
        // display.
        if (type == 0 || type == null) {
            type = 1;
        }
        appCode = AppCodeUtil.tranCode(appCode);
        String key = orderNumber + "_" + appCode + "_" + type;
        Object o = redisUtil.get(key);
        //如果无数据 则直接返回
        if (o == null) {
            // No cart means nothing to delete. This returns success without a message.
            return BaseResponse.success();
        } else {
            //将取药记录转换为数组
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            // An explicit Iterator lets remove run during the walk. Every record with that
            // drugCode is removed, not only the first.
            for (Iterator<DrugRecordDto> it = drugRecordDtoList.iterator(); it.hasNext(); ) {
                DrugRecordDto drugRecordDto = it.next();
                if (drugRecordDto.getDrugCode().equals(drugCode)) {
                    it.remove();
                }
            }
            // When the last record is removed, the key keeps an empty JSON array instead of being
            // deleted. The find endpoints then show an empty list.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("删除成功");
            } else {
                return BaseResponse.error("删除失败");
            }

        }

    }


    /**
     * 删除药品购物车信息
     */
    @PostMapping("/v1/deleteDrugRecordDetail")
    @ApiOperation(value = "删除药品购物车信息", notes = "删除药品购物车信息")
    public BaseResponse<String> deleteDrugRecordDetail(
            @RequestBody FindDrugItemVO vo
    ) {
        // Body form of the delete. It reads orderNumber, codes, type and drugCode from the VO.
        if (vo.getOrderNumber() == null || vo.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        // Null is checked before 0, so a missing type defaults to 1.
        if (vo.getType() == null || vo.getType() == 0) {
            vo.setType(1);
        }
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_" + vo.getType();
        Object o = redisUtil.get(key);
        //如果无数据 则直接返回
        if (o == null) {
            return BaseResponse.success();
        } else {
            //将取药记录转换为数组
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            for (Iterator<DrugRecordDto> it = drugRecordDtoList.iterator(); it.hasNext(); ) {
                DrugRecordDto drugRecordDto = it.next();
                // A null drugCode in the body removes nothing, since equals(null) is false.
                if (drugRecordDto.getDrugCode().equals(vo.getDrugCode())) {
                    it.remove();
                }
            }
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("删除成功");
            } else {
                return BaseResponse.error("删除失败");
            }

        }

    }

    /**
     * 清除购物车
     */
    @RequestMapping(value = "/deleteDrugRecord", method = RequestMethod.POST)
    @ApiOperation(value = "清除购物车", notes = "清除购物车")
    public BaseResponse<String> updateDrugRecord(@RequestParam("orderNumber") String orderNumber,
                                                 @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
                                                 @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                 @RequestParam("type") String type
    ) {
        // Only null is rejected here. type is used as the raw string with no default, so it must
        // equal the key segment used when saving, for example "1".
        if (orderNumber == null) {
            return BaseResponse.error("订单编号不存在");
        }
        //没有appCode 赋组织code
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;

        }
        // Converted like every other cart key, so this clears the cart the save endpoints wrote.
        appCode = AppCodeUtil.tranCode(appCode);
        String key = orderNumber + "_" + appCode + "_" + type;
        // Removes the whole cart for this key. The response is success whatever del does with a
        // missing key.
        redisUtil.del(key);
        return BaseResponse.success("成功清除");
    }


    /**
     * 删除药品组套
     */
    @GetMapping("/group/delete")
    @ApiOperation(value = "删除药品组套", notes = "删除药品组套")
    public BaseResponse<Object> delete(@RequestParam(value = "groupId", defaultValue = "") String groupId
    ) {
        // A missing groupId arrives as the empty default and is rejected before the service call.
        if (StringUtil.isBlank(groupId)) {
            log.error("参数错误groupId:{}", groupId);
            return BaseResponse.error("参数错误");
        }
        return mosDrugGroupService.delete(groupId);
    }

    /**
     * 药品组套列表
     */
    @GetMapping("/group/list")
    @ApiOperation(value = "药品组套列表", notes = "药品组套列表")
    public BaseResponse<List<DrugGroupListDTO>> listByDoctorId(@RequestParam(value = "doctorId", defaultValue = "") String doctorId,
                                                               @RequestParam(value = "drugType", defaultValue = "1") Integer drugType,
                                                               @RequestParam(value = "pageIndex", defaultValue = "1") Integer pageIndex,
                                                               @RequestParam(value = "pageSize", defaultValue = "15") Integer pageSize
    ) {
        if (StringUtil.isBlank(doctorId)) {
            log.error("参数错误doctorId:{}", doctorId);
            return BaseResponse.error("参数缺失");
        }
        // drugType is forced to 1 if null. Paging defaults to page 1 of 15 items.
        if (drugType == null) {
            drugType = 1;
        }
        // Groups are listed per doctor and drug type. Paging is passed to the service unchanged.
        return mosDrugGroupService.listByDoctorId(doctorId,drugType, pageIndex, pageSize);
    }

    /**
     * 药品组套详情
     */
    @GetMapping("/group/detail")
    @ApiOperation(value = "药品组套详情", notes = "药品组套详情")
    public BaseResponse<DrugGroupDetailDTO> detailByDoctorId(@RequestParam(value = "groupId", defaultValue = "") String groupId
    ) {
        // Same guard as the delete: a blank groupId gets the generic parameter error.
        if (StringUtil.isBlank(groupId)) {
            log.error("参数错误groupId:{}", groupId);
            return BaseResponse.error("参数错误");
        }
        return mosDrugGroupService.detailByGroupId(groupId);
    }

    /**
     * 保存药品组套
     */
    @PostMapping("/group/save")
    @ApiOperation(value = "保存药品组套", notes = "添加药品组套")
    public BaseResponse<Object> save(@RequestBody @Validated DrugGroupSaveReqDTO dto, BindingResult bindingResult) {
        // Same pattern as selectDrugByParams: the first bean-validation message is returned
        // instead of an exception.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugGroupService.save(dto);
    }


    /**
     *西药中成药药品导入
     */
    @PostMapping("/import")
    @ApiOperation(value = "西药中成药药品导入", notes = "导入药品")
    public BaseResponse<Object> importItem(@RequestParam(value = "appCode", required = true, defaultValue = "") String appCode,
                                           @RequestParam(value = "hospitalName", required = false) String hospitalName,
                                           MultipartFile file) {

        // The uploaded file is parsed in the service, unlike importWestern, which parses the Excel
        // here first.
        return manageDrugItemService.importItem(appCode,hospitalName, file);
    }

    /**
     * 中药导入
     */
    @PostMapping("/import/chineseItem")
    @ApiOperation(value = "中药导入", notes = "中药导入")
    public BaseResponse<Object> importChineseItem(@RequestParam(value = "appCode", required = true, defaultValue = "") String appCode,
                                                  @RequestParam(value = "hospitalName", required = false) String hospitalName,
                                                  MultipartFile file) {

        // The Chinese-medicine file is handed to the service unparsed, together with the code and
        // optional hospital name.
        return manageDrugItemService.importChineseItem(appCode,hospitalName, file);
    }


    /**
     * 同步药品
     */
    @PostMapping("/synchronization/deugItem")
    @ApiOperation(value = "同步药品", notes = "同步药品")
    public BaseResponse<Object> synchronizationDeugItem() {
        // Takes no input. What is synchronised, and from where, is decided by the service.
        return manageDrugItemService.synchronizationDeugItem();
    }


    /**
     * 西药导入
     */
    @PostMapping("/importWestern")
    @ApiOperation(value = "西药导入", notes = "导入药品")
    public BaseResponse<Object> importWestern(@RequestParam(value = "appCode", required = true, defaultValue = "") String appCode, @RequestParam(value = "type", required = true, defaultValue = "") Integer type,
                                              @RequestParam(value = "hospitalName", required = false) String hospitalName,
                                              @RequestParam(value = "pharmaceuticalCompanyId", required = false) String pharmaceuticalCompanyId,
                                              MultipartFile file) throws IOException {
        // The elapsed time covers only Excel parsing, in milliseconds, not the service import that
        // follows.
        long start = System.currentTimeMillis();
        // The sheet is mapped to DrugItemExcel rows. An IOException from reading the file
        // propagates out of the endpoint.
        List<DrugItemExcel> drugItemExcelList = ExcelUtils.importExcel(file, DrugItemExcel.class);
        // Every parsed row is logged as one JSON string, so a large sheet gives one long log line.
        log.info(JSONObject.toJSONString(drugItemExcelList));
        log.info("导入excel所花时间：" + (System.currentTimeMillis() - start));
        // The parsed rows, not the file, go to the service, together with the optional
        // pharmaceutical company id.
        return manageDrugItemService.importWestern(appCode, type,hospitalName, pharmaceuticalCompanyId,drugItemExcelList);
    }


    /**
     * 中成药导入
     */
    @PostMapping("/importPatentMedicine")
    @ApiOperation(value = "中成药导入", notes = "导入药品")
    public BaseResponse<Object> importPatentMedicine(@RequestParam(value = "appCode", required = true, defaultValue = "") String appCode, @RequestParam(value = "type", required = true, defaultValue = "") Integer type,
                                                     @RequestParam(value = "hospitalName", required = false) String hospitalName,
                                                     MultipartFile file) throws IOException {
        long start = System.currentTimeMillis();
        // Uses the same row class and parsing as importWestern.
        List<DrugItemExcel> drugItemExcelList = ExcelUtils.importExcel(file, DrugItemExcel.class);
        log.info(JSONObject.toJSONString(drugItemExcelList));
        log.info("导入excel所花时间：" + (System.currentTimeMillis() - start));
        // Same service method as importWestern, with no pharmaceutical company id.
        return manageDrugItemService.importWestern(appCode, type, hospitalName, null, drugItemExcelList);
    }


    /**
     * 中药导入
     */
    @PostMapping("/importChineseMedicine")
    @ApiOperation(value = "中药导入", notes = "导入药品")
    public BaseResponse<Object> importChineseMedicine(@RequestParam(value = "appCode", required = true, defaultValue = "") String appCode,
                                                      @RequestParam(value = "type", required = true, defaultValue = "") Integer type,
                                                      @RequestParam(value = "hospitalName", required = false) String hospitalName,
                                                      MultipartFile file) throws IOException {
        long start = System.currentTimeMillis();
        // Chinese medicine rows use their own DrugItemChineseExcel mapping and a separate service
        // method.
        List<DrugItemChineseExcel> drugItemExcelList = ExcelUtils.importExcel(file, DrugItemChineseExcel.class);
        log.info(JSONObject.toJSONString(drugItemExcelList));
        log.info("导入excel所花时间：" + (System.currentTimeMillis() - start));
        return manageDrugItemService.importChineseMedicine(appCode, type, hospitalName, drugItemExcelList);
    }

    /**
     *  航天his查询药品库存
     */
    @PostMapping("/synchronization/getDrugCount")
    @ApiOperation(value = "航天his查询药品库存", notes = "航天his查询药品库存")
    public BaseResponse<Object> getDrugCount(@RequestBody @Validated DrugCountReqVo drugCountReqVo) {
        // @Validated is used without a BindingResult, so Spring rejects an invalid body with an
        // exception before this method runs.
        return manageDrugItemService.getDrugCount(drugCountReqVo);
    }

}
