/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.api;

import java.util.List;

import com.tormeria.hkdhisfront.base.FrontRequest;
import com.tormeria.hkdhisfront.base.FrontResponse;
import com.tormeria.hkdhisfront.outpatient.ComfirmPayNewReq;
import com.tormeria.hkdhisfront.outpatient.ComfirmPayNewRes;
import com.tormeria.hkdhisfront.outpatient.CostDetailVo;
import com.tormeria.hkdhisfront.outpatient.PayItemReq;
import com.tormeria.hkdhisfront.roc.DrugStorageResData;
import com.tormeria.hkdhisfront.roc.MedicalOrderInfoDTO;
import com.tormeria.hkdhisfront.roc.MedicalOrderRes;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The HIS front machine: drug stock, outpatient orders, items to pay and their settlement.
 */
public interface RocApi {

    @PostMapping("/roc/queryDrugStorage")
    FrontResponse<List<DrugStorageResData>> queryDrugStorage(@RequestBody FrontRequest<String> request);

    @PostMapping("/roc/saveMedicalOrder")
    FrontResponse<List<MedicalOrderRes>> saveMedicalOrder(@RequestBody FrontRequest<MedicalOrderInfoDTO> request);

    @PostMapping("/roc/payItem")
    FrontResponse<List<CostDetailVo>> payItem(@RequestBody FrontRequest<PayItemReq> request);

    @PostMapping("/roc/comfirmPay")
    FrontResponse<ComfirmPayNewRes> comfirmPay(@RequestBody FrontRequest<ComfirmPayNewReq> request);
}
