/*
 * Checks that the splash screen waits two seconds, then requests READ_EXTERNAL_STORAGE with
 * request code 1, opens the home screen and finishes.
 */
package com.veldazo.videostatus.nothing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void asksForStorageAndOpensTheHomeScreenAfterTwoSeconds() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ShadowActivity shadow = shadowOf(splash);

    // After only one second, no activity has been started and the splash screen is still open.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(shadow.getNextStartedActivity());
    assertFalse(splash.isFinishing());

    // At two seconds in total, the permission request, the start of the home screen and the finish
    // have all happened.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
        shadow.getLastRequestedPermission().requestedPermissions);
    assertEquals(1, shadow.getLastRequestedPermission().requestCode);
    Intent next = shadow.getNextStartedActivity();
    assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
