/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo.basedata.organization;

import lombok.Data;

/**
 * The details of an organisation.
 */
@Data
public class QueryOrganDetailVO {
    private String organName;
    private String logo;
    private String telphone;
}
