/*
 * Queries the HIS pay center over HTTP POST for examination item lists and their detail records.
 * Each parameter object is wrapped as the body of a FrontRequest and serialized to JSON with
 * fastjson. Both methods build the URL from the pay-center base address in the injected
 * NodeConfig, parse the reply into a FrontResponse and turn it into a BaseResponse. A remote code
 * of "0" gives success with a null body, and an exception during the call gives an error response
 * carrying the exception message. The item query copies each returned entry into a view object,
 * while the detail query parses straight into view objects.
 */
package com.tormeria.medicalcloud.service.impl.sdy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.pojo.dto.MedicalItemAddReq;
import com.tormeria.medicalcloud.pojo.dto.MedicalItemReq;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemAddResVo;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemRes;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemResVo;
import com.tormeria.medicalcloud.service.sdy.InspectionService;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under an explicit bean name, so injection points can select this implementation by
 * that name.
 */
@Service("sdyInspectionServiceImpl")
public class InspectionServiceImpl implements InspectionService {
    private static final Logger log = LoggerFactory.getLogger(InspectionServiceImpl.class);
    @Autowired
    private NodeConfig nodeConfig;

    //查询检查项目信息
    @Override
    public BaseResponse<List<MedicalItemResVo>> medicalItemAddList(MedicalItemReq param){
        List<MedicalItemResVo> medicalItemResVos=new ArrayList<>();
        // Stays null if the HTTP call throws; the method then returns an error response.
        String itemResult = null;
        try {
            FrontRequest<MedicalItemReq> medicalItemReqFrontRequest = new FrontRequest<>();
            medicalItemReqFrontRequest.setBody(param);
            //患者类型走单独的查询接口
            String url=nodeConfig.getSdyPayCenter()+"/inspection/medicalItem";
            // The null check runs first, so a missing type keeps the default endpoint; only the
            // exact, case-sensitive value "patient" switches to the patient endpoint.
            if(null!=param.getType()&&param.getType().equals("patient")){
                url=nodeConfig.getSdyPayCenter()+"/inspection/patientmedicalItem";
            }
            // Sends the JSON as UTF-8 with content type application/json; an exception here, such
            // as a failed connection, is caught below and returned as an error response.
            itemResult= HttpUtils.doPost(url,JSON.toJSONString(medicalItemReqFrontRequest), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
        }  catch (Exception e) {
            log.error("查询his检查检验信息失败",e);
            return BaseResponse.error("查询his检查检验信息失败"+e.getMessage());
        }
        log.info("itemResult==>{}",JSON.toJSONString(itemResult));
        FrontResponse<List<MedicalItemRes>> itemFrontResponse =JSON.parseObject(itemResult,new TypeReference<FrontResponse<List<MedicalItemRes>>>(){});
        // A code of "0" ends the method with success and a null body, so the body list is not read
        // in that case.
        if(itemFrontResponse.getCode().equals("0")){
            return BaseResponse.success(null);
        }
        log.info("药品目录==>{}",itemFrontResponse);
        List<MedicalItemRes>medicalItemResList=itemFrontResponse.getBody();
        // A null or empty body falls through and returns success with the empty list created at
        // the start of the method.
        if(null!=medicalItemResList&&medicalItemResList.size()>0){
            for (MedicalItemRes medicalItemRes:medicalItemResList){
                 MedicalItemResVo medicalItemResVo = new MedicalItemResVo();
                 // Spring's BeanUtils copies the properties whose names and types match between
                 // the two classes; unmatched properties keep their defaults in the view object.
                 BeanUtils.copyProperties(medicalItemRes, medicalItemResVo);
                 medicalItemResVos.add(medicalItemResVo);
            }

        }
        return BaseResponse.success(medicalItemResVos);
    }

    //查询检验检验明细信息
    @Override
    public BaseResponse<List<MedicalItemAddResVo>> medicalItemOther(MedicalItemAddReq param){
        List<MedicalItemAddResVo> medicalItemAddResVos=new ArrayList<>();
        // Parsing and reading the reply happen inside this try, so failures there are also caught
        // and returned as an error response.
        try {
            String itemAddResult = null;
            FrontRequest<MedicalItemAddReq> medicalItemAddReqFrontRequest = new FrontRequest<>();
            medicalItemAddReqFrontRequest.setBody(param);
            String url=nodeConfig.getSdyPayCenter()+"/inspection/medicalItemAdd";
            itemAddResult=HttpUtils.doPost(url,JSON.toJSONString(medicalItemAddReqFrontRequest), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("itemAddResult==>{}"+itemAddResult);
            // The reply is parsed directly into the view-object type, so unlike the item query no
            // per-item copy is needed.
            FrontResponse<List<MedicalItemAddResVo>> itemAddFrontResponse = JSON.parseObject(itemAddResult,new TypeReference<FrontResponse<List<MedicalItemAddResVo>>>(){});
            if(itemAddFrontResponse.getCode().equals("0")){
                return BaseResponse.success(null);
            }
            medicalItemAddResVos=itemAddFrontResponse.getBody();
            // An empty body list returns success with a null body rather than the empty list.
            if(medicalItemAddResVos.size()<1){
                return BaseResponse.success(null);
            }
        }  catch (Exception e) {
            log.error("查询his检查检验附加信息失败",e);
            return BaseResponse.error("查询his检查检验附加信息失败"+e.getMessage());
        }
        return BaseResponse.success(medicalItemAddResVos);
    }
}
