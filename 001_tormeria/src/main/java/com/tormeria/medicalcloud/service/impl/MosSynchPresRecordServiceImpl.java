/*
 * Spring service for prescription sync records, with every method delegating directly to the
 * injected mapper. It inserts records, lists the records that getByResponseCodeAndTimes selects,
 * updates a record's code, message, response data and times by id, and fetches one record by main
 * id.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosSynchPresRecordMapper;
import com.tormeria.medicalcloud.pojo.entity.MosSynchPresRecordEntity;
import com.tormeria.medicalcloud.service.MosSynchPresRecordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosSynchPresRecordServiceImpl implements MosSynchPresRecordService {
    @Autowired
    private MosSynchPresRecordMapper mosSynchPresRecordMapper;
    @Override
    public int insert(MosSynchPresRecordEntity mosSynchPresRecordEntity) {
        return mosSynchPresRecordMapper.insert(mosSynchPresRecordEntity);
    }

    @Override
    public List<MosSynchPresRecordEntity> getByResponseCodeAndTimes() {
        // Takes no arguments, so the selection rules live entirely in the mapper's query.
        return mosSynchPresRecordMapper.getByResponseCodeAndTimes();
    }

    @Override
    public int updateTimesResponseDataAndMessage(Long id, Integer code, String message, String responseData, Integer times) {
        // All five values go to the mapper in one call, and its int result is returned unchanged.
        return mosSynchPresRecordMapper.updateTimesResponseDataAndMessage(id,code,message,responseData,times);
    }

    @Override
    public MosSynchPresRecordEntity queryListByMainId(String mainId) {
        // Despite the list-like name, this returns a single entity.
        return mosSynchPresRecordMapper.queryListByMainId(mainId);
    }
}
