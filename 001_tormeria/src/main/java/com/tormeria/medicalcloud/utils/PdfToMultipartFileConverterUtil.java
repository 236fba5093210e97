/*
 * Renders each page of a PDF read from a URL into a 300-DPI PNG and wraps every image in an
 * in-memory MultipartFile, so the pages can go to code that expects uploads, such as the OSS
 * upload in main. convertPdfUrlToMultipartFiles opens the stream, loads it with PDFBox, renders
 * the pages in order and builds one CustomMultipartFile per page. The stream and document are
 * closed when the loop ends or throws. The image bytes live on in the returned list, and all pages
 * are held in memory at once.
 */
package com.tormeria.medicalcloud.utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.springframework.web.multipart.MultipartFile;

public class PdfToMultipartFileConverterUtil {

    // 自定义MultipartFile实现类
    public static class CustomMultipartFile implements MultipartFile {

        /**
         * The constructor stores the caller's array itself, and getBytes returns that same array,
         * so any change made through either reference is seen by every later read.
         */
        private final byte[] content;
        private final String originalFilename;
        private final String contentType;

        public CustomMultipartFile(byte[] content, String originalFilename, String contentType) {
            this.content = content;
            this.originalFilename = originalFilename;
            this.contentType = contentType;
        }

        @Override
        public String getName() {
            // The form field name is always "file", whatever the file name or content type.
            return "file";
        }

        @Override
        public String getOriginalFilename() {
            return originalFilename;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public boolean isEmpty() {
            return content.length == 0;
        }

        @Override
        public long getSize() {
            return content.length;
        }

        @Override
        public byte[] getBytes() throws IOException {
            return content;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // Each call builds a fresh stream over the same array, so the content can be read any
            // number of times.
            return new ByteArrayInputStream(content);
        }

        @Override
        public void transferTo(File dest) throws IOException, IllegalStateException {
            // FileOutputStream opens dest without append, so an existing file is replaced;
            // try-with-resources closes it even if the write fails.
            try (OutputStream out = new FileOutputStream(dest)) {
                out.write(content);
            }
        }
    }

    /**
     * 将PDF URL的每一页转换为MultipartFile对象列表
     *
     * @param pdfUrl PDF文件的URL
     * @return MultipartFile对象列表
     * @throws Exception 异常
     */
    public static List<MultipartFile> convertPdfUrlToMultipartFiles(String pdfUrl) throws Exception {
        List<MultipartFile> multipartFiles = new ArrayList<>();

        // 获取PDF文档的输入流
        try (InputStream inputStream = new URL(pdfUrl).openStream();
             PDDocument document = PDDocument.load(inputStream)) {

            PDFRenderer pdfRenderer = new PDFRenderer(document);
            // PDFBox page indices start at 0, and a document with no pages returns an empty list.
            for (int page = 0; page < document.getNumberOfPages(); ++page) {
                // 渲染图像
                BufferedImage bim = pdfRenderer.renderImageWithDPI(page, 300);

                // 将BufferedImage转换为字节数组
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ImageIO.write(bim, "PNG", byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();

                // 创建自定义的MultipartFile对象
                MultipartFile multipartFile = new CustomMultipartFile(
                        imageBytes,
                        "output_image_" + (page + 1) + ".png",
                        "image/png");

                // 添加到列表中
                multipartFiles.add(multipartFile);
            }
        }

        return multipartFiles;
    }

    /**
     * Demo entry point: it converts one sample URL, uploads each page image with the
     * HOSP_PRES_IMG_ prefix and prints the URL built from the returned key. The first exception
     * prints a stack trace and skips the remaining pages.
     */
    public static void main(String[] args) {
        // 示例PDF URL
        String pdfUrl = "https://cdn.example/yyy/prescription/template/pdfjs/web/viewer.html?file=https://cdn.example/yyy/prescription/pdf/byh-presc-012912241213092452394403326.pdf";

        try {
            // 调用方法将PDF URL的每一页转换为MultipartFile对象列表，并上传到OSS
            List<MultipartFile> multipartFiles = convertPdfUrlToMultipartFiles(pdfUrl);
            for (MultipartFile file: multipartFiles){
                String presImg = OSSClientUtil.uploadImg2OssNew(file,"HOSP_PRES_IMG_");
                String presImgUrl = OSSClientUtil.getUrl(presImg);
                System.out.printf("presImgUrl: %s%n", presImgUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
