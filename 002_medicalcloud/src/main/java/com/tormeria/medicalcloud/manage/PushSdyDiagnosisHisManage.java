/*
 * Builds a diagnosis payload from a prescription's main record and its diagnosis detail, POSTs it
 * as JSON to the hospital HIS, and turns every non-success outcome into a BusinessException. A
 * visit serial is derived from the record's creation time and id. The diagnosis text is split on
 * the full-width semicolon into one numbered node per diagnosis. The target address comes from the
 * injected NodeConfig. The response is read as a FrontResponse whose code decides whether the call
 * returns normally.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.IssuedDiagnosticInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.IssuedDiagnosticInfoNodeDTO;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
@Component
public class PushSdyDiagnosisHisManage {

    private static final Logger log = LoggerFactory.getLogger(PushSdyDiagnosisHisManage.class);

    /**
     * Supplies the base address of the HIS gateway through getSdyPayCenter; the endpoint path is
     * appended to it per call.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /*
     * 推送诊断信息到医院HIS平台，多个诊断以全角分号分隔
     */
    public void diagnosticInformationPush(DrugMainEntity mainEntity, PresDetailResultDTO detailResultDTO) throws BusinessException {

        log.info("======>示例医院His诊断信息推送mainEntity={},detailResultDTO={}",JSON.toJSONString(mainEntity),JSON.toJSONString(detailResultDTO));
        // Only the detail is checked; a null mainEntity fails later with a NullPointerException
        // when the serial is built.
        if(detailResultDTO==null) {
            log.error("示例医院诊断信息空");
            throw new BusinessException("诊断信息空");
        }

        //生成就诊流水号
        String generateViewId = "HLW"+ DateUtils.getDateformat(mainEntity.getxCreateTime())+mainEntity.getxId().substring(mainEntity.getxId().length()-5);
        log.info("生成的[iOEPID、visitserial]流水号：{}", generateViewId);

        //推送参数
        IssuedDiagnosticInfoDTO pushData = new IssuedDiagnosticInfoDTO();
        // The same serial fills both the iOEPID and the visit-serial fields, so the HIS sees one
        // id for both.
        pushData.setIoePid(generateViewId);
        pushData.setVisitSerialNo(generateViewId);
        pushData.setPid(mainEntity.getPatientHisId());
        pushData.setRegisterSn(mainEntity.getTransactionId());
        // Fields with no source in this record are sent as empty strings rather than omitted, and
        // manage type is fixed at "1".
        pushData.setStateOfIllness("");
        pushData.setDeptName(mainEntity.getPresDeptName());
        pushData.setDeptCode(mainEntity.getPresHisDeptCode());
        pushData.setWardName("");
        pushData.setWardCode("");
        pushData.setManageType("1");



        List<IssuedDiagnosticInfoNodeDTO> list =new ArrayList<>();
        IssuedDiagnosticInfoNodeDTO issuedDiagnosticInfoNodeDTO = null;
        //生成诊断流水号
        String diagSn = "HLW"+detailResultDTO.getDiagId();
        log.info("生成的[DiagSn]流水号：{}", diagSn);
        // Only icdName is tested for the full-width separator "；"; a null icdName throws here.
        boolean flag = detailResultDTO.getIcdName().contains("；");
        if (flag==true){
            String[] icdnames = detailResultDTO.getIcdName().split("；");
            // Codes are matched to names by index, so icdCode must split into at least as many
            // pieces as icdName, or icdcodes[i] throws ArrayIndexOutOfBoundsException. For "A；B"
            // with codes "X；Y", two nodes are built: ("X","A") with ordinal "1" and ("Y","B") with
            // ordinal "2".
            String[] icdcodes = detailResultDTO.getIcdCode().split("；");

            for (int i=0;i<icdnames.length;i++){
                issuedDiagnosticInfoNodeDTO = new IssuedDiagnosticInfoNodeDTO();
                issuedDiagnosticInfoNodeDTO.setDiagSn(diagSn);            //外部诊断记录唯一标识（必填）
                // Ordinals are 1-based strings, so the first diagnosis is "1".
                Integer j = i+1;
                issuedDiagnosticInfoNodeDTO.setOrdinal(j.toString());             //诊断序列（必填）
                issuedDiagnosticInfoNodeDTO.setDiagCode("");              //诊断编码（必填）
                issuedDiagnosticInfoNodeDTO.setDiagName("");              //诊断名称（必填）
                issuedDiagnosticInfoNodeDTO.setIcdCode(icdcodes[i]);               //诊断ICD编码
                issuedDiagnosticInfoNodeDTO.setIcdName(icdnames[i]);               //诊断ICD名称
                issuedDiagnosticInfoNodeDTO.setOutCome("");               //疾病转归
                issuedDiagnosticInfoNodeDTO.setDiagTypeCode("");          //诊断类型编码
                issuedDiagnosticInfoNodeDTO.setDefiniteFlag("");          //确定诊断标记
                issuedDiagnosticInfoNodeDTO.setDefiniteTime("");          //确诊时间
                issuedDiagnosticInfoNodeDTO.setDefiniteId("");            //确定诊断医生工号
                issuedDiagnosticInfoNodeDTO.setDefiniteName("");          //确诊医生姓名
                issuedDiagnosticInfoNodeDTO.setCreateTime(DateUtils.formatDateTime(mainEntity.getxCreateTime()));          //数据创建时间
                issuedDiagnosticInfoNodeDTO.setCreatorId(mainEntity.getPresDoctorCode());            //数据创建人Id
                issuedDiagnosticInfoNodeDTO.setCreator(mainEntity.getPresDoctorName());            //数据创建人姓名
                issuedDiagnosticInfoNodeDTO.setModifyTime("");            //数据修改时间
                issuedDiagnosticInfoNodeDTO.setModifierId("");            //数据修改人ID
                issuedDiagnosticInfoNodeDTO.setModifier("");              //数据修改人姓名
                list.add(issuedDiagnosticInfoNodeDTO);
            }
        }else {
            // Without a separator, the whole icdName and icdCode go unsplit into a single node
            // with ordinal "1".
            issuedDiagnosticInfoNodeDTO = new IssuedDiagnosticInfoNodeDTO();
            issuedDiagnosticInfoNodeDTO.setDiagSn(diagSn);            //外部诊断记录唯一标识（必填）
            issuedDiagnosticInfoNodeDTO.setOrdinal("1");             //诊断序列（必填）
            issuedDiagnosticInfoNodeDTO.setDiagCode("");              //诊断编码（必填）
            issuedDiagnosticInfoNodeDTO.setDiagName("");              //诊断名称（必填）
            issuedDiagnosticInfoNodeDTO.setIcdCode(detailResultDTO.getIcdCode());               //诊断ICD编码
            issuedDiagnosticInfoNodeDTO.setIcdName(detailResultDTO.getIcdName());               //诊断ICD名称
            issuedDiagnosticInfoNodeDTO.setOutCome("");               //疾病转归
            issuedDiagnosticInfoNodeDTO.setDiagTypeCode("");          //诊断类型编码
            issuedDiagnosticInfoNodeDTO.setDefiniteFlag("");          //确定诊断标记
            issuedDiagnosticInfoNodeDTO.setDefiniteTime("");          //确诊时间
            issuedDiagnosticInfoNodeDTO.setDefiniteId("");            //确定诊断医生工号
            issuedDiagnosticInfoNodeDTO.setDefiniteName("");          //确诊医生姓名
            issuedDiagnosticInfoNodeDTO.setCreateTime(DateUtils.formatDateTime(mainEntity.getxCreateTime()));          //数据创建时间
            issuedDiagnosticInfoNodeDTO.setCreatorId(mainEntity.getPresDoctorCode());            //数据创建人Id
            issuedDiagnosticInfoNodeDTO.setCreator(mainEntity.getPresDoctorName());            //数据创建人姓名
            issuedDiagnosticInfoNodeDTO.setModifyTime("");            //数据修改时间
            issuedDiagnosticInfoNodeDTO.setModifierId("");            //数据修改人ID
            issuedDiagnosticInfoNodeDTO.setModifier("");              //数据修改人姓名
            list.add(issuedDiagnosticInfoNodeDTO);
        }



        pushData.setIssuedDiagnosticInfoNodeDTOS(list);

        String httpResult = "";
        try{
            String url = nodeConfig.getSdyPayCenter() + "/patientCase/issued/diagnosticInfo";
            log.info("推送url----------->{}",url);

            log.info("=======>示例医院His诊断信息推送参数----->{}",JSON.toJSONString(pushData));

            // Any failure while posting, including a malformed URL or a network error, is caught
            // below and rethrown as a BusinessException, so callers see only that type.
            httpResult = HttpUtils.doPost(url, JSON.toJSONString(pushData), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());

            log.info("=======>示例医院His诊断信息推送返回结果----->{}",httpResult);

        }catch (Exception e){
            log.error("=======>示例医院His诊断信息推送 - 获取异常",e.getMessage());
            throw new BusinessException("诊断同步医院异常");
        }

        FrontResponse<String> frontResponse = JSON.parseObject(httpResult, new TypeReference<FrontResponse<String>>() {
        });

        // Returns normally only when the response parses to a non-empty object whose code is
        // non-empty and anything other than "0". Every other outcome, including a null response,
        // an empty code or code "0", falls through to the failure exception.
        if(!ObjectUtils.isEmpty(frontResponse)&&!StringUtils.isEmpty(frontResponse.getCode())&&!frontResponse.getCode().equals("0")){
            log.info("=======>示例医院His诊断信息推送完成");
            return;
        }
        // A message containing "数据库异常" only adds a troubleshooting hint to the log; the method
        // still throws below.
        if (frontResponse != null && frontResponse.getMessage() != null && frontResponse.getMessage().contains("数据库异常")){
            log.info("=======>【尝试解绑就诊卡重新绑定，重新进行医生问诊，开具处方】（可能原因：就诊卡数据并清，挂号号不是该患者，挂号科室与当前科室不符）检查his患者就诊卡详情，患者就诊卡是否正确；检查挂号后是否正确");
        }
        throw new BusinessException("诊断同步医院失败");

    }

}
