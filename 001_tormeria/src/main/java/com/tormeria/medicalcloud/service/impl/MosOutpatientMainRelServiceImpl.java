/*
 * Spring service, registered under the bean name mosOutpatientMainRelService, for link rows that
 * tie a main id to order and visit data. It offers the usual lookup by xId, insert and update,
 * plus lookups by order id with admission id, by main id, by hospital registration number and by
 * order sequence. Every lookup forwards to the injected mapper and returns its result unchanged.
 * insert returns the caller's object, and update writes and then re-reads the row by xId.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 处方单id与订单id对照表(MosOutpatientMainRel)表服务实现类
 *
 */
@Service("mosOutpatientMainRelService")
public class MosOutpatientMainRelServiceImpl implements MosOutpatientMainRelService {
    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelDao;

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public MosOutpatientMainRelEntity queryById(String xId) {
        return this.mosOutpatientMainRelDao.queryById(xId);
    }

    /**
     * 新增数据
     *
     * @param mosOutpatientMainRel 实例对象
     * @return 实例对象
     */
    @Override
    public MosOutpatientMainRelEntity insert(MosOutpatientMainRelEntity mosOutpatientMainRel) {
        this.mosOutpatientMainRelDao.insert(mosOutpatientMainRel);
        return mosOutpatientMainRel;
    }

    /**
     * 修改数据
     *
     * @param mosOutpatientMainRel 实例对象
     * @return 实例对象
     */
    @Override
    public MosOutpatientMainRelEntity update(MosOutpatientMainRelEntity mosOutpatientMainRel) {
        this.mosOutpatientMainRelDao.update(mosOutpatientMainRel);
        // This entity's accessor is getXId, spelled differently from the getxId used by the other
        // entities in these services.
        return this.queryById(mosOutpatientMainRel.getXId());
    }

    @Override
    public MosOutpatientMainRelEntity getByOrderIdAndAdmissionId(String orderId, String admissionId) {
        // Both ids are passed through together, and the mapper's query decides which single row
        // matches.
        return mosOutpatientMainRelDao.getByOrderIdAndAdmissionId(orderId,admissionId);
    }

    @Override
    public MosOutpatientMainRelEntity getByMainId(String mainId) {
        return mosOutpatientMainRelDao.getByMainId(mainId);
    }

    /**
     * 根据医院流水号 查最新的一条数据
     *
     * @param hisRegNo
     * @return
     */
    @Override
    public MosOutpatientMainRelEntity getByHisRegNoLimitFirst(String hisRegNo) {
        // The mapper's query picks the one row returned when several share the registration
        // number.
        return mosOutpatientMainRelDao.getByHisRegNoLimitFirst(hisRegNo);
    }

    /**
     * 获取订单序列 对照表 数据
     *
     * @param accessVisitId
     * @return
     */
    @Override
    public List<MosOutpatientMainRelEntity> getByOrderSeq(String accessVisitId) {
        // The argument named accessVisitId is sent to getByOrderSeq, and the result is a list
        // because several rows can share one sequence.
        return mosOutpatientMainRelDao.getByOrderSeq(accessVisitId);
    }
}
