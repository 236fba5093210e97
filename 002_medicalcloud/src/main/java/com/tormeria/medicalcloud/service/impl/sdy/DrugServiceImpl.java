/*
 * Pulls the HIS drug catalogue over HTTP and mirrors it into the local drug tables, and checks one
 * local drug against the live catalogue. queryDrugs posts an optional code/serial filter to the
 * pay-center node and parses the wrapped JSON reply into DrugsResVO rows. synQueryDrugs asks for
 * the unfiltered list. For each row from storage "71" it either updates the single local
 * DrugItemEntity with that code and serial, or inserts a new one with a relation row and a price
 * row. realTimeinventoryDrug rejects disabled or zero-stock drugs and passes any price mismatch to
 * the shared thread pool for an asynchronous fix.
 */
package com.tormeria.medicalcloud.service.impl.sdy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPriceMapper;
import com.tormeria.medicalcloud.mapper.OrganDrugRelMapper;
import com.tormeria.medicalcloud.mapper.PlatformDrugMapper;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugsResVO;
import com.tormeria.medicalcloud.pojo.dto.drug.QueryDrugsDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.OrganDrugRelEntity;
import com.tormeria.medicalcloud.service.sdy.DrugsService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Service
public class DrugServiceImpl implements DrugsService {

    private static final Logger log = LoggerFactory.getLogger(DrugServiceImpl.class);

    @Autowired
    private DrugItemMapper drugItemMapper;

    /**
     * Used only when inserting a new drug, to copy the platform value found by ybCode into the
     * remark field.
     */
    @Autowired
    PlatformDrugMapper platformDrugMapper;

    /**
     * Price rows keyed by drug; one is inserted for each new drug and updated when
     * realTimeinventoryDrug finds a price mismatch.
     */
    @Autowired
    private MosDrugPriceMapper mosDrugPriceMapper;

    /**
     * Supplies the base URL of the pay-center node that serves the catalogue query.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * Gets one relation row for each newly inserted drug, linking its generated id to its app
     * code.
     */
    @Autowired
    private OrganDrugRelMapper organDrugRelMapper;

    /**
     * Runs the price correction in realTimeinventoryDrug off the calling thread, so that method
     * returns before the database writes finish.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    /**
     * Queries the catalogue and returns its rows; both the sync and the live check call it. Any
     * HTTP exception or a reply code of "0" becomes an error response with the same message, so
     * callers cannot tell those two failures apart.
     */
    @Override
    public BaseResponse<List<DrugsResVO>> queryDrugs(String drugCode, String drugSerial) {
        QueryDrugsDTO queryDrugsDTO = new QueryDrugsDTO();
        // The filter is sent only when both values are non-blank. If either is blank, neither is
        // set, which is how synQueryDrugs requests the whole catalogue by passing two empty
        // strings.
        if (StringUtil.isNotBlank(drugCode) && StringUtil.isNotBlank(drugSerial)) {
            queryDrugsDTO.setDrugCode(drugCode);
            queryDrugsDTO.setDrugSerial(drugSerial);
        }
        // hlwFlag is set to 1 on every request, filtered or not.
        queryDrugsDTO.setHlwFlag(1);
        String result = null;
        // Any exception from building the URL or posting is printed and turned into an error
        // response; nothing is parsed in that case.
        try {
            String url = nodeConfig.getSdyPayCenter() + "/drug/query/listDrugs";
            result = HttpUtils.post(url
                    , JSON.toJSONString(queryDrugsDTO));
        } catch (Exception e) {
            e.printStackTrace();
            return BaseResponse.error("查询his药品目录失败");
        }
        log.info("药品目录==>{}", result);
        // The TypeReference keeps the nested generic type FrontResponse<List<DrugsResVO>> for
        // fastjson, which a plain class literal would lose.
        FrontResponse<List<DrugsResVO>> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<List<DrugsResVO>>>() {
        }, new Feature[0]);
        // A reply code of "0" is treated as failure; any other code is accepted and its body is
        // used.
        if (frontResponse.getCode().equals("0")) {
            return BaseResponse.error("查询his药品目录失败");
        }
        log.info("药品目录==>{}", frontResponse);
        // The body is serialised and parsed again as a DrugsResVO array, so the returned list
        // holds DrugsResVO instances whatever the first parse produced.
        List<DrugsResVO> drugsResVOList = JSON.parseArray(JSON.toJSONString(frontResponse.getBody()), DrugsResVO.class);
        return BaseResponse.success(drugsResVOList);
    }

    /**
     * Full catalogue sync. It stops with a generic sync error only when queryDrugs fails.
     * Otherwise it processes every row in order and returns success with no data. The local row
     * count changes only through inserts on the no-match path.
     */
    @Override
    public BaseResponse<List<DrugsResVO>> synQueryDrugs() {
        //查询his药品目录
        BaseResponse<List<DrugsResVO>> baseResponse = queryDrugs("", "");
        if (!baseResponse.isSuccess()) {
            return BaseResponse.error("同步药品信息失败");
        }
        List<DrugsResVO> drugsResVOList = baseResponse.getData();
        // Countable units (drop, press, puff, spray). On the update path, when mldwdm is blank and
        // the volume or dose unit is one of these, that unit becomes both the measure unit and the
        // minimum bill unit.
        List<String> unitList = new ArrayList<>();
        unitList.add("滴");
        unitList.add("揿");
        unitList.add("吸（泡）");
        unitList.add("喷");
        //仅同步库房71的药品，其余过滤
        for (DrugsResVO drugsResVO : drugsResVOList) {
            // Rows whose storage ID is not exactly "71" are logged and skipped, so no other
            // storage reaches the local table.
            if (!drugsResVO.getStorageId().equals("71")) {
                log.info("过滤药品信息" + drugsResVO.getStorageId() + "-" + drugsResVO.getDrugName());
                continue;
            }
            //查询是否存在
            List<DrugItemEntity> sdfyys = drugItemMapper.queryByCommonCodeNew(drugsResVO.getDrugCode(), drugsResVO.getDrugSerial());
            // Local rows are matched by drug code and serial. With more than one match the row is
            // skipped instead of picking one; a null or empty result falls through to the insert
            // branch.
            if (null != sdfyys && sdfyys.size() > 1) {
                continue;
            }
            if (null != sdfyys && sdfyys.size() == 1) {
                //修改药品信息
                log.info("更新药品信息" + drugsResVO.getStorageId() + "-" + drugsResVO.getDrugName());
                DrugItemEntity sdfyy = sdfyys.get(0);
                // The serial is stored twice, as the date-sign field and as the approval number.
                // realTimeinventoryDrug later reads the approval number back to rebuild its query
                // filter.
                sdfyy.setxDateSign(drugsResVO.getDrugSerial());
                sdfyy.setCommonName(drugsResVO.getDrugName());
                sdfyy.setDosageForm(drugsResVO.getDrugForm());
                sdfyy.setDrugApprovalNumber(drugsResVO.getDrugSerial());
                sdfyy.setDrugSpec(drugsResVO.getDrugSpec());
                sdfyy.setManufacturer(drugsResVO.getFirmName());
                //测量单位
                if (StringUtil.isNotBlank(drugsResVO.getMldwdm())) {
                    // When mldwdm is present it sets the measure unit with a count of 1. The
                    // minimum bill unit is then set only if mldwmc equals the dose unit or the
                    // volume unit. If both match, the volume block runs second and wins; if
                    // neither matches, the minimum bill fields keep their previous values.
                    sdfyy.setMeasureNum(new BigDecimal("1"));
                    // A code of "gm" maps to "4_gm1"; any other code is trimmed and prefixed, so "
                    // ml " becomes "4_ml".
                    sdfyy.setMeasureUnitId(drugsResVO.getMldwdm().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getMldwdm().trim());
                    sdfyy.setMeasureUnitName(drugsResVO.getMldwmc().trim());
                    //最小开药单位
                    if (drugsResVO.getMldwmc().trim().equals(drugsResVO.getDoseUnit().trim())) {
                        sdfyy.setMinBillPackingUnitId(drugsResVO.getDoseUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getDoseUnitCode().trim());
                        sdfyy.setMinBillPackingUnitName(drugsResVO.getDoseUnit().trim());
                        sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getDosePer()));
                    }
                    if (drugsResVO.getMldwmc().trim().equals(drugsResVO.getVolUnit().trim())) {
                        sdfyy.setMinBillPackingUnitId(drugsResVO.getVolUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getVolUnitCode().trim());
                        sdfyy.setMinBillPackingUnitName(drugsResVO.getVolUnit().trim());
                        sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getVolPer()));
                    }
                }else if (unitList.contains(drugsResVO.getVolUnit().trim())) {
                    // mldwdm is blank and the volume unit is countable. The volume unit becomes
                    // the measure unit with count 1, and volPer becomes the bill count; for
                    // example, volPer "200" gives a minimum bill count of 200.
                    sdfyy.setMeasureNum(new BigDecimal("1"));
                    sdfyy.setMeasureUnitId(drugsResVO.getVolUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getVolUnitCode().trim());
                    sdfyy.setMeasureUnitName(drugsResVO.getVolUnit().trim());
                    //最小开药单位
                    sdfyy.setMinBillPackingUnitId(drugsResVO.getVolUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getVolUnitCode().trim());
                    sdfyy.setMinBillPackingUnitName(drugsResVO.getVolUnit().trim());
                    sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getVolPer()));
                }else if (unitList.contains(drugsResVO.getDoseUnit().trim())) {
                    // Reached only when the volume unit was not countable. This does the same with
                    // the dose unit, taking the bill count from dosePer.
                    sdfyy.setMeasureNum(new BigDecimal("1"));
                    sdfyy.setMeasureUnitId(drugsResVO.getDoseUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getDoseUnitCode().trim());
                    sdfyy.setMeasureUnitName(drugsResVO.getDoseUnit().trim());
                    //最小开药单位
                    sdfyy.setMinBillPackingUnitId(drugsResVO.getDoseUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getDoseUnitCode().trim());
                    sdfyy.setMinBillPackingUnitName(drugsResVO.getDoseUnit().trim());
                    sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getDosePer()));
                }else {
                    //分类判断
                    if (StringUtil.isNotBlank(drugsResVO.getVolPer())) {//volPer 不为空
                        // Fallback classification. With volPer set but dosePer blank, the measure
                        // count is 1. The minimum bill unit comes from the minimum package unit,
                        // counted by quantityPerPackage.
                        if (StringUtil.isBlank(drugsResVO.getDosePer())) {//dosePer 为空
                            sdfyy.setMeasureNum(new BigDecimal(StringUtil.isNotBlank(drugsResVO.getDosePer()) ? drugsResVO.getDosePer() : "1"));
                            // If doseUnitCode is empty, the measure unit copies the entity's
                            // current minimum bill unit. That is the value saved by an earlier
                            // sync, because the new minimum bill unit is only assigned a few lines
                            // below.
                            sdfyy.setMeasureUnitId(StringUtil.isEmpty(drugsResVO.getDoseUnitCode()) ?sdfyy.getMinBillPackingUnitId() :drugsResVO.getDoseUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getDoseUnitCode().trim());
                            sdfyy.setMeasureUnitName(StringUtil.isEmpty(drugsResVO.getDoseUnit()) ?sdfyy.getMinBillPackingUnitName() : drugsResVO.getDoseUnit().trim());
                            //最小开药单位
                            sdfyy.setMinBillPackingUnitId(StringUtil.isEmpty(drugsResVO.getMinPackageUnitCode()) ?"":drugsResVO.getMinPackageUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getMinPackageUnitCode());
                            sdfyy.setMinBillPackingUnitName(drugsResVO.getMinPackageUnit());
                            sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()));
                        }else  if (StringUtil.isNotBlank(drugsResVO.getDosePer())) {//dosePer 不为空
                            // Both volPer and dosePer are set, so volume becomes the measure unit
                            // counted by volPer; for example, volPer "5" with volUnit "ml" gives a
                            // measure of 5 ml.
                            sdfyy.setMeasureNum(new BigDecimal(drugsResVO.getVolPer()));
                            sdfyy.setMeasureUnitId(drugsResVO.getVolUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getVolUnitCode().trim());
                            sdfyy.setMeasureUnitName(drugsResVO.getVolUnit().trim());
                            // When the minimum package unit equals the package unit, the dose unit
                            // with dosePer becomes the minimum bill unit. Otherwise the minimum
                            // package unit with quantityPerPackage is used.
                            if (drugsResVO.getMinPackageUnit().trim().equals(drugsResVO.getPackageUnit().trim())) {//规格包装单位和最小包装单位一致
                                sdfyy.setMinBillPackingUnitId(drugsResVO.getDoseUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getDoseUnitCode());
                                sdfyy.setMinBillPackingUnitName(drugsResVO.getDoseUnit().trim());
                                sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getDosePer()));
                            } else {
                                //最小开药单位
                                sdfyy.setMinBillPackingUnitId(StringUtil.isEmpty(drugsResVO.getMinPackageUnitCode()) ?"":drugsResVO.getMinPackageUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getMinPackageUnitCode());
                                sdfyy.setMinBillPackingUnitName(drugsResVO.getMinPackageUnit());
                                sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()));
                            }
                        }
                    } else if (StringUtil.isBlank(drugsResVO.getVolPer())) {//volPer 为空
                        // volPer is blank: the measure count is dosePer when present and 1
                        // otherwise, and the unit falls back as in the branch above.
                        sdfyy.setMeasureNum(new BigDecimal(StringUtil.isNotBlank(drugsResVO.getDosePer()) ? drugsResVO.getDosePer() : "1"));
                        sdfyy.setMeasureUnitId(StringUtil.isEmpty(drugsResVO.getDoseUnitCode()) ?sdfyy.getMinBillPackingUnitId() :drugsResVO.getDoseUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getDoseUnitCode().trim());
                        sdfyy.setMeasureUnitName(StringUtil.isEmpty(drugsResVO.getDoseUnit()) ?sdfyy.getMinBillPackingUnitName() : drugsResVO.getDoseUnit().trim());
                        //最小开药单位
                        sdfyy.setMinBillPackingUnitId(StringUtil.isEmpty(drugsResVO.getMinPackageUnitCode()) ?"":drugsResVO.getMinPackageUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getMinPackageUnitCode());
                        sdfyy.setMinBillPackingUnitName(drugsResVO.getMinPackageUnit());
                        sdfyy.setMinBillPackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()));
                    }
                }
                // This and the following fields are set on every updated row, whichever unit
                // branch ran. retailPrice and quantityPerPackage must parse as decimals, or the
                // BigDecimal constructor throws and ends the whole loop.
                sdfyy.setPrice(new BigDecimal(drugsResVO.getRetailPrice()));
                sdfyy.setProductCode(drugsResVO.getDrugCode());
                sdfyy.setProductName(drugsResVO.getDrugName());
                sdfyy.setQyt(drugsResVO.getQuantity());
                sdfyy.setSocialSecurityClass(drugsResVO.getYbdjdm());
                sdfyy.setSpecialDrugFlag("");
                // The spec, stock and whole packing ids all use the same "1_"-prefixed package
                // unit code.
                sdfyy.setSpecPackingUnitId(StringUtil.isEmpty(drugsResVO.getPackageUnitCode()) ?"":drugsResVO.getPackageUnitCode().trim().equals("gm")?"1_gm1":"1_" + drugsResVO.getPackageUnitCode());
                sdfyy.setSpecPackingUnitName(drugsResVO.getPackageUnit());
                sdfyy.setStockPackingUnitId(StringUtil.isEmpty(drugsResVO.getPackageUnitCode()) ?"":drugsResVO.getPackageUnitCode().trim().equals("gm")?"1_gm1":"1_" + drugsResVO.getPackageUnitCode());
                sdfyy.setStockPackingUnitName(drugsResVO.getPackageUnit());
                sdfyy.setType(DrugTypeEnum.getValue(drugsResVO.getOrderType()));
                sdfyy.setWholePackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()));
                sdfyy.setWholePackingUnitId(StringUtil.isEmpty(drugsResVO.getPackageUnitCode()) ?"":drugsResVO.getPackageUnitCode().trim().equals("gm")?"1_gm1":"1_" + drugsResVO.getPackageUnitCode());
                sdfyy.setWholePackingUnitName(drugsResVO.getPackageUnit());
                // The storage ID replaces the empty special-drug flag set above.
                // realTimeinventoryDrug matches catalogue rows against this field.
                sdfyy.setSpecialDrugFlag(drugsResVO.getStorageId());
                // The int conversion truncates, so a quantityPerPackage of "10.5" stores 10 here,
                // while the whole packing count keeps 10.5.
                sdfyy.setSpecPackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()).intValue());
                sdfyy.setHospitalDrugSpec(drugsResVO.getFirmId());
                sdfyy.setYbCode(drugsResVO.getYbCode());
                sdfyy.setxUpdateTime(new Date());
                // Each sync sets status back to 1, and it drops to 0 only when available is
                // exactly "N"; a null or any other value keeps the drug active.
                sdfyy.setStatus(1);
                if (null != drugsResVO.getAvailable() && drugsResVO.getAvailable().equals("N")) {
                    sdfyy.setStatus(0);
                }
                drugItemMapper.updateById(sdfyy);
            } else {
                //新增药品信息
                log.info("新增药品信息" + drugsResVO.getStorageId() + "-" + drugsResVO.getDrugName());
                DrugItemEntity drugItemEntity = new DrugItemEntity();
                // The generated id also keys the relation and price rows created after this drug
                // is inserted.
                drugItemEntity.setxId(GenSeqUtils.getUniqueNo());
                // The remark is first taken from the platform drug found by ybCode. It is then
                // replaced by a fixed value when the drug code starts with "5". An empty drug code
                // makes the substring call throw.
                if (null != drugsResVO.getYbCode()) {
                    String byYbCode = platformDrugMapper.getByYbCode(drugsResVO.getYbCode());
                    if (null != byYbCode) {
                        drugItemEntity.setxRemark(byYbCode);
                    }
                }
                if (null != drugsResVO.getDrugCode() && drugsResVO.getDrugCode().substring(0,1).equals("5")) {
                    drugItemEntity.setxRemark("199609999999");
                }
                drugItemEntity.setxDateSign(drugsResVO.getDrugSerial());
                // The app code, hospital id and hospital name are fixed. The app code also becomes
                // the relation's organ code and the store id that realTimeinventoryDrug uses to
                // find the price row.
                drugItemEntity.setAppCode("SDFYY");
                drugItemEntity.setCommonCode(drugsResVO.getDrugCode());
                drugItemEntity.setCommonName(drugsResVO.getDrugName());
                drugItemEntity.setDosageForm(drugsResVO.getDrugForm());
                drugItemEntity.setDrugApprovalNumber(drugsResVO.getDrugSerial());
                drugItemEntity.setDrugDeptCode("");
                drugItemEntity.setDrugProperty("");
                drugItemEntity.setDrugSpec(drugsResVO.getDrugSpec());
                drugItemEntity.setHospitalId("130134");
                drugItemEntity.setHospitalName("示例诊疗中心");
                drugItemEntity.setManufacturer(drugsResVO.getFirmName());
                //分类判断
                if (StringUtil.isNotBlank(drugsResVO.getVolPer())) {//volPer 不为空
                    // Inserts use only the volPer/dosePer classification, with no mldwdm or
                    // countable-unit branches. When both values are set, the dose unit always
                    // becomes the minimum bill unit, without the package-unit comparison done on
                    // update.
                    if (StringUtil.isBlank(drugsResVO.getDosePer())) {//dosePer 为空
                        drugItemEntity.setMeasureNum(new BigDecimal(StringUtil.isNotBlank(drugsResVO.getDosePer()) ? drugsResVO.getDosePer() : "1"));
                        // The minimum bill unit is read here before this branch assigns it, so an
                        // empty doseUnitCode copies whatever a newly constructed entity holds.
                        drugItemEntity.setMeasureUnitId(StringUtil.isEmpty(drugsResVO.getDoseUnitCode()) ?drugItemEntity.getMinBillPackingUnitId() :drugsResVO.getDoseUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getDoseUnitCode().trim());
                        drugItemEntity.setMeasureUnitName(StringUtil.isEmpty(drugsResVO.getDoseUnit()) ?drugItemEntity.getMinBillPackingUnitName() : drugsResVO.getDoseUnit().trim());
                        //最小开药单位
                        drugItemEntity.setMinBillPackingUnitId(StringUtil.isEmpty(drugsResVO.getMinPackageUnitCode()) ?"":drugsResVO.getMinPackageUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getMinPackageUnitCode());
                        drugItemEntity.setMinBillPackingUnitName(drugsResVO.getMinPackageUnit());
                        drugItemEntity.setMinBillPackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()));
                    }else  {//dosePer 不为空
                        // For example, volPer "10" with volUnit "ml" and dosePer "20" with a dose
                        // unit of tablets gives a measure of 10 ml and a minimum bill count of 20
                        // tablets.
                        drugItemEntity.setMeasureNum(new BigDecimal(drugsResVO.getVolPer()));
                        drugItemEntity.setMeasureUnitId(drugsResVO.getVolUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getVolUnitCode().trim());
                        drugItemEntity.setMeasureUnitName(drugsResVO.getVolUnit().trim());
                        drugItemEntity.setMinBillPackingUnitId(drugsResVO.getDoseUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getDoseUnitCode());
                        drugItemEntity.setMinBillPackingUnitName(drugsResVO.getDoseUnit().trim());
                        drugItemEntity.setMinBillPackingNum(new BigDecimal(drugsResVO.getDosePer()));
                    }
                } else if (StringUtil.isBlank(drugsResVO.getVolPer())) {//volPer 为空
                    // volPer is blank, so the dose values drive the measure, with count 1 when
                    // dosePer is also blank.
                    drugItemEntity.setMeasureNum(new BigDecimal(StringUtil.isNotBlank(drugsResVO.getDosePer()) ? drugsResVO.getDosePer() : "1"));
                    drugItemEntity.setMeasureUnitId(StringUtil.isEmpty(drugsResVO.getDoseUnitCode()) ?drugItemEntity.getMinBillPackingUnitId() :drugsResVO.getDoseUnitCode().trim().equals("gm")?"4_gm1":"4_" + drugsResVO.getDoseUnitCode().trim());
                    drugItemEntity.setMeasureUnitName(StringUtil.isEmpty(drugsResVO.getDoseUnit()) ?drugItemEntity.getMinBillPackingUnitName() : drugsResVO.getDoseUnit().trim());
                    //最小开药单位
                    drugItemEntity.setMinBillPackingUnitId(StringUtil.isEmpty(drugsResVO.getMinPackageUnitCode()) ?"":drugsResVO.getMinPackageUnitCode().trim().equals("gm")?"3_gm1":"3_" + drugsResVO.getMinPackageUnitCode());
                    drugItemEntity.setMinBillPackingUnitName(drugsResVO.getMinPackageUnit());
                    drugItemEntity.setMinBillPackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()));
                }
                drugItemEntity.setPrice(new BigDecimal(drugsResVO.getRetailPrice()));
                drugItemEntity.setProductCode(drugsResVO.getDrugCode());
                drugItemEntity.setProductName(drugsResVO.getDrugName());
                drugItemEntity.setQyt(drugsResVO.getQuantity());
                drugItemEntity.setSocialSecurityClass(drugsResVO.getYbdjdm());
                drugItemEntity.setSpecialDrugFlag("");
                drugItemEntity.setSpecPackingUnitId(StringUtil.isEmpty(drugsResVO.getPackageUnitCode()) ?"":drugsResVO.getPackageUnitCode().trim().equals("gm")?"1_gm1":"1_" + drugsResVO.getPackageUnitCode());
                drugItemEntity.setSpecPackingUnitName(drugsResVO.getPackageUnit());
                drugItemEntity.setStatus(1);
                drugItemEntity.setStockPackingUnitId(StringUtil.isEmpty(drugsResVO.getPackageUnitCode()) ?"":drugsResVO.getPackageUnitCode().trim().equals("gm")?"1_gm1":"1_" + drugsResVO.getPackageUnitCode());
                drugItemEntity.setStockPackingUnitName(drugsResVO.getPackageUnit());
                drugItemEntity.setType(DrugTypeEnum.getValue(drugsResVO.getOrderType()));
                drugItemEntity.setWholePackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()));
                drugItemEntity.setWholePackingUnitId(StringUtil.isEmpty(drugsResVO.getPackageUnitCode()) ?"":drugsResVO.getPackageUnitCode().trim().equals("gm")?"1_gm1":"1_" + drugsResVO.getPackageUnitCode());
                drugItemEntity.setWholePackingUnitName(drugsResVO.getPackageUnit());
                drugItemEntity.setSpecialDrugFlag(drugsResVO.getStorageId());
                drugItemEntity.setSpecPackingNum(new BigDecimal(drugsResVO.getQuantityPerPackage()).intValue());
                drugItemEntity.setHospitalDrugSpec(drugsResVO.getFirmId());
                drugItemEntity.setYbCode(drugsResVO.getYbCode());
                // Same status rule as on update: only an available value of exactly "N" stores 0.
                if (null != drugsResVO.getAvailable() && drugsResVO.getAvailable().equals("N")) {
                    drugItemEntity.setStatus(0);
                }
                // The drug row goes in first because the relation and price rows below copy its id
                // and price.
                drugItemMapper.insert(drugItemEntity);
                //新增关联
                OrganDrugRelEntity organDrugRelEntity = new OrganDrugRelEntity();
                // The relation row ties the new drug to its app code at the catalogue retail
                // price, with status 1.
                organDrugRelEntity.setDrugId(drugItemEntity.getxId());
                organDrugRelEntity.setOrganCode(drugItemEntity.getAppCode());
                organDrugRelEntity.setArcimPrice(drugItemEntity.getPrice());
                organDrugRelEntity.setStatus(1);
                organDrugRelEntity.setxId(GenSeqUtils.getUniqueNo());
                organDrugRelEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                organDrugRelEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                organDrugRelMapper.insert(organDrugRelEntity);
                //加入价格
                DrugPriceEntity priceEntity = new DrugPriceEntity();
                priceEntity.setDrugId(drugItemEntity.getxId());
                priceEntity.setPrice(drugItemEntity.getPrice());
                priceEntity.setxId(GenSeqUtils.getUniqueNo());
                priceEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                priceEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                // The price row points at the relation row by its id, so the relation has to be
                // built before this assignment.
                priceEntity.setOrganDrugRelId(organDrugRelEntity.getxId());
                mosDrugPriceMapper.insert(priceEntity);
            }
        }
        // Returns success with no data, even when every row was skipped.
        return BaseResponse.success();
    }

    /**
     * Checks one local drug against live catalogue data. It returns an error when the drug is
     * missing, lacks a code or approval number, the query fails, the matching row is marked "N",
     * or the stock is zero. It also returns an error asking for a catalogue update when no
     * returned row matches. Otherwise it returns success without data.
     */
    @Override
    public BaseResponse<List<DrugsResVO>> realTimeinventoryDrug(String drugId) {
        DrugItemEntity drugItemEntity = drugItemMapper.getById(drugId);
        log.info("实时库存查询药品信息：{}",JSON.toJSONString(drugItemEntity));
        if (null == drugItemEntity){
            return BaseResponse.error("实时库存查询药品信息失败");
        }
        String drugCode = drugItemEntity.getCommonCode();
        String drugSerial = drugItemEntity.getDrugApprovalNumber();
        // Both values are needed because queryDrugs sends no filter unless both are non-blank.
        if (StringUtil.isBlank(drugCode) || StringUtil.isBlank(drugSerial)){
            return BaseResponse.error(drugItemEntity.getCommonName() + "药品信息不完善");
        }
        //查询his药品目录
        BaseResponse<List<DrugsResVO>> baseResponse = queryDrugs(drugItemEntity.getCommonCode(), drugItemEntity.getDrugApprovalNumber());
        if (!baseResponse.isSuccess()) {
            return BaseResponse.error("同步药品信息失败");
        }
        List<DrugsResVO> drugsResVOList = baseResponse.getData();
        for (DrugsResVO drugsResVO : drugsResVOList) {
            // All three must match, so a row for the same code and serial from a different storage
            // is ignored.
            if (drugsResVO.getDrugCode().equals(drugItemEntity.getCommonCode())
                    && drugsResVO.getDrugSerial().equals(drugItemEntity.getDrugApprovalNumber())
                    && drugsResVO.getStorageId().equals(drugItemEntity.getSpecialDrugFlag())
            ){
                if (null != drugsResVO.getAvailable() && drugsResVO.getAvailable().equals("N")){
                    return BaseResponse.error(drugItemEntity.getCommonName() + "药品已停用");
                }
                // Only a quantity exactly equal to zero is rejected. Scale is ignored, so "0.00"
                // also counts as zero, while "-2" compares as -1 and passes.
                int result = new BigDecimal(drugsResVO.getQuantity()).compareTo(new BigDecimal("0"));
                //库存为0
                if (0 == result){
                    return BaseResponse.error(drugItemEntity.getCommonName() + "库存不足");
                }
                //药品金额不一致
                 BigDecimal bigDecimal = new BigDecimal(drugsResVO.getRetailPrice());
                // compareTo ignores scale, so a stored 12.50 and a catalogue "12.5" count as equal
                // and trigger no correction.
                if (drugItemEntity.getPrice().compareTo(bigDecimal) != 0){
                    //更正价格
                    threadPoolExecutor.execute(() -> {
                        // This runs on the pool after the method has already returned success. It
                        // captures the loaded entity and catalogue row, then writes the HIS price
                        // and quantity to the drug row and to the price row found by drug id and
                        // app code.
                        log.info("药品金额与his不一致,更正价格");
                        drugItemEntity.setPrice(bigDecimal);
                        drugItemEntity.setQyt(drugsResVO.getQuantity());
                        drugItemMapper.updateById(drugItemEntity);
                        //更新价格
                        DrugPriceEntity byDrugIdAndStoreId = mosDrugPriceMapper.getByDrugIdAndStoreId(drugItemEntity.getxId(), drugItemEntity.getAppCode());
                        // If no price row exists for that pair, the exception is raised on the
                        // pool thread, not to the caller, after the drug row has already been
                        // updated.
                        byDrugIdAndStoreId.setPrice(bigDecimal);
                        mosDrugPriceMapper.update(byDrugIdAndStoreId);
                    });
                }
                // Returns at the first matching row, so later rows in the list are never checked.
                return BaseResponse.success();
            }
        }
        // Reached when the list is empty or no row matched code, serial and storage.
        return  BaseResponse.error("药品查询失败！请更新药品目录");
    }
}
