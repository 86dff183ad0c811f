package com.norvono.chongchong;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norvono.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startsTheGameOnceThePlatformIsUp() {
		Bugs game = AppHost.start();
		assertTrue(game.getWindow().getDecorView() != null);
		System.out.println("files: " + java.util.Arrays.toString(new File("/data/data/com.norvono.chongchong91/").list()));
	}
}
