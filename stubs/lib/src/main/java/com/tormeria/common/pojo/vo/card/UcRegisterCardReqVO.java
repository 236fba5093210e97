/*
 * Stand-in for the maker's common library (com.tormeria.common), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.common.pojo.vo.card;

import lombok.Data;

/**
 * Registers or binds a medical card in the user centre.
 */
@Data
public class UcRegisterCardReqVO {
    private String appCode;
    private String channelCode;
    private String accountId;
    private String userId;
    private String organCode;
    private String organName;
    private String patientName;
    private String tel;
    private String credNo;
    private String credTypeCode;
    private String credTypeName;
    private String cardTypeCode;
    private String cardTypeName;
    private Short operateUser;
    private Short isPerson;
}
