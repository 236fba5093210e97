/*
 * Stand-in for the remote systems that the medical cloud server calls (doctor and organisation
 * data, user centre, HIS fronts, logistics, payment sites, medicare, circulation platform,
 * object storage, SMS/push). It keeps what it is sent in memory and answers from that.
 */
package standin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class RemoteStandInApplication {

    public static void main(String[] args) {
        SpringApplication.run(RemoteStandInApplication.class, args);
    }
}
