/*
 * Declares the operations on pay-bill reconciliation records: saving and updating a record,
 * looking one up by out-trade number and status, and listing records for a request filter.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;

import java.util.List;

/**
 * 对账表(ServicePayBill)表服务接口
 *
 */
public interface ServicePayBillService {

    void save(ServicePayBillEntity entity);

    ServicePayBillEntity selectByOutTradeNoAndStatus(String outTradeNo, Integer status);

    List<ServicePayBillEntity> getPayBill(GetPayBillReqVo reqVo);

    void update(ServicePayBillEntity unifiedPayBill);
}
