/*
 * Stand-in for the maker's logistics API library (com.eltavel), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.eltavel.pojo.vo;

/**
 * The answer to an express order.
 */
public class ApplyOrderVO {
}
