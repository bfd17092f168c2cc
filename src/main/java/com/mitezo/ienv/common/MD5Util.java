package com.mitezo.ienv.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {
    /**
     * Salt for the keys under which a record's settings are stored.
     */
    public static String yanma1 = "ienv_record";

    /**
     * Hex MD5 of the text followed by the salt.
     */
    public static String getMD5String(String text, String salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return text + salt;
        }
    }
}
