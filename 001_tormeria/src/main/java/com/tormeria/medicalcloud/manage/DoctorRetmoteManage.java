/*
 * Fetches doctor, pharmacist, department, organization and device records from a remote base-data
 * service over HTTP and maps the replies into view objects. The base address comes from the
 * injected NodeConfig, and each endpoint path is appended to it as written. Every method builds a
 * request (a JSON body for doPost, a string map for get or post), reads the reply's "code",
 * compares it with ReturnCodeEnum.SUCCEED, and only then deserializes "data". Most methods turn a
 * failed or empty reply into null, but queryDeptByDeptCode and queryOrganization throw
 * BusinessException for some failures. getUserIdByDoctorId calls getDoctorDetailById first to
 * learn the doctor's organization.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.base.dto.OrganIdReq;
import com.doctoruser.api.pojo.base.vo.doctor.OrganDeptInfoVO;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.dto.organization.QueryOrganDetailDTO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.account.DoctorIdReqVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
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

/**
 * 医生远程调用服务
 **/
@Service
public class DoctorRetmoteManage {
    private static final Logger log = LoggerFactory.getLogger(DoctorRetmoteManage.class);
    /**
     * Supplies the service base address that every method in this class uses to build its URL; the
     * class keeps no other state between calls.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * 获取医生详情，失败时返回null
     */
    public DoctorEntityInfoVO getDoctorDetailById(Long id) {
        log.info(">>>>调用时医生详情的id是:{}", id);
        BaseDTO baseDTO = new BaseDTO();
        // Narrows the Long id to int for the request body, so ids beyond the int range wrap
        // around; a null id throws NullPointerException before any request is made.
        baseDTO.setId(id.intValue());
        DoctorEntityInfoVO doctorEntityInfoVO = null;
        String url = new StringBuffer(nodeConfig.getAddress())
                .append("/cloud/doctorbasedata/doctor/end/detailinfo")
                .toString();
        try {
            log.info("===>查询药师信息请求url是:{}=====参数是:{}", url, JSON.toJSONString(baseDTO));
            String result = HttpUtils.doPost(url, JSON.toJSONString(baseDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>医生详情:{}", result);
            // Only IOException is caught below, so a reply that is not valid JSON, or has no body,
            // reaches the caller as a runtime exception instead of a null result.
            String code = JSON.parseObject(result).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                // The reply is parsed again for each check; "data" must be a JSON object, and a
                // success code with missing data still yields null.
                if (JSON.parseObject(result).getJSONObject("data") != null) {
                    doctorEntityInfoVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), DoctorEntityInfoVO.class);
                }

            }

        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
        return doctorEntityInfoVO;
    }

    /**
     * Lists pharmacists for an application by querying a paged doctor-business endpoint; returns
     * null when the call fails or the reply is unsuccessful.
     */
    public List<PharmaceutistResVO> getPharmaceutist(String appCode) {
        List<PharmaceutistResVO> list = null;
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/doctor/getBusinessDoctorPage").toString();
        PharmaceutistReqVO vo = new PharmaceutistReqVO();
        vo.setAppCode(appCode);
        // Fixed service code filter sent with every request; only appCode varies between calls.
        vo.setServiceCodes("cfgl");
        // Only the first page of up to 1000 records is requested, so any matches beyond 1000 are
        // not returned.
        vo.setPageNum(1);
        vo.setPageSize(1000);
        try {
            log.info("===>查询药师信息请求url是:{}=====参数是:{}", url, JSON.toJSONString(vo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(vo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            String code = JSON.parseObject(result).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                if (JSON.parseObject(result).getJSONObject("data") != null) {
                    // The reply is a page object, so the records are read from the "content" field
                    // inside "data", not from "data" itself.
                    list = JSONObject.parseArray(JSON.parseObject(result).getJSONObject("data").getString("content")
                            , PharmaceutistResVO.class);
                }

            }

        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
        return list;
    }

    /**
     * Fetches a doctor's work-info entries for one organization through a GET request with both
     * ids as parameters.
     */
    public List<DocWorkInfoDto> getDocWorkInfoService(String organId, String doctorId) {
        List<DocWorkInfoDto> list = null;
        String url = nodeConfig.getAddress() + "/cloud/doctorbasedata/doctorWorkInfo/getDocWorkInfoService";
        Map<String, String> vo = new HashMap<>();
        vo.put("organId", organId);
        vo.put("doctorId", doctorId);

        log.info("===>查询药师权限列表接口:{}=====参数是:{}", url, JSON.toJSONString(vo));
        // No try block wraps this method, so any exception thrown by the request or by parsing
        // propagates to the caller.
        String result = HttpUtils.get(url, vo);
        String code = JSON.parseObject(result).getString("code");
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
            // "data" must be a JSON array here; a success code with a null array leaves the result
            // null.
            if (JSON.parseObject(result).getJSONArray("data") != null) {
                list = JSONObject.parseArray(JSON.parseObject(result).getString("data")
                        , DocWorkInfoDto.class);
            }
        }
        // Logs "null" when the reply was unsuccessful or carried no data.
        log.info("数据为：{}", JSON.toJSONString(list));
        return list;
    }

    /**
     * 获取医院详情
     */
    public QueryOrganDetailVO queryOrganDetail(Integer organId){
        log.info(">>>>获取医院详情参数:{}", organId);
        QueryOrganDetailDTO detailDTO = new QueryOrganDetailDTO();
        detailDTO.setOrganId(organId);
        QueryOrganDetailVO queryOrganDetailVO = null;
        // The organization id is sent as a JSON body; a null id is serialized as it is and left
        // for the remote side to handle.
        String url = nodeConfig.getAddress() + "/cloud/doctorbasedata/organDetail";
        try {
            log.info("======>获取医院详情参数:{}", JSON.toJSONString(detailDTO));
            String result = HttpUtils.doPost(url, JSON.toJSONString(detailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>获取医院详情结果:{}", result);
            String code = JSON.parseObject(result).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                if (JSON.parseObject(result).getJSONObject("data") != null) {
                    queryOrganDetailVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), QueryOrganDetailVO.class);
                }
            }

        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
        return queryOrganDetailVO;
    }

    /**
     * 通过科室编码查询科室信息
     */
    public DepartmentDetailVo queryDeptByDeptCode(String deptCode){
        log.info(">>>>获取科室详情参数:{}", deptCode);
        // The department code is sent under the parameter name "deptId".
        Map<String, String> longMap = new HashMap<>();
        longMap.put("deptId",deptCode);
        DepartmentDetailVo departmentDetailVo = null;
        String url = nodeConfig.getAddress() + "/cloud/doctorbasedata/department/getDepartmentDetail";
        log.info("======>获取科室详情参数:{}", JSON.toJSONString(longMap));
        String result = HttpUtils.get(url,longMap);
        log.info("======>获取科室详情结果:{}", result);

        String code=null;
        // Any failure while reading the code, including a missing reply body, is wrapped in
        // BusinessException, so the caller sees a failed call differently from a "not found"
        // result.
        try{
            code = JSON.parseObject(result).getString("code");
        }catch (Exception e){
            log.info("======>获取科室详情接口发生错误,报错信息如下：{}", e.getMessage());
            throw new BusinessException("出现异常",e);
        }

        // A readable reply with a non-success code is not an error here: the method returns null.
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
            if (JSON.parseObject(result).getJSONObject("data") != null) {
                departmentDetailVo = JSONObject.parseObject(JSON.parseObject(result).getString("data"), DepartmentDetailVo.class);
            }
        }
        return departmentDetailVo;
    }

    /**
     * 通过机构id查询机构信息
     */
    public OrganBasicInfoRespVO queryOrganization(Integer organId){
        log.info(">>>>获取机构信息参数:{}", organId);
        BaseDTO baseDTO=new BaseDTO();
        baseDTO.setId(organId);
        OrganBasicInfoRespVO organBasicInfoRespVO = null;
        String url = nodeConfig.getAddress() + "/cloud/doctorbasedata/organization/get_organ_info";
        log.info("======>获取机构信息参数:{}", JSON.toJSONString(baseDTO));
        String result =null;
        // Transport failures from the POST become BusinessException; parsing after this point is
        // not wrapped, so a malformed reply surfaces as the parser's own runtime exception.
        try {
            result=HttpUtils.doPost(url, JSON.toJSONString(baseDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        } catch (IOException e) {
            log.info("======>获取机构信息接口发生错误,报错信息如下：{}", e.getMessage());
            throw new BusinessException("出现异常",e);
        }
        log.info("======>获取机构信息结果:{}", result);
        String code = JSON.parseObject(result).getString("code");
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
            // Success with an absent "data" object yields null rather than an empty info object.
            if (JSON.parseObject(result).getJSONObject("data") != null) {
                organBasicInfoRespVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), OrganBasicInfoRespVO.class);
            }
        }
        return organBasicInfoRespVO;
    }


    /**
     * @Description 通过医生id查询userId
     * @Param [doctorId]
     * @return DoctorInfoRespVO
     **/
    public DoctorInfoRespVO getUserIdByDoctorId(Long doctorId) {
        DoctorInfoRespVO doctorInfoRespVO = null;
        BaseDTO baseDTO = new BaseDTO();
        // The organ id comes from a separate doctor-detail call. That call returns null when the
        // doctor cannot be fetched, and this method then returns null as well.
        DoctorEntityInfoVO doctorDetail = getDoctorDetailById(doctorId);
        if (doctorDetail == null) {
            return null;
        }
        baseDTO.setId(doctorDetail.getOrganId());
        String url = new StringBuffer(nodeConfig.getAddress())
                .append("cloud/doctoruser/user/querydoctorbydoctorid").toString();
        DoctorIdReqVO doctorIdReqVO = new DoctorIdReqVO();
        // Both ids are sent as strings; the hospital id is the organ id taken from the doctor
        // detail fetched above.
        doctorIdReqVO.setDoctorId(doctorId.toString());
        doctorIdReqVO.setHospitalId(doctorDetail.getOrganId().toString());
        // Sends a fixed channel code on every request, whatever the actual caller.
        doctorIdReqVO.setChannelCode("PATIENT_IOS");
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(doctorIdReqVO));
        try {
            String respStr = HttpUtils.doPost(url, JSON.toJSONString(doctorIdReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>通过医生id获取userId返回结果----->{}", respStr);
            String resCode = JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(resCode)) {
                if (JSON.parseObject(respStr).getJSONObject("data") != null) {
                    doctorInfoRespVO = JSONObject.parseObject(JSON.parseObject(respStr).getString("data"), DoctorInfoRespVO.class);
                    // Returns as soon as data is deserialized; every other path, including caught
                    // IOException, reaches the final return null.
                    return doctorInfoRespVO;
                }
            }

        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * @Description 获取用户最后登录的设备信息
     * @Param userId, userType, appCode
     * @return LastLoginDeviceReqVO
     **/
    public LastLoginDeviceReqVO getDevice(String userId, Integer userType, String appCode) {
        log.info("设备类型方法参数======>userId={},userType={},appCode={}", userId, userType, appCode);
        try {
            // Copies the base address; the user type then picks the endpoint.
            String url = new StringBuffer(nodeConfig.getAddress()).toString();
            // Patients use an application-specific user center whose path segment is appCode;
            // every other user type goes to the shared cloud account endpoint. For example,
            // appCode "abc" with a patient type yields base +
            // "abc/usercenter/user/getLastLoginDevice".
            if (UserTypeEnum.PATIENT.getValue().equals(userType)) {
                url = new StringBuffer(url).append(appCode).append("/usercenter/user/getLastLoginDevice").toString();

            } else {
                url = new StringBuffer(url).append("cloud/doctoruser/cloudaccount/getLastLoginDevice").toString();
            }
            log.info("调用获取设备类型和设备号接口的url----------->{}", url);
            LastLoginDeviceRespVO vo = new LastLoginDeviceRespVO();
            // The account id is sent empty, so the lookup is keyed on userId and userType.
            vo.setAccountId("");
            vo.setUserId(userId);
            vo.setUserType(userType);
            log.info("=======>调用获取设备类型和设备号接口参数----->{}", JSON.toJSONString(vo));
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(vo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用获取设备类型和设备号接口返回结果----->{}", httpResult);
            // An empty reply is rejected before parsing, and the conditions short-circuit in
            // order, so parsing runs only on non-empty text.
            if (StringUtils.isNotEmpty(httpResult) && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(httpResult).getString("code"))
                    && null != JSONObject.parseObject(httpResult).getJSONObject("data")) {
                LastLoginDeviceReqVO reqVO = JSONObject.parseObject(JSONObject.parseObject(httpResult).getString("data"),
                        LastLoginDeviceReqVO.class);
                return reqVO;
            }
        } catch (Exception e) {
            log.error("=======>调用获取设备类型和设备号接口异常 - 获取异常", e.getMessage());
        }

        return null;
    }

    /**
     * Lists an organization's departments by posting the request object as it is.
     */
    public List<OrganDeptInfoVO> getByOrganId(OrganIdReq organCodeReq) {
        String url = new StringBuffer(nodeConfig.getAddress()).append("cloud/doctorbasedata/department/department/listOrganDept").toString();
        List<OrganDeptInfoVO> organDeptInfoVOList = null;
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(organCodeReq));
        try {
            String respStr = HttpUtils.doPost(url, JSON.toJSONString(organCodeReq), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>通过医生id获取userId返回结果----->{}", respStr);
            String resCode = JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(resCode)) {
                // Departments come back as a JSON array in "data"; a non-array or missing value
                // leaves the result null.
                if (JSON.parseObject(respStr).getJSONArray("data") != null) {
                    organDeptInfoVOList = JSONObject.parseArray(JSON.parseObject(respStr).getString("data"), OrganDeptInfoVO.class);
                }
            }

        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
        return organDeptInfoVOList;

    }

    /**
     * Looks up an organization by its exact name through a POST of a string map; returns null on
     * any failure.
     */
    public OrganizationResDTO getByHospitalName(String hospitalName) {
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/getOrganByOrganName").toString();
        OrganizationResDTO organizationResDTO = null;

        Map<String, String> parm = new HashMap<String, String>();
        parm.put("organName", hospitalName);
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(hospitalName));
        try {
            // Sends the name as a map parameter through post, not as a JSON body like most calls
            // here.
            String respStr = HttpUtils.post(url, parm);
            log.info("=======>通过医院名字获取organization返回结果----->{}", respStr);
            String resCode = JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(resCode)) {
                // Accepts any non-null "data" value as a string; deserialization then decides
                // whether it fits OrganizationResDTO, and a mismatch is caught below.
                if (JSON.parseObject(respStr).getString("data") != null) {
                    organizationResDTO = JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"), OrganizationResDTO.class);
                    log.info("========调用organization查询出的数据:{}", JSONObject.toJSONString(organizationResDTO));
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return organizationResDTO;
    }

    /**
     * Finds a doctor by the code used in the hospital system together with the hospital id;
     * returns null when the call fails or nothing matches.
     */
    public DoctorInfoByHisDoctorCodeReqVo getDoctorInfoByDoctorHisCodeAndHospitalId(String doctorHisCode
            , String hospitalId) {
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/doctor/getDoctorInfoByCode").toString();
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(doctorHisCode));
        DoctorInfoByHisDoctorCodeReqVo doctorInfoByHisDoctorCodeReqVo = null;
        try {
            Map<String, String> param = new HashMap<String, String>();
            param.put("doctorCode", doctorHisCode);
            param.put("organId", hospitalId);
            // Both values are passed as GET parameters under the remote names "doctorCode" and
            // "organId".
            String respStr = HttpUtils.get(url, param);
            log.info("=======>getDoctorInfoByDoctorHisCode返回结果----->{}", respStr);
            String resCode = JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(resCode)) {
                // Checks "data" only for presence, as getByHospitalName does; the type check
                // happens during deserialization.
                if (JSON.parseObject(respStr).getString("data") != null) {
                    doctorInfoByHisDoctorCodeReqVo = JSONObject.parseObject(
                            JSONObject.parseObject(respStr).getString("data")
                            , DoctorInfoByHisDoctorCodeReqVo.class);
                }
            }
        } catch (Exception e) {
            log.error("调用getDoctorInfoByDoctorHisCode异常->{}", e.getMessage());
        }
        return doctorInfoByHisDoctorCodeReqVo;
    }
}
