/*
 * Stand-in for the maker's card service API library (com.tormeria.card), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.card.common.vo;

import lombok.Data;

/**
 * Asks for the HIS details of a card.
 */
@Data
public class CardDetailsInfoReqVO {
    private String cardNo;
}
