/*
 * Turns HTML into PDF with the Flying Saucer ITextRenderer, and fills FreeMarker templates into
 * HTML strings. freemarkerRender loads a template from the classpath folder /template and returns
 * the rendered text, which a caller can then pass to genPdf or createPdf. genPdf writes several
 * HTML documents into one PDF stream and reports failure as false, while createPdf writes one
 * document to a file path and lets exceptions escape. All template rendering shares one FreeMarker
 * Configuration, created when the class loads.
 */
package com.tormeria.medicalcloud.utils;

import com.tormeria.medicalcloud.common.third.B64ImgReplacedElementFactory;
import com.itextpdf.text.DocumentException;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextFontResolver;
import org.xhtmlrenderer.pdf.ITextOutputDevice;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.pdf.ITextUserAgent;

public class PdfUtil {

    private static final Logger log = LoggerFactory.getLogger(PdfUtil.class);

    /**
     * Built once in the static block, then reconfigured on every freemarkerRender call.
     */
    private static Configuration configuration = null;

    static {
        synchronized (PdfUtil.class) {
            if (configuration == null) {
                configuration = new Configuration(Configuration.VERSION_2_3_28);
            }
        }
    }

    private PdfUtil() {
    }

    public static boolean genPdf(String hostype,List<String> docList, OutputStream os) {
        ITextRenderer renderer = new ITextRenderer();
        // Resources go through the logging user agent, and the agent is also given the shared
        // context, so the two refer to each other.
        ResourceLoaderUserAgent callback = new ResourceLoaderUserAgent(renderer.getOutputDevice());
        SharedContext sharedContext = renderer.getSharedContext();
        sharedContext.setReplacedElementFactory(new B64ImgReplacedElementFactory());
        sharedContext.setUserAgentCallback(callback);
        callback.setSharedContext(sharedContext);
        renderer.setScaleToFit(true);
        try {
            // The font depends only on hostype. NCZK registers template/HuaWenZhongSong.ttf,
            // embedded, under the family name SimHei. Any other value, including null, registers
            // template/simsun.ttc without embedding.
            if ("NCZK".equals(hostype)) {
                renderer.getFontResolver().addFont("template/HuaWenZhongSong.ttf", "SimHei", "Identity-H", true, "");
            } else {
                renderer.getFontResolver().addFont("template/simsun.ttc", "Identity-H", false);
            }
            // The first document opens the PDF. An empty or null docList throws here, which the
            // catch turns into false.
            renderer.setDocumentFromString(docList.get(0));
            renderer.layout();
            // Passing false leaves the PDF open, so each later document is appended by
            // writeNextDocument until finishPDF closes it. On failure, os may already hold part of
            // a PDF when false is returned.
            renderer.createPDF(os, false);
            for (int i = 1; i < docList.size(); i++) {
                renderer.setDocumentFromString(docList.get(i));
                renderer.layout();
                renderer.writeNextDocument();
            }
            renderer.finishPDF();
        } catch (Exception e) {
            log.error("html转pdf失败,docList={}", docList, e);
            return false;
        }
        return true;
    }

    /**
     * Resolves each resource the default way and logs its URI at debug level.
     */
    private static class ResourceLoaderUserAgent extends ITextUserAgent {

        public ResourceLoaderUserAgent(ITextOutputDevice outputDevice) {
            super(outputDevice);
        }

        @Override
        protected InputStream resolveAndOpenStream(String uri) {
            InputStream is = super.resolveAndOpenStream(uri);
            log.debug("加载资源文件： " + uri);
            return is;
        }


    }

    @Deprecated
    private void writeFile(String doc, String path) {
        try (FileOutputStream fos = new FileOutputStream(
                new File("/Users/imac/Documents/workspace/" + path))) {
            byte[] bytes = doc.getBytes();
            fos.write(bytes);
        } catch (IOException ex) {
            System.out.println(ex);
        }
    }

    public static String freemarkerRender(Map<String, Object> dataMap, String fileName) {
        Writer out = new StringWriter();
        // Encoding, exception handler and template folder are set on the shared configuration on
        // every call, before the template is fetched.
        configuration.setDefaultEncoding("UTF-8");
        // RETHROW_HANDLER makes template errors throw, so the catch returns null rather than
        // partly rendered text.
        configuration
                .setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        try {
            configuration.setClassForTemplateLoading(PdfUtil.class,"/template");
            // 加载模版文件
            Template template = configuration.getTemplate(fileName);
            // 数据写入
            template.process(dataMap, out);

            out.flush();
            return out.toString();
        } catch (Exception ex) {
            log.error("加载模板异常->{}", ex);
        } finally {
            try {
                out.close();
            } catch (IOException ex) {
                log.error("关闭流异常->{}", ex);
            }
        }
        // Null means loading or processing failed, so callers must check for it.
        return null;
    }

    /**
     * Rendering and file errors reach the caller. The file gets one document, using the simsun
     * font only.
     */
    public static void createPdf(String content, String dest) throws IOException, DocumentException {

        // step 1 将html文本作为PDF渲染int流
        ITextRenderer render = new ITextRenderer();

        // step 2
        render.setDocumentFromString(content);
        ITextFontResolver fontResolver = render.getFontResolver();
        // The font is registered after the HTML is set but before layout, which is the step that
        // uses fonts.
        fontResolver.addFont("template/simsun.ttc", "Identity-H", false);

        // step 3

        render.layout();

        // step 4
        OutputStream os = new FileOutputStream(dest);
        render.createPDF(os);
        // step 5
        os.close();

    }

}
