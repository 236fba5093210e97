/*
 * Static helpers that turn file contents, raw bytes and HTTP downloads into Base64 text and back.
 * getBase64ByUrl chains getImageFromNetByUrl, readInputStream and encodeBase64, while the file
 * helpers read from disk directly. getPDFBinary uses the shared MIME encoder; the other encoding
 * methods use the basic encoder.
 */
package com.tormeria.medicalcloud.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Base64Util {

    private static final Logger log = LoggerFactory.getLogger(Base64Util.class);


    /**
     * The MIME encoder breaks output into 76-character lines separated by CRLF, unlike
     * Base64.getEncoder, which emits one unbroken line.
     */
    static Base64.Encoder encoder = Base64.getMimeEncoder();

    /**
     * 文件转Base64字符串
     */
    public static String convertFile(File file) {
        String base64 = null;
        byte[] buffer = null;
        // The buffer is sized from file.length() cast to int and filled by a single read call. An
        // IOException is rethrown unchecked, so this method never returns null.
        try (FileInputStream fis = new FileInputStream(file)) {
            int len = (int) file.length();
            buffer = new byte[len];
            fis.read(buffer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Base64.Encoder base64Encoder = Base64.getEncoder();
        base64 = base64Encoder.encodeToString(buffer);
        return base64;
    }

    public static byte[] decodeBase64(String base64Str) {
        Base64.Decoder decoder = Base64.getDecoder();
        return decoder.decode(base64Str);
    }

    public static String encodeBase64(byte[] bytes) {
        Base64.Encoder encoder = Base64.getEncoder();
        return encoder.encodeToString(bytes);
    }

    /**
     * A failed download makes getImageFromNetByUrl return null, and encodeToString then throws
     * NullPointerException on that null array.
     */
    public static String getBase64ByUrl(String urlStr) {
        byte[] ret = getImageFromNetByUrl(urlStr);
        return Base64Util.encodeBase64(ret);
    }

    /**
     * 获取PDF文件转换的base64字符串
     */
    public static String getPDFBinary(File file) {
        // Copies the file through buffered streams in 1 KB chunks into memory before encoding. On
        // IOException it logs the error and returns null.
        try (FileInputStream fin = new FileInputStream(file);
             BufferedInputStream bin = new BufferedInputStream(fin)) {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                 BufferedOutputStream bout = new BufferedOutputStream(baos)) {
                byte[] buffer = new byte[1024];
                int len = bin.read(buffer);
                while (len != -1) {
                    bout.write(buffer, 0, len);
                    len = bin.read(buffer);
                }
                //刷新此输出流并强制写出所有缓冲的输出字节
                bout.flush();
                byte[] bytes = baos.toByteArray();
                // trim strips only leading and trailing whitespace; the CRLF breaks inside the
                // MIME output remain.
                return encoder.encodeToString(bytes).trim(); //转换成base64串
            }
        } catch (IOException e) {
            log.error("ERROR", e);
        }
        return null;
    }

    /**
     * 从输入流中获取字节数组
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        // Reads 10 KB at a time until end of stream, then closes the stream itself, so callers
        // must not reuse it afterwards.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 10];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        inputStream.close();
        return bos.toByteArray();
    }

    /**
     * 通过url获取网络图片
     */
    public static byte[] getImageFromNetByUrl(String strUrl) {
        // Issues a GET with a 5-second connect timeout. Any exception is logged and turns into a
        // null return, including a malformed URL or an error status that makes getInputStream
        // throw.
        try {
            URL url = new URL(strUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            InputStream inStream = conn.getInputStream();// 通过输入流获取图片数据
            byte[] btImg = readInputStream(inStream);// 得到图片的二进制数据
            return btImg;
        } catch (Exception e) {
            log.error("ERROR", e);
        }
        return null;
    }
}
