package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosDrugVerifierEntity;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MosDrugVerifierMapper {
    /**
     * Physical delete by integer primary key, unlike updateStatusByDoctorIds, which only marks
     * rows deleted.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(MosDrugVerifierEntity record);

    /**
     * Selective insert writes only non-null fields, letting column defaults apply to the rest.
     */
    int insertSelective(MosDrugVerifierEntity record);

    /**
     * Returns null when no row has the given id.
     */
    MosDrugVerifierEntity selectByPrimaryKey(Integer id);

    /**
     * Selective update leaves columns untouched when the matching field is null;
     * updateByPrimaryKey below writes every column, including nulls.
     */
    int updateByPrimaryKeySelective(MosDrugVerifierEntity record);

    int updateByPrimaryKey(MosDrugVerifierEntity record);

    /** 根据用户ID和处方类型查询所有相应数据
     * @Description: 根据用户ID和处方类型查询所有相应数据
     */
    List<MosDrugVerifierEntity> queryByDoctorId(@Param("doctorId") String doctorId,@Param("drugType") Integer drugType,@Param("organId") String organId,@Param("appCode") String appCode);

    /**
     * @Description:  逻辑删除
     * @Param: [doctorIds]
     * @return: int
     */
    int updateStatusByDoctorIds(@Param("list") List<String> list);

    /** 根据 appCode 和 organId 查询
     * @Description: 根据 appCode 和 organId 查询
     */
    List<QueryVerifierData> queryByAppCode(@Param("appCode") String appCode,@Param("organId") String organId);

    /** 根据 appcode 编辑
     * @Description: 根据 appcode 编辑
     */
    void updateByAppCodeAndOrganId(@Param("appCode") String appCode,@Param("organId") String organId);
}
