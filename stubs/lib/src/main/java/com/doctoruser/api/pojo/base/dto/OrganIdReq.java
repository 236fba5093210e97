/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.base.dto;

/**
 * Asks for the departments of an organisation.
 */
public class OrganIdReq {
}
