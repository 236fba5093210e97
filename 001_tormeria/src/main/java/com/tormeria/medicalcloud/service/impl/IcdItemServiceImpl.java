/*
 * Serves ICD diagnosis lookups and fetches past diagnoses from the hospital system in the
 * background. searchName returns one page of a name search together with a separate total count.
 * searchEcho expands a stored semicolon-separated code string into id, code and name entries.
 * getIcdNmae maps a name back to its code. admNotify answers success at once and then, on the
 * shared executor, saves a diagnosis taken from the HIS registration records for an admission that
 * has none yet.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DiagnosticMapper;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.icd.AdmNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.GetIcdName;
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

/**
 * @Description icd表(IcdItem)表服务实现类
 */
@Service
public class IcdItemServiceImpl implements IcdItemService {
	private static final Logger log = LoggerFactory.getLogger(IcdItemServiceImpl.class);
    @Autowired
    private IcdItemMapper icdItemMapper;
    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;
    @Autowired
    private DiagnosticMapper diagnosticMapper;
    /**
     * Pool on which admNotify runs its work. Anything that fails inside that task never reaches
     * the caller of admNotify.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;
    @Autowired
    private HisManage hisManage;

    @Override
    public IcdItemEntity queryById(String xId) {
        return this.icdItemMapper.getById(xId);
    }

    @Override
    public int insert(IcdItemEntity icdItemEntity) {
        return this.icdItemMapper.insert(icdItemEntity);
    }

    @Override
    public int update(IcdItemEntity icdItemEntity) {
        return this.icdItemMapper.update(icdItemEntity);
    }
    /**
     * ONE is the admission type written onto diagnostics saved by admNotify.
     */
    public static final Integer ZERO = 0;
    public static final Integer ONE = 1;

    /**
     * 初诊诊断查询获取icd诊断名称查询
     * @param icdNameReqVo
     * @return
     */
    @Override
    public BaseResponse<PageResult<ICDSearchNameResVO>> searchName(ICDSearchNameReqVO icdNameReqVo) {
        log.info("=======>ICD诊断名称搜索----->{}", JSON.toJSONString(icdNameReqVo));
        PageResult<ICDSearchNameResVO> icdSearchNameResVoPageResult = new PageResult<>();
        // PageHelper pages only the next query run on this thread, so startPage must sit directly
        // before searchName. The count query that follows is unpaged and gives the full total.
        PageHelper.startPage(icdNameReqVo.getPageNum(),icdNameReqVo.getPageSize());
        List<ICDSearchNameResVO> resList = this.icdItemMapper.searchName(icdNameReqVo);
        int count = this.icdItemMapper.countSearchName(icdNameReqVo);
        int totalPage = PageUtil.getTotalPage(count,icdNameReqVo.getPageSize());
        icdSearchNameResVoPageResult.setPageSize(icdNameReqVo.getPageSize());
        icdSearchNameResVoPageResult.setPageNum(icdNameReqVo.getPageNum());
        icdSearchNameResVoPageResult.setTotalPages(totalPage);
        icdSearchNameResVoPageResult.setTotal(count);
        icdSearchNameResVoPageResult.setContent(resList);
        return BaseResponse.success(icdSearchNameResVoPageResult);
    }

    /**
     * 初诊诊断回显
     * @param icdSearchEchoReqVO
     * @return
     */
    @Override
    public BaseResponse<List<ICDSearchEchoResVO>> searchEcho(ICDSearchEchoReqVO icdSearchEchoReqVO) {
        log.info("=======>ICD诊断回显----->{}", JSON.toJSONString(icdSearchEchoReqVO));
        List<ICDSearchEchoResVO> resList = new ArrayList<>();
        // The result is one string of codes joined by ";". A null or empty result gives an empty
        // list.
        String icdCode = this.icdItemMapper.searchEcho(icdSearchEchoReqVO);
        if(StringUtils.isNotEmpty(icdCode)) {
            String[] icdCodes = icdCode.split(";");
            // Each code is looked up on its own. A code with no ICD row is skipped without notice,
            // so "A01;B02" with only A01 known returns a single entry.
            for (String code : icdCodes) {
                IcdItemEntity entity = this.icdItemMapper.getByIcdCode(code);
                ICDSearchEchoResVO resVO = new ICDSearchEchoResVO();
                if (entity != null) {
                    resVO.setId(entity.getxId());
                    resVO.setCode(code);
                    resVO.setName(entity.getIcdName());
                    resList.add(resVO);
                }
            }
        }
        return BaseResponse.success(resList);
    }

    @Override
    public BaseResponse<Object> admNotify(AdmNotifyReqVO admNotifyReqVO) {
        // The response is returned before any of this runs. The checks, the HIS call and the
        // insert all happen later on the pool.
        this.threadPoolExecutor.execute(() ->{
            //诊断表中是否存在诊断数据
            List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntities = this.mosOutpatientMainRelMapper.getByAdmissionId(admNotifyReqVO.getAdmId());
            // If the admission already has relation rows or a diagnostic record, the task stops,
            // so a repeated notification never adds a second diagnostic.
            if (CollectionUtils.isNotEmpty(mosOutpatientMainRelEntities)){
                return;
            }
            DiagnosticEntity historyDiagnosticEntity = this.diagnosticMapper.getByAdmId(admNotifyReqVO.getAdmId());
            if (Objects.nonNull(historyDiagnosticEntity)){
                return;
            }
            //调用医院历史就诊接口，获取诊断信息及icd-10信息
            //组装参数
            RegisteredRecordReqVo reqVO = new RegisteredRecordReqVo();
            reqVO.setPatientIdCard(admNotifyReqVO.getIdCard());
            reqVO.setPatientName(admNotifyReqVO.getName());
            reqVO.setDeptCode(admNotifyReqVO.getDeptCode());
            reqVO.setDoctorCode(admNotifyReqVO.getDoctorCode());
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            // Data is requested as plain Object, so the list elements come back as generic
            // structures and are converted to typed records below. A null response ends the task.
            BaseResponse<List<RegisteredRecordResVo>> response = this.hisManage.sendHis("/hyt-his/api/v1/registered/getRegisteredRecord", frontRequest, Object.class);
            if(response == null){
                return;
            }
            List<RegisteredRecordResVo> list = response.getData();
            if(CollectionUtils.isEmpty(list)){
                return;
            }
            // 将接口返回的通用数据转换为实体列表
            ObjectMapper mapper = new ObjectMapper();
            // Jackson's convertValue rebuilds the generic elements as RegisteredRecordResVo
            // objects.
            List<RegisteredRecordResVo> registeredRecordResVoList = mapper.convertValue(list,new TypeReference<List<RegisteredRecordResVo>>() {});
            // Records without diagnosis text are dropped. Of the remaining records, the last one
            // in the order HIS returned them is used.
            List<RegisteredRecordResVo> resVOList = registeredRecordResVoList.stream()
                    .filter(item -> StringUtils.isNotEmpty(item.getDiagnose()))
                    .collect(Collectors.toList());
            if(CollectionUtils.isEmpty(resVOList)){
                return;
            }
            RegisteredRecordResVo resVo = resVOList.get(resVOList.size()-1);
            String diagnose = resVo.getDiagnose();
            String icdCode = resVo.getIcdCode();
            //将诊断信息及对应的icd-10信息保存到本平台
            if (!StringUtils.isEmpty(diagnose) && !StringUtils.isEmpty(icdCode)) {
                // Commas become semicolons, the separator searchEcho splits on. For example,
                // "X1,X2" is stored as "X1;X2".
                String newDiagnostic = diagnose.replaceAll(",",";");
                String newIcdCode = icdCode.replaceAll(",",";");
                DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
                // The same converted diagnosis text fills both the ICD name and the diagnostic
                // column.
                diagnosticEntity.setIcdName(newDiagnostic);
                diagnosticEntity.setIcdCode(newIcdCode);
                diagnosticEntity.setDiagnostic(newDiagnostic);
                diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
                diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                diagnosticEntity.setAdmId(admNotifyReqVO.getAdmId());
                diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
                // The organ code is a fixed value here, not one taken from the request.
                diagnosticEntity.setOrganCode("HYT");
                diagnosticEntity.setDoctorCode(admNotifyReqVO.getDoctorCode());
                diagnosticEntity.setDeptCode(admNotifyReqVO.getDeptCode());
                diagnosticEntity.setAdmType(ONE);
                this.diagnosticMapper.insert(diagnosticEntity);
            }
        });
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<String> getIcdNmae(GetIcdName vo) {
        // When no ICD row has this exact name, the response carries null data rather than an
        // error.
        IcdItemEntity entity = this.icdItemMapper.getByIcdName(vo.getIcdName());
        return BaseResponse.success(entity == null ? null : entity.getIcdCode());
    }

}
