/*
 * Holds the user type, device type and client code strings for one client.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class YoumengClientCodeVO {

    private String userType;

    private String deviceType;

    private String clientCode;
}
