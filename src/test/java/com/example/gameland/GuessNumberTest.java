/*
 * Plays Guess Number by reading the drawn digits from randomarray and typing them, so each check
 * has a known count of right digits; it checks the score, the slot marks, the win dialog and the
 * next round.
 */
package com.example.gameland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class GuessNumberTest extends GamelandTest {

    static GuessNumber start() {
        // Guess Number gets only the language extra, with no keygame or player colours.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GuessNumber.class).putExtra("l", 'e');
        return open(GuessNumber.class, in).get();
    }

    // enters the drawn digit in each slot up to slots, then checks
    static void guess(GuessNumber game, int slots) {
        for (int i = 1; i <= slots; i++) {
            // Selects slot i, then presses the digit button matching the drawn digit for that
            // slot.
            click(game, "u" + i);
            click(game, "b" + game.randomarray.get(i - 1));
        }
        click(game, "checkbtn");
    }

    @Test
    public void rightDigitsScoreAndWinAndPlayAgainDrawsANewRound() {
        GuessNumber game = start();
        click(game, "lu");
        // One click of lu gives level 2, and the round then has two slots.
        assertEquals(2, game.level);
        guess(game, 1);
        assertEquals(": 2", game.p1.getText().toString());
        // One right digit of two scores 2; brez[0] marks the right slot with pgbg and brez[1] the
        // empty one with prbg, and no dialog opens yet.
        assertEquals(R.drawable.pgbg, shadowOf(game.brez[0].getForeground()).getCreatedFromResId());
        assertEquals(R.drawable.prbg, shadowOf(game.brez[1].getForeground()).getCreatedFromResId());
        assertTrue(ShadowDialog.getLatestDialog() == null);

        guess(game, 2);
        // Both digits right make 4 and open the win dialog.
        assertEquals(": 4", game.p1.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(game.getString(R.string.p), ((TextView) dialogView(R.id.dt2)).getText().toString());

        dialogView(R.id.dbtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Play again empties the slots, hides the digits behind "?" and draws two new ones at the
        // same level.
        assertEquals("", game.bu[0].getText().toString());
        assertEquals("?", game.br[0].getText().toString());
        assertEquals(2, game.randomarray.size());
    }

    @Test
    public void sixFullRoundsAtLevelFiveScore150() {
        GuessNumber game = start();
        // Four clicks of lu bring the level to five, so each guess fills five slots.
        for (int i = 0; i < 4; i++) click(game, "lu");
        for (int round = 0; round < 6; round++) {
            guess(game, 5);
            dialogView(R.id.dbtn).performClick();
        }
        // 150 is six rounds of 25.
        assertEquals(": 150", game.p1.getText().toString());
    }
}
