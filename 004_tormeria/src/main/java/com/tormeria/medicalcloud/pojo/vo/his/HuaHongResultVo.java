/*
 * Pairs a result code with its content text, both strings.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import lombok.Data;

@Data
public class HuaHongResultVo {

    private String resultCode;
    private String resultContent;


}
