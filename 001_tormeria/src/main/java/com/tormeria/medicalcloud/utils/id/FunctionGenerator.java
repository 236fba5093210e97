/*
 * Holds a function name given through setExtra and hands it back as the fill char, while
 * generate() itself yields null.
 */
package com.tormeria.medicalcloud.utils.id;

import com.tormeria.medicalcloud.exception.IdGenerationException;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class FunctionGenerator implements IdentifierGenerator {

    private String funcName;

    @Override
    public boolean isAuto() {
        // Auto only when no name, or an empty one, has been set.
        return StringUtils.isEmpty(funcName);
    }

    @Override
    public void setExtra(String extra) {
        this.funcName = extra;
    }

    @Override
    public String getFillChar() {
        return funcName;
    }

    @Override
    public Serializable generate() throws IdGenerationException {
        return null;
    }
}
