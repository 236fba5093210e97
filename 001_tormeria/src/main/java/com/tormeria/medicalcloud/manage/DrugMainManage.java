/*
 * Queries the online follow-up consultation service for consultation details, a patient's
 * consultation list and a doctor's treatment opinion, and maps drug order statuses to remark
 * types. Each remote method builds its URL from NodeConfig.getAddress() followed by the caller's
 * appCode and a fixed path. It sends a JSON body or a query string through HttpUtils and unwraps
 * the "data" field only when the reply's "code" equals ReturnCodeEnum.SUCCEED. Failed or
 * unsuccessful calls are logged and turned into a null result, so callers must check for null.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.feign.IExpressApiClient;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.pres.PatAdvisoryDetailDTO;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.UserAddressService;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.onlineoutpatient.common.dto.MedicalOpinionDto;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugMainManage {

    private static final Logger log = LoggerFactory.getLogger(DrugMainManage.class);

    @Autowired
    private IExpressApiClient iExpressApiClient;
    @Autowired
    private MosDrugOrderService mosDrugOrderService;
    @Autowired
    private UserAddressService userAddressService;
    @Autowired
    private DrugDetailService drugDetailService;

    @Autowired
    private NodeConfig nodeConfig;

    /**
     * 根据药品单子的不同状态，返回不同的消息类型
     * */
    public Integer getRemarkTypeByOrderStatus(DrugMainEntity drugMainEntity){
        // Statuses are compared by calling equals on the entity's item status, so that status must
        // be non-null. Pairs of statuses share one remark type; for example, APPROVING and
        // PHARMACIST_BACK both give VERIFIER.
        Integer value =0;
        if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.UNPAID.getValue())){
            value = RemarkTypeEnum.ADD_PRES.getValue();
        }else if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())
                || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.PHARMACIST_BACK.getValue())){
            value = RemarkTypeEnum.VERIFIER.getValue();
        }else if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.DEPLOYING.getValue())
                || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.DEPLOY_BACK.getValue())){
            value = RemarkTypeEnum.DEPLOYMENT.getValue();
        }else if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue())){
            value = RemarkTypeEnum.CONFIRMSHIPMENT.getValue();
        }else if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_TAKE.getValue())
                || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.GET_MEDICINE.getValue())){
            value = RemarkTypeEnum.TAKE_MEDICAL.getValue();
        }else{
            value = RemarkTypeEnum.REFUND.getValue();
        }
        return value;
    }





    /**
     * 获取问诊单的详细情况
     *
     * @param orderId     问诊单编号
     * @param admissionId 接诊单编号
     */
    public FromOutlineVO getOutLineInfo(String orderId, String admissionId,String appCode) {
        // No separator is inserted between the configured address and appCode; the fixed path
        // supplies the slash after appCode.
        String url = new StringBuffer(nodeConfig.getAddress())
                .append(appCode).append("/netinquiry/admission/querymedicalrecordslist").toString();
        PatAdvisoryDetailDTO patAdvisoryDetailDTO = new PatAdvisoryDetailDTO();
        patAdvisoryDetailDTO.setAdmissionId(admissionId);
        patAdvisoryDetailDTO.setOrderId(orderId);
        log.info("=======>请求在线复诊的url:{},参数:{}", url, JSON.toJSONString(patAdvisoryDetailDTO));
        // Stays null unless the call succeeds and the reply carries a non-null data object.
        FromOutlineVO fromOutlineVO = null;
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(patAdvisoryDetailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求在线复诊的结果是:{}", result);
            // The reply text is parsed again for each check. A code other than SUCCEED, or a
            // missing data object, leaves the result null.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))&& null!=JSONObject.parseObject(result).getJSONObject("data")) {
                fromOutlineVO=JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),FromOutlineVO.class);
            }
        } catch (IOException e) {
            log.error("调用在线复诊异常");
        }
        return fromOutlineVO;
    }



    /**
     * 调用在线复诊类,根据patientId编号获取复诊列表
     */
    public List<OutLineListResDTO> getOutLineList(String patientId,String appCode) {
        // The URL ends with the patientId query key, and the raw patientId is appended at call
        // time without encoding.
        String url = new StringBuffer(nodeConfig.getAddress())
                .append(appCode).append("/netinquiry/manager/order/getOrderListBypatientId?patientId=").toString();
        // The method returns null, not an empty list, when the call fails or the reply lacks a
        // data array.
        List<OutLineListResDTO> list = null;
        try {
            log.info("======>在线门诊获取复诊列表url:{}", url + patientId);
            String result = HttpUtils.get(url + patientId);
            log.info("======>在线门诊获取复诊列表结果:{}", result);
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))&& null!=JSONObject.parseObject(result).getJSONArray("data")) {
                // The data array is serialized back to text and then parsed as a list of
                // OutLineListResDTO.
                list = JSONObject.parseArray(JSONObject.parseObject(result).getJSONArray("data").toJSONString(), OutLineListResDTO.class);
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }
        return list;
    }


   /**
     *
     * 结合接诊编号获取诊疗意见
     * */
   public String getMedicalOpinion(String admId,String appCode){
       String url = new StringBuffer(nodeConfig.getAddress())
               .append(appCode).append("/netinquiry/doctor_admission/getDoctorMedicalOpinion").toString();
       // The same DTO carries the admission ID out and is later replaced by the parsed reply.
       MedicalOpinionDto medicalOpinionDto = new MedicalOpinionDto();
       medicalOpinionDto.setAdmId(admId);
       System.out.println();
       try {
           log.info("======>在线门诊获取诊疗意见----->url:{},参数是:{}", url, JSON.toJSONString(medicalOpinionDto));
           String result = HttpUtils.doPost(url,JSON.toJSONString(medicalOpinionDto) , Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
           log.info("======>在线门诊获取诊疗意见结果:{}", result);
           // Unlike the other calls, this one checks for an empty reply first and catches every
           // exception, so it returns either an opinion or null.
           if(StringUtils.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))
                   && null != JSONObject.parseObject(result).getJSONObject("data")){
               medicalOpinionDto = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), MedicalOpinionDto.class);
               // An empty opinion string inside a successful reply also yields null.
               if(StringUtils.isNotEmpty(medicalOpinionDto.getMedicalOpinion())){
                   return medicalOpinionDto.getMedicalOpinion();
               }
           }
       } catch (Exception e) {
           log.error(e.getMessage(),e);
       }
       return null;
   }



    /**
     * 获取问诊单的详细情况
     *  @param orderId     问诊单编号
     * @param admissionId 接诊单编号
     * @param clinicCode 问诊单ID
     */
    public FromOutlineVO getOutLineInfoSecond(String orderId, String admissionId,String appCode,String clinicCode) {
        // Sends the same request as getOutLineInfo, with an extra clinic code.
        String url = new StringBuffer(nodeConfig.getAddress())
                .append(appCode).append("/netinquiry/admission/querymedicalrecordslist").toString();
        PatAdvisoryDetailDTO patAdvisoryDetailDTO = new PatAdvisoryDetailDTO();
        // Null or empty IDs are sent as empty strings rather than left null, so fastjson's default
        // null-skipping serialization still writes each key into the JSON body.
        patAdvisoryDetailDTO.setAdmissionId(StringUtils.isEmpty(admissionId)? "" : admissionId);
        patAdvisoryDetailDTO.setOrderId(StringUtils.isEmpty(orderId)? "" : orderId);
        patAdvisoryDetailDTO.setClinicCode(StringUtils.isEmpty(clinicCode)? "" : clinicCode);
        log.info("=======>请求在线复诊的url:{},参数:{}", url, JSON.toJSONString(patAdvisoryDetailDTO));
        FromOutlineVO fromOutlineVO = null;
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(patAdvisoryDetailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求在线复诊的结果是:{}", result);
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))&& null!=JSONObject.parseObject(result).getJSONObject("data")) {
                fromOutlineVO=JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),FromOutlineVO.class);
            }
        } catch (IOException e) {
            log.error("调用在线复诊异常");
        }
        return fromOutlineVO;
    }
}
