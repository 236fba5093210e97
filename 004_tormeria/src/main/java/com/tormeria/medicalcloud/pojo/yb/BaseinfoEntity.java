/*
 * Carries eight String fields of basic person data; Lombok generates accessors.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

@Data
public class BaseinfoEntity {

    private String certno;
    private String psn_no;
    private String gend;
    private String brdy;
    private String naty;
    private String psn_cert_type;
    private String psn_name;
    /**
     * Age is stored as text, unparsed.
     */
    private String age;


}
