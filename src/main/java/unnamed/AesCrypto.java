package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts hex strings with an AES key derived by seeding a named SHA1PRNG; the same seed must
 * yield the same 128-bit key used to encrypt.
 */
public class AesCrypto {
    /**
     * Decrypts a hex-encoded AES ciphertext.
     * Uses SHA1 PRNG for the key, so that a given seed always yields the same key.
     *
     * @param seed seed for the key
     * @param encryptedHex hex-encoded ciphertext
     * @return the decrypted text
     */
    public static String decrypt(String seed, String encryptedHex) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // getBytes and new String use the platform default charset for seed and plaintext.
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] result = decryptBytes(rawKey, hexToBytes(encryptedHex));
        return new String(result);
    }

    /**
     * Derive a key
     *
     * @param seed seed for the random generator
     * @return raw key bytes
     * @throws java.security.NoSuchProviderException
     * @throws java.security.NoSuchAlgorithmException
     */
    private static byte[] deriveKey(byte[] seed)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // Throws NoSuchProviderException when no provider named "Crypto" is installed. The seed
        // must be set before the first output is drawn.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        //fix the key for decryption
        sr.setSeed(seed);
        // 128 bits gives a 16-byte key.
        kgen.init(128, sr);
        final SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    /**
     * Decrypt bytes
     *
     * @param rawKey raw AES key
     * @param encrypted encrypted bytes
     * @return decrypted bytes
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.NoSuchPaddingException
     */
    private static byte[] decryptBytes(byte[] rawKey, byte[] encrypted)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        final SecretKeySpec key = new SecretKeySpec(rawKey, "AES");
        // A bare "AES" uses the provider's default mode and padding; a wrong key usually ends in
        // BadPaddingException.
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(encrypted);
    }

    public static byte[] hexToBytes(String data) {
        // Two hex digits per byte; an odd trailing digit is ignored. "0aff" gives 0x0a and -1,
        // since byteValue wraps 255; non-hex throws NumberFormatException.
        int length = data.length() / 2;
        byte[] results = new byte[length];
        for (int k = 0; k < length; k++) {
            results[k] = Integer.valueOf(data.substring(k * 2, k * 2 + 2), 16).byteValue();
        }
        return results;
    }
}
