/*
 * Pairs a client code string with a SignCode value.
 */
package com.tormeria.medicalcloud.pojo.vo;

public class PushInfoVO {

    private String cliengCode;
    private SignCode signCode;
}
