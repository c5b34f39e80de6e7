/*
 * Opens the menu with no extras and checks the game buttons, the language button and the theme
 * button. A game is started by its info dialog's start button, and the next started intent shows
 * which screen opens and with which extras.
 */
package com.example.gameland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends GamelandTest {

    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    static ActivityController<MainActivity> menu() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static Intent startGame(MainActivity menu, String game) {
        // The game button opens the info dialog, whose start button then starts the screen
        // MainActivity.game chose.
        click(menu, game);
        dialogView(R.id.startbtn).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void aGameStartsWithItsExtrasAndCloseStartsNone() {
        MainActivity menu = menu().get();
        Intent chooser = startGame(menu, "game2");
        assertEquals(ChoicePlayer.class.getName(), chooser.getComponent().getClassName());
        assertEquals("P", chooser.getStringExtra("keygame"));
        // The language char is 'e' because the default language is not Persian.
        assertEquals('e', chooser.getCharExtra("l", ' '));

        Intent guess = startGame(menu, "game3");
        assertEquals(GuessNumber.class.getName(), guess.getComponent().getClassName());
        // game3 passes a null keygame, so GuessNumber starts without the chooser and without a
        // keygame extra.
        assertFalse(guess.hasExtra("keygame"));
        assertEquals('e', guess.getCharExtra("l", ' '));

        click(menu, "game1");
        // Closing the info dialog with closebtn instead of startbtn starts no screen.
        dialogView(R.id.closebtn).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void theLanguageButtonTurnsTheMenuPersian() {
        MainActivity menu = menu().get();
        assertEquals("Doz", ((TextView) menu.findViewById(R.id.name1)).getText().toString());
        // The flip makes Persian the default Locale, so labels change and lang() gives 'f' to the
        // next game.
        click(menu, "langbtn");
        assertEquals("دوز", ((TextView) menu.findViewById(R.id.name1)).getText().toString());
        assertEquals('f', startGame(menu, "game4").getCharExtra("l", ' '));
    }

    @Test
    public void theThemeButtonFlipsTheNightMode() {
        ActivityController<MainActivity> menu = menu();
        click(menu.get(), "themebtn");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // the screen is made again in night mode
        shadowOf(Looper.getMainLooper()).runOneTask();
        ImageButton theme = menu.get().findViewById(R.id.themebtn);
        // The remade screen's theme button shows the night drawable, and clicking it turns night
        // mode off.
        assertEquals(R.drawable.night, shadowOf(theme.getForeground()).getCreatedFromResId());
        theme.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
