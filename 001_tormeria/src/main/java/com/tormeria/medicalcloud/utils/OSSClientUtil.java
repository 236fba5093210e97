/*
 * Stores and fetches objects over HTTP: each object name maps to one URL under the configured
 * address, uploads PUT bytes there and downloads GET them. The address sits in a static field that
 * Spring fills when it creates this component, so the static methods work only after that bean
 * exists. Every request goes through execute, which opens a new client per call and raises an
 * exception for any status of 300 or above.
 */
package com.tormeria.medicalcloud.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.UUID;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 对象存储客户端: 对象 name 存取于 ${remote.oss}/oss/{name}(PUT 上传, GET 下载), 访问地址即该地址
 */
@Component
public class OSSClientUtil {

    private static String address;

    @Value("${remote.oss:${remote.standin}}")
    public void setAddress(String ossAddress) {
        OSSClientUtil.address = ossAddress.endsWith("/") ? ossAddress.substring(0, ossAddress.length() - 1) : ossAddress;
    }

    /**
     * 对象的访问地址
     */
    public static String getUrl(String name) {
        return address + "/oss/" + name;
    }

    /**
     * 对象在给定访问域名下的地址
     */
    public static String getViewUrl(String ossHost, String name) {
        return ossHost.endsWith("/") ? ossHost + name : ossHost + "/" + name;
    }

    /**
     * 下载对象内容
     */
    public static byte[] downloadLocal(String name) {
        return execute(new HttpGet(getUrl(name)));
    }

    /**
     * 上传流为对象 name
     */
    public static void uploadFile2OSS(InputStream in, String name) {
        HttpPut put = new HttpPut(getUrl(name));
        // The entity is built without a length, so HttpClient sends the stream with chunked
        // transfer encoding.
        put.setEntity(new InputStreamEntity(in));
        execute(put);
    }

    /**
     * 上传文件, 对象名为 前缀 + 随机串 + 原扩展名, 返回对象名
     */
    public static String uploadImg2OssNew(MultipartFile file, String prefix) {
        String original = file.getOriginalFilename();
        // Keeps only an extension made of a dot plus letters or digits: "scan.tar.gz" gives ".gz",
        // while "notes." and a name without a dot give none.
        String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        if (!ext.matches("\\.[A-Za-z0-9]+")) {
            ext = "";
        }
        // The name is the prefix, 32 hex characters and the extension, e.g. "img/" + 32 hex +
        // ".png".
        String name = prefix + UUID.randomUUID().toString().replace("-", "") + ext;
        try {
            HttpPut put = new HttpPut(getUrl(name));
            put.setEntity(new ByteArrayEntity(file.getBytes()));
            execute(put);
        } catch (IOException e) {
            // Only reading the upload's bytes can land here, because execute already wraps its own
            // IOExceptions.
            throw new UncheckedIOException(e);
        }
        return name;
    }

    private static byte[] execute(HttpUriRequest request) {
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(request)) {
            int status = response.getStatusLine().getStatusCode();
            // The body is read in full before the status check, and both client and response sit
            // in the try header, so they are closed on every path, including the error throw.
            byte[] body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
            if (status >= 300) {
                throw new IllegalStateException("对象存储请求失败: " + request.getURI() + " " + status);
            }
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
