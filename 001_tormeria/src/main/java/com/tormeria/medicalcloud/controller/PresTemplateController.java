/*
 * Serves prescription templates and a doctor's drug cart over HTTP. Saving and paged listing of
 * templates are handed straight to MosDrugGroupService. Adding a template to the cart is handled
 * here against Redis. The cart is one JSON array of DrugRecordDto stored under a key built from
 * order number, translated organ code, drug type and order source. Each add reads that array,
 * merges the incoming drugs into it and writes the whole array back, so two adds racing on one key
 * can overwrite each other.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.pojo.dto.DrugRecordDto;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupCartDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupSaveReqDTO;
import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupEntity;
import com.tormeria.medicalcloud.service.MosDrugGroupService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.RedisUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 处方模板
 */
@RestController
@Api(tags = "处方模板")
@RequestMapping("/api/presTemplate/")
public class PresTemplateController {

        /**
         * Used only by shopPingSaveTemple, to log the request after missing drug types have been
         * filled in.
         */
        private static final Logger log = LoggerFactory.getLogger(PresTemplateController.class);

        @Autowired
        private  MosDrugGroupService mosDrugGroupService;

        /**
         * Holds the cart arrays as JSON strings, one value per order key built in
         * shopPingSaveTemple.
         */
        @Autowired
        private RedisUtil redisUtil;

        /**
         * 保存
         *
         * @return {@link BaseResponse}
         */
        @PostMapping("save")
        @ApiOperation(value = "保存处方模板", notes = "保存处方模板")
        public BaseResponse<Object> save(@RequestBody @Validated DrugGroupSaveReqDTO dto,
                                                BindingResult bindingResult) {
            // Because BindingResult follows the @Validated body, constraint failures land here
            // instead of being thrown. Only the first field error's default message is returned to
            // the caller.
            if (bindingResult.hasErrors()) {
                return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
            }
            // The service builds the whole response, including its success or error state.
            return mosDrugGroupService.savePresTemplate(dto);
        }

        /**
         * 查询处方模板列表
         *
         * @param doctorId 医生Id
         * @param drugType 处方类别
         * @param pageIndex    页码
         * @param pageSize 页大小
         * @param orderSource 订单来源
         *
         * @return {@link BaseResponse<List<MosDrugGroupEntity>>}
         */
        @GetMapping("list")
        @ApiOperation(value = "查询处方模板列表", notes = "查询处方模板列表")
        public BaseResponse<List<MosDrugGroupEntity>> presTemplateList(@RequestParam(value = "doctorId", defaultValue = "") String doctorId,
                                                                       @RequestParam(value = "drugType",required = false)  Integer drugType,
                                                                       @RequestParam(value = "pageIndex", defaultValue = "1") Integer pageIndex,
                                                                       @RequestParam(value = "pageSize", defaultValue = "15") Integer pageSize,
                                                                       @RequestParam(value = "orderSource",required = false)  String orderSource) {
            // A request without doctorId gets the empty string from defaultValue and is rejected
            // here. drugType and orderSource are optional and may reach the service as null.
            if (StringUtil.isBlank(doctorId)) {
                return BaseResponse.error("doctorId不可为空");
            }
            // Paging defaults to pageIndex 1 and pageSize 15 when the caller omits them.
            return mosDrugGroupService.presTemplateList(doctorId, drugType, pageIndex, pageSize, orderSource);
        }

    /**
     * 模板处方保存到购物车中
     *
     * @param dto 处方模板请求对象
     * @return {@link BaseResponse<String>}
     */

    @PostMapping("/shopPingSaveTemple")
    @ApiOperation(value = "模板加入购物车", notes = "引用模板加入购物车中")
    public BaseResponse<String> shopPingSaveTemple(@RequestBody DrugGroupCartDTO dto,
                                                   BindingResult bindingResult) {

        // The dto carries no @Validated, so no bean constraints are checked into this result.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        //未指定药品类型时默认为CTM
        if (!CollectionUtils.isEmpty(dto.getDrugRecordDto())) {
            // This runs before the log and the Redis write, so both the logged JSON and the stored
            // cart show CTM for any drug sent without a type.
            for (DrugRecordDto drugRecordDto : dto.getDrugRecordDto()) {
                if(drugRecordDto.getType() == null){
                    drugRecordDto.setType(DrugTypeEnum.CTM.getValue());
                }
            }
        }
        log.info("==========>模板加入购物车参数：{}", JSON.toJSONString(dto));

        // The loop above skips a null or empty list, so such a request reaches this check and is
        // refused before any Redis access.
        if (CollectionUtils.isEmpty(dto.getDrugRecordDto())) {

            return BaseResponse.error("请选择药品");
        }

        // The organ code is overwritten in the dto before the key is built, so the key always uses
        // the translated code.
        dto.setOrganCode(AppCodeUtil.tranCode(dto.getOrganCode()));
        // Example: order "A1", translated organ "X", drugType 2 and orderSource "web" give the key
        // "A1_X_2_web". Java concatenation writes any null field as the text null.
        String key = dto.getOrderNumber() + "_" + dto.getOrganCode() + "_" + dto.getDrugType() + "_" + dto.getOrderSource();
        Object oldList = redisUtil.get(key);
        // No cart exists yet, so the incoming list is stored exactly as sent.
        if (oldList == null) {
            List<DrugRecordDto> drugRecordDtoList = dto.getDrugRecordDto();
            // The reply depends only on whether the Redis write reports success.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            } else {
                return BaseResponse.error("保存失败");
            }
        } else {
            // Merge with the existing cart. Every stored drug is compared against all incoming
            // ones, and any incoming entry with the same drugCode is dropped. The stored entry
            // wins: with stored [D1, D2] and incoming [D2, D3], only D3 survives, so the stored D2
            // stays unchanged.
            List<DrugRecordDto> drugRecordDtoList = JSONObject.parseArray(oldList.toString(), DrugRecordDto.class);
            for (DrugRecordDto drugRecordDto : drugRecordDtoList) {
                Iterator<DrugRecordDto> iterator = dto.getDrugRecordDto().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getDrugCode().equals(drugRecordDto.getDrugCode())) {
                        iterator.remove();
                    }
                }
            }
            // New drugs go after the stored ones. Duplicates inside the incoming list itself are
            // not compared with each other, so they are all kept.
            drugRecordDtoList.addAll(dto.getDrugRecordDto());
            // The merged array replaces the old value under the same key.
            Boolean b = redisUtil.set(key, JSONObject.toJSONString(drugRecordDtoList));
            if (b) {
                return BaseResponse.success("保存成功");
            } else {
                return BaseResponse.error("保存失败");
            }
        }
    }
}
