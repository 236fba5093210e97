package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

/**
 * 自助机处方主表视图
 */
public class ConsisPrescMstvw {
}
