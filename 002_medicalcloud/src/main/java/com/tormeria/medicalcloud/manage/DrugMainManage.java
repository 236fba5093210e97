/*
 * Spring service that gathers the outbound calls for drug orders. It maps an order's item status
 * to a remark type, books a courier shipment through the express Feign client, and pushes a signed
 * prescription image to a remote endpoint. It also fetches consultation records, consultation
 * lists, medical opinions and platform drug lists over HTTP. Base addresses come from NodeConfig
 * and signing credentials from SpecialNodeConfig. The lookup methods share one pattern: call, log
 * the raw reply, and deserialize the data field only when code equals ReturnCodeEnum.SUCCEED,
 * otherwise returning null; the courier and prescription methods report failure through an error
 * response or a BusinessException.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltavel.pojo.dto.ApplyOrderDto;
import com.eltavel.pojo.vo.ApplyOrderVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.feign.IExpressApiClient;
import com.tormeria.medicalcloud.pojo.bm.dto.DrugItemListV2DTO;
import com.tormeria.medicalcloud.pojo.bm.vo.DrugIteamListReqVO;
import com.tormeria.medicalcloud.pojo.dto.ExpressOperationDto;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.pres.PatAdvisoryDetailDTO;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugstoreService;
import com.tormeria.medicalcloud.service.UserAddressService;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.SignUtil;
import com.tormeria.onlineoutpatient.common.dto.MedicalOpinionDto;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
    private MosDrugstoreService mosDrugstoreService;

    @Autowired
    private DrugDetailService drugDetailService;

    /**
     * Supplies the base addresses: getAddress for the consultation calls, getEleAddress for the
     * prescription push and getLogistics for the drug list query.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * Supplies appid, mchid and signkey, which pushPrescription puts into its request and uses to
     * compute the sign.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    /**
     * Success code that pushPrescription expects in the reply's code field; any other value throws
     * a BusinessException.
     */
    public final Integer PUSH_RES_CODE = 200;

    /**
     * The item status must be non-null, because equals is called on it. The first matching branch
     * wins. For example, APPROVING and PHARMACIST_BACK both yield VERIFIER.
     */
    public Integer getRemarkTypeByOrderStatus(DrugMainEntity drugMainEntity) {
        Integer value = 0;
        if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.UNPAID.getValue())) {
            value = RemarkTypeEnum.ADD_PRES.getValue();
        } else if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue()) ||
                drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.PHARMACIST_BACK.getValue())) {
            value = RemarkTypeEnum.VERIFIER.getValue();
        } else if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.DEPLOYING.getValue()) ||
                drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.DEPLOY_BACK.getValue())) {
            value = RemarkTypeEnum.DEPLOYMENT.getValue();
        } else if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue())) {
            value = RemarkTypeEnum.CONFIRMSHIPMENT.getValue();
        } else if (!drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_TAKE.getValue())
                && !drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.GET_MEDICINE.getValue())) {
            value = RemarkTypeEnum.REFUND.getValue();
        } else {
            value = RemarkTypeEnum.TAKE_MEDICAL.getValue();
        }
        return value;
    }

    public BaseResponse<ApplyOrderVO> sfExpressOrder(DrugMainEntity drugMainEntity, ExpressOperationDto expressOperationDto) {
        // Each lookup here must find a row. The method dereferences the order, address and store
        // results without a null check, and the order must already be in PAID status.
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainIdAndOrderStatus(drugMainEntity.getxId(), OrderStatusEnum.PAID.getValue());

        UserAddressEntity userAddressEntity = userAddressService.queryByMainId(drugMainEntity.getxId());

        ApplyOrderDto applyOrderDto = new ApplyOrderDto();
        // The paid order's deal sequence becomes the courier order id.
        applyOrderDto.setOrderId(drugOrderEntity.getDealSeq());

        // Area and detail address are joined with no separator, e.g. "AreaX" and "Street 5" give
        // "AreaXStreet 5". The same string fills both the company and address fields.
        applyOrderDto.setDCompany(userAddressEntity.getAreaInfo().concat(userAddressEntity.getDetailAddress()));
        applyOrderDto.setDContact(userAddressEntity.getReceiver());

        //接收人电话有这信息
        applyOrderDto.setDTel(userAddressEntity.getTelephone());
        applyOrderDto.setDAddress(userAddressEntity.getAreaInfo().concat(userAddressEntity.getDetailAddress()));


        // The sender store is taken from one drug detail row of this order, via
        // queryByStoreIdLimit1, and its id is used to load the drugstore.
        DrugstoreEntity drugstoreEntity = mosDrugstoreService.queryById(drugDetailService.queryByStoreIdLimit1(drugMainEntity.getxId()).getStoreId());
        applyOrderDto.setJCompany(drugstoreEntity.getStoreName());
        // The J-prefixed fields describe the drugstore side, while the contact is the operating
        // user passed in by the caller.
        applyOrderDto.setJContact(expressOperationDto.getOprationUser());
        applyOrderDto.setJAddress(drugstoreEntity.getStoreAddress());
        //省这个信息 存储表中没有
        applyOrderDto.setJProvince("");

        // The store telephone fills both the telephone and mobile fields.
        applyOrderDto.setJTel(drugstoreEntity.getStoreTelephone());
        applyOrderDto.setJMobile(drugstoreEntity.getStoreTelephone());

        applyOrderDto.setRemark(expressOperationDto.getContent());

        BaseResponse<ApplyOrderVO> applyOrderVOBaseResponse = iExpressApiClient.applyOrder(applyOrderDto);
        // Both a SUCCEED code and non-null data are required. A success code with empty data still
        // yields the error response.
        if (ReturnCodeEnum.SUCCEED.getValue().equals(applyOrderVOBaseResponse.getCode()) && null != applyOrderVOBaseResponse.getData()) {
            return BaseResponse.success(applyOrderVOBaseResponse.getData());
        } else {
            return BaseResponse.error("顺丰发货失败");
        }
    }


    public FromOutlineVO getOutLineInfo(String orderId, String admissionId, String appCode, Integer prescriptionSource) {
        String outOnLineUrl = "/netinquiry/admission/querymedicalrecordslist";
        // A prescriptionSource of 2 switches to the alternate path prefix; null or any other value
        // keeps the default prefix.
        if (Objects.nonNull(prescriptionSource) && prescriptionSource == 2) {
            outOnLineUrl = "/netinquiry-jsgy/admission/querymedicalrecordslist";
        }
        // Pieces are appended with no separators, so the base address and appCode must supply the
        // joining slashes themselves.
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append(outOnLineUrl).toString();
        PatAdvisoryDetailDTO patAdvisoryDetailDTO = new PatAdvisoryDetailDTO();
        patAdvisoryDetailDTO.setAdmissionId(admissionId);
        patAdvisoryDetailDTO.setOrderId(orderId);
        log.info("=======>请求在线复诊的url:{},参数:{}", url, JSON.toJSONString(patAdvisoryDetailDTO));
        FromOutlineVO fromOutlineVO = null;
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(patAdvisoryDetailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求在线复诊的结果是:{}", result);
            // Only IOException is caught. A reply that fails to parse as JSON makes the exception
            // propagate to the caller rather than returning null.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")) {
                fromOutlineVO = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), FromOutlineVO.class);
            }
        } catch (IOException e) {
            log.error("调用在线复诊异常");
        }
        return fromOutlineVO;
    }


    public void pushPrescription(String orderId, String prePdf) {
        String url = nodeConfig.getEleAddress() + URLConstant.PUSH_PRESCRIPTION;
        Map<String, Object> params = new HashMap();
        params.put("orderId", orderId);
        params.put("imageUrl", prePdf);
        Map<String, Object> hearders = new HashMap<>();
        hearders.put("appId", specialNodeConfig.getAppid());
        hearders.put("mchId", specialNodeConfig.getMchid());
        // The timestamp is milliseconds since the epoch, sent as a string.
        hearders.put("timeStamp", String.valueOf(new Date().getTime()));
        // Header fields are copied into params at this point, before the sign is added. The sign
        // therefore stays out of the JSON body and out of its own signed payload.
        params.putAll(hearders);
        // keep secrets out of the log
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("appSecret");
        logParams.remove("signKey");
        log.info("推送处方验签请求参数------>" + JSON.toJSONString(logParams));
        // The sign is computed over params after the header fields were merged in, so the body
        // carries appId, mchId and timeStamp alongside orderId and imageUrl.
        String signMl = SignUtil.createSignMl(specialNodeConfig.getSignkey(), params);
        log.info("推送处方验签值------>" + signMl);
        // The sign travels only in the header map passed to doPost.
        hearders.put("sign", signMl);
        String result = HttpUtils.doPost(url, JSON.toJSONString(params), ContentType.APPLICATION_JSON.getMimeType(), hearders);
        log.info("电商推送处方笺返回:" + result);
        // A blank reply is an error; the reply must also carry a code field, because its Integer
        // is unboxed without a null check.
        if (StringUtils.isBlank(result)) {
            throw new BusinessException("电商推送处方笺返回为null");
        }

        JSONObject jsonObject = JSON.parseObject(result);
        // Any code other than 200 throws, and the remote msg is appended to the exception text.
        if (!(PUSH_RES_CODE.intValue() == jsonObject.getInteger("code").intValue())) {
            throw new BusinessException("电商处方笺推送失败" + jsonObject.get("msg"));
        }
    }

    public List<OutLineListResDTO> getOutLineList(String patientId, String appCode, Integer prescriptionSource) {
        String outOnLineListUrl = "/netinquiry/manager/order/getOrderListBypatientId?patientId=";
        // Same switch on prescriptionSource 2 as in the four-argument getOutLineInfo.
        if (Objects.nonNull(prescriptionSource) && prescriptionSource == 2) {
            outOnLineListUrl = "/netinquiry-jsgy/manager/order/getOrderListBypatientId?patientId=";
        }
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append(outOnLineListUrl).toString();
        List<OutLineListResDTO> list = null;
        try {
            log.info("======>在线门诊获取复诊列表url:{}", url + patientId);
            // The patientId is appended to the query string as given; the code here does no
            // encoding.
            String result = HttpUtils.get(url + patientId);
            log.info("======>在线门诊获取复诊列表结果:{}", result);
            // The data field must be a JSON array. Its elements are re-serialized and then bound
            // to OutLineListResDTO.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONArray("data")) {
                list = JSONObject.parseArray(JSONObject.parseObject(result).getJSONArray("data").toJSONString(), OutLineListResDTO.class);
            }
        } catch (IOException e) {
            // On IOException the list stays null, so callers cannot tell a failed call from a
            // non-success code.
            log.error(e.getMessage(), e);
        }
        return list;
    }


    public String getMedicalOpinion(String admId, String appCode, Integer prescriptionSource) {
        String OutOnLineOpinionUrl = "/netinquiry/doctor_admission/getDoctorMedicalOpinion";

        // A prescriptionSource of 2 selects the alternate doctor_admission path.
        if (Objects.nonNull(prescriptionSource) && prescriptionSource == 2) {
            OutOnLineOpinionUrl = "/netinquiry-jsgy/doctor_admission/getDoctorMedicalOpinion";
        }

        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append(OutOnLineOpinionUrl).toString();
        MedicalOpinionDto medicalOpinionDto = new MedicalOpinionDto();
        medicalOpinionDto.setAdmId(admId);
        System.out.println();
        try {
            log.info("======>在线门诊获取诊疗意见----->url:{},参数是:{}", url, JSON.toJSONString(medicalOpinionDto));
            String result = HttpUtils.doPost(url, JSON.toJSONString(medicalOpinionDto), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>在线门诊获取诊疗意见结果:{}", result);
            // The emptiness check on result runs first, so a blank reply skips parsing.
            if (StringUtils.isNotEmpty(result) && (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) && null != JSONObject.parseObject(result).getJSONObject("data")) {
                medicalOpinionDto = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), MedicalOpinionDto.class);
                // Null is returned when the opinion text is empty, just as on failure.
                if (StringUtils.isNotEmpty(medicalOpinionDto.getMedicalOpinion())) {
                    return medicalOpinionDto.getMedicalOpinion();
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    public FromOutlineVO getOutLineInfoSecond(String orderId, String admissionId, String appCode, String clinicCode) {
        // Always uses the default /netinquiry path; there is no prescriptionSource switch here.
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append("/netinquiry/admission/querymedicalrecordslist").toString();

        PatAdvisoryDetailDTO patAdvisoryDetailDTO = new PatAdvisoryDetailDTO();
        // Null or empty ids are replaced by "" so the fields appear in the JSON body as empty
        // strings; fastjson omits null fields by default.
        patAdvisoryDetailDTO.setAdmissionId(StringUtils.isEmpty(admissionId) ? "" : admissionId);

		patAdvisoryDetailDTO.setOrderId(StringUtils.isEmpty(orderId) ? "" : orderId);
        //扩展key
        patAdvisoryDetailDTO.setClinicCode(StringUtils.isEmpty(clinicCode) ? "" : clinicCode);
        log.info("=======>请求在线复诊的url:{},参数:{}", url, JSON.toJSONString(patAdvisoryDetailDTO));
        FromOutlineVO fromOutlineVO = null;
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(patAdvisoryDetailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求在线复诊的结果是:{}", result);
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")) {
                fromOutlineVO = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), FromOutlineVO.class);
            }
        } catch (IOException e) {
            log.error("调用在线复诊异常");
        }
        return fromOutlineVO;
    }


    /**
     * 获取问诊单的详细情况
     *
     * @param orderId     问诊单编号
     * @param admissionId 接诊单编号
     */
    public FromOutlineVO getOutLineInfo(String orderId, String admissionId,String appCode) {
        // Same request as the four-argument overload with a prescriptionSource other than 2.
        String url = new StringBuffer(nodeConfig.getAddress())
                .append(appCode).append("/netinquiry/admission/querymedicalrecordslist").toString();
        PatAdvisoryDetailDTO patAdvisoryDetailDTO = new PatAdvisoryDetailDTO();
        patAdvisoryDetailDTO.setAdmissionId(admissionId);
        patAdvisoryDetailDTO.setOrderId(orderId);
        log.info("=======>请求在线复诊的url:{},参数:{}", url, JSON.toJSONString(patAdvisoryDetailDTO));
        FromOutlineVO fromOutlineVO = null;
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(patAdvisoryDetailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求在线复诊的结果是:{}", result);
            // Data must be a JSON object; it is re-read as a string and bound to FromOutlineVO.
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
        // Equivalent to the three-argument getOutLineList with a prescriptionSource other than 2.
        String url = new StringBuffer(nodeConfig.getAddress())
                .append(appCode).append("/netinquiry/manager/order/getOrderListBypatientId?patientId=").toString();
        List<OutLineListResDTO> list = null;
        try {
            log.info("======>在线门诊获取复诊列表url:{}", url + patientId);
            String result = HttpUtils.get(url + patientId);
            log.info("======>在线门诊获取复诊列表结果:{}", result);
            // Only IOException is caught; parse failures propagate to the caller.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))&& null!=JSONObject.parseObject(result).getJSONArray("data")) {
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
       // Equivalent to the three-argument getMedicalOpinion on the default path.
       String url = new StringBuffer(nodeConfig.getAddress())
               .append(appCode).append("/netinquiry/doctor_admission/getDoctorMedicalOpinion").toString();
       MedicalOpinionDto medicalOpinionDto = new MedicalOpinionDto();
       medicalOpinionDto.setAdmId(admId);
       System.out.println();
       try {
           log.info("======>在线门诊获取诊疗意见----->url:{},参数是:{}", url, JSON.toJSONString(medicalOpinionDto));
           String result = HttpUtils.doPost(url,JSON.toJSONString(medicalOpinionDto) , Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
           log.info("======>在线门诊获取诊疗意见结果:{}", result);
           if(StringUtils.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))
                   && null != JSONObject.parseObject(result).getJSONObject("data")){
               medicalOpinionDto = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), MedicalOpinionDto.class);
               // An empty opinion falls through to the final return of null.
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
     * 查询处方流转平台上可开的药品(按药品名称/编号检索)
     * Returns null when the call fails, the code is not success, or data is missing.
     */
    public List<DrugItemListV2DTO> getPreDrugs(DrugIteamListReqVO drugIteamListReqVO) {
        // The path is appended to the logistics base address; appCode plays no part in this URL.
        String url = nodeConfig.getLogistics() + "/logistics/platform/drug/queryDrugList";
        log.info("=======>查询处方流转平台药品-->URL:{},参数:{}", url, JSON.toJSONString(drugIteamListReqVO));
        List<DrugItemListV2DTO> list = null;
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(drugIteamListReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>查询处方流转平台药品返回参数----->{}", result);
            // A blank reply short-circuits before parsing, but other parse errors still propagate,
            // because only IOException is caught.
            if (StringUtils.isNotEmpty(result) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))
                    && null != JSONObject.parseObject(result).getJSONArray("data")) {
                list = JSONObject.parseArray(JSONObject.parseObject(result).getJSONArray("data").toJSONString(), DrugItemListV2DTO.class);
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
        return list;
    }
}
