/*
 * Static helpers that convert between byte arrays, big-endian ints, hex strings and bit strings;
 * each method stands alone and they share no state.
 */
package com.mitezo.ienv.common;

public class ByteUtil {

    /**
     * Reads the first four bytes as a big-endian int, masking each with 0xFF to stop sign
     * extension; {0,0,1,0xFF} gives 256+255=511. Arrays shorter than four throw.
     */
    public static int byteArrayToInt(byte[] b) {
        return   b[3] & 0xFF |
                (b[2] & 0xFF) << 8 |
                (b[1] & 0xFF) << 16 |
                (b[0] & 0xFF) << 24;
    }

    public static String byteArrayToString(byte[] b){
        int len = b.length;

        StringBuffer sbf=new StringBuffer();
        char[] chars = new char[len];

        for(int i=0;i<len;i++){
            chars[i] = (char) b[i];
        }

            sbf= sbf.append(chars);

        return sbf.toString();
    }

    /**
     * 16进制字符串转换byte"AABB"->all bytes.
     * @param hexString the hex string
     * @return the byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input gives null, an odd last character is dropped, and input is
        // upper-cased so that charToByte recognises lowercase digits.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 字符转换“A”->“10”.
     *
     * @param c the c
     * @return the byte
     */
    public static byte charToByte(char c) {
        // A character outside the sixteen upper-case digits gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c); //字符串含有字符，返回0，1，2那种位置
    }


    /**
     * BytesHexString.
     * @param bArray the b
     * @return the string
     */
    public static String bytesToHexString(byte[] bArray) {
        // Lowercase, two digits per byte, zero-padded; null or empty input gives null.
        StringBuilder stringBuilder = new StringBuilder("");
        if (bArray == null || bArray.length <= 0) {
            return null;
        }
        for (int i = 0; i < bArray.length; i++) {
            int v = bArray[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();

    }


    /**
     * 字节转8位二进制字符串
     */
    public static String byteToBit(byte b) {
        // Bits are emitted from most to least significant, each 0 or 1, so the result is always
        // eight characters; 0x05 gives "00000101".
        return ""
                + ((b >> 7) & 0x1) +
                (byte) ((b >> 6) & 0x1) +
                (byte) ((b >> 5) & 0x1) +
                (byte) ((b >> 4) & 0x1) +
                (byte) ((b >> 3) & 0x1) +
                (byte) ((b >> 2) & 0x1) +
                (byte) ((b >> 1) & 0x1) +
                (byte) ((b >> 0) & 0x1);
    }

    /**
     * Null or any length but 4 or 8 gives 0. An 8-bit string starting with 1 is shifted down by
     * 256 to its signed value: "10000001" is 129-256=-127. A non-binary character makes parseInt
     * throw.
     */
    public static byte BitToByte(String bitStr) {

        if(bitStr==null)
            return 0;
        int length = bitStr.length(); //4
        if(length!=4 && length!=8)
            return 0;
        return (byte) (length==8?(bitStr.charAt(0)=='0'?(Integer.parseInt(bitStr, 2)) : Integer.parseInt(bitStr, 2) - 256):Integer.parseInt(bitStr, 2));
    }

    //将int转为高字节在前，低字节在后的byte数组
    public static byte[] intToByteArray(int a) {
        // Inverse of byteArrayToInt: 511 gives {0, 0, 1, 0xFF}.
        return new byte[] {
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }
    public static byte[] stringToByteArray(String str) {

        return null;
    }
}
