/*
 * Converts between hex strings and bytes, two characters per byte, writing uppercase hex.
 */
package app.util;

public class HexUtil {
    public static byte[] hexToBytes(String hex) {
        // Integer division drops an odd trailing character, and a non-hex pair throws
        // NumberFormatException. For example, "0aF" gives the single byte 0x0A.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes in the 00..FF range, so (byte) -1 prints FF.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
