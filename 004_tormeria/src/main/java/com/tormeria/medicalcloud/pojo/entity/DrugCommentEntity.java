package com.tormeria.medicalcloud.pojo.entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 处方点评表
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class DrugCommentEntity extends BaseEntity {

    /**
     * 医嘱主键
     */
    private String mainId;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 点评人
     */
    private String commenter;

    /**
     * 意见
     */
    private Integer opinion;

    /**
     * 点评内容
     */
    private String commentInfo;

    /**
     * 备注
     */
    private String remark;

}
