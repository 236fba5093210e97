/*
 * Binds prescpdf.* properties for prescription PDFs: storage base paths, an icon name, QR code
 * dimensions and a list of slash image names. It also publishes a FreeMarker Configuration bean.
 * Images are fetched with OSSClientUtil.downloadLocal from basePath followed by the file name,
 * then returned as Base64 text. getIcon downloads on every call, while getSlashList downloads once
 * and reuses the result.
 */
package com.tormeria.medicalcloud.config;

import com.tormeria.medicalcloud.utils.Base64Util;
import com.tormeria.medicalcloud.utils.OSSClientUtil;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix="prescpdf")
public class PrescPdfConfig {
    private Configuration configuration;
    private String basePath;
    private String pdfBasePath;
    private String iconName;
    private int qrcodeWidth;
    private int qrcodeHeight;
    private List<String> slashNameList;
    private volatile List<String> slashList;


    /**
     * The factory method also stores the instance it creates in the field, so getConfiguration
     * returns the same Configuration that Spring registered as a bean.
     */
    @Bean
    public Configuration initConfiguration(){
        configuration = new Configuration(Configuration.VERSION_2_3_25);
        // Templates resolve only from strings put into this loader. It starts empty, so a template
        // must be added under a name before it can be looked up.
        StringTemplateLoader stringLoader = new StringTemplateLoader();
        configuration.setTemplateLoader(stringLoader);
        return configuration;
    }

    /**
     * No separator is inserted between path and name, so basePath must end with its own separator.
     * For example, "img/" plus "icon.png" gives "img/icon.png".
     */
    public String getIcon() {
        byte[] downloadLocal = OSSClientUtil.downloadLocal(basePath + iconName);
        return Base64Util.encodeBase64(downloadLocal);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getQrcodeWidth() {
        return qrcodeWidth;
    }

    public void setQrcodeWidth(int qrcodeWidth) {
        this.qrcodeWidth = qrcodeWidth;
    }

    public int getQrcodeHeight() {
        return qrcodeHeight;
    }

    public void setQrcodeHeight(int qrcodeHeight) {
        this.qrcodeHeight = qrcodeHeight;
    }

    public List<String> getSlashNameList() {
        return slashNameList;
    }

    public void setSlashNameList(List<String> slashNameList) {
        this.slashNameList = slashNameList;
    }

    // Downloads the slash images once and caches them as Base64 strings
    public List<String> getSlashList() {
        // Once any list, including an empty one, has been stored, later calls return it without
        // downloading again.
        if(slashList != null){
            return slashList;
        }
        // The list is built locally and assigned to the volatile field only when complete, so
        // other threads never see a partly filled list. Concurrent first calls may each download,
        // and the last assignment is the one kept.
        List<String> loaded = new ArrayList<>();
        // The output follows the order of slashNameList. If slashNameList was never bound and is
        // null, this loop throws NullPointerException.
        for (String slashName:slashNameList) {
            byte[] slashImg = OSSClientUtil.downloadLocal(basePath+slashName);
            String slashBase64 = Base64Util.encodeBase64(slashImg);
            loaded.add(slashBase64);
        }
        slashList = loaded;
        return loaded;
    }

    /**
     * Replaces the cached list. Setting it to null makes the next getSlashList call download
     * everything again.
     */
    public void setSlashList(List<String> slashList) {
        this.slashList = slashList;
    }

    public String getPdfBasePath() {
        return pdfBasePath;
    }

    public void setPdfBasePath(String pdfBasePath) {
        this.pdfBasePath = pdfBasePath;
    }
}
