/*
 * Exposes the inspection and examination REST endpoints under /api/inspection. Most catalogue
 * queries pass straight to InspectionService, and the hospital list is read directly from its
 * mapper. Three endpoints keep a per-order cart in Redis. Each cart is stored under a key built
 * from the order number, the app code after AppCodeUtil.tranCode, and the order type, and its
 * value is a JSON array of InspectRecordDto. Save appends to that array, delete filters it by item
 * id, and find reads it back with a price total and specimen names. Two sync endpoints run the
 * service's sync methods over fixed type lists.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.mapper.MosInspectionBbMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionHospitalMapper;
import com.tormeria.medicalcloud.pojo.dto.InspectOrderShoppingDto;
import com.tormeria.medicalcloud.pojo.dto.InspectRecordDto;
import com.tormeria.medicalcloud.pojo.dto.InspectionOrderCartDto;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionBbEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionHospitalEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionItemEntity;
import com.tormeria.medicalcloud.pojo.vo.FindInspectionListVo;
import com.tormeria.medicalcloud.pojo.vo.GetBbReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetClassifyListResDTO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptResVO;
import com.tormeria.medicalcloud.pojo.vo.GetOtherFeeReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetOtherFeeResVO;
import com.tormeria.medicalcloud.pojo.vo.InspectionListReqVO;
import com.tormeria.medicalcloud.pojo.vo.InspectionListResDTO;
import com.tormeria.medicalcloud.service.InspectionService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.RedisUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "/api/inspection")
@RestController
@Api(tags = "检验检查API")
public class InspectionController {

    /**
     * Used only by saveInspectRecord, to log the incoming payload and its order type.
     */
    private static final Logger log = LoggerFactory.getLogger(InspectionController.class);


    /**
     * Backs the catalogue query endpoints and both sync endpoints; those handlers pass requests
     * through unchanged.
     */
    @Resource
    private InspectionService inspectionService;

    /**
     * Holds each cart as a single JSON string. Save, delete and find all read the whole list and
     * then overwrite it whole.
     */
    @Resource
    private RedisUtil redisUtil;

    /**
     * Read directly by getHospital, without going through the service.
     */
    @Resource
    private MosInspectionHospitalMapper mosInspectionHospitalMapper;

    /**
     * Used by findDrugRecord to resolve a specimen name for each cart record that carries a
     * specimen code.
     */
    @Resource
    private MosInspectionBbMapper mosInspectionBbMapper;


    /**
     * 查询检查检验项目分类信息
     *
     * @param param 请求参数
     * @return res
     */
    @RequestMapping(value = "/getClassifyList", method = RequestMethod.POST)
    @ApiOperation(value = "查询检查检验项目分类信息", notes = "查询检查检验项目分类信息")
    public BaseResponse<List<GetClassifyListResDTO>> getClassifyList(@RequestBody InspectionListReqVO param) {
        return inspectionService.getClassifyList(param);
    }

    /**
     * 根据分类id查询检查检验项目
     *
     * @param classifyId 分类id
     * @return resp
     */
    @RequestMapping(value = "/queryItemByClassifyId", method = RequestMethod.GET)
    @ApiOperation(value = "根据分类id查询检查检验项目", notes = "根据分类id查询检查检验项目")
    public BaseResponse<List<MosInspectionItemEntity>> queryItemByClassifyId(@RequestParam("classifyId") String classifyId) {
        return inspectionService.queryItemByClassifyId(classifyId);
    }

    /**
     * 查询检查检验项目
     *
     * @param param
     * @return res
     */
    @RequestMapping(value = "/queryItemList", method = RequestMethod.POST)
    @ApiOperation(value = "查询检查检验项目", notes = "queryItemList")
    public BaseResponse<PageResult<InspectionListResDTO>> queryItemList(@RequestBody PageResult<InspectionListReqVO> param) throws IOException {
        return inspectionService.queryItemListPage(param);
    }

    /**
     * 查验项目试管费用
     *
     * @param param
     * @return resp
     */
    @RequestMapping(value = "/getOtherFee", method = RequestMethod.POST)
    @ApiOperation(value = "查询检验项目试管费用", notes = "查询检验项目试管费用")
    public BaseResponse<GetOtherFeeResVO> getOtherFee(@RequestBody GetOtherFeeReqVO param) {
        // Only mainId from the request reaches the service; any other fields of GetOtherFeeReqVO
        // are not used here.
        return inspectionService.getOtherFee(param.getMainId());
    }

    /**
     * 查询检查单扩展信息
     *
     * @param appCode
     * @return resp
     */
    @RequestMapping(value = "/getExtendsInfo", method = RequestMethod.GET)
    @ApiOperation(value = "查询检查单扩展信息", notes = "查询检查单扩展信息")
    public BaseResponse<List<MosInspectionExtendEntity>> getExtendsInfo(@RequestParam("appCode") String appCode) {
        return inspectionService.getExtendsInfo(appCode);
    }

    /**
     * 查询检验单标本
     *
     * @param reqVO 请求参数
     */
    @RequestMapping(value = "/getBb", method = RequestMethod.POST)
    @ApiOperation(value = "查询检验单标本", notes = "查询检验单标本")
    public BaseResponse<List<MosInspectionBbEntity>> getBb(@RequestBody GetBbReqVO reqVO) {
        return inspectionService.getBb(reqVO);
    }

    /**
     * 查询执行科室
     *
     * @param reqVO 请求参数
     */
    @RequestMapping(value = "/getImplementDept", method = RequestMethod.POST)
    @ApiOperation(value = "查询执行科室", notes = "查询执行科室")
    public BaseResponse<List<GetImplementDeptResVO>> getImplementDept(@Validated @RequestBody GetImplementDeptReqVO reqVO) {
        // @Validated makes Spring check the request's constraint annotations before this method
        // runs, so invalid bodies never reach the service.
        return inspectionService.getImplementDept(reqVO);
    }

    /**
     * 获取院区代码
     */
    @RequestMapping(value = "/getHospital", method = RequestMethod.GET)
    @ApiOperation(value = "获取院区代码", notes = "获取院区代码-赣南-开具检查单")
    public BaseResponse<List<MosInspectionHospitalEntity>> getHospital() {
        // The organisation code passed to the mapper is fixed, so every caller gets the same
        // hospital list.
        return BaseResponse.success(mosInspectionHospitalMapper.selectList("GNYFY"));
    }
    /**
     * 保存检验检查记录
     * @param inspectionOrderCartDto
     */
    @RequestMapping(value = "/saveInspectRecord", method = RequestMethod.POST)
    @ApiOperation(value = "保存检验检查记录", notes = "保存检验检查记录")
    public BaseResponse<String> saveInspectRecord(@RequestBody InspectionOrderCartDto inspectionOrderCartDto) {
        log.info("==========>保存检验检查参数{}", JSONObject.toJSONString(inspectionOrderCartDto));
        // The order number begins the Redis key, so a null or empty one is refused before anything
        // is read or written.
        if(inspectionOrderCartDto.getOrderNumber() == null || inspectionOrderCartDto.getOrderNumber().equals("")){
            return BaseResponse.error("订单编号不存在");
        }
        // A missing appCode falls back to organCode, and the next steps copy the chosen value back
        // into organCode so the two fields agree.
        if(inspectionOrderCartDto.getAppCode() == null || inspectionOrderCartDto.getAppCode().equals("")){
            inspectionOrderCartDto.setAppCode(inspectionOrderCartDto.getOrganCode());
        }
        // The request's InspectRecordDto is dereferenced here for its type, so a body without one
        // cannot be saved.
        log.info("==========开单类型类型{}",inspectionOrderCartDto.getInspectRecordDto().getType());
        inspectionOrderCartDto.setOrganCode(inspectionOrderCartDto.getAppCode());
        // For example, order "A1", a tranCode result of "C" and type 2 give the key "A1_C_2".
        // Delete and find build the same form, so all three reach one entry.
        String key = inspectionOrderCartDto.getOrderNumber() + "_" + AppCodeUtil.tranCode(inspectionOrderCartDto.getAppCode()) +"_"+ inspectionOrderCartDto.getInspectRecordDto().getType();
        Object o = redisUtil.get(key);
        // A miss means no cart exists yet for this order, app and type, so a new one-element list
        // is written.
        if(o == null){
            List<InspectRecordDto> inspectRecordDtos = new ArrayList<>();
            inspectRecordDtos.add(inspectionOrderCartDto.getInspectRecordDto());
            boolean b = redisUtil.set(key, JSONObject.toJSONString(inspectRecordDtos));
            if (b){
                return BaseResponse.success("保存成功");
            }else {
                return BaseResponse.error("保存失败");
            }
        }
        // An existing cart is parsed, the record is appended without a duplicate check, and the
        // list is written back. Saving the same item twice therefore leaves two entries.
        List<InspectRecordDto> inspectRecordDtoList = JSONObject.parseArray(o.toString(),InspectRecordDto.class);
        inspectRecordDtoList.add(inspectionOrderCartDto.getInspectRecordDto());
        boolean b = redisUtil.set(key, JSONObject.toJSONString(inspectRecordDtoList));
        if (b){
            return BaseResponse.success("保存成功");
        }else {
            return BaseResponse.error("保存失败");
        }
    }

    /**
     * 删除检查检验详情
     * @param vo
     */
    @PostMapping("/v1/deleteInspectRecordDetail")
    @ApiOperation(value = "删除药品购物车信息", notes = "删除药品购物车信息")
    public BaseResponse<String> deleteDrugRecordDetail(@RequestBody FindInspectionListVo vo){
        if(vo.getOrderNumber() == null || vo.getOrderNumber().isEmpty()){
            return BaseResponse.error("订单编号不存在");
        }
        if(vo.getAppCode() == null || vo.getAppCode().isEmpty()){
            vo.setAppCode(vo.getOrganCode());
        }
        // Translating the code before building the key matches how saveInspectRecord forms its
        // key.
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        String key = vo.getOrderNumber()+"_"+vo.getAppCode()+"_"+ vo.getType();
        Object o = redisUtil.get(key);
        // With no stored cart there is nothing to remove, so this returns plain success without
        // writing to Redis.
        if (o == null){
            return BaseResponse.success();
        }
        List<InspectRecordDto> inspectRecordDtos = JSONObject.parseArray(o.toString(), InspectRecordDto.class);
        // Removes every record with the requested item id, so duplicates saved earlier all go. The
        // list is written back even when nothing matched, and an emptied cart stays stored as an
        // empty JSON array.
        inspectRecordDtos.removeIf(inspectRecordDto -> inspectRecordDto.getItemId().equals(vo.getItemId()));
        boolean b = redisUtil.set(key, JSONObject.toJSONString(inspectRecordDtos));
        if(b){
            return BaseResponse.success("删除成功");
        }
        return BaseResponse.error("删除失败");
    }


    /**
     * 查看检验检查购物车
     * @param vo
     */
    @PostMapping("/v1/findInspectRecord")
    @ApiOperation(value = "查看检验检查购物车", notes = "查看检验检查购物车")
    public BaseResponse<InspectOrderShoppingDto> findDrugRecord(@RequestBody FindInspectionListVo vo){
        if(vo.getOrderNumber() == null || vo.getOrderNumber().isEmpty()){
            return BaseResponse.error("订单编号不存在");
        }
        if(vo.getAppCode() == null || vo.getAppCode().isEmpty()){
            vo.setAppCode(vo.getOrganCode());
        }
        // Same key rule as save and delete, so this reads the cart they maintain.
        vo.setAppCode(AppCodeUtil.tranCode(vo.getAppCode()));
        String key = vo.getOrderNumber() + "_" + vo.getAppCode() + "_"+ vo.getType();
        BigDecimal totalPrice = BigDecimal.valueOf(0.0);
        InspectOrderShoppingDto inspectOrderShoppingDto = new InspectOrderShoppingDto();
        Object o = redisUtil.get(key);
        // With no cart, the caller gets a freshly constructed InspectOrderShoppingDto rather than
        // an error.
        if (o == null){
            InspectOrderShoppingDto dto = new InspectOrderShoppingDto();
            return BaseResponse.success(dto);
        }
        List<InspectRecordDto> inspectRecordDtos = JSONObject.parseArray(redisUtil.get(key).toString(),InspectRecordDto.class);
        if(inspectRecordDtos == null){
            InspectOrderShoppingDto dto = new InspectOrderShoppingDto();
            return BaseResponse.success(dto);
        }
        for (InspectRecordDto inspectRecordDto : inspectRecordDtos) {
            // A null money counts as zero. For example, records with "12.5", null and "3" give
            // 12.50, then 12.50, then 15.50, because the scale is set to 2 after each addition.
            BigDecimal money = Optional.ofNullable(inspectRecordDto.getMoney()).map(BigDecimal::new).orElse(BigDecimal.ZERO);
            totalPrice = totalPrice.add(money).setScale(2);
            // Records without a specimen code skip the lookup. When the mapper finds no row,
            // bbdmName is left as it was stored.
            if(inspectRecordDto.getBbdm() != null){
                MosInspectionBbEntity gnyfy = mosInspectionBbMapper.selectByDm(String.valueOf(inspectRecordDto.getBbdm()), "GNYFY");
                if(gnyfy != null){
                    inspectRecordDto.setBbdmName(gnyfy.getBbName());
                }
            }

        }
        inspectOrderShoppingDto.setInspectRecordDtoList(inspectRecordDtos);
        inspectOrderShoppingDto.setTotalPrice(totalPrice);
        return BaseResponse.success(inspectOrderShoppingDto);
    }

    @GetMapping("/v1/syncRequisition")
    @ApiOperation(value = "同步检查检验治疗项目", notes = "同步检查检验治疗项目")
    public void syncRequisition(){
        // Each listed type is synced in order with a separate service call. An exception from one
        // ends the loop, so later types are not synced, and the endpoint returns no body.
        List<String> types = Arrays.asList("399298578", "399298577", "399298622");
        for (String type : types) {
            inspectionService.syncRequisition(type);
        }
    }

    @GetMapping("/v1/syncRequisitionInfo")
    @ApiOperation(value = "同步检查检验治疗项目详细信息", notes = "同步检查检验治疗项目详细信息")
    public void syncRequisitionInfo(){
        // Same pattern as syncRequisition, but over the integer types 2, 3 and 4, passed to
        // syncRequisitionInfo.
        List<Integer> types = Arrays.asList(2, 3, 4);
        for (Integer type : types) {
            inspectionService.syncRequisitionInfo(type);
        }
    }
}
