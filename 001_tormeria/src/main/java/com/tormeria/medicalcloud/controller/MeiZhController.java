/*
 * Translates a normalized rational-drug-use request into the request type MeiZhService expects,
 * and returns that service's audit result unchanged. The single method copies the patient and
 * prescription header fields one by one. It then rebuilds the diagnosis list and the drug list
 * item by item under the target types' field names. Along the way it logs the input, the diagnoses
 * and the final request as JSON. No bean validation runs on the body.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.DrugList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.ICDList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.NormRationalUseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugReqVo;
import com.tormeria.medicalcloud.service.MeiZhService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "上海美中嘉和合理用药API")
@RequestMapping("/api/meizh")
public class MeiZhController {

    private final static Logger log = LoggerFactory.getLogger(MeiZhController.class);

    @Autowired
    private MeiZhService meiZhService;

    @PostMapping("/rational_use_drug")
    @ApiOperation(value = "合理用药", notes = "合理用药")
    public BaseResponse<AuditResultResVo> rationalUseDrug(@RequestBody NormRationalUseDrugReqVo normRationalUseDrugReqVo){
        log.info("==========上海美中合理用药入参=====:{}", JSON.toJSONString(normRationalUseDrugReqVo));
        RationalUseDrugReqVo reqVo = new RationalUseDrugReqVo();
        reqVo.setIsSave(normRationalUseDrugReqVo.getIsSave());
        // IState is not taken from the input; every request is sent with the fixed value "0".
        reqVo.setIState("0");
        reqVo.setPatientName(normRationalUseDrugReqVo.getPatientName());
        reqVo.setBirthday(normRationalUseDrugReqVo.getBirthday());
        reqVo.setAge(normRationalUseDrugReqVo.getAge());
        reqVo.setGender(normRationalUseDrugReqVo.getGender());
        reqVo.setPreNo(normRationalUseDrugReqVo.getPreNo());
        reqVo.setPreCode(normRationalUseDrugReqVo.getPreCode());
        reqVo.setPreType(normRationalUseDrugReqVo.getPreType());
        reqVo.setInDate(normRationalUseDrugReqVo.getInDate());
        reqVo.setDoctCode(normRationalUseDrugReqVo.getDoctCode());
        reqVo.setDeptCode(normRationalUseDrugReqVo.getDeptCode());
        // Each diagnosis becomes a new ICDList object, with icdCode and icdName mapped to ICDCode
        // and ICDName; an empty input list yields an empty list.
        List<ICDList> icdList = new ArrayList<>();
        normRationalUseDrugReqVo.getIcdList().stream().forEach(item -> {
            ICDList icd = new ICDList();
            icd.setICDCode(item.getIcdCode());
            icd.setICDName(item.getIcdName());
            icdList.add(icd);
        });
        log.info("上海美中合理用药诊断入参:{}", JSON.toJSONString(icdList));
        reqVo.setICDList(icdList);
        // Each drug item becomes a new DrugList, with its order, drug, usage, dose and quantity
        // fields copied across under the same names.
        List<DrugList> drugList = new ArrayList<>();
        normRationalUseDrugReqVo.getDrugList().stream().forEach(item -> {
            DrugList drugitem = new DrugList();
            drugitem.setOrderCode(item.getOrderCode());
            drugitem.setOrderType(item.getOrderType());
            drugitem.setOrderDate(item.getOrderDate());
            drugitem.setOrderDoctor(item.getOrderDoctor());
            drugitem.setIsCurrent(item.getIsCurrent());
            drugitem.setDrugCode(item.getDrugCode());
            drugitem.setDrugName(item.getDrugName());
            drugitem.setDrugSpec(item.getDrugSpec());
            drugitem.setUsingType(item.getUsingType());
            drugitem.setFrequency(item.getFrequency());
            // FreqTimes is never copied from the input: it is null for every drug, while Frequency
            // itself is carried over.
            drugitem.setFreqTimes(null);
            drugitem.setDcl(item.getDcl());
            drugitem.setDclUnit(item.getDclUnit());
            drugitem.setQnty(item.getQnty());
            drugitem.setQntyUnit(item.getQntyUnit());
            drugList.add(drugitem);
        });
        reqVo.setDrugList(drugList);
        // Logged after both lists are attached, so the log shows exactly what is sent. The
        // service's BaseResponse is returned as is.
        log.info("处方详情调用上海美中合理用药入参:{}", JSON.toJSONString(reqVo));
        return meiZhService.rationalUseDrug(reqVo);
    }
}
