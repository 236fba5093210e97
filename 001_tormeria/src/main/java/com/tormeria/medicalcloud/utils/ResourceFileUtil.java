/*
 * Resolves a path relative to the classpath root into a File using Spring's ResourceUtils. Three
 * helpers reuse getFile to return the absolute path, the parent directory or the file name. A null
 * or empty path yields null from every method instead of an exception.
 */
package com.tormeria.medicalcloud.utils;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.ResourceUtils;

public class ResourceFileUtil {
    /**
     * 得到resource下面的文件句柄
     *
     * @param relativePath 相对路径，不要以/开头，开头会自动过滤掉
     * @return 文件句柄
     * @throws FileNotFoundException
     */
    public static File getFile(String relativePath) throws FileNotFoundException {
        if (StringUtils.isEmpty(relativePath)) {
            return null;
        }
        // Only one leading slash is stripped, so "/a.txt" and "a.txt" both become
        // "classpath:a.txt".
        if (relativePath.startsWith("/")) {
            relativePath = relativePath.substring(1);
        }
        // Throws FileNotFoundException when the resource is missing or cannot be reached as a file
        // on disk, such as an entry inside a jar.
        return ResourceUtils.getFile("classpath:" + relativePath);
    }

    /**
     * 得到文件的绝对路径
     *
     * @param relativePath 相对于resource的相对路径
     * @return 绝对路径
     */
    public static String getAbsolutePath(String relativePath) throws FileNotFoundException {
        File file = getFile(relativePath);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 文件所在相对目录绝对路径
     *
     * @param relativePath 相对于resource的相对路径
     * @return 绝对路径
     */
    public static String getParent(String relativePath) throws FileNotFoundException {
        File file = getFile(relativePath);
        return file == null ? null : file.getParent();
    }

    /**
     * 文件自身名字
     *
     * @param relativePath 相对于resource的相对路径
     * @return 文件名字
     */
    public static String getFileName(String relativePath) throws FileNotFoundException {
        File file = getFile(relativePath);
        return file == null ? null : file.getName();
    }
}
