/*
 * Sends a voice notification asking a doctor or pharmacist to review an overdue prescription, by
 * posting the mobile number and message text to the configured notification service.
 */
package com.tormeria.medicalcloud.manage;

import java.util.HashMap;
import java.util.Map;

import com.tormeria.medicalcloud.utils.HttpUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 互亿无线语音/短信通知: 提醒医生(药师)及时审方
 */
@Service
public class IhuyiManage {
    private static final Logger log = LoggerFactory.getLogger(IhuyiManage.class);

    /**
     * Falls back to remote.standin when remote.ihuyi is unset; the base address should not end
     * with a slash, since the path is appended directly.
     */
    @Value("${remote.ihuyi:${remote.standin}}")
    private String ihuyiAddress;

    /**
     * 通知医生有处方待审核
     * @param name 医生姓名
     * @param mobile 医生手机号
     */
    public void callDoctor(String name, String mobile) {
        String url = ihuyiAddress + "/ihuyi/voice/notify";
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("content", "尊敬的" + name + "医生，您有处方超时未审核，请及时处理。");
        log.info("======>审方提醒通知url:{},手机号:{}", url, mobile);
        // Form fields mobile and content are posted; the response text is written to the log and
        // nothing is returned to the caller.
        String result = HttpUtils.post(url, param);
        log.info("======>审方提醒通知结果:{}", result);
    }
}
