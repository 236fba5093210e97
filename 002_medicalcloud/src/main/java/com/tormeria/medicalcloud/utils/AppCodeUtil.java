/*
 * Translates a campus code given in its descriptive form into the value form defined by
 * AppCodeEnum; a code that matches no description passes through unchanged.
 */
package com.tormeria.medicalcloud.utils;

import com.tormeria.medicalcloud.common.enums.AppCodeEnum;

import org.apache.commons.lang.StringUtils;

public class AppCodeUtil {

    /**
     * 院区编码转义
     */
    public static String tranCode(String organCode){
        // Null and empty input are returned as given. The checks run in sequence on the already
        // rewritten variable, so a value produced by one branch is also compared against every
        // later description.
        if(StringUtils.isNotEmpty(organCode)){
            if(organCode.equals(AppCodeEnum.SRCITYYS.getDesc())){
                organCode = AppCodeEnum.SRCITYYS.getValue();
            }
            if(organCode.equals(AppCodeEnum.LYCITYYS.getDesc())){
                organCode = AppCodeEnum.LYCITYYS.getValue();
            }
            if(organCode.equals(AppCodeEnum.NCEFY.getDesc())){
                organCode = AppCodeEnum.NCEFY.getValue();
            }
            if(organCode.equals(AppCodeEnum.HYT.getDesc())){
                organCode = AppCodeEnum.HYT.getValue();
            }
            if(organCode.equals(AppCodeEnum.BYH.getDesc())){
                organCode = AppCodeEnum.BYH.getValue();
            }
            if(organCode.equals(AppCodeEnum.ZRYH.getDesc())){
                organCode = AppCodeEnum.ZRYH.getValue();
            }
            if(organCode.equals(AppCodeEnum.CHDU.getDesc())){
                organCode = AppCodeEnum.CHDU.getValue();
            }
        }
        return organCode;
    }
}
