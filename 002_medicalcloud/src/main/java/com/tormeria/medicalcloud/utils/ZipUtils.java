/*
 * Packs each top-level entry of a directory into a zip file and streams it to the HTTP response
 * through FileUtils.downloadZip. It then deletes both the source directory and the zip directory.
 */
package com.tormeria.medicalcloud.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZipUtils {

	private static final Logger log = LoggerFactory.getLogger(ZipUtils.class);

	public static void saveZip(String filePath, String zipPath, String name, HttpServletResponse response) {
		// 1.创建zip
		// 2.创建zip输出流
		// 3.创建缓冲区
		// 4.获取需要打包的文件
		// 5.创建文件输出流
		// 6.创建zip实体（每一个文件都是一个zipentry）
		// 7.写入文件到zip
		// 8.关闭流
		File zipFile = new File(zipPath + name + ".zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
			File path = new File(filePath);
			// listFiles returns null when filePath is not a readable directory, and a subdirectory
			// cannot be opened as a stream. Either case aborts the zip, is only logged, and skips
			// the deletions.
			File[] files = path.listFiles();
			byte[] buffer = new byte[1024];
			for (File file : files) {
				try (FileInputStream fis = new FileInputStream(file)) {
					zos.putNextEntry(new ZipEntry(file.getName()));
					int len;
					while ((len = fis.read(buffer)) != -1) {
						zos.write(buffer, 0, len);
					}
					zos.flush();
					zos.closeEntry();
				}
			}
			// 写完zip目录，使下载的文件完整
			zos.finish();

			FileUtils.downloadZip(zipFile, response);

			// 8.删除无用的文件夹
			FileUtils.deleteDir(filePath);
			FileUtils.deleteDir(zipPath);
		} catch (Exception ex) {
			log.error("ERROR", ex);
		}
	}
}
