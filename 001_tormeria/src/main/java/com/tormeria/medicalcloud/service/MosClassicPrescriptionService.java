package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.classicpre.ClassicPrescriptionStatisticsVo;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionCategoryDto;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionDto;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionVo;
import com.tormeria.medicalcloud.pojo.classicpre.ObtainClassicPresReqDto;
import com.tormeria.medicalcloud.pojo.entity.MosClassicPrescriptionCategoryEntity;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * Service for classic prescriptions and their categories. Transactional methods roll back on any
 * Exception, including checked ones, so a partial insert or update is never committed.
 */
public interface MosClassicPrescriptionService {

    /**
     * 经典配方单分页查询
     * @param pageNo
     * @param pageSize
     * @param categoryId
     * @param name
     * @param txId
     * @return
     */
    PageResult<MosClassicPrescriptionVo> list(Integer pageNo, Integer pageSize, Integer categoryId, String name, Integer txId);

    /**
     * 通过id查询经典配方单
     * @param id
     * @return
     */
    MosClassicPrescriptionVo queryById(String id);

    /**
     * 通过id修改经典配方状态
     * @param id
     * @param status
     * @return
     */
    int updateStatus(String id,Integer status);

    /**
     * 通过id逻辑删除经典配方单
     * @param id
     * @return
     */
    int deleteById(String id);

    /**
     * 创建经典配方单
     * @param mosClassicPrescriptionDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    String insert(MosClassicPrescriptionDto mosClassicPrescriptionDto);

    /**
     * 编辑经典配方单
     * @param mosClassicPrescriptionDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    String update(MosClassicPrescriptionDto mosClassicPrescriptionDto);

    /**
     * 自主取用经典配方单
     * @param reqDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    BaseResponse<String> autObtainPres(ObtainClassicPresReqDto reqDto);

    /**
     * 统计经典配方数据
     * @param start
     * @param end
     * @return
     */
    BaseResponse<ClassicPrescriptionStatisticsVo> statistics(String start,String end);

    /**
     *  修改经典配方分类状态
     * @param id
     * @param status
     * @return
     */
    int updateCategoryStatus(String id, Integer status);


    /**
     *  逻辑删除经典配方分类状态
     * @param id
     * @return
     */
    int deleteCategoryById(String id);

    /**
     * 新增经典分类
     *
     * @param mosClassicPrescriptionCategoryDto
     * @return Boolean
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean insertCategory(MosClassicPrescriptionCategoryDto mosClassicPrescriptionCategoryDto);

    /**
     * 修改经典配方分类
     *
     * @param mosClassicPrescriptionCategoryDto
     * @return Boolean
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean updateCategory(MosClassicPrescriptionCategoryDto mosClassicPrescriptionCategoryDto);

    /**
     * 经典配方分类
     *
     * @param status
     * @param tenancy
     * @return
     */
    List<MosClassicPrescriptionCategoryEntity> listCategory(Integer status, String tenancy);

}
