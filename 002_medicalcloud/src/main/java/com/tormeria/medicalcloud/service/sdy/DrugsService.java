package com.tormeria.medicalcloud.service.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugsResVO;

import java.util.List;

/**
 * he说明：  his系统获取药品相关信息接口
 */
public interface DrugsService {
    /**
     * he说明：  从his系统查询药品信息
     * @param data
     * @param param
     * @return list 返回药品信息
     */
    BaseResponse<List<DrugsResVO>> queryDrugs(String data, String param);

    /**
     * 定时查询药品目录同步到云端数据库
     * @return
     */
    BaseResponse<List<DrugsResVO>> synQueryDrugs();

    /***
     * 实时查询当前his库存
     * @param drugCode
     * @return
     */
    BaseResponse<List<DrugsResVO>> realTimeinventoryDrug(String drugCode);

}
