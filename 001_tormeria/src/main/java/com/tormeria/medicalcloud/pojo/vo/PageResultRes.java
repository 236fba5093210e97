/*
 * Extends the framework's paged result with four Integer totals, documented for Swagger by
 * @ApiModelProperty: the count rejected in review, the count approved, the amount receivable and
 * the amount actually received. Callers set the totals through setters alongside the inherited
 * paging data. equals, hashCode and toString consider only these four totals.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.framework.page.PageResult;

import io.swagger.annotations.ApiModelProperty;

public class PageResultRes<T> extends PageResult<T> {

  @ApiModelProperty(value = "统计审核不通过总数")
  private Integer unAbleTotal;

  @ApiModelProperty(value = "统计审核通过总数")
  private Integer ableTotal;

  @ApiModelProperty(value = "统计应收总数")
  private Integer accountReceivableTotal;

  @ApiModelProperty(value = "统计实收总数")
  private Integer actualMoneyTotal;

  public Integer getUnAbleTotal() {
    return this.unAbleTotal;
  }

  public Integer getAbleTotal() {
    return this.ableTotal;
  }

  public Integer getAccountReceivableTotal() {
    return this.accountReceivableTotal;
  }

  public Integer getActualMoneyTotal() {
    return this.actualMoneyTotal;
  }

  public void setUnAbleTotal(final Integer unAbleTotal) {
    this.unAbleTotal = unAbleTotal;
  }

  public void setAbleTotal(final Integer ableTotal) {
    this.ableTotal = ableTotal;
  }

  public void setAccountReceivableTotal(final Integer accountReceivableTotal) {
    this.accountReceivableTotal = accountReceivableTotal;
  }

  public void setActualMoneyTotal(final Integer actualMoneyTotal) {
    this.actualMoneyTotal = actualMoneyTotal;
  }

  /**
   * Each field check sits in a labelled block. A matching pair (both null, or equal values) breaks
   * out of the block to the next field, and falling through to the end of a block returns false.
   * Fields inherited from PageResult are not compared.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PageResultRes)) {
      return false;
    }
    final PageResultRes<?> other = (PageResultRes<?>) o;
    // Calling canEqual on the other object lets a subclass refuse equality with a plain
    // PageResultRes, so a.equals(b) and b.equals(a) agree.
    if (!other.canEqual((Object) this)) {
      return false;
    }
    final Object this$unAbleTotal = this.getUnAbleTotal();
    final Object other$unAbleTotal = other.getUnAbleTotal();
    unAbleTotalCheck:
    {
      if (this$unAbleTotal == null) {
        if (other$unAbleTotal == null) {
          break unAbleTotalCheck;
        }
      } else if (this$unAbleTotal.equals(other$unAbleTotal)) {
        break unAbleTotalCheck;
      }
      return false;
    }
    final Object this$ableTotal = this.getAbleTotal();
    final Object other$ableTotal = other.getAbleTotal();
    ableTotalCheck:
    {
      if (this$ableTotal == null) {
        if (other$ableTotal == null) {
          break ableTotalCheck;
        }
      } else if (this$ableTotal.equals(other$ableTotal)) {
        break ableTotalCheck;
      }
      return false;
    }
    final Object this$accountReceivableTotal = this.getAccountReceivableTotal();
    final Object other$accountReceivableTotal = other.getAccountReceivableTotal();
    accountReceivableTotalCheck:
    {
      if (this$accountReceivableTotal == null) {
        if (other$accountReceivableTotal == null) {
          break accountReceivableTotalCheck;
        }
      } else if (this$accountReceivableTotal.equals(other$accountReceivableTotal)) {
        break accountReceivableTotalCheck;
      }
      return false;
    }
    // The last total needs no labelled block because its match decides the result directly.
    final Object this$actualMoneyTotal = this.getActualMoneyTotal();
    final Object other$actualMoneyTotal = other.getActualMoneyTotal();
    if (this$actualMoneyTotal == null) {
      if (other$actualMoneyTotal == null) {
        return true;
      }
    } else if (this$actualMoneyTotal.equals(other$actualMoneyTotal)) {
      return true;
    }
    return false;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof PageResultRes;
  }

  /**
   * Uses the same 59-multiply, 43-for-null folding as equals' field order. With all four totals
   * null the result goes 1 → 102 → 6061 → 357642 → 21100921.
   */
  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $unAbleTotal = this.getUnAbleTotal();
    result = result * 59 + (($unAbleTotal == null) ? 43 : $unAbleTotal.hashCode());
    final Object $ableTotal = this.getAbleTotal();
    result = result * 59 + (($ableTotal == null) ? 43 : $ableTotal.hashCode());
    final Object $accountReceivableTotal = this.getAccountReceivableTotal();
    result = result * 59 + (($accountReceivableTotal == null) ? 43 : $accountReceivableTotal.hashCode());
    final Object $actualMoneyTotal = this.getActualMoneyTotal();
    result = result * 59 + (($actualMoneyTotal == null) ? 43 : $actualMoneyTotal.hashCode());
    return result;
  }

  /**
   * Only the four totals are printed; the inherited page contents do not appear.
   */
  @Override
  public String toString() {
    return "PageResultRes(unAbleTotal=" + this.getUnAbleTotal() + ", ableTotal=" + this.getAbleTotal() + ", accountReceivableTotal=" + this.getAccountReceivableTotal() + ", actualMoneyTotal=" + this.getActualMoneyTotal() + ")";
  }
}
