package app.util;

import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * DEFAULT_LABEL is not read anywhere in this class.
 */
public class AesCipherUtil {
    public static final String DEFAULT_LABEL = "打印--AES";

    /**
     * Returns null on every failure: null key, key not usable as AES key after padding, bad hex,
     * wrong IV length or bad padding.
     */
    public static String decrypt(String sSrc, String sKey, String sInitVector) {
        if (sKey == null) {
            return null;
        }
        try {
            byte[] bytes = sKey.getBytes("UTF-8");
            // pad the key with zero bytes up to a multiple of 16, as encrypt does
            if (bytes.length % 16 != 0) {
                bytes = Arrays.copyOf(bytes, (bytes.length / 16 + 1) * 16);
            }
            // addProvider does nothing once "BC" is installed; the PKCS7Padding name is requested
            // from that provider.
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            // The IV string must encode to exactly 16 bytes for CBC.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(sInitVector.getBytes()));
            try {
                byte[] plainBytes = cipher.doFinal(HexUtil.hexToBytes(sSrc));
                return new String(plainBytes, "UTF-8");
            } catch (Exception e) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String sSrc, String sKey, String sInitVector) {
        try {
            byte[] bytes = sKey.getBytes("UTF-8");
            // pad the key with zero bytes up to a multiple of 16
            if (bytes.length % 16 != 0) {
                boolean hasRemainder = bytes.length % 16 != 0;
                int length = bytes.length / 16;
                // Rounds up, e.g. 20 bytes to 32. An empty key stays empty, is rejected by
                // SecretKeySpec, and the method returns null.
                byte[] paddedKey = new byte[((hasRemainder ? 1 : 0) + length) * 16];
                Arrays.fill(paddedKey, (byte) 0);
                System.arraycopy(bytes, 0, paddedKey, 0, bytes.length);
                bytes = paddedKey;
            }
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(sInitVector.getBytes()));
            return HexUtil.bytesToHex(cipher.doFinal(sSrc.getBytes())).toLowerCase();
        } catch (Exception e) {
            return null;
        }
    }
}
