/*
 * Calls three endpoints of an external logistics platform: order creation, freight estimate and
 * route tracking. Each method builds its URL from the injected base address plus a path constant,
 * posts the request object as JSON, and parses the reply into a BaseResponse typed for that call.
 * All three methods check failures in the same order: transport exception, empty body,
 * unsuccessful flag, missing data. Each check returns its own error message, so a success response
 * always carries non-null data. The only shared state is the injected configuration, so the
 * methods need no call order.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.CreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.CreateOrderResVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.CreateQueryFrePram;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.EmsQueryFreightResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.LogisticsTraReqVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.LogisticsTraResVo;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.io.IOException;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 物流平台相关接口处理
 */
@Service
public class LogisticsPlatformMange {

    private static final Logger log = LoggerFactory.getLogger(LogisticsPlatformMange.class);


    /**
     * Supplies the logistics base URL. Each path constant is appended to it directly, with no
     * separator added between them.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * @param createOrderReqVO
     * @return
     * @Description 物流下单
     */
    public BaseResponse<CreateOrderResVo> createLogistOrder(CreateOrderReqVO createOrderReqVO) {
        String url = nodeConfig.getLogistics() + URLConstant.PlAT_CREATE_URL;
        // The same JSON serialization is logged here and sent as the body, so the log shows
        // exactly what was posted.
        log.info("=======>调用物流服务下单-->URL:{},参数:{}", url, JSON.toJSONString(createOrderReqVO));
        String result = null;
        try {
            // Posts the body as UTF-8 with the application/json content type.
            result = HttpUtils.doPost(url, JSON.toJSONString(createOrderReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务下单返回参数----->{}", result);
        } catch (IOException ioException) {
            // A transport failure is turned into an error response instead of propagating, so
            // callers only have to inspect the returned BaseResponse.
            log.info("物流下单请求异常");
            return BaseResponse.error("物流下单请求异常");
        }
        // isEmpty is true for both null and "", so a missing or zero-length body is rejected
        // before JSON parsing is attempted.
        if (StringUtils.isEmpty(result)) {
            return BaseResponse.error("物流下单返回为空");
        }
        // The anonymous TypeReference keeps the generic argument, so data is built as
        // CreateOrderResVo rather than a plain JSON map.
        BaseResponse<CreateOrderResVo> baseResponse = JSON.parseObject(result, new TypeReference<BaseResponse<CreateOrderResVo>>() {
        });
        if (!baseResponse.isSuccess()) {
            // The remote message is appended after the local prefix, so the caller sees why the
            // platform refused.
            return BaseResponse.error("物流下单失败：" + baseResponse.getMsg());
        }
        // A success flag with null data still counts as a failure, which lets callers of a success
        // response use getData without a null check.
        if (Objects.isNull(baseResponse.getData())) {
            return BaseResponse.error("物流下单返回实体为空");
        }
        // Only the remote data is rewrapped in a new success response. Any other fields of the
        // remote envelope are dropped.
        return BaseResponse.success(baseResponse.getData());
    }

    /**
     * @param createQueryFrePram
     * @return
     * @Description 查询物流预计费用
     */
    public BaseResponse<EmsQueryFreightResVO> querLogistFre(CreateQueryFrePram createQueryFrePram) {
        // Follows the same post, empty-check, flag-check and data-check sequence as order
        // creation, with the freight-query path and freight result type.
        String url = nodeConfig.getLogistics() + URLConstant.PLAT_FREIGHT_URL;
        log.info("=======>查询物流预计费用-->URL:{},参数:{}", url, JSON.toJSONString(createQueryFrePram));
        String result = null;
        try {
            result = HttpUtils.doPost(url, JSON.toJSONString(createQueryFrePram), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>查询物流预计费用返回参数----->{}", result);
        } catch (IOException ioException) {
            log.info("查询物流预计费用请求异常");
            return BaseResponse.error("查询物流预计费用异常");
        }
        if (StringUtils.isEmpty(result)) {
            return BaseResponse.error("查询物流预计费用返回信息为空");
        }
        // The typed reference makes data deserialize as EmsQueryFreightResVO.
        BaseResponse<EmsQueryFreightResVO> baseResponse = JSON.parseObject(result, new TypeReference<BaseResponse<EmsQueryFreightResVO>>() {
        });
        if (!baseResponse.isSuccess()) {
            return BaseResponse.error("查询物流预计费用失败：" + baseResponse.getMsg());
        }
        if (Objects.isNull(baseResponse.getData())) {
            return BaseResponse.error("查询物流预计费用返回实体为空");
        }
        return BaseResponse.success(baseResponse.getData());
    }



    /**
     * @param logisticsTraReqVo
     * @return
     * @Description 查询物流轨迹
     */
    public BaseResponse<LogisticsTraResVo> querLogisticsTrajectory(LogisticsTraReqVo logisticsTraReqVo) {
        // Uses the route-query path and the same failure sequence, returning the tracking result
        // as LogisticsTraResVo.
        String url = nodeConfig.getLogistics() + URLConstant.PLAT_QUERY_ROUTE_URL;
        log.info("=======>查询物流轨迹-->URL:{},参数:{}", url, JSON.toJSONString(logisticsTraReqVo));
        String result = null;
        try {
            result = HttpUtils.doPost(url, JSON.toJSONString(logisticsTraReqVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>查询物流轨迹返回参数----->{}", result);
        } catch (IOException ioException) {
            log.info("查询物流轨迹请求异常");
            return BaseResponse.error("查询物流轨迹异常");
        }
        if (StringUtils.isEmpty(result)) {
            return BaseResponse.error("查询物流轨迹返回信息为空");
        }
        // A null or non-success envelope is handled below, so only a parsed, successful reply with
        // data reaches the final line.
        BaseResponse<LogisticsTraResVo> baseResponse = JSON.parseObject(result, new TypeReference<BaseResponse<LogisticsTraResVo>>() {
        });
        if (!baseResponse.isSuccess()) {
            return BaseResponse.error("查询物流轨迹失败：" + baseResponse.getMsg());
        }
        if (Objects.isNull(baseResponse.getData())) {
            return BaseResponse.error("查询物流轨迹返回实体为空");
        }
        return BaseResponse.success(baseResponse.getData());
    }



}
