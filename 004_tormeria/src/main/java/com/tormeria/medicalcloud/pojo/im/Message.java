/*
 * Generic message envelope carrying type, business code and record identifiers alongside a payload
 * of caller-chosen type T; Lombok generates every accessor.
 */
package com.tormeria.medicalcloud.pojo.im;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class Message<T> {
    @Setter
    @Getter
    private Integer messageType;
    @Setter
    @Getter
    private String businessCode;
    @Setter
    @Getter
    private String mainId;
    @Setter
    @Getter
    private String hisRecipeNo;
    @Setter
    @Getter
    private T data;

    @Setter
    @Getter
    private String admissionId;

}
