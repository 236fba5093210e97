/*
 * Holds one drug record as a flat set of text fields, each stored and returned unchanged by its
 * accessor. Every field is a String, including price and stock, so no parsing, rounding or range
 * check happens here, and a caller needing arithmetic must convert the value and handle a
 * malformed or null one itself. Because the getters and setters are written out by hand, Lombok's
 * @Data does not generate them again and contributes equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

@Data
public class DrugDataList {
    private String medicine_item_code;
    private String medicine_item_name;
    private String medicine_code;
    private String medicine_name;
    private String specifications;
    /**
     * Three separate unit fields sit side by side, and this class never converts a quantity from
     * one unit to another.
     */
    private String unit;
    private String drugstore_unit;
    private String min_unit;
    /**
     * The price is kept exactly as supplied, so "12.50" and "12.5" remain different values and
     * make two records unequal under the generated equals.
     */
    private String unit_price;
    private String manufactory;
    private String instructions;
    private String remark;
    /**
     * Stock is also text; an unset value stays null, and nothing here treats null as zero.
     */
    private String item_stock;

    public String getMedicine_item_code() {
        return medicine_item_code;
    }

    public String getMedicine_item_name() {
        return medicine_item_name;
    }

    public String getMedicine_code() {
        return medicine_code;
    }

    public String getMedicine_name() {
        return medicine_name;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUnit() {
        return unit;
    }

    public String getDrugstore_unit() {
        return drugstore_unit;
    }

    public String getMin_unit() {
        return min_unit;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getManufactory() {
        return manufactory;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getRemark() {
        return remark;
    }

    public String getItem_stock() {
        return item_stock;
    }

    public void setMedicine_item_code(String medicine_item_code) {
        this.medicine_item_code = medicine_item_code;
    }

    public void setMedicine_item_name(String medicine_item_name) {
        this.medicine_item_name = medicine_item_name;
    }

    public void setMedicine_code(String medicine_code) {
        this.medicine_code = medicine_code;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDrugstore_unit(String drugstore_unit) {
        this.drugstore_unit = drugstore_unit;
    }

    public void setMin_unit(String min_unit) {
        this.min_unit = min_unit;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setManufactory(String manufactory) {
        this.manufactory = manufactory;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setItem_stock(String item_stock) {
        this.item_stock = item_stock;
    }
}
