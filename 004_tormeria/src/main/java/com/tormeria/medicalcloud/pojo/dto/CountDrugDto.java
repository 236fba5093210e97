/*
 * Plain holder of three prescription counts: total, out of stock and paused. Each is a primitive
 * int that reads 0 until it is set.
 */
package com.tormeria.medicalcloud.pojo.dto;

public class CountDrugDto {
    //处方总数
    private int drugItemCount;
    //缺货处方
    private int stockCount;
    //暂停处方
    private int stopCount;

    public int getDrugItemCount() {
        return drugItemCount;
    }

    /**
     * The setters store the value as given; nothing here keeps the stock or stop count within the
     * total.
     */
    public void setDrugItemCount(int drugItemCount) {
        this.drugItemCount = drugItemCount;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getStopCount() {
        return stopCount;
    }

    public void setStopCount(int stopCount) {
        this.stopCount = stopCount;
    }
}
