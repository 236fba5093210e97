/*
 * Stand-in for the iHuyi (互亿无线) voice notification service that IhuyiManage calls
 * (remote.ihuyi + /ihuyi/voice/notify, form fields mobile and content). Every call it is sent is
 * recorded; GET /standin/ihuyi/calls?mobile=... lists the calls made to that number.
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

@RestController
public class IhuyiStandIn {

    /** 语音通知：手机号 -> 收到的通知（voiceid, content） */
    private final Map<String, List<Map<String, Object>>> calls = new ConcurrentHashMap<>();

    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    /** 语音通知：code 2 为提交成功 */
    @PostMapping("/ihuyi/voice/notify")
    public Map<String, Object> notify(@RequestParam(value = "mobile", required = false) String mobile,
                                      @RequestParam(value = "content", required = false) String content) {
        Map<String, Object> m = new HashMap<>();
        if (mobile == null || mobile.isEmpty()) {
            m.put("code", 4030);
            m.put("msg", "手机号码不能为空");
            return m;
        }
        if (content == null || content.isEmpty()) {
            m.put("code", 4040);
            m.put("msg", "语音内容不能为空");
            return m;
        }
        Map<String, Object> call = new HashMap<>();
        call.put("voiceid", String.valueOf(seq.incrementAndGet()));
        call.put("mobile", mobile);
        call.put("content", content);
        // No voice call is placed, unlike the real iHuyi service. The notice is only kept in
        // memory, so a test can read it back through the calls endpoint.
        calls.computeIfAbsent(mobile, k -> new CopyOnWriteArrayList<>()).add(call);
        m.put("code", 2);
        m.put("msg", "提交成功");
        m.put("voiceid", call.get("voiceid"));
        return m;
    }

    @GetMapping("/standin/ihuyi/calls")
    public List<Map<String, Object>> calls(@RequestParam("mobile") String mobile) {
        return calls.getOrDefault(mobile, new CopyOnWriteArrayList<>());
    }
}
