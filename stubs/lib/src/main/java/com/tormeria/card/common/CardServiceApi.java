/*
 * Stand-in for the maker's card service API library (com.tormeria.card), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.card.common;

import com.tormeria.card.common.vo.CardDetailsInfoReqVO;
import com.tormeria.card.common.vo.CardDetailsInfoRespVO;
import com.tormeria.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The medical cards and their HIS details.
 */
public interface CardServiceApi {

    @PostMapping("/card/getHisCardDetails")
    BaseResponse<CardDetailsInfoRespVO> getHisCardDetails(@RequestBody CardDetailsInfoReqVO request);
}
