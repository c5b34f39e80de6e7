/*
 * Plays dots and boxes through the line buttons: a two-player game to its end and replay, and one
 * phone move in a P1 game. drawn counts disabled lines, which are the lines already drawn.
 */
package com.example.gameland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PointLineTest extends GamelandTest {

    static int drawn(PointLine game) {
        int count = 0;
        for (int n = 0; n < 12; n++) {
            if (!game.hline[n].isEnabled()) count++;
            if (!game.vline[n].isEnabled()) count++;
        }
        return count;
    }

    @Test
    public void aClosedBoxScoresAndKeepsTheTurnAndTheLastBoxEndsTheGame() {
        PointLine game = start(PointLine.class, "P2", 1, 2);
        // With two players the third score row is gone.
        assertEquals(View.GONE, game.findViewById(R.id.pt3).getVisibility());
        click(game, "h1");
        // h1 closes no box, so the turn passes to player 2.
        assertEquals(2, game.handout);
        click(game, "h4");
        click(game, "v1");
        click(game, "v2");
        // v2 is the last of h1, h4, v1 and v2, which close box 1, so player 2 owns it, scores 1
        // and keeps the turn.
        assertEquals(" : 1", game.pscore[1].getText().toString());
        assertEquals(2, game.owner[0]);
        assertEquals(2, game.handout);
        click(game, "h2");
        assertEquals(1, game.handout);

        for (int n = 1; n <= 12; n++) {
            // Drawn lines are disabled and ignored, so this sweep draws only the free ones, in
            // turns, until all nine boxes are taken.
            click(game, "h" + n);
            click(game, "v" + n);
        }
        assertEquals(" : 3", game.pscore[0].getText().toString());
        // 3 + 6 = 9 boxes, so player 2 wins and the dialog names cp2.
        assertEquals(" : 6", game.pscore[1].getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(game.getString(R.string.cp2), ((TextView) dialogView(R.id.dt2)).getText().toString());

        dialogView(R.id.dbtn).performClick();
        assertEquals(0, drawn(game));
        assertEquals(" : 0", game.pscore[1].getText().toString());
        assertEquals(1, game.handout);
    }

    @Test
    public void thePhoneDrawsALineAfterTheHumansTurn() {
        PointLine game = start(PointLine.class, "P1", 1, 3);
        click(game, "h1");
        // The second h1 is ignored: the line is drawn and the phone is on turn.
        click(game, "h1");
        assertEquals(1, drawn(game));
        assertEquals(2, game.handout);
        idle(500);
        assertEquals(2, drawn(game));
        // Two lines can't close a box, which needs four, so the phone's line passes the turn back
        // to player 1.
        assertEquals(1, game.handout);
    }
}
