/*
 * Stand-in for the maker's common library (com.tormeria.common), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.common.pojo.login;

import lombok.Data;

/**
 * The WeChat authorisation of a user.
 */
@Data
public class UcWxAuthRespVo {
    private String wxOpenid;
}
