package com.tormeria.medicalcloud.pojo.vo.main.yichun;

/**
 * 西药处方推送-药品列表
 */
public class MainWestPushDrugListRequestVO {
}
