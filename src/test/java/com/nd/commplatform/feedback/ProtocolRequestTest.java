package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.nd.commplatform.entry.NdIcon;
import com.norvono.AppHost;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The protocol requests (14 icon, 13 photo, 602 promotion, 609 use sign, 1005 app info) against
 * the platform server stand-in, after the program's start; icons and photos as the image caches
 * fetch them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolRequestTest {
	@Test
	public void protocolRequestsReachTheServerAndBack() {
		Context game = AppHost.start();
		SessionManager session = SessionManager.getInstance();
		AppHost.account("tnet-proto", "pw");
		assertEquals(0, AppHost.login("tnet-proto", "pw"));

		SessionManagerTest.Answer promotion = new SessionManagerTest.Answer();
		new PromotionRequest().request(1, game, promotion);
		assertEquals(0, promotion.await().code);
		assertEquals("", promotion.value);

		SessionManagerTest.Answer share = new SessionManagerTest.Answer();
		new UpdateInfoRequest().request(game, -5, share);
		assertEquals(0, share.await().code);
		assertEquals(0, ((UpdateInfo) share.value).getSize());

		// the game's icon: from the server, then from the cache; asked with its checksum, the server sends no picture
		SessionManagerTest.Answer icon = new SessionManagerTest.Answer();
		assertFalse(session.getAppData("100010", null, 1, game, icon));
		assertEquals(0, icon.await().code);
		String sum = ((NdIcon) icon.value).getChecksum();
		assertNotNull(((NdIcon) icon.value).getBitmap());
		assertTrue(session.getAppData("100010", sum, 1, game, new SessionManagerTest.Answer()));
		SessionManagerTest.Answer same = new SessionManagerTest.Answer();
		new IconRequest().requestIcon("100010", sum, game, same);
		assertEquals(0, same.await().code);
		assertEquals(sum, ((NdIcon) same.value).getChecksum());
		assertNull(((NdIcon) same.value).getBitmap());

		// the player's own photo, once uploaded: from the server, then from the cache
		Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		SessionManagerTest.Answer upload = new SessionManagerTest.Answer();
		session.sendBytes(png.toByteArray(), game, upload);
		assertEquals(0, upload.await().code);
		SessionManagerTest.Answer photo = new SessionManagerTest.Answer();
		assertFalse(session.getPortrait(AppConfig.userId, null, 2, game, photo));
		assertEquals(0, photo.await().code);
		NdIcon fetched = (NdIcon) photo.value;
		assertNotNull(fetched.getBitmap());
		SessionManagerTest.Answer cached = new SessionManagerTest.Answer();
		assertTrue(session.getPortrait(AppConfig.userId, fetched.getChecksum(), 2, game, cached));
		assertNotNull(((NdIcon) cached.value).getBitmap());

		// the use sign is answered when accepted, and when refused: here the session has expired
		SessionManagerTest.Answer accepted = new SessionManagerTest.Answer();
		new UseSignRequest().request("sign", game, accepted);
		assertEquals(0, accepted.await().code);
		AppConfig.sessionId = "a-session-the-server-forgot";
		SessionManagerTest.Answer sign = new SessionManagerTest.Answer();
		new UseSignRequest().request("sign", game, sign);
		assertEquals(2, sign.await().code);
		assertFalse(AppConfig.loggedIn);
		assertNull(AppConfig.sessionId);
	}
}
