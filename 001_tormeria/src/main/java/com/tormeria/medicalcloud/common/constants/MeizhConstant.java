/*
 * String flags: "0"/"1" for not saved/saved and for success/failure, plus a code and a state
 * value; three of them share "0".
 */
package com.tormeria.medicalcloud.common.constants;

public class MeizhConstant {

    public static final String NOT_IS_SAVE="0";

    public static final String IS_SAVE="1";


    public static final String SUCCESS = "0";

    public static final String FAILD = "1";

    public static final String MZJH = "MZJH";

    public static final String ISTATE = "0";

}
