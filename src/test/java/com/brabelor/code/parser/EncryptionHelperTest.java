package com.brabelor.code.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptionHelperTest {

    @Test
    public void roundTripWithThePackageDerivedKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EncryptionHelper helper = EncryptionHelper.getInstance(context);
        String plain = "{\"Categories\":[{\"Title\":\"Rock\"}]}";
        String encrypted = helper.encryptString(plain);
        assertNotEquals(plain, encrypted);
        assertEquals(plain, helper.decryptString(encrypted));
    }
}
