/*
 * Declares insert, query and update of MosSynchPresRecordEntity rows, where writes return an int.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.MosSynchPresRecordEntity;

import java.util.List;

public interface MosSynchPresRecordService {



    int insert(MosSynchPresRecordEntity record);

    /**
     * Takes no arguments, so the selection rule lives in the implementation.
     */
    List<MosSynchPresRecordEntity> getByResponseCodeAndTimes();

    /**
     * Updates one record, found by its Long id, with new times, response data, message and status.
     */
    int updateTimesResponseDataAndMessage(Long id, Integer times, String responseData, String responseMessage, Integer status);

    /**
     * Returns one record for a mainId.
     */
    MosSynchPresRecordEntity queryListByMainId(String mainId);
}
