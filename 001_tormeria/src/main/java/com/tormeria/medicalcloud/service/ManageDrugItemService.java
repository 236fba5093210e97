/*
 * Contract for managing the drug catalogue. It covers paged listing and counting, status changes,
 * adding, updating and deleting items, lookups of units, usages, frequencies and prescribing
 * reasons, alias-based search, and bulk import. For import, importItem and importChineseItem take
 * a raw MultipartFile, while importWestern, importChineseMedicine and importWesternFileUpload take
 * rows that are already parsed. Most methods return BaseResponse. The failure-report methods write
 * straight to the servlet response, and findDrugItemByDrugCode returns the entity itself.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.CountDrugDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDetailQueryResultDTO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemResDto;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugSearchResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.vo.AddDrugItemVO;
import com.tormeria.medicalcloud.pojo.vo.DrugStoreVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.DrugCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.utils.excel.DrugItemChineseExcel;
import com.tormeria.medicalcloud.utils.excel.DrugItemExcel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

public interface ManageDrugItemService {
    /**
     * findDrugItemListStock takes the same filters in the same order and adds appCode at the end.
     */
    BaseResponse<List<DrugItemResDto>> findDrugItemList(Integer pageNo, Integer pageSize, Integer waitAudit, String drugName, String itemNumber, String organCode, Integer type);

    BaseResponse<CountDrugDto> findDrugCount(String appCode);

    /**
     * Applies one status value to every ID in the list in a single call.
     */
    BaseResponse<String> updateDrugItemStatus(List<String> ids, Integer status);

    BaseResponse<String> deleteDrugItemById(String id);

    /**
     * Adding and updating share the AddDrugItemVO request type.
     */
    BaseResponse<String> addDrugItem(AddDrugItemVO addDrugItemDTO);

    BaseResponse<String> updateDrugItem(AddDrugItemVO addDrugItemDTO);

    BaseResponse<List<DrugUnitEntity>> findDrugUnit();

    BaseResponse<List<DrugUsageEntity>> findDrugUsage(String drugName);

    /**
     * 1：去key标红 中文别名 + 拼音别名 + 中文名 + 商品名 + 通用名
     *
     * @param drugName
     * @return
     */
    BaseResponse<DrugSearchResultDTO> findDrugItemByDrugAlias(String drugName, String appCode, String operator, Integer type);

    /**
     * 查询频次
     *
     * @param drugName
     * @return
     */
    BaseResponse<List<DrugFrequencyEntity>> findDrugFrequency(String drugName);

    /**
     * 查询开处方缘由
     *
     * @return
     */
    BaseResponse<List<MosDrugReasonEntity>> findDrugReason();

    /**
     * queryDetail takes the same pair of an ID and an organisation but returns a detail DTO
     * instead.
     */
    BaseResponse<DrugItemDto> findDrugItemById(String id, String organCode);

    BaseResponse<List<DrugUnitEntity>> findDrugUnitByType(Integer type);

    BaseResponse<DrugItemDetailQueryResultDTO> queryDetail(String id, String organId);

    /**
     * fileType is a String here, whereas the methods that take parsed rows receive it as an
     * Integer.
     */
    BaseResponse<Object> importItem(String fileType, String organCode, MultipartFile file);

    BaseResponse<Object> importChineseItem(String fileType, String organCode, MultipartFile file);

    /**
     * Takes no arguments, so the implementation decides what gets synchronised.
     */
    BaseResponse<Object> synchronizationDeugItem();

    BaseResponse<Object> importWestern(String operator, Integer fileType, String organCode, String appCode, List<DrugItemExcel> westernMedicine);

    BaseResponse<Object> importChineseMedicine(String operator, Integer fileType, String organCode, List<DrugItemChineseExcel> syncHispPresInfoVOList);

    /**
     * Receives the drug rows and a separate list of store rows in one call.
     */
    BaseResponse<Object> importWesternFileUpload(String operator, Integer fileType, String organCode, String appCoede, List<DrugItemExcel> syncHispPresInfoVOList, List<DrugStoreVo> syncHispPresInfoVOList1);

    /**
     * Both failure methods take a failKey and write their output into the HTTP response instead of
     * returning it.
     */
    void importFailResultExcel(String failKey, HttpServletResponse response);

    void importFailResult(String failKey, HttpServletResponse response);

    BaseResponse<Object> getDrugCount(DrugCountReqVo reqVO);

    BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(PatientChooseDrugReqVo reqVO);

    BaseResponse<List<DrugItemResDto>> findDrugItemListStock(Integer pageNo, Integer pageSize, Integer waitAudit, String drugName, String itemNumber, String organCode, Integer type, String appCode);

    /**
     * Takes no paging or filter arguments, unlike findDrugItemListStock.
     */
    BaseResponse<List<DrugItemResDto>> syncDrugItemListStock();

    /**
     * Counterpart of findDrugItemByDrugAlias that takes yyinfos where that method takes appCode.
     */
    BaseResponse<DrugSearchResultDTO> hospitalFindDrugItemByDrugAlias(String drugName, String yyinfos, String realOperator,
            Integer type);

    /**
     * Returns the entity directly rather than a BaseResponse.
     */
    DrugItemEntity findDrugItemByDrugCode(String drugCode);
}
