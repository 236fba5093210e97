/*
 * Holds a prescription-send message: a request whose head carries the source and transaction
 * number and whose body is an OrderThirdVO, next to a shared BaseResponse.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.framework.response.BaseResponse;
import lombok.Data;

@Data
public class SendMedicalPrescriptionVo {

    /**
     * The field shares its name with the nested Request type, and Lombok names its accessors
     * getRequest and setRequest.
     */
    private Request Request;

    /*
     * 基础Response
     * */
    private BaseResponse Response;

    @Data
    public static class Request {
        private Head Head;
        private OrderThirdVO Body;

        @Data
        public static class Head {
            private String Source;
            private String TransNo;
        }
    }
}
