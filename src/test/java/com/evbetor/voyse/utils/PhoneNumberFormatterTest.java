package com.evbetor.voyse.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatterTest {
    @Test
    public void numberFromSignUpMatchesTheSameNumberInContacts() {
        String stored = PhoneNumberFormatter.format("+1 (555) 010-2030");
        assertEquals(stored, PhoneNumberFormatter.normalize("1-555-010-2030"));
        assertEquals(stored, PhoneNumberFormatter.normalize("+1 555 0102030"));
        assertNotEquals(stored, PhoneNumberFormatter.normalize("+1 (555) 010-2031"));
    }

    @Test
    public void onlyTheMessagesOwnKeyOpensItsIntactRecording() throws Exception {
        byte[] sound = "the recorded voice".getBytes();
        CallMessage message = new CallMessage();
        byte[] sealed = PhoneNumberFormatter.encrypt(sound, message);
        assertFalse(Arrays.equals(sound, Arrays.copyOfRange(sealed, sealed.length - sound.length, sealed.length)));
        assertArrayEquals(sound, PhoneNumberFormatter.decrypt(sealed, message.getKey()));

        CallMessage other = new CallMessage();
        PhoneNumberFormatter.encrypt(sound, other);
        assertNull(PhoneNumberFormatter.decrypt(sealed, other.getKey()));
        sealed[sealed.length / 2] ^= 1;
        assertNull(PhoneNumberFormatter.decrypt(sealed, message.getKey()));
    }
}
