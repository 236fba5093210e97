/*
 * Adds to MyBatis-Plus BaseMapper CRUD for UnifiedPay an organ id lookup and a date-filtered bill
 * listing.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.entity.UnifiedPay;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;
import com.tormeria.medicalcloud.pojo.vo.OrderInfoBillVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UnifiedPayMapper extends BaseMapper<UnifiedPay> {
    /**
     * Single result: null if no row matches, a MyBatis exception if several do.
     */
    UnifiedPay getByOrganId(String organId);

    /**
     * 根据时间条件查询统一支付组件的账单数据
     */
    List<OrderInfoBillVo> getUnifyBillByDate(GetPayBillReqVo reqVo);
}
