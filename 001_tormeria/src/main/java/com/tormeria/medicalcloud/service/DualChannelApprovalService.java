package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalCountVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalInfoVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalListVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalQueryInfoVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelDoctorApprovalVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelManagerApprovalVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelPatientApprovalVo;

import javax.servlet.http.HttpServletResponse;

/**
 * Service contract for dual-channel purchase approvals. A single application passes through
 * patient, doctor, manager and insurance confirmation steps, and each step has its own submit
 * method. The list, detail, count and export methods only read the data.
 */
public interface DualChannelApprovalService {


    /**
     * 用户端申请提交
     *
     * @param patientApprovalVo
     * @return 申请id
     */
    BaseResponse<String> patientSubmit(DualChannelPatientApprovalVo patientApprovalVo);

    /**
     * 管理端 医保审核列表
     *
     * @param queryInfoVo queryInfoVo
     * @return result
     */
    BaseResponse<PageResult<DualChannelApprovalListVo>> getManagerList(DualChannelApprovalQueryInfoVo queryInfoVo);

    /**
     * 医生端提交 申请数据
     *
     * @param doctorApprovalVo doctorApprovalVo
     * @return id
     */
    BaseResponse<String> doctorSubmit(DualChannelDoctorApprovalVo doctorApprovalVo);

    /**
     * 根据患者申请id  获取 详细的申请信息
     *
     * @param requisitionNo requisitionNo
     * @return result
     */
    BaseResponse<DualChannelApprovalInfoVo> getDetail(String requisitionNo, String showView);

    /**
     * 医生 获取 双通道 申请列表
     *
     * @param queryInfoVo
     * @return
     */
    BaseResponse<PageResult<DualChannelApprovalListVo>> list(DualChannelApprovalQueryInfoVo queryInfoVo);

    /**
     * 管理端 提交申请
     *
     * @param managerApprovalVo managerApprovalVo
     * @return id
     */
    BaseResponse<String> managerSubmit(DualChannelManagerApprovalVo managerApprovalVo);

    /**
     * 管理端 确认医保购药申请
     *
     * @param managerApprovalVo managerApprovalVo
     * @return id
     */
    BaseResponse<String> medicalInsuranceSubmit(DualChannelManagerApprovalVo managerApprovalVo);

    /**
     * 医保购药 审批导出
     *
     * @param startTime
     * @param endTime
     * @param response
     */
    void getDualChannelExcel(String startTime, String endTime, HttpServletResponse response);

    /**
     * Takes the same query object as the list methods, so a count can follow the same filters as
     * the list it sits beside.
     */
    BaseResponse<DualChannelApprovalCountVo> getCount(DualChannelApprovalQueryInfoVo queryInfoVo);
}
