/*
 * Declares one method that turns an appCode and a hospitalNameFirstLetter into one String result.
 */
package com.tormeria.medicalcloud.service;

/**
 * @ClassName: PresRoamProcessRegService
 */

public interface PresRoamProcessRegService {

    String getProcessCodeByAppCodeOrHospitalNameFirstLetter(String appCode, String hospitalNameFirstLetter);
}
