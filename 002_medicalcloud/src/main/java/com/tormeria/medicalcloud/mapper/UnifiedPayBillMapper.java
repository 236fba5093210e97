/*
 * Declares MyBatis access for UnifiedPayBill rows, with BaseMapper CRUD plus a query that returns
 * OrderInfoBillVo rows for the filters in GetPayBillReqVo, which is bound directly because it has
 * no @Param.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.entity.UnifiedPayBill;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;
import com.tormeria.medicalcloud.pojo.vo.OrderInfoBillVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UnifiedPayBillMapper extends BaseMapper<UnifiedPayBill> {

    /**
     * @param reqVO 参数
     * @return 查询结果
     */
    List<OrderInfoBillVo> getUnifyBillByDate(GetPayBillReqVo reqVO);
}
