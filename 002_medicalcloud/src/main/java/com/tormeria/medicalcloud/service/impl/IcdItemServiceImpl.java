/*
 * Handles ICD diagnosis data: a paged name search, an echo that turns a stored semicolon-separated
 * code string into id/code/name rows, and an admission notification that fills in a missing
 * diagnosis. The notification handler returns success at once and does its work on the shared
 * thread pool: it stops if the admission already has outpatient links or a diagnosis, otherwise it
 * asks HIS for the patient's registration records and saves the newest one that has a diagnosis as
 * a new DiagnosticEntity. Codes are stored joined by ";", the same separator searchEcho splits on,
 * so diagnoses saved here can be echoed back.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DiagnosticMapper;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.icd.AdmNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoResVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameResVO;
import com.tormeria.medicalcloud.pojo.vo.icd.RegisteredRecordReqVo;
import com.tormeria.medicalcloud.pojo.vo.icd.RegisteredRecordResVo;
import com.tormeria.medicalcloud.service.IcdItemService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.PageUtil;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Service
public class IcdItemServiceImpl implements IcdItemService {

    private static final Logger log = LoggerFactory.getLogger(IcdItemServiceImpl.class);

    @Autowired
    private IcdItemMapper icdItemMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private DiagnosticMapper diagnosticMapper;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    private HisManage hisManage;

    @Override
    public IcdItemEntity queryById(String xId) {
        return icdItemMapper.getById(xId);
    }

    @Override
    public int insert(IcdItemEntity icdItemEntity) {
        return icdItemMapper.insert(icdItemEntity);
    }

    @Override
    public int update(IcdItemEntity icdItemEntity) {
        return icdItemMapper.update(icdItemEntity);
    }

    /**
     * ONE is the admission type stamped on diagnoses created in admNotify.
     */
    public static final Integer ZERO = 0;
    public static final Integer ONE = 1;

    /**
     * ICD诊断名称搜索
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<PageResult<ICDSearchNameResVO>> searchName(ICDSearchNameReqVO vo) {
        log.info("=======>ICD诊断名称搜索----->{}", JSON.toJSONString(vo));
        //分页返回
        PageResult<ICDSearchNameResVO> result = new PageResult<>();
        // PageHelper pages only the first MyBatis query issued after startPage on this thread, so
        // searchName must follow directly; countSearchName then runs without paging and gives the
        // full match count.
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<ICDSearchNameResVO> list = icdItemMapper.searchName(vo);
        int count = icdItemMapper.countSearchName(vo);
        // Page count comes from the unpaged total and the requested page size.
        int totalPage = PageUtil.getTotalPage(count, vo.getPageSize());
        result.setPageSize(vo.getPageSize());
        result.setPageNum(vo.getPageNum());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        return BaseResponse.success(result);
    }

    /**
     * ICD诊断名称回显
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<List<ICDSearchEchoResVO>> searchEcho(ICDSearchEchoReqVO vo) {
        log.info("=======>ICD诊断回显----->{}", JSON.toJSONString(vo));
        List<ICDSearchEchoResVO> list = new ArrayList<>();
        // The mapper yields one string of ICD codes joined by ";"; a null or empty value leaves
        // the result list empty.
        String icdCode = icdItemMapper.searchEcho(vo);
        if (StringUtils.isNotEmpty(icdCode)) {
            String[] icdCodes = icdCode.split(";");
            // Each code costs one lookup; e.g. "A01;B02" queries A01 and B02, and if B02 has no
            // catalogue entry only A01 is returned, so output can be shorter than the code list.
            for (String code : icdCodes) {
                IcdItemEntity entity = icdItemMapper.getByIcdCode(code);
                ICDSearchEchoResVO resVO = new ICDSearchEchoResVO();
                if (entity != null) {
                    resVO.setId(entity.getxId());
                    resVO.setCode(code);
                    resVO.setName(entity.getIcdName());
                    list.add(resVO);
                }
            }
        }
        return BaseResponse.success(list);
    }

    /**
     * 就诊事件通知
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<Object> admNotify(AdmNotifyReqVO vo) {
        // 异步线程处理业务
        threadPoolExecutor.execute(() -> {
            // 根据admId判断mosOutpatientMainRel表是否为空
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getByAdmissionId(vo.getAdmId());
            // 表如果存在就诊id  结束本次处理
            if (CollectionUtils.isNotEmpty(outpatientMainRelList)) {
                // An admission that already has outpatient links is left untouched.
                return;
            }
            DiagnosticEntity historyDiagnosticEntity = diagnosticMapper.getByAdmId(vo.getAdmId());
            // 诊断已经存在则不再添加
            if (Objects.nonNull(historyDiagnosticEntity)) {
                return;
            }
            RegisteredRecordReqVo reqVO = new RegisteredRecordReqVo();
            reqVO.setPatientIdCard(vo.getIdCard());
            reqVO.setPatientName(vo.getName());
            reqVO.setDeptCode(vo.getDeptCode());
            reqVO.setDoctorCode(vo.getDoctorCode());
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            // 调用His查询接口
            BaseResponse<List<RegisteredRecordResVo>> response = hisManage
                    .sendHis(URLConstant.HIS_HYT_QUERY_ADM_URL, frontRequest, Object.class);
            // A null HIS response ends the task quietly; nothing is logged or retried.
            if (response == null) {
                return;
            }
            List<RegisteredRecordResVo> list = response.getData();
            // 如果返回的list集合为空  直接结束 return
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            ObjectMapper mapper = new ObjectMapper();
            List<RegisteredRecordResVo> registeredRecordResVoList = mapper.convertValue(list, new TypeReference<List<RegisteredRecordResVo>>() {
            });
            // Records without diagnosis text are dropped before the newest one is chosen, so a
            // later record lacking a diagnosis does not hide an earlier one that has it.
            List<RegisteredRecordResVo> resVOList = registeredRecordResVoList.stream().filter(item -> StringUtils.isNotEmpty(item.getDiagnose())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(resVOList)) {
                return;
            }
            // 取最新的数据添加到诊断里面
            RegisteredRecordResVo resVo = resVOList.get(resVOList.size() - 1);
            String diagnose = resVo.getDiagnose();
            String icdCode = resVo.getIcdCode();
            // Both the diagnosis text and the ICD code are required; a record with one but not the
            // other ends the task without saving.
            if (StringUtils.isEmpty(diagnose) || StringUtils.isEmpty(icdCode)) {
                return;
            }
            // Commas become semicolons, e.g. "A01,B02" is stored as "A01;B02", matching the
            // separator searchEcho splits on.
            String newDiagnostic = diagnose.replaceAll(",", ";");
            String newIcdCode = icdCode.replaceAll(",", ";");
            // 根据入参值 设置诊断信息
            DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
            diagnosticEntity.setIcdName(newDiagnostic);
            diagnosticEntity.setIcdCode(newIcdCode);
            diagnosticEntity.setDiagnostic(newDiagnostic);
            diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
            diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            diagnosticEntity.setAdmId(vo.getAdmId());
            diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
            // Organ code is fixed to "HYT" for every diagnosis created through this notification.
            diagnosticEntity.setOrganCode("HYT");
            diagnosticEntity.setDoctorCode(vo.getDoctorCode());
            diagnosticEntity.setDeptCode(vo.getDeptCode());
            diagnosticEntity.setAdmType(ONE);
            // 最后把诊断数据添加到数据库
            diagnosticMapper.insert(diagnosticEntity);
        });
        return BaseResponse.success();
    }
}
