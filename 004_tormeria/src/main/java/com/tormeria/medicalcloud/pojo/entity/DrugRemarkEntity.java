/*
 * Holds one remark tied to a record by mainId, with Lombok getters and setters.
 */
package com.tormeria.medicalcloud.pojo.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DrugRemarkEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private Integer remarkType;
    private String mainId;
    private String remarkUser;
    private String remarkContent;

    /**
     * Prints mainId, remarkUser and remarkContent only, leaving out remarkType and the inherited
     * fields.
     */
    @Override
    public String toString() {
        return "DrugRemark{" +
                "mainId=" + mainId +
                ", remarkUser=" + remarkUser +
                ", remarkContent=" + remarkContent +
                '}';
    }
}
