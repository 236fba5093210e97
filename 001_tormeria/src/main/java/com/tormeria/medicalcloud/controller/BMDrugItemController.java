/*
 * Exposes HTTP endpoints for managing convenience drug items: paged listing, add, edit, delete,
 * lookup by id or barcode, Excel template download, import, export and a patient medication-day
 * check. Nearly every handler hands its input to the injected BMDrugItemService and returns that
 * service's BaseResponse unchanged. Handlers that take a @Validated body followed by a
 * BindingResult check it first and answer with the first field error message without calling the
 * service. The controller adds its own logic in only a few places: the drugType check on import,
 * the forced single full page on export, and wrapping the barcode lookup result in a success
 * response.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.pojo.bm.dto.BMDrugItemResDto;
import com.tormeria.medicalcloud.pojo.bm.dto.CheckPatientDrugsReqDto;
import com.tormeria.medicalcloud.pojo.bm.dto.QueryDrugByBarCodeVO;
import com.tormeria.medicalcloud.pojo.bm.vo.BMAddDrugItemVO;
import com.tormeria.medicalcloud.pojo.bm.vo.BMPageDrugListVO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemQueryResultDTO;
import com.tormeria.medicalcloud.pojo.vo.PageDrugListVO;
import com.tormeria.medicalcloud.service.BMDrugItemService;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.excel.ImportDrugTemplateExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 药品字典表 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = "便民药品 API")
@RequestMapping("/api/manage/drugItem")
public class BMDrugItemController {

    /**
     * Used only by queryByBarCodes to record its request parameters.
     */
    private static final Logger log = LoggerFactory.getLogger(BMDrugItemController.class);


    @Resource
    private BMDrugItemService bmDrugItemService;

    /**
     * 便民药品列表
     */
    @PostMapping("/bm/findDrugItemList")
    @ApiOperation(value = "药品列表-便民", notes = "药品列表-便民")
    public BaseResponse<PageResult<BMDrugItemResDto>> bmFindDrugItemList(@RequestBody BMPageDrugListVO vo) {
        // No @Validated here, so the paging and filter fields reach the service without bean
        // validation.
        return bmDrugItemService.bmFindDrugItemList(vo);
    }


    @PostMapping("/bm/addDrugItem")
    @ApiOperation(value = "新增药品-便民", notes = "新增药品-便民")
    public BaseResponse<String> bmAddDrugItem(@Validated @RequestBody BMAddDrugItemVO vo,
                                              BindingResult bindingResult) {

        // Because a BindingResult directly follows the @Validated body, Spring records constraint
        // failures here instead of throwing, so this check is what stops an invalid VO. Only the
        // first field error's default message is returned; if the failures are object-level only,
        // getFieldError() is null and requireNonNull throws NullPointerException.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        return bmDrugItemService.bmAddDrugItem(vo);
    }


    @PostMapping("/bm/deleteDrugItemById")
    @ApiOperation(value = "删除药品-便民", notes = "删除药品-便民")
    public BaseResponse<String> bmDeleteDrugItemById(@RequestParam("drugId") String drugId) {
        return bmDrugItemService.bmDeleteDrugItemById(drugId);
    }

    /**
     * Takes the same BMAddDrugItemVO as the add endpoint, so the same default-group constraints
     * apply to edits; the path is matched exactly as written.
     */
    @PostMapping("/bm/updateDrugIteam")
    @ApiOperation(value = "编辑药品-便民", notes = "编辑药品-便民")
    public BaseResponse<String> bmUpdateDrugItem(@Validated @RequestBody BMAddDrugItemVO vo,
                                                 BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        return bmDrugItemService.bmUpdateDrugItem(vo);
    }


    @PostMapping("/bm/findDrugItemById")
    @ApiOperation(value = "根据药品id查询药品信息-便民", notes = "根据药品id查询药品信息-便民")
    public BaseResponse<BMAddDrugItemVO> bmFindDrugItemById(@RequestParam("drugId") String drugId) {
        // Returns the same VO type that the add and edit endpoints accept.
        return bmDrugItemService.bmFindDrugItemById(drugId);
    }


    @GetMapping("/bm/downloadImportDrugTemplate")
    @ApiOperation(value = "药品导入模板-便民", notes = "药品导入模板-便民")
    public void bmDownloadImportDrugTemplate(HttpServletResponse response) throws IOException {
        // No rows are supplied, so what the download holds is decided by ExcelUtils and the
        // ImportDrugTemplateExcel class; nothing is read from the service.
        List<ImportDrugTemplateExcel> list = new ArrayList<>();
        ExcelUtils.exportExcel(list, null, "药品导入", ImportDrugTemplateExcel.class, "药品导入模板", response);
    }

    @PostMapping("/bm/import")
    @ApiOperation(value = "药品导入-便民", notes = "药品导入-便民")
    public BaseResponse<String> bmImportItem(
            @RequestParam("appCode") String appCode,
            @RequestParam("hospitalId") String hospitalId,
            @RequestParam("hospitalName") String hospitalName,
            @RequestParam("update") Boolean update,
            // 药品类型，只允许 1 或 2
            @RequestParam("drugType") Integer drugType,
            //药厂ID
            @RequestParam(value = "pharmaceuticalCompanyId", required = false) String pharmaceuticalCompanyId,
            MultipartFile file,
            HttpServletResponse response) {

        // Any other value is refused before the service is called, e.g. drugType=3 throws
        // BusinessException rather than returning BaseResponse.error, so the client sees whatever
        // the exception handling produces. drugType is a required parameter, so Spring rejects a
        // request that omits it before this line.
        if (!(drugType == 1 || drugType == 2)) {
            throw new BusinessException("drugType错误");
        }

        // pharmaceuticalCompanyId is optional and may arrive as null; the servlet response is
        // passed along with the uploaded file.
        return bmDrugItemService.bmImportItem(appCode, hospitalId, hospitalName, update, drugType, pharmaceuticalCompanyId, file, response);
    }

    // 根据药品条码查询
    @PostMapping("/bm/queryByBarCodes")
    @ApiOperation(value = "根据条码查询医院药品-便民", notes = "根据条码查询医院药品-便民")
    public BaseResponse<List<BMDrugItemResDto>> queryByBarCodes(
            @RequestParam("appCode") String appCode,
            @RequestParam("hospitalId") String hospitalId,
            @RequestParam(value = "barCodeSet", required = false) Set<String> barCodeSet) {
        // barCodeSet is optional, so it may be null here and is logged and passed on as null;
        // repeated values collapse because they bind into a Set.
        log.info("appCode:{}, hospitalId:{}, barCodeSet:{}", appCode, hospitalId, barCodeSet);
        return bmDrugItemService.queryByBarCodes(appCode, hospitalId, barCodeSet);
    }


    @PostMapping("/export")
    @ApiOperation(value = "药品导出", notes = "药品导出")
    public BaseResponse<String> export(@Validated @RequestBody PageDrugListVO vo,
                                       BindingResult bindingResult,
                                       HttpServletResponse response) {

        if (bindingResult.hasErrors()) {
            return BaseResponse.error(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }

        // The client's paging is overwritten so the query returns every matching row on one page;
        // a request with pageIndex 3 and pageSize 20 still exports from the first row onward with
        // no size limit.
        vo.setPageIndex(1);
        vo.setPageSize(Integer.MAX_VALUE); // 不分页，导出全部数据

        return bmDrugItemService.export(vo, response);
    }

    /**
     * 患者选药校验用药天数
     *
     * @param reqDto
     * @return
     */
    @PostMapping("/v1/checkPatientDrugs")
    @ApiOperation(value = "患者选药校验用药天数-便民", notes = "患者选药校验用药天数-便民")
    public BaseResponse<String> checkPatientDrugs(@RequestBody @Validated CheckPatientDrugsReqDto reqDto) {
        // With @Validated but no BindingResult, a constraint failure makes Spring throw
        // MethodArgumentNotValidException before this method runs instead of producing a
        // BaseResponse.error.
        return bmDrugItemService.checkPatientDrugs(reqDto);
    }


    @PostMapping("/queryDrugByBarCode")
    @ApiOperation(value = "根据药品条形码编码和药商id查询药品信息", notes = "根据药品条形码编码和药商id查询药品信息")
    public BaseResponse<DrugItemQueryResultDTO> queryDrugByBarCode(@RequestBody @Validated QueryDrugByBarCodeVO req,
                                                                   BindingResult bindingResult) {

        if (bindingResult.hasErrors()) {
            return BaseResponse.error(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }

        // Both branches answer with success, so a barcode with no match yields a success response
        // whose data is null, not an error.
        DrugItemQueryResultDTO resVO = bmDrugItemService.queryDrugByBarCode(req);
        if (resVO == null) {
            return BaseResponse.success(null);
        }
        return BaseResponse.success(resVO);

    }

}
