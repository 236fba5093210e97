/*
 * Records calls to the hospital HIS interface as log rows. One of the two save methods writes a
 * row holding the outgoing request and returns the entity, and the caller later passes that entity
 * to updateEntity, which adds the response to the same row. savaEntity serializes a FrontRequest
 * to JSON, while insertEntity stores the given text unchanged. Both stamp a new unique id, the
 * create and update times, and the valid status before inserting. The three plain methods pass
 * straight through to the mapper.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.mapper.HisLogMapper;
import com.tormeria.medicalcloud.pojo.dto.his.ResponseDrugResDTO;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HisLogServiceImpl implements HisLogService {

    private static final Logger log = LoggerFactory.getLogger(HisLogServiceImpl.class);

    @Autowired
    private HisLogMapper hisLogMapper;

    @Override
    public HisLogEntity queryById(String xId) {
        return this.hisLogMapper.queryById(xId);
    }

    @Override
    public int insert(HisLogEntity hisLogEntity) {
        return this.hisLogMapper.insert(hisLogEntity);
    }

    @Override
    public int update(HisLogEntity hisLogEntity) {
        return this.hisLogMapper.update(hisLogEntity);
    }

    /**
     * 将数据存入数据库
     * @param frontRequest his接口body参数
     * @param url his接口路径
     * @param hospitalId his商户号
     * @return HisLogEntity
     */
    @Override
    public HisLogEntity savaEntity(FrontRequest frontRequest , String url , String hospitalId){
        log.info("=======记录保存his接口日志");
        HisLogEntity hisLogEntity = new HisLogEntity();
        // A fresh id is made for every call. It is the key that updateEntity later relies on to
        // find this row.
        hisLogEntity.setxId(GenSeqUtils.getUniqueNo());
        hisLogEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        hisLogEntity.setInterfaceName(url);
        hisLogEntity.setOrganCode(hospitalId);
        hisLogEntity.setRequest(JSONObject.toJSONString(frontRequest));
        // The id is read before the insert and set back after it, so the returned entity carries
        // the id generated here.
        String xId = hisLogEntity.getxId();
        log.info("=======记录保存his接口日志的数据:{}",JSONObject.toJSONString(hisLogEntity));
        this.hisLogMapper.insert(hisLogEntity);
        hisLogEntity.setxId(xId);
        return hisLogEntity;
    }

    @Override
    public HisLogEntity insertEntity(String xml, String url, String hospitalId) {
        log.info("=======记录保存his接口日志");
        HisLogEntity hisLogEntity = new HisLogEntity();
        hisLogEntity.setxId(GenSeqUtils.getUniqueNo());
        hisLogEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        hisLogEntity.setInterfaceName(url);
        hisLogEntity.setOrganCode(hospitalId);
        hisLogEntity.setRequest(xml);
        String xId = hisLogEntity.getxId();
        log.info("=======记录保存his接口日志的数据:{}",JSONObject.toJSONString(hisLogEntity));
        this.hisLogMapper.insert(hisLogEntity);
        hisLogEntity.setxId(xId);
        return hisLogEntity;
    }

    @Override
    public void updateEntity(HisLogEntity hisLogEntity, BaseResponse<ResponseDrugResDTO> baseResponse) {
        log.info("=======记录修改his接口日志");
        hisLogEntity.setResponse(JSONObject.toJSONString(baseResponse));
        log.info("=======记录修改his接口日志的数据:{}",JSONObject.toJSONString(hisLogEntity));
        this.hisLogMapper.update(hisLogEntity);
    }


}
