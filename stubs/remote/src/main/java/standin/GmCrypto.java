/*
 * The Chinese national ciphers the insurance e-prescription protocol uses (MedicareStandIn), from
 * BouncyCastle: SM3 hash, SM4 block cipher (ECB, PKCS#5 padding) and SM2 signatures (r || s) with SM3
 * over curve sm2p256v1 and the default user id "1234567812345678".
 */
package standin;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;

final class GmCrypto {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN());
    private static final SecureRandom RANDOM = new SecureRandom();

    private GmCrypto() {
    }

    static byte[] sm3(byte[] msg) {
        SM3Digest digest = new SM3Digest();
        digest.update(msg, 0, msg.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    static byte[] sm4Encrypt(byte[] key, byte[] data) {
        return sm4(true, key, data);
    }

    static byte[] sm4Decrypt(byte[] key, byte[] data) {
        return sm4(false, key, data);
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] data) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int n = cipher.processBytes(data, 0, data.length, out, 0);
        try {
            n += cipher.doFinal(out, n);
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException(e);
        }
        return Arrays.copyOf(out, n);
    }

    /** A fresh key pair: {private key d, public point x, y}. */
    static BigInteger[] keyPair() {
        BigInteger n = DOMAIN.getN();
        BigInteger d = new BigInteger(256, RANDOM).mod(n.subtract(BigInteger.TWO)).add(BigInteger.ONE);
        ECPoint q = DOMAIN.getG().multiply(d).normalize();
        return new BigInteger[] {d, q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()};
    }

    /** The public point as the uncompressed encoding 04 || x || y. */
    static byte[] encodePoint(BigInteger x, BigInteger y) {
        return DOMAIN.getCurve().createPoint(x, y).getEncoded(false);
    }

    static BigInteger[] decodePoint(byte[] enc) {
        ECPoint q = DOMAIN.getCurve().decodePoint(enc).normalize();
        return new BigInteger[] {q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()};
    }

    /** Signature r || s (32 bytes each). */
    static byte[] sign(BigInteger d, byte[] msg) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(d, DOMAIN), RANDOM));
        signer.update(msg, 0, msg.length);
        try {
            return signer.generateSignature();
        } catch (CryptoException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean verify(BigInteger[] pub, byte[] msg, byte[] sig) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(false, new ECPublicKeyParameters(DOMAIN.getCurve().createPoint(pub[0], pub[1]), DOMAIN));
        signer.update(msg, 0, msg.length);
        return signer.verifySignature(sig);
    }
}
