/*
 * Fetches doctor, pharmacist, organization, department and last-login-device data from remote
 * services and hands back deserialized view objects. Some lookups go through injected clients
 * returning BaseResponse; the rest build a URL from the configured node address and send JSON or
 * parameters through HttpUtils. In the hand-built calls, the body is parsed and its "data" is
 * deserialized only when "code" matches ReturnCodeEnum.SUCCEED and "data" is present; otherwise
 * null or an empty object comes back. getUserIdByDoctorId chains getDoctorDetailById to learn the
 * organ id before its own request, and most failures are logged rather than rethrown.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.OrganizationApi;
import com.doctoruser.api.pojo.base.dto.OrganIdReq;
import com.doctoruser.api.pojo.base.vo.doctor.OrganDeptInfoVO;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.dto.organization.QueryOrganDetailDTO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.account.DoctorIdReqVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.feign.IDeptApiClient;
import com.tormeria.medicalcloud.feign.IDoctorApiClient;
import com.tormeria.medicalcloud.feign.IhospitalApiClient;
import com.tormeria.medicalcloud.pojo.dto.doctor.LastLoginDeviceReqVO;
import com.tormeria.medicalcloud.pojo.dto.doctor.LastLoginDeviceRespVO;
import com.tormeria.medicalcloud.pojo.vo.DocWorkInfoDto;
import com.tormeria.medicalcloud.pojo.vo.DoctorInfoByHisDoctorCodeReqVo;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistReqVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.OrganizationResDTO;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DoctorRetmoteManage {

    private  static final Logger log = LoggerFactory.getLogger(DoctorRetmoteManage.class);


    /**
     * Client behind getDoctorDetailById, the detail lookup that getUserIdByDoctorId builds on.
     */
    @Autowired
    private IDoctorApiClient iDoctorApiClient;

    /**
     * Client behind queryOrganDetail only.
     */
    @Autowired
    private IhospitalApiClient ihospitalApiClient;

    /**
     * Supplies the base address for every hand-built URL; some appended paths begin with a slash
     * and others do not, so the joined URL depends on how the configured address ends.
     */
    @Autowired
    private NodeConfig nodeConfig;


    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private OrganizationApi organizationApi;

    /**
     * Department client used by queryDeptByDeptCode, which converts the string code to a Long
     * before calling it.
     */
    @Autowired
    private IDeptApiClient departmentApi;

    /**
     * Returns the response data as given, without checking its code, so a failed lookup can yield
     * null; getUserIdByDoctorId treats that null as "doctor not found".
     */
    public DoctorEntityInfoVO getDoctorDetailById(Long id) {
            log.info(">>>>调用时医生详情的id是:{}",id);
            BaseDTO baseDTO = new BaseDTO();
            // The Long id is narrowed to int, so values above Integer.MAX_VALUE wrap, e.g.
            // 2147483648 becomes -2147483648; a null id throws here.
            baseDTO.setId(id.intValue());
            BaseResponse<DoctorEntityInfoVO> doctorDetailsInfoVOBaseResponse = iDoctorApiClient.endQueryDoctorDetailInfo(baseDTO);
            log.info("======>医生详情:{}", JSON.toJSONString(doctorDetailsInfoVOBaseResponse));
            return  doctorDetailsInfoVOBaseResponse.getData();
    }

    /**
     * Reads the doctor detail over plain HTTP rather than through iDoctorApiClient and returns
     * only its contact mobile.
     */
    public String getDoctorPhone(Long id) {
        BaseDTO baseDTO = new BaseDTO();
        baseDTO.setId(id.intValue());
        // Pre-built so the final getter has an object to read even when the call fails or reports
        // an error code.
        DoctorEntityInfoVO doctorEntityInfoVO = new DoctorEntityInfoVO();
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/doctor/end/detailinfo").toString();
        try {
            log.info("===>查询药师信息请求url是:{}=====参数是:{}", url, JSON.toJSONString(baseDTO));
            String result = HttpUtils.doPost(url,JSON.toJSONString(baseDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>医生详情:{}", result);
            String code = JSON.parseObject(result).getString("code");
            // Both conditions are required: a success code with no "data" object leaves the empty
            // VO in place.
            if(ReturnCodeEnum.SUCCEED.getValue().equals(code)&&JSON.parseObject(result).getJSONObject("data") != null){
                doctorEntityInfoVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), DoctorEntityInfoVO.class);
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }
        return doctorEntityInfoVO.getContactMobile();
    }

    /**
     * Same request as getDoctorPhone but returns the whole VO; on failure callers receive a
     * freshly constructed VO rather than null, so they must check its fields.
     */
    public DoctorEntityInfoVO getDoctorPhoneNew(Long id) {
        BaseDTO baseDTO = new BaseDTO();
        baseDTO.setId(id.intValue());
        DoctorEntityInfoVO doctorEntityInfoVO = new DoctorEntityInfoVO();
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/doctor/end/detailinfo").toString();
        try {
            log.info("===>查询药师信息请求url是:{}=====参数是:{}", url, JSON.toJSONString(baseDTO));
            String result = HttpUtils.doPost(url,JSON.toJSONString(baseDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>医生详情:{}", result);
            String code = JSON.parseObject(result).getString("code");
            if(ReturnCodeEnum.SUCCEED.getValue().equals(code)&&JSON.parseObject(result).getJSONObject("data") != null){
                doctorEntityInfoVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), DoctorEntityInfoVO.class);
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }
        return doctorEntityInfoVO;
    }

    /**
     * Lists doctors for the given app under the fixed service code "cfgl", returning null rather
     * than an empty list when the call fails or reports an error.
     */
    public List<PharmaceutistResVO> getPharmaceutist(String appCode) {
        List<PharmaceutistResVO> list = null;
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/doctor/getBusinessDoctorPage").toString();
        PharmaceutistReqVO vo = new PharmaceutistReqVO();
        vo.setAppCode(appCode);
        vo.setServiceCodes("cfgl");
        // Only the first page of 1000 is requested, so entries past the 1000th are not returned.
        vo.setPageNum(1);
        vo.setPageSize(1000);
        try {
            log.info("===>查询药师信息请求url是:{}=====参数是:{}", url, JSON.toJSONString(vo));
            String result = HttpUtils.doPost(url,JSON.toJSONString(vo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            String code = JSON.parseObject(result).getString("code");
            if(ReturnCodeEnum.SUCCEED.getValue().equals(code)&&JSON.parseObject(result).getJSONObject("data") != null){
                // Here "data" is a page object, and the list comes from its "content" field.
                list = JSONObject.parseArray(JSON.parseObject(result).getJSONObject("data").getString("content"), PharmaceutistResVO.class);
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }
        return list;
    }


    /**
     * Sends organId, doctorId and appCode as query parameters; a null argument is still put into
     * the map as a null value.
     */
    public List<DocWorkInfoDto> getDocWorkInfoService(String appCode,String organId,String doctorId) {
        List<DocWorkInfoDto> list = null;
        String url = nodeConfig.getAddress()+"/cloud/doctorbasedata/doctorWorkInfo/getDocWorkInfoService";
        Map<String,String> vo = new HashMap<>();
        vo.put("organId",organId);
        vo.put("doctorId",doctorId);
        vo.put("appCode",appCode);

        log.info("===>查询药师权限列表接口:{}=====参数是:{}", url, JSON.toJSONString(vo));
        // This method has no catch block, so anything thrown by the call or by parsing reaches the
        // caller.
        String  result = HttpUtils.get(url, vo);
         String code = JSON.parseObject(result).getString("code");
            // Unlike most calls here, "data" must be a JSON array; an object in that field fails
            // the check or throws.
            if(ReturnCodeEnum.SUCCEED.getValue().equals(code)&&JSON.parseObject(result).getJSONArray("data") != null){
                list = JSONObject.parseArray(JSON.parseObject(result).getString("data"), DocWorkInfoDto.class);
            }
            log.info("数据为：{}", JSON.toJSONString(list));
            return list;
    }

    public QueryOrganDetailVO queryOrganDetail(Integer organId){
        QueryOrganDetailDTO detailDTO = new QueryOrganDetailDTO();
        detailDTO.setOrganId(organId);
        // Starts as an empty response so getData below has an object to read when the client call
        // throws.
        BaseResponse<QueryOrganDetailVO> baseResponse = new BaseResponse<>();
        try {
            log.info("======>获取医院详情参数:{}", JSON.toJSONString(detailDTO));
            baseResponse = ihospitalApiClient.queryOrganDetail(detailDTO);
            log.info("======>获取医院详情结果:{}", baseResponse);
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        // After a caught failure this is the data of an empty BaseResponse, not a value from the
        // service.
        return baseResponse.getData();
    }

    public DepartmentDetailVo queryDeptByDeptCode(String deptCode){
        BaseResponse<DepartmentDetailVo> baseResponse =new BaseResponse<>();
        try {
            log.info("======>获取科室详情参数:{}", JSON.toJSONString(deptCode));
            // Parsing happens inside the try, so a non-numeric code such as "D01" or a null code
            // raises NumberFormatException, which is logged, and the empty response's data is
            // returned.
            baseResponse =departmentApi.getDepartmentDetail(Long.parseLong(deptCode));
            log.info("======>获取科室详情结果:{}", baseResponse);
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return baseResponse.getData();
    }


    /**
     * Looks up basic organization info by putting organId into BaseDTO's id; the same
     * empty-response fallback as queryOrganDetail applies.
     */
    public OrganBasicInfoRespVO queryOrganization(Integer organId){
        BaseDTO baseDTO = new BaseDTO();
        baseDTO.setId(organId);
        BaseResponse<OrganBasicInfoRespVO> baseResponse = new BaseResponse<>();
        try {
            log.info("======>获取机构信息参数:{}", JSON.toJSONString(baseDTO));
            baseResponse =organizationApi.queryOrganInfoByIdOrOrganCode(baseDTO);
            log.info("======>获取机构信息结果:{}", baseResponse);
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return baseResponse.getData();

    }

    /**
     * Resolves a doctor id to account info in two steps: the doctor detail supplies the organ id,
     * then both ids are posted to the doctor-user service.
     */
    public DoctorInfoRespVO getUserIdByDoctorId(Long doctorId){
        DoctorInfoRespVO doctorInfoRespVO = null;
        BaseDTO baseDTO = new BaseDTO();
        // This baseDTO is filled but never sent; only doctorIdReqVO below goes out. When the doctor
        // detail cannot be fetched, this method returns null as well.
        DoctorEntityInfoVO doctorDetail = getDoctorDetailById(doctorId);
        if (doctorDetail == null) {
            return null;
        }
        baseDTO.setId(doctorDetail.getOrganId());
        String url = new StringBuffer(nodeConfig.getAddress()).append("cloud/doctoruser/user/querydoctorbydoctorid").toString();
        //构造参数
        DoctorIdReqVO doctorIdReqVO =new DoctorIdReqVO();
        doctorIdReqVO.setDoctorId(doctorId.toString());
        doctorIdReqVO.setHospitalId(doctorDetail.getOrganId().toString());
        // The channel code is a fixed value, sent the same for every caller.
        doctorIdReqVO.setChannelCode("PATIENT_IOS");
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(doctorIdReqVO));
        try {
            String respStr = HttpUtils.doPost(url,JSON.toJSONString(doctorIdReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>通过医生id获取userId返回结果----->{}",respStr);
            String resCode = JSON.parseObject(respStr).getString("code");
            // Only a success code together with a non-null "data" object returns a result; every
            // other outcome returns null.
            if(ReturnCodeEnum.SUCCEED.getValue().equals(resCode)&&JSON.parseObject(respStr).getJSONObject("data") != null){
                doctorInfoRespVO =  JSONObject.parseObject(JSON.parseObject(respStr).getString("data"),DoctorInfoRespVO.class);
                return doctorInfoRespVO;
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
            return null;
        }
        return null;
    }

    //获取accountId(设备类型，设备号)
    public LastLoginDeviceReqVO getDevice(String userId,Integer userType,String appCode){
        // Picks the last-login-device endpoint by user type and returns the parsed device info, or
        // null on any failure.
        log.info("设备类型方法参数======>userId={},userType={},appCode={}",userId,userType,appCode);
        try{
            String url=new StringBuffer(nodeConfig.getAddress()).toString();
            //判断用户类型
            if(UserTypeEnum.PATIENT.getValue().equals(userType)){
                // Patient lookups go to an app-specific path, e.g. appCode "abc" gives address +
                // "abc/usercenter/user/getLastLoginDevice".
                url = new StringBuffer(url).append(appCode).append("/usercenter/user/getLastLoginDevice").toString();
            }else {
                url = new StringBuffer(url).append("cloud/doctoruser/cloudaccount/getLastLoginDevice").toString();
            }
            log.info("调用获取设备类型和设备号接口的url----------->{}",url);

            LastLoginDeviceRespVO vo = new LastLoginDeviceRespVO();
            // The account id is sent as an empty string; the lookup relies on userId and userType.
            vo.setAccountId("");
            vo.setUserId(userId);
            vo.setUserType(userType);
            log.info("=======>调用获取设备类型和设备号接口参数----->{}",JSON.toJSONString(vo));
            String httpResult=HttpUtils.doPost(url,JSON.toJSONString(vo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用获取设备类型和设备号接口返回结果----->{}",httpResult);

            // The emptiness check comes first so an empty body returns null without being parsed.
            if(StringUtils.isNotEmpty(httpResult)&&ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(httpResult).getString("code"))&&null!=JSONObject.parseObject(httpResult).getJSONObject("data")){
                LastLoginDeviceReqVO reqVO = JSONObject.parseObject(JSONObject.parseObject(httpResult).getString("data"),LastLoginDeviceReqVO.class);
                return reqVO;
            }
        }catch (Exception e){
            log.error("=======>调用获取设备类型和设备号接口异常 - 获取异常",e.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Posts the request object as JSON and expects "data" to be an array of department entries;
     * returns null if the call fails or the check does not pass.
     */
    public List<OrganDeptInfoVO> getByOrganId(OrganIdReq organCodeReq){
        String url = new StringBuffer(nodeConfig.getAddress()).append(URLConstant.HYT_DEPTCODE_URL).toString();
        List<OrganDeptInfoVO> organDeptInfoVOList = null;
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(organCodeReq));
        try {
            String respStr = HttpUtils.doPost(url,JSON.toJSONString(organCodeReq), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>通过医生id获取userId返回结果----->{}",respStr);
            String resCode = JSON.parseObject(respStr).getString("code");
            if(ReturnCodeEnum.SUCCEED.getValue().equals(resCode)&&JSON.parseObject(respStr).getJSONArray("data") != null){
                organDeptInfoVOList =  JSONObject.parseArray(JSONObject.parseObject(respStr).getString("data"),OrganDeptInfoVO.class);
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }
        return organDeptInfoVOList;
    }

    /**
     *  调用organization组件查询医院id-add
     * @param hospitalName
     */
    public OrganizationResDTO getByHospitalName(String hospitalName){

            String url=new StringBuffer(nodeConfig.getAddress()).append(URLConstant.HYT_QUERY_HOSPITALID).toString();
            OrganizationResDTO organizationResDTO=null;
            Map<String, String> parm = new HashMap<>();
            parm.put("organName",hospitalName);
            log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(hospitalName));
            try {
                String respStr = HttpUtils.post(url,parm);
                log.info("=======>通过医院名字获取organization返回结果----->{}",respStr);
                String resCode = JSON.parseObject(respStr).getString("code");
                // The check only needs "data" to be a non-null string value, so whatever is there
                // is handed to the object parser; a parse failure is caught below.
                if(ReturnCodeEnum.SUCCEED.getValue().equals(resCode)&&JSON.parseObject(respStr).getString("data") != null){
                    organizationResDTO =  JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"),OrganizationResDTO.class);
                    log.info("========调用organization查询出的数据:{}", JSONObject.toJSONString(organizationResDTO));
                }
            } catch (Exception e) {
                log.error(e.getMessage(),e);
            }
            return organizationResDTO;

    }


    /**
     * Looks up a doctor by the code used in the hospital's own system together with the hospital
     * id.
     */
    public DoctorInfoByHisDoctorCodeReqVo getDoctorInfoByDoctorHisCodeAndHospitalId(String doctorHisCode, String hospitalId){

        String url=new StringBuffer(nodeConfig.getAddress()).append(URLConstant.GET_DOCTOR_INFO_BY_DOCTOR_HIS_CODE).toString();
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(doctorHisCode));
        DoctorInfoByHisDoctorCodeReqVo doctorInfoByHisDoctorCodeReqVo=null;
        try {
            Map<String, String> param = new HashMap<>();
            param.put("doctorCode", doctorHisCode);
            // The hospital id is sent under the parameter name organId.
            param.put("organId", hospitalId);
            String respStr = HttpUtils.get(url,param);
            log.info("=======>getDoctorInfoByDoctorHisCode返回结果----->{}",respStr);
            String resCode = JSON.parseObject(respStr).getString("code");
            if(ReturnCodeEnum.SUCCEED.getValue().equals(resCode)&&JSON.parseObject(respStr).getString("data") != null){
                doctorInfoByHisDoctorCodeReqVo =  JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"),DoctorInfoByHisDoctorCodeReqVo.class);
            }
        }catch (Exception e) {
            // Only the exception message is logged, and the null initial value is returned.
            log.error("调用getDoctorInfoByDoctorHisCode异常->{}", e.getMessage());
        }
        return doctorInfoByHisDoctorCodeReqVo;
    }
}
