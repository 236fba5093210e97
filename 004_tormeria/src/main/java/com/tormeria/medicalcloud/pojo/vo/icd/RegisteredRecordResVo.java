package com.tormeria.medicalcloud.pojo.vo.icd;

import java.util.List;

import lombok.Data;

@Data
public class RegisteredRecordResVo {
    //门诊号
    private String clinicNO;
    //部门名称
    private String deptName;
    //医生名称
    private String doctName;
    //就诊时间
    private String regDate;
    //卡号
    private String cardNo;
    //挂号序号
    private String seeNo;
    //年龄
    private String age;
    //患者姓名
    private String name;
    //患者性别
    private String sex;
    //费别
    private String pactName;
    //门诊总费用
    private String totalFee;
    //挂号费用
    private String regFee;
    //诊间费用
    private String clinceFee;
    //公费(第三方支付)
    private String pubFee;
    //自费用
    private String ownFee;
    //地址
    private String address;
    //诊断
    private String diagnose;
    // ICDCode
    private String icdCode;
    //部门代码
    private String deptCode;
    //医生代码
    private String doctCode;
    // 主诉
    private String mainSuit;
    // 现病史
    private String currentHistory;
    // 既往史
    private String pastHistory;
    // 建议
    private String advice;
    //过敏史
    private String allergy;
    // 体格检查
    private String phaysical;
    // 辅助检查
    private String assist;
    // 处理方式
    private String disposition;
    // 处方列表
    private List<PrescriptionsNewVo> prescriptionsVo;

}
