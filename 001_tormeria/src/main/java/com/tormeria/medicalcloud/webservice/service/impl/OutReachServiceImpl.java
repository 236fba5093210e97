/*
 * Receives SOAP calls through three entry points. Each entry point checks the caller's userCode
 * against its own value from CommonConfig, then dispatches on a method or transaction code. A
 * matched code hands the payload to OutReachManage, LogisticsManage or CloudMedicalManage, records
 * the request and XML reply through HisLogService, and returns an OutReachResVO serialized by
 * XmlUtil, with result code 0 for success and 1 for failure. Log rows are inserted first and then
 * updated with the response, so each logged call makes at least two writes. A main method drives
 * the running service as a client.
 */
package com.tormeria.medicalcloud.webservice.service.impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.OutReachMethodCodeEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.manage.LogisticsManage;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.vo.webservice.OutReachPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.OutReachResVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.RecipeNoVo;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.utils.XmlUtil;
import com.tormeria.medicalcloud.webservice.manage.CloudMedicalManage;
import com.tormeria.medicalcloud.webservice.manage.OutReachManage;
import com.tormeria.medicalcloud.webservice.service.OutReachService;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@WebService(
        serviceName = "OutReachService",
        targetNamespace = "http://service.webservice.medicalcloud.tormeria.com/" , //与接口的默认命名空间一致,即接口的包名倒序
        endpointInterface = "com.tormeria.medicalcloud.webservice.service.OutReachService"//接口全类名
)
@Component
@Service
public class OutReachServiceImpl implements OutReachService {

    private static final Logger log = LoggerFactory.getLogger(OutReachServiceImpl.class);
    /**
     * Supplies the expected caller codes; each entry point compares against a different getter, so
     * a code valid for one operation is refused by the others.
     */
    @Autowired
    private CommonConfig commonConfig;
    @Autowired
    private LogisticsManage logisticsManage;
    @Autowired
    private CloudMedicalManage cloudMedicalManage;
    /**
     * insertEntity creates and returns a row from the request, a tag and a HIS name; update later
     * stores the response set on that same entity.
     */
    @Autowired
    private HisLogService hisLogService;
    /** 处方及配送日志的his标识*/
    private static final String ZRYH_HIS_NAME = "ZRYHYY";
    /** 医保缴费日志的his标识*/
    private static final String HYT_HIS_NAME = "2291";
    @Autowired
    private OutReachManage outReachManage;

    /**
     * Handles prescription pushes. userCode and methodCode must be non-null, because equals is
     * called on them before any other check.
     */
    @Override
    public String process(String userCode, String methodCode, String xmlData) {

        log.info("============进入了weservice服务==========");

        log.info("=======his请求参数："+xmlData);
        OutReachResVO outReachResVO = new OutReachResVO();
        //用户身份校验
        if (!userCode.equals(commonConfig.getHisUserCode())) {
            outReachResVO.setResultCode("1");
            outReachResVO.setResultContent("用户身份校验失败！");
            return XmlUtil.convertToXml(outReachResVO);
        }

        //开具处方推送
        if(methodCode.equals(OutReachMethodCodeEnum.SEND_RECIPE.getValue())){
            log.info("======调用了开具处方推送接口====");

            // The manager runs before the log row is written, so an exception thrown here reaches
            // the SOAP layer and leaves no log entry for the request.
            outReachManage.synHisPrescription(xmlData);

            outReachResVO.setResultCode("0");
            outReachResVO.setResultContent("操作成功");
            // The log tag joins the method name and a numeric suffix, giving "SEND_RECIPE_6001";
            // each logged branch uses its own pair.
            String url = new StringBuffer("SEND_RECIPE").append("_6001").toString();
            HisLogEntity hisLogEntity = hisLogService.insertEntity(xmlData, url, ZRYH_HIS_NAME);
            // The response is attached to the entity returned by the insert, and the update that
            // follows persists it.
            hisLogEntity.setResponse(XmlUtil.convertToXml(outReachResVO));
            hisLogService.update(hisLogEntity);
            return XmlUtil.convertToXml(outReachResVO);
        }
        //外配处方是否审核通过接口
        else if(methodCode.equals(OutReachMethodCodeEnum.SEND_CHECKED_EXPRESS_RECIPES.getValue())) {
            log.info("======调用了外配处方是否审核通过接口====");

            // Follows the same order as the send branch: an exception from auditPrescription
            // leaves no log row and no reply.
            outReachManage.auditPrescription(xmlData);

            outReachResVO.setResultCode("0");
            outReachResVO.setResultContent("操作成功");
            String url = new StringBuffer("SEND_CHECKED_EXPRESS_RECIPES").append("_6002").toString();
            HisLogEntity hisLogEntity = hisLogService.insertEntity(xmlData, url, ZRYH_HIS_NAME);
            hisLogEntity.setResponse(XmlUtil.convertToXml(outReachResVO));
            hisLogService.update(hisLogEntity);
            return XmlUtil.convertToXml(outReachResVO);
        }else {
            // Unknown method codes are answered without any call to HisLogService, so they leave
            // no trace in the HIS log.
            outReachResVO.setResultCode("1");
            outReachResVO.setResultContent("方法编码不存在");
            return XmlUtil.convertToXml(outReachResVO);
        }
    
    }


    /**
     * 配送
     */
    @Override
    public String deliverProcess(String userCode, String methodCode, String xmlData) {

        // Serves delivery updates and checks the caller against the Gyhh code rather than the HIS
        // code used by process.
        log.info("============进入了weservice服务==========");

        log.info("=======华鸿请求参数："+xmlData);
        OutReachResVO outReachResVO = new OutReachResVO();
        //用户身份校验
        if (!userCode.equals(commonConfig.getGyhhUserCode())) {
            outReachResVO.setResultCode("1");
            outReachResVO.setResultContent("用户身份校验失败！");
            return XmlUtil.convertToXml(outReachResVO);
        }

        // The status is logged and the success reply built before the logistics save; a failed
        // save replaces that reply with result code 1.
        if(methodCode.equals(OutReachMethodCodeEnum.DELIVER_STATUS.getValue())){
            log.info("======调用了物流配送状态实时推送接口====");

            outReachResVO.setResultCode("0");
            outReachResVO.setResultContent("操作成功");
            String url = new StringBuffer("DELIVER_STATUS").append("_7001").toString();
            // The tag here is "DELIVER_STATUS_7001", logged under the same HIS name as the
            // prescription branches.
            HisLogEntity hisLogEntity = hisLogService.insertEntity(xmlData, url, ZRYH_HIS_NAME);
            hisLogEntity.setResponse(XmlUtil.convertToXml(outReachResVO));
            hisLogService.update(hisLogEntity);
            try {
                logisticsManage.save(xmlData);
            } catch (Exception e) {
                // Errors from the save are logged and returned, so the HIS side learns that the
                // sync failed.
                log.error("同步物流信息异常->{}", e);
                outReachResVO.setResultCode("1");
                outReachResVO.setResultContent("同步物流信息异常");
                hisLogEntity.setResponse(XmlUtil.convertToXml(outReachResVO));
                hisLogService.update(hisLogEntity);
            }
            // After a failed save the object holds code 1, so the returned XML matches the last
            // response written to the log row.
            return XmlUtil.convertToXml(outReachResVO);
        }else if(methodCode.equals(OutReachMethodCodeEnum.DELIVER_COMPLETED.getValue())){
            // Completion notices are acknowledged with code 0 but are neither saved through
            // LogisticsManage nor logged.
            log.info("======调用了物流配送完成实时推送接口====");

            outReachResVO.setResultCode("0");
            outReachResVO.setResultContent("操作成功");
            return XmlUtil.convertToXml(outReachResVO);
        }else {
            outReachResVO.setResultCode("1");
            outReachResVO.setResultContent("方法编码不存在");
            return XmlUtil.convertToXml(outReachResVO);
        }
    }


    @Override
    public String hytProcess(String transCode, String userCode, String params) {
        // Handles payment requests and checks the caller against the Hyt code. transCode and
        // userCode must be non-null for the same reason as in process.
        log.info("============进入了weservice服务==========");
        log.info("=======：his医保流程请求参数"+params);
        OutReachResVO outReachResVO = new OutReachResVO();
        //用户身份校验
        if (!userCode.equals(commonConfig.getHytUserCode())) {
            outReachResVO.setResultCode("1");
            outReachResVO.setResultContent("用户身份校验失败！");
            return XmlUtil.convertToXml(outReachResVO);
        }
        if(transCode.equals(OutReachMethodCodeEnum.SERVICE_PAYMENT.getValue())){
            log.info("======调用了航天自助缴费接口====");
            // Payment runs before the log insert, so an exception from payment leaves no row;
            // otherwise the row is tagged "SERVICE_PAYMENT_8001" under HYT_HIS_NAME.
            BaseResponse baseResponse = cloudMedicalManage.payment(params);
            String url = new StringBuffer("SERVICE_PAYMENT").append("_8001").toString();
            HisLogEntity hisLogEntity = hisLogService.insertEntity(params, url, HYT_HIS_NAME);
            // Both outcomes update the log row, so the stored response always reflects the result
            // returned below.
            if(baseResponse.isSuccess()){
                outReachResVO.setResultCode("0");
                outReachResVO.setResultContent("操作成功");

                hisLogEntity.setResponse(XmlUtil.convertToXml(outReachResVO));
                hisLogService.update(hisLogEntity);

            } else {
                outReachResVO.setResultCode("1");
                // The failure reply passes the manager's message through unchanged, so the caller
                // sees the reason the payment was refused.
                outReachResVO.setResultContent(baseResponse.getMsg());

                hisLogEntity.setResponse(XmlUtil.convertToXml(outReachResVO));
                hisLogService.update(hisLogEntity);
            }
            return XmlUtil.convertToXml(outReachResVO);
        }else {
            // An unmatched transCode is answered with code 1 and is not logged.
            outReachResVO.setResultCode("1");
            outReachResVO.setResultContent("方法编码不存在");
            return XmlUtil.convertToXml(outReachResVO);
        }


    }

    /**
     * Manual client for a running server: it builds a request and calls hytProcess through a CXF
     * dynamic client generated from the service's WSDL.
     */
    public static void main(String args[]) throws Exception {
        JaxWsDynamicClientFactory dcflient = JaxWsDynamicClientFactory.newInstance();
        //wsdl访问地址
        Client client = dcflient.createClient("http://localhost:8014/outReach/cloudMedicalService.asmx?wsdl");
        OutReachPayReqVO outReachPayReqVO = new OutReachPayReqVO();
        //his就诊号
        outReachPayReqVO.setHisRegNo("outReachPayReqVO");
        //卡号
        outReachPayReqVO.setCardNo("0000433984");
        //总费用
        outReachPayReqVO.setTotalCost("90");
        //自费费用
        outReachPayReqVO.setSelfCost("30");
        //医保费用
        outReachPayReqVO.setHealCost("60");
        //缴费方式
        outReachPayReqVO.setPayMethod("WX");
        //银行交易流水号
        outReachPayReqVO.setBankTransNO("银行交易流水号");
        //缴费日期
        outReachPayReqVO.setFeeDate("2020-09-22 18:22:11");
        outReachPayReqVO.setMerID("MERCHANT_ID");
        List<RecipeNoVo> recipeList = new ArrayList<>();
        RecipeNoVo recipeNoVo = new RecipeNoVo();
        recipeList.add(recipeNoVo);

        // The serialized value object is only printed, as a sample of the XML layout; the call
        // below sends the literal XML assigned next.
        String xmlData = XmlUtil.convertToXml(outReachPayReqVO);
        System.out.println(xmlData);

        xmlData = "<Request><hisRegNo>201704015241</hisRegNo><cardNo>0000433984</cardNo><totalCost>90</totalCost><selfCost>30</selfCost><healCost>60</healCost><bankTransNO>11111</bankTransNO><payMethod>WX</payMethod><feeDate>2020-09-22 18:22:11</feeDate><merID>MERCHANT_ID</merID><RecipeList><Recipeno>71271720</Recipeno></RecipeList></Request>";
        // Arguments follow the hytProcess parameter order: transCode, userCode, params. The user
        // code must equal the server's configured Hyt code, or the reply is the identity-check
        // failure.
        Object[] objects =  client.invoke("hytProcess",new Object[]{"8001","HYT_USER_CODE",xmlData});
        // invoke returns the operation's output parts, and the first part is the XML reply string
        // built by hytProcess.
        System.out.println("*******"+objects[0].toString());

    }

}
