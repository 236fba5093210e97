/*
 * File-system helpers for a web service. One resolves a working directory beside the bootstrap.yml
 * location, one streams a file to an HTTP response as a download, and one deletes a directory tree
 * recursively. PDF_PATH and PDF_ZIP_PATH are relative folder names in the form getPath appends.
 */
package com.tormeria.medicalcloud.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {
    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    public static final String PDF_PATH = "pdf/";
    public static final String PDF_ZIP_PATH = "pdfzip/";
    public static final String SERVICE_NAME = "bootstrap.yml";


    /**
     * 获取当前的文件根目录，不存在时创建
     */
    public static String getPath(String address, String defaultAddress) {
        // Keeps the part of address before the first "bootstrap.yml" and appends defaultAddress,
        // so "/app/conf/bootstrap.yml" with "pdf/" gives "/app/conf/pdf/". An address without that
        // name makes indexOf return -1, and substring then throws.
        int length = address.indexOf(SERVICE_NAME);
        String newPath = address.substring(0, length) + defaultAddress;
        File file = new File(newPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return newPath;
    }


    public static HttpServletResponse downloadZip(File file, HttpServletResponse response) {
        // reset clears any buffered body and headers before the file is sent. The whole file is
        // read into one buffer sized by available() and served as application/octet-stream with a
        // UTF-8 URL-encoded filename. An IOException is only logged, and the same response is
        // returned either way.
        response.reset();
        try {
            try (InputStream fis = new BufferedInputStream(new FileInputStream(file.getPath()))) {
                try (OutputStream toClient = new BufferedOutputStream(response.getOutputStream())) {
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    response.setContentType("application/octet-stream");
                    response.setHeader("Access-Control-Allow-Origin", "*");
                    response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(file.getName(), "UTF-8"));
                    toClient.write(buffer);
                    toClient.flush();
                }
            }
        } catch (IOException ex) {
            log.info("ERROR", ex);
        }
        return response;
    }


    public static boolean deleteDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            log.info("The dir are not exists!");
            return false;
        } else {
            // Files are deleted directly, and each subdirectory is first emptied through the
            // recursive call. The return value reports only whether the top directory itself was
            // removed; failures on its children appear only in the log.
            String[] content = file.list();
            for (String name : content) {
                File temp = new File(dirPath, name);
                if (temp.isDirectory()) {
                    deleteDir(temp.getAbsolutePath());
                    if (!temp.delete()) {
                        log.info("delete error!");
                    }
                } else {
                    if (!temp.delete()) {
                        log.info("The dir are not exists!");
                    }
                }
            }
        }
        return file.delete();
    }
}
