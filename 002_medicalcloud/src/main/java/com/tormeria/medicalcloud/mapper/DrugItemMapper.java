/*
 * MyBatis mapper for drug item rows. It covers single lookups by id, common code, name and spec,
 * or main id, and filtered, paged and export lists. It also has alias searches, counts per
 * appCode, and single or batch inserts and updates. The methods share no state; each one maps to
 * its own statement by name, so renaming a method or a @Param breaks the binding. Many methods
 * take appCode and, in the newer ones, hospitalId as well. Methods returning one entity give null
 * on no match and fail if several rows match.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.bm.dto.BMDrugItemResDto;
import com.tormeria.medicalcloud.pojo.bm.vo.BMPageDrugListVO;
import com.tormeria.medicalcloud.pojo.bm.vo.HospitalDrugVO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemExcelDto;
import com.tormeria.medicalcloud.pojo.vo.PageDrugListVO;
import com.tormeria.medicalcloud.pojo.dto.DrugItemQueryResultDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugItemReqDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugItemResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description: 药品基础表接口
 **/
@Mapper
public interface DrugItemMapper {

    /**
     * Single-row lookup by id. Returns null when absent.
     */
    DrugItemEntity getById(@Param("id") String id);

    /**
     * 根据id查询医院药品
     */
    DrugItemEntity getHospitalById(@Param("id") String id);

    /**
     * Returns the affected-row count, so 1 means one row was inserted.
     */
    int insert(DrugItemEntity entity);

    /**
     * A return of 0 means no row matched, so nothing was changed.
     */
    int updateById(DrugItemEntity entity);

    /**
     * Five filters are bound by name. The two Integer filters are boxed so callers can pass null,
     * and the mapped statement decides what null means.
     */
    List<DrugItemReqDTO> getList(@Param("status")Integer status,@Param("appCode") String appCode,@Param("search") String search,@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId, @Param("specialDrugType") Integer specialDrugType);

    /**
     * Returns a boxed Integer. If the statement yields null, a caller that unboxes it into an int
     * gets a NullPointerException.
     */
    Integer getDrugItemCount(@Param("appCode") String appCode);

    /**
     * Same boxed-Integer rule as the drug count above.
     */
    Integer getStockCount(@Param("appCode") String appCode);

    /**
     * Same boxed-Integer rule as the drug count above.
     */
    Integer getStopCount(@Param("appCode") String appCode);

    /**
     * 根据药品编码查询药品名称
     * @param commonCode
     * @param appCode
     * @return
     */
    String getByCommonCode(@Param("commonCode") String commonCode,@Param("appCode") String appCode);

    /**
     * 问诊搜索药品name
     *
     * @param drugAlias 药品别名
     * @param appCode appCode
     * @param medicalType 医嘱类型
     * @param isYbCirculation 是否医保   0无医保 // 到货不显示  1有医保 // 到货显示
     * @return List<DrugItemQueryResultDTO>
     */
    List<DrugItemQueryResultDTO> getByDrugAlias(@Param("drugAlias") String drugAlias,
                                                @Param("appCode") String appCode,
                                                @Param("type") Integer medicalType,
                                                @Param("isYbCirculation") String isYbCirculation);

    /**
     * 获取 药品 列表与价格表整合的结果列表
     * @param status
     * @param organCode
     * @return
     */
    List<DrugItemResultDTO>  getItemAndPriceList(@Param("status")Integer status,@Param("organCode")String organCode);

    /**
     * Returns one entity for a commonCode and appCode pair. More than one matching row makes
     * MyBatis throw.
     */
    DrugItemEntity queryByCommonCode(@Param("commonCode") String commonCode, @Param("appCode") String appCode);

    /**
     * Unlike queryByCommonCode, this keys on commonCode and drugSerial and returns a list, so
     * duplicate matches are allowed here.
     */
    List<DrugItemEntity> queryByCommonCodeNew(@Param("commonCode") String commonCode, @Param("drugSerial") String drugSerial);

    /**
     * The list is bound as list for the statement to iterate. The count returned is the total rows
     * the driver reports for the batch.
     */
    int insertBatch(@Param("list") List<DrugItemEntity> list);

  /**
    * @Description: 获取所有药品
    * @Param:
    * @return:
     */
    List<DrugItemEntity> getAll();


    /**
     * The unannotated lone List is still exposed by MyBatis as list (and collection), so its
     * statement can iterate the same name as insertBatch.
     */
    int insertBatch1(List<DrugItemEntity> list);


    /**
     * 问诊搜索药品name
     *
     * @param drugAlias 药品别名
     * @param appCode appCode
     * @param medicalType 医嘱类型
     * @param isYbCirculation 是否医保   0无医保 // 到货不显示  1有医保 // 到货显示
     * @return List<DrugItemQueryResultDTO>
     */
    List<DrugItemQueryResultDTO> getByDrugAlia(@Param("drugAlias") String drugAlias,
                                               @Param("appCode") String appCode,
                                               @Param("type") Integer medicalType,
                                               @Param("isYbCirculation") String isYbCirculation);

    /**
     * 问诊搜索药品name
     *
     * @param drugAlias 药品别名
     * @param appCode appCode
     * @param medicalType 医嘱类型
     * @param isYbCirculation 是否医保   0无医保 // 到货不显示  1有医保 // 到货显示
     * @return List<DrugItemQueryResultDTO>
     */
    List<DrugItemQueryResultDTO> getByDrug(@Param("drugAlias") String drugAlias,
                                           @Param("appCode") String appCode,
                                           @Param("type") Integer medicalType,
                                           @Param("isYbCirculation") String isYbCirculation);


    /**
     * 查询通用名对应的有效药品数量
     * @param commonNames
     * @return
     */
    int getValidDrugItemCount(@Param("list") List<String> commonNames);

    /**
     * 问诊搜索药品name
     *
     * @param drugAlias 药品别名
     * @param appCode appCode
     * @param medicalType 医嘱类型
     * @param isYbCirculation 是否医保   0 不是医保 1 是医保
     * @return List<DrugItemQueryResultDTO>
     */
    List<DrugItemQueryResultDTO> getDrugAlias(@Param("drugAlias") String drugAlias,
                                              @Param("appCode") String appCode,
                                              @Param("type") Integer medicalType,
                                              @Param("isYbCirculation") String isYbCirculation);

    /**
     * The Java drugType argument reaches the SQL under the name type.
     */
    List<DrugItemEntity> getByAppCodeAndtype(@Param("appCode") String appCode, @Param("type") Integer drugType);


    /**
     * Returns the number of rows the update touched. A return of 0 means no row matched ybCode.
     */
    int updateByYbCode(@Param("ybCode") String ybCode, @Param("isYbCirculation") String isYbCirculation);

    /**
     * 根据商品编码查询
     * @param commonCode
     * @param appCode
     * @param type
     * @return
     */
    DrugItemEntity getByCommonCodeAndAppcode(@Param("commonCode") String commonCode, @Param("appCode") String appCode, @Param("type") Integer type);

    /**
     *
     * @param name 药品名
     * @param pName 厂家名
     */
    List<DrugItemEntity> selectDrugByParams(@Param("drugCommonName") String name,@Param("appCode") String appCode,@Param("pharmaceuticalCompanyId") String pName);

    /**
     * 根据主索引ID查询明细
     * @param mainId
     * @return
     */
    List<DrugItemEntity> selectDrugItemByMainId(@Param("mainId") String mainId);

    /**
     * 根据id删除药品
     */
    int deleteById(@Param("id") String id);

    /**
     * 便民药品分页列表
     */
    List<BMDrugItemResDto> getPageList(BMPageDrugListVO vo);

    /**
     * 按机构、医院和通用编码查询药品
     */
    DrugItemEntity getByCommonCodeNew(@Param("appCode") String appCode, @Param("hospitalId") String hospitalId,
                                      @Param("commonCode") String commonCode);

    /**
     * 按机构、医院、名称和规格查询药品
     */
    DrugItemEntity getByName(@Param("appCode") String appCode, @Param("hospitalId") String hospitalId,
                             @Param("name") String name, @Param("drugSpec") String drugSpec);

    /**
     * 按条形码集合查询便民药品
     */
    List<BMDrugItemResDto> queryByBarCodes(@Param("appCode") String appCode, @Param("hospitalId") String hospitalId,
                                           @Param("barCodes") Set<String> barCodes);

    /**
     * 药品导出列表
     */
    List<DrugItemExcelDto> getExcelPageList(PageDrugListVO vo);

    /**
     * 按药品ID集合查询药品
     */
    List<DrugItemQueryResultDTO> getByDrugIds(@Param("ids") List<String> ids, @Param("appCode") String appCode);

    /**
     * 医院的全部药品
     */
    List<HospitalDrugVO> getAllByHospital(@Param("appCode") String appCode, @Param("hospitalId") String hospitalId);

    /**
     * 便民药品批量新增
     */
    int insertBatchBM(@Param("list") List<DrugItemEntity> list);

    /**
     * 按ID修改药品
     */
    int oneUpdateById(DrugItemEntity drugItemEntity);
}
