/*
 * Settlement outcome that holds only the invoice number, with accessors from Lombok.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import lombok.Data;

@Data
public class SettlementResult {


  private String invoiceNo;

}
