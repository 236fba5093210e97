/*
 * Declares lookup by id, insert and update for MosOutpatientMainRelEntity, plus reads by several
 * other keys. All of them return a single entity except getByOrderSeq, which returns a list.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;

import java.util.List;

/**
 * MosOutpatientMainRelService
 */


public interface MosOutpatientMainRelService {

    MosOutpatientMainRelEntity queryById(String relId);

    MosOutpatientMainRelEntity insert(MosOutpatientMainRelEntity outpatientMainRel);

    MosOutpatientMainRelEntity update(MosOutpatientMainRelEntity outpatientMainRel);

    /**
     * Needs both orderId and admId and returns one entity.
     */
    MosOutpatientMainRelEntity getByOrderIdAndAdmissionId(String orderId, String admId);

    MosOutpatientMainRelEntity getByMainId(String mainId);

    /**
     * Returns one entity for a hisRegNo string.
     */
    MosOutpatientMainRelEntity getByHisRegNoLimitFirst(String hisRegNo);

    /**
     * Returns a list, so one orderSeq can map to zero or more entities.
     */
    List<MosOutpatientMainRelEntity> getByOrderSeq(String orderSeq);
}
