/*
 * Request object holding only mainId; Lombok @Data supplies its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class CancelPresReqVo {

    private String mainId;
}
