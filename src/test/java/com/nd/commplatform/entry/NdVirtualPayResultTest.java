package com.nd.commplatform.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NdVirtualPayResultTest {
	@Test
	public void parcelRoundTrip() {
		NdVirtualPayResult result = new NdVirtualPayResult();
		result.setSuccess(true);
		result.setOrderId("order-7");
		result.setStatus(3);
		result.setMessage("paid");
		Parcel parcel = Parcel.obtain();
		result.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		NdVirtualPayResult back = (NdVirtualPayResult) NdVirtualPayResult.CREATOR.createFromParcel(parcel);
		assertTrue(back.isSuccess());
		assertEquals("order-7", back.getOrderId());
		assertEquals(3, back.getStatus());
		assertEquals("paid", back.message);
	}
}
