/*
 * Signs and verifies text with SM2 on the sm2p256v1 curve with SM3 as digest, through the Bouncy
 * Castle provider. Keys come as hex strings: the private key as a scalar and the public key as an
 * encoded curve point. Signatures travel as Base64 of the raw r||s pair rather than the DER
 * structure the provider produces. sign converts DER to raw through
 * SM2SignAsn1.parseSm2SignAsn1Object, and verify rebuilds DER from raw through
 * buildSm2SignAsn1Object.
 */
package com.tormeria.medicalcloud.utils.medicare.tool.encryption;

import cn.hutool.core.util.HexUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1SequenceParser;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

public class SM2Util {

    /**
     * 配置信息
     */
    private BouncyCastleProvider provider;
    private X9ECParameters parameters;
    private ECParameterSpec ecParameterSpec;
    private KeyFactory keyFactory;

    // base64解码器
    Base64.Decoder decoder = Base64.getMimeDecoder();



    /**
     * 初始化配置信息
     */
    public SM2Util() {
        // If any step throws, the trace is printed and the fields not yet assigned stay null, so
        // later sign or verify calls reach those null fields.
        try {
            this.provider = new BouncyCastleProvider();
            this.parameters = GMNamedCurves.getByName("sm2p256v1");
            this.ecParameterSpec = new ECParameterSpec(parameters.getCurve(), parameters.getG(), parameters.getN(), parameters.getH());
            this.keyFactory = KeyFactory.getInstance("EC",provider);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public String sign(String plainText, String prvKey) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, SignatureException, IOException {
        Signature signature = Signature.getInstance(GMObjectIdentifiers.sm2sign_with_sm3.toString(),provider);
        // The private key hex is read as an unsigned base-16 number, the private scalar.
        BigInteger bigInteger = new BigInteger(prvKey,16);
        BCECPrivateKey privateKey = (BCECPrivateKey) keyFactory.generatePrivate(new ECPrivateKeySpec(bigInteger, ecParameterSpec));
        signature.initSign(privateKey);
        signature.update(plainText.getBytes());

        String signStr = Base64.getEncoder().encodeToString(signature.sign());
        // The Base64 encode and decode give back the same DER bytes. Because DER starts with 0x30,
        // the BigInteger is positive and its hex keeps every leading digit.
        signStr = new BigInteger(decoder.decode(signStr)).toString(16);
        // Example: r = 0x1F becomes 62 zeros followed by 1f, so r and s each fill exactly 64 hex
        // characters.
        String derStr = SM2SignAsn1.parseSm2SignAsn1Object(signStr);
        byte[] hexStr = HexUtil.decodeHex(derStr);
        String signData = Base64.getEncoder().encodeToString(hexStr);


        return signData;
    }


    public boolean verify(String plainText, String signatureValue, String pubKey) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, SignatureException {
        Signature signature = Signature.getInstance(GMObjectIdentifiers.sm2sign_with_sm3.toString(),provider);

        // decodePoint takes the standard encoded point form, compressed or uncompressed, given
        // here as hex.
        ECPoint ecPoint = parameters.getCurve().decodePoint(Hex.decode(pubKey));
        BCECPublicKey key = (BCECPublicKey) keyFactory.generatePublic(new ECPublicKeySpec(ecPoint, ecParameterSpec));
        signature.initVerify(key);
        signature.update(plainText.getBytes());

        byte[] signDataByte = Base64.getDecoder().decode(signatureValue);
        String sigDataHex = HexUtil.encodeHexStr(signDataByte);

        // The first two entries of the list are taken as r and s, matching the two 64-character
        // halves that sign writes.
        List<String> list = SMUtil.getStrList(sigDataHex,64,2);

        String sm2SignAsn1 = SM2SignAsn1.buildSm2SignAsn1Object(new BigInteger(list.get(0),16),new BigInteger(list.get(1),16));

        byte[] sm2SignAsn1Byte = HexUtil.decodeHex(sm2SignAsn1);
        String sm2SignAsn1ByteText = Base64.getEncoder().encodeToString(sm2SignAsn1Byte);
        // The Base64 round trip yields the original DER bytes. A mismatch returns false, while
        // input the decoders cannot read throws instead.
        return signature.verify(Base64.getDecoder().decode(sm2SignAsn1ByteText));
    }


    /**
     * SM2签名产生的ASN.1编码结构
     */
    public static class SM2SignAsn1 extends ASN1Object {

        private ASN1Integer int1;
        private ASN1Integer int2;

        public ASN1Integer getInt1() {
            return int1;
        }

        public void setInt1(ASN1Integer int1) {
            this.int1 = int1;
        }

        public ASN1Integer getInt2() {
            return int2;
        }

        public void setInt2(ASN1Integer int2) {
            this.int2 = int2;
        }

        public SM2SignAsn1(ASN1Integer int1, ASN1Integer int2) {
            this.int1 = int1;
            this.int2 = int2;
        }

        /**
         * Encodes a DER SEQUENCE of the two INTEGERs in order, the layout the SM2 signature uses.
         */
        @Override
        public ASN1Primitive toASN1Primitive() {
            ASN1EncodableVector vector = new ASN1EncodableVector();
            vector.add(int1);
            vector.add(int2);
            return new DERSequence(vector);
        }


        /**
         * ASN1Integer adds a leading zero byte when the top bit is set, so the DER length varies
         * with r and s. On failure the trace is printed and null is returned.
         */
        public  static String buildSm2SignAsn1Object(BigInteger int1, BigInteger int2) {
            String res = null;
            try {
                SM2SignAsn1 sm2SignAsn1 = new SM2SignAsn1(new ASN1Integer(int1), new ASN1Integer(int2));


                byte[] encoded = sm2SignAsn1.getEncoded();
                res = SMUtil.byteToHex(encoded);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        /**
         * Returns the 64-digit hex of every INTEGER inside each top-level SEQUENCE, concatenated
         * in order.
         */
        public static String parseSm2SignAsn1Object(String hexStr) {
            byte[] hextByte = HexUtil.decodeHex(hexStr);
            String encodedText = Base64.getEncoder().encodeToString(hextByte);

            StringBuilder sb = new StringBuilder();
            byte[] data = org.bouncycastle.util.encoders.Base64.decode(encodedText);
            ASN1InputStream ais = new ASN1InputStream(data);

            try {
                ASN1Primitive primitive;
                while ((primitive = ais.readObject()) != null) {

                    if (primitive instanceof ASN1Sequence) {
                        ASN1Sequence sequence = (ASN1Sequence) primitive;
                        ASN1SequenceParser parser = sequence.parser();
                        ASN1Encodable encodable;
                        while ((encodable = parser.readObject()) != null) {
                            primitive = encodable.toASN1Primitive();
                            // String.valueOf on an ASN1Integer gives its decimal value, which new
                            // BigInteger parses; other element types fail to parse and end in the
                            // SecurityException below.
                            String temp = String.valueOf(primitive);
                            String s = String.format("%064x", new BigInteger(temp));
                            sb.append(s);
                        }
                    }
                }
                return sb.toString().replace("#", "");

            } catch (Exception e) {
                // Any parse failure surfaces as a SecurityException carrying the ASN1_ERROR
                // message, without the cause.
                throw new SecurityException(FuncRetCode.ERROR_CODE_ASN1_ERROR.getMessage());
            }
        }

    }

}
