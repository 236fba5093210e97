/*
 * Manages a hospital's drug catalogue: paged listing with labels, aliases, bar codes and usage
 * attached; single add, update, delete and lookup; Excel import and export; a repeat-purchase
 * check; and a bar-code lookup. Add and update run in one transaction each. They check common
 * code, bar codes and name plus spec plus manufacturer for clashes, then write the drug row before
 * its usage relation, aliases, price and bar codes. Import runs checkFormat, then batchImport,
 * which matches rows to stored drugs, builds batched inserts and updates, and flushes them at the
 * end. Rejected rows go back as an error sheet, and for drugType 2 with a company id the accepted
 * rows are posted to the transfer service on the thread pool.
 */
package com.tormeria.medicalcloud.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DrugAttributeEnum;
import com.tormeria.medicalcloud.common.enums.DrugRemarkEnum;
import com.tormeria.medicalcloud.common.enums.DrugSaleChannelEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeNewEnum;
import com.tormeria.medicalcloud.common.enums.InsuranceTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.SpecialNewTypeEnum;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.mapper.DrugAliasMapper;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugItemBarCodeMapper;
import com.tormeria.medicalcloud.mapper.MosDrugItemUsageRelMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPriceMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUnitMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUsageMapper;
import com.tormeria.medicalcloud.pojo.bm.dto.BMDrugItemResDto;
import com.tormeria.medicalcloud.pojo.bm.dto.CheckPatientDrugsReqDto;
import com.tormeria.medicalcloud.pojo.bm.dto.DrugItemListV2DTO;
import com.tormeria.medicalcloud.pojo.bm.dto.QueryDrugByBarCodeVO;
import com.tormeria.medicalcloud.pojo.bm.vo.BMAddDrugItemVO;
import com.tormeria.medicalcloud.pojo.bm.vo.BMPageDrugListVO;
import com.tormeria.medicalcloud.pojo.bm.vo.DrugIteamListReqVO;
import com.tormeria.medicalcloud.pojo.bm.vo.HospitalDrugVO;
import com.tormeria.medicalcloud.pojo.bm.vo.SyncHospitalDrugVO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemExcelDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemQueryResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugProductCodeDTO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugAliasEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemUsageRelEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugItemBarCodeEntity;
import com.tormeria.medicalcloud.pojo.vo.PageDrugListVO;
import com.tormeria.medicalcloud.pojo.vo.PageResultRes;
import com.tormeria.medicalcloud.service.BMDrugItemService;
import com.tormeria.medicalcloud.service.MosDrugItemBarCodeService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.excel.ExportDrugItemExcel;
import com.tormeria.medicalcloud.utils.excel.ImportDrugItemErrorExcel;
import com.tormeria.medicalcloud.utils.excel.ImportDrugItemExcel;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stateless apart from the injected mappers and services, so one instance can serve concurrent
 * requests; every method takes all it needs through its parameters.
 */
@Service
public class BMDrugItemServiceImpl implements BMDrugItemService {

    /**
     * Also the only error channel for syncHospitalDrug, whose failures never reach a caller
     * because it runs on the thread pool.
     */
    private static final Logger log = LoggerFactory.getLogger(BMDrugItemServiceImpl.class);

    /**
     * Status value given to every drug, usage relation and alias row this class creates.
     */
    public static final int ONE = 1;
    /**
     * Status value that bmFindDrugItemById treats the same as a missing row.
     */
    public static final int ZERO = 0;

    @Resource
    private DrugItemMapper drugItemMapper;
    @Resource
    private NodeConfig nodeConfig;
    @Resource
    private MosDrugPriceMapper mosDrugPriceMapper;
    @Resource
    private DrugAliasMapper drugAliasMapper;
    @Resource
    private MosDrugItemUsageRelMapper mosDrugItemUsageRelMapper;
    @Resource
    private MosDrugUsageMapper mosDrugUsageMapper;
    @Resource
    private MosDrugItemBarCodeMapper barCodeMapper;
    @Resource
    private MosDrugItemBarCodeService mosDrugItemBarCodeService;
    /**
     * Used here just to run syncHospitalDrug after an import, so the HTTP request returns without
     * waiting for the remote call.
     */
    @Resource
    private ThreadPoolTaskExecutor threadPoolExecutor;
    @Resource
    private MosDrugUnitMapper mosDrugUnitMapper;
    @Resource
    private MosDrugMainMapper mosDrugMainMapper;
    @Resource
    private DrugDetailMapper drugDetailMapper;
    @Resource
    private DrugMainManage drugMainManage;

    /**
     * Returns one page of drugs, each enriched with display names, aliases, bar codes and usage.
     * PageHelper limits the mapper query, PageInfo reads the total, and the rows are then filled
     * in one at a time. Each row costs up to four extra queries (aliases, bar codes, usage
     * relation, usage), so a page of 20 can issue about 80 lookups.
     */
    @Override
    public BaseResponse<PageResult<BMDrugItemResDto>> bmFindDrugItemList(BMPageDrugListVO vo) {
        // Must stay directly before getPageList: PageHelper applies the page limit to the next
        // query run on this thread, so any query placed between them would be paged instead and
        // the list would come back unpaged.
        PageHelper.startPage(vo.getPageIndex(), vo.getPageSize());
        List<BMDrugItemResDto> list = drugItemMapper.getPageList(vo);
        PageInfo<BMDrugItemResDto> pageInfo = new PageInfo<>(list);
        List<BMDrugItemResDto> pageList = pageInfo.getList();
        // The rows are changed in place, so pageList, which is returned as the content, already
        // carries the added fields.
        pageList.forEach(bean -> {

            // Each enum code is turned into its label only when present; a null code leaves the
            // matching name field null instead of asking the enum for it.
            if (bean.getDrugAttribute() != null) {
                bean.setDrugAttributeName(DrugAttributeEnum.getValue(bean.getDrugAttribute()));
            }
            if (bean.getDrugSaleChannel() != null) {
                bean.setDrugSaleChannelName(DrugSaleChannelEnum.getValue(bean.getDrugSaleChannel()));
            }
            if (bean.getType() != null) {
                bean.setTypeName(DrugTypeNewEnum.getValue(bean.getType()));
            }
            if (bean.getDrugRemark() != null) {
                bean.setDrugRemarkName(DrugRemarkEnum.getValue(bean.getDrugRemark()));
            }
            if (bean.getInsuranceType() != null) {
                bean.setInsuranceTypeName(InsuranceTypeEnum.getValue(bean.getInsuranceType()));
            }
            if (bean.getSpecialNewType() != null) {
                bean.setSpecialNewTypeName(SpecialNewTypeEnum.getValue(bean.getSpecialNewType()));
            }
            //增加别名信息
            List<DrugAliasEntity> drugAliasEntities = drugAliasMapper.getByDrugId(bean.getDrugItemId());
            if (drugAliasEntities != null && !drugAliasEntities.isEmpty()) {
                // Duplicate alias texts are dropped before joining, e.g. aliases A, B, A become
                // "A,B".
                String drugAliases = drugAliasEntities.stream().map(DrugAliasEntity::getDrugAlias)
                        .distinct().collect(Collectors.joining(","));
                bean.setDrugAlias(drugAliases);
            }
            //增加条码信息
            List<MosDrugItemBarCodeEntity> drugBarCodeList = barCodeMapper.getByDrugId(bean.getDrugItemId());
            if (drugBarCodeList != null && !drugBarCodeList.isEmpty()) {
                // Bar codes are deduplicated and comma-joined the same way, e.g. 111, 222, 111
                // become "111,222".
                String barCode = drugBarCodeList.stream().map(MosDrugItemBarCodeEntity::getBarCode)
                        .distinct().collect(Collectors.joining(","));
                bean.setDrugBarCode(barCode);
            }
            //增加服用方式id+名称
            DrugItemUsageRelEntity byDrugId = mosDrugItemUsageRelMapper.getByDrugId(bean.getDrugItemId());
            // Usage is attached only when a relation exists, holds a non-empty usage id, and that
            // usage row is found; otherwise usageId and usageDesc stay unset.
            if (byDrugId != null && StringUtils.isNotEmpty(byDrugId.getUsageId())) {
                DrugUsageEntity drugUsageEntity = mosDrugUsageMapper.queryById(byDrugId.getUsageId());
                if (drugUsageEntity != null) {
                    bean.setUsageId(drugUsageEntity.getxId());
                    bean.setUsageDesc(drugUsageEntity.getUsageDesc());
                }
            }
        });
        PageResult<BMDrugItemResDto> pageResultRes = new PageResultRes<>();
        pageResultRes.setPageNum(vo.getPageIndex());
        pageResultRes.setPageSize(vo.getPageSize());
        // PageInfo reports the total as a long, and it is converted through its decimal string to
        // an int; a total above Integer.MAX_VALUE would throw NumberFormatException here.
        pageResultRes.setTotal(Integer.parseInt(String.valueOf(pageInfo.getTotal())));
        pageResultRes.setContent(pageList);
        return BaseResponse.success(pageResultRes);
    }

    /**
     * Three uniqueness checks run in order, and the first failure returns an error before anything
     * is written. saveDrug then inserts the drug and returns the generated id, which the usage,
     * alias, price and bar code saves all need, so it must run first. Any exception rolls back
     * every insert together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> bmAddDrugItem(BMAddDrugItemVO vo) {
        //校验自编码不能重复
        DrugItemEntity drugItemEntityByCommonCode = drugItemMapper.getByCommonCodeNew(vo.getAppCode(), vo.getHospitalId(), vo.getCommonCode());
        if (drugItemEntityByCommonCode != null) {
            return BaseResponse.error("药品自编码不能重复");
        }
        //校验条码不能重复
        if (CollUtil.isNotEmpty(vo.getDrugBarCodeList())) {
            // Rejects if any requested bar code is already bound to any drug in this hospital. A
            // new drug owns none yet, so a single hit is enough.
            List<MosDrugItemBarCodeEntity> byBarCode = mosDrugItemBarCodeService.getByBarCodes(vo.getHospitalId(), vo.getDrugBarCodeList());

            if (CollUtil.isNotEmpty(byBarCode)) {
                return BaseResponse.error("药品条码不能重复");
            }
        }
        //校验药品名称+规格+生产企业不能重复
        DrugItemEntity byName = drugItemMapper.getByName(vo.getAppCode(), vo.getHospitalId(), vo.getCommonName() + vo.getManufacturer(), vo.getDrugSpec());
        // The name lookup receives common name and manufacturer joined into one string, with spec
        // passed separately. bmUpdateDrugItem builds the same arguments, so both paths test
        // against the same key.
        if (byName != null) {
            return BaseResponse.error("药品名称+规格+生产企业不能重复");
        }

        //保存药品基础信息
        String drugId = saveDrug(vo);
        //保存药品用法关系
        saveUsageRel(drugId, vo);
        //保存别名
        saveDrugAlias(vo.getDrugAlias(), vo.getCommonCode(), vo.getAppCode(), drugId);
        //保存药品价格
        saveDrugPrice(drugId, vo);
        //保存条码
        saveDrugBarCode(vo.getHospitalId(), drugId, vo.getDrugBarCodeList());

        return BaseResponse.success("新增成功");
    }

    /**
     * Deletes the drug row, then its usage relation, aliases and bar codes, inside one
     * transaction, so a failure in any later delete also restores the drug row.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> bmDeleteDrugItemById(String drugId) {
        //删除药品
        DrugItemEntity drugItemEntity = drugItemMapper.getById(drugId);
        if (drugItemEntity == null) {
            return BaseResponse.error("要删除的药品不存在");
        }
        drugItemMapper.deleteById(drugId);
        //删除药品用法关系
        mosDrugItemUsageRelMapper.deleteByDrugId(drugId);
        //删除药品别名
        drugAliasMapper.deleteByDrugId(drugId);
        //删除条码
        mosDrugItemBarCodeService.deleteByDrugId(drugId);
        return BaseResponse.success("删除成功");
    }

    /**
     * Same three checks as bmAddDrugItem, except that a clash with this drug's own id is allowed,
     * so an unchanged code or name passes. Writes then go in the order drug row, usage, aliases,
     * price, bar codes, all in one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> bmUpdateDrugItem(BMAddDrugItemVO vo) {
        //校验药品是否存在
        String drugItemId = vo.getDrugItemId();
        // The loaded entity is reused by updateDrug, which copies the request over it, so fields
        // absent from the request keep their stored values only where copyProperties skips them.
        DrugItemEntity drugItemEntity = drugItemMapper.getById(drugItemId);
        log.info("要修改的药品信息1:{}", JSON.toJSONString(drugItemEntity));
        if (drugItemEntity == null) {
            return BaseResponse.error("要修改的药品不存在");
        }
        //校验自编码不能重复
        DrugItemEntity drugItemEntityByCommonCode = drugItemMapper.getByCommonCodeNew(vo.getAppCode(), vo.getHospitalId(),
                vo.getCommonCode());
        if (drugItemEntityByCommonCode != null
                && !drugItemEntityByCommonCode.getxId().equals(drugItemId)) {
            return BaseResponse.error("药品自编码不能重复");
        }
        //校验条码不能重复
        if (CollUtil.isNotEmpty(vo.getDrugBarCodeList())) {
            List<MosDrugItemBarCodeEntity> byBarCode = mosDrugItemBarCodeService.getByBarCodes(vo.getHospitalId(), vo.getDrugBarCodeList());

            // Collects the distinct drugs that already own any of the requested codes; codes
            // nobody owns add nothing, so an empty set means all codes are free.
            Set<String> drugIdSet = byBarCode.stream().map(MosDrugItemBarCodeEntity::getDrugId)
                    .collect(Collectors.toSet());
            if (CollUtil.isNotEmpty(drugIdSet)){
                // Two owners mean at least one code belongs to another drug, e.g. 111 bound to
                // this drug and 222 to another give a set of size 2 and a rejection.
                if (drugIdSet.size()>1) {
                    return BaseResponse.error("药品条码不能重复");
                }

                // With exactly one owner every entry carries the same drug id, so the first entry
                // shows whether that owner is this drug.
                MosDrugItemBarCodeEntity mosDrugItemBarCodeEntity = byBarCode.get(0);
                if(!mosDrugItemBarCodeEntity.getDrugId().equals(drugItemId)){
                    return BaseResponse.error("药品条码不能重复");
                }
            }
        }
        //校验药品名称+规格+生产企业不能重复
        DrugItemEntity byName = drugItemMapper.getByName(vo.getAppCode(), vo.getHospitalId(), vo.getCommonName() + vo.getManufacturer(), vo.getDrugSpec());
        // A match on this drug's own id means the name, spec and manufacturer are unchanged, which
        // is allowed.
        if (byName != null && !byName.getxId().equals(drugItemId)) {
            return BaseResponse.error("药品名称+规格+生产企业不能重复");
        }

        // 更新基本药品信息
        updateDrug(drugItemEntity, vo);

        // 更新药品用法信息
        updateUsage(drugItemId, vo);


        // 更新药品别名信息
        updateAlias(vo);


        //更新药品的价格表
        updatePrice(vo);

        //更新条码
        updateBarCode(vo);

        return BaseResponse.success("修改成功");
    }

    /**
     * Rebuilds the add/edit form for one drug. A missing row and a row with status ZERO both give
     * the same not-found error. Fields are copied by name, then aliases, usage id and bar codes
     * are read from their own tables.
     */
    @Override
    public BaseResponse<BMAddDrugItemVO> bmFindDrugItemById(String drugId) {
        DrugItemEntity entity = drugItemMapper.getById(drugId);
        if (entity == null || entity.getStatus() == ZERO) {
            return BaseResponse.error("药品不存在");
        }

        BMAddDrugItemVO drugItemDto = BeanUtil.copyProperties(entity, BMAddDrugItemVO.class);
        //查询别名
        List<DrugAliasEntity> list = drugAliasMapper.getByDrugId(drugId);
        // Aliases keep database order and are not deduplicated, unlike the listing which joins
        // distinct names.
        drugItemDto.setDrugAlias(list.stream().map(DrugAliasEntity::getDrugAlias).collect(Collectors.toList()));
        //查询用法
        DrugItemUsageRelEntity byDrugId = mosDrugItemUsageRelMapper.getByDrugId(drugId);
        if (byDrugId != null) {
            drugItemDto.setUsageId(byDrugId.getUsageId());
        }
        //查询条码
        List<MosDrugItemBarCodeEntity> barCodeList = mosDrugItemBarCodeService.getByDrugId(drugId);
        // Bar codes are returned twice: joined with commas for display and as a list, which is the
        // shape bmUpdateDrugItem reads back.
        if (CollUtil.isNotEmpty(barCodeList)) {
            drugItemDto.setDrugBarCodes(barCodeList.stream().map(MosDrugItemBarCodeEntity::getBarCode).collect(Collectors.joining(",")));
            drugItemDto.setDrugBarCodeList(barCodeList.stream().map(MosDrugItemBarCodeEntity::getBarCode).collect(Collectors.toList()));
        }


        return BaseResponse.success(drugItemDto);
    }

    /**
     * Runs the import pipeline. checkFormat and batchImport both remove rows from
     * importDrugItemExcels in place, so after them the list holds only accepted rows. batchImport
     * also writes each row's final XId and unit ids onto it, which syncHospitalDrug then sends.
     */
    @Override
    public BaseResponse<String> bmImportItem(String appCode, String hospitalId, String hospitalName, Boolean update, Integer drugType, String pharmaceuticalCompanyId, MultipartFile file, HttpServletResponse response) {
        log.info("开始导入药品，appCode:{}, hospitalId:{}, hospitalName:{}, update:{}, drugType:{}, pharmaceuticalCompanyId:{}",
                appCode, hospitalId, hospitalName, update, drugType, pharmaceuticalCompanyId);
        try {
            log.info("开始解析excel");
            // Parsing errors from the workbook surface as IOException and are turned into the
            // failure response below.
            List<ImportDrugItemExcel> importDrugItemExcels = ExcelUtils.importExcel(file, 0, 2, ImportDrugItemExcel.class);
            log.info("开始校验数据格式，importDrugItemExcels.size:{}", importDrugItemExcels.size());
            // Rows that fail format checks are already out of the list when batchImport sees it,
            // and errorList is extended by batchImport with its own rejections.
            List<ImportDrugItemErrorExcel> errorList = checkFormat(importDrugItemExcels);
            log.info("开始导入数据");
            batchImport(appCode, hospitalId, hospitalName, update, importDrugItemExcels, errorList, drugType);
            // drugType is unboxed for the comparison. Only dealer imports (type 2) with a
            // non-empty company id are pushed to the transfer platform.
            if (drugType == 2 && StringUtils.isNotEmpty(pharmaceuticalCompanyId)) {
                log.info("开始同步药品到处方流转平台, importDrugItemExcels.size:{}", importDrugItemExcels.size());
                // The lambda captures the same list object after batchImport has filtered it;
                // nothing else touches that list afterwards, so the pool thread reads a settled
                // list.
                threadPoolExecutor.execute(() -> syncHospitalDrug(appCode, hospitalId, hospitalName,
                        pharmaceuticalCompanyId, importDrugItemExcels));
            }

            // The error sheet is written to the HTTP response while accepted rows stay imported,
            // so a partly failed file still reaches the success return below.
            if (CollUtil.isNotEmpty(errorList)) {
                log.info("开始处理错误数据");
                ExcelUtils.exportExcel(errorList, null, "药品导入错误数据", ImportDrugItemErrorExcel.class, "药品导入错误数据", response);
            }
            log.info("导入完成");
        } catch (IOException e) {
            log.error("导入失败", e);
            return BaseResponse.error("导入失败");
        }
        return BaseResponse.success("导入成功");
    }

    /**
     * A straight mapper query; the set of codes is passed through unchanged.
     */
    @Override
    public BaseResponse<List<BMDrugItemResDto>> queryByBarCodes(String appCode, String hospitalId, Set<String> barCodeSet) {

        List<BMDrugItemResDto> list = drugItemMapper.queryByBarCodes(appCode, hospitalId, barCodeSet);

        return BaseResponse.success(list);
    }

    /**
     * Exports every drug matched by the filter with no paging. Each DTO is mapped to a sheet row
     * and enum codes are turned into labels. The unit columns named with Id receive unit names,
     * because those are what the sheet shows.
     */
    @Override
    public BaseResponse<String> export(PageDrugListVO vo, HttpServletResponse response) {
        List<DrugItemExcelDto> list = drugItemMapper.getExcelPageList(vo);

        List<ExportDrugItemExcel> excelList = new ArrayList<>();
        list.forEach(bean -> {
            ExportDrugItemExcel excel = new ExportDrugItemExcel();
            excel.setHospitalName(bean.getHospitalName());
            excel.setCommonName(bean.getCommonName());
            excel.setCommonCode(bean.getCommonCode());
            excel.setProductName(bean.getProductName());
            excel.setDrugAlias(bean.getDrugAlias());
            excel.setManufacturer(bean.getManufacturer());
            excel.setDrugApprovalNumber(bean.getDrugApprovalNumber());
            excel.setDrugBarCode(bean.getDrugBarCode());
            excel.setDosageForm(bean.getDosageForm());
            excel.setUsage(bean.getUsageDesc());
            excel.setStorageConditions(bean.getStorageConditions());
            excel.setPrice(bean.getPrice());
            // Unlike the listing, codes are passed to the enum lookups even when null, so the
            // labels depend on how each getValue handles a missing code.
            excel.setDrugAttributeName(DrugAttributeEnum.getValue(bean.getDrugAttribute()));
            excel.setDrugSaleChannelName(DrugSaleChannelEnum.getValue(bean.getDrugSaleChannel()));
            excel.setDrugRemarkName(DrugRemarkEnum.getValue(bean.getDrugRemark()));
            excel.setTypeName(DrugTypeNewEnum.getValue(bean.getType()));
            excel.setDrugProperty(bean.getDrugProperty());
            excel.setInsuranceTypeName(InsuranceTypeEnum.getValue(bean.getInsuranceType()));
            excel.setSpecialNewTypeName(SpecialNewTypeEnum.getValue(bean.getSpecialNewType()));
            excel.setDrugSpec(bean.getDrugSpec());
            excel.setWholePackingUnitId(bean.getWholePackingUnitName());
            excel.setMinBillPackingUnitId(bean.getMinBillPackingUnitName());
            excel.setMinBillPackingNum(bean.getMinBillPackingNum());
            excel.setMeasureUnitId(bean.getMeasureUnitName());
            excel.setMeasureNum(bean.getMeasureNum());

            excelList.add(excel);
        });

        // Any failure while writing the workbook to the response is logged and reported as an
        // export error instead of being thrown.
        try {
            ExcelUtils.exportExcel(excelList, "药品信息", "药品信息", ExportDrugItemExcel.class, "药品信息", true, response);
            return BaseResponse.success("导出成功");
        } catch (Exception e) {
            log.error("错误", e);
            return BaseResponse.error("导出失败");
        }
    }

    /**
     * Decides whether a patient may buy a drug again. A drug without a product code, or a patient
     * without prescriptions, is always allowed. Otherwise only the patient's latest prescription
     * is checked: any line with the same product code whose course is still running blocks the
     * purchase, and the first such line fills the error text.
     */
    @Override
    public BaseResponse<String> checkPatientDrugs(CheckPatientDrugsReqDto reqDto) {

        log.info("开始校验患者药品信息:{}", JSON.toJSONString(reqDto));

        DrugItemEntity drugItem = drugItemMapper.getById(reqDto.getDrugId());

        log.info("查询药品信息:{}", JSON.toJSONString(drugItem));
        if (drugItem == null) {
            return BaseResponse.error("药品不存在");
        }
        String productCode = drugItem.getProductCode();
        if (StringUtils.isEmpty(productCode)) {
            return BaseResponse.success("药品可购买");
        }

        // Only the most recent prescription header is examined; lines on older prescriptions never
        // block a purchase.
        DrugMainEntity mainEntity = mosDrugMainMapper.queryByUserIdLatest(reqDto.getPatientId());
        if (mainEntity == null) {
            return BaseResponse.success("药品可购买");
        }

        List<DrugProductCodeDTO> drugDetailList = drugDetailMapper.getProductCodeByMainId(mainEntity.getxId());

        log.info("查询患者历史用药信息:{}", JSON.toJSONString(drugDetailList));

        // Matching is by product code, not by drug id, so another catalogue item with the same
        // product code also counts as the same drug.
        List<DrugProductCodeDTO> collected = drugDetailList.stream()
                .filter(drugProductCodeDTO -> productCode.equals(drugProductCodeDTO.getProductCode()))
                .collect(Collectors.toList());

        if (CollectionUtils.isEmpty(collected)) {
            return BaseResponse.success("药品可购买");
        }

        List<DrugProductCodeDTO> drugResList = collected.stream().filter(drugProductCodeDTO -> {
            // The line's creation time is turned into a calendar date in the server's default
            // zone, so days are counted by date and not by 24-hour spans.
            LocalDate startDate = drugProductCodeDTO.getxCreateTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // Blocks while the elapsed days are below the course length: bought 3 days ago with a
            // duration of 7 gives 3 < 7 and is blocked; 7 days ago gives 7 < 7, false, and is
            // allowed again.
            return ChronoUnit.DAYS.between(startDate, LocalDate.now()) < drugProductCodeDTO.getDuration();
        }).collect(Collectors.toList());
        if (!drugResList.isEmpty()) {
            log.info("该患者已购买过该药品，请勿重复购买==药品信息{}", JSON.toJSONString(drugResList));
            // When several lines are still active, the first one in the stored order supplies the
            // name, date and duration shown to the user.
            DrugProductCodeDTO drugDetail = drugResList.get(0);
            return BaseResponse.error(drugDetail.getDrugName() + "药品上次购买时间为" + DateUtils.getYMD(drugDetail.getxCreateTime()) + ",且用药天数是" + drugDetail.getDuration() + "天,请勿重复购买");
        }

        return BaseResponse.success("药品可购买");
    }

    /**
     * Resolves a scanned bar code to a drug record that the pre-drug search also offers. It goes
     * bar code, then drug row, then a search by common name within the drug's app code, then a
     * match on hospital drug id, and finally full details via getByDrugIds. Any miss along the way
     * returns null.
     */
    @Override
    public DrugItemQueryResultDTO queryDrugByBarCode(QueryDrugByBarCodeVO req) {
        log.info("根据条码查询药品入参===》,{}",JSON.toJSONString(req));
        // The bar code lookup takes only the code, with no hospital or app code filter.
        MosDrugItemBarCodeEntity byBarCode = mosDrugItemBarCodeService.getByBarCode(req.getBarCode());
        log.info("byBarCode===>,{}",JSON.toJSONString(byBarCode));
        if (byBarCode == null) return null;
        DrugItemEntity drugItemEntity = drugItemMapper.getById(byBarCode.getDrugId());
        log.info("drugItemEntity===>,{}",JSON.toJSONString(drugItemEntity));
        if (drugItemEntity == null) return null;
        DrugIteamListReqVO drugIteamReqDto = new DrugIteamListReqVO();
        drugIteamReqDto.setAppCode(drugItemEntity.getAppCode());
        // A drug type of 4 is searched as type 1; every other type is passed through unchanged.
        drugIteamReqDto.setDrugType(drugItemEntity.getType()==4?1:drugItemEntity.getType());
        drugIteamReqDto.setPharmaceuticalCompanyId(req.getPharmaceuticalCompanyId());
        drugIteamReqDto.setSearchParams(drugItemEntity.getCommonName());
        List<DrugItemListV2DTO> preDrugs = drugMainManage.getPreDrugs(drugIteamReqDto);
        if(CollectionUtils.isNotEmpty(preDrugs)){
            // The name search can return other drugs with the same or a similar name, so the
            // result is narrowed to the one whose hospital drug id is this drug's xId.
            DrugItemListV2DTO drugItemListV2DTO = preDrugs.stream().filter(drug -> drug.getHospitalDrugId().equals(drugItemEntity.getxId())).findFirst().orElse(null);
            if(drugItemListV2DTO!=null){
                ArrayList<String> ids = new ArrayList<>();
                ids.add(drugItemListV2DTO.getHospitalDrugId());
                // Details are fetched by id within the drug's app code; the first row is returned
                // when several come back.
                List<DrugItemQueryResultDTO> byDrugIds = drugItemMapper.getByDrugIds(ids, drugItemEntity.getAppCode());
                if(CollectionUtils.isNotEmpty(byDrugIds)){
                    return byDrugIds.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 同步医院药品到平台
     *
     * @param appCode                  机构id
     * @param hospitalId               医院id
     * @param hospitalName             医院名称
     * @param pharmaceuticalCompanyId  药商id
     * @param importDrugItemExcels     导入数据
     */
    private void syncHospitalDrug(String appCode,
                                  String hospitalId,
                                  String hospitalName,
                                  String pharmaceuticalCompanyId,
                                  List<ImportDrugItemExcel> importDrugItemExcels) {
        // Everything runs in one try block because this runs on a pool thread with no caller to
        // report to: a bad number, a network failure or a malformed reply is only logged, and the
        // whole batch is then not sent.
        try {
            SyncHospitalDrugVO syncHospitalDrugVO = new SyncHospitalDrugVO();
            syncHospitalDrugVO.setAppCode(appCode);
            syncHospitalDrugVO.setHospitalId(hospitalId);
            syncHospitalDrugVO.setPharmaceuticalCompanyId(pharmaceuticalCompanyId);
            // Every sync request is sent with status 1 for the whole drug list.
            syncHospitalDrugVO.setStatus(1);

            List<BMDrugItemResDto> drugList = new ArrayList<>();

            importDrugItemExcels.forEach(bean -> {
                BMDrugItemResDto dto = new BMDrugItemResDto();
                // The XId was set by batchImport, either the existing drug's id or the new UUID,
                // so the platform receives the same ids as the stored rows.
                dto.setDrugItemId(bean.getXId());
                dto.setHospitalId(hospitalId);
                dto.setHospitalName(hospitalName);
                dto.setCommonCode(bean.getCommonCode());
                dto.setCommonName(bean.getCommonName());
                dto.setProductName(bean.getProductName());
                dto.setDrugAlias(bean.getDrugAlias());
                dto.setManufacturer(bean.getManufacturer());
                dto.setDrugApprovalNumber(bean.getDrugApprovalNumber());
                dto.setDrugBarCode(bean.getDrugBarCode());
                dto.setDosageForm(bean.getDosageForm());
                dto.setUsageId(bean.getUsageId());
                dto.setUsageDesc(bean.getUsage());
                dto.setStorageConditions(bean.getStorageConditions());
                dto.setPrice(bean.getPrice());
                dto.setDrugRemark(bean.getDrugRemark());
                dto.setDrugRemarkName(bean.getDrugRemarkName());
                dto.setType(bean.getType());
                dto.setTypeName(bean.getTypeName());
                dto.setDrugProperty(bean.getDrugProperty());
                dto.setInsuranceType(bean.getInsuranceType());
                dto.setInsuranceTypeName(bean.getInsuranceTypeName());
                dto.setSpecialNewType(bean.getSpecialNewType());
                dto.setSpecialNewTypeName(bean.getSpecialNewTypeName());
                dto.setDrugSpec(bean.getDrugSpec());
                dto.setWholePackingUnitId(bean.getWholePackingUnitId());
                dto.setWholePackingUnitName(bean.getWholePackingUnit());
                dto.setMinBillPackingUnitId(bean.getMinBillPackingUnitId());
                dto.setMinBillPackingUnitName(bean.getMinBillPackingUnit());
                // The quantity columns are strings that checkFormat verified with
                // NumberUtil.isNumber; new BigDecimal throws on anything it cannot parse, which
                // the outer catch turns into a log line.
                dto.setMinBillPackingNum(new BigDecimal(bean.getMinBillPackingNum()));
                dto.setMeasureUnitId(bean.getMeasureUnitId());
                dto.setMeasureUnitName(bean.getMeasureUnit());
                dto.setMeasureNum(new BigDecimal(bean.getMeasureNum()));
                drugList.add(dto);
            });

            syncHospitalDrugVO.setDrugList(drugList);
            String jsonString = JSONObject.toJSONString(syncHospitalDrugVO);
            log.info("开始调用处方流转平台接口");
            String syncHospitalDrugUrl = URLConstant.SYNC_HOSPITAL_DRUG_URL;
            // The endpoint is the configured transfer base address followed by "/" and the
            // constant path.
            String url = nodeConfig.getTransfer() + "/" + syncHospitalDrugUrl;
            // The body is the whole request serialised as JSON and sent in UTF-8 with the
            // application/json type.
            String result = HttpUtils.doPost(url, jsonString, Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求处方流转平台同步药品的结果是:{}", result);
            JSONObject res = JSONObject.parseObject(result, JSONObject.class);
            // Success is judged by the reply's code field against ReturnCodeEnum.SUCCEED; any
            // other code only logs the reply's msg, and a null reply would fail on res.get and end
            // in the catch below.
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(res.get("code"))) {
                log.error("同步药品到药商异常，error：{}", res.get("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.getMessage());
        }
    }

    /**
     * Imports rows that already passed checkFormat. Lookups for units, stored drugs, usages and
     * aliases are loaded in bulk first, so matching needs no query per row (only buildUsage
     * queries per row). Each row is then ignored, rejected, or staged as an update or insert, and
     * the staged lists are written at the end. Ignored and rejected rows are removed from the
     * list; only rejected ones go to errorList.
     */
    private void batchImport(String appCode, String hospitalId, String hospitalName, Boolean update, List<ImportDrugItemExcel> importDrugItemExcels, List<ImportDrugItemErrorExcel> errorList, Integer drugType) {

        if (CollUtil.isEmpty(importDrugItemExcels)) {
            return;
        }

        // 所有整包装单位
        Set<String> wholePackingUnitSet = importDrugItemExcels.stream().map(a -> a.getWholePackingUnit().trim()).collect(Collectors.toSet());
        // Unit names are trimmed on both the lookup sets and in buildUnit; checkFormat has dropped
        // rows with an empty unit, so trim never sees null. Each unit kind queries with its own
        // type code, and a name found twice keeps the first entity.
        Map<String, DrugUnitEntity> wholePackingUnitMap = mosDrugUnitMapper.queryUnitByType(1, wholePackingUnitSet)
                .stream().collect(Collectors.toMap(DrugUnitEntity::getUnitName, a -> a, (k1, k2) -> k1));
        // 所有最小计费单位
        Set<String> minBillPackingUnitSet = importDrugItemExcels.stream().map(a -> a.getMinBillPackingUnit().trim()).collect(Collectors.toSet());
        Map<String, DrugUnitEntity> minBillPackingUnitMap = mosDrugUnitMapper.queryUnitByType(3, minBillPackingUnitSet)
                .stream().collect(Collectors.toMap(DrugUnitEntity::getUnitName, a -> a, (k1, k2) -> k1));
        // 所有最小单位
        Set<String> measureUnitSet = importDrugItemExcels.stream().map(a -> a.getMeasureUnit().trim()).collect(Collectors.toSet());
        Map<String, DrugUnitEntity> measureUnitMap = mosDrugUnitMapper.queryUnitByType(4, measureUnitSet)
                .stream().collect(Collectors.toMap(DrugUnitEntity::getUnitName, a -> a, (k1, k2) -> k1));

        // 数据库中所有医院药品信息
        List<HospitalDrugVO> dbList = drugItemMapper.getAllByHospital(appCode, hospitalId);
        // Stored drugs are indexed three ways: by common code, by name key and by each bar code.
        // Duplicate keys keep the first row returned.
        Map<String, HospitalDrugVO> commonCodeMap = dbList.stream().collect(Collectors.toMap(HospitalDrugVO::getCommonCode, a -> a, (k1, k2) -> k1));
        // The name key is common name, spec, manufacturer and the price rounded HALF_UP to 2
        // places, e.g. name X, spec 10mg, manufacturer Y and price 12.345 give "X10mgY12.35".
        // Stored rows need a non-null price for setScale.
        Map<String, HospitalDrugVO> nameMap = dbList.stream().collect(
                Collectors.toMap(a-> a.getCommonName()+a.getDrugSpec()+a.getManufacturer()+a.getPrice().setScale(2, RoundingMode.HALF_UP).toString(), a -> a, (k1, k2) -> k1));
        Map<String, HospitalDrugVO> barCodeMap = coverMap(dbList);
        //所有服用方式
        Map<String, DrugUsageEntity> drugUsageMap = null;
        // The usage map stays null when no row names a usage; buildUsage treats a null map as
        // usage not found.
        Set<String> usageSet = importDrugItemExcels.stream().filter(a -> StringUtil.isNotEmpty(a.getUsage())).map(a -> a.getUsage().trim()).collect(Collectors.toSet());
        if (CollUtil.isNotEmpty(usageSet)) {
            drugUsageMap = mosDrugUsageMapper.getByDescSet(usageSet, null).stream().collect(Collectors.toMap(DrugUsageEntity::getUsageDesc, a -> a, (k1, k2) -> k1));
        }
        //药品别名
        List<DrugAliasEntity> aliasList = drugAliasMapper.getByOrganCode(appCode);
        // Aliases for the whole app code are grouped by trimmed drug id, so buildAlias can diff
        // each row against its drug's existing aliases.
        Map<String, List<DrugAliasEntity>> aliasMap = aliasList.stream().collect(Collectors.groupingBy(a -> a.getDrugId().trim()));

        // 构造新增数据的list
        List<DrugItemEntity> insertItemList = new ArrayList<>();
        List<DrugItemEntity> updateItemList = new ArrayList<>();
        List<MosDrugItemBarCodeEntity> insertBarCodeList = new ArrayList<>();
        List<DrugPriceEntity> insertDrugPriceList = new ArrayList<>();
        List<DrugPriceEntity> updateDrugPriceList = new ArrayList<>();
        List<DrugItemUsageRelEntity> insertDrguUsageRelList = new ArrayList<>();
        List<DrugItemUsageRelEntity> updateDrguUsageRelList = new ArrayList<>();
        List<DrugAliasEntity> insertAliasList = new ArrayList<>();
        List<String> deleteAliasList = new ArrayList<>();

        // An explicit iterator is used so rows can be removed from the caller's list while
        // looping, which is how ignored and rejected rows are kept out of the sync.
        for (Iterator<ImportDrugItemExcel> iterator = importDrugItemExcels.iterator(); iterator.hasNext();) {
            ImportDrugItemExcel bean = iterator.next();
            // The row key is built the same way as the stored key above; checkFormat has already
            // rejected rows without a price, so setScale is safe from null here.
            String nameKey = bean.getCommonName() + bean.getDrugSpec() + bean.getManufacturer() + bean.getPrice().setScale(2, RoundingMode.HALF_UP).toString();
            // idSet gathers the distinct stored drugs this row matches by any rule, while
            // hospitalDrugVO ends up as the last one matched; with one id they are the same drug.
            Set<String> idSet = new HashSet<>();

            // 已存在的药品信息
            HospitalDrugVO hospitalDrugVO = new HospitalDrugVO();
            // Matching by common code applies only to the hospital's own import (drugType 1);
            // other imports generate codes in buildDrugInfo and match by name key or bar code.
            if (drugType == 1) {
                // 自己导入的
                if (commonCodeMap.containsKey(bean.getCommonCode())) {
                    hospitalDrugVO = commonCodeMap.get(bean.getCommonCode());
                    idSet.add(hospitalDrugVO.getXId());
                }
            }

            if (nameMap.containsKey(nameKey)) {
                hospitalDrugVO = nameMap.get(nameKey);
                idSet.add(hospitalDrugVO.getXId());
            }

            String drugBarCode = bean.getDrugBarCode();
            if (StringUtil.isNotEmpty(drugBarCode)) {
                // Each comma-separated bar code is looked up on its own, so one shared code is
                // enough to link the row to a stored drug.
                for (String barCode : drugBarCode.split(",")) {
                    if (barCodeMap.containsKey(barCode)) {
                        hospitalDrugVO = barCodeMap.get(barCode);
                        idSet.add(hospitalDrugVO.getXId());
                    }
                }
            }

            StringJoiner sj = new StringJoiner(";");

            // 属于更新
            if (!idSet.isEmpty()) {
                // 不允许更新，则忽略
                if (!update) {
                    // With update off, a matched row is dropped silently: it is neither written
                    // nor reported in the error sheet, and it is not synced.
                    log.info("忽略的：{}", JSONObject.toJSONString(bean));
                    iterator.remove();
                    continue;
                }
                DrugItemEntity entity = new DrugItemEntity();
                //校验不同模板中药品名称+规格+生产企业+价格 是否重复
                if (idSet.size() > 1) {
                    // A row matching two or more stored drugs cannot be assigned to one, so it is
                    // rejected below with this message and nothing is staged for it.
                    sj.add("药品信息匹配到多条已存在数据");
                    //定义为更新,这里如果导入的excel 匹配到数据中多条数据，则如何处理？
                } else {
                    // Reusing the stored id and creation time turns the row into an update; the id
                    // is also written onto the row so buildAlias and the sync use it.
                    String xId = hospitalDrugVO.getXId();
                    //更新的情况下，价格默认为文件中的价格，和模板保持一致，这里需要设置xid为已存在的xid，此时也得导入金额表
                    bean.setXId(xId);
                    // 设置id
                    entity.setxId(xId);
                    // 设置创建时间
                    entity.setxCreateTime(hospitalDrugVO.getCreateTime());

                    // 构造基础数据
                    buildDrugInfo(entity, hospitalDrugVO, bean, appCode, hospitalId, hospitalName, drugType);
                    // 构造单位, 计费单位
                    buildUnit(sj, entity, bean, wholePackingUnitMap, minBillPackingUnitMap, measureUnitMap);
                    // 构造用法
                    buildUsage(sj, entity, bean, drugUsageMap, insertDrguUsageRelList, updateDrguUsageRelList);
                    // buildBarCode adds only codes the stored drug does not already have; stored
                    // codes missing from the sheet are kept.
                    if (sj.length() == 0) {
                        // 构造条码
                        buildBarCode(hospitalDrugVO, bean, entity, insertBarCodeList, hospitalId);
                        // 构造别名
                        buildAlias(bean, appCode, insertAliasList, deleteAliasList, aliasMap);
                        // The price staged here is the entity price set by buildDrugInfo: the
                        // sheet price for drugType 1, the stored price otherwise.
                        buildUpdatePrice(entity, bean, updateDrugPriceList);
                    }
                }

                // Any unit or usage error rejects the whole row; bar code, usage, alias and price
                // entries are added to the shared lists only for rows without errors.
                if (sj.length() > 0) {
                    log.info(sj.toString());
                    ImportDrugItemErrorExcel errorExcel = BeanUtil.copyProperties(bean, ImportDrugItemErrorExcel.class);
                    errorExcel.setRemark(sj.toString());
                    errorList.add(errorExcel);
                    iterator.remove();
                    continue;
                }

                // Staged updates are written one at a time with oneUpdateById after the loop.
                updateItemList.add(entity);

                continue;
            }

            // 属于新增
            DrugItemEntity entity = new DrugItemEntity();
            // id
            String xid = UUIDUtils.getUUID();
            // A new drug gets a fresh UUID, written onto the row as well so its aliases, bar codes
            // and the later sync all point to the same id.
            bean.setXId(xid);
            entity.setxId(xid);
            // 创建时间
            entity.setxCreateTime(new Date());
            // 构造基础数据
            buildDrugInfo(entity, null, bean, appCode, hospitalId, hospitalName, drugType);
            // 构造单位,最小计费单位
            buildUnit(sj, entity, bean, wholePackingUnitMap, minBillPackingUnitMap, measureUnitMap);
            // 构造用法
            buildUsage(sj, entity, bean, drugUsageMap, insertDrguUsageRelList, updateDrguUsageRelList);
            // Bar codes, aliases and the price row are staged only when units and usage resolved,
            // so a rejected new row leaves nothing behind.
            if (sj.length() == 0) {
                // 构造条码
                buildBarCode(null, bean, entity, insertBarCodeList, hospitalId);
                // 构造别名
                buildAlias(bean, appCode, insertAliasList, deleteAliasList, aliasMap);

                buildInsertPrice(entity, bean, insertDrugPriceList);
            }

            if (sj.length() > 0) {
                log.info(sj.toString());
                ImportDrugItemErrorExcel errorExcel = BeanUtil.copyProperties(bean, ImportDrugItemErrorExcel.class);
                errorExcel.setRemark(sj.toString());
                errorList.add(errorExcel);
                iterator.remove();
                continue;
            }

            // Only error-free new rows reach the insert batch.
            insertItemList.add(entity);
        }

        // The staged lists are written in turn: drug inserts, drug updates, bar codes, price
        // inserts and updates, alias inserts and deletes, then usage relation inserts and updates.
        // Each empty list is skipped.
        log.info("insertItemList.size:{}", insertItemList.size());
        if (CollectionUtils.isNotEmpty(insertItemList)) {
            drugItemMapper.insertBatchBM(insertItemList);
        }

        log.info("updateItemList.size:{}", updateItemList.size());
        if (CollectionUtils.isNotEmpty(updateItemList)) {
            // Updates have no batch form here, so each costs one statement.
            updateItemList.forEach(item -> {
                drugItemMapper.oneUpdateById(item);
            });
        }

        log.info("insertBarCodeList.size:{}", insertBarCodeList.size());
        if (CollUtil.isNotEmpty(insertBarCodeList)) {
            mosDrugItemBarCodeService.batchInsert(insertBarCodeList);
        }

        log.info("insertDrugPriceList.size:{}", insertDrugPriceList.size());
        if (CollUtil.isNotEmpty(insertDrugPriceList)) {
            mosDrugPriceMapper.insertBatch(insertDrugPriceList);
        }
        log.info("updateDrugPriceList.size:{}", updateDrugPriceList.size());
        if (CollectionUtils.isNotEmpty(updateDrugPriceList)) {
            // Price updates carry only drug id, price and update time, so they rely on the mapper
            // matching price rows by drug id.
            updateDrugPriceList.forEach(item -> {
                mosDrugPriceMapper.update(item);
            });
        }


        log.info("insertAliasList.size():{}", insertAliasList.size());
        if (CollectionUtils.isNotEmpty(insertAliasList)) {
            drugAliasMapper.insertBatch(insertAliasList);
        }

        log.info("deleteAliasList.size:{}", deleteAliasList.size());
        if (CollectionUtils.isNotEmpty(deleteAliasList)) {
            // Alias ids queued for removal come from buildAlias, either every alias of a drug
            // whose row has none or those missing from the row.
            drugAliasMapper.deleteByIds(deleteAliasList);
        }

        log.info("insertDrguUsageRelList.size:{}", insertDrguUsageRelList.size());
        if (CollectionUtils.isNotEmpty(insertDrguUsageRelList)) {
            mosDrugItemUsageRelMapper.insertBatch(insertDrguUsageRelList);
        }
        log.info("updateDrguUsageRelList.size:{}", updateDrguUsageRelList.size());
        if (CollectionUtils.isNotEmpty(updateDrguUsageRelList)) {
            updateDrguUsageRelList.forEach(item -> {
                mosDrugItemUsageRelMapper.update(item);
            });
        }

    }

    /**
     * Fills a drug entity from a sheet row; hospitalDrugVO is the matched stored drug or null for
     * a new one. Several columns not in the sheet are set to empty strings and status to 1. The
     * attribute, common code and price depend on the import kind and on whether a stored drug was
     * matched.
     */
    private void buildDrugInfo(DrugItemEntity entity, HospitalDrugVO hospitalDrugVO, ImportDrugItemExcel bean, String appCode, String hospitalId, String hospitalName, Integer drugType) {
        entity.setxUpdateTime(new Date());
        entity.setProductName(bean.getProductName());
        entity.setProductCode(bean.getProductCode());
        entity.setType(bean.getType());
        entity.setCommonName(bean.getCommonName());
        entity.setManufacturer(bean.getManufacturer());

        entity.setDosageForm(bean.getDosageForm());
        //医保类型
        entity.setSocialSecurityClass("");
        entity.setStorageConditions(bean.getStorageConditions());
        entity.setStatus(1);
        entity.setDrugSpec(bean.getDrugSpec());
        entity.setAppCode(appCode);
        entity.setDrugApprovalNumber(bean.getDrugApprovalNumber());
        entity.setDrugProperty(bean.getDrugProperty());
        //医保部码
        entity.setDrugDeptCode("");
        entity.setQyt("");
        entity.setHospitalId(hospitalId);
        entity.setHospitalName(hospitalName);
        entity.setHospitalDrugSpec("");
        entity.setSpecialDrugFlag("");
        entity.setDrugRemark(bean.getDrugRemark());

        // Hospital import (drugType 1): a stored attribute of YW becomes YNYW and any other stored
        // attribute is kept; a new drug gets YN. Common code and price always come from the sheet.
        if (drugType == 1) {
            if (hospitalDrugVO != null) {
                if (Objects.equals(hospitalDrugVO.getDrugAttribute(), DrugAttributeEnum.YW.getCode())) {
                    entity.setDrugAttribute(String.valueOf(DrugAttributeEnum.YNYW.getCode()));
                } else {
                    entity.setDrugAttribute(String.valueOf(hospitalDrugVO.getDrugAttribute()));
                }
            } else {
                entity.setDrugAttribute(String.valueOf(DrugAttributeEnum.YN.getCode()));
            }

            entity.setCommonCode(bean.getCommonCode());

            // 以excel文件中的零售价为准
            entity.setPrice(bean.getPrice());
        } else {
            // Any other import type: a stored attribute of YN becomes YNYW and any other is kept,
            // and the stored common code and price are kept. A new drug gets YW, a random UUID as
            // common code and the sheet price.
            if (hospitalDrugVO != null) {

                if (Objects.equals(hospitalDrugVO.getDrugAttribute(), DrugAttributeEnum.YN.getCode())) {
                    entity.setDrugAttribute(String.valueOf(DrugAttributeEnum.YNYW.getCode()));
                } else {
                    entity.setDrugAttribute(String.valueOf(hospitalDrugVO.getDrugAttribute()));
                }

                entity.setCommonCode(hospitalDrugVO.getCommonCode());

                entity.setPrice(hospitalDrugVO.getPrice());
            } else {
                entity.setDrugAttribute(String.valueOf(DrugAttributeEnum.YW.getCode()));
                entity.setCommonCode(UUIDUtils.getUUID());
                entity.setPrice(bean.getPrice());
            }
        }

        entity.setDrugSaleChannel(bean.getDrugSaleChannel());
        entity.setSpecialNewType(bean.getSpecialNewType());
        entity.setInsuranceType(bean.getInsuranceType());


        // The sheet's minBillPackingNum column is the one checkFormat validates as the
        // whole-package quantity, so it fills both fields, matching what saveDrug and updateDrug
        // do for the form.
        entity.setWholePackingNum(new BigDecimal(bean.getMinBillPackingNum()));

        entity.setMinBillPackingNum(new BigDecimal(bean.getMinBillPackingNum()));
        // The quantity strings were checked by NumberUtil.isNumber in checkFormat; a value
        // BigDecimal cannot parse would throw here and abort the whole import.
        entity.setMeasureNum(new BigDecimal(bean.getMeasureNum()));
    }

    /**
     * Stages bar code rows for a drug. A new drug, or a stored drug with no codes, gets every code
     * in the sheet. A stored drug with codes gets only the new ones: stored "111,222" and sheet
     * "222,333" stage 333 alone. Stored codes missing from the sheet are never removed here.
     */
    private void buildBarCode(HospitalDrugVO hospitalDrugVO, ImportDrugItemExcel bean, DrugItemEntity entity, List<MosDrugItemBarCodeEntity> insertBarCodeList, String hospitalId) {
        if (hospitalDrugVO == null) {
            if (StringUtils.isNotEmpty(bean.getDrugBarCode())) {
                for (String barCode : bean.getDrugBarCode().split(",")) {
                    MosDrugItemBarCodeEntity barCodeEntity = new MosDrugItemBarCodeEntity();
                    barCodeEntity.setHospitalId(hospitalId);
                    barCodeEntity.setBarCode(barCode);
                    barCodeEntity.setDrugId(entity.getxId());
                    insertBarCodeList.add(barCodeEntity);
                }
            }
        } else {
            if (StringUtils.isEmpty(hospitalDrugVO.getDrugBarCode())) {
                if (StringUtils.isNotEmpty(bean.getDrugBarCode())) {
                    for (String barCode : bean.getDrugBarCode().split(",")) {
                        MosDrugItemBarCodeEntity barCodeEntity = new MosDrugItemBarCodeEntity();
                        barCodeEntity.setHospitalId(hospitalId);
                        barCodeEntity.setBarCode(barCode);
                        barCodeEntity.setDrugId(entity.getxId());
                        insertBarCodeList.add(barCodeEntity);
                    }
                }
            } else {
                if (StringUtils.isNotEmpty(bean.getDrugBarCode())) {
                    Set<String> dbSet = Arrays.stream(hospitalDrugVO.getDrugBarCode().split(",")).collect(Collectors.toSet());
                    for (String barCode : bean.getDrugBarCode().split(",")) {
                        if (!dbSet.contains(barCode)) {
                            MosDrugItemBarCodeEntity barCodeEntity = new MosDrugItemBarCodeEntity();
                            barCodeEntity.setHospitalId(hospitalId);
                            barCodeEntity.setBarCode(barCode);
                            barCodeEntity.setDrugId(entity.getxId());
                            insertBarCodeList.add(barCodeEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the three unit names to unit rows by trimmed name. Every missing unit adds its own
     * message, so one row can report all three at once. The minimum billing unit also fills the
     * stock and spec packing units. The unit ids are copied onto the row for the later sync.
     */
    private void buildUnit(StringJoiner sj, DrugItemEntity entity, ImportDrugItemExcel bean, Map<String, DrugUnitEntity> wholePackingUnitMap, Map<String, DrugUnitEntity> minBillPackingUnitMap, Map<String, DrugUnitEntity> measureUnitMap) {
        // 整包装单位
        if (wholePackingUnitMap.containsKey(bean.getWholePackingUnit().trim())) {
            DrugUnitEntity drugUnitEntity = wholePackingUnitMap.get(bean.getWholePackingUnit().trim());
            entity.setWholePackingUnitId(drugUnitEntity.getxId());
            bean.setWholePackingUnitId(drugUnitEntity.getxId());
            entity.setWholePackingUnitName(drugUnitEntity.getUnitName());
        } else {
            sj.add("整包装单位不存在");
        }

        // 最小计费单位
        if (minBillPackingUnitMap.containsKey(bean.getMinBillPackingUnit().trim())) {
            DrugUnitEntity drugUnitEntity = minBillPackingUnitMap.get(bean.getMinBillPackingUnit().trim());
            entity.setStockPackingUnitId(drugUnitEntity.getxId());
            entity.setStockPackingUnitName(drugUnitEntity.getUnitName());
            entity.setSpecPackingUnitId(drugUnitEntity.getxId());
            entity.setSpecPackingUnitName(drugUnitEntity.getUnitName());
            entity.setMinBillPackingUnitId(drugUnitEntity.getxId());
            bean.setMinBillPackingUnitId(drugUnitEntity.getxId());
            entity.setMinBillPackingUnitName(drugUnitEntity.getUnitName());
        } else {
            sj.add("最小计费单位不存在");
        }

        // 最小单位
        if (measureUnitMap.containsKey(bean.getMeasureUnit().trim())) {
            DrugUnitEntity drugUnitEntity = measureUnitMap.get(bean.getMeasureUnit().trim());
            entity.setMeasureUnitId(drugUnitEntity.getxId());
            bean.setMeasureUnitId(drugUnitEntity.getxId());
            entity.setMeasureUnitName(drugUnitEntity.getUnitName());
        } else {
            sj.add("最小单位不存在");
        }
    }

    /**
     * Stages the drug-usage relation for a row. An empty usage leaves any stored relation
     * untouched. An unknown usage adds an error. The relation is built only when sj is still
     * empty, so a unit error from buildUnit skips it. Looking up the relation costs one query per
     * row, and a new drug's fresh id finds none, so it gets an insert.
     */
    private void buildUsage(StringJoiner sj, DrugItemEntity entity, ImportDrugItemExcel bean, Map<String, DrugUsageEntity> drugUsageMap, List<DrugItemUsageRelEntity> insertDrguUsageRelList, List<DrugItemUsageRelEntity> updateDrguUsageRelList) {
        if (StringUtils.isNotEmpty(bean.getUsage())) {
            if (drugUsageMap == null || !drugUsageMap.containsKey(bean.getUsage().trim())) {
                sj.add("服用方式不存在");
            } else if (sj.length() == 0) {
                DrugItemUsageRelEntity usageRel = mosDrugItemUsageRelMapper.getByDrugId(entity.getxId());
                DrugUsageEntity drugUsageEntity = drugUsageMap.get(bean.getUsage().trim());
                // The usage id is written onto the row so syncHospitalDrug can send it.
                bean.setUsageId(drugUsageEntity.getxId());

                if (usageRel == null) {
                    DrugItemUsageRelEntity usageRelEntity = new DrugItemUsageRelEntity();
                    usageRelEntity.setStatus(ONE);
                    usageRelEntity.setDrugId(entity.getxId());
                    usageRelEntity.setUsageId(drugUsageEntity.getxId());
                    usageRelEntity.setxId(UUIDUtils.getUUID());
                    usageRelEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                    usageRelEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    insertDrguUsageRelList.add(usageRelEntity);
                } else {
                    usageRel.setUsageId(drugUsageEntity.getxId());
                    // The stored relation is reused with only its usage id changed, so its id and
                    // creation time survive the update.
                    updateDrguUsageRelList.add(usageRel);
                }
            }
        }
    }

    /**
     * Diffs the row's comma-separated aliases against the aliases stored for its drug, which
     * buildAlias finds by the XId set earlier on the row. Database aliases absent from the sheet
     * are queued for deletion and sheet aliases absent from the database are staged for insert.
     * Stored {a, b} with sheet "b, c" deletes a and inserts c. New aliases carry the drug id as
     * drugCode.
     */
    private void buildAlias(ImportDrugItemExcel bean, String appCode, List<DrugAliasEntity> insertAliasList, List<String> deleteAliasList, Map<String, List<DrugAliasEntity>> dbAliasMap) {
        String excelAlias = bean.getDrugAlias();
        String drugId = bean.getXId();
        // 数据库存在的别名
        if (dbAliasMap != null && dbAliasMap.containsKey(drugId)) {
            // 数据库中的别名
            List<DrugAliasEntity> dbAliasList = dbAliasMap.get(drugId);

            // An empty alias cell means the drug should end with no aliases, so all stored ones
            // are queued for deletion.
            if (StringUtils.isEmpty(excelAlias)) { // excel中无别名，表示需要删除所有
                deleteAliasList.addAll(dbAliasList.stream().map(BaseEntity::getxId).collect(Collectors.toList()));
            } else {
                // excel中的别名
                Set<String> excelAliasSet = Arrays.stream(excelAlias.split(",")).map(String::trim).collect(Collectors.toSet());
                // 给数据库中删除excel中无的
                dbAliasList.forEach(dbDrugAlias -> {
                    if (!excelAliasSet.contains(dbDrugAlias.getDrugAlias())) {
                        deleteAliasList.add(dbDrugAlias.getxId());
                    }
                });
                // 给待新增插入数据库中不存在的别名
                // 数据库中已存在的别名
                Map<String, DrugAliasEntity> dbMap = dbAliasList.stream().collect(Collectors.toMap(a -> a.getDrugAlias().trim(), a -> a, (k1, k2) -> k1));
                excelAliasSet.forEach(excelAliasName -> {
                    if (!dbMap.containsKey(excelAliasName)) {
                        DrugAliasEntity drugAliasEntity = new DrugAliasEntity();
                        drugAliasEntity.setDrugAlias(excelAliasName);
                        drugAliasEntity.setDrugCode(drugId);
                        drugAliasEntity.setOrganCode(appCode);
                        drugAliasEntity.setDrugId(drugId);
                        drugAliasEntity.setStatus(ONE);
                        drugAliasEntity.setxId(UUIDUtils.getUUID());
                        drugAliasEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                        drugAliasEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        insertAliasList.add(drugAliasEntity);
                    }
                });
            }

        } else if (StringUtils.isNotEmpty(excelAlias)) {

            // With no stored aliases every distinct trimmed name is inserted; the Set drops
            // repeats, so "a, a,b" gives two rows.
            Set<String> excelAliasSet = Arrays.stream(excelAlias.split(",")).map(String::trim).collect(Collectors.toSet());
            excelAliasSet.forEach(excelAliasName -> {
                DrugAliasEntity drugAliasEntity = new DrugAliasEntity();
                drugAliasEntity.setDrugAlias(excelAliasName);
                drugAliasEntity.setDrugCode(drugId);
                drugAliasEntity.setOrganCode(appCode);
                drugAliasEntity.setDrugId(drugId);
                drugAliasEntity.setStatus(ONE);
                drugAliasEntity.setxId(UUIDUtils.getUUID());
                drugAliasEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugAliasEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                insertAliasList.add(drugAliasEntity);
            });
        }
    }

    /**
     * Price comes from the entity, which buildDrugInfo filled with the sheet price or the kept
     * stored price depending on drugType. The row carries no xId, so the update is keyed by drug
     * id. The unused bean parameter keeps the signature in line with buildInsertPrice.
     */
    private void buildUpdatePrice(DrugItemEntity entity, ImportDrugItemExcel bean, List<DrugPriceEntity> updateDrugPriceList) {
        DrugPriceEntity drugPrice = new DrugPriceEntity();
        drugPrice.setDrugId(entity.getxId());
        drugPrice.setPrice(entity.getPrice());
        drugPrice.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        updateDrugPriceList.add(drugPrice);
    }

    /**
     * Unlike updates, a new price row gets its own UUID and creation time and takes the price from
     * the sheet row.
     */
    private void buildInsertPrice(DrugItemEntity entity, ImportDrugItemExcel bean, List<DrugPriceEntity> insertDrugPriceList) {
        DrugPriceEntity drugPrice = new DrugPriceEntity();
        drugPrice.setxId(UUIDUtils.getUUID());
        drugPrice.setDrugId(entity.getxId());
        drugPrice.setPrice(bean.getPrice());
        drugPrice.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrice.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        insertDrugPriceList.add(drugPrice);
    }

    /**
     * Maps every stored bar code to its drug. If two drugs list the same code, the one later in
     * dbList wins, so a row can match either depending on query order.
     */
    private Map<String, HospitalDrugVO> coverMap(List<HospitalDrugVO> dbList) {
        Map<String, HospitalDrugVO> map = new HashMap<>();
        dbList.forEach(bean -> {
            String drugBarCode = bean.getDrugBarCode();
            if (StringUtil.isNotEmpty(drugBarCode)) {
                for (String barCode : drugBarCode.split(",")) {
                    map.put(barCode, bean);
                }
            }
        });

        return map;
    }

    /**
     * Validates each row before any database access. All failures of a row are collected,
     * separated by semicolons, into one remark; the row is then copied into the error list and
     * removed. Enum labels are turned into codes on the row here. Repeats are checked across the
     * file: the first occurrence is recorded even if it fails other checks, so with two rows
     * sharing code C1, if the first fails on name and the second is flagged as a repeat, both are
     * dropped.
     */
    private List<ImportDrugItemErrorExcel> checkFormat(List<ImportDrugItemExcel> importDrugItemExcels) {
        List<ImportDrugItemErrorExcel> errorList = new ArrayList<>();
        Iterator<ImportDrugItemExcel> iterator = importDrugItemExcels.iterator();
        Set<String> barCodeSet = new HashSet<>();
        Set<String> commonCodeSet = new HashSet<>();
        Set<String> nameSet = new HashSet<>();
        while (iterator.hasNext()) {
            ImportDrugItemExcel bean = iterator.next();
            StringJoiner sj = new StringJoiner(";");
            // 条码
            if (StringUtils.isNotEmpty(bean.getDrugBarCode())) {
                // Bar codes are checked one by one: a repeat adds a message and the loop
                // continues, but the first non-numeric code adds a message and stops checking that
                // row's remaining codes.
                for (String barcode : bean.getDrugBarCode().split(",")) {

                    if (!barCodeSet.contains(barcode)) {
                        if (!StrUtil.isNumeric(barcode)) {
                            sj.add("条码只支持数字");
                            break;
                        }
                        // Only numeric codes seen for the first time are recorded, so a later row
                        // with the same code is flagged as a repeat.
                        barCodeSet.add(barcode);
                    } else {
                        sj.add("条码重复");
                    }
                }
            }

            // 校验自编码重复
            if (!commonCodeSet.contains(bean.getCommonCode())) {
                // A null common code is recorded like any other value, so two rows with empty
                // codes also count as a repeat.
                commonCodeSet.add(bean.getCommonCode());
            } else {
                sj.add("自编码重复");
            }

            // 校验通用名称+规格+生产企业重复
            String nameKey = bean.getCommonName() + bean.getDrugSpec() + bean.getManufacturer();
            if (!nameSet.contains(nameKey)) {
                nameSet.add(nameKey);
            } else {
                sj.add("名称+规格+生产企业重复");
            }
            // 通用名称
            if (StringUtils.isEmpty(bean.getCommonName())) {
                sj.add("通用名称不能为空");
            } else if (bean.getCommonName().length() > 40) {
                sj.add("通用名称最多可输入40个文字");
            }
            // 自编码
            if (StringUtils.isEmpty(bean.getCommonCode())) {
                sj.add("药品自编码不能为空");
            } else if (bean.getCommonCode().length() > 30) {
                sj.add("药品自编码最多可输入30个文字");
            }
            // 商品名
            if (StringUtils.isNotEmpty(bean.getProductName()) && bean.getProductName().length() > 40) {
                sj.add("商品名称最多可输入40个文字");
            }
            // 生产厂家
            if (StringUtils.isEmpty(bean.getManufacturer())) {
                sj.add("生产企业不能为空");
            } else if (bean.getManufacturer().length() > 100) {
                sj.add("生产企业最多可输入100个文字");
            }
            // 批准文号
            if (StringUtils.isEmpty(bean.getDrugApprovalNumber())) {
                sj.add("批准文号不能为空");
            } else if (bean.getDrugApprovalNumber().length() > 40) {
                sj.add("批准文号最多可输入40个文字");
            }
            // 条形码
            if (StringUtils.isNotEmpty(bean.getDrugBarCode()) && bean.getDrugBarCode().length() > 30) {
                sj.add("条形码最多可输入30个文字");
            }
            //药品剂型
            if (StringUtils.isNotEmpty(bean.getDosageForm()) && bean.getDosageForm().length() > 10) {
                sj.add("药品剂型最多可输入10个文字");
            }

            // 贮存条件
            if (StringUtils.isNotEmpty(bean.getStorageConditions()) && bean.getStorageConditions().length() > 40) {
                sj.add("贮存条件最多可输入32个文字");
            }
            // 零售价
            if (bean.getPrice() == null) {
                sj.add("零售价不能为空");
            }
            // 销售渠道
            if (StringUtils.isEmpty(bean.getDrugSaleChannelName())) {
                sj.add("销售渠道不能为空");
            } else if (DrugSaleChannelEnum.getCodeByValue(bean.getDrugSaleChannelName()) == 0) {
                sj.add("销售渠道不存在");
            } else {
                // A lookup result of 0 is taken as an unknown label above, so only a non-zero code
                // is stored on the row.
                bean.setDrugSaleChannel(DrugSaleChannelEnum.getCodeByValue(bean.getDrugSaleChannelName()));
            }
            //药品标识
            if (StringUtils.isEmpty(bean.getDrugRemarkName())) {
                sj.add("药品标识不能为空");
            } else if (DrugRemarkEnum.getCodeByValue(bean.getDrugRemarkName()) == 0) {
                sj.add("药品标识不存在");
            } else {
                bean.setDrugRemark(DrugRemarkEnum.getCodeByValue(bean.getDrugRemarkName()));
            }

            //药品类别
            if (StringUtils.isEmpty(bean.getTypeName())) {
                sj.add("药品类别不能为空");
            } else if (DrugTypeNewEnum.getCodeByValue(bean.getTypeName()) == 0) {
                sj.add("药品类别不存在");
            } else {
                bean.setType(DrugTypeNewEnum.getCodeByValue(bean.getTypeName()));
            }

            //药品属性
            if (StringUtils.isEmpty(bean.getDrugProperty())) {
                sj.add("药品属性不能为空");
            }

            //医保类型
            if (StringUtils.isNotEmpty(bean.getInsuranceTypeName()) && InsuranceTypeEnum.getCodeByValue(bean.getInsuranceTypeName()) == 0) {
                // Insurance type is optional: an empty name skips the error and the else branch
                // below stores whatever code getCodeByValue returns for it.
                sj.add("医保类型不存在");
            } else {
                bean.setInsuranceType(InsuranceTypeEnum.getCodeByValue(bean.getInsuranceTypeName()));
            }
            // 新特药分类
            if (StringUtils.isNotEmpty(bean.getSpecialNewTypeName()) && SpecialNewTypeEnum.getCodeByValue(bean.getSpecialNewTypeName()) == 0) {
                sj.add("新特药分类不存在");
            } else {
                // Special new type follows the same rule as insurance type: optional, with the
                // lookup result stored whenever no error was added.
                bean.setSpecialNewType(SpecialNewTypeEnum.getCodeByValue(bean.getSpecialNewTypeName()));
            }
            if (StringUtils.isEmpty(bean.getDrugSpec())) {
                sj.add("规格信息不能为空");
            } else if (bean.getDrugSpec().length() > 50) {
                sj.add("规格信息最多可输入50个文字");
            }

            // 整包装单位、整包装数量
            if (StringUtils.isEmpty(bean.getWholePackingUnit())) {
                sj.add("整包装单位不能为空");
            }
            // This column must parse as a number because buildDrugInfo and syncHospitalDrug pass
            // it to new BigDecimal; it is the value stored as both whole-package and minimum
            // billing quantity.
            if (StringUtils.isEmpty(bean.getMinBillPackingNum())) {
                sj.add("整包装数量不能为空");
            } else if (!NumberUtil.isNumber(bean.getMinBillPackingNum())) {
                sj.add("整包装数量只能是数字");
            }
            // 最小计费单位(包零比单位)
            if (StringUtils.isEmpty(bean.getMinBillPackingUnit())) {
                sj.add("最小计费单位不能为空");
            }
            // 最小单位数量
            if (StringUtils.isEmpty(bean.getMeasureNum())) {
                sj.add("最小单位数量不能为空");
            } else if (!NumberUtil.isNumber(bean.getMeasureNum())) {
                sj.add("最小单位数量只能是数字");
            }
            // 最小单位
            if (StringUtils.isEmpty(bean.getMeasureUnit())) {
                sj.add("最小单位不能为空");
            }

            // Failing rows are copied field by field into the error type with the joined messages
            // as remark, then removed, so batchImport never sees them.
            if (sj.length() > 0) {
                ImportDrugItemErrorExcel errorExcel = BeanUtil.copyProperties(bean, ImportDrugItemErrorExcel.class);
                errorExcel.setRemark(sj.toString());
                errorList.add(errorExcel);
                iterator.remove();
            }

        }

        return errorList;
    }

    /**
     * The drug's price row is loaded and its price replaced with the form's value; the rest of the
     * row is kept.
     */
    private void updatePrice(BMAddDrugItemVO vo) {
        DrugPriceEntity drugPriceEntity = mosDrugPriceMapper.getByDrugId(vo.getDrugItemId());
        drugPriceEntity.setPrice(vo.getPrice());
        mosDrugPriceMapper.update(drugPriceEntity);
    }

    /**
     * Makes the drug's bar codes equal the requested list. An empty list removes every bound code.
     * Otherwise stored codes not requested are deleted by row id and requested codes not stored
     * are inserted: stored {111, 222} with request [222, 333] deletes 111 and inserts 333. Inserts
     * are written before deletes.
     */
    private void updateBarCode(BMAddDrugItemVO vo) {
        List<MosDrugItemBarCodeEntity> insertList = new ArrayList<>();
        List<Integer> deleteList = new ArrayList<>();

        if (CollUtil.isEmpty(vo.getDrugBarCodeList())) {
            List<MosDrugItemBarCodeEntity> byDrugId = mosDrugItemBarCodeService.getByDrugId(vo.getDrugItemId());
            byDrugId.forEach(bean -> {
                deleteList.add(bean.getId());
            });

        } else {
            // 已存在的绑定条码
            List<MosDrugItemBarCodeEntity> byBarCode = mosDrugItemBarCodeService.getByDrugId(vo.getDrugItemId());
            if (CollUtil.isNotEmpty(byBarCode)) {
                // 删除请求中不存在的条码
                byBarCode.forEach(barCode -> {
                    // Membership uses List.contains, so codes must match exactly; no trimming is
                    // applied.
                    if (!vo.getDrugBarCodeList().contains(barCode.getBarCode())) {
                        deleteList.add(barCode.getId());
                    }
                });

                Set<String> codeSet = byBarCode.stream().map(MosDrugItemBarCodeEntity::getBarCode).collect(Collectors.toSet());
                for (String code : vo.getDrugBarCodeList()) {
                    if (!codeSet.contains(code)) {
                        MosDrugItemBarCodeEntity entity = new MosDrugItemBarCodeEntity();
                        entity.setHospitalId(vo.getHospitalId());
                        entity.setDrugId(vo.getDrugItemId());
                        entity.setBarCode(code);
                        insertList.add(entity);
                    }

                }
            } else {
                // With no stored codes every requested code is inserted, including repeats in the
                // request.
                for (String code : vo.getDrugBarCodeList()) {
                    MosDrugItemBarCodeEntity entity = new MosDrugItemBarCodeEntity();
                    entity.setHospitalId(vo.getHospitalId());
                    entity.setDrugId(vo.getDrugItemId());
                    entity.setBarCode(code);
                    insertList.add(entity);
                }
            }
        }

        if (CollUtil.isNotEmpty(insertList)) {
            mosDrugItemBarCodeService.batchInsert(insertList);
        }
        if (CollUtil.isNotEmpty(deleteList)) {
            mosDrugItemBarCodeService.batchDelete(deleteList);
        }

    }

    /**
     * An empty or missing alias list returns at once, so the form cannot clear aliases through
     * this path; stored aliases stay as they are.
     */
    private void updateAlias(BMAddDrugItemVO vo) {
        if (CollUtil.isEmpty(vo.getDrugAlias())) {
            return;
        }

        String drugItemId = vo.getDrugItemId();
        List<DrugAliasEntity> list = drugAliasMapper.getByDrugId(drugItemId);
        if (CollUtil.isEmpty(list)) {
            // With no stored aliases the request list is inserted as it is.
            saveDrugAlias(vo.getDrugAlias(), vo.getCommonCode(), vo.getAppCode(), drugItemId);
        } else {
            List<String> names = vo.getDrugAlias();
            // compareAlias removes matched names from both lists, so afterwards names holds only
            // aliases to add and list only stored aliases to retire. This changes the request's
            // own alias list.
            compareAlias(names, list);
            if (!names.isEmpty()) {
                saveDrugAlias(names, vo.getCommonCode(), vo.getAppCode(), drugItemId);
            }
            if (!list.isEmpty()) {
                for (DrugAliasEntity entityda : list) {
                    // Stored aliases that the form dropped get status 0 and are updated instead of
                    // deleted.
                    entityda.setStatus(0);
                    drugAliasMapper.updateById(entityda);
                }
            }
        }
    }

    //药品别名 删除 名称相同的 集合
    private void compareAlias(List<String> listAlias, List<DrugAliasEntity> listEntity) {
        // Removes each alias text present in both lists from both, pairing the first equal entry.
        // Aliases [a, b, c] and stored [b, d] become [a, c] and [d].
        for (int i = 0; i < listAlias.size(); i++) {
            for (int j = 0; j < listEntity.size(); j++) {
                if (!CollectionUtils.isEmpty(listAlias) && !CollectionUtils.isEmpty(listAlias)) {
                    if (listAlias.get(i).equals(listEntity.get(j).getDrugAlias())) {
                        listAlias.remove(i);
                        listEntity.remove(j);
                        // 当前位置已是下一个别名，重新比较
                        i--;
                        // After a match the inner loop stops, so one alias pairs with at most one
                        // stored row; a repeated alias can pair with a second stored row on its
                        // next turn.
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Creates the usage relation if the drug has none, otherwise overwrites its usage id with the
     * form's value, null included.
     */
    private void updateUsage(String drugItemId, BMAddDrugItemVO vo) {
        DrugItemUsageRelEntity usageRelEntity = mosDrugItemUsageRelMapper.getByDrugId(drugItemId);
        if (usageRelEntity == null) {
            saveUsageRel(drugItemId, vo);
        } else {
            usageRelEntity.setUsageId(vo.getUsageId());
            mosDrugItemUsageRelMapper.update(usageRelEntity);
        }
    }

    private void updateDrug(DrugItemEntity drugItemEntity, BMAddDrugItemVO vo) {
        // Every property copyProperties finds on the form overwrites the loaded entity, then the
        // id is forced to the form's drug id.
        BeanUtil.copyProperties(vo, drugItemEntity);
        drugItemEntity.setxId(vo.getDrugItemId());
        // Stock and spec packing units mirror the minimum billing unit, and whole-package quantity
        // takes the minimum billing quantity, the same derivation as saveDrug and the import.
        drugItemEntity.setStockPackingUnitId(vo.getMinBillPackingUnitId());
        drugItemEntity.setStockPackingUnitName(vo.getMinBillPackingUnitName());
        drugItemEntity.setWholePackingNum(vo.getMinBillPackingNum());
        drugItemEntity.setSpecPackingUnitId(vo.getMinBillPackingUnitId());
        drugItemEntity.setSpecPackingUnitName(vo.getMinBillPackingUnitName());
        log.info("要修改的药品信息:{}", JSON.toJSONString(drugItemEntity));
        drugItemMapper.updateById(drugItemEntity);
    }

    private String saveDrug(BMAddDrugItemVO vo) {
        // Builds the new drug from the form by property name, then derives the packing fields from
        // the minimum billing unit as updateDrug does. It gives the drug a fresh UUID, timestamps
        // and status ONE, and returns the id for the dependent inserts.
        DrugItemEntity entity = BeanUtil.copyProperties(vo, DrugItemEntity.class);
        entity.setStockPackingUnitId(vo.getMinBillPackingUnitId());
        entity.setStockPackingUnitName(vo.getMinBillPackingUnitName());
        entity.setWholePackingNum(vo.getMinBillPackingNum());
        entity.setSpecPackingUnitId(vo.getMinBillPackingUnitId());
        entity.setSpecPackingUnitName(vo.getMinBillPackingUnitName());
        String xId = UUIDUtils.getUUID();
        entity.setxId(xId);
        entity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        entity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        entity.setStatus(ONE);
        // Product code is set explicitly after the bulk copy; checkPatientDrugs relies on it to
        // detect repeat purchases.
        entity.setProductCode(vo.getProductCode());
        drugItemMapper.insert(entity);
        return xId;
    }

    private void saveUsageRel(String drugId, BMAddDrugItemVO vo) {
        // Inserts a relation even when the form's usage id is null, so every drug added through
        // the form gets one relation row.
        DrugItemUsageRelEntity usageRelEntity = new DrugItemUsageRelEntity();
        usageRelEntity.setStatus(ONE);
        usageRelEntity.setDrugId(drugId);
        usageRelEntity.setUsageId(vo.getUsageId());
        usageRelEntity.setxId(UUIDUtils.getUUID());
        usageRelEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        usageRelEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        mosDrugItemUsageRelMapper.insert(usageRelEntity);
    }

    /**
     * Inserts one alias row per list entry, repeats included, with the common code as drugCode. An
     * empty or null list writes nothing.
     */
    private void saveDrugAlias(List<String> list, String commonCode, String appCode, String drugId) {
        if (CollUtil.isEmpty(list)) {
            return;
        }
        List<DrugAliasEntity> aliaList = new ArrayList<>();

        for (String drugAlia : list) {
            DrugAliasEntity drugAliasEntity = new DrugAliasEntity();
            drugAliasEntity.setDrugAlias(drugAlia);
            drugAliasEntity.setDrugCode(commonCode);
            drugAliasEntity.setOrganCode(appCode);
            drugAliasEntity.setDrugId(drugId);
            drugAliasEntity.setStatus(ONE);
            drugAliasEntity.setxId(UUIDUtils.getUUID());
            drugAliasEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugAliasEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            aliaList.add(drugAliasEntity);
        }

        drugAliasMapper.insertBatch(aliaList);
    }

    private void saveDrugPrice(String drugId, BMAddDrugItemVO vo) {
        // One price row per new drug, holding the form's price; updatePrice later looks it up by
        // drug id.
        DrugPriceEntity priceEntity = new DrugPriceEntity();
        priceEntity.setDrugId(drugId);
        priceEntity.setPrice(vo.getPrice());
        priceEntity.setxId(UUIDUtils.getUUID());
        priceEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        priceEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        mosDrugPriceMapper.insert(priceEntity);
    }

    private void saveDrugBarCode(String hospitalId, String drugId, List<String> drugBarCodeList) {
        // An empty or null list writes nothing; otherwise each code becomes one row for this
        // hospital and drug, inserted in one batch.
        if (CollUtil.isEmpty(drugBarCodeList)) {
            return;
        }
        List<MosDrugItemBarCodeEntity> list = new ArrayList<>();
        drugBarCodeList.forEach(barcode -> {
            MosDrugItemBarCodeEntity entity = new MosDrugItemBarCodeEntity();
            entity.setHospitalId(hospitalId);
            entity.setDrugId(drugId);
            entity.setBarCode(barcode);
            list.add(entity);
        });

        mosDrugItemBarCodeService.batchInsert(list);
    }

}
