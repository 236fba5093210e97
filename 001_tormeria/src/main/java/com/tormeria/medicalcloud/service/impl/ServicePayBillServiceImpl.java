/*
 * Stores, looks up and updates service payment bill rows through ServicePayBillMapper. getPayBill
 * narrows the mapper's query result to the bills that are paid or refunded.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.common.enums.PayBillOrderStatusEnum;
import com.tormeria.medicalcloud.mapper.ServicePayBillMapper;
import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;
import com.tormeria.medicalcloud.service.ServicePayBillService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServicePayBillServiceImpl implements ServicePayBillService {

    @Autowired
    private ServicePayBillMapper servicePayBillMapper;

    @Override
    public void save(ServicePayBillEntity servicePayBillEntity) {
        // The mapper's insertSelective is called, and its result is not returned.
        servicePayBillMapper.insertSelective(servicePayBillEntity);
    }

    @Override
    public ServicePayBillEntity selectByOutTradeNoAndStatus(String outTradeNo, Integer status) {
        ServicePayBillEntity servicePayBillEntity = servicePayBillMapper.selectByOutTradeNoAndStatus(outTradeNo, status);
        return servicePayBillEntity;
    }

    @Override
    public List<ServicePayBillEntity> getPayBill(GetPayBillReqVo getPayBillReqVo) {

        List<ServicePayBillEntity> servicePayBillEntities = servicePayBillMapper.selectPayBill(getPayBillReqVo);
        // Keeps only rows whose status equals PAID or REFUNDED and drops any other status. For
        // example, three rows with PAID, another status and REFUNDED yield two. A row with a null
        // status throws NullPointerException, because equals is called on it.
        List<ServicePayBillEntity> billEntityList = servicePayBillEntities.stream().filter(payBill -> payBill.getStatus().equals(PayBillOrderStatusEnum.PAID.getValue()) || payBill.getStatus().equals(PayBillOrderStatusEnum.REFUNDED.getValue())).collect(Collectors.toList());
        return billEntityList;
    }

    @Override
    public void update(ServicePayBillEntity servicePayBillEntity) {
        // Uses the mapper's updateByPrimaryKeySelective, so the entity's primary key picks the
        // row.
        servicePayBillMapper.updateByPrimaryKeySelective(servicePayBillEntity);
    }
}
