/*
 * Renders a batch of prescriptions into a single PDF and uploads it to OSS. The constructor
 * rejects an empty list, then init picks one random file name and OSS key. For each prescription,
 * init records its paths and fills the FreeMarker template "prescTemplate" into an HTML page
 * carrying a QR code and page numbers. toPdf later passes all pages to PdfUtil in list order and
 * uploads the bytes under the key chosen in init, so one object holds every prescription.
 */
package com.tormeria.medicalcloud.common.third;

import com.tormeria.medicalcloud.config.PrescPdfConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.utils.OSSClientUtil;
import com.tormeria.medicalcloud.utils.PdfUtil;
import com.tormeria.medicalcloud.utils.QrcodeUtil;
import com.tormeria.medicalcloud.utils.RandomUtils;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class PrescPdf {

    private static final Logger log = LoggerFactory.getLogger(PrescPdf.class);

    /**
     * Start of every generated name: prefix, the first prescription's mainId, the
     * RandomUtils.generateRandom(6) result, then ".pdf".
     */
    public static final String PDF_PRIFIX = "byh-presc-";
    /**
     * 处方列表信息
     */
    private List<PresInfoDTO> prescInfoList;
    /**
     * 由模板生成的html文档
     */
    private List<String> docList;
    /**
     * pdf生成的配置信息
     */
    private PrescPdfConfig pdfConfig;
    /**
     * pdf生成的路径
     */
    private List<PrescPdfPath> pdfPath;
    /**
     * oss的完整路径
     */
    private String ossFile;
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * oss的预览路径
     */
    private String ossPath;
    /**
     * 扫描二维码扫描地址
     */
    private String htmlPath;

    /**
     * CollectionUtils.isEmpty treats both null and an empty list as invalid. pdfConfig is assigned
     * before init because init reads the base path and template settings from it.
     */
    public PrescPdf(List<PresInfoDTO> prescInfos, PrescPdfConfig pdfConfig, String ossHost, String path) throws BusinessException {
        //合法性校验
        boolean empty = CollectionUtils.isEmpty(prescInfos);
        if (empty) {
            throw new BusinessException("处方笺列表不能为空");
        }
        this.prescInfoList = prescInfos;
        this.pdfConfig = pdfConfig;
        //初始化信息
        init(prescInfos, ossHost, path);
    }

    /**
     * 自动根据模板生成pdf，成功返回true，失败返回false
     */
    public boolean toPdf(String hostype) {
        // The whole PDF is built in memory before any upload starts.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Pages go in docList order. hostype is passed through to PdfUtil unchanged.
        boolean genPdf = PdfUtil.genPdf(hostype, docList, outputStream);
        // When generation fails, nothing is uploaded.
        if (!genPdf) {
            return false;
        } else {
            ByteArrayInputStream instream = new ByteArrayInputStream(outputStream.toByteArray());
            // Uploads under ossFile, the same key that ossPath's preview URL was built from in
            // init.
            OSSClientUtil.uploadFile2OSS(instream, ossFile);
            return true;
        }
    }

    /**
     * 按默认字体生成pdf，成功返回true，失败返回false
     */
    public boolean toPdf() {
        return toPdf("");
    }

    /**
     * 初始化方法
     */
    private void init(List<PresInfoDTO> presInfoDTOS, String ossHost, String path) {
        // Fresh lists, so the page list and the path list line up one-to-one with the
        // prescriptions.
        docList = new ArrayList<>();
        pdfPath = new ArrayList<>();
        //生成文件名称
        fileName = PDF_PRIFIX + presInfoDTOS.get(0).getMainId() + RandomUtils.generateRandom(6) + ".pdf";
        // The name comes only from the first prescription's mainId, so every page shares one
        // object key.
        ossFile = pdfConfig.getPdfBasePath() + fileName;
        for (int i = 0; i < presInfoDTOS.size(); i++) {
            PresInfoDTO presInfoDTO = presInfoDTOS.get(i);
            //放在一个文件
            htmlPath = path + fileName;
            // htmlPath and ossPath depend only on fileName, so each pass stores the same values.
            // They are set here because genPrescPdfPath and getDoc read these fields.
            ossPath = OSSClientUtil.getViewUrl(ossHost, ossFile);
            //填充路径
            PrescPdfPath perscPdfPath = genPrescPdfPath(presInfoDTO);
            // Each entry carries its own presCode but the shared paths.
            pdfPath.add(perscPdfPath);
            // The size and index drive page numbering; three prescriptions render as pages 1/3,
            // 2/3 and 3/3.
            String doc = getDoc(presInfoDTO, presInfoDTOS.size(), i);
            docList.add(doc);
        }
    }

    /**
     * Reads the htmlPath and ossPath fields rather than parameters, so it must run after init has
     * set them.
     */
    private PrescPdfPath genPrescPdfPath(PresInfoDTO presInfoDTO) {
        PrescPdfPath prescPdfPath = new PrescPdfPath();
        prescPdfPath.setPresCode(presInfoDTO.getPresCode());
        prescPdfPath.setOssPath(ossPath);
        prescPdfPath.setHtmlPath(htmlPath);
        return prescPdfPath;
    }

    /**
     * 根据模板生成html
     */
    private String getDoc(PresInfoDTO presInfoDTO, int total, int index) {
        try {
            // Loaded from pdfConfig's FreeMarker Configuration on every call, read as UTF-8.
            Template template = pdfConfig.getConfiguration().getTemplate("prescTemplate", "utf-8");
            StringWriter out = new StringWriter();
            // The template reads vo, price, icon, qrcode, totalpage and currentPage from this map.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("vo", presInfoDTO);
            map.put("price", presInfoDTO.getPrePrice());
            map.put("icon", presInfoDTO.getPresPdfIcon());
            // The QR code encodes htmlPath, so every page of one PDF shows the same code.
            String qrcode = getQrcode(htmlPath);
            map.put("qrcode", qrcode);
            map.put("totalpage", total);
            // The index is zero-based, so 1 is added to give 1-based page numbers.
            map.put("currentPage", index + 1);
            template.process(map, out);
            String doc = out.toString();
            return doc;
        } catch (IOException | TemplateException e) {
            log.error("根据模板生成html失败, presCode={}", e);
            // Checked errors become a RuntimeException, so a template failure escapes the
            // constructor unchecked rather than as BusinessException.
            throw new RuntimeException(e);
        }

    }

    /**
     * 获取二维码信息
     */
    private String getQrcode(String qrcodeContent) {
        // The QR code size comes from configuration.
        int width = pdfConfig.getQrcodeWidth();
        int height = pdfConfig.getQrcodeHeight();
        //根据配置信息生产二维码
        BufferedImage genImage = QrcodeUtil.genImage(qrcodeContent, width, height);
        // The image is turned into a string by QrcodeUtil so the template can embed it directly.
        return QrcodeUtil.writeImageToString(genImage);
    }

    /**
     * 从OSS获取模板文件内容
     */
    public static String getZryhTemplateName(String basePath, String templateName) {
        // Static and independent of instance state. basePath and templateName are joined with no
        // separator added, and the downloaded bytes are decoded as UTF-8.
        byte[] downloadLocal = OSSClientUtil.downloadLocal(basePath + templateName);
        return new String(downloadLocal, StandardCharsets.UTF_8);
    }

    public static String getPdfPrifix() {
        return PDF_PRIFIX;
    }

    public List<PresInfoDTO> getPrescInfoList() {
        return prescInfoList;
    }

    public void setPrescInfoList(List<PresInfoDTO> prescInfoList) {
        this.prescInfoList = prescInfoList;
    }

    public List<String> getDocList() {
        return docList;
    }

    public void setDocList(List<String> docList) {
        this.docList = docList;
    }

    public PrescPdfConfig getPdfConfig() {
        return pdfConfig;
    }

    public void setPdfConfig(PrescPdfConfig pdfConfig) {
        this.pdfConfig = pdfConfig;
    }

    public List<PrescPdfPath> getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(List<PrescPdfPath> pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getOssFile() {
        return ossFile;
    }

    public void setOssFile(String ossFile) {
        this.ossFile = ossFile;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Setters only replace the stored value. For example, changing fileName after construction
     * leaves ossFile, and so the upload key, unchanged.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    @Override
    public String toString() {
        // Includes every rendered HTML page, so the output grows with the size of the batch.
        return "PrescPdf [prescInfoList=" + prescInfoList + ", docList=" + docList + ", pdfConfig=" + pdfConfig
                + ", pdfPath=" + pdfPath + ", ossFile=" + ossFile + ", fileName=" + fileName + ", ossPath=" + ossPath
                + ", htmlPath=" + htmlPath + "]";
    }

}
