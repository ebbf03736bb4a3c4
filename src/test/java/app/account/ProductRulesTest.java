/*
 * Checks PriceCalculator's arithmetic on fixed inputs and the two ParserFactory cases. Rates are
 * given in ten-thousandths, the coupon comes off first, and amounts round to cents half up.
 */
package app.account;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProductRulesTest extends AppTestBase {

    @Test
    public void couponComesOffBeforeTheRebate() {
        PriceInfo price = PriceCalculator.calculate("39.9", "5", 1500);
        assertTrue(price.hasCoupon());
        assertEquals("39.9", price.getOldPrice());
        assertEquals("5", price.getCoupon());
        // 15% of 34.90 = 5.23 back, so 29.67 to pay: 7.44 tenths of the old price
        assertEquals("5.23", price.getRebate());
        assertEquals("29.67", price.getRealPrice());
        // 1500 ten-thousandths is shown as the percent 15.00.
        assertEquals("15.00", price.getRebateSuffix());
        assertEquals("7.44", price.getDiscount());
    }

    @Test
    public void withoutCouponTheRebateIsOnTheFullPrice() {
        PriceInfo price = PriceCalculator.calculate("25.8", "", 2200);
        assertFalse(price.hasCoupon());
        // Empty and null coupons both count as no coupon.
        assertFalse(PriceCalculator.calculate("25.8", null, 2200).hasCoupon());
        // 22% of 25.80 is 5.676, which rounds to 5.68, leaving 20.12 to pay.
        assertEquals("5.68", price.getRebate());
        assertEquals("20.12", price.getRealPrice());
    }

    @Test
    public void rateIsInTenThousandthsAndCentsRoundHalfUp() {
        PriceInfo price = PriceCalculator.calculate("10", null, 125);
        // 125 ten-thousandths is 1.25%, and 1.25% of 10 is 0.125. That rounds half up to 0.13,
        // leaving 9.87 to pay.
        assertEquals("1.25", price.getRebateSuffix());
        assertEquals("0.13", price.getRebate());
        assertEquals("9.87", price.getRealPrice());
    }

    @Test
    public void detailPricesComeFromTheItemsPriceCouponAndRate() {
        GoodInfo item = JsonUtil.fromJson("{\"id\":\"jd2001\",\"price\":\"299.0\",\"coupon\":\"50\",\"rate\":600}",
                GoodInfo.class);
        PriceInfo price = PriceCalculator.fromItem(item);
        // Price 299 less the coupon of 50 is 249. Rate 600 is 6%, so 14.94 comes back and 234.06
        // is left to pay.
        assertEquals("14.94", price.getRebate());
        assertEquals("234.06", price.getRealPrice());
    }

    @Test
    public void noAddressGetsNoParser() {
        // A null or empty address gives no parser at all.
        assertNull(ParserFactory.parse(null));
        assertNull(ParserFactory.parse(""));
    }

    @Test
    public void anAddressGetsAParserThatStopsAtTheCacheDbName() {
        // the platform markers are hidden (empty), so every address matches the first parser, which asks the cache
        HiddenStop.assertStopsAtCacheDb(() -> ParserFactory.parse("https://item.example.com/item.htm?id=1001"));
    }
}
