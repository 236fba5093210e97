/*
 * Unchecked exception that carries only a message, with no error code.
 */
package com.tormeria.medicalcloud.exception;

public class AsynException extends RuntimeException {
    public AsynException(final String message) {
        super(message);
    }

}
