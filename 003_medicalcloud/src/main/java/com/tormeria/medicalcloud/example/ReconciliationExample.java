/*
 * Command-line client: it turns key=value arguments into the two request objects, then starts a
 * Spring context and calls MedicalOrderClient twice in turn, printing each result as JSON. The
 * context is closed on exit by try-with-resources.
 */
package com.tormeria.medicalcloud.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormeria.medicalcloud.ServiceMedicalcloudClientApplication;
import com.tormeria.medicalcloud.client.MedicalOrderClient;
import com.tormeria.medicalcloud.pojo.dto.pay.FlatAccountReq;
import com.tormeria.medicalcloud.pojo.dto.pay.ReconciliationReq;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 对账客户端示例：查询对账数据（queryOrderData）并平账（flatAccount），打印两次返回的 JSON。
 * 参数为 字段名=值（ReconciliationReq：date organCode；FlatAccountReq：type value dealSeq payTime
 * bankTradeNo mchId refundTime），服务端地址可用 --medical.url=... 覆盖。
 */
public class ReconciliationExample {

    public static void main(String[] args) throws Exception {
        // Without arguments it prints usage and exits with status 1 before Spring starts.
        if (args.length == 0) {
            System.err.println("usage: ReconciliationExample date=yyyyMMdd organCode=CODE type=1|2 value=VALUE"
                    + " [dealSeq=..] [payTime='yyyy-MM-dd HH:mm:ss'] [bankTradeNo=..] [mchId=..]"
                    + " [refundTime='yyyy-MM-dd HH:mm:ss'] [--medical.url=http://localhost:8014]");
            System.exit(1);
        }
        Map<String, String> in = new HashMap<>();
        for (String arg : args) {
            int i = arg.indexOf('=');
            // Arguments starting with "--" are left for Spring; an argument with no '=' or with
            // '=' first is ignored. The value splits at the first '=', so "value=a=b" yields
            // "a=b"; a repeated key keeps its last value.
            if (!arg.startsWith("--") && i > 0) {
                in.put(arg.substring(0, i), arg.substring(i + 1));
            }
        }

        ReconciliationReq reconciliationReq = new ReconciliationReq();
        reconciliationReq.setDate(in.get("date"));
        reconciliationReq.setOrganCode(in.get("organCode"));

        FlatAccountReq flatAccountReq = new FlatAccountReq();
        // A non-numeric type throws NumberFormatException here, before any context starts; absent
        // keys leave fields null.
        flatAccountReq.setType(in.containsKey("type") ? Integer.valueOf(in.get("type")) : null);
        flatAccountReq.setValue(in.get("value"));
        flatAccountReq.setDealSeq(in.get("dealSeq"));
        flatAccountReq.setPayTime(in.get("payTime"));
        flatAccountReq.setBankTradeNo(in.get("bankTradeNo"));
        flatAccountReq.setMchId(in.get("mchId"));
        flatAccountReq.setRefundTime(in.get("refundTime"));

        try (ConfigurableApplicationContext context =
                     SpringApplication.run(ServiceMedicalcloudClientApplication.class, args)) {
            MedicalOrderClient client = context.getBean(MedicalOrderClient.class);
            ObjectMapper objectMapper = context.getBean(ObjectMapper.class);
            // The calls run in order; an exception from queryOrderData skips flatAccount.
            System.out.println("queryOrderData: " + objectMapper.writeValueAsString(client.queryOrderData(reconciliationReq)));
            System.out.println("flatAccount: " + objectMapper.writeValueAsString(client.flatAccount(flatAccountReq)));
        }
    }
}
