/*
 * Tests the music overlay that a tap on the home screen's music tile opens. Each test boots a
 * fresh launcher through openPlayer and drives the player's buttons with Phone's synthetic taps.
 * It then reads the results back from Robolectric shadows: the media key events the audio manager
 * recorded, the next activity the launcher started, or the pixels the ring decoration drew.
 */
package com.alvaria.elegantlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.List;

import app.clock.MusicTileView;
import app.clock.RingDecorView;
import music.MusicPlayerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phone.SCREEN)
public class MusicPlayerTest {

    /** Starts the launcher and opens the music overlay with a press on the music tile. */
    static MusicPlayerView openPlayer() {
        Launcher launcher = Phone.start();
        Phone.tap(Phone.all(launcher.homeLayout, MusicTileView.class).get(0));
        // Checking visibility here makes a test fail at the opening step when the tile press does
        // not show the overlay, rather than at a later and less clear assert.
        assertEquals(View.VISIBLE, launcher.builder.overlayLayout.getVisibility());
        return launcher.builder.musicHost.player;
    }

    @Test
    public void previousPlayAndNextSendTheirMediaKeys() {
        MusicPlayerView player = openPlayer();
        ShadowAudioManager audio = shadowOf((AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE));
        View[] buttons = {player.getPreviousButtonView(), player.getPlayButtonView(), player.getNextButtonView()};
        int[] keys = {KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT};
        for (int i = 0; i < buttons.length; i++) {
            // The recorded events are cleared before each tap so that the count is per button;
            // without this the second button would see four events and the size check would fail.
            audio.clearDispatchedMediaKeyEvents();
            Phone.tap(buttons[i]);
            List<KeyEvent> sent = audio.getDispatchedMediaKeyEvents();
            // Each button must send exactly one key press, a down followed by an up with the same
            // code. For example, the play button yields ACTION_DOWN and then ACTION_UP, both with
            // KEYCODE_MEDIA_PLAY_PAUSE.
            assertEquals(2, sent.size());
            assertEquals(KeyEvent.ACTION_DOWN, sent.get(0).getAction());
            assertEquals(KeyEvent.ACTION_UP, sent.get(1).getAction());
            assertEquals(keys[i], sent.get(0).getKeyCode());
            assertEquals(keys[i], sent.get(1).getKeyCode());
        }
        // Sending media keys must leave the overlay open; Launcher.instance is expected to be the
        // launcher that openPlayer started.
        assertEquals(View.VISIBLE, Launcher.instance.builder.overlayLayout.getVisibility());
    }

    @Test
    public void songsListButtonOpensTheMusicAppOnlyWhenOneIsInstalled() {
        MusicPlayerView player = openPlayer();
        // Without this, the launcher's own MAIN/LAUNCHER filter would answer the selector intent,
        // so the first tap would start something and the null check below would not test the case
        // with no music app.
        Phone.removeOwnLauncherFilter(Launcher.instance);
        Phone.tap(player.getSongsListButtonView());
        // With no music app installed, the tap must start nothing.
        assertNull(shadowOf(Launcher.instance).getNextStartedActivity());

        Phone.install("Tunes", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_APP_MUSIC);
        Phone.tap(player.getSongsListButtonView());
        Intent started = shadowOf(Launcher.instance).getNextStartedActivity();
        // The music category is carried by the started intent's selector, and
        // FLAG_ACTIVITY_NEW_TASK must be set on the outer intent.
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_MUSIC));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlayRingsLookTheSameOnEveryDraw() {
        openPlayer();
        RingDecorView ring = Phone.all(Launcher.instance.builder.overlayLayout, RingDecorView.class).get(0);
        // Both bitmaps are twice centerX by twice centerY, so the ring's centre falls in the
        // middle of each. Native graphics mode makes draw produce real pixels, so sameAs fails if
        // drawing depends on anything that changes between two calls.
        Bitmap first = Bitmap.createBitmap(ring.centerX * 2, ring.centerY * 2, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(first));
        Bitmap second = Bitmap.createBitmap(ring.centerX * 2, ring.centerY * 2, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(second));
        assertTrue(first.sameAs(second));
    }
}
