/*
 * Runs AES-CBC with PKCS5 padding over byte arrays, using the UTF-8 bytes of the key and IV
 * strings directly; decryption turns the plain bytes back into a UTF-8 string.
 */
package app.account;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] plain, String key, String iv) throws IOException {
        return doFinal(Cipher.ENCRYPT_MODE, plain, key, iv);
    }

    public static String decrypt(byte[] cipher, String key, String iv) throws IOException {
        return new String(doFinal(Cipher.DECRYPT_MODE, cipher, key, iv), StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, byte[] input, String key, String iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key must encode to 16, 24 or 32 bytes and the IV to 16, or init throws; that, a
            // wrong key or bad padding all surface as IOException.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
