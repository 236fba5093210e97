package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.bm.dto.BMDrugItemResDto;
import com.tormeria.medicalcloud.pojo.bm.dto.CheckPatientDrugsReqDto;
import com.tormeria.medicalcloud.pojo.bm.dto.QueryDrugByBarCodeVO;
import com.tormeria.medicalcloud.pojo.bm.vo.BMAddDrugItemVO;
import com.tormeria.medicalcloud.pojo.bm.vo.BMPageDrugListVO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemQueryResultDTO;
import com.tormeria.medicalcloud.pojo.vo.PageDrugListVO;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 后台管理 药品字典
 *
 */
public interface BMDrugItemService {
    /**
     * 获取 药品列表
     *
     * @param pageDrugListVO param pageDrugListVO
     * @return BaseResponse baseResponse
     */
    BaseResponse<PageResult<BMDrugItemResDto>> bmFindDrugItemList(BMPageDrugListVO pageDrugListVO);


    /**
     * 新增 药品字典
     *
     * @param addDrugItemVO 新增药品字典信息
     * @return
     */
    BaseResponse<String> bmAddDrugItem(BMAddDrugItemVO addDrugItemVO);

    /**
     * 删除 药品字典
     *
     * @param id 药品字典id
     * @return
     */
    BaseResponse<String> bmDeleteDrugItemById(String id);

    /**
     * 更新 药品字典
     *
     * @param addDrugItemVO 药品字典信息
     * @return
     */
    BaseResponse<String> bmUpdateDrugItem(BMAddDrugItemVO addDrugItemVO);

    /**
     * 通过id 获取 药品字典信息
     *
     * @param id 药品字典id
     * @return
     */
    BaseResponse<BMAddDrugItemVO> bmFindDrugItemById(String id);



    /**
     * 批量导入药品字典
     *
     * @param hospitalCode  rowDrugStoreCode
     * @param departmentId
     * @param queryDate
     * @param isProvinceData
     * @param prescriptionPos
     * @param drugPositionCode
     * @param file
     * @param response
     * @return
     */
    BaseResponse<String> bmImportItem(String hospitalCode, String departmentId, String queryDate, Boolean isProvinceData, Integer prescriptionPos, String drugPositionCode,  MultipartFile file, HttpServletResponse response);

    /**
     * 查询指定条件下的药品信息
     *
     *
     * @param rowDrugStoreCode  药库编码
     * @param departmentId     科室编码
     * @param barCodes         批次码集合
     * @return
     */
    BaseResponse<List<BMDrugItemResDto>> queryByBarCodes(String rowDrugStoreCode, String departmentId, Set<String> barCodes);

    /**
     * 药品库导出
     *
     * @param pageDrugListVO 查询条件
     * @param response 响应
     * @return 导出的Excel文件名称
     */
    BaseResponse<String> export(PageDrugListVO pageDrugListVO, HttpServletResponse response);

    /**
     * 当天处方开具的药品数量不可以超过医生约定单张单次开具同一药品数量
     *
     * @param reqDto 入参
     * @return
     */
    BaseResponse<String> checkPatientDrugs(CheckPatientDrugsReqDto reqDto);

    /**
     * 根据批次码查询药品信息（自动选择最优匹配）
     *
     * @param queryVO 查询参数
     * @return 查询结果
     */
    DrugItemQueryResultDTO queryDrugByBarCode(QueryDrugByBarCodeVO queryVO);
}
