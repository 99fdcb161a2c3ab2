package com.evbetor.voyse.utils;

import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Phone numbers in the one form the phonebook matches on, and the message encoding: AES-GCM with a
 * fresh key per message, the key kept (Base64) on the CallMessage so its recipients can read it.
 */
public class PhoneNumberFormatter
{
    private static final int IV_LENGTH = 12;

    /** Digits only, so "+1 (555) 010-2030" and "15550102030" are the same number. */
    public static String normalize(String number)
    {
        return number.replaceAll("[^0-9]", "");
    }

    /** The number stored at sign-up: the same form as normalize, so contacts can find it. */
    public static String format(String number)
    {
        return normalize(number);
    }

    /** Encrypts with a new key, which it stores on msg; returns the IV followed by the ciphertext. */
    public static byte[] encrypt(byte[] data, CallMessage msg) throws IOException
    {
        try
        {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            msg.setKey(Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
            return out;
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException(e);
        }
    }

    /** The plain bytes of what encrypt returned, or null for a wrong key or damaged data. */
    public static byte[] decrypt(byte[] data, String key)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                    new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            return null;
        }
    }
}
