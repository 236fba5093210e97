/*
 * Sends a rational-drug-use check to an external review service through MeiZhManage and turns its
 * JSON reply into an AuditResultResVo. A reply that parses to null or carries flag "1" becomes an
 * error response, and an empty result list becomes a success with an empty result. Otherwise every
 * message is joined with ";" into the reason, and the lowest problem level, compared as a string,
 * decides the level and the description taken from RationalUseDrugEnum.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.URLConstant;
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
     * Level codes matched in the switch below; as strings "1" sorts before "2" and "3", so the
     * min() search picks SERIOUS whenever any item has it.
     */
    public static final String SERIOUS = "1";

    public static final String COMMONLY = "2";
    public static final String OTHER = "3";

    public static final int ZERO = 0;
    public static final int ONE = 1;


    @Override
    public BaseResponse<AuditResultResVo> rationalUseDrug(RationalUseDrugReqVo rationalUseDrugReqVo) {
        //调用美中审方服务  合理用药
        String result = meiZhManage.sendMeiZh(URLConstant.LOADMESS_URL,
                rationalUseDrugReqVo);

        // The reply is a raw JSON string; the parsed object is what every later check reads.
        RationalUseDrugResVo rationalUseDrugResVo = JSON.parseObject(result, RationalUseDrugResVo.class);
        if (Objects.isNull(rationalUseDrugResVo)) {
            log.info("调用美中嘉和合理用药返回为空:{}", result);
            return BaseResponse.error("调用美中嘉和合理用药返回为空");
        }
        // A flag of "1" is answered as an error with the service's message.
        if (Objects.nonNull(rationalUseDrugResVo) && "1".equals(rationalUseDrugResVo.getFlag())) {
            log.info("调用美中嘉和合理用药返回失败信息:{}", rationalUseDrugResVo.getFlag());
            return BaseResponse.error(rationalUseDrugResVo.getMsg());
        }
        //获取美中审方返回的数据结果
        List<ResultList> resultList = rationalUseDrugResVo.getResultList();
        //判断返回结果
        if (CollectionUtils.isEmpty(resultList)) {
            log.info("============上海美中嘉和处方合理==========");

            return BaseResponse.success(new AuditResultResVo());
        }
        AuditResultResVo auditResultResVo = new AuditResultResVo();
        StringBuffer reason = new StringBuffer();

        //获取原因
        resultList.stream().forEach(item -> {
            String msgDesp = item.getMsgDesp();
            reason.append(msgDesp).append(";");
        });
        // Drops the trailing ";" so "a;b;" becomes "a;b"; the list is non-empty here, so at least
        // one separator exists to remove.
        String substring = reason.substring(0, reason.length() - 1);
        log.info("===========:{}", substring);
        auditResultResVo.setReason(substring);

        // Levels are compared as strings, e.g. items with "2" and "1" give "1", which is mapped to
        // the SERIOUS description below.
        Optional<ResultList> min = resultList.stream().min(Comparator.comparing(ResultList::getProblemLevel));
        ResultList resultList1 =null;
        if (min.isPresent()) {
            resultList1 = min.get();
            switch (resultList1.getProblemLevel()) {
                case SERIOUS:
                    auditResultResVo.setDesc(RationalUseDrugEnum.SERIOUS.getDesc());
                    break;
                case COMMONLY:
                    auditResultResVo.setDesc(RationalUseDrugEnum.COMMONLY.getDesc());
                    break;
                case OTHER:
                    auditResultResVo.setDesc(RationalUseDrugEnum.OTHER.getDesc());
                    break;
                // A level outside the three codes leaves the description unset, but the level
                // itself is still copied below.
                default:
                    break;
            }
            auditResultResVo.setLevel(resultList1.getProblemLevel());
        }
        log.info("合理用药返回给前端的参数值:{}", JSON.toJSONString(auditResultResVo));
        return BaseResponse.success(auditResultResVo);
    }
}
