package vn.quarerio.tracking.android.config;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesCipher encode/decode
 */
public class AesCipher {
    private static final String[] strings;

    private Cipher cipher;
    private static SecretKeySpec keySpec;
    private static IvParameterSpec ivSpec;


    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;
        ivSpec = new IvParameterSpec(strings[10].getBytes());
        keySpec = new SecretKeySpec(strings[11].getBytes(), strings[9]);
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 44;
                    break;
                case 3:
                    mask = 108;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public AesCipher() {

        try {
            cipher = Cipher.getInstance(strings[4]);
        } catch (Exception e) {
        }

    }

    // pad with spaces up to the next multiple of the block size
    private static String pad(String string) throws Exception {
        int blockSize = 16;
        int padLength = blockSize - string.getBytes(strings[3]).length % blockSize;
        for (int i = 0; i < padLength; i++) {
            string += " ";
        }
        return string;
    }

    /**
     * encrypt data using aes
     * @param toEncrypt encrypt data
     * @return string encrypted
     * @throws Exception
     */
    public String encrypt(String toEncrypt) throws Exception {

        try {

            if (toEncrypt == null || toEncrypt.length() == 0) {
                throw new Exception(strings[1]);
            }

        } catch (Exception e) {
            throw e;
        }

        try {

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            byte[] bytes = cipher.doFinal(pad(toEncrypt).getBytes(strings[3]));

            return Base64.encodeToString(bytes, Base64.DEFAULT);


        } catch (Exception e) {
            throw new Exception(strings[2] + e.getMessage() + strings[0] + toEncrypt
                            + "");
        }
    }

    /**
     * decrypt data
     * @param message message encrypted
     * @return data
     * @throws Exception
     */
    public String decrypt(String message) throws Exception {
        try {

            if (message == null || message.length() == 0) {
                throw new Exception(strings[6]);
            }

        } catch (Exception e) {
            throw e;
        }

        byte[] decrypted;

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decrypted = cipher.doFinal(Base64.decode(message,
                    Base64.DEFAULT));
        } catch (Exception e) {
            throw new Exception(strings[7] + e.getMessage() + strings[8] + message
                            + "");
        }

        return new String(decrypted, strings[5]).trim();
    }

}
