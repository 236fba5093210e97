package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

/**
 * 处方单 PDF 结果
 */
@Data
public class PresPDFResDTO {

    /**
     * The only field, so the PDF result carries just the prescription main ID.
     */
    private String mainId;

}
