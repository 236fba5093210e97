/*
 * Contract for ID generators: an auto flag, an extra setting string, a fill char and generate().
 */
package com.tormeria.medicalcloud.utils.id;

import com.tormeria.medicalcloud.exception.IdGenerationException;

import java.io.Serializable;

public interface IdentifierGenerator {

    boolean isAuto();

    void setExtra(String extra);

    String getFillChar();

    Serializable generate() throws IdGenerationException;
}
