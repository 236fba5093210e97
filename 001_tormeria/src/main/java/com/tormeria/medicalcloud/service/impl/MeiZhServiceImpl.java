/*
 * Sends a prescription to an external rational-drug-use audit service and turns its JSON reply
 * into an AuditResultResVo for the front end. A missing reply and a failure flag both become error
 * responses. An empty result list is answered as success with an empty result. Otherwise every
 * message is joined into one reason, and the most serious problem level decides the description
 * and the level that are returned.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.RationalUseDrugEnum;
import com.tormeria.medicalcloud.manage.MeiZhManage;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugResVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.ResultList;
import com.tormeria.medicalcloud.service.MeiZhService;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MeiZhServiceImpl implements MeiZhService {
    private static final Logger log = LoggerFactory.getLogger(MeiZhServiceImpl.class);
    @Autowired
    private MeiZhManage meiZhManage;

    /**
     * Problem levels arrive as strings. "1" maps to the serious description, so the lowest code is
     * the most severe.
     */
    public static final String SERIOUS = "1";
    public static final String COMMONLY = "2";
    public static final String OTHER = "3";
    public static final int ZERO = 0;
    public static final int ONE = 1;

    @Override
    public BaseResponse<AuditResultResVo> rationalUseDrug(RationalUseDrugReqVo rationalUseDrugReqVo) {
        String result = this.meiZhManage.sendMeiZh("json/loadMess", rationalUseDrugReqVo);
        RationalUseDrugResVo rationalUseDrugResVo = JSON.parseObject(result, RationalUseDrugResVo.class);
        // No reply, or one that cannot be parsed to an object, is answered as an error.
        if (Objects.isNull(rationalUseDrugResVo)){
            return BaseResponse.error("调用美中嘉和合理用药返回为空");
        }
        // A flag of "1" marks a failed call. It is logged and answered as an error with the
        // service's message.
        if (Objects.nonNull(rationalUseDrugResVo) && "1".equals(rationalUseDrugResVo.getFlag())){
            log.info("调用美中嘉和合理用药返回失败信息:{}",rationalUseDrugResVo.getFlag());
            return BaseResponse.error(rationalUseDrugResVo.getMsg());
        }
        List<ResultList> resultList = rationalUseDrugResVo.getResultList();
        if (CollectionUtils.isEmpty(resultList)){
            log.info("============上海美中嘉和处方合理==========");
            return BaseResponse.success(new AuditResultResVo());
        }
        AuditResultResVo auditResultResVo = new AuditResultResVo();
        //美中合理用药返回信息
        StringBuffer reason = new StringBuffer();
        // Each message is followed by ";" and the trailing separator is cut off, so messages "A"
        // and "B" give "A;B". The list is known to be non-empty here, so the cut is always within
        // range.
        resultList.stream().forEach(item -> reason.append(item.getMsgDesp()).append(";"));
        String substring = reason.substring(0, reason.length()-1);
        log.info("===========:{}",substring);
        //返回给前端现实
        auditResultResVo.setReason(substring);
        //获取提示等级为最高级别的提示
        Optional<ResultList> min = resultList.stream().min(Comparator.comparing(ResultList::getProblemLevel));
        ResultList resultList1 = null;
        if (min.isPresent()){
            resultList1 = min.get();
            //返回给前端现实
            switch (resultList1.getProblemLevel()){
                case SERIOUS:
                    auditResultResVo.setDesc(RationalUseDrugEnum.SERIOUS.getDesc());
                    break;
                case COMMONLY:
                    auditResultResVo.setDesc(RationalUseDrugEnum.COMMONLY.getDesc());
                    break;
                case OTHER:
                    auditResultResVo.setDesc(RationalUseDrugEnum.OTHER.getDesc());
                    break;
                // An unknown level leaves the description unset, but the level itself is still
                // returned below.
                default:
                    break;
            }
            //返回给前端现实
            auditResultResVo.setLevel(resultList1.getProblemLevel());
        }
        log.info("合理用药返回给前端的参数值:{}",JSON.toJSONString(auditResultResVo));
        return BaseResponse.success(auditResultResVo);
    }
}
