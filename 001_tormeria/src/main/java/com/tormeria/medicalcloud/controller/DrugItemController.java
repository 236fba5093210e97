/*
 * Exposes the drug management HTTP endpoints under /api/manage/drugItem. Catalogue listing,
 * counting, editing, search, detail and import calls get light parameter normalisation and are
 * handed to ManageDrugItemService, drug group calls go to MosDrugGroupService, and dose counting
 * goes to CountDrugNumsManage. The prescription cart is handled here directly: each cart is a JSON
 * array of DrugRecordDto kept in Redis under the key orderNumber_code_type_orderSource. The save,
 * view, detail, update, delete-item and clear endpoints reach the same entry only when they build
 * that key from identical values. Most endpoints come in a query-parameter form and a /v1
 * JSON-body form that share the same logic. The two-step western drug import needs
 * importWesternNew first, then importWesternFileUpload, linked by a generated Redis key.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.hkdhisfront.base.FrontRequest;
import com.tormeria.hkdhisfront.base.FrontResponse;
import com.tormeria.hkdhisfront.roc.DrugStorageResData;
import com.tormeria.medicalcloud.feign.RocClient;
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
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.vo.AddDrugItemVO;
import com.tormeria.medicalcloud.pojo.vo.FindDrugListVo;
import com.tormeria.medicalcloud.pojo.vo.ImportWesternDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.PageDrugItemListVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.DrugCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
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
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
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
 * 药品管理项目
 */
@RestController
@Api(tags = "药品 API")
@RequestMapping("/api/manage/drugItem")
public class DrugItemController {
    private static final Logger log = LoggerFactory.getLogger(DrugItemController.class);

    /**
     * Catalogue service behind most endpoints other than the cart and group ones: listing,
     * counting, status changes, add, update and delete, alias search, detail, Excel imports, stock
     * queries and downloads of import failure reports.
     */
    @Autowired
    private ManageDrugItemService manageDrugItemService;

    /**
     * Used only by countDrugNums, which hands it the whole request body and returns its response
     * unchanged.
     */
    @Autowired
    private CountDrugNumsManage countDrugNumsManage;

    /**
     * Redis access shared by every cart endpoint and by the two-step import. Carts are stored as
     * JSON strings with set, read back with get and parsed into DrugRecordDto lists, so all
     * writers and readers must agree on that format.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Used only in findDrugRecordDetail to turn a stored usage description into a usage id. It is
     * looked up first with hospital-name initials and then with null initials.
     */
    @Autowired
    private MosDrugUsageService mosDrugUsageService;
    /**
     * Used only in findDrugRecordDetail to turn the stored reason text into a reason id. Unlike
     * usage and frequency, this lookup is by description alone and has no second attempt.
     */
    @Autowired
    private MosDrugReasonService mosDrugReasonService;

    /**
     * Used only in findDrugRecordDetail to turn frequency descriptions into ids. It uses the same
     * scoped-then-unscoped two-step lookup as the usage service.
     */
    @Autowired
    private DrugFrequencyService drugFrequencyService;
    /**
     * Backs the /group endpoints that list, show, save and delete drug groups. Each of them
     * returns this service's response unchanged.
     */
    @Autowired
    private MosDrugGroupService mosDrugGroupService;

    /**
     * Remote storage query, called only from saveDrugRecord and only when orderSource is "1", to
     * check stock before a record enters the cart.
     */
    @Autowired
    private RocClient rocClient;


    /**
     * 示例医院药品库存
     *
     * @param status
     * @return
     */
    @RequestMapping(value = "/findDrugItemListStock", method = RequestMethod.POST)
    @ApiOperation(value = "示例医院药品库存", notes = "示例医院药品库存")
    public BaseResponse<List<DrugItemResDto>> findDrugItemListStock(@RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                                                    @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                                    @RequestParam(value = "specialDrugType", required = false) Integer specialDrugType,
                                                                    @RequestParam(value = "status", required = false, defaultValue = "0") Integer status,
                                                                    @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                                    @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
                                                                    @RequestParam(value = "search", required = false, defaultValue = "") String search,
                                                                    @RequestParam(value = "pharmaceuticalCompanyId", required = false, defaultValue = "") String pharmaceuticalCompanyId,
                                                                    @RequestParam(value = "isHospitalDrug", required = false, defaultValue = "") String isHospitalDrug) {

        // An absent or empty appCode is replaced by organCode, so callers may send either one. If
        // both are empty, the service receives an empty string.
        if (appCode == null || "".equals(appCode)) {
            appCode = organCode;
        }
        // The page arguments are checked before anything is forwarded. A null in either one
        // returns an error response without running a query.
        if (pageIndex == null) {
            log.error("pageIndex不能为空...");
            return BaseResponse.error("pageIndex不能为空...");
        }
        if (pageSize == null) {
            log.error("pageSize不能为空...");
            return BaseResponse.error("pageSize不能为空...");
        }

        // This is the only list endpoint that forwards isHospitalDrug. Per the annotations, status
        // defaults to 0 and specialDrugType stays null when omitted.
        return manageDrugItemService.findDrugItemListStock(pageIndex, pageSize, status, appCode, search, pharmaceuticalCompanyId, specialDrugType, isHospitalDrug);
    }

    /**
     * 同步样例地区药品信息
     *
     * @return
     */
    @RequestMapping(value = "/syncDrugItemListStock", method = RequestMethod.POST)
    @ApiOperation(value = "同步样例地区药品信息", notes = "同步样例地区药品信息")
    public BaseResponse<List<DrugItemResDto>> syncDrugItemListStock() {
        // Takes no input. The service decides what to synchronise and its list response is
        // returned directly.
        return manageDrugItemService.syncDrugItemListStock();
    }


    /**
     * 药品列表
     *
     * @param status
     * @return
     */
    @RequestMapping(value = "/findDrugItemList", method = RequestMethod.POST)
    @ApiOperation(value = "药品列表", notes = "药品列表")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "specialDrugType", value = "区分线上 线下字段 0 线上 1 线下 不传 全部", paramType = "query"),
            }
    )
    public BaseResponse<List<DrugItemResDto>> findDrugItemList(@RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                                               @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                               @RequestParam(value = "specialDrugType", required = false) Integer specialDrugType,
                                                               @RequestParam(value = "status", required = false, defaultValue = "0") Integer status,
                                                               @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                               @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
                                                               @RequestParam(value = "search", required = false, defaultValue = "") String search,
                                                               @RequestParam(value = "pharmaceuticalCompanyId", required = false, defaultValue = "") String pharmaceuticalCompanyId,
                                                               @RequestParam(value = "isHospitalDrug", required = false, defaultValue = "") String isHospitalDrug) {
        // Uses the same organCode fallback and page checks as findDrugItemListStock. The call goes
        // to findDrugItemList, whose argument list has no slot for isHospitalDrug.
        if (appCode == null || "".equals(appCode)) {
            appCode = organCode;
        }
        if (pageIndex == null) {
            log.error("pageIndex不能为空...");
            return BaseResponse.error("pageIndex不能为空...");
        }
        if (pageSize == null) {
            log.error("pageSize不能为空...");
            return BaseResponse.error("pageSize不能为空...");
        }

        return manageDrugItemService.findDrugItemList(pageIndex, pageSize, status, appCode, search, pharmaceuticalCompanyId, specialDrugType);
    }

    /**
     * 药品列表
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/findDrugItemList")
    @ApiOperation(value = "药品列表", notes = "药品列表")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "specialDrugType", value = "区分线上 线下字段 0 线上 1 线下 不传 全部", paramType = "query"),
            }
    )
    public BaseResponse<List<DrugItemResDto>> findDrugItemList(@RequestBody PageDrugItemListVo vo) {
        // Body form of the list. The VO carries no annotation defaults, so a pageIndex or pageSize
        // missing from the JSON arrives as null and is rejected below. A missing status is
        // forwarded as null rather than 0.
        if (vo.getAppCode() == null || "".equals(vo.getAppCode())) {
            vo.setAppCode(vo.getOrganCode());
        }
        if (vo.getPageIndex() == null) {
            log.error("pageIndex不能为空...");
            return BaseResponse.error("pageIndex不能为空...");
        }
        if (vo.getPageSize() == null) {
            log.error("pageSize不能为空...");
            return BaseResponse.error("pageSize不能为空...");
        }

        return manageDrugItemService.findDrugItemList(vo.getPageIndex(), vo.getPageSize(),vo.getStatus(),
                vo.getAppCode(),vo.getSearch(),vo.getPharmaceuticalCompanyId(),vo.getSpecialDrugType());
    }

    /**
     * 通过药品通用名称、规格、appCode、药商ID查询药品
     *
     * @param patientChooseDrugReqVo
     * @return
     */
    @RequestMapping(value = "/selectDrugByParams", method = RequestMethod.POST)
    @ApiOperation("通过药品通用名称、规格、appCode、药商ID查询药品")
    public BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(@RequestBody @Validated PatientChooseDrugReqVo patientChooseDrugReqVo, BindingResult bindingResult) {
        // @Validated together with the BindingResult parameter makes Spring record constraint
        // failures instead of throwing them. Only the first field error's default message is
        // returned, and the service is not called.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return manageDrugItemService.selectDrugByParams(patientChooseDrugReqVo);
    }

    /**
     * 查询药品数量
     *
     * @param appCode
     * @return
     */
    @RequestMapping(value = "/findDrugCount", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品数量", notes = "查询药品数量")
    public BaseResponse<CountDrugDto> findDrugCount(@RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                    @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode) {
        // Query form of the count. An empty appCode falls back to organCode before the count is
        // made for that single code.
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        return manageDrugItemService.findDrugCount(appCode);
    }

    /**
     * 查询药品数量
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/findDrugCount")
    @ApiOperation(value = "查询药品数量", notes = "查询药品数量")
    public BaseResponse<CountDrugDto> findDrugCount(@RequestBody FindDrugListVo vo) {
        // Body form of the count. The fallback writes organCode back into the VO, and the VO's
        // appCode is then passed on.
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        return manageDrugItemService.findDrugCount(vo.getAppCode());
    }

    /**
     * 修改药品状态
     *
     * @param ids,status
     * @return
     */
    @RequestMapping(value = "/updateDrugItemStatus", method = RequestMethod.POST)
    @ApiOperation(value = "修改药品状态", notes = "修改药品状态")
    public BaseResponse<String> updateDrugItemStatus(@RequestParam("ids") List<String> ids, @RequestParam("status") Integer status) {
        // Status is checked before ids, so a request missing both reports the status error. An
        // empty ids list is also refused, so the service never receives an empty batch.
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

    /**
     * 删除药品
     *
     * @param drugId
     * @return
     */
    @RequestMapping(value = "/deleteDrugItemById", method = RequestMethod.POST)
    @ApiOperation(value = "删除药品", notes = "删除药品")
    public BaseResponse<String> deleteDrugItemById(@RequestParam("drugId") String drugId) {
        // drugId is required, so Spring rejects a request without it. An explicitly empty value is
        // not checked here and goes straight to the service.
        return manageDrugItemService.deleteDrugItemById(drugId);
    }

    /**
     * 新增药品
     *
     * @param vo
     * @return
     */
    @RequestMapping(value = "/addDrugIteam", method = RequestMethod.POST)
    @ApiOperation(value = "新增药品", notes = "新增药品")
    public BaseResponse<String> addDrugItem(@RequestBody AddDrugItemVO vo) {
        // The VO is changed in place by the organCode fallback and then handed over whole.
        // updateDrugItem applies no such fallback.
        if ("".equals(vo.getAppCode()) || vo.getAppCode() == null) {
            vo.setAppCode(vo.getOrganCode());
        }
        return manageDrugItemService.addDrugItem(vo);
    }

    /**
     * 根据药品id查询药品信息
     *
     * @param drugId
     * @return
     */
    @RequestMapping(value = "/findDrugItemById", method = RequestMethod.POST)
    @ApiOperation(value = "根据药品id查询药品信息", notes = "根据药品id查询药品信息")
    public BaseResponse<DrugItemDto> findDrugItemById(@RequestParam("drugId") String drugId, @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode, @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode) {
        // StringUtils.isEmpty treats null and "" alike, so a blank drugId is refused before the
        // appCode fallback runs.
        if (StringUtils.isEmpty(drugId)) {
            return BaseResponse.error("参数错误:id不能为空！");
        }
        if (StringUtils.isEmpty(appCode)) {
            appCode = organCode;
        }
        return manageDrugItemService.findDrugItemById(drugId,appCode);
    }

    /**
     * 根据药品id查询药品信息
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/findDrugItemById")
    @ApiOperation(value = "根据药品id查询药品信息", notes = "根据药品id查询药品信息")
    public BaseResponse<DrugItemDto> findDrugItemById(@RequestBody FindDrugListVo vo) {
        // Body form. It applies the same blank-id rejection and organCode fallback to the VO
        // fields before the lookup.
        if (StringUtils.isEmpty(vo.getDrugId())) {
            return BaseResponse.error("参数错误:id不能为空！");
        }
        if (StringUtils.isEmpty(vo.getAppCode())) {
            vo.setAppCode(vo.getOrganCode());
        }
        return manageDrugItemService.findDrugItemById(vo.getDrugId(),vo.getAppCode());
    }

    /**
     * 修改药品
     *
     * @param vo
     * @return
     */
    @RequestMapping(value = "/updateDrugItem", method = RequestMethod.POST)
    @ApiOperation(value = "修改药品", notes = "修改药品")
    public BaseResponse<String> updateDrugItem(@RequestBody AddDrugItemVO vo) {
        // The VO goes to the service untouched. Unlike addDrugItem, no organCode fallback is
        // applied on update.
        return manageDrugItemService.updateDrugItem(vo);
    }

    /**
     * 根据type查询药品单位
     *
     * @param type
     * @return
     */
    @RequestMapping(value = "/findDrugUnitByType", method = RequestMethod.POST)
    @ApiOperation(value = "根据type查询药品单位", notes = "根据type查询药品单位")
    public BaseResponse<List<DrugUnitEntity>> findDrugUnitByType(@RequestParam("type") Integer type) {
        // type is required, so Spring rejects a request without it before this line. The value
        // chooses which unit list the service returns.
        return manageDrugItemService.findDrugUnitByType(type);
    }

    /**
     * 查询药品的服用方式
     *
     * @return
     */
    @RequestMapping(value = "/findDrugUsage", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品的服用方式", notes = "查询药品的服用方式")
    public BaseResponse<List<DrugUsageEntity>> findDrugUsage(@RequestParam(value = "hospitalName", required = false) String hospitalName) {
        // hospitalName is optional and may reach the service as null.
        return manageDrugItemService.findDrugUsage(hospitalName);
    }


    /**
     * 根据药品别名通用名商品名查询药品信息
     *
     * @param drugAlias
     * @return
     */
    @RequestMapping(value = "/findDrugItemByDrugAlias", method = RequestMethod.POST)
    @ApiOperation(value = "根据药品别名通用名商品名查询药品信息", notes = "根据药品别名查询药品信息")
    public BaseResponse<DrugSearchResultDTO> findDrugItemByDrugAlias(@RequestParam(value = "drugAlias", required = false, defaultValue = "") String drugAlias,
                                                                     @RequestParam("doctorId") String doctorId,
                                                                     @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode,
                                                                     @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode,
                                                                     @RequestParam(value = "type", required = false, defaultValue = "1") Integer type
    ) {
        // All inputs are logged before validation, so rejected calls are still recorded.
        log.info("======>根据药品别名查询药品信息参数drugAlias={},doctorId={},organCode={},appCode={},type={}", drugAlias, doctorId, organCode, appCode, type);
        // doctorId is already a required parameter. This check therefore mainly rejects an empty
        // value that was sent explicitly.
        if (StringUtils.isEmpty(doctorId)) {
            log.error("doctorId...");
            return BaseResponse.error("医生ID不能为空");
        }
        // The organCode fallback must run before the conversion call below, so that the code being
        // converted is the one the search uses.
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        //转化appCode
        appCode = AppCodeUtil.tranCode(appCode);
        // type defaults to 1 when omitted and is forwarded unchanged. drugAlias defaults to an
        // empty string.
        return manageDrugItemService.findDrugItemByDrugAlias(drugAlias, doctorId, appCode, type);
    }

    /**
     * 根据药品别名通用名商品名查询药品信息
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/findDrugItemByDrugAlias")
    @ApiOperation(value = "根据药品别名通用名商品名查询药品信息", notes = "根据药品别名查询药品信息")
    public BaseResponse<DrugSearchResultDTO> findDrugItemByDrugAlias(@RequestBody FindDrugListVo vo) {
        // Body form of the alias search. doctorId is the only mandatory field and is checked
        // before any conversion.
        if (StringUtils.isEmpty(vo.getDoctorId())) {
            log.error("doctorId...");
            return BaseResponse.error("医生ID不能为空");
        }
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        //转化appCode
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        // Unlike the query form, a type missing from the body is forwarded as null, not 1.
        return manageDrugItemService.findDrugItemByDrugAlias(vo.getDrugAlias(), vo.getDoctorId(), vo.getAppCode(), vo.getType());
    }

    /**
     * 医院端根据药品别名通用名商品名查询药品信息
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/hospitalFindDrugItemByDrugAlias")
    @ApiOperation(value = "根据药品别名通用名商品名查询药品信息", notes = "根据药品别名查询药品信息")
    public BaseResponse<DrugSearchResultDTO> hospitalFindDrugItemByDrugAlias(@RequestBody FindDrugListVo vo) {
        // Preprocessing is the same as in the doctor-side body form. Only the service method
        // differs: the converted code goes to hospitalFindDrugItemByDrugAlias.
        if (StringUtils.isEmpty(vo.getDoctorId())) {
            log.error("doctorId...");
            return BaseResponse.error("医生ID不能为空");
        }
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        //转化appCode
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        return manageDrugItemService.hospitalFindDrugItemByDrugAlias(vo.getDrugAlias(), vo.getDoctorId(), vo.getAppCode(), vo.getType());
    }


    /**
     * 查询药品项详情
     *
     * @param drugCode
     * @return
     */
    @RequestMapping(value = "/detail", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品项详情", notes = "医生端查询药品项详情")
    public BaseResponse<DrugItemDetailQueryResultDTO> queryDetail(@RequestParam(value = "drugCode", required = false) String drugCode
            , @RequestParam(value = "hospitalName", required = false) String hospitalName) {
        // Both parameters are optional and are forwarded as given, possibly null.
        return manageDrugItemService.queryDetail(drugCode, hospitalName);
    }

    /**
     * 查询药品项详情
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/detail")
    @ApiOperation(value = "查询药品项详情", notes = "医生端查询药品项详情")
    public BaseResponse<DrugItemDetailQueryResultDTO> queryDetail(@RequestBody FindDrugListVo vo) {
        // Reads only drugCode and hospitalName from the shared FindDrugListVo. Other fields in the
        // body are ignored here.
        return manageDrugItemService.queryDetail(vo.getDrugCode(), vo.getHospitalName());
    }

    /**
     * 计算取药量
     *
     * @param
     * @return
     */
    @RequestMapping(value = "/countDrugNums", method = RequestMethod.POST)
    @ApiOperation(value = "计算取药量", notes = "计算取药量")
    public BaseResponse<Object> countDrugNums(@RequestBody DrugNumCountDTO drugNumCountDTO) {
        // The whole DTO is delegated. This controller performs no checks on it.
        return countDrugNumsManage.countDrugNums(drugNumCountDTO);
    }


    /**
     * 保存药品记录
     *
     * @param drugOrderCartDto
     * @return
     */
    @RequestMapping(value = "/saveDrugRecord", method = RequestMethod.POST)
    @ApiOperation(value = "保存药品记录", notes = "保存药品记录")
    public BaseResponse<String> saveDrugRecord(@RequestBody DrugOrderCartDto drugOrderCartDto) {

        // The stock check runs only when orderSource equals "1". It runs before the order number
        // is validated, so a request without an order number can still trigger the remote query.
        // Any other orderSource, including null, skips straight to the cart logic.
        if ("1".equals(drugOrderCartDto.getOrderSource())) {
            try {
                // The local catalogue entry is needed because the remote query is keyed by that
                // entry's productCode, not by the drugCode in the cart record.
                DrugItemEntity drugItemByDrugCode = manageDrugItemService.findDrugItemByDrugCode(drugOrderCartDto.getDrugRecordDto().getDrugCode());
                if (drugItemByDrugCode == null) {
                    return BaseResponse.error("院内药品不存在");
                }
                FrontRequest<String> frontRequest = new FrontRequest<>();
                frontRequest.setBody(drugItemByDrugCode.getProductCode());
                log.info("调用his校验库存开始======================================:{}", JSONObject.toJSONString(frontRequest));
                // Remote stock lookup. A null response, or a response code of "0", ends the call
                // with an error; the "0" case returns the remote message.
                FrontResponse<List<DrugStorageResData>> frontResponse = rocClient.queryDrugStorage(frontRequest);
                log.info("调用his校验库存开始response:{}", JSONObject.toJSONString(frontResponse));
                if (null == frontResponse) {
                    return BaseResponse.error("调用his校验库存失败");
                }
                if (Objects.equals("0", frontResponse.getCode())) {
                    return BaseResponse.error(frontResponse.getMessage());
                }
                // Only the first storage entry is read. An empty or null body makes this step
                // throw, and the catch below turns that into an error response.
                List<DrugStorageResData> drugStorageResDataList = frontResponse.getBody();
                DrugStorageResData drugStorageResData = drugStorageResDataList.get(0);
                // The comparison is inclusive: a leftStoreSum of 5.0 is refused as insufficient
                // stock, while 5.1 passes.
                if (drugStorageResData.getLeftStoreSum() <= 5.0) {
                    return BaseResponse.error("该药库存不足！");
                }
            } catch (Exception e) {
                // Any failure inside the check, from the catalogue lookup to the remote call,
                // becomes an error response carrying the exception message instead of propagating.
                return BaseResponse.error(e.getMessage());
            }
        }
        log.info("==========>保存药品记录参数" + JSONObject.toJSONString(drugOrderCartDto));
        // An order number is mandatory because it is the first segment of the Redis key.
        if (drugOrderCartDto.getOrderNumber() == null || drugOrderCartDto.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (drugOrderCartDto.getAppCode() == null || drugOrderCartDto.getAppCode().equals("")) {
            drugOrderCartDto.setAppCode(drugOrderCartDto.getOrganCode());
        }
        log.info("==========药品类型" + drugOrderCartDto.getDrugRecordDto().getType());
        // A record without a type is filed as type 1. The read endpoints also default to 1, so
        // both sides build the same key.
        if (drugOrderCartDto.getDrugRecordDto().getType() == null) {
            drugOrderCartDto.getDrugRecordDto().setType(1);
        }
        //转化appCode
        drugOrderCartDto.setOrganCode(AppCodeUtil.tranCode(drugOrderCartDto.getAppCode()));
        // Key layout is orderNumber_code_type_orderSource, where code is the converted appCode
        // just stored in organCode. For example, order A100, code X, type 1 and orderSource "1"
        // give A100_X_1_1. A null orderSource is rendered as the text null, so readers must send
        // the same orderSource text to reach this entry.
        String key = drugOrderCartDto.getOrderNumber() + "_" + drugOrderCartDto.getOrganCode() + "_" + drugOrderCartDto.getDrugRecordDto().getType() + "_" + drugOrderCartDto.getOrderSource();
        Object o = redisUtil.get(key);
        // No cart exists yet for this key, so a new one-element list is written. The set result
        // alone decides between success and failure.
        if (o == null) {
            List<DrugRecordDto> drugRecordDtoList = new ArrayList<>();
            drugRecordDtoList.add(drugOrderCartDto.getDrugRecordDto());
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            } else {
                return BaseResponse.error("保存失败");
            }
        } else {
            //查询之前是否已经存在药品，存在就修改，不存在就新增
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            // Records are matched by drugCode. The first match is overwritten field by field and
            // saved at once, and the method returns there, so later records with the same code
            // stay unchanged.
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                if (drugRecordDto.getDrugCode().equals(drugOrderCartDto.getDrugRecordDto().getDrugCode())) {
                    drugRecordDto.setSingleDoes(drugOrderCartDto.getDrugRecordDto().getSingleDoes());//单次剂量
                    drugRecordDto.setDrugCode(drugOrderCartDto.getDrugRecordDto().getDrugCode());
                    drugRecordDto.setMinBillPackingUnit(drugOrderCartDto.getDrugRecordDto().getMinBillPackingUnit());//计费单位
                    drugRecordDto.setCommonName(drugOrderCartDto.getDrugRecordDto().getCommonName());//药品名称
                    drugRecordDto.setDrugSpec(drugOrderCartDto.getDrugRecordDto().getDrugSpec());//药品规格
                    drugRecordDto.setPrice(drugOrderCartDto.getDrugRecordDto().getPrice());//价格
                    drugRecordDto.setWholePackingUnit(drugOrderCartDto.getDrugRecordDto().getWholePackingUnit());//最小售卖单位((购买单位))
                    drugRecordDto.setFrequencyDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc());//用药频率描述
                    drugRecordDto.setDrugUsageDesc(drugOrderCartDto.getDrugRecordDto().getDrugUsageDesc());//服用方式描述
                    drugRecordDto.setRemark(drugOrderCartDto.getDrugRecordDto().getRemark());//医嘱备注
                    drugRecordDto.setDrugDosage(drugOrderCartDto.getDrugRecordDto().getDrugDosage());//取药量
                    drugRecordDto.setPriceDrugDosage(drugOrderCartDto.getDrugRecordDto().getPriceDrugDosage());//原价
                    // usageDesc is filled from the incoming record's frequencyDesc, not from a
                    // usage field. The detail endpoint later rebuilds its own usage text anyway.
                    drugRecordDto.setUsageDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc()); //用法描述
                    drugRecordDto.setMeasureNum(drugOrderCartDto.getDrugRecordDto().getMeasureNum());
                    drugRecordDto.setMinBillPackingNum(drugOrderCartDto.getDrugRecordDto().getMinBillPackingNum());
                    drugRecordDto.setProductName(drugOrderCartDto.getDrugRecordDto().getProductName());
                    drugRecordDto.setReason(drugOrderCartDto.getDrugRecordDto().getReason());//用药原因描述
                    drugRecordDto.setCycle(drugOrderCartDto.getDrugRecordDto().getCycle());
                    // The whole list is written back, not just the changed record, because the
                    // cart is stored as one JSON value.
                    Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
                    if (b) {
                        return BaseResponse.success("保存成功");
                    } else {
                        return BaseResponse.error("保存失败");
                    }
                }
            }
            // No stored record had this drugCode, so the new record is appended at the end and the
            // whole list is written back.
            drugRecordDtoList.add(drugOrderCartDto.getDrugRecordDto());
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            } else {
                return BaseResponse.error("保存失败");
            }
        }
    }

    /**
     * 保存药品记录
     *
     * @param dto
     * @return
     */
    @RequestMapping(value = "/saveDrugGroupRecord", method = RequestMethod.POST)
    @ApiOperation(value = "保存药品记录", notes = "保存组套药品记录")
    public BaseResponse<String> saveDrugGroupRecord(@RequestBody DrugGroupCartDTO dto) {
        // A non-empty appCode overrides organCode here, the reverse of the fallback used
        // elsewhere. organCode is the field that is then converted and used in the key.
        if (StringUtils.isNotEmpty(dto.getAppCode())) {
            dto.setOrganCode(dto.getAppCode());
        }
        // Missing types are set to 1 before the empty check below, because the key is built from
        // record types.
        for (DrugRecordDto drugRecordDto : dto.getDrugRecordDto()) {
            if (drugRecordDto.getType() == null) {
                drugRecordDto.setType(1);
            }
        }
        // Logged after the type defaults are applied, so the log shows the types the key will use.
        log.info("==========>保存组套药品记录参数：{}", JSON.toJSONString(dto));
        // An empty record list is refused, and nothing is read from or written to Redis.
        if (CollectionUtils.isEmpty(dto.getDrugRecordDto())) {
            return BaseResponse.error("请选择药品");
        }
        //转化appCode
        dto.setOrganCode(AppCodeUtil.tranCode(dto.getOrganCode()));
        // The loop rebuilds the key for every record and keeps only the last one. All records of
        // the group therefore go into the cart of the last record's type: with types 1, 1 and 3,
        // order A100, code X and orderSource "1", the key is A100_X_3_1.
        String key = "";
        for (DrugRecordDto drugRecordDto : dto.getDrugRecordDto()) {
            key = dto.getOrderNumber() + "_" + dto.getOrganCode() + "_" + drugRecordDto.getType() + "_" + dto.getOrderSource();
        }
        Object o = redisUtil.get(key);
        // The first save for this key stores the request list as given, including any duplicate
        // drugCodes within it.
        if (o == null) {
            List<DrugRecordDto> drugRecordDtoList = dto.getDrugRecordDto();
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            } else {
                return BaseResponse.error("保存失败");
            }
        } else {
            //已存在的药品不重复添加，其余追加
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            // For each stored record, incoming records with the same drugCode are removed from the
            // request list, so stored entries keep their old values rather than being updated. For
            // stored [A, B] and incoming [B, C], the result is [A, B, C], with B keeping its
            // stored values.
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                Iterator<DrugRecordDto> iterator = dto.getDrugRecordDto().iterator();
                while (iterator.hasNext()) {
                    DrugRecordDto next = iterator.next();
                    if (next.getDrugCode().equals(drugRecordDto.getDrugCode())) {
                        iterator.remove();
                    }
                }
            }
            // Duplicates within the incoming list itself are not merged; only clashes with stored
            // codes are dropped before appending.
            drugRecordDtoList.addAll(dto.getDrugRecordDto());
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            } else {
                return BaseResponse.error("保存失败");
            }
        }
    }


    /**
     * 查询药品购物车
     *
     * @param
     * @return
     */
    @RequestMapping(value = "/findDrugRecord", method = RequestMethod.POST)
    @ApiOperation(value = "查看药品购物车", notes = "查看药品购物车")
    public BaseResponse<DrugOrderShoppingDto> findDrugRecord(@RequestParam("orderNumber") String orderNumber, @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode, @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode, @RequestParam(value = "type", required = false, defaultValue = "1") Integer type, @RequestParam(value = "orderSource", required = false, defaultValue = "") String orderSource) {
        // An empty orderNumber returns an error rather than an empty cart.
        if (orderNumber == null || orderNumber.equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        // type 0 and type 1 both address the type-1 cart, matching how saveDrugRecord files
        // records that have no type.
        if (type == 0 || type == null) {
            type = 1;
        }
        //转化appCode
        appCode = AppCodeUtil.tranCode(appCode);
        // Must match the save-side layout exactly. orderSource defaults to an empty string here,
        // so the key then ends with an underscore, e.g. A100_X_1_, which reaches only carts saved
        // with an empty orderSource.
        String key = orderNumber + "_" + appCode + "_" + type + "_" + orderSource;

        // The running total starts at scale 1 and becomes scale 2 once the first 2-place line
        // price is added.
        BigDecimal totalprice = BigDecimal.valueOf(0.0);
        DrugOrderShoppingDto drugOrderShoppingDto = new DrugOrderShoppingDto();
        Object o = redisUtil.get(key);
        // A missing cart is not an error: an empty shopping DTO is returned, with no list and no
        // total set.
        if (o == null) {
            DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
            return BaseResponse.success(dto);
        } else {
            // The value is fetched again and parsed. A null parse result is also answered with an
            // empty DTO.
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
            if (drugRecordDtoList == null) {
                DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
                return BaseResponse.success(dto);
            }
            List<DrugShoppingCartDto> list = new ArrayList<>();
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                // Each stored record becomes a slimmer cart row holding name, id, dosage, packing
                // unit, a computed line price and a display quantity.
                DrugShoppingCartDto drugShoppingCartDto = new DrugShoppingCartDto();
                drugShoppingCartDto.setCommonName(drugRecordDto.getCommonName());
                drugShoppingCartDto.setxId(drugRecordDto.getxId());
                drugShoppingCartDto.setDrugDosage(drugRecordDto.getDrugDosage());
                drugShoppingCartDto.setWholePackingUnit(drugRecordDto.getWholePackingUnit());
                log.info("========传入的取药量" + drugRecordDto.getDrugDosage());
                drugRecordDto.getPrice();
                // Line price is price × dosage, with dosage first rounded half-up to 4 places and
                // the product rounded half-up to 2. For example, price 12.50 and dosage 1.33335
                // give 12.50 × 1.3334 = 16.6675, stored as 16.67.
                BigDecimal itemPrice = drugRecordDto.getPrice().multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
                log.info("========计算的价格" + itemPrice);
                drugShoppingCartDto.setItemPrice(itemPrice);
                // Types other than 3 show the dosage rounded half-up to a whole number, so 2.5
                // becomes 3, followed by the packing unit. Type 3 keeps four places and appends
                // the measuring unit instead.
                if (type != 3) {
                    drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(0, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getWholePackingUnit());
                } else {
                    drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getMeasureUnit());
                }
                list.add(drugShoppingCartDto);
            }
            // setScale(2) without a rounding mode throws when rounding is needed. It does not
            // throw here because every line price already has scale 2. Example: 16.67 + 37.50
            // gives 54.17.
            for (int i = 0; i < list.size(); i++) {
                totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
            }
            drugOrderShoppingDto.setDrugShoppingCartDtoList(list);
            drugOrderShoppingDto.setTotalPrice(totalprice);
        }

        return BaseResponse.success(drugOrderShoppingDto);
    }

    /**
     * 查询药品购物车
     *
     * @param
     * @return
     */
    @PostMapping("/v1/findDrugRecord")
    @ApiOperation(value = "查看药品购物车", notes = "查看药品购物车")
    public BaseResponse<DrugOrderShoppingDto> findDrugRecord(@RequestBody FindDrugListVo vo) {
        // Body form of the cart view. It uses the same key, pricing and display rules as the query
        // form, and writes the converted code back into the VO.
        if (vo.getOrderNumber() == null || vo.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        // Null is tested before 0 here, so a missing type in the body becomes 1.
        if (vo.getType() == null || vo.getType() == 0) {
            vo.setType(1);
        }
        //转化appCode
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        // orderSource has no default in the body form. If absent, it enters the key as the text
        // null, which matches only carts saved with a null orderSource.
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_" + vo.getType() + "_" + vo.getOrderSource();

        BigDecimal totalprice = BigDecimal.valueOf(0.0);
        DrugOrderShoppingDto drugOrderShoppingDto = new DrugOrderShoppingDto();
        Object o = redisUtil.get(key);
        if (o == null) {
            DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
            return BaseResponse.success(dto);
        } else {
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
            if (drugRecordDtoList == null) {
                DrugOrderShoppingDto dto = new DrugOrderShoppingDto();
                return BaseResponse.success(dto);
            }
            List<DrugShoppingCartDto> list = new ArrayList<>();
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                DrugShoppingCartDto drugShoppingCartDto = new DrugShoppingCartDto();
                drugShoppingCartDto.setCommonName(drugRecordDto.getCommonName());
                drugShoppingCartDto.setxId(drugRecordDto.getxId());
                drugShoppingCartDto.setDrugDosage(drugRecordDto.getDrugDosage());
                drugShoppingCartDto.setWholePackingUnit(drugRecordDto.getWholePackingUnit());
                log.info("========传入的取药量" + drugRecordDto.getDrugDosage());
                drugRecordDto.getPrice();
                // Uses the same rounding as the query form: dosage at 4 places half-up, then the
                // product at 2 places half-up.
                BigDecimal itemPrice = drugRecordDto.getPrice().multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
                log.info("========计算的价格" + itemPrice);
                drugShoppingCartDto.setItemPrice(itemPrice);
                // getType() is unboxed for the comparison. It cannot be null here because of the
                // default applied above.
                if (vo.getType() != 3) {
                    drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(0, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getWholePackingUnit());
                } else {
                    drugShoppingCartDto.setNumberUtil(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString()) + drugRecordDto.getMeasureUnit());
                }
                list.add(drugShoppingCartDto);
            }
            for (int i = 0; i < list.size(); i++) {
                totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
            }
            drugOrderShoppingDto.setDrugShoppingCartDtoList(list);
            drugOrderShoppingDto.setTotalPrice(totalprice);
        }

        return BaseResponse.success(drugOrderShoppingDto);
    }


    /**
     * 查询药品购物车详情
     *
     * @param
     * @return
     */
    @RequestMapping(value = "/findDrugRecordDetail", method = RequestMethod.POST)
    @ApiOperation(value = "查看药品购物车详情", notes = "查看药品购物车详情")
    public BaseResponse<List<DrugRecordDto>> findDrugRecordDetail(@RequestParam("orderNumber") String orderNumber, @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode, @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode, @RequestParam(value = "type", required = false, defaultValue = "1") Integer type, @RequestParam(value = "hospitalName", required = false) String hospitalName, @RequestParam(value = "orderSource", required = false, defaultValue = "") String orderSource) {
        // Builds a fuller view of the same Redis cart than findDrugRecord: display strings, usage,
        // frequency and reason ids, and the cart total on every row.
        if (orderNumber == null || orderNumber.equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        if (type == 0 || type == null) {
            type = 1;
        }
        log.info("========>查看药品购物车详情参数------>orderNumber={},organCode={},type={},appCode={},hospitalName={}", orderNumber, organCode, type, appCode, hospitalName);
        // Hospital-name initials are computed once, as upper-case pinyin via HanyuPinyinUtil, and
        // reused for every usage and frequency lookup. Without a hospital name they stay null, and
        // both lookup attempts pass null.
        String hospitalNameFirstLetter = null;
        if (StringUtils.isNotEmpty(hospitalName)) {
            hospitalNameFirstLetter = HanyuPinyinUtil.getFirstLetters(hospitalName, HanyuPinyinCaseType.UPPERCASE);
        }
        BigDecimal totalprice = BigDecimal.valueOf(0.0);
        //转化appCode
        appCode = AppCodeUtil.tranCode(appCode);
        List<DrugRecordDto> list = new ArrayList<>();
        String key = orderNumber + "_" + appCode + "_" + type + "_" + orderSource;
        Object o = redisUtil.get(key);
        // A missing cart yields an empty list rather than an error.
        if (o == null) {
            List<DrugRecordDto> newlist = new ArrayList<>();
            return BaseResponse.success(newlist);
        } else {
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
            log.info("========>查看药品购物车详情drugRecordDtoList------>drugRecordDtoList={}", JSON.toJSONString(drugRecordDtoList));
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                // A new DTO is built for each record. Fields not copied here, such as type, are
                // absent from the response, and usageDesc and priceDrugDosage are rebuilt rather
                // than copied.
                DrugRecordDto drugRecordDto1 = new DrugRecordDto();
                if (type != 3) {
                    // The single dose is copied only for types other than 3. For type 3 it stays
                    // unset, and the display text uses dosage and measure unit instead.
                    drugRecordDto1.setSingleDoes(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));//单次剂量
                }
                drugRecordDto1.setDrugCode(drugRecordDto.getDrugCode());
                drugRecordDto1.setMinBillPackingUnit(drugRecordDto.getMinBillPackingUnit());//计费单位
                drugRecordDto1.setCommonName(drugRecordDto.getCommonName());//药品名称
                drugRecordDto1.setDrugSpec(drugRecordDto.getDrugSpec());//药品规格
                // The price is rounded to 2 places for display. The line price below is computed
                // from the stored, unrounded price.
                drugRecordDto1.setPrice(drugRecordDto.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));//价格
                drugRecordDto1.setWholePackingUnit(drugRecordDto.getWholePackingUnit());//最小售卖单位((购买单位))
                drugRecordDto1.setFrequencyDesc(drugRecordDto.getFrequencyDesc());//用药频率描述
                drugRecordDto1.setDrugUsageDesc(drugRecordDto.getDrugUsageDesc());//服用方式描述
                drugRecordDto1.setRemark(drugRecordDto.getRemark());//医嘱备注
                drugRecordDto1.setCycle(drugRecordDto.getCycle());
                drugRecordDto1.setProductName(drugRecordDto.getProductName());
                drugRecordDto1.setReason(drugRecordDto.getReason());
                drugRecordDto1.setxId(drugRecordDto.getxId());
                drugRecordDto1.setMeasureNum(drugRecordDto.getMeasureNum());
                drugRecordDto1.setMinBillPackingNum(drugRecordDto.getMinBillPackingNum());
                // Dosage is rounded half-up to 4 places and passed through StringUtil.getNoZeros
                // before being turned back into a BigDecimal.
                drugRecordDto1.setDrugDosage(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));
                drugRecordDto1.setMeasureUnit(drugRecordDto.getMeasureUnit());
                // Same formula as the cart view, so line prices agree between the two endpoints.
                BigDecimal itemPrice = drugRecordDto.getPrice().multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
                log.info("========计算的价格" + itemPrice);
                drugRecordDto1.setItemPrice(itemPrice);
                log.info("=============传入的单次剂量" + drugRecordDto.getSingleDoes());
                //拼接返回前端的用法用量
                if (type == 3) {
                    // For type 3, the usage text is the converted dosage followed by the measure
                    // unit, and no priceDrugDosage string is built.
                    drugRecordDto1.setUsageDesc(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit().toString());
                } else {
                    // Other types get a price-times-dosage string built from the raw stored
                    // values, then usage text in the form frequency, ",每次", single dose, measure
                    // unit, "," and usage. For example, frequency F, dose text D, unit U and usage
                    // R give F,每次DU,R.
                    drugRecordDto1.setPriceDrugDosage("¥" + drugRecordDto.getPrice() + "*" + drugRecordDto.getDrugDosage());
                    drugRecordDto1.setUsageDesc(drugRecordDto.getFrequencyDesc() + ",每次" + new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit() + "," + drugRecordDto.getDrugUsageDesc());
                }
                log.info("========>遍历查询drugRecordDtoList------>drugUsageDesc={}", drugRecordDto.getDrugUsageDesc());
                DrugUsageEntity drugUsageEntity = new DrugUsageEntity();
                // The usage id lookup tries the entry for this hospital's initials first, then the
                // entry stored with null initials. If neither exists, usageId stays unset.
                drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), hospitalNameFirstLetter);
                if (drugUsageEntity == null) {
                    drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), null);
                }
                if (drugUsageEntity != null) {
                    drugRecordDto1.setUsageId(drugUsageEntity.getxId());
                }
                log.info("========>遍历查询drugRecordDtoList------>frequencyDesc={}", drugRecordDto.getFrequencyDesc());
                DrugFrequencyEntity drugFrequencyEntity = new DrugFrequencyEntity();
                // The frequency id uses the same two-step lookup. An unmatched description leaves
                // frequencyId unset.
                drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), hospitalNameFirstLetter);
                if (drugFrequencyEntity == null) {
                    drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), null);
                }
                if (drugFrequencyEntity != null) {
                    drugRecordDto1.setFrequencyId(drugFrequencyEntity.getxId());
                }
                log.info("========>遍历查询drugRecordDtoList------>reason={}", drugRecordDto.getReason());
                // The reason id is looked up by description only, with no fallback, and stays
                // unset when nothing matches.
                MosDrugReasonEntity mosDrugReasonEntity = mosDrugReasonService.getByDesc(drugRecordDto.getReason());
                if (mosDrugReasonEntity != null) {
                    drugRecordDto1.setReasonId(mosDrugReasonEntity.getXId());
                }
                list.add(drugRecordDto1);
            }
            // The total is the sum of the 2-place line prices, so the unrounded setScale(2) never
            // has to round. Example: 16.67 + 37.50 = 54.17.
            for (int i = 0; i < list.size(); i++) {
                log.info("=====药品项价格" + list.get(i).getItemPrice());
                totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
                log.info("=====总价格" + totalprice);
            }
            // Every row carries the same cart total, so a client can read it from any element.
            for (DrugRecordDto drugRecordDto : list) {
                drugRecordDto.setTotalPrice(totalprice);
            }
        }
        log.info("====返回数据" + JSONObject.toJSONString(list));
        return BaseResponse.success(list);
    }

    /**
     * 查询药品购物车详情
     *
     * @param
     * @return
     */
    @PostMapping("/v1/findDrugRecordDetail")
    @ApiOperation(value = "查看药品购物车详情", notes = "查看药品购物车详情")
    public BaseResponse<List<DrugRecordDto>> findDrugRecordDetail(@RequestBody FindDrugListVo vo) {
        // Body form of the cart detail, with the same lookups and formatting. A type of null or 0
        // becomes 1, and an absent orderSource enters the key as the text null.
        if (vo.getOrderNumber() == null || vo.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }

        if (vo.getType() == null || vo.getType() == 0) {
            vo.setType(1);
        }
        log.info("========>查看药品购物车详情参数------>orderNumber={},organCode={},type={},appCode={},hospitalName={}", vo.getOrderNumber(), vo.getOrganCode(), vo.getType(), vo.getAppCode(), vo.getHospitalName());
        String hospitalNameFirstLetter = null;
        if (StringUtils.isNotEmpty(vo.getHospitalName())) {
            hospitalNameFirstLetter = HanyuPinyinUtil.getFirstLetters(vo.getHospitalName(), HanyuPinyinCaseType.UPPERCASE);
        }
        BigDecimal totalprice = BigDecimal.valueOf(0.0);
        //转化appCode
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        List<DrugRecordDto> list = new ArrayList<>();
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_" + vo.getType() + "_" + vo.getOrderSource();
        Object o = redisUtil.get(key);
        if (o == null) {
            List<DrugRecordDto> newlist = new ArrayList<>();
            return BaseResponse.success(newlist);
        } else {
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(redisUtil.get(key).toString(), DrugRecordDto.class);
            log.info("========>查看药品购物车详情drugRecordDtoList------>drugRecordDtoList={}", JSON.toJSONString(drugRecordDtoList));
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                DrugRecordDto drugRecordDto1 = new DrugRecordDto();
                // Unboxing is safe here because the type was defaulted above. Only type 3 skips
                // the single dose.
                if (vo.getType() != 3) {
                    drugRecordDto1.setSingleDoes(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));//单次剂量
                }
                drugRecordDto1.setDrugCode(drugRecordDto.getDrugCode());
                drugRecordDto1.setMinBillPackingUnit(drugRecordDto.getMinBillPackingUnit());//计费单位
                drugRecordDto1.setCommonName(drugRecordDto.getCommonName());//药品名称
                drugRecordDto1.setDrugSpec(drugRecordDto.getDrugSpec());//药品规格
                drugRecordDto1.setPrice(drugRecordDto.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));//价格
                drugRecordDto1.setWholePackingUnit(drugRecordDto.getWholePackingUnit());//最小售卖单位((购买单位))
                drugRecordDto1.setFrequencyDesc(drugRecordDto.getFrequencyDesc());//用药频率描述
                drugRecordDto1.setDrugUsageDesc(drugRecordDto.getDrugUsageDesc());//服用方式描述
                drugRecordDto1.setRemark(drugRecordDto.getRemark());//医嘱备注
                drugRecordDto1.setCycle(drugRecordDto.getCycle());
                drugRecordDto1.setProductName(drugRecordDto.getProductName());
                drugRecordDto1.setReason(drugRecordDto.getReason());
                drugRecordDto1.setxId(drugRecordDto.getxId());
                drugRecordDto1.setMeasureNum(drugRecordDto.getMeasureNum());
                drugRecordDto1.setMinBillPackingNum(drugRecordDto.getMinBillPackingNum());
                drugRecordDto1.setDrugDosage(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())));
                drugRecordDto1.setMeasureUnit(drugRecordDto.getMeasureUnit());
                BigDecimal itemPrice = drugRecordDto.getPrice().multiply(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
                log.info("========计算的价格" + itemPrice);
                drugRecordDto1.setItemPrice(itemPrice);
                log.info("=============传入的单次剂量" + drugRecordDto.getSingleDoes());
                //拼接返回前端的用法用量
                if (vo.getType() == 3) {
                    // Same display rule as the query form: type 3 shows dosage plus measure unit
                    // only.
                    drugRecordDto1.setUsageDesc(new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getDrugDosage().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit().toString());
                } else {
                    drugRecordDto1.setPriceDrugDosage("¥" + drugRecordDto.getPrice() + "*" + drugRecordDto.getDrugDosage());
                    drugRecordDto1.setUsageDesc(drugRecordDto.getFrequencyDesc() + ",每次" + new BigDecimal(StringUtil.getNoZeros(drugRecordDto.getSingleDoes().setScale(4, BigDecimal.ROUND_HALF_UP).toString())) + drugRecordDto.getMeasureUnit() + "," + drugRecordDto.getDrugUsageDesc());
                }
                log.info("========>遍历查询drugRecordDtoList------>drugUsageDesc={}", drugRecordDto.getDrugUsageDesc());
                DrugUsageEntity drugUsageEntity = new DrugUsageEntity();
                // Same scoped-then-unscoped usage lookup, then frequency, then a reason lookup by
                // description alone.
                drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), hospitalNameFirstLetter);
                if (drugUsageEntity == null) {
                    drugUsageEntity = mosDrugUsageService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getDrugUsageDesc(), null);
                }
                if (drugUsageEntity != null) {
                    drugRecordDto1.setUsageId(drugUsageEntity.getxId());
                }
                log.info("========>遍历查询drugRecordDtoList------>frequencyDesc={}", drugRecordDto.getFrequencyDesc());
                DrugFrequencyEntity drugFrequencyEntity = new DrugFrequencyEntity();
                drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), hospitalNameFirstLetter);
                if (drugFrequencyEntity == null) {
                    drugFrequencyEntity = drugFrequencyService.getByDescAndHospitalNameFirstLetter(drugRecordDto.getFrequencyDesc(), null);
                }
                if (drugFrequencyEntity != null) {
                    drugRecordDto1.setFrequencyId(drugFrequencyEntity.getxId());
                }
                log.info("========>遍历查询drugRecordDtoList------>reason={}", drugRecordDto.getReason());
                MosDrugReasonEntity mosDrugReasonEntity = mosDrugReasonService.getByDesc(drugRecordDto.getReason());
                if (mosDrugReasonEntity != null) {
                    drugRecordDto1.setReasonId(mosDrugReasonEntity.getXId());
                }
                list.add(drugRecordDto1);
            }
            for (int i = 0; i < list.size(); i++) {
                log.info("=====药品项价格" + list.get(i).getItemPrice());
                totalprice = totalprice.add(list.get(i).getItemPrice()).setScale(2);
                log.info("=====总价格" + totalprice);
            }
            // As in the query form, the cart total is copied onto every row.
            for (DrugRecordDto drugRecordDto : list) {
                drugRecordDto.setTotalPrice(totalprice);
            }
        }
        log.info("====返回数据" + JSONObject.toJSONString(list));
        return BaseResponse.success(list);
    }

    /**
     * 修改药品购物车详情
     *
     * @param drugOrderCartDto
     * @return
     */
    @RequestMapping(value = "/updateDrugRecordDetail", method = RequestMethod.POST)
    @ApiOperation(value = "修改药品购物车详情", notes = "修改药品购物车详情")
    public BaseResponse<String> updateDrugRecordDetail(@RequestBody DrugOrderCartDto drugOrderCartDto) {
        // Edits a cart entry in place. Key preparation mirrors saveDrugRecord, but no stock check
        // is made, whatever the orderSource.
        if (drugOrderCartDto.getOrderNumber() == null || drugOrderCartDto.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (drugOrderCartDto.getAppCode() == null || drugOrderCartDto.getAppCode().equals("")) {
            drugOrderCartDto.setAppCode(drugOrderCartDto.getOrganCode());
        }
        // Defaulting type to 1 keeps this key in line with the one saveDrugRecord used for a
        // record without a type.
        if (drugOrderCartDto.getDrugRecordDto().getType() == null) {
            drugOrderCartDto.getDrugRecordDto().setType(1);
        }
        //转化appCode
        drugOrderCartDto.setOrganCode(AppCodeUtil.tranCode(drugOrderCartDto.getAppCode()));
        String key = drugOrderCartDto.getOrderNumber() + "_" + drugOrderCartDto.getOrganCode() + "_" + drugOrderCartDto.getDrugRecordDto().getType() + "_" + drugOrderCartDto.getOrderSource();
        Object o = redisUtil.get(key);
        // A missing cart returns success with an empty message, and no cart is created.
        if (o == null) {
            return BaseResponse.success("");
        } else {
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            // Every record with the same drugCode is overwritten, not only the first one. As in
            // saveDrugRecord, usageDesc takes the incoming frequencyDesc.
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                if (drugRecordDto.getDrugCode().equals(drugOrderCartDto.getDrugRecordDto().getDrugCode())) {
                    drugRecordDto.setSingleDoes(drugOrderCartDto.getDrugRecordDto().getSingleDoes());//单次剂量
                    drugRecordDto.setDrugCode(drugOrderCartDto.getDrugRecordDto().getDrugCode());
                    drugRecordDto.setMinBillPackingUnit(drugOrderCartDto.getDrugRecordDto().getMinBillPackingUnit());//计费单位
                    drugRecordDto.setCommonName(drugOrderCartDto.getDrugRecordDto().getCommonName());//药品名称
                    drugRecordDto.setDrugSpec(drugOrderCartDto.getDrugRecordDto().getDrugSpec());//药品规格
                    drugRecordDto.setPrice(drugOrderCartDto.getDrugRecordDto().getPrice());//价格
                    drugRecordDto.setWholePackingUnit(drugOrderCartDto.getDrugRecordDto().getWholePackingUnit());//最小售卖单位((购买单位))
                    drugRecordDto.setFrequencyDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc());//用药频率描述
                    drugRecordDto.setDrugUsageDesc(drugOrderCartDto.getDrugRecordDto().getDrugUsageDesc());//服用方式描述
                    drugRecordDto.setRemark(drugOrderCartDto.getDrugRecordDto().getRemark());//医嘱备注
                    drugRecordDto.setDrugDosage(drugOrderCartDto.getDrugRecordDto().getDrugDosage());//取药量
                    drugRecordDto.setPriceDrugDosage(drugOrderCartDto.getDrugRecordDto().getPriceDrugDosage());//原价
                    drugRecordDto.setUsageDesc(drugOrderCartDto.getDrugRecordDto().getFrequencyDesc()); //用法描述
                    drugRecordDto.setMeasureNum(drugOrderCartDto.getDrugRecordDto().getMeasureNum());
                    drugRecordDto.setMinBillPackingNum(drugOrderCartDto.getDrugRecordDto().getMinBillPackingNum());
                    drugRecordDto.setProductName(drugOrderCartDto.getDrugRecordDto().getProductName());
                    drugRecordDto.setReason(drugOrderCartDto.getDrugRecordDto().getReason());//用药原因描述
                    drugRecordDto.setCycle(drugOrderCartDto.getDrugRecordDto().getCycle());
                }
            }
            // The list is written back even when no record matched, so success does not mean that
            // an entry changed.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("修改成功");
            } else {
                return BaseResponse.error("修改失败");
            }
        }
    }

    /**
     * 删除药品购物车中药品
     *
     * @param
     * @return
     */
    @RequestMapping(value = "/deleteDrugRecordDetail", method = RequestMethod.POST)
    @ApiOperation(value = "删除药品购物车信息", notes = "删除药品购物车信息")
    public BaseResponse<String> deleteDrugRecordDetail(@RequestParam(value = "orderNumber", required = true, defaultValue = "") String orderNumber, @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode, @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode, @RequestParam(value = "drugCode", required = true, defaultValue = "") String drugCode, @RequestParam(value = "type", required = false, defaultValue = "1") Integer type, @RequestParam(value = "orderSource", required = false) Integer orderSource) {
        // orderSource is an Integer here. When omitted, it is concatenated as the text null, so
        // this endpoint reaches a cart saved with a null orderSource but not one saved under an
        // empty string.
        if (orderNumber == null || orderNumber.equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        // type 0 and type 1 both address the type-1 cart, as on the read endpoints.
        if (type == 0 || type == null) {
            type = 1;
        }
        //转化appCode
        appCode = AppCodeUtil.tranCode(appCode);
        String key = orderNumber + "_" + appCode + "_" + type + "_" + orderSource;
        Object o = redisUtil.get(key);
        if (o == null) {
            // When there is no cart, success is returned with no message.
            return BaseResponse.success();
        } else {
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            // Removing through the iterator drops every record with the given drugCode without a
            // ConcurrentModificationException.
            Iterator<DrugRecordDto> it = drugRecordDtoList.iterator();
            while (it.hasNext()) {
                DrugRecordDto drugRecordDto = it.next();
                if (drugRecordDto.getDrugCode().equals(drugCode)) {
                    it.remove();
                }
            }
            // The list is written back even if nothing was removed. A cart emptied this way is
            // stored as an empty JSON array rather than deleted.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("删除成功");
            } else {
                return BaseResponse.error("删除失败");
            }
        }
    }

    /**
     * 删除药品购物车中药品
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/deleteDrugRecordDetail")
    @ApiOperation(value = "删除药品购物车信息", notes = "删除药品购物车信息")
    public BaseResponse<String> deleteDrugRecordDetail(@RequestBody FindDrugListVo vo) {
        // Body form of the delete. It follows the same rules, with drugCode and orderSource taken
        // from the VO; an absent orderSource becomes the text null in the key.
        if (vo.getOrderNumber() == null || vo.getOrderNumber().equals("")) {
            return BaseResponse.error("订单编号不存在");
        }
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        if (vo.getType() == null || vo.getType() == 0) {
            vo.setType(1);
        }
        //转化appCode
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_" + vo.getType() + "_" + vo.getOrderSource();
        Object o = redisUtil.get(key);
        if (o == null) {
            return BaseResponse.success();
        } else {
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(o.toString(), DrugRecordDto.class);
            Iterator<DrugRecordDto> it = drugRecordDtoList.iterator();
            while (it.hasNext()) {
                DrugRecordDto drugRecordDto = it.next();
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
     *
     * @param
     * @return
     */
    @RequestMapping(value = "/deleteDrugRecord", method = RequestMethod.POST)
    @ApiOperation(value = "清除购物车", notes = "清除购物车")
    public BaseResponse<String> updateDrugRecord(@RequestParam("orderNumber") String orderNumber, @RequestParam(value = "organCode", required = false, defaultValue = "") String organCode, @RequestParam(value = "appCode", required = false, defaultValue = "") String appCode, @RequestParam("type") String type, @RequestParam(value = "orderSource", required = false, defaultValue = "") String orderSource) {
        // Only null is refused here. An explicitly empty orderNumber still builds a key that
        // begins with an underscore.
        if (orderNumber == null) {
            return BaseResponse.error("订单编号不存在");
        }
        if (appCode == null || appCode.equals("")) {
            appCode = organCode;
        }
        //转化appCode
        appCode = AppCodeUtil.tranCode(appCode);
        // type is a required String used as sent. Unlike the other cart endpoints, 0 is not turned
        // into 1, so the caller must send the type text that the saved key contains.
        String key = orderNumber + "_" + appCode + "_" + type + "_" + orderSource;
        // The delete runs whether or not the key exists, and the response is always success.
        redisUtil.del(key);
        return BaseResponse.success("成功清除");
    }

    /**
     * 清除购物车
     *
     * @param vo
     * @return
     */
    @PostMapping("/v1/deleteDrugRecord")
    @ApiOperation(value = "清除购物车", notes = "清除购物车")
    public BaseResponse<String> updateDrugRecord(@RequestBody FindDrugListVo vo) {
        // Body form of the clear. type is not defaulted, so a missing type puts the text null into
        // the key.
        if (vo.getOrderNumber() == null) {
            return BaseResponse.error("订单编号不存在");
        }
        if (vo.getAppCode() == null || vo.getAppCode().equals("")) {
            vo.setAppCode(vo.getOrganCode());
        }
        //转化appCode
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_" + vo.getType() + "_" + vo.getOrderSource();
        redisUtil.del(key);
        return BaseResponse.success("成功清除");
    }


    /**
     * 删除药品组套
     */
    @RequestMapping(value = "/group/delete", method = RequestMethod.GET)
    @ApiOperation(value = "删除药品组套", notes = "删除药品组套")
    public BaseResponse<Object> delete(@RequestParam(value = "groupId", defaultValue = "") String groupId) {
        // With the empty default, a missing groupId arrives as "" and is refused here by
        // StringUtil.isBlank.
        if (StringUtil.isBlank(groupId)) {
            log.error("参数错误groupId:{}", groupId);
            return BaseResponse.error("参数错误");
        }
        return mosDrugGroupService.delete(groupId);
    }

    /**
     * 查询药品组套列表
     */
    @RequestMapping(value = "/group/list", method = RequestMethod.GET)
    @ApiOperation(value = "药品组套列表", notes = "药品组套列表")
    public BaseResponse<List<DrugGroupListDTO>> listByDoctorId(@RequestParam(value = "doctorId", defaultValue = "") String doctorId
            , @RequestParam(value = "drugType", defaultValue = "1") Integer drugType
            , @RequestParam(value = "pageIndex", defaultValue = "1") Integer pageIndex
            , @RequestParam(value = "pageSize", defaultValue = "15") Integer pageSize) {
        // doctorId is the only mandatory input. drugType falls back to 1 if null, and the page
        // parameters default to 1 and 15.
        if (StringUtil.isBlank(doctorId)) {
            log.error("参数错误doctorId:{}", doctorId);
            return BaseResponse.error("参数缺失");
        }
        if (drugType == null) {
            drugType = 1;
        }
        return mosDrugGroupService.listByDoctorId(doctorId, drugType, pageIndex, pageSize);
    }

    /**
     * 查询药品组套详情
     */
    @RequestMapping(value = "/group/detail", method = RequestMethod.GET)
    @ApiOperation(value = "药品组套详情", notes = "药品组套详情")
    public BaseResponse<DrugGroupDetailDTO> detailByDoctorId(@RequestParam(value = "groupId", defaultValue = "") String groupId) {
        // Same blank check as the group delete before the detail is fetched.
        if (StringUtil.isBlank(groupId)) {
            log.error("参数错误groupId:{}", groupId);
            return BaseResponse.error("参数错误");
        }
        return mosDrugGroupService.detailByGroupId(groupId);
    }

    /**
     * 保存药品组套
     */
    @RequestMapping(value = "/group/save", method = RequestMethod.POST)
    @ApiOperation(value = "保存药品组套", notes = "添加药品组套")
    public BaseResponse<Object> save(@RequestBody @Validated DrugGroupSaveReqDTO dto, BindingResult bindingResult) {
        // Validation errors are reported by the first field's default message, and the group is
        // saved only when none exist.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugGroupService.save(dto);
    }

    /**
     * @param file   文件
     * @param appCode 机构编码
     * @return
     */
    @PostMapping("/import")
    @ApiOperation(value = "西药中成药药品导入", notes = "导入药品")
    public BaseResponse<Object> importItem( @RequestParam(value = "appCode",required = true,defaultValue = "") String appCode
               ,@RequestParam(value = "hospitalName",required = false) String hospitalName,MultipartFile file) {
        // The multipart file and codes go to the service unchanged. hospitalName may be null.
        return manageDrugItemService.importItem(appCode, hospitalName, file);
    }

    /**
     * @param file 文件
     *  @param appCode 机构编码
     * @return
     */
    @PostMapping("/import/chineseItem")
    @ApiOperation(value = "中药导入", notes = "中药导入")
    public BaseResponse<Object> importChineseItem( @RequestParam(value = "appCode",required = true,defaultValue = "") String appCode
            ,@RequestParam(value = "hospitalName",required = false) String hospitalName,MultipartFile file) {
        // Same pass-through as importItem, but to the service's Chinese-medicine importer.
        return manageDrugItemService.importChineseItem(appCode, hospitalName, file);
    }


    /**
     * 同步药品数据
     *
     * @return
     */
    @PostMapping("/synchronization/deugItem")
    @ApiOperation(value = "同步药品", notes = "同步药品")
    public BaseResponse<Object> synchronizationDeugItem() {
        // Takes no input. The service performs the synchronisation and builds the response.
        return manageDrugItemService.synchronizationDeugItem();
    }


    /**
     * 西药导入
     *
     * @param file 文件
     * @param appCode 机构编码
     * @param type 创建渠道
     * @return
     */
    @PostMapping("/importWestern")
    @ApiOperation(value = "西药导入", notes = "导入药品")
    public BaseResponse<Object> importWestern( @RequestParam(value = "appCode",required = true,defaultValue = "") String appCode
            ,  @RequestParam(value = "type",required = true,defaultValue = "") Integer type
            ,@RequestParam(value = "hospitalName",required = false) String hospitalName
            ,@RequestParam(value = "pharmaceuticalCompanyId",required = false) String pharmaceuticalCompanyId
            , @RequestParam("file") MultipartFile file) throws IOException {
        // The timing covers both Excel parsing and the service import. The parsed rows are logged
        // in full before the import.
        long start = System.currentTimeMillis();
        // ExcelUtils maps the uploaded rows into DrugItemExcel objects. The service receives these
        // rows, not the file.
        List<DrugItemExcel> drugItemExcelList = ExcelUtils.importExcel(file, DrugItemExcel.class);
        log.info(JSONObject.toJSONString(drugItemExcelList));
        BaseResponse baseResponse = manageDrugItemService.importWestern(appCode, type, hospitalName,pharmaceuticalCompanyId, drugItemExcelList);
        log.info("导入excel所花时间："+(System.currentTimeMillis() - start));
        return baseResponse;
    }

    /**
     *
     *
     * @param file 文件
     * @param appCode 机构编码
     * @param type 创建渠道
     * @return
     */
    @PostMapping("/importPatentMedicine")
    @ApiOperation(value = "中成药导入", notes = "导入药品")
    public BaseResponse<Object> importPatentMedicine( @RequestParam(value = "appCode",required = true,defaultValue = "") String appCode
            ,  @RequestParam(value = "type",required = true,defaultValue = "") Integer type
            ,@RequestParam(value = "hospitalName",required = false) String hospitalName
            , MultipartFile file) throws IOException {
        long start = System.currentTimeMillis();

            // Parses with the same DrugItemExcel layout as the western import, then reuses
            // importWestern with a null pharmaceuticalCompanyId.
            List<DrugItemExcel> drugItemExcelList = ExcelUtils.importExcel(file, DrugItemExcel.class);
            log.info(JSONObject.toJSONString(drugItemExcelList));
            // The time is logged before the service call, so it covers parsing only.
            log.info("导入excel所花时间："+(System.currentTimeMillis() - start));
            return manageDrugItemService.importWestern(appCode, type, hospitalName,null, drugItemExcelList);
    }

    /**
     *
     *
     * @param file 文件
     * @param appCode 机构编码
     * @param type 创建渠道
     * @return
     */
    @PostMapping("/importChineseMedicine")
    @ApiOperation(value = "中药导入", notes = "导入药品")
    public BaseResponse<Object> importChineseMedicine( @RequestParam(value = "appCode",required = true,defaultValue = "") String appCode
            ,  @RequestParam(value = "type",required = true,defaultValue = "") Integer type
            ,@RequestParam(value = "hospitalName",required = false) String hospitalName
            , MultipartFile file) throws IOException {
        long start = System.currentTimeMillis();

        // Chinese medicine rows use the DrugItemChineseExcel layout and their own service method.
        List<DrugItemChineseExcel> drugItemExcelList = ExcelUtils.importExcel(file, DrugItemChineseExcel.class);
        log.info(JSONObject.toJSONString(drugItemExcelList));
        log.info("导入excel所花时间："+(System.currentTimeMillis() - start));
        return manageDrugItemService.importChineseMedicine(appCode, type, hospitalName, drugItemExcelList);
    }



    /**
     *
     *
     * @param drugCountReqVo 请求参数
     * @return
     */
    @PostMapping("/synchronization/getDrugCount")
    @ApiOperation(value = "航天his查询药品库存", notes = "航天his查询药品库存")
    public BaseResponse<Object> getDrugCount(@RequestBody @Validated DrugCountReqVo drugCountReqVo)  {
       // The request is validated without a BindingResult parameter, so constraint failures make
       // Spring throw before this line instead of producing a BaseResponse error.
       return manageDrugItemService.getDrugCount(drugCountReqVo);
    }



    /**
     * 导出药品表模板
     *
     * @param appCode
     * @return
     */
    @GetMapping("/downloadImportDrugTemplate")
    @ApiOperation(value = "导出药品表模板", notes = "导出药品表模板")
    public void downloadImportDrugTemplate( @RequestParam(value = "appCode",required = true,defaultValue = "HKDEFY") String appCode, HttpServletResponse response)throws IOException {
        // An empty list is exported, so the generated sheet comes from the DrugItemExcel class
        // alone and has no data rows.
        List<DrugItemExcel>  list = new ArrayList<>();
        ExcelUtils.exportExcel(list,null,"药品导入表头",DrugItemExcel.class,"sheet1",response);
    }


    /**
     * 导入失败结果下载
     *
     * @param key
     * @return
     */
    @GetMapping("/importFailResult")
    @ApiOperation(value = "导入失败结果下载", notes = "导入失败结果下载")
    public void importFailResult(@RequestParam(value = "key",required = true,defaultValue = "") String key, HttpServletResponse response)throws IOException{
        // The service writes the result for the given key directly to the servlet response;
        // nothing is returned here.
        manageDrugItemService.importFailResult(key,response);
    }

    /**
     * 导入失败结果下载Excel
     *
     * @param key
     * @return
     */
    @GetMapping("/importFailResultExcel")
    @ApiOperation(value = "导入失败结果下载Excel", notes = "导入失败结果下载Excel")
    public void importFailResultExcel(@RequestParam(value = "key",required = true,defaultValue = "") String key, HttpServletResponse response)throws IOException{
        // Same as importFailResult, but the service writes the Excel version to the response.
        manageDrugItemService.importFailResultExcel(key,response);
    }


    // ============= 西药 - 第一步参数传入redis ==============


    /**
     * 信息导入
     */
    @PostMapping("/importWesternNew")
    @ApiOperation(value = "信息导入", notes = "信息药品")
    public BaseResponse<Object> importWesternNew(@RequestBody ImportWesternDrugReqVo importWesternDrugReqVo) throws IOException {
        // Step one of the two-step import. The request VO is logged and stored in Redis as JSON.
        log.info("导入文件信息："+JSONObject.toJSONString(importWesternDrugReqVo));
        // A fresh UUID key identifies this import. The key is returned to the client, which must
        // send it to importWesternFileUpload.
        String key = UUIDUtils.getUUID();
        // The entry is written with an expiry of 300, which RedisUtil applies, so the second step
        // must arrive before it lapses.
        redisUtil.set(key,JSONObject.toJSONString(importWesternDrugReqVo),300L);
        // The response uses code "1" and message success, with the Redis key as its data.
        return new BaseResponse<>("1","success",key);
    }


    /**
     * 文件导入
     */
    @PostMapping("/importWesternFileUpload")
    @ApiOperation(value = "文件导入", notes = "文件药品")
    public BaseResponse<Object> importWesternFileUpload(@RequestParam(value = "key",required = true) String key, MultipartFile file) throws IOException {
        // Step two must follow step one before its Redis entry expires. An unknown or expired key
        // is refused before the file is read.
        if(!redisUtil.hasKey(key)){
            return  BaseResponse.error("key 空");
        }
        String info = redisUtil.get(key).toString();
        // The parameters stored in step one are restored from JSON. They supply appCode,
        // pharmaceuticalCompanyId and drugStore to the service.
        ImportWesternDrugReqVo importWesternDrugReqVo = (ImportWesternDrugReqVo) JSONObject.parseObject(info, ImportWesternDrugReqVo.class);

        List<DrugItemExcel> drugItemExcelList = ExcelUtils.importExcel(file, DrugItemExcel.class);
        // A null parse result is refused. An empty row list is passed on to the service.
        if(null == drugItemExcelList){
            return  BaseResponse.error("null");
        }

        // On this path the creation type is fixed at 1 and hospitalName at an empty string, unlike
        // importWestern, where both come from the request.
        return manageDrugItemService.importWesternFileUpload(importWesternDrugReqVo.getAppCode(),1,"",
                importWesternDrugReqVo.getPharmaceuticalCompanyId(),drugItemExcelList, importWesternDrugReqVo.getDrugStore());
    }

}
