package com.tormeria.medicalcloud.common.constants;

/**
 * <p>
 * 常量设置
 * </p>
 **/
public class SDYConstant {

    // 医生姓名
    public static final String doctorName = "张三";

    //挂号费
    public static final String regFee = "2";

    //零收费
    public static final String regFeeZero = "0";

    // 医生编码
    public static final String docCode = "81199";

    // 科室名称
    public static final String deptName = "方便门诊";

    // 科室编码
    public static final String deptCode = "1200500";

    // icd编码名称
    public static final String icdName = "咨询";

    // icd编码
    public static final String icdCode = "Z71.900";
}
