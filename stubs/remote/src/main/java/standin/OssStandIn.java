/*
 * Stand-in for the object storage (OSS) that OSSClientUtil uses: PUT /oss/{name} stores the bytes
 * sent, GET /oss/{name} answers them; an unknown object answers 404 as the store would.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.HandlerMapping;

@RestController
public class OssStandIn {

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** the object name: everything after /oss/, slashes included */
    private static String name(HttpServletRequest request) {
        return new AntPathMatcher().extractPathWithinPattern(
                (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE),
                (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE));
    }

    @PutMapping("/oss/**")
    public ResponseEntity<Void> put(HttpServletRequest request, @RequestBody(required = false) byte[] body) {
        objects.put(name(request), body == null ? new byte[0] : body);
        return ResponseEntity.ok().build();
    }

    @GetMapping("/oss/**")
    public ResponseEntity<byte[]> get(HttpServletRequest request) {
        byte[] body = objects.get(name(request));
        return body == null ? ResponseEntity.status(HttpStatus.NOT_FOUND).build() : ResponseEntity.ok(body);
    }
}
