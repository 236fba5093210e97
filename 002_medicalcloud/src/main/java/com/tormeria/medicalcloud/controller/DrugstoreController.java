/*
 * Exposes drugstore operations as POST endpoints under /api/drugstore. These cover a patient-side
 * store list, the management-side detail and paged list, save, logical delete, stock paging, stock
 * edit and an order-data sync. Each handler is a thin pass-through: Spring binds the JSON body,
 * bean validation runs, and the handler either returns the first field error as an error response
 * or forwards the body to MosDrugstoreService and returns its BaseResponse unchanged. The
 * controller holds no state besides the injected service and imposes no call order between
 * endpoints.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StockEditResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StoreStockResDTO;
import com.tormeria.medicalcloud.pojo.vo.OrderStatusVO;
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
 * 药房 Controller
 *
 */
@RestController
@Api(tags = "药房 API")
@RequestMapping("/api/drugstore")
public class DrugstoreController {

    private static final Logger log = LoggerFactory.getLogger(DrugstoreController.class);

    /**
     * Sole collaborator: every endpoint delegates to it, and each response is whatever
     * BaseResponse the service builds, except synchronizedOrderData.
     */
    @Resource
    private MosDrugstoreService mosDrugstoreService;




    /**
     * Patient-facing list. The request body is a DrugStoreListResDTO, the same class used for each
     * element of the returned list.
     */
    @PostMapping("/v1/list")
    @ApiOperation(value = "患者端药房列表", notes = "患者端药房列表、药房详情、状态筛选、药房名称搜索,患者端使用")
    public BaseResponse<List<DrugStoreListResDTO>> list(@RequestBody @Validated DrugStoreListResDTO param, BindingResult bindingResult){
        // Because BindingResult directly follows the validated body, Spring hands validation
        // failures to this method instead of throwing. Only the first field error's default
        // message is returned, so a body with several invalid fields reports them one at a time.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.list(param);
    }

    @PostMapping("/v1/manage/detail")
    @ApiOperation(value = "药房详情", notes = "综合管理平台获取药房详情")
    public BaseResponse<DrugstoreManageDetailResVO> manageDetail(@RequestBody @Validated DrugstoreManageDetailReqVO vo,
                                                                                       BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.manageDetail(vo);
    }



    @PostMapping("/v1/manage/pagingList")
    @ApiOperation(value = "管理端药房列表", notes = "综合管理平台分页查询药房列表、状态筛选、药房名称搜索")
    public BaseResponse<PageResult<DrugStoreManageListResVO>> managePagingList(@RequestBody @Validated DrugStoreManageListReqVO vo,
                                                                               BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.managePagingList(vo);
    }

    @PostMapping("/v1/save")
    @ApiOperation(value = "保存药房", notes = "新增编辑药房")
    public BaseResponse<Object> save(@RequestBody @Validated DrugstoreSaveReqVO vo,
                                                                               BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.save(vo);
    }

    /**
     * Takes a bare JSON array of ids. There is no BindingResult parameter, so nothing is checked
     * here and the list goes straight to the service; the API notes describe the operation as a
     * logical delete that disables the store.
     */
    @PostMapping("/v1/delete")
    @ApiOperation(value = "删除药房", notes = "药房禁用：逻辑删除")
    public BaseResponse<Object> delete(@RequestBody @Validated List<String> param){
        return mosDrugstoreService.delete(param);
    }

    /**
     * Request and response share the PageResult<StoreStockResDTO> type. The body is validated like
     * the others and passed to the service as is.
     */
    @PostMapping("/v1/stock/pagingList")
    @ApiOperation(value = "库存列表", notes = "分页查询库存列表、药品名称搜索")
    public BaseResponse<PageResult<StoreStockResDTO>> stockPagingList(@RequestBody @Validated PageResult<StoreStockResDTO> param, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.stockPagingList(param);
    }

    @PostMapping("/v1/stock/edit")
    @ApiOperation(value = "编辑库存", notes = "编辑库存")
    public BaseResponse<Object> stockEdit(@RequestBody @Validated StockEditResDTO param, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.stockEdit(param);
    }

    /**
     * Unlike the other endpoints, this one has no validation and ignores the service's return
     * value. The response is a plain success whenever synchronizedOrderData returns normally, and
     * an exception from the service propagates instead of becoming an error response.
     */
    @ApiOperation("同步处方流转部分数据")
    @PostMapping("/v1/stock/synchronizedOrderData")
    public BaseResponse synchronizedOrderData(@RequestBody OrderStatusVO vo) {
        mosDrugstoreService.synchronizedOrderData(vo);
        return BaseResponse.success();
    }

}
