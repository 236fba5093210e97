/*
 * Serializable base with a fixed serialVersionUID and no fields.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.io.Serializable;
import lombok.Data;

/**
 * 请求基础类
 */
@Data
public class BaseRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
