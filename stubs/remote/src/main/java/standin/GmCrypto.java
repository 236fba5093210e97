/*
 * The Chinese national ciphers the insurance e-prescription protocol uses (MedicareStandIn): SM3 hash,
 * SM4 block cipher (ECB, PKCS#5 padding) and SM2 signatures with SM3 over curve sm2p256v1 and the
 * default user id "1234567812345678", written from the published standards (GB/T 32905, 32907, 32918).
 */
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

final class GmCrypto {

    private GmCrypto() {
    }

    // ---- SM3 ----

    private static final int[] IV = {0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600, 0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e};

    static byte[] sm3(byte[] msg) {
        long bitLen = (long) msg.length * 8;
        int padLen = ((msg.length + 9 + 63) / 64) * 64;
        byte[] m = Arrays.copyOf(msg, padLen);
        m[msg.length] = (byte) 0x80;
        for (int i = 0; i < 8; i++) {
            m[padLen - 1 - i] = (byte) (bitLen >>> (8 * i));
        }
        int[] v = IV.clone();
        int[] w = new int[68];
        int[] w1 = new int[64];
        for (int off = 0; off < padLen; off += 64) {
            for (int j = 0; j < 16; j++) {
                w[j] = ((m[off + 4 * j] & 0xff) << 24) | ((m[off + 4 * j + 1] & 0xff) << 16) | ((m[off + 4 * j + 2] & 0xff) << 8) | (m[off + 4 * j + 3] & 0xff);
            }
            for (int j = 16; j < 68; j++) {
                w[j] = p1(w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15)) ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
            }
            for (int j = 0; j < 64; j++) {
                w1[j] = w[j] ^ w[j + 4];
            }
            int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
            for (int j = 0; j < 64; j++) {
                int t = j < 16 ? 0x79cc4519 : 0x7a879d8a;
                int ss1 = Integer.rotateLeft(Integer.rotateLeft(a, 12) + e + Integer.rotateLeft(t, j % 32), 7);
                int ss2 = ss1 ^ Integer.rotateLeft(a, 12);
                int ff = j < 16 ? a ^ b ^ c : (a & b) | (a & c) | (b & c);
                int gg = j < 16 ? e ^ f ^ g : (e & f) | (~e & g);
                int tt1 = ff + d + ss2 + w1[j];
                int tt2 = gg + h + ss1 + w[j];
                d = c;
                c = Integer.rotateLeft(b, 9);
                b = a;
                a = tt1;
                h = g;
                g = Integer.rotateLeft(f, 19);
                f = e;
                e = tt2 ^ Integer.rotateLeft(tt2, 9) ^ Integer.rotateLeft(tt2, 17);
            }
            v[0] ^= a; v[1] ^= b; v[2] ^= c; v[3] ^= d; v[4] ^= e; v[5] ^= f; v[6] ^= g; v[7] ^= h;
        }
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            out[4 * i] = (byte) (v[i] >>> 24);
            out[4 * i + 1] = (byte) (v[i] >>> 16);
            out[4 * i + 2] = (byte) (v[i] >>> 8);
            out[4 * i + 3] = (byte) v[i];
        }
        return out;
    }

    private static int p1(int x) {
        return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
    }

    // ---- SM4 ----

    private static final int[] SBOX = hexBytes(
            "d690e9fecce13db716b614c228fb2c052b679a762abe04c3aa44132649860699"
            + "9c4250f491ef987a33540b43edcfac62e4b31ca9c908e89580df94fa758f3fa6"
            + "4707a7fcf37317ba83593c19e6854fa8686b81b27164da8bf8eb0f4b70569d35"
            + "1e240e5e6358d1a225227c3b01217887d40046579fd327524c3602e7a0c4c89e"
            + "eabf8ad240c738b5a3f7f2cef96115a1e0ae5da49b341a55ad933230f58cb1e3"
            + "1df6e22e8266ca60c02923ab0d534e6fd5db3745defd8e2f03ff6a726d6c5b51"
            + "8d1baf92bbddbc7f11d95c411f105ad80ac13188a5cd7bbd2d74d012b8e5b4b0"
            + "8969974a0c96777e65b9f109c56ec68418f07dec3adc4d2079ee5f3ed7cb3948");

    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    private static int[] hexBytes(String hex) {
        int[] r = new int[hex.length() / 2];
        for (int i = 0; i < r.length; i++) {
            r[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return r;
    }

    private static int tau(int a) {
        return (SBOX[(a >>> 24) & 0xff] << 24) | (SBOX[(a >>> 16) & 0xff] << 16) | (SBOX[(a >>> 8) & 0xff] << 8) | SBOX[a & 0xff];
    }

    private static int[] roundKeys(byte[] key) {
        int[] k = new int[4];
        for (int i = 0; i < 4; i++) {
            k[i] = word(key, 4 * i) ^ FK[i];
        }
        int[] rk = new int[32];
        for (int i = 0; i < 32; i++) {
            int ck = 0;
            for (int j = 0; j < 4; j++) {
                ck = (ck << 8) | (((4 * i + j) * 7) & 0xff);
            }
            int b = tau(k[1] ^ k[2] ^ k[3] ^ ck);
            rk[i] = k[0] ^ b ^ Integer.rotateLeft(b, 13) ^ Integer.rotateLeft(b, 23);
            k[0] = k[1]; k[1] = k[2]; k[2] = k[3]; k[3] = rk[i];
        }
        return rk;
    }

    private static int word(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static void block(int[] rk, byte[] in, int off, byte[] out, boolean decrypt) {
        int[] x = {word(in, off), word(in, off + 4), word(in, off + 8), word(in, off + 12)};
        for (int i = 0; i < 32; i++) {
            int b = tau(x[1] ^ x[2] ^ x[3] ^ rk[decrypt ? 31 - i : i]);
            int n = x[0] ^ b ^ Integer.rotateLeft(b, 2) ^ Integer.rotateLeft(b, 10) ^ Integer.rotateLeft(b, 18) ^ Integer.rotateLeft(b, 24);
            x[0] = x[1]; x[1] = x[2]; x[2] = x[3]; x[3] = n;
        }
        for (int i = 0; i < 4; i++) {
            int y = x[3 - i];
            out[off + 4 * i] = (byte) (y >>> 24);
            out[off + 4 * i + 1] = (byte) (y >>> 16);
            out[off + 4 * i + 2] = (byte) (y >>> 8);
            out[off + 4 * i + 3] = (byte) y;
        }
    }

    static byte[] sm4Encrypt(byte[] key, byte[] data) {
        int pad = 16 - data.length % 16;
        byte[] in = Arrays.copyOf(data, data.length + pad);
        Arrays.fill(in, data.length, in.length, (byte) pad);
        int[] rk = roundKeys(key);
        byte[] out = new byte[in.length];
        for (int off = 0; off < in.length; off += 16) {
            block(rk, in, off, out, false);
        }
        return out;
    }

    static byte[] sm4Decrypt(byte[] key, byte[] data) {
        int[] rk = roundKeys(key);
        byte[] out = new byte[data.length];
        for (int off = 0; off < data.length; off += 16) {
            block(rk, data, off, out, true);
        }
        return Arrays.copyOf(out, out.length - out[out.length - 1]);
    }

    // ---- SM2 ----

    static final BigInteger P = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
    static final BigInteger A = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
    static final BigInteger B = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
    static final BigInteger N = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);
    static final BigInteger[] G = {new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16),
            new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16)};

    private static final SecureRandom RANDOM = new SecureRandom();

    private static BigInteger[] add(BigInteger[] p, BigInteger[] q) {
        if (p == null) {
            return q;
        }
        if (q == null) {
            return p;
        }
        BigInteger l;
        if (p[0].equals(q[0])) {
            if (!p[1].equals(q[1]) || p[1].signum() == 0) {
                return null;
            }
            l = p[0].pow(2).multiply(BigInteger.valueOf(3)).add(A).multiply(p[1].shiftLeft(1).modInverse(P)).mod(P);
        } else {
            l = q[1].subtract(p[1]).multiply(q[0].subtract(p[0]).modInverse(P)).mod(P);
        }
        BigInteger x = l.pow(2).subtract(p[0]).subtract(q[0]).mod(P);
        return new BigInteger[] {x, l.multiply(p[0].subtract(x)).subtract(p[1]).mod(P)};
    }

    static BigInteger[] multiply(BigInteger[] p, BigInteger k) {
        BigInteger[] r = null;
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            r = add(r, r);
            if (k.testBit(i)) {
                r = add(r, p);
            }
        }
        return r;
    }

    static byte[] fixed(BigInteger v) {
        byte[] b = v.toByteArray();
        byte[] r = new byte[32];
        int n = Math.min(b.length, 32);
        System.arraycopy(b, b.length - n, r, 32 - n, n);
        return r;
    }

    /** A fresh key pair: {private key d, public point x, y}. */
    static BigInteger[] keyPair() {
        BigInteger d = new BigInteger(256, RANDOM).mod(N.subtract(BigInteger.TWO)).add(BigInteger.ONE);
        BigInteger[] q = multiply(G, d);
        return new BigInteger[] {d, q[0], q[1]};
    }

    /** The public point as the uncompressed encoding 04 || x || y. */
    static byte[] encodePoint(BigInteger x, BigInteger y) {
        byte[] r = new byte[65];
        r[0] = 4;
        System.arraycopy(fixed(x), 0, r, 1, 32);
        System.arraycopy(fixed(y), 0, r, 33, 32);
        return r;
    }

    static BigInteger[] decodePoint(byte[] enc) {
        return new BigInteger[] {new BigInteger(1, Arrays.copyOfRange(enc, 1, 33)), new BigInteger(1, Arrays.copyOfRange(enc, 33, 65))};
    }

    private static BigInteger digest(BigInteger[] pub, byte[] msg) {
        byte[] id = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
        byte[] z = concat(new byte[] {(byte) ((id.length * 8) >> 8), (byte) (id.length * 8)}, id, fixed(A), fixed(B),
                fixed(G[0]), fixed(G[1]), fixed(pub[0]), fixed(pub[1]));
        return new BigInteger(1, sm3(concat(sm3(z), msg)));
    }

    private static byte[] concat(byte[]... parts) {
        int len = 0;
        for (byte[] p : parts) {
            len += p.length;
        }
        byte[] r = new byte[len];
        int off = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, r, off, p.length);
            off += p.length;
        }
        return r;
    }

    /** Signature r || s (32 bytes each). */
    static byte[] sign(BigInteger d, byte[] msg) {
        BigInteger[] pub = multiply(G, d);
        BigInteger e = digest(pub, msg);
        while (true) {
            BigInteger k = new BigInteger(256, RANDOM).mod(N.subtract(BigInteger.ONE)).add(BigInteger.ONE);
            BigInteger r = e.add(multiply(G, k)[0]).mod(N);
            if (r.signum() == 0 || r.add(k).equals(N)) {
                continue;
            }
            BigInteger s = d.add(BigInteger.ONE).modInverse(N).multiply(k.subtract(r.multiply(d))).mod(N);
            if (s.signum() != 0) {
                return concat(fixed(r), fixed(s));
            }
        }
    }

    static boolean verify(BigInteger[] pub, byte[] msg, byte[] sig) {
        if (sig.length != 64) {
            return false;
        }
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(sig, 0, 32));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(sig, 32, 64));
        BigInteger t = r.add(s).mod(N);
        if (t.signum() == 0) {
            return false;
        }
        BigInteger[] pt = add(multiply(G, s), multiply(pub, t));
        return pt != null && digest(pub, msg).add(pt[0]).mod(N).equals(r);
    }
}
