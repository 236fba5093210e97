/*
 * Stand-in for the maker's common library (com.tormeria.common), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.common.pojo.login;

import lombok.Data;

/**
 * Asks for the WeChat authorisation of a user.
 */
@Data
public class UcWxAuthReqVo {
    private String userId;
    private Short userType;
    private Short status;
}
