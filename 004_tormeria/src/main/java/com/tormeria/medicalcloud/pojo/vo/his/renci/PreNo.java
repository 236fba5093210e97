package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

/**
 * 处方号
 */
@Data
public class PreNo {
    /** 处方号 */
    private String pre_no;
}
