/*
 * Converts between bytes, hex text and binary text using Integer's radix parsing and formatting.
 */
package app.util;

import android.text.TextUtils;

/**
 * 手环协议用的十六进制/二进制文字转换
 */
public class HexUtils {

    /** 一个字节 → 两位大写十六进制，如 0x07 → "07" */
    public static String byteToHex(byte b) {
        // Masking with 0xFF drops sign extension, so byte -16 gives "F0" instead of "FFFFFFF0".
        String hex = Integer.toHexString(b & 0xFF).toUpperCase();
        return hex.length() == 1 ? "0" + hex : hex;
    }

    /** 字节数组 → 连续的十六进制文字（日志用） */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(byteToHex(b));
        }
        return sb.toString();
    }

    /** 一到两位十六进制 → 字节，如 "1e" → 0x1E */
    public static byte hexToByte(String hex) {
        // The cast keeps the low 8 bits, so "ff" (255) becomes byte -1; with more than two digits,
        // only the low byte is kept.
        return (byte) Integer.parseInt(hex, 16);
    }

    /** 十六进制文字 → 字节数组，高位在前；奇数长度前面补 "0"，如 "7d0" → {0x07, 0xD0} */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 == 1) hex = "0" + hex;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = hexToByte(hex.substring(i * 2, i * 2 + 2));
        }
        return bytes;
    }

    /**
     * 十六进制 → 二进制文字，不补前导 0，如 "05" → "101"。闹钟/久坐提醒的星期位靠右对齐，
     * 界面按长度对齐（最多 7 位），补满 8 位会越界。
     */
    public static String hexToBinary(String hex) {
        return Integer.toBinaryString(Integer.parseInt(hex, 16));
    }

    /** 二进制文字 → 十六进制，如 "00000101" → "5"（交给 hexToByte） */
    public static String binaryToHex(String binary) {
        // The output is lowercase and has no leading zeros: "11111111" gives "ff".
        return Integer.toHexString(Integer.parseInt(binary, 2));
    }

    /** 空值显示 "--" */
    public static String orDash(String value) {
        // Both null and "" show the dash.
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}
