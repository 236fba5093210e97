/*
 * Builds Feign fallbacks for MedicalOrderClient: given the cause of a failed call, it returns a
 * client whose methods report that cause as an error response instead of throwing.
 */
package com.tormeria.medicalcloud.client.error;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.client.MedicalOrderClient;
import com.tormeria.medicalcloud.pojo.dto.pay.FlatAccountReq;
import com.tormeria.medicalcloud.pojo.dto.pay.ReconciliationReq;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;

import java.util.List;

import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class MedicalOrderClientError implements FallbackFactory<MedicalOrderClient> {
    @Override
    public MedicalOrderClient create(Throwable throwable) {
        return new MedicalOrderClient() {
            @Override
            public BaseResponse<List<ReconciliationVO>> queryOrderData(ReconciliationReq request) {
                // No order data is returned; the message may be null if the throwable has none.
                return BaseResponse.error(throwable.getMessage());
            }

            @Override
            public BaseResponse<String> flatAccount(FlatAccountReq request) {
                // Callers check the response status rather than catching exceptions.
                return BaseResponse.error(throwable.getMessage());
            }
        };
    }
}
