package com.tormeria.medicalcloud.pojo.vo.main.yichun;

/**
 * 西药处方推送-诊断列表
 */
public class MainWestPushDiseaseListRequestVO {
}
