/*
 * MyBatis mapper for ICD item rows, registered as the icdItemMapper bean. It provides id-based
 * CRUD, a name search with a matching count, an echo lookup, and single-row lookups by code, name
 * or Beijing name.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameResVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * @Description (IcdItem)表数据库访问层
 **/
@Mapper
@Component("icdItemMapper")
public interface IcdItemMapper {
    /**
     * 通过ID删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(String id);

    /**
     * 新增数据
     *
     * @param icdItem 实体对象
     * @return 影响行数
     */
    int insert(IcdItemEntity icdItem);

    /**
     * 通过实体主键查询单条数据
     *
     * @return 实例对象
     */
    IcdItemEntity getById(String id);

    /**
     * 修改数据
     *
     * @param icdItem 实体对象
     * @return 影响行数
     */
    int update(IcdItemEntity icdItem);

    /**
     * The request object is bound as vo, so the SQL reads its fields as vo.field.
     */
    List<ICDSearchNameResVO> searchName(@Param("vo") ICDSearchNameReqVO reqVO);

    /**
     * Takes the same vo object as searchName, so a result page and its total come from one set of
     * criteria.
     */
    int countSearchName(@Param("vo") ICDSearchNameReqVO reqVO);

    /**
     * Returns a single String. It gives null when nothing matches, and MyBatis throws if several
     * rows do.
     */
    String searchEcho(@Param("vo")ICDSearchEchoReqVO icdSearchEchoReqVO);

    IcdItemEntity getByIcdCode(@Param("icdCode") String icdCode);

    /**
     * The Java parameter is named icdCode, but it is bound as icdName, which is the name the SQL
     * must use.
     */
    IcdItemEntity getByIcdName(@Param("icdName") String icdCode);
    /**
     * 根据北京icd名称查询
     * @param name
     * @return
     */
    IcdItemEntity getByBeijingIcdName(@Param("icdName") String name);
}
