/*
 * Drives the player chooser through its colour buttons and checks which picks it refuses, what it
 * records and the extras it gives the game it starts. Each test opens the chooser with a
 * one-letter keygame and reads the latest toast and the next started intent through Robolectric.
 */
package com.example.gameland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChoicePlayerTest extends GamelandTest {

    @Test
    public void aHeldColourIsRefusedAndStartOpensTheGame() {
        ChoicePlayer chooser = start(ChoicePlayer.class, "D");
        // With keygame "D" the chooser shows no c3 before a count is picked.
        assertEquals(View.GONE, chooser.c3.getVisibility());
        click(chooser, "G2");
        click(chooser, "G2Cb1");
        // G2Cb2 asks player 2 for the colour player 1 already holds, so the Cbanother toast shows
        // and btnStart stays hidden.
        click(chooser, "G2Cb2");
        assertEquals(chooser.getString(R.string.Cbanother), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chooser.btnStart.getVisibility());
        click(chooser, "G2Cr2");
        click(chooser, "btnStart");

        Intent game = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Doz.class.getName(), game.getComponent().getClassName());
        Bundle extras = game.getExtras();
        // The keygame gains the player count after its letter, and each player's colour travels as
        // a byte extra.
        assertEquals("D2", extras.getString("keygame"));
        assertEquals('e', extras.getChar("l"));
        assertEquals(1, extras.getByte("p1"));
        assertEquals(2, extras.getByte("p2"));
    }

    @Test
    public void thePhoneOnYellowGetsAnotherColour() {
        ChoicePlayer chooser = start(ChoicePlayer.class, "D");
        // Sixty rounds check the phone's colour many times; every round it must be a code from 1
        // to 4 other than 3.
        for (int i = 0; i < 60; i++) {
            click(chooser, "G1");
            click(chooser, "G1Cy");
            click(chooser, "btnStart");
            byte phone = shadowOf(chooser).getNextStartedActivity().getExtras().getByte("p2");
            assertTrue("phone colour " + phone, phone >= 1 && phone <= 4);
            assertNotEquals(3, phone);
        }
    }

    @Test
    public void aRefusedPickWithThreeOrFourPlayersIsNotRecorded() {
        ChoicePlayer chooser = start(ChoicePlayer.class, "P");
        click(chooser, "G3");
        click(chooser, "G3Cb1");
        click(chooser, "G3Cr2");
        click(chooser, "G3Cr1");
        assertEquals(chooser.getString(R.string.Cbanother), ShadowToast.getTextOfLatestToast());
        // The refused G3Cr1 leaves current_key_p1 and pick1 as the first pick set them.
        assertEquals("311", chooser.current_key_p1);
        assertEquals(1, chooser.pick1);

        click(chooser, "G4");
        click(chooser, "G4Cb1");
        click(chooser, "G4Cr2");
        click(chooser, "G4Cg3");
        // G4Cg2 and G4Cg1 both ask for the colour player 3 holds, so neither changes the keys of
        // players 1 and 2.
        click(chooser, "G4Cg2");
        click(chooser, "G4Cg1");
        assertEquals("411", chooser.current_key_p1);
        assertEquals("422", chooser.current_key_p2);
        assertEquals(2, chooser.pick2);
    }
}
