/*
 * Turns a good's price, optional coupon and rate into the strings of a PriceInfo: fromItem reads
 * those three values from a GoodInfo, and calculate does the arithmetic and formatting.
 */
package app.account;

import android.text.TextUtils;

public class PriceCalculator {

	public static PriceInfo fromItem(GoodInfo good) {
		String goodPrice = good.getPrice();
		String currCoupon = good.getCoupon();

		int rate = good.getRate();
		return calculate(goodPrice, currCoupon, rate);
	}

	public static PriceInfo calculate(String goodPrice, String currCoupon, int rate) {
		// Throws NumberFormatException for a non-numeric or empty price; the coupon is parsed only
		// when it is non-empty.
		double price = Double.parseDouble(goodPrice);
		double couponPrice = price;
		double p = price;
		if (!TextUtils.isEmpty(currCoupon)) {
			double c = Double.parseDouble(currCoupon);
			p = price - c;
			couponPrice = NumberFormatUtil.round(p);
		}

		// rate counts ten-thousandths. Rate 2500 gives 0.25, so price 100 with coupon 20 leaves p
		// 80, charge 20, hand 60 and a saving of 40 before rounding.
		double rater = (double) rate / 10000;
		double saleCharge = NumberFormatUtil.round(p * rater);
		double hand = NumberFormatUtil.round(p - saleCharge);
		String realPrice = hand + "";
		String rateText = NumberFormatUtil.format(rater * 100, 2);
		String charge = saleCharge + "";
		String couponSavePrice = NumberFormatUtil.round(price - hand) + "";
		String chargePers = formatText(hand, price);
		String couponText = couponPrice + "";


		return new PriceInfo(goodPrice, realPrice, rateText, charge, currCoupon, couponSavePrice, chargePers, couponText);
	}

	private static String formatText(double hand, double price) {
		// Hand divided by the original price, times ten: hand 60 of price 100 gives 6.
		double perc = hand / price;
		double pers = perc * 10;
		String persVal = NumberFormatUtil.round(pers) + "";
		return persVal;
	}
}
