/*
 * Service contract for adding a drug comment and for turning a list of main IDs into comment rows
 * for an Excel export.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.DrugCommentVO;
import com.tormeria.medicalcloud.utils.excel.DrugCommentExcel;

import java.util.List;

public interface DrugCommentService {
    BaseResponse addComment(DrugCommentVO vo);

    List<DrugCommentExcel> exportCommentExcel(List<String> mainIds);
}
