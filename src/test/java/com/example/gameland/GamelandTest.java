package com.example.gameland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared setup of the screen tests: the host's media info, so that Main.sound can play, a start
 * of a game screen with the extras that ChoicePlayer hands on, and the close of every screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GamelandTest {

    /**
     * Static because start and open are static; close empties it after each test.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void mediaInfo() {
        // Every media source is 100 ms long with no prepare delay; without this the Robolectric
        // media player rejects a source it doesn't know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    // AppCompat keeps each live screen in a static list that outlasts the test: close them all.
    @After
    public void close() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    static <T extends Activity> T start(Class<T> screen, String keygame, int... colours) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen);
        in.putExtra("keygame", keygame);
        // Every screen is started in English.
        in.putExtra("l", 'e');
        for (int p = 1; p <= 4; p++) {
            // Seats without a colour get -1.
            in.putExtra("p" + p, (byte) (p <= colours.length ? colours[p - 1] : -1));
        }
        return open(screen, in).get();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent in) {
        // setup takes the screen through create, start and resume until it shows.
        ActivityController<T> controller = Robolectric.buildActivity(screen, in).setup();
        screens.add(controller);
        return controller;
    }

    static void click(Activity screen, String id) {
        screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
    }

    static void idle(long millis) {
        // The main looper is paused in these tests; idleFor moves its clock on and runs what falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View dialogView(int id) {
        // The latest dialog, or null when none was shown.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
