/*
 * Manages pharmacist verifier records scoped by app code and organ id, all through
 * MosDrugVerifierMapper. Adding a verifier first checks for an existing row with the same doctor,
 * drug type, organ and app. Deleting changes status by doctor ids. Querying splits rows into CM
 * and WM lists by drug type. Saving calls updateByAppCodeAndOrganId first and then inserts every
 * submitted item. Each public method runs in a transaction rolled back on any Exception.
 */
package com.tormeria.medicalcloud.service.impl.hyt;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.VerifierDrugTypeEnum;
import com.tormeria.medicalcloud.mapper.MosDrugVerifierMapper;
import com.tormeria.medicalcloud.pojo.entity.MosDrugVerifierEntity;
import com.tormeria.medicalcloud.pojo.vo.verifier.AddVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.DeleteVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierData;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierResVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.SaveVerifierReqVO;
import com.tormeria.medicalcloud.service.hyt.HytVerifierService;
import com.tormeria.medicalcloud.utils.BeanHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 审方
 */
@Service
public class HytVerifierServiceImpl implements HytVerifierService {
    @Autowired
    MosDrugVerifierMapper verifierMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> addVerifier(AddVerifierReqVO vo) {
        // reject a verifier that has already been added
        List<MosDrugVerifierEntity> verifierEntityList = verifierMapper.queryByDoctorId(vo.getDoctorId(),vo.getDrugType(),vo.getOrganId(),vo.getAppCode());
        // A row counts as a duplicate only when the list is non-empty and its first element is
        // non-null.
        if (CollectionUtils.isNotEmpty(verifierEntityList) && Objects.nonNull(verifierEntityList.get(0)) ){
            return BaseResponse.error("药师已添加");
        }
        MosDrugVerifierEntity drugVerifierEntity = new MosDrugVerifierEntity();
        // Null properties of vo are listed as ignored, so they are not copied onto the new entity.
        BeanUtils.copyProperties(vo,drugVerifierEntity, BeanHelper.getNullPropertyNames(vo));
        verifierMapper.insertSelective(drugVerifierEntity);
        // The id is read from the entity after insertSelective has run.
        return BaseResponse.success(drugVerifierEntity.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> deleteVerifier(DeleteVerifierReqVO vo) {
         // Status change is applied in bulk by doctor ids; success is returned whatever number of
         // rows it touched.
         verifierMapper.updateStatusByDoctorIds(vo.getDoctorIds());
        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<QueryVerifierResVO> queryVerifier(QueryVerifierReqVO vo) {
        List<QueryVerifierData> cmVerifierList = new ArrayList<>();
        List<QueryVerifierData> wmVerifierList = new ArrayList<>();
        QueryVerifierResVO resVO = new QueryVerifierResVO();
        List<QueryVerifierData> queryVerifierDataList = verifierMapper.queryByAppCode(vo.getAppCode(),vo.getOrganId());
        if (CollectionUtils.isNotEmpty(queryVerifierDataList)){
            // Rows whose drugType equals neither the CM nor the WM value, including null, appear
            // in neither list.
            cmVerifierList = queryVerifierDataList.stream().filter(item-> VerifierDrugTypeEnum.CM.getValue().equals(item.getDrugType())).collect(Collectors.toList());
            wmVerifierList = queryVerifierDataList.stream().filter(item-> VerifierDrugTypeEnum.WM.getValue().equals(item.getDrugType())).collect(Collectors.toList());
        }
        // Both lists are always set and are empty ArrayLists when the query finds nothing.
        resVO.setCmVerifierList(cmVerifierList);
        resVO.setWmVerifierList(wmVerifierList);
        return BaseResponse.success(resVO);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> saveVerifier(SaveVerifierReqVO vo) {
        // Runs before the inserts in the same transaction, so an exception from any insert rolls
        // this update back too.
        verifierMapper.updateByAppCodeAndOrganId(vo.getAppCode(),vo.getOrganId());
        vo.getSaveVerifierData().forEach(item->{
            MosDrugVerifierEntity drugVerifierEntity = new MosDrugVerifierEntity();
            BeanUtils.copyProperties(item,drugVerifierEntity, BeanHelper.getNullPropertyNames(item));
            // App code and organ id from the request override any values copied from the item, so
            // every inserted row belongs to the scope that was just updated.
            drugVerifierEntity.setAppCode(vo.getAppCode());
            drugVerifierEntity.setOrganId(vo.getOrganId());
            verifierMapper.insertSelective(drugVerifierEntity);
        });

        return BaseResponse.success();
    }
}
