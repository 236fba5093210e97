/*
 * Contract for pushing a MedicalMoveMainVO recipe to RSC: obtaining and refreshing access tokens,
 * signing parameters, and posting or inspecting recipes.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;

import java.util.Map;

public interface RscRecipePushService {
    void pushToRsc(MedicalMoveMainVO vo) throws Exception;

    String getRscAccessToken(String appid, String appSecret, String openid) throws Exception;

    /**
     * Signs a parameter map with a secret; any key ordering comes from the Map implementation the
     * caller passes.
     */
    String getRscSign(Map<String, Object> sortedParams, String secret);

    String getAccessToken(String openid, String paramHospitalCode, String paramSerialNo) throws Exception;

    String refresshAccessToken(String openid, String refreshToken) throws Exception;

    String recipePost(MedicalMoveMainVO vo, String b2cOrgId, String accessToken) throws Exception;

    String recipeInspection(MedicalMoveMainVO vo, String b2cOrgId, String recipeId, String accessToken) throws Exception;
}
