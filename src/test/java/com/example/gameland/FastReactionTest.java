/*
 * Plays FastReaction by waiting for the signal in Action and pressing the players' buttons, then
 * checks scores, the wait after a wrong press, reset, and that a destroyed screen changes no more
 * state.
 */
package com.example.gameland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class FastReactionTest extends GamelandTest {

    // waits signal by signal, 3 s apart, until the wanted one shows
    static void signal(FastReaction game, int action) {
        // Up to 200 steps of 3 s, 600 s of looper time, before the wait fails.
        for (int i = 0; i < 200; i++) {
            idle(3000);
            if (game.Action == action) return;
        }
        throw new AssertionError("no signal " + action);
    }

    @Test
    public void pressesScoreOnAndCostOffAndResetClearsTheScores() {
        FastReaction game = start(FastReaction.class, "F2", 1, 2);
        assertEquals(View.INVISIBLE, game.pt3.getVisibility());
        assertEquals(View.GONE, game.b4.getVisibility());

        signal(game, 1);
        click(game, "b1");
        click(game, "b2");
        click(game, "b1");
        // Player 1's first press on signal 1 scores; the presses after it leave the scores at 1
        // and 0.
        assertEquals(1, game.Score1);
        assertEquals(0, game.Score2);
        assertEquals(" 1 ", game.t1.getText().toString());

        signal(game, 2);
        click(game, "b2");
        // A press on signal 2 costs player 2 a point, and Bolp2 stays false until 3000 ms after
        // it.
        assertEquals(-1, game.Score2);
        idle(2900);
        assertFalse(game.Bolp2);
        idle(100);
        assertTrue(game.Bolp2);

        click(game, "btnReset");
        assertEquals(0, game.Score1);
        assertEquals(0, game.Score2);
        assertEquals(" 0 ", game.t2.getText().toString());
    }

    @Test
    public void leavingTheGameStopsTheSignals() {
        FastReaction game = start(FastReaction.class, "F2", 1, 2);
        close();
        // After the screen is destroyed, no posted callback sets Bolp1 back within 3 s.
        game.Bolp1 = false;
        idle(3000);
        assertFalse(game.Bolp1);
    }
}
