/*
 * Message texts for duplicate herbs, save success, save failure and unknown order numbers, plus
 * default doctor and DEFAULT_YASHAO id, name and signature image values.
 */
package com.tormeria.medicalcloud.common.constants;

public class HerbPrescriptionConstant {

    public static final String REPEAT = "草药重复";

    public static final String SUCCESS = "保存成功";

    public static final String FAIL = "保存失败";

    public static final String NO_ORDER = "订单编号不存在";

    public static final String DEFAULT_DOCTOR_SIGN = "http://images.example/sign/doctor-default.png";
    /**
     * The id is held as a String, not a number.
     */
    public static final String DEFAULT_YASHAO_ID = "38421";
    public static final String DEFAULT_YASHAO_NAME = "张三";
    public static final String DEFAULT_YASHAO_SIGN = "http://images.example/sign/pharmacist-default.png";

}
