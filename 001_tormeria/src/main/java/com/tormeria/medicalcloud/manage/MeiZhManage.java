/*
 * Posts a JSON-serialized request to a service whose base URL comes from
 * NodeConfig.getMeiZhUseDrug and returns the raw reply text. sendMeiZh appends the caller's path
 * to that base and sends the body as UTF-8 application/json. Any exception is turned into a null
 * result, so callers must treat null as failure. The type parameter T only fixes what sendMeiZh
 * accepts as params, and no per-call state is kept. main fills a sample request object and prints
 * a rounding result; it does not call sendMeiZh.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.pojo.vo.meizhong.DrugList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.ICDList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugReqVo;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MeiZhManage<T> {

    private static final Logger log = LoggerFactory.getLogger(MeiZhManage.class);

    @Autowired
    private NodeConfig nodeConfig;

    public String sendMeiZh(String url,T params){
        String result;
        try {
            //调用美中嘉和
            StringBuffer strBuff = new StringBuffer(nodeConfig.getMeiZhUseDrug());
            strBuff.append(url);
            url = strBuff.toString();
            log.info("=======>调用美中嘉和--->URL:{},参数:{}",url,JSON.toJSONString(params));
            result = HttpUtils.doPost(url,JSON.toJSONString(params),Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用美中嘉和--->结果:{}",result);
        } catch (Exception e) {
            log.error("=======>调用美中嘉和 - 获取异常",e.getMessage());
            // Failures reach the caller as a null return rather than as an exception, and only the
            // exception message is logged.
            result = null;
        }
        return result;
    }

    public static void main(String[] args) {
        RationalUseDrugReqVo reqVo = new RationalUseDrugReqVo();
        ICDList icdItem = new ICDList();
        List<ICDList> icdList = new ArrayList<ICDList>();
        DrugList drugItem = new DrugList();
        List<DrugList> drugList = new ArrayList<DrugList>();
        reqVo.setIsSave("0");
        reqVo.setIState("0");
        reqVo.setPatientName("李四");
        reqVo.setBirthday("2020-11-01");
        reqVo.setAge("49");
        reqVo.setGender("0");
        reqVo.setPreNo("333");
        reqVo.setPreCode("333");
        reqVo.setPreType("1");
        reqVo.setDoctCode("1234843");
        reqVo.setDeptCode("93667");
        icdItem.setICDCode("G40.901");
        icdItem.setICDName("癫痫");
        icdList.add(icdItem);
        reqVo.setICDList(icdList);
        drugItem.setOrderCode("333");
        drugItem.setOrderType("0");
        drugItem.setOrderDate("2020-11-02");
        drugItem.setOrderDoctor("1234843");
        drugItem.setIsCurrent("0");
        drugItem.setDrugCode("YP00000199");
        drugItem.setDrugName("左氧氟沙星片");
        drugItem.setDrugSpec("0.5g*4片/盒");
        drugItem.setUsingType("口服");
        drugItem.setFrequency("2/日");
        drugItem.setDcl("3000");
        drugItem.setDclUnit("g");
        drugItem.setQnty("1");
        drugItem.setQntyUnit("盒");
        drugItem.setPrice("23");
        // Trace: zero and threshold are both 1, so compareTo returns 0 and the first branch runs.
        // setScale(0, ROUND_DOWN) truncates 1 to 1, and "1" is printed. With zero at 2.7 the
        // output would be "2". Any value below threshold falls back to "1".
        BigDecimal zero = new BigDecimal(1);
        BigDecimal threshold = new BigDecimal(1);
        int rounded = zero.setScale(0, BigDecimal.ROUND_DOWN).intValue();
        String s = zero.compareTo(threshold) >= 0 ? String.valueOf(zero.setScale(0, BigDecimal.ROUND_DOWN).intValue()): "1";
        System.out.println(s);
    }
}
