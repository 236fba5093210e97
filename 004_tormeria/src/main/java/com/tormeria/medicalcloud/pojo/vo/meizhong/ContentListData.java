package com.tormeria.medicalcloud.pojo.vo.meizhong;

/**
 * 人工审核药品内容
 */
public class ContentListData {
}
