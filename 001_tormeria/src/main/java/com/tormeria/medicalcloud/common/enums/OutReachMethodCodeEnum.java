/*
 * Pairs string method codes with descriptions of endpoints for outbound calls, and offers only
 * getters with no lookup by code.
 */
package com.tormeria.medicalcloud.common.enums;

public enum OutReachMethodCodeEnum {
	SEND_RECIPE("6001","开具处方推送接口"),
	SEND_CHECKED_EXPRESS_RECIPES("6002","外配处方是否审核通过接口"),
	DELIVER_STATUS("7001","物流配送状态实时更新接口"),
	DELIVER_COMPLETED("7002","配送完成"),
	SERVICE_PAYMENT("8001","航天自助缴费回调接口");

	private String value;
	private String desc;

    private OutReachMethodCodeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
		return value;
	}

	public String getDesc() {
		return desc;
	}
}
