package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DualChannelApprovalInfoEntity;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalListVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalQueryInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DualChannelApproval)双通道审批表数据库访问层
 */
@Mapper
public interface DualChannelApprovalMapper {

    /**
     * 将开始时间早于给定时间的审批置为过期
     */
    int checkExpire(@Param("startTime") String startTime);

    /**
     * 查询审批的其他材料图片
     */
    List<String> getApprovalInfoPhotos(@Param("id") String id);

    /**
     * 按ID和机构查询审批
     */
    DualChannelApprovalInfoEntity getByIdAndAppCode(@Param("id") String id, @Param("appCode") String appCode);

    /**
     * 新增审批
     */
    int insert(DualChannelApprovalInfoEntity entity);

    /**
     * 批量保存审批的其他材料图片
     */
    int saveBatchPhotos(@Param("id") String id, @Param("photos") List<String> photos);

    /**
     * 按条件统计审批数
     */
    int selectCount(@Param("appCode") String appCode, @Param("status") Integer status, @Param("startTime") String startTime, @Param("endTime") String endTime, @Param("name") String name);

    /**
     * 按条件查询审批列表
     */
    List<DualChannelApprovalListVo> selectList(DualChannelApprovalQueryInfoVo param);

    /**
     * 按条件分页查询审批列表
     */
    List<DualChannelApprovalListVo> selectPage(DualChannelApprovalQueryInfoVo param);

    /**
     * 修改审批
     */
    int update(DualChannelApprovalInfoEntity entity);
}
