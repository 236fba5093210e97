/*
 * Lombok's @Data gives this regulatory-info carrier getters, setters, equals, hashCode and
 * toString over all its fields, the two lists included.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import java.util.List;

import lombok.Data;

@Data
public class PrescriptionRegulatoryInfoVo {

    private String c13;
    private String c17C;
    private String c18C;
    private String c19C;
    private String c20C;
    private String c21C;
    List<D> ds;
    List<E> es;
    private String admissionId;

}
