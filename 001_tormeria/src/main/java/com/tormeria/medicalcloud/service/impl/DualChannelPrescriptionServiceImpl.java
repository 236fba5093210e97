/*
 * Spring service implementing DualChannelPrescriptionService. It holds the patient-info manager
 * and the doctor API client as injected fields and declares no methods of its own.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.feign.IDoctorApiClient;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.service.DualChannelPrescriptionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DualChannelPrescriptionServiceImpl implements DualChannelPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(DualChannelPrescriptionServiceImpl.class);

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private IDoctorApiClient doctorApiClient;

}
