/*
 * Holds transaction identifiers as plain strings: a transaction number, a bank transaction number
 * and a machine number.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import lombok.Data;

@Data
public class TransModelVo {
  private String transNO;
  private String bankTransNO;
  private String machineNO;
}
