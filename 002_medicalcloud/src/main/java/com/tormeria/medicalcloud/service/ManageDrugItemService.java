/*
 * Declares drug catalog management: paged and keyword listing, counts, create, update, delete and
 * status changes, and lookups of units, usages, frequencies and reasons. It also covers detail
 * queries, synchronization and imports. Imports come in two forms: an uploaded MultipartFile plus
 * appCode and category, or an already-built list of DrugItemExcel or DrugItemChineseExcel rows.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.CountDrugDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDetailQueryResultDTO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemDto;
import com.tormeria.medicalcloud.pojo.dto.DrugItemResDto;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugSearchResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.vo.AddDrugItemVO;
import com.tormeria.medicalcloud.pojo.vo.drugItem.DrugCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.utils.excel.DrugItemChineseExcel;
import com.tormeria.medicalcloud.utils.excel.DrugItemExcel;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Every method wraps its result in a BaseResponse, so callers read both data and outcome from that
 * wrapper.
 */
public interface ManageDrugItemService {
    /**
     * 分页查询西药信息集合
     * @param pageNumber
     * @param pageSize
     * @param type
     * @param keyword
     * @param orgId
     * @param appCode
     * @param supplierId
     * @return
     */
    BaseResponse<List<DrugItemResDto>> findDrugItemList(Integer pageNumber, Integer pageSize,
                                                        Integer type, String keyword, String orgId, String appCode, Integer supplierId);

    /**
     * 查询西药信息总数
     * @param appCode
     * @return
     */
    BaseResponse<CountDrugDto> findDrugCount(String appCode);

    /**
     * 更改上下架状态
     * @param ids
     * @param status
     * @return
     */
    BaseResponse<String> updateDrugItemStatus(List<String> ids, Integer status);

    /**
     * 删除西药信息
     * @param id
     * @return
     */
    BaseResponse<String> deleteDrugItemById(String id);

    /**
     * 新增西药信息
     * @param drugItemVO
     * @return
     */
    BaseResponse<String> addDrugItem(AddDrugItemVO drugItemVO);

    /**
     * 修改西药信息
     * @param drugItemVO
     * @return
     */
    BaseResponse<String> updateDrugItem(AddDrugItemVO drugItemVO);

    /**
     * 查询单位
     * @return
     */
    BaseResponse<List<DrugUnitEntity>> findDrugUnit();

    /**
     * 查询用法
     * @param appCode
     * @return
     */
    BaseResponse<List<DrugUsageEntity>> findDrugUsage(String appCode);

    /**
     * 模糊搜索西药信息
     * @param keyword
     * @param orgId
     * @param supplierId
     * @param pageNumber
     * @param appCode
     * @param category
     * @return
     */
    BaseResponse<DrugSearchResultDTO> findDrugItemByDrugAlias(String keyword, String orgId, String supplierId, Integer pageNumber, String appCode, String category);

    /**
     * 查询频率
     * @param appCode
     * @return
     */
    BaseResponse<List<DrugFrequencyEntity>> findDrugFrequency(String appCode);

    /**
     * 查询开药原因
     * @return
     */
    BaseResponse<List<MosDrugReasonEntity>> findDrugReason();

    /**
     * 根据ID查询药品信息
     *
     * @param id
     * @param appCode
     * @return
     */
    BaseResponse<DrugItemDto> findDrugItemById(String id, String appCode);

    /**
     * 查询单位，根据类型
     *
     * @param type
     * @return
     */
    BaseResponse<List<DrugUnitEntity>> findDrugUnitByType(Integer type);

    /**
     * supplierId is a String here, while findDrugItemList takes it as an Integer, so callers
     * holding one form must convert it.
     */
    BaseResponse<DrugItemDetailQueryResultDTO> queryDetail(String drugId, String supplierId);

    /**
     * Takes the raw uploaded file, whereas importWestern takes rows already read into
     * DrugItemExcel objects.
     */
    BaseResponse<Object> importItem(String appCode, String category, MultipartFile file);

    /**
     * File-based counterpart for Chinese-medicine rows, as importChineseMedicine is for an
     * already-read DrugItemChineseExcel list.
     */
    BaseResponse<Object> importChineseItem(String appCode, String category, MultipartFile file);

    /**
     * Takes no arguments, so the caller cannot narrow it to one appCode or organization.
     */
    BaseResponse<Object> synchronizationDeugItem();

    /**
     * Takes orgCode, which importChineseMedicine does not, and a single madeAddress next to the
     * row list.
     */
    BaseResponse<Object> importWestern(String madeAddress, Integer fromType, String appCode, String orgCode, List<DrugItemExcel> drugItemExcels);

    /**
     * Takes one medicineUnit next to the row list and no orgCode.
     */
    BaseResponse<Object> importChineseMedicine(String medicineUnit, Integer fromType, String appCode, List<DrugItemChineseExcel> chineseExcels);

    /**
     * Returns an Object payload, unlike findDrugCount, which returns a CountDrugDto for an appCode
     * alone.
     */
    BaseResponse<Object> getDrugCount(DrugCountReqVo itemReqVo);

    /**
     * Returns the full matching list, with no page arguments.
     */
    BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(PatientChooseDrugReqVo chooseDrugReqVo);

}
