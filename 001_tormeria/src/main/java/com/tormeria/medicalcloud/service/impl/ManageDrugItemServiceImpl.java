/*
 * Manages the drug catalogue: paged lists and counts, create, update, status change and delete,
 * alias and group search, dictionary lookups, Excel import with re-export of failed rows, and HIS
 * stock calls. A drug row is tied to side tables through the private save helpers: an organ
 * relation with a price row, a supplier relation, a usage relation and a set of aliases. Each
 * import checks its rows with checkRow and upserts them by common code within appCode through
 * saveImportedDrug. Rejected rows and their reasons are parked in Redis for an hour under a
 * failKey, which importFailResultExcel and importFailResult read back. Each create, update, delete
 * and import method is transactional, so a drug and its side rows commit together.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugAliasMapper;
import com.tormeria.medicalcloud.mapper.DrugFrequencyMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugGroupMapper;
import com.tormeria.medicalcloud.mapper.MosDrugItemUsageRelMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPriceMapper;
import com.tormeria.medicalcloud.mapper.MosDrugReasonMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUnitMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUsageMapper;
import com.tormeria.medicalcloud.mapper.OrganDrugRelMapper;
import com.tormeria.medicalcloud.mapper.PharmaceuticalCompanyDrugRelMapper;
import com.tormeria.medicalcloud.mapper.StoreStockRelMapper;
import com.tormeria.medicalcloud.pojo.dto.CountDrugDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDetailFrequency;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDetailQueryResultDTO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDetailReason;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemResDto;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugItemReqDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugSearchResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugAliasEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemUsageRelEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.entity.OrganDrugRelEntity;
import com.tormeria.medicalcloud.pojo.entity.PharmaceuticalCompanyDrugRelEntity;
import com.tormeria.medicalcloud.pojo.entity.StoreStockRelEntity;
import com.tormeria.medicalcloud.pojo.vo.AddDrugItemVO;
import com.tormeria.medicalcloud.pojo.vo.DrugStoreVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.DrugCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.service.ManageDrugItemService;
import com.tormeria.medicalcloud.task.DrugItemTask;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.excel.DrugItemChineseExcel;
import com.tormeria.medicalcloud.utils.excel.DrugItemExcel;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

/**
 * 药品目录管理实现类：列表、增删改查、检索、字典查询、Excel导入导出
 */
@Service
public class ManageDrugItemServiceImpl implements ManageDrugItemService {

    private static final Logger log = LoggerFactory.getLogger(ManageDrugItemServiceImpl.class);

    /**
     * 导入失败结果在redis中保存的秒数
     */
    private static final long FAIL_RESULT_SECONDS = 3600L;

    /**
     * 中药导入失败结果key的前缀，导出时按中药模板导出
     */
    private static final String CHINESE_FAIL_PREFIX = "chinese_";

    /**
     * Appended to a failKey to name the Redis key of the reason list, so one import leaves two
     * entries, for example chinese_<uuid> with the rows and chinese_<uuid>_reason with the
     * messages.
     */
    private static final String FAIL_REASON_SUFFIX = "_reason";

    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private MosDrugPriceMapper mosDrugPriceMapper;

    @Autowired
    private OrganDrugRelMapper organDrugRelMapper;

    @Autowired
    private PharmaceuticalCompanyDrugRelMapper pharmaceuticalCompanyDrugRelMapper;

    @Autowired
    private MosDrugUnitMapper mosDrugUnitMapper;

    @Autowired
    private MosDrugUsageMapper mosDrugUsageMapper;

    @Autowired
    private DrugFrequencyMapper drugFrequencyMapper;

    @Autowired
    private MosDrugReasonMapper mosDrugReasonMapper;

    @Autowired
    private DrugAliasMapper drugAliasMapper;

    @Autowired
    private MosDrugItemUsageRelMapper mosDrugItemUsageRelMapper;

    @Autowired
    private MosDrugGroupMapper mosDrugGroupMapper;

    @Autowired
    private StoreStockRelMapper storeStockRelMapper;

    @Autowired
    private HisManage hisManage;

    /**
     * Runs the HIS drug synchronisation used by synchronizationDeugItem and syncDrugItemListStock.
     */
    @Autowired
    private DrugItemTask drugItemTask;

    /**
     * Holds failed import rows and reasons between importResult and the two download methods.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * 药品列表（分页）
     */
    @Override
    public BaseResponse<List<DrugItemResDto>> findDrugItemList(Integer pageNo, Integer pageSize, Integer status, String appCode,
                                                               String search, String pharmaceuticalCompanyId, Integer specialDrugType) {
        // PageHelper pages only the next query on this thread, so startPage must stay directly
        // before getList; with pageNo 2 and pageSize 10 the query returns rows 11 to 20.
        PageHelper.startPage(pageNo, pageSize);
        List<DrugItemReqDTO> list = drugItemMapper.getList(status, appCode, search, pharmaceuticalCompanyId, specialDrugType);
        // Each DrugItemReqDTO goes through toResDto, which renames the id and organ fields and
        // turns the stock text into a number.
        return BaseResponse.success(list.stream().map(this::toResDto).collect(Collectors.toList()));
    }

    /**
     * 药品数量：全部、在用、停用
     */
    @Override
    public BaseResponse<CountDrugDto> findDrugCount(String appCode) {
        CountDrugDto countDrugDto = new CountDrugDto();
        countDrugDto.setDrugItemCount(drugItemMapper.getDrugItemCount(appCode));
        countDrugDto.setStockCount(drugItemMapper.getStockCount(appCode));
        countDrugDto.setStopCount(drugItemMapper.getStopCount(appCode));
        return BaseResponse.success(countDrugDto);
    }

    /**
     * 修改药品状态
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> updateDrugItemStatus(List<String> ids, Integer status) {
        // Each id is loaded before it is updated, so an unknown id is reported by name in the
        // error.
        for (String id : ids) {
            DrugItemEntity drugItemEntity = drugItemMapper.getById(id);
            if (drugItemEntity == null) {
                return BaseResponse.error("药品不存在:" + id);
            }
            drugItemEntity.setStatus(status);
            drugItemEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugItemMapper.updateById(drugItemEntity);
        }
        return BaseResponse.success("修改成功");
    }

    /**
     * 删除药品及其用法关系、别名
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> deleteDrugItemById(String drugId) {
        // The drug is checked first, so an unknown id returns an error instead of running the
        // three deletes.
        DrugItemEntity drugItemEntity = drugItemMapper.getById(drugId);
        if (drugItemEntity == null) {
            return BaseResponse.error("要删除的药品不存在");
        }
        drugItemMapper.deleteById(drugId);
        // Usage relations and aliases are removed by drug id in the same transaction as the drug
        // row.
        mosDrugItemUsageRelMapper.deleteByDrugId(drugId);
        drugAliasMapper.deleteByDrugId(drugId);
        return BaseResponse.success("删除成功");
    }

    /**
     * 新增药品：药品、机构关系与价格、药商关系、用法关系、别名
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> addDrugItem(AddDrugItemVO vo) {
        // The duplicate check runs only when a common code is given, and only within vo's appCode;
        // getByCommonCode returns the existing drug id, so a non-empty result means the code is
        // taken.
        if (StringUtils.isNotEmpty(vo.getCommonCode()) && StringUtils.isNotEmpty(drugItemMapper.getByCommonCode(vo.getCommonCode(), vo.getAppCode()))) {
            return BaseResponse.error("药品通用名编码不能重复");
        }
        DrugItemEntity entity = new DrugItemEntity();
        BeanUtils.copyProperties(vo, entity);
        entity.setxId(GenSeqUtils.getUniqueNo());
        entity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        entity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        // A missing status defaults to the valid status; any status sent in vo is kept.
        entity.setStatus(vo.getStatus() == null ? BaseStatusEnum.VALID_STATUS.getValue() : vo.getStatus());
        drugItemMapper.insert(entity);
        // The side rows all take the id generated above, so it must be set before these calls;
        // each helper skips its work on empty input, except saveOrganPrice, which always writes an
        // organ relation and a price row, even with a null price.
        saveOrganPrice(entity.getxId(), vo.getAppCode(), vo.getPrice());
        savePharmaceuticalCompany(entity.getxId(), vo.getPharmaceuticalCompanyId());
        saveUsageRel(entity.getxId(), vo.getUsageId());
        // The alias rows copy the common code and appCode from entity, which received them from vo
        // through copyProperties.
        saveDrugAlias(vo.getDrugAlias(), entity);
        return BaseResponse.success("新增成功");
    }

    /**
     * 修改药品：药品、价格、药商关系、用法关系、别名
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> updateDrugItem(AddDrugItemVO vo) {
        // The drug is found by vo's drugItemId; copyProperties then copies every matching property
        // from vo, nulls included, so fields left empty in the request replace stored values.
        DrugItemEntity entity = drugItemMapper.getById(vo.getDrugItemId());
        if (entity == null) {
            return BaseResponse.error("要修改的药品不存在");
        }
        BeanUtils.copyProperties(vo, entity);
        entity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugItemMapper.updateById(entity);
        // The price row is found by drug id alone; when none exists a new organ relation and price
        // are written for vo's appCode, or the drug's own appCode when vo has none, while an
        // existing price changes only if vo carries one.
        DrugPriceEntity drugPriceEntity = mosDrugPriceMapper.getByDrugId(entity.getxId());
        if (drugPriceEntity == null) {
            saveOrganPrice(entity.getxId(), StringUtils.isEmpty(vo.getAppCode()) ? entity.getAppCode() : vo.getAppCode(), vo.getPrice());
        } else if (vo.getPrice() != null) {
            drugPriceEntity.setPrice(vo.getPrice());
            drugPriceEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            mosDrugPriceMapper.update(drugPriceEntity);
        }
        // An empty supplier id keeps the current relation; otherwise savePharmaceuticalCompany
        // inserts or switches it.
        savePharmaceuticalCompany(entity.getxId(), vo.getPharmaceuticalCompanyId());
        // An empty usageId keeps the current usage; otherwise the relation found by drug id is
        // updated in place, or created when there is none.
        if (StringUtils.isNotEmpty(vo.getUsageId())) {
            DrugItemUsageRelEntity usageRelEntity = mosDrugItemUsageRelMapper.getByDrugId(entity.getxId());
            if (usageRelEntity == null) {
                saveUsageRel(entity.getxId(), vo.getUsageId());
            } else {
                usageRelEntity.setUsageId(vo.getUsageId());
                usageRelEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugItemUsageRelMapper.update(usageRelEntity);
            }
        }
        // A null alias list keeps the stored aliases, an empty list deletes them all and adds none
        // because saveDrugAlias returns on empty input, and a non-empty list replaces them.
        if (vo.getDrugAlias() != null) {
            drugAliasMapper.deleteByDrugId(entity.getxId());
            saveDrugAlias(vo.getDrugAlias(), entity);
        }
        return BaseResponse.success("修改成功");
    }

    @Override
    public BaseResponse<List<DrugUnitEntity>> findDrugUnit() {
        return BaseResponse.success(mosDrugUnitMapper.findDrugUnit());
    }

    /**
     * 查询药品的服用方式
     *
     * @param hospitalName 医院名称首字母
     */
    @Override
    public BaseResponse<List<DrugUsageEntity>> findDrugUsage(String hospitalName) {
        return BaseResponse.success(mosDrugUsageMapper.findDrugUsageByHospitalNameFirstLetter(hospitalName));
    }

    /**
     * 根据别名、通用名、商品名检索药品，并按名称检索医生的药品组套
     */
    @Override
    public BaseResponse<DrugSearchResultDTO> findDrugItemByDrugAlias(String drugAlias, String doctorId, String appCode, Integer type) {
        DrugSearchResultDTO resultDTO = new DrugSearchResultDTO();
        // Drugs and groups are searched independently with the same text: drugs within appCode and
        // type, groups within the doctor and type.
        resultDTO.setItemList(drugItemMapper.getByDrugAlias(drugAlias, appCode, type, null));
        resultDTO.setGroupList(mosDrugGroupMapper.queryLikeGroupName(drugAlias, doctorId, type));
        return BaseResponse.success(resultDTO);
    }

    /**
     * 查询频次
     *
     * @param hospitalName 医院名称首字母
     */
    @Override
    public BaseResponse<List<DrugFrequencyEntity>> findDrugFrequency(String hospitalName) {
        return BaseResponse.success(drugFrequencyMapper.getAllByHospitalNameFirstLetter(hospitalName));
    }

    /**
     * 查询开处方缘由
     */
    @Override
    public BaseResponse<List<MosDrugReasonEntity>> findDrugReason() {
        return BaseResponse.success(mosDrugReasonMapper.getAll());
    }

    /**
     * 根据药品id查询药品信息（机构价格、药商、别名、用法）
     */
    @Override
    public BaseResponse<DrugItemDto> findDrugItemById(String drugId, String appCode) {
        DrugItemEntity entity = drugItemMapper.getById(drugId);
        if (entity == null) {
            return BaseResponse.error("药品不存在");
        }
        DrugItemDto drugItemDto = new DrugItemDto();
        BeanUtils.copyProperties(entity, drugItemDto);
        drugItemDto.setDrugItemId(entity.getxId());
        drugItemDto.setOrganCode(entity.getAppCode());
        // The price is read for the appCode argument, not the drug's own appCode, so the same drug
        // can show a different price per organ, or none where that organ has no price row.
        DrugPriceEntity drugPriceEntity = mosDrugPriceMapper.getByOranCodeAndItemId(appCode, drugId);
        if (drugPriceEntity != null) {
            drugItemDto.setPrice(drugPriceEntity.getPrice());
        }
        PharmaceuticalCompanyDrugRelEntity companyDrugRel = pharmaceuticalCompanyDrugRelMapper.selectByDrugId(drugId);
        if (companyDrugRel != null) {
            drugItemDto.setPharmaceuticalCompanyId(companyDrugRel.getPharmaceuticalCompanyId());
        }
        // Aliases are returned as plain strings in the order the mapper gives them.
        drugItemDto.setDrugAlias(drugAliasMapper.getByDrugId(drugId).stream().map(DrugAliasEntity::getDrugAlias).collect(Collectors.toList()));
        DrugItemUsageRelEntity usageRelEntity = mosDrugItemUsageRelMapper.getByDrugId(drugId);
        if (usageRelEntity != null) {
            drugItemDto.setUsageId(usageRelEntity.getUsageId());
        }
        return BaseResponse.success(drugItemDto);
    }

    @Override
    public BaseResponse<List<DrugUnitEntity>> findDrugUnitByType(Integer type) {
        return BaseResponse.success(mosDrugUnitMapper.findDrugUnitByType(type));
    }

    /**
     * 医生端药品项详情：药品的用法、医院的频次、开方缘由
     */
    @Override
    public BaseResponse<DrugItemDetailQueryResultDTO> queryDetail(String drugCode, String hospitalName) {
        DrugItemDetailQueryResultDTO resultDTO = new DrugItemDetailQueryResultDTO();
        // Usages come from the drug's own usage relations by drug code, while frequencies and
        // reasons are the hospital's list and the global list, not tied to the drug.
        resultDTO.setUsageList(mosDrugUsageMapper.queryByDrugItem(drugCode));
        List<DrugItemDetailFrequency> frequencyList = new ArrayList<>();
        for (DrugFrequencyEntity frequencyEntity : drugFrequencyMapper.getAllByHospitalNameFirstLetter(hospitalName)) {
            DrugItemDetailFrequency frequency = new DrugItemDetailFrequency();
            BeanUtils.copyProperties(frequencyEntity, frequency);
            // copyProperties cannot map xId to frequencyId because the names differ, so the id is
            // set by hand; the reason loop below does the same with getXId.
            frequency.setFrequencyId(frequencyEntity.getxId());
            frequencyList.add(frequency);
        }
        resultDTO.setFrequencyList(frequencyList);
        List<DrugItemDetailReason> reasonList = new ArrayList<>();
        for (MosDrugReasonEntity reasonEntity : mosDrugReasonMapper.getAll()) {
            DrugItemDetailReason reason = new DrugItemDetailReason();
            BeanUtils.copyProperties(reasonEntity, reason);
            reason.setReasonId(reasonEntity.getXId());
            reasonList.add(reason);
        }
        resultDTO.setReasonList(reasonList);
        return BaseResponse.success(resultDTO);
    }

    /**
     * 西药中成药药品导入
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> importItem(String appCode, String hospitalName, MultipartFile file) {
        try {
            List<DrugItemExcel> list = ExcelUtils.importExcel(file, DrugItemExcel.class);
            // importWestern is called on this, not through the Spring proxy, so it runs inside
            // this method's transaction, with the type fixed to the WM value and no supplier.
            return importWestern(appCode, DrugTypeEnum.WM.getValue(), hospitalName, null, list);
        } catch (Exception e) {
            log.error("药品导入失败", e);
            // The exception is caught and turned into an error response, so the rollbackFor rule
            // never fires; marking the transaction rollback-only undoes rows written before the
            // failure.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("药品导入失败:" + e.getMessage());
        }
    }

    /**
     * 中药导入
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> importChineseItem(String appCode, String hospitalName, MultipartFile file) {
        try {
            List<DrugItemChineseExcel> list = ExcelUtils.importExcel(file, DrugItemChineseExcel.class);
            // Same flow as importItem, with the CM type and the Chinese template.
            return importChineseMedicine(appCode, DrugTypeEnum.CM.getValue(), hospitalName, list);
        } catch (Exception e) {
            log.error("中药导入失败", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("中药导入失败:" + e.getMessage());
        }
    }

    /**
     * 从示例医院HIS同步药品
     */
    @Override
    public BaseResponse<Object> synchronizationDeugItem() {
        // The synchronisation runs on the calling thread, so the success reply is sent only after
        // it returns, and any exception from it reaches the caller.
        drugItemTask.DrugSynchronization();
        return BaseResponse.success("同步成功");
    }

    /**
     * 西药导入：按通用名编码新增或更新
     *
     * @param type 药品类型
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> importWestern(String appCode, Integer type, String hospitalName, String pharmaceuticalCompanyId, List<DrugItemExcel> excelList) {
        List<DrugItemExcel> failList = new ArrayList<>();
        List<String> reasonList = new ArrayList<>();
        List<String> drugIds = new ArrayList<>();
        // Row numbers in the reasons are i + 1 over the parsed list, so the third parsed row is
        // reported as 第3行.
        for (int i = 0; i < excelList.size(); i++) {
            DrugItemExcel excel = excelList.get(i);
            // A row that fails checkRow is kept whole so it can be exported again with the same
            // template, and nothing is written for it.
            String reason = checkRow(excel.getCommonCode(), excel.getCommonName(), excel.getPrice());
            if (reason != null) {
                failList.add(excel);
                reasonList.add("第" + (i + 1) + "行:" + reason);
                continue;
            }
            DrugItemEntity entity = new DrugItemEntity();
            BeanUtils.copyProperties(excel, entity);
            // Numeric cells go through toDecimal, so a blank or malformed value becomes null
            // without failing the row; only price is checked by checkRow.
            entity.setPrice(toDecimal(excel.getPrice()));
            entity.setWholePackingNum(toDecimal(excel.getMinBillPackingNum()));
            entity.setMinBillPackingNum(toDecimal(excel.getMinBillPackingNum()));
            entity.setMeasureNum(toDecimal(excel.getMeasureNum()));
            // Unit columns hold unit names: the id is looked up by name within the unit type given
            // as the first argument, and the raw name is stored beside whatever id the lookup
            // returns.
            entity.setWholePackingUnitId(mosDrugUnitMapper.findDrugUnitIdByType(1, excel.getWholePackingUnitId()));
            entity.setWholePackingUnitName(excel.getWholePackingUnitId());
            entity.setMinBillPackingUnitId(mosDrugUnitMapper.findDrugUnitIdByType(3, excel.getMinBillPackingUnitId()));
            entity.setMinBillPackingUnitName(excel.getMinBillPackingUnitId());
            entity.setMeasureUnitId(mosDrugUnitMapper.findDrugUnitIdByType(4, excel.getMeasureUnitId()));
            entity.setMeasureUnitName(excel.getMeasureUnitId());
            // saveImportedDrug returns the new or existing drug id; this list serves only to count
            // successes.
            drugIds.add(saveImportedDrug(entity, appCode, type, hospitalName, pharmaceuticalCompanyId, excel.getUsage(), excel.getDrugAlias()));
        }
        // The empty prefix marks these failed rows as western, so importFailResultExcel exports
        // them with DrugItemExcel.
        return importResult(drugIds.size(), failList, reasonList, "");
    }

    /**
     * 中药导入：按通用名编码新增或更新
     *
     * @param type 药品类型
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> importChineseMedicine(String appCode, Integer type, String hospitalName, List<DrugItemChineseExcel> excelList) {
        List<DrugItemChineseExcel> failList = new ArrayList<>();
        List<String> reasonList = new ArrayList<>();
        int successCount = 0;
        for (int i = 0; i < excelList.size(); i++) {
            DrugItemChineseExcel excel = excelList.get(i);
            String reason = checkRow(excel.getCommonCode(), excel.getCommonName(), excel.getPrice());
            if (reason != null) {
                failList.add(excel);
                reasonList.add("第" + (i + 1) + "行:" + reason);
                continue;
            }
            DrugItemEntity entity = new DrugItemEntity();
            BeanUtils.copyProperties(excel, entity);
            entity.setPrice(toDecimal(excel.getPrice()));
            entity.setWholePackingNum(toDecimal(excel.getWholePackingNum()));
            entity.setMeasureNum(toDecimal(excel.getMeasureNum()));
            entity.setWholePackingUnitId(mosDrugUnitMapper.findDrugUnitIdByType(1, excel.getWholePackingUnitId()));
            entity.setWholePackingUnitName(excel.getWholePackingUnitId());
            entity.setMeasureUnitId(mosDrugUnitMapper.findDrugUnitIdByType(4, excel.getMeasureUnitId()));
            entity.setMeasureUnitName(excel.getMeasureUnitId());
            // Chinese rows carry no supplier and no aliases; only the usage text is linked.
            saveImportedDrug(entity, appCode, type, hospitalName, null, excel.getUsage(), null);
            successCount++;
        }
        // The chinese_ prefix on the failKey is how the failure export later picks the
        // DrugItemChineseExcel template.
        return importResult(successCount, failList, reasonList, CHINESE_FAIL_PREFIX);
    }

    /**
     * 西药导入，导入成功的药品关联到所选药店
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> importWesternFileUpload(String appCode, Integer type, String hospitalName, String pharmaceuticalCompanyId,
                                                        List<DrugItemExcel> excelList, List<DrugStoreVo> drugStoreList) {
        // The import runs first and its response is returned unchanged; store links are added on
        // top and do not alter its counts.
        BaseResponse<Object> response = importWestern(appCode, type, hospitalName, pharmaceuticalCompanyId, excelList);
        if (CollectionUtils.isEmpty(drugStoreList)) {
            return response;
        }
        List<StoreStockRelEntity> stockList = new ArrayList<>();
        // Every Excel row is looked up again by common code, so a row is linked whenever its code
        // exists for appCode after the import, and each drug found is linked to every chosen
        // store: 3 drugs and 2 stores give 6 relation rows.
        for (DrugItemExcel excel : excelList) {
            String drugId = drugItemMapper.getByCommonCode(excel.getCommonCode(), appCode);
            if (StringUtils.isEmpty(drugId)) {
                continue;
            }
            for (DrugStoreVo drugStoreVo : drugStoreList) {
                StoreStockRelEntity stockRelEntity = new StoreStockRelEntity();
                stockRelEntity.setxId(UUIDUtils.getUUID());
                stockRelEntity.setStoreId(drugStoreVo.getStoreId());
                stockRelEntity.setDrugId(drugId);
                stockList.add(stockRelEntity);
            }
        }
        // insertBatch runs only when at least one drug was found, so it is never handed an empty
        // list.
        if (CollectionUtils.isNotEmpty(stockList)) {
            storeStockRelMapper.insertBatch(stockList);
        }
        return response;
    }

    /**
     * 导入失败的药品行，按导入模板导出Excel
     */
    @Override
    public void importFailResultExcel(String failKey, HttpServletResponse response) {
        // A missing or expired key only logs and writes nothing to the response.
        Object value = redisUtil.get(failKey);
        if (value == null) {
            log.info("导入失败结果不存在或已过期:{}", failKey);
            return;
        }
        // The prefix set in importResult decides the template: chinese_ keys parse as
        // DrugItemChineseExcel, any other key as DrugItemExcel.
        Class<?> excelClass = failKey.startsWith(CHINESE_FAIL_PREFIX) ? DrugItemChineseExcel.class : DrugItemExcel.class;
        try {
            // The stored JSON is parsed back into template objects and exported with a null title
            // and the sheet name sheet1; export errors are logged, not rethrown.
            ExcelUtils.exportExcel(JSON.parseArray(value.toString(), excelClass), null, "导入失败药品", excelClass, "sheet1", response);
        } catch (Exception e) {
            log.error("导入失败结果导出失败", e);
        }
    }

    /**
     * 导入失败的原因，逐行写出文本
     */
    @Override
    public void importFailResult(String failKey, HttpServletResponse response) {
        // The reason list sits under failKey plus _reason and holds the messages built in the
        // import loops.
        Object value = redisUtil.get(failKey + FAIL_REASON_SUFFIX);
        // Content type and encoding are set before getWriter so the writer encodes the Chinese
        // messages as UTF-8.
        response.setContentType("text/plain;charset=UTF-8");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        try {
            // A missing key yields an empty body; otherwise each message becomes one line, so two
            // failures give 第1行:... and 第4行:... separated by a newline.
            response.getWriter().write(value == null ? "" : String.join("\n", JSON.parseArray(value.toString(), String.class)));
            response.getWriter().flush();
        } catch (Exception e) {
            log.error("导入失败结果下载失败", e);
        }
    }

    /**
     * 航天HIS查询药品库存
     */
    @Override
    public BaseResponse<Object> getDrugCount(DrugCountReqVo reqVO) {
        FrontRequest<DrugCountReqVo> frontRequest = new FrontRequest<>();
        frontRequest.setBody(reqVO);
        // The request body is wrapped in a FrontRequest and sent to the HIS drug count URL; a null
        // reply becomes an error, any other reply is passed through as it is.
        BaseResponse<Object> response = hisManage.sendHis(URLConstant.HIS_HYT_GET_DRUG_COUNT_URL, frontRequest, Object.class);
        if (response == null) {
            return BaseResponse.error("HIS调用异常");
        }
        return response;
    }

    /**
     * 通过药品通用名称、规格、appCode、药商ID查询药品
     */
    @Override
    public BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(PatientChooseDrugReqVo reqVO) {
        // The mapper filters by common name, appCode and supplier; the spec is matched afterwards
        // in memory.
        List<DrugItemEntity> list = drugItemMapper.selectDrugByParams(reqVO.getDrugCommonName(), reqVO.getAppCode(), reqVO.getPharmaceuticalCompanyId());
        List<PatientChooseDrugResVo> resList = new ArrayList<>();
        for (DrugItemEntity entity : list) {
            // An empty drugSpec turns off the spec filter; otherwise only drugs whose spec equals
            // it exactly, case included, are kept.
            if (StringUtils.isNotEmpty(reqVO.getDrugSpec()) && !reqVO.getDrugSpec().equals(entity.getDrugSpec())) {
                continue;
            }
            PatientChooseDrugResVo resVo = new PatientChooseDrugResVo();
            BeanUtils.copyProperties(entity, resVo);
            resList.add(resVo);
        }
        return BaseResponse.success(resList);
    }

    /**
     * 示例医院药品库存（库存数量为从HIS同步的数量）
     *
     * @param isHospitalDrug 1：仅院内(HIS同步)药品 0：仅非院内药品 空：全部
     */
    @Override
    public BaseResponse<List<DrugItemResDto>> findDrugItemListStock(Integer pageNo, Integer pageSize, Integer status, String appCode, String search,
                                                                    String pharmaceuticalCompanyId, Integer specialDrugType, String isHospitalDrug) {
        // As in findDrugItemList, startPage must directly precede getList.
        PageHelper.startPage(pageNo, pageSize);
        List<DrugItemReqDTO> list = drugItemMapper.getList(status, appCode, search, pharmaceuticalCompanyId, specialDrugType);
        // The hospital filter runs after paging, so a page can hold fewer than pageSize items;
        // with isHospitalDrug "1" only items with a hospitalId remain, with any other non-empty
        // value only items without one, and an empty value keeps all.
        return BaseResponse.success(list.stream()
                .filter(item -> StringUtils.isEmpty(isHospitalDrug) || "1".equals(isHospitalDrug) == StringUtils.isNotEmpty(item.getHospitalId()))
                .map(this::toResDto).collect(Collectors.toList()));
    }

    /**
     * 同步示例医院药品，返回同步后的药品及库存
     */
    @Override
    public BaseResponse<List<DrugItemResDto>> syncDrugItemListStock() {
        // Synchronisation runs first so the list reflects the data just pulled from HIS.
        drugItemTask.DrugSynchronization();
        // This list is not paged and takes only the HYT appCode, with every other filter null.
        List<DrugItemReqDTO> list = drugItemMapper.getList(null, "HYT", null, null, null);
        return BaseResponse.success(list.stream().map(this::toResDto).collect(Collectors.toList()));
    }

    /**
     * 医院端根据别名、通用名、商品名检索药品，并按名称检索医生的药品组套
     */
    @Override
    public BaseResponse<DrugSearchResultDTO> hospitalFindDrugItemByDrugAlias(String drugAlias, String doctorId, String appCode, Integer type) {
        DrugSearchResultDTO resultDTO = new DrugSearchResultDTO();
        // Same shape as findDrugItemByDrugAlias, except that drugs come from the mapper's
        // getByDrugAlia query.
        resultDTO.setItemList(drugItemMapper.getByDrugAlia(drugAlias, appCode, type, null));
        resultDTO.setGroupList(mosDrugGroupMapper.queryLikeGroupName(drugAlias, doctorId, type));
        return BaseResponse.success(resultDTO);
    }

    /**
     * 根据药品编码查询院内药品
     */
    @Override
    public DrugItemEntity findDrugItemByDrugCode(String drugCode) {
        // The drug code is passed unchanged as the argument of getHospitalById.
        return drugItemMapper.getHospitalById(drugCode);
    }

    /**
     * Builds one response item: copies matching properties, maps xId to drugItemId and appCode to
     * organCode, and converts the package count and stock text.
     */
    private DrugItemResDto toResDto(DrugItemReqDTO item) {
        DrugItemResDto resDto = new DrugItemResDto();
        BeanUtils.copyProperties(item, resDto);
        resDto.setDrugItemId(item.getxId());
        resDto.setOrganCode(item.getAppCode());
        // intValue drops any fraction, so a package count of 2.5 becomes 2; null stays null.
        resDto.setWholePackingNum(item.getWholePackingNum() == null ? null : item.getWholePackingNum().intValue());
        // Stock text becomes a number only when StringUtils.isNumeric accepts it, so "12" gives 12
        // while "12.5", "-3", empty and null give null.
        resDto.setCount(StringUtils.isNumeric(item.getQyt()) ? Integer.valueOf(item.getQyt()) : null);
        return resDto;
    }

    /**
     * 校验导入行的必填项和价格，通过返回null
     */
    private String checkRow(String commonCode, String commonName, String price) {
        // Checks run in this order and the first failure is the row's only reason, so a row
        // missing both code and name reports only the code.
        if (StringUtils.isEmpty(commonCode)) {
            return "药品通用名编码不能为空";
        }
        if (StringUtils.isEmpty(commonName)) {
            return "药品通用名不能为空";
        }
        // Price must be present and parse as a decimal after trimming: " 12.50 " passes, "12元"
        // fails.
        if (toDecimal(price) == null) {
            return "药品价格格式错误";
        }
        return null;
    }

    /**
     * Returns null for null, empty or malformed text instead of throwing, so callers treat null as
     * missing.
     */
    private BigDecimal toDecimal(String value) {
        try {
            return StringUtils.isEmpty(value) ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 保存一条导入的药品：已有同编码药品则更新，否则新增并建立机构价格、药商、用法、别名关系
     */
    private String saveImportedDrug(DrugItemEntity entity, String appCode, Integer type, String hospitalName, String pharmaceuticalCompanyId,
                                    String usage, String drugAlias) {
        // The price is kept in a local because it also goes into the organ price row, which is
        // stored apart from the drug row.
        BigDecimal price = entity.getPrice();
        entity.setAppCode(appCode);
        entity.setType(type);
        entity.setHospitalName(hospitalName);
        entity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        // Matching is by common code within appCode, so the same code under another appCode
        // creates a separate drug.
        String drugId = drugItemMapper.getByCommonCode(entity.getCommonCode(), appCode);
        // An existing drug is overwritten with the row's values and its price for appCode is
        // refreshed or created; its usage and aliases are left as they are.
        if (StringUtils.isNotEmpty(drugId)) {
            entity.setxId(drugId);
            drugItemMapper.updateById(entity);
            DrugPriceEntity drugPriceEntity = mosDrugPriceMapper.getByOranCodeAndItemId(appCode, drugId);
            if (drugPriceEntity != null) {
                drugPriceEntity.setPrice(price);
                drugPriceEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugPriceMapper.update(drugPriceEntity);
            } else {
                saveOrganPrice(drugId, appCode, price);
            }
            savePharmaceuticalCompany(drugId, pharmaceuticalCompanyId);
            return drugId;
        }
        // A new drug gets a fresh id, a create time and the valid status before the insert, since
        // the side rows below use that id.
        entity.setxId(GenSeqUtils.getUniqueNo());
        entity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        entity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugItemMapper.insert(entity);
        saveOrganPrice(entity.getxId(), appCode, price);
        savePharmaceuticalCompany(entity.getxId(), pharmaceuticalCompanyId);
        if (StringUtils.isNotEmpty(usage)) {
            // The usage cell holds a description matched against the hospital's first-letter key;
            // a description with no match links no usage and does not fail the row.
            DrugUsageEntity usageEntity = mosDrugUsageMapper.getByDescAndHospitalNameFirstLetter(usage, hospitalName);
            if (usageEntity != null) {
                saveUsageRel(entity.getxId(), usageEntity.getxId());
            }
        }
        if (StringUtils.isNotEmpty(drugAlias)) {
            List<String> aliasList = new ArrayList<>();
            // Aliases may be separated by ASCII or full-width commas: "A，B, C" gives A, B and C
            // after trimming.
            for (String alias : drugAlias.split("[,，]")) {
                aliasList.add(alias.trim());
            }
            saveDrugAlias(aliasList, entity);
        }
        return entity.getxId();
    }

    /**
     * 导入结果：失败行及原因存入redis，返回失败结果的key
     */
    private BaseResponse<Object> importResult(int successCount, List<?> failList, List<String> reasonList, String keyPrefix) {
        // Both counts are always returned; a failKey appears only when at least one row failed.
        Map<String, Object> result = new HashMap<>();
        result.put("successCount", successCount);
        result.put("failCount", failList.size());
        if (!failList.isEmpty()) {
            // The key is the template prefix plus a random UUID, so each import's failures get
            // their own entries.
            String failKey = keyPrefix + UUIDUtils.getUUID();
            // Rows and reasons are stored as two JSON arrays with the same one-hour expiry, so
            // both downloads stop finding them at the same time.
            redisUtil.set(failKey, JSON.toJSONString(failList), FAIL_RESULT_SECONDS);
            redisUtil.set(failKey + FAIL_REASON_SUFFIX, JSON.toJSONString(reasonList), FAIL_RESULT_SECONDS);
            result.put("failKey", failKey);
        }
        log.info("药品导入结果:{}", JSON.toJSONString(result));
        return BaseResponse.success(result);
    }

    /**
     * 机构-药品关系及该机构的药品价格
     */
    private void saveOrganPrice(String drugId, String appCode, BigDecimal price) {
        // Each call inserts a new organ relation and a price row pointing at it without checking
        // for existing rows, so callers look for an existing price first.
        OrganDrugRelEntity organDrugRelEntity = new OrganDrugRelEntity();
        organDrugRelEntity.setxId(GenSeqUtils.getUniqueNo());
        organDrugRelEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        organDrugRelEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        organDrugRelEntity.setOrganCode(appCode);
        organDrugRelEntity.setDrugId(drugId);
        organDrugRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        organDrugRelMapper.insert(organDrugRelEntity);
        DrugPriceEntity priceEntity = new DrugPriceEntity();
        priceEntity.setxId(GenSeqUtils.getUniqueNo());
        priceEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        priceEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        priceEntity.setDrugId(drugId);
        // The price row refers to the relation just inserted by its generated id, so the relation
        // must be built first.
        priceEntity.setOrganDrugRelId(organDrugRelEntity.getxId());
        priceEntity.setPrice(price);
        mosDrugPriceMapper.insert(priceEntity);
    }

    /**
     * 药商-药品关系：没有则新增，药商变化则更新
     */
    private void savePharmaceuticalCompany(String drugId, String pharmaceuticalCompanyId) {
        // An empty supplier id means no change, so an existing relation is never cleared here.
        if (StringUtils.isEmpty(pharmaceuticalCompanyId)) {
            return;
        }
        PharmaceuticalCompanyDrugRelEntity companyDrugRel = pharmaceuticalCompanyDrugRelMapper.selectByDrugId(drugId);
        // The relation is read by drug id: when none exists one is inserted, when the supplier
        // differs it is updated, and when it already matches nothing is written.
        if (companyDrugRel == null) {
            companyDrugRel = new PharmaceuticalCompanyDrugRelEntity();
            companyDrugRel.setId(UUIDUtils.getUUID());
            companyDrugRel.setDrugId(drugId);
            companyDrugRel.setPharmaceuticalCompanyId(pharmaceuticalCompanyId);
            pharmaceuticalCompanyDrugRelMapper.insertSelective(companyDrugRel);
        } else if (!Objects.equals(pharmaceuticalCompanyId, companyDrugRel.getPharmaceuticalCompanyId())) {
            companyDrugRel.setPharmaceuticalCompanyId(pharmaceuticalCompanyId);
            pharmaceuticalCompanyDrugRelMapper.updateByPrimaryKeySelective(companyDrugRel);
        }
    }

    /**
     * Inserts one valid usage relation and writes nothing for an empty usageId; callers either
     * check for an existing relation first or call it for a drug just created.
     */
    private void saveUsageRel(String drugId, String usageId) {
        if (StringUtils.isEmpty(usageId)) {
            return;
        }
        DrugItemUsageRelEntity usageRelEntity = new DrugItemUsageRelEntity();
        usageRelEntity.setxId(GenSeqUtils.getUniqueNo());
        usageRelEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        usageRelEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        usageRelEntity.setDrugId(drugId);
        usageRelEntity.setUsageId(usageId);
        usageRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        mosDrugItemUsageRelMapper.insert(usageRelEntity);
    }

    /**
     * Writes one alias row per entry in a single batch, tagged with the drug's common code,
     * appCode and id, so entity must already hold them; a null or empty list writes nothing.
     */
    private void saveDrugAlias(List<String> aliasList, DrugItemEntity entity) {
        if (CollectionUtils.isEmpty(aliasList)) {
            return;
        }
        List<DrugAliasEntity> list = new ArrayList<>();
        for (String alias : aliasList) {
            DrugAliasEntity drugAliasEntity = new DrugAliasEntity();
            drugAliasEntity.setxId(GenSeqUtils.getUniqueNo());
            drugAliasEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugAliasEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugAliasEntity.setDrugAlias(alias);
            drugAliasEntity.setDrugCode(entity.getCommonCode());
            drugAliasEntity.setOrganCode(entity.getAppCode());
            drugAliasEntity.setDrugId(entity.getxId());
            drugAliasEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
            list.add(drugAliasEntity);
        }
        drugAliasMapper.insertBatch(list);
    }
}
