/*
 * Writes pay results and virtual currencies into a Parcel and reads them back through each type's
 * CREATOR. The test then checks every field that was set before the write.
 */
package com.nd.commplatform.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay results and currencies travel in parcels: what goes in comes back, in order. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTypesTest {
	private static Object roundTrip(Parcelable item, Parcelable.Creator creator) {
		Parcel parcel = Parcel.obtain();
		item.writeToParcel(parcel, 0);
		// Rewinds to the start; otherwise createFromParcel would begin reading after the written
		// data.
		parcel.setDataPosition(0);
		// Also checks that newArray returns an array of the requested length.
		assertEquals(3, creator.newArray(3).length);
		return creator.createFromParcel(parcel);
	}

	@Test
	public void payResultAndCurrencyRoundTrip() {
		NdVirtualPayResult result = new NdVirtualPayResult();
		result.setSuccess(true);
		result.setOrderId("order-7");
		result.setStatus(3);
		result.setMessage("paid");
		NdVirtualPayResult back = (NdVirtualPayResult) roundTrip(result, NdVirtualPayResult.CREATOR);
		assertTrue(back.isSuccess());
		assertEquals("order-7", back.getOrderId());
		assertEquals(3, back.getStatus());
		assertEquals("paid", back.message);

		NdVirtualCurrency coin = new NdVirtualCurrency();
		coin.setName("Coin");
		coin.setAmount(12);
		coin.setUnit("coins");
		// CUSTOM checks that the enum type survives the round trip as well.
		coin.setType(NdVirtualCurrency.NdVirtualCurrencyType.CUSTOM);
		NdVirtualCurrency copy = (NdVirtualCurrency) roundTrip(coin, NdVirtualCurrency.CREATOR);
		assertEquals("Coin", copy.getName());
		assertEquals(12, copy.amount);
		assertEquals("coins", copy.getUnit());
		assertEquals(NdVirtualCurrency.NdVirtualCurrencyType.CUSTOM, copy.getType());
	}
}
