package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

/**
 * 云台网络测试-响应
 */
@Data
public class YunTaiNetworkTestResVo {
    /** 测试字段 */
    private String field;
}
