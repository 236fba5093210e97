/*
 * Records review opinions on prescriptions and builds export rows from them. addComment keeps one
 * review per mainId: it looks up the existing row, or creates one with a generated id and creation
 * time, then overwrites the review fields and marks the row valid. exportCommentExcel turns each
 * joined row from MosDrugMainMapper into a DrugCommentExcel made of display strings. It numbers
 * the rows from 1 and maps the status, gender, dosage and opinion codes to text.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.SexEnum;
import com.tormeria.medicalcloud.mapper.DrugCommentMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugCommentVO;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugDetailDto;
import com.tormeria.medicalcloud.pojo.entity.DrugCommentEntity;
import com.tormeria.medicalcloud.service.DrugCommentService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.excel.DrugCommentExcel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugCommentServiceImpl implements DrugCommentService {
    @Autowired
    private DrugCommentMapper drugCommentMapper;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Override
    public BaseResponse addComment(DrugCommentVO drugCommentVO) {
        // Finds the existing review for this prescription. A null result means this is the first
        // review, and a new row is built below.
        DrugCommentEntity drugCommentEntity = drugCommentMapper.queryByMainId(drugCommentVO.getMainId());
        boolean insertFlag = false;
        // One timestamp serves as both the creation and update time, so a new row gets equal
        // values for the two.
        Date now = new Date();
        if(Objects.isNull(drugCommentEntity)){
            drugCommentEntity = new DrugCommentEntity();
            // A new unique id and a creation time are set only for new rows. An existing row keeps
            // the id and creation time it already had.
            drugCommentEntity.setxId(GenSeqUtils.getUniqueNo());
            drugCommentEntity.setxCreateTime(now);
            insertFlag = true;
        }
        // The update time, status and review fields below are copied from the request on both
        // paths, nulls included.
        drugCommentEntity.setxUpdateTime(now);
        // Saving a review again also marks the row valid again.
        drugCommentEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugCommentEntity.setMainId(drugCommentVO.getMainId());
        drugCommentEntity.setCommenter(drugCommentVO.getCommenter());
        drugCommentEntity.setOpinion(drugCommentVO.getOpinion());
        drugCommentEntity.setCommentInfo(drugCommentVO.getCommentInfo());
        drugCommentEntity.setRemark(drugCommentVO.getRemark());
        // insertFlag, set only when the lookup found nothing, decides between insert and update.
        if(insertFlag){
            drugCommentMapper.insert(drugCommentEntity);
        }else{
            drugCommentMapper.update(drugCommentEntity);
        }
        return BaseResponse.success();
    }

    /**
     * 导出点评单
     *
     * @param mainIds   点评单号集合
     */
    @Override
    public List<DrugCommentExcel> exportCommentExcel(List<String> mainIds) {
        // Holds one row per prescription item across the given mainIds.
        List<QueryDrugDetailDto> queryDrugDetailDtoList = mosDrugMainMapper.exportDrugDetailExcel(mainIds);

        //拼装结果，封装数据返回
        List<DrugCommentExcel> result = new ArrayList<>();
        // If the query returns null or an empty list, the method returns an empty list, never
        // null.
        if (queryDrugDetailDtoList != null && queryDrugDetailDtoList.size() > 0) {
            // The row number starts at 1 and is incremented after each use, so the rows read 1, 2,
            // 3 and so on in query order.
            int index = 1;
            //遍历
            for (QueryDrugDetailDto queryDrugDetailDto : queryDrugDetailDtoList) {
                DrugCommentExcel drugCommentExcel = new DrugCommentExcel();
                //序号，从一开始
                drugCommentExcel.setId(String.valueOf(index++));
                //基础信息
                drugCommentExcel.setPresCode(queryDrugDetailDto.getPresCode());

                //处方状态
                String str = null;
                // Status 80 gets the fixed label 已退款 and status 100 the label 待签收. Any other code
                // is described by DrugMainStatusEnum.getDesc.
                switch (queryDrugDetailDto.getItemStatus()) {
                    case 80:
                        str = "已退款";
                        break;
                    case 100:
                        str = "待签收";
                        break;
                    default:
                        str = DrugMainStatusEnum.getDesc(queryDrugDetailDto.getItemStatus());
                        break;
                }
                drugCommentExcel.setItemStatus(str);

                //就诊人信息
                drugCommentExcel.setPatientName(queryDrugDetailDto.getPatientName());
                // MALE's value goes through its string form to become a Short for the comparison.
                // Any gender that does not equal it is labelled 女.
                drugCommentExcel.setPatientGender(queryDrugDetailDto.getPatientGender() == Short.valueOf(SexEnum.MALE.getValue() + "") ? "男" : "女");
                drugCommentExcel.setPatientAge(queryDrugDetailDto.getPatientAge());
                drugCommentExcel.setPatientNo(queryDrugDetailDto.getPatientNo());
                drugCommentExcel.setPatientPhone(queryDrugDetailDto.getPatientPhone());
                drugCommentExcel.setPatientCredNo(queryDrugDetailDto.getPatientCredNo());

                //医生
                drugCommentExcel.setPresDoctorName(queryDrugDetailDto.getPresDoctorName());
                drugCommentExcel.setPresDoctorCode(queryDrugDetailDto.getPresDoctorCode());
                drugCommentExcel.setPresDoctorPhone(queryDrugDetailDto.getPresDoctorPhone());
                drugCommentExcel.setPresOrganName(queryDrugDetailDto.getPresOrganName());
                drugCommentExcel.setPresDeptName(queryDrugDetailDto.getPresDeptName());

                //处方时间
                drugCommentExcel.setRecipeDate(DateUtils.formatDateTime(queryDrugDetailDto.getXCreateTime()));
                //核销人信息
                drugCommentExcel.setVerifier(queryDrugDetailDto.getVerifier());
                drugCommentExcel.setVerifierCode(queryDrugDetailDto.getVerifierCode());
                drugCommentExcel.setVerifierPhone(queryDrugDetailDto.getVerifierPhone());
                drugCommentExcel.setVerifierDeptName(queryDrugDetailDto.getVerifierDeptName());

                //药品信息
                drugCommentExcel.setDrugName(queryDrugDetailDto.getDrugName());
                drugCommentExcel.setDrugSpec(queryDrugDetailDto.getDrugSpec());
                drugCommentExcel.setManufacturer(queryDrugDetailDto.getManufacturer());

                //用药_为“每次用量*XX单位（剂型），用法，用药频次”
                String str1 = null;
                if (queryDrugDetailDto.getSingleDose() == null) {
                    str1 = BigDecimal.ZERO + queryDrugDetailDto.getMeasureUnit() +
                            "," + queryDrugDetailDto.getUsageDesc() + "," + queryDrugDetailDto.getFrequencyDesc();
                } else {
                    str1 = queryDrugDetailDto.getSingleDose() + queryDrugDetailDto.getMeasureUnit() +
                            "," + queryDrugDetailDto.getUsageDesc() + "," + queryDrugDetailDto.getFrequencyDesc();
                }
                drugCommentExcel.setDrugUsage("每次" + str1);

                //药品数量
                drugCommentExcel.setAmount(String.valueOf(queryDrugDetailDto.getAmount()));
                //药品单价
                drugCommentExcel.setUnitPrice(String.valueOf(queryDrugDetailDto.getUnitPrice()));
                //药品总价
                drugCommentExcel.setTotalPrice(String.valueOf(queryDrugDetailDto.getTotalPrice()));

                //点评结果
                String opText = null;
                // Opinion 0 reads 不合理 and 1 reads 合理. A null opinion or any other code reads 未点评.
                if (queryDrugDetailDto.getOpinion() == null) {
                    opText = "未点评";
                } else {
                    switch (queryDrugDetailDto.getOpinion()) {
                        case 0:
                            opText = "不合理";
                            break;
                        case 1:
                            opText = "合理";
                            break;
                        default:
                            opText = "未点评";
                            break;
                    }
                }
                drugCommentExcel.setOpinion(opText);

                // A remark is built only for opinion 0: 经点评的处方为, then the review text and 。, then
                // the stored remark when it is not empty. For other opinions the remark is left
                // unset.
                if (Objects.nonNull(queryDrugDetailDto.getOpinion()) && queryDrugDetailDto.getOpinion() == 0) {
                    //点评备注
                    StringBuffer remark = new StringBuffer("经点评的处方为");
                    remark.append(queryDrugDetailDto.getCommentInfo())
                            .append("。");
                    if (StringUtil.isNotEmpty(queryDrugDetailDto.getRemark())) {
                        remark.append(queryDrugDetailDto.getRemark());
                    }
                    drugCommentExcel.setRemark(remark.toString());
                }

                BeanHelper.nullToEmpty(drugCommentExcel);
                result.add(drugCommentExcel);
            }
        }
        return result;
    }
}
