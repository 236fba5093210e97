/*
 * MyBatis mapper for drug detail rows. It offers single-row lookups by id, drug id, store id, or
 * main id plus common code, and list queries by main id, prescription id, drug ids or an example
 * entity. It also has insert, update and delete methods. Each statement is bound by method name,
 * so every @Param name here must match the name the mapped SQL uses.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.pres.DrugProductCodeDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description: 药品数据接口
 **/
@Mapper
public interface DrugDetailMapper {

    /**
     * Returns null when no row matches. More than one matching row makes MyBatis throw
     * TooManyResultsException.
     */
    DrugDetailEntity getById(@Param("id") String id);

    /**
     * The int is the affected-row count that MyBatis reports, so 1 means the row was written.
     */
    int  insert(DrugDetailEntity entity);

    int  updateById(DrugDetailEntity entity);

    /**
     * The entity acts as the criteria object, and the SQL reads its properties by name.
     */
    List<DrugDetailEntity> query(DrugDetailEntity entity);

    List<DrugDetailPdfVO> queryForPdf(DrugDetailEntity entity);

    /**
     * Single unannotated String parameter, so the statement may refer to it under any name.
     */
    DrugDetailEntity queryByStoreIdLimit1(String storeId);


    /**
     * 查询医嘱药品库存查询
     * @return 医嘱药品库存查询集合
     */
    List<PresDrugStockResultDTO> presDrugStock(String manageUnit);

    DrugDetailEntity getByDrugId(String drugId);

    /**
     * 根据药品名模糊匹配mainId
     * @param drugName
     * @return
     */
    List<String> selectMainIdByLikeDrugName(@Param("drugName") String drugName);

    /**
     * 根据mainId查询详情
     * @param drugMainIds
     * @return
     */
    List<DrugDetailEntity> getByMainIds(@Param("drugMainIds") String drugMainIds);

    /**
     * 查询处方中的所有药品中的可以使用的处方
     *
     * @param presId 处方id
     * @return 查询处方中的所有药品中的可以使用的处方
     **/
    List<DrugDetailEntity> getByPresId(@Param("presId") String presId);

    /**
     * 根据药品名模糊匹配 appcode 或者common_min
     * @param drugName
     * @param appCode
     * @return
     */
    List<String> getMainIdByLikeDrugNameAndAppCode(@Param("drugName") String drugName,@Param("appCode") String appCode);

    List<DrugDetailEntity> getByMainId(String drugMainId);

    DrugDetailEntity getByMainIdAndDrugCommonCode(@Param("mainId") String mainId,@Param("drugCommonCode") String drugCommonCode);

    /**
     * Returns void, so callers cannot tell whether any row was removed.
     */
    void deleteById(@Param("id") String id);

    /**
     * The recipe number and the code list are bound separately as hisRecipeNo and list.
     */
    void deleteBachByRecipeAndCommon(@Param("hisRecipeNo") String hisRecipeNo, @Param("list") List<String> list);

    /**
     * mainid查多个
     * @param drugMainId
     * @return
     */
    List<DrugDetailEntity> getListByMainId(String drugMainId);

    /**
     * 处方明细id 查 药品信息
     * @param list
     * @return
     */
    List<DrugDetailEntity> getByDrugIds(@Param("drugIds") List<String> list);

    /**
     * 处方的药品本位码、用量和天数
     */
    List<DrugProductCodeDTO> getProductCodeByMainId(@Param("mainId") String mainId);
}
