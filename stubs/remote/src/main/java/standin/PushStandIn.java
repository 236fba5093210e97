/*
 * Stand-in for the push platform: SMS (cloud/push/alismsapi), Umeng app pushes (cloud/push/umapi),
 * WeChat subscribe messages, GoEasy, and the IM system (cloud/imsys/impush) that PushManage and
 * AsynManage call. It keeps every message it is sent; GET /standin/push/sent lists them so a test
 * can see what was pushed.
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import javax.servlet.http.HttpServletRequest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

@RestController
public class PushStandIn {

    /** 收到的消息：{path, body} */
    private final List<Map<String, Object>> sent = new CopyOnWriteArrayList<>();

    /**
     * All six channels answer the same success whatever the body holds and deliver nothing, while
     * the real SMS, app push, WeChat and IM services pass the message on to the recipient.
     */
    @PostMapping({"/cloud/push/alismsapi/sendAuthCodeWithPhone", "/cloud/push/umapi/pushandroidunicast",
            "/cloud/push/umapi/pushiosunicast", "/cloud/push/wechat_message/subscribe_push",
            "/cloud/push/goeasy/pushgoeasyuserid", "/cloud/imsys/impush/pushsinglemsg"})
    public Map<String, Object> push(HttpServletRequest request, @RequestBody Map<String, Object> body) {
        Map<String, Object> m = new HashMap<>();
        m.put("path", request.getRequestURI());
        m.put("body", body);
        sent.add(m);
        return DoctorStandIn.ok(null);
    }

    /** 已收到的消息，contains 过滤消息 JSON 中含该文字的 */
    @GetMapping("/standin/push/sent")
    public List<Map<String, Object>> sent(@RequestParam(value = "contains", required = false) String contains) {
        return sent.stream().filter(m -> contains == null || String.valueOf(m.get("body")).contains(contains))
                .collect(Collectors.toList());
    }
}
