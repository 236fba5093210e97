/*
 * Upload request adding treatment details and a diagnosis list to YbBaseRequest's region fields.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

import java.util.List;

@Data
public class UploadInfoRequest extends YbBaseRequest{
    /**
     * 就医信息
      */
    private MdtrtinfoRequest mdtrtinfo;

    /**
     * 诊断信息
     */
    private List<DiseinfoRequest> diseinfo;


    /**
     * Lombok accessors generated here override YbBaseRequest's getOrganCode/setOrganCode, so they
     * use this field.
     */
    private String organCode;
}
