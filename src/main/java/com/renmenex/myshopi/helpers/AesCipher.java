/*
 * Wraps two AES/CBC/PKCS5Padding ciphers, one for decryption and one for encryption, both
 * initialised once from the same secret and IV string. decryptStream wraps a stream so that reads
 * return plain bytes, and encryptTo copies a whole stream through the encryption cipher. Both
 * ciphers are fields kept for the life of the object and are used by every call.
 */
package com.renmenex.myshopi.helpers;

import com.renmenex.myshopi.helpers.upload.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    Cipher decryptCipher;
    Cipher encryptCipher;

    public AesCipher(String secret, String vector) {
        try {
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key is the secret's UTF-8 bytes, so it must be 16, 24 or 32 bytes long; any
            // other length makes init throw InvalidKeyException, which surfaces as
            // IllegalStateException.
            SecretKeySpec key = new SecretKeySpec(toBytes(secret), "AES");
            AlgorithmParameterSpec iv = new IvParameterSpec(toIv(vector));
            decryptCipher.init(Cipher.DECRYPT_MODE, key, iv);
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key2 = new SecretKeySpec(toBytes(secret), "AES");
            AlgorithmParameterSpec iv2 = new IvParameterSpec(toIv(vector));
            encryptCipher.init(Cipher.ENCRYPT_MODE, key2, iv2);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] toBytes(String in) {
        return in.getBytes(Charset.forName("UTF-8"));
    }

    /** Repeats the input until it is 16 bytes long to build the IV */
    private static byte[] toIv(String in) {
        // A vector of abcdef grows to abcdefabcdefabcdef and is cut to abcdefabcdefabcd; the cut
        // counts characters, so it yields the 16 bytes CBC needs when those characters are ASCII.
        StringBuilder sb = new StringBuilder(in);
        while (sb.length() < 16) {
            sb.append(in);
        }
        return sb.substring(0, 16).getBytes(Charset.forName("UTF-8"));
    }

    public CipherInputStream decryptStream(InputStream istream) {
        return new CipherInputStream(istream, decryptCipher);
    }

    public void encryptTo(InputStream is, OutputStream os) {
        try {
            OutputStream out = new CipherOutputStream(os, encryptCipher);
            int read;
            byte[] buffer = new byte[1024];
            while ((read = is.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // Closing the CipherOutputStream writes the final padded block and also closes os;
            // without the close, the output would lack its last block.
            out.close();
            is.close();
        } catch (IOException e) {
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(os);
            throw new IllegalStateException(e);
        }
    }
}
