/*
 * Serves pharmacy endpoints under /api/drugstore for the patient-side list, the management detail
 * and paged list, saving, deletion, and stock listing and editing. Each handler passes its request
 * body straight to MosDrugstoreService and returns that service's BaseResponse as is. Every
 * handler except delete checks the BindingResult first and answers with the first field error's
 * message when validation fails, so the service only sees bodies that passed their constraints.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StockEditResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StoreStockResDTO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.DrugstoreManageDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.DrugstoreManageDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.DrugstoreSaveReqVO;
import com.tormeria.medicalcloud.service.MosDrugstoreService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: 药房
 */
@RestController
@Api(tags = "药房 API")
@RequestMapping("/api/drugstore")
public class DrugstoreController {

    private static final Logger log = LoggerFactory.getLogger(DrugstoreController.class);

    @Resource
    private MosDrugstoreService mosDrugstoreService;

    /**
     * The request body is bound to DrugStoreListResDTO, the same type as each element of the
     * returned list, so filter values arrive in a response-shaped object.
     */
    @PostMapping("/v1/list")
    @ApiOperation(value = "患者端药房列表", notes = "患者端药房列表、药房详情、状态筛选、药房名称搜索,患者端使用")
    public BaseResponse<List<DrugStoreListResDTO>> list(@RequestBody @Validated DrugStoreListResDTO param, BindingResult bindingResult) {
        //传过来的参数存在异常，则返回 入参错误的response
        if (bindingResult.hasErrors()) {

            // getFieldError() gives only the first field error, so one message is reported however
            // many fields fail.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());

        }
        return mosDrugstoreService.list(param);
    }

    /**
     * The management-side detail lookup takes its own request VO, separate from the DTO used by
     * the patient-side list.
     */
    @PostMapping("/v1/manage/detail")
    @ApiOperation(value = "药房详情", notes = "综合管理平台获取药房详情")
    public BaseResponse<DrugstoreManageDetailResVO> manageDetail(@RequestBody @Validated DrugstoreManageDetailReqVO reqVO, BindingResult bindingResult) {
        //传过来的参数存在异常，则返回 入参错误的response
        if (bindingResult.hasErrors()) {

            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());

        }
        return mosDrugstoreService.manageDetail(reqVO);
    }

    @PostMapping("/v1/manage/pagingList")
    @ApiOperation(value = "管理端药房列表", notes = "综合管理平台分页查询药房列表、状态筛选、药房名称搜索")
    public BaseResponse<PageResult<DrugStoreManageListResVO>> managePagingList(@RequestBody @Validated DrugStoreManageListReqVO reqVO, BindingResult bindingResult) {
        //传过来的参数存在异常，则返回 入参错误的response
        if (bindingResult.hasErrors()) {

            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());

        }
        return mosDrugstoreService.managePagingList(reqVO);
    }

    /**
     * Per its description this endpoint covers both adding and editing a pharmacy. How the two are
     * told apart is left to MosDrugstoreService.save, not decided here.
     */
    @PostMapping("/v1/save")
    @ApiOperation(value = "保存药房", notes = "新增编辑药房")
    public BaseResponse<Object> save(@RequestBody @Validated DrugstoreSaveReqVO reqVO, BindingResult bindingResult) {
        //传过来的参数存在异常，则返回 入参错误的response
        if (bindingResult.hasErrors()) {

            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());

        }
        return mosDrugstoreService.save(reqVO);
    }

    /**
     * This handler takes no BindingResult, so a validation failure on the id list would surface as
     * a Spring exception rather than a BaseResponse.error. Per its description, the service
     * disables the pharmacies by logical deletion.
     */
    @PostMapping("/v1/delete")
    @ApiOperation(value = "删除药房", notes = "药房禁用：逻辑删除")
    public BaseResponse<Object> delete(@RequestBody @Validated List<String> ids) {
        return mosDrugstoreService.delete(ids);
    }


    /**
     * The paging request is bound to PageResult<StoreStockResDTO>, so page parameters and search
     * criteria travel in the same generic type the response returns.
     */
    @PostMapping("/v1/stock/pagingList")
    @ApiOperation(value = "库存列表", notes = "分页查询库存列表、药品名称搜索")
    public BaseResponse<PageResult<StoreStockResDTO>> stockPagingList (@RequestBody @Validated PageResult<StoreStockResDTO> param,BindingResult bindingResult) {
        //传过来的参数存在异常，则返回 入参错误的response
        if (bindingResult.hasErrors()) {

            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());

        }
        return mosDrugstoreService.stockPagingList(param);
    }

    @PostMapping("/v1/stock/edit")
    @ApiOperation(value = "编辑库存", notes = "编辑库存")
    public BaseResponse<Object> stockEdit (@RequestBody @Validated StockEditResDTO param,BindingResult bindingResult) {
        //传过来的参数存在异常，则返回 入参错误的response
        if (bindingResult.hasErrors()) {

            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());

        }
        return mosDrugstoreService.stockEdit(param);
    }
}
