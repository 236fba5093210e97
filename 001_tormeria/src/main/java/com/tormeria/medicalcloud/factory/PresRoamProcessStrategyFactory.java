/*
 * Builds a lookup from prescription-routing codes to PresRoamProcessService beans, so callers can
 * pick a processing strategy by code. Spring injects the ApplicationContext first, then calls run
 * once startup finishes. run scans those beans and fills a static map, which the static getter
 * reads.
 */
package com.tormeria.medicalcloud.factory;

import com.tormeria.medicalcloud.annotation.PresRoamProcessCode;
import com.tormeria.medicalcloud.service.PresRoamProcessService;

import java.util.Collection;
import java.util.HashMap;

import org.springframework.beans.BeansException;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class PresRoamProcessStrategyFactory implements CommandLineRunner, ApplicationContextAware {

    private ApplicationContext applicationContext;

    /**
     * 处方流转编码与处理策略的映射
     */
    private static HashMap<String, PresRoamProcessService> presRoamProcessCodeMap;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void run(String... args) {
        // 初始化处方流转策略映射
        initUserTypeStrategyMap();
    }

    private void initUserTypeStrategyMap() {
        Collection<PresRoamProcessService> requestMethodList = applicationContext.getBeansOfType(PresRoamProcessService.class).values();
        // The map is replaced wholesale and sized to the bean count. Beans whose class lacks
        // @PresRoamProcessCode are skipped, and if two beans share a value, the later one in
        // iteration order wins.
        presRoamProcessCodeMap = new HashMap<>(requestMethodList.size());
        for (PresRoamProcessService logisticsStrategyService : requestMethodList) {
            Class<? extends PresRoamProcessService> aClass = logisticsStrategyService.getClass();
            PresRoamProcessCode annotation = aClass.getAnnotation(PresRoamProcessCode.class);
            if (annotation != null) {
                presRoamProcessCodeMap.put(annotation.value(), logisticsStrategyService);
            }
        }
    }

    public static PresRoamProcessService getPresRoamProcessStrategy(String presRoamProcessCode) {
        // Returns null for an unknown code. The map exists only after run has executed, so this
        // must not be called earlier.
        PresRoamProcessService presRoamProcessService = presRoamProcessCodeMap.get(presRoamProcessCode);
        return presRoamProcessService;
    }
}
