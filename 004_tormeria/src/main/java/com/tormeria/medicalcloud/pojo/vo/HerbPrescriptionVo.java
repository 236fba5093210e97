package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.dto.HerbPrescriptionDto;
import lombok.Data;

/**
 * <p>
 * 中药处方信息前端响应对象
 * </p>
 */
@Data
public class HerbPrescriptionVo extends HerbPrescriptionDto {
}
