/*
 * Wraps a decoded data URL as a Spring MultipartFile so it can go through upload handling.
 * base64ToMultipart splits the URL at its first comma, decodes the payload with the MIME decoder,
 * and keeps the text before the comma as the header. The file name, extension and content type are
 * all cut from that header. The byte array is handed out directly by getBytes and is read by the
 * stream and transfer methods.
 */
package com.tormeria.medicalcloud.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.springframework.web.multipart.MultipartFile;

/**
 * base64 数据(data:image/png;base64,xxx)转为上传文件
 */
public class BASE64DecodedMultipartFile implements MultipartFile {

    private final byte[] content;
    /** 如 data:image/png;base64 */
    private final String header;

    public BASE64DecodedMultipartFile(byte[] content, String header) {
        this.content = content;
        this.header = header;
    }

    /**
     * data URL 转为上传文件
     */
    public static MultipartFile base64ToMultipart(String base64) {
        // The limit of 2 splits only at the first comma, so commas inside the payload stay in
        // parts[1]; input with no comma yields a one-element array and parts[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = base64.split(",", 2);
        return new BASE64DecodedMultipartFile(Base64.getMimeDecoder().decode(parts[1]), parts[0]);
    }

    private String extension() {
        // Takes the text between the first '/' and the first ';', so the header
        // "data:image/png;base64" gives "png".
        return header.substring(header.indexOf('/') + 1, header.indexOf(';'));
    }

    @Override
    public String getName() {
        // The name is built from the clock on every call, e.g. "<millis>.png", so two calls can
        // return different names.
        return System.currentTimeMillis() + "." + extension();
    }

    @Override
    public String getOriginalFilename() {
        return getName();
    }

    @Override
    public String getContentType() {
        // Takes the text between the first ':' and the first ';', so "data:image/png;base64" gives
        // "image/png".
        return header.substring(header.indexOf(':') + 1, header.indexOf(';'));
    }

    @Override
    public boolean isEmpty() {
        // Both null content and a zero-length array count as empty.
        return content == null || content.length == 0;
    }

    @Override
    public long getSize() {
        return content.length;
    }

    @Override
    public byte[] getBytes() {
        return content;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(content);
    }

    @Override
    public void transferTo(File dest) throws IOException {
        Files.write(dest.toPath(), content);
    }
}
