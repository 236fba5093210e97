/*
 * MyBatis mapper for service pay bill rows: Long-id CRUD, lookup by out trade number and status,
 * and a listing filtered by a bill request object.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ServicePayBillMapper {

    int deleteByPrimaryKey(Long id);

    int insert(ServicePayBillEntity record);

    int insertSelective(ServicePayBillEntity record);

    ServicePayBillEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ServicePayBillEntity record);

    int updateByPrimaryKey(ServicePayBillEntity record);

    ServicePayBillEntity selectByOutTradeNoAndStatus(@Param("outTradeNo") String outTradeNo,
                                                     @Param("status") Integer payStatus);

    List<ServicePayBillEntity> selectPayBill(GetPayBillReqVo reqVo);

}
