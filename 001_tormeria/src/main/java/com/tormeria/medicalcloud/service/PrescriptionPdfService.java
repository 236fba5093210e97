/*
 * Declares PDF generation and export for prescriptions. setPresPdf and both exports take mainIds
 * as a single String rather than a list, and the exports take the HttpServletResponse as their
 * output target.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface PrescriptionPdfService {

    /**
     * Takes already-built PresInfoDTO entries plus mainId, hospitalCode, hosCode and idPre
     * strings, and returns nothing.
     */
    void producePdfSecond(List<PresInfoDTO> presInfo, String mainId, String hospitalCode, String hosCode, String idPre);


    void setPresPdf(String mainIds, String hospitalCode);

    void exportBatchPrescriptionPdf(String mainIds, HttpServletResponse response);

    /**
     * 重新根据模板生成PDF
     * @param mainIds
     * @param response
     */
    void exportBatchPrescriptionPdfNew(String mainIds, HttpServletResponse response);

}
