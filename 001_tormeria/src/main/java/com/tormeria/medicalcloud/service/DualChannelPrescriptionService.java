/*
 * Service contract for dual-channel prescriptions; it declares no operations of its own.
 */
package com.tormeria.medicalcloud.service;

public interface DualChannelPrescriptionService {
}
