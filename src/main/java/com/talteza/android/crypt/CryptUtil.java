package com.talteza.android.crypt;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Hashing of values sent to the server.
 */
public class CryptUtil {

    /**
     * @return the MD5 digest of the UTF-8 bytes of the text, as 32 lowercase hex digits
     */
    public static String toMd5(String text) {
        return DigestUtils.md5Hex(text);
    }
}
