package com.tormeria.medicalcloud.common.third;

import lombok.Data;

/**
 * 处方笺 pdf 的存放路径
 */
@Data
public class PrescPdfPath {

    /** 处方编号 */
    private String presCode;

    /** 对象存储中的访问地址 */
    private String ossPath;

    /** 本地 html/pdf 路径 */
    private String htmlPath;
}
