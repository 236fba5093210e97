/*
 * Moves easypoi annotation models to and from Excel. Export builds a Workbook from the list and
 * streams it as an .xls attachment on the servlet response. Import reads an uploaded file into a
 * list of the given class. The short overloads fill in defaults: a header row on export, and zero
 * title rows with one header row on import.
 */
package com.tormeria.medicalcloud.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel 导入导出(easypoi 注解模型)
 */
public class ExcelUtils {

    /**
     * 导出到响应, 带表头
     */
    public static void exportExcel(List<?> list, String title, String sheetName, Class<?> pojoClass, String fileName,
                                   HttpServletResponse response) throws IOException {
        exportExcel(list, title, sheetName, pojoClass, fileName, true, response);
    }

    /**
     * 导出到响应, isCreateHeader 决定是否写表头行
     */
    public static void exportExcel(List<?> list, String title, String sheetName, Class<?> pojoClass, String fileName,
                                   boolean isCreateHeader, HttpServletResponse response) throws IOException {
        ExportParams params = new ExportParams(title, sheetName);
        // Passing false leaves the column header row out of the sheet.
        params.setCreateHeadRows(isCreateHeader);
        Workbook workbook = ExcelExportUtil.exportExcel(params, pojoClass, list);
        // The headers must be set before the output stream is written, because a committed
        // response can no longer change them.
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType("application/vnd.ms-excel");
        // ".xls" is appended, so callers pass the name without an extension; URL-encoding in UTF-8
        // keeps non-ASCII names intact, and spaces become '+'.
        response.setHeader("Content-Disposition",
                "attachment;filename=" + URLEncoder.encode(fileName + ".xls", StandardCharsets.UTF_8.name()));
        // Try-with-resources closes the response stream, and finally closes the workbook even when
        // the write fails.
        try (OutputStream out = response.getOutputStream()) {
            workbook.write(out);
        } finally {
            workbook.close();
        }
    }

    /**
     * 从上传文件导入(无标题行, 一行表头)
     */
    public static <T> List<T> importExcel(MultipartFile file, Class<T> pojoClass) throws IOException {
        return importExcel(file, 0, 1, pojoClass);
    }

    /**
     * 从上传文件导入
     */
    public static <T> List<T> importExcel(MultipartFile file, Integer titleRows, Integer headerRows, Class<T> pojoClass)
            throws IOException {
        ImportParams params = new ImportParams();
        params.setTitleRows(titleRows);
        params.setHeadRows(headerRows);
        try {
            // IOException is rethrown unchanged and any other exception is wrapped with its
            // message, so callers only need to handle IOException.
            return ExcelImportUtil.importExcel(file.getInputStream(), pojoClass, params);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Excel导入失败: " + e.getMessage(), e);
        }
    }
}
