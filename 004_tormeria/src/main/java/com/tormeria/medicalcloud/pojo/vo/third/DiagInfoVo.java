/*
 * Wraps a list of DiagInfo entries; the list stays null until set.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

import java.util.List;

@Data
public class DiagInfoVo {
    private List<DiagInfo> diagInfo;
}
