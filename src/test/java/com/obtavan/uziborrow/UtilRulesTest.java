/*
 * Robolectric tests of small helper rules: the ACache singleton's storing, expiry and removal,
 * StringUtil's password, ID-card, phone and buy-amount checks with phone masking, and
 * BaseHelper.string2JSON's handling of text that is not a payment result.
 */
package com.obtavan.uziborrow;

import com.obtavan.uziborrow.lianlian.BaseHelper;
import com.obtavan.uziborrow.utils.ACache;
import com.obtavan.uziborrow.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void cacheOutlivesItsInstanceAndLifetime() throws Exception {
        // The cache is initialised with the test application before get() is used, and every later
        // call goes through that same get().
        ACache.init(RuntimeEnvironment.getApplication());
        ACache.get().put("k", "v");
        ACache.get().put("short", "gone", 1);
        assertEquals("v", ACache.get().getAsString("k"));
        // Sleeping 1100 ms outlasts the 1-second lifetime given to "short" at put, so it reads
        // back as null while "k", stored with no lifetime, would remain.
        Thread.sleep(1100);
        assertNull(ACache.get().getAsObject("short"));
        ACache.get().remove("k");
        assertNull(ACache.get().getAsString("k"));
    }

    @Test
    public void textChecks() {
        assertTrue(StringUtil.isPassword("123456"));
        assertTrue(StringUtil.isPassword("abcdef"));
        assertFalse(StringUtil.isPassword("abc123"));
        // The two ID numbers differ only in their last character, so this pair checks that the
        // final character is validated and not just the length or the digits.
        assertTrue(StringUtil.isCardNumber("11010519491231002X"));
        assertFalse(StringUtil.isCardNumber("110105194912310021"));
        assertTrue(StringUtil.isPhone("13812345678"));
        assertFalse(StringUtil.isPhone("2381234567"));
        assertTrue(StringUtil.checkoutBuy("4"));
        assertFalse(StringUtil.checkoutBuy("0"));
        assertEquals("138****5678", StringUtil.phoneToString("13812345678"));
    }

    @Test
    public void badPaymentResultGivesAnEmptyObject() {
        assertNotNull(BaseHelper.string2JSON("not json"));
        // A null input still yields an object, and its missing ret_code reads as the empty string
        // through optString, so callers can test the code without a null check.
        assertEquals("", BaseHelper.string2JSON(null).optString("ret_code"));
    }
}
