package common;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/** Reads the app's hidden strings. Their key is not part of this build, so nothing is decoded. */
public class CryptoUtils {
    public static String decrypt(String data) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        throw new InvalidKeyException("hidden data cannot be read in this build");
    }
}
