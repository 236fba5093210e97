/*
 * Integer codes for the search time field, review outcome and delivery type; three of them share
 * the value 1, so each one has meaning only in its own field.
 */
package com.tormeria.medicalcloud.common.constants;

public class SearchTypeConstant {

    public static final int TYPE_SEARCH_CREATE_TIME = 1;

    public static final int TYPE_SEARCH_UPDATE_TIME = 2;

    /**
     * 审方-合理
     */
    public static final int TYPE_OPRATION_REASONABLE = 1;

    /**
     * 审方-不合理
     */
    public static final int TYPE_OPRATION_UN_REASONABLE = -1;

    /**
     * 配送
     */
    public static final int TYPE_DELIVERY = 1;
}
