package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

/**
 * 医保信息
 */
@Data
public class Insuinfo {

    /*医保参保地区划编码  insuplc_admdvs*/
    private String insuplc_admdvs;

    /*参保日期 psn_insu_date*/
    private String psn_insu_date;

    /*公务员标志    cvlserv_flag*/
    private String cvlserv_flag;

    /*当前个人账户余额  balc*/
    private String balc;

    /*单位名称   emp_name*/
    private String emp_name;

    /*人员类别代码  psn_type*/
    private String psn_type;

    /*人员社保状态代码   psn_insu_stas*/
    private String psn_insu_stas;

    /*险种类型*/
    private String insutype;

}
