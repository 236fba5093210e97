/*
 * Groups a list of shopping cart entries with a total price, using plain hand-written accessors.
 * totalPrice is stored as given and is never computed from the list, so the caller must keep the
 * two consistent.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

public class DrugOrderShoppingDto {

    /**
     * This field has no Swagger annotation, so its documentation comes only from the type. The
     * setter stores the caller's list reference directly, so later changes to that list show
     * through the getter.
     */
    private List<DrugShoppingCartDto> drugShoppingCartDtoList;

    @ApiModelProperty(name = "totalPrice",value = "药品项总价格",required = true, dataType = "BigDecimal")
    private BigDecimal totalPrice;

    public List<DrugShoppingCartDto> getDrugShoppingCartDtoList() {
        return drugShoppingCartDtoList;
    }

    public void setDrugShoppingCartDtoList(List<DrugShoppingCartDto> drugShoppingCartDtoList) {
        this.drugShoppingCartDtoList = drugShoppingCartDtoList;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "DrugOrderShoppingDto{" +
                "drugShoppingCartDtoList=" + drugShoppingCartDtoList +
                ", totalPrice=" + totalPrice +
                '}';
    }
}
