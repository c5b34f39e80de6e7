/*
 * Plays Doz through its buttons: a two-player row win with its sound and replay, a game against
 * the phone whose delayed replies are steered through freecells, and the volume and background
 * buttons. Sounds are followed through the ShadowMediaPlayer that GamelandTest's media info lets
 * play.
 */
package com.example.gameland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class DozTest extends GamelandTest {

    @Test
    public void aRowWinsAndPlayAgainFreesTheBoard() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps the shadow of each MediaPlayer made, so the win sound's state can be read later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Doz doz = start(Doz.class, "D2", 1, 2);
        // Turns alternate from player 1, so player 1 takes 1, 2 and 3, the top row, and player 2
        // takes 4 and 5.
        for (int cell : new int[]{1, 4, 2, 5, 3}) click(doz, "btn" + cell);
        assertEquals(" : 1", doz.p1.getText().toString());
        assertEquals(" : 0", doz.p2.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(doz.getString(R.string.p1), ((TextView) dialogView(R.id.dt2)).getText().toString());
        // Cell 9 was never clicked, yet the won board has it disabled.
        assertFalse(doz.btnarray[8].isEnabled());
        idle(100);
        // The media info gives each sound 100 ms, so by then the win sound has played and reached
        // END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        dialogView(R.id.dbtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 9; i++) assertTrue(doz.btnarray[i].isEnabled());
    }

    @Test
    public void thePhoneTakesAFreeCellAndAFullBoardIsADraw() {
        Doz doz = start(Doz.class, "D1", 3, 1);
        click(doz, "btn1");
        idle(499);
        // The phone replies exactly 500 ms after the human's move: nothing at 499 ms, one cell at
        // 500.
        assertEquals(0, doz.sp2.size());
        idle(1);
        assertEquals(1, doz.sp2.size());
        int phone = doz.sp2.get(0);
        assertTrue(phone != 1 && !doz.btnarray[phone - 1].isEnabled());
        // Nine cells less the human's 1 and the phone's cell leave seven.
        assertEquals(7, doz.freecells.size());

        // The rest of the game is steered by leaving the phone one free cell to draw from.
        click(doz, "btnReset");
        int[][] moves = {{1, 2}, {3, 5}, {8, 7}, {4, 6}, {9}};
        for (int[] move : moves) {
            doz.freecells.clear();
            for (int cell : move) doz.freecells.add(cell);
            click(doz, "btn" + move[0]);
            // Idling 500 ms lets the phone's reply land before the next human move.
            idle(500);
        }
        // The human ends on 1, 3, 4, 8, 9 and the phone on 2, 5, 6, 7; no row, column or diagonal
        // has one owner, so the full board gives winner 3 and the tie text ceq.
        assertEquals(3, doz.winner);
        assertEquals(doz.getString(R.string.ceq), ((TextView) dialogView(R.id.dtres)).getText().toString());
    }

    @Test
    public void volumeButtonSilencesAndBackgroundButtonStepsThroughTheColours() {
        Doz doz = start(Doz.class, "D2", 1, 2);
        click(doz, "volbtn");
        assertFalse(doz.sound);
        click(doz, "volbtn");
        assertTrue(doz.sound);

        int[] colours = {R.color.b1, R.color.b2, R.color.b3, R.color.b4, R.color.b5, R.color.b6,
                R.color.b7, R.color.b8, R.color.b9, R.color.b10, R.color.bg, R.color.b1};
        for (int colour : colours) {
            click(doz, "background");
            assertEquals(doz.getColor(colour), ((ColorDrawable) doz.lld.getBackground()).getColor());
        }
    }
}
