package com.example.gameland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Shared setup of the screen tests: the host's media info, so that Main.sound can play, and a
 * start of a game screen with the extras that ChoicePlayer hands on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GamelandTest {

    @Before
    public void mediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static <T extends Activity> T start(Class<T> screen, String keygame, int... colours) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen);
        in.putExtra("keygame", keygame);
        in.putExtra("l", 'e');
        for (int p = 1; p <= 4; p++) {
            in.putExtra("p" + p, (byte) (p <= colours.length ? colours[p - 1] : -1));
        }
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    static void click(Activity screen, String id) {
        screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
