/*
 * Turns text into a QR code and then into a Base64 PNG string. genImage encodes the data with
 * ZXing into a bit matrix and converts it to an image. writeImageToString writes any image as PNG
 * bytes and Base64-encodes them. Both log failures and return null instead of throwing, so callers
 * chaining the two must check for null between steps.
 */
package com.tormeria.medicalcloud.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Base64Utils;

public class QrcodeUtil {
    private final static Logger log = LoggerFactory
            .getLogger(QrcodeUtil.class);

    private static String format = "png";//二维码生成的图片格式
    private static String charset = "utf-8";//编码
    /**
     * A margin of 0 removes ZXing's quiet-zone border, so the symbol fills the full width and
     * height requested.
     */
    private static int margin =0;

    public static BufferedImage genImage(String data,int width ,int height){
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        // Level M lets roughly 15% of the symbol be damaged and still decode, at the cost of less
        // room for data than level L.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = null;
        try {
            //生成二维码数据矩阵
            matrix = new MultiFormatWriter().encode(data,
                    BarcodeFormat.QR_CODE,width, height, hints);
        } catch (WriterException e) {
            log.error("二维码数据矩阵生成失败 二维码数据{}",data,e);
            return null;
        }
        log.debug("原生二维码生成成功");
        //转换为图片

        return MatrixToImageWriter.toBufferedImage(matrix);
    }


    public static String writeImageToString(BufferedImage combinedImage){
        String imageData=null;
        try {
            //数据转换为字符串
            log.debug("将图片数据进行base64编码");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(combinedImage, format, baos);
            byte[] byteArray = baos.toByteArray();
            imageData = Base64Utils.encodeToString(byteArray);
        } catch (IOException e) {
            log.error("图片数据转字符串异常",e);
            return null;
        }
        log.debug("二维码生成成功");
        return imageData;
    }
}
