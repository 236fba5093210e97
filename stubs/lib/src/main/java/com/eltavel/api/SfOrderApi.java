/*
 * Stand-in for the maker's logistics API library (com.eltavel), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.eltavel.api;

import com.eltavel.pojo.dto.ApplyOrderDto;
import com.eltavel.pojo.vo.ApplyOrderVO;
import com.tormeria.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SF express orders.
 */
public interface SfOrderApi {

    @PostMapping("/sfOrder/applyOrder")
    BaseResponse<ApplyOrderVO> applyOrder(@RequestBody ApplyOrderDto request);
}
