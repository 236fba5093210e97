/*
 * Supplies images to the Flying Saucer PDF renderer: for each img box it builds an iText image,
 * decoding inline base64 data URIs itself and fetching any other src through the user agent. It
 * scales the image to the CSS size and wraps it as a replaced element; non-img boxes and failed
 * loads yield null.
 */
package com.tormeria.medicalcloud.common.third;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;

import java.io.IOException;
import java.util.Base64;

import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.FSImage;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.pdf.ITextFSImage;
import org.xhtmlrenderer.pdf.ITextImageElement;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;

/**
 * pdf 渲染时把 img 标签换成图片: src 为 "data:image/...;base64,..." 时直接解码, 否则按地址加载
 */
public class B64ImgReplacedElementFactory implements ReplacedElementFactory {

    private static final String BASE64_MARK = "base64,";

    @Override
    public ReplacedElement createReplacedElement(LayoutContext c, BlockBox box, UserAgentCallback uac,
                                                 int cssWidth, int cssHeight) {
        Element e = box.getElement();
        if (e == null || !"img".equals(e.getNodeName())) {
            return null;
        }
        FSImage fsImage;
        try {
            // getAttribute returns an empty string rather than null for a missing src, so
            // buildImage falls through to the user agent in that case.
            fsImage = buildImage(e.getAttribute("src"), uac);
        } catch (BadElementException | IOException ex) {
            // A read or iText parse failure drops the image by returning null instead of aborting
            // the whole PDF render.
            fsImage = null;
        }
        if (fsImage == null) {
            return null;
        }
        // -1 marks a dimension the CSS left unset; scaling runs when at least one side is given.
        if (cssWidth != -1 || cssHeight != -1) {
            fsImage.scale(cssWidth, cssHeight);
        }
        return new ITextImageElement(fsImage);
    }

    private FSImage buildImage(String src, UserAgentCallback uac) throws IOException, BadElementException {
        if (src.startsWith("data:image/")) {
            // Everything after the first "base64," is payload, e.g. "data:image/png;base64,AAAA"
            // gives "AAAA"; the MIME decoder tolerates line breaks inside it.
            String b64 = src.substring(src.indexOf(BASE64_MARK) + BASE64_MARK.length());
            return new ITextFSImage(Image.getInstance(Base64.getMimeDecoder().decode(b64)));
        }
        return uac.getImageResource(src).getImage();
    }

    /**
     * The factory keeps no per-document state, so these callbacks have nothing to do.
     */
    @Override
    public void reset() {
    }

    @Override
    public void remove(Element e) {
    }

    @Override
    public void setFormSubmissionListener(FormSubmissionListener listener) {
    }
}
