package com.tormeria.medicalcloud.pojo.vo.pres;

import lombok.Data;

/**
 * <p>
 * 获取到的门诊信息dto
 * </p>
 **/
@Data
public class PatAdvisoryDetailDTO {
    /**
     * 主表id
     */
    private String orderId;

    /**
     * 住院表业务id
     */
    private String admissionId;

    /**
     * 门诊号
     */
    private String clinicCode;

}
