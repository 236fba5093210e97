/*
 * Stand-in for the maker's doctor base-data API library (com.doctor.basedata), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctor.basedata.api;

import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.tormeria.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The departments of the base data.
 */
public interface DepartmentInfoApi {

    @GetMapping("/department/getDepartmentDetail")
    BaseResponse<DepartmentDetailVo> getDepartmentDetail(@RequestParam("id") Long id);
}
