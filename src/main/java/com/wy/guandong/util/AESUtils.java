/*
 * Encrypts and decrypts strings with AES, turning a string seed into a 128-bit key and carrying
 * the ciphertext as uppercase hex. The key is rebuilt from the seed on every call: a SHA1PRNG
 * SecureRandom is seeded and handed to an AES KeyGenerator. Decrypt can therefore recover the text
 * only when given the same seed, and only if getRawKey returns the same key bytes for it. The
 * NoContext pair seeds with get1(); encode and decode seed with get1(Context), which appends the
 * device's Wi-Fi MAC address, so their output differs per device. All four wrappers swallow any
 * exception and return an empty string.
 */
package com.wy.guandong.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String HEX = "0123456789ABCDEF";

    private static String get1() {
        return "AES_SEED_PLACEHOLDER";
    }

    private static String macAddress;

    /**
     * The MAC address is read once and kept in the static field for the life of the process. A
     * null result becomes "", which also stops later calls from querying WifiManager again.
     */
    public static String get1(Context context) {
        if (macAddress == null) {
            WifiManager wifiMan = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);

            macAddress = wifiMan.getConnectionInfo().getMacAddress();
        }
        if (macAddress == null) {
            macAddress = "";
        }
        return "AES_DEVICE_SEED_PLACEHOLDER" + macAddress;
    }

    public static String encodeWithNoContext(String data) {
        try {
            return encrypt(get1(), data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decodeWithNoContext(String data) {
        try {
            return decrypt(get1(), data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String encode(String data, Context context) {
        try {
            return encrypt(get1(context), data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decode(String data, Context context) {
        try {
            return decrypt(get1(context), data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Strings are converted with the platform default charset in both directions. The hex output
     * is twice the length of the ciphertext bytes.
     */
    public static String encrypt(String seed, String cleartext) throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        //for android
        SecureRandom sr = null;
        // 在4.2以上版本中，SecureRandom获取方式发生了改变
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        sr.setSeed(seed);
        kgen.init(128, sr);
        byte[] raw = kgen.generateKey().getEncoded();
        return raw;

    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Plain "AES" leaves the mode and padding to the provider's default, so encrypt and
        // decrypt must request the same string to match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) {
        // An odd trailing character is ignored: "0aF" gives len 1 and the single byte 0x0A. A pair
        // that is not hex throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // Values above 7F wrap through byteValue, so "FF" parses to 255 and is stored as -1.
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The sign-extending shift is masked back to four bits. For b = -1 both nibbles are 15,
        // giving "FF"; for 0x3C the output is "3C".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
