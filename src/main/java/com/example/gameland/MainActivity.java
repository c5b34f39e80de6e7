package com.example.gameland;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Locale;

/**
 * The menu and the app's start: each game opens its info dialog, whose start button starts the
 * game; the info, language and theme buttons act on the whole app.
 */
public class MainActivity extends Main {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Applies whatever language the default Locale holds, so a menu made again, as after a
        // theme flip, keeps it.
        Lan(this, lang());
        TextDev();
        textchoice();
        labels();
        ImageButton themebtn = findViewById(R.id.themebtn);
        themeset(themebtn);
        themebtn.setOnClickListener(v -> theme());
        findViewById(R.id.infobtn).setOnClickListener(v -> infodialog(this, 0));
        findViewById(R.id.langbtn).setOnClickListener(v -> {
            // With no language given, Lan flips it; the texts already shown are then set again
            // from the new strings.
            Lan(this);
            TextDev();
            labels();
        });
        findViewById(R.id.game1).setOnClickListener(v -> game(1, "D"));
        findViewById(R.id.game2).setOnClickListener(v -> game(2, "P"));
        findViewById(R.id.game3).setOnClickListener(v -> game(3, null));
        findViewById(R.id.game4).setOnClickListener(v -> game(4, "F"));
    }

    // 'f' while the default language is Persian, else 'e'; Lan keeps the default in step.
    char lang() {
        return Locale.getDefault().getLanguage().equals("fa") ? 'f' : 'e';
    }

    void labels() {
        ((TextView) findViewById(R.id.name1)).setText(intString(R.string.app1));
        ((TextView) findViewById(R.id.name2)).setText(intString(R.string.app2));
        ((TextView) findViewById(R.id.name3)).setText(intString(R.string.app0));
        ((TextView) findViewById(R.id.name4)).setText(intString(R.string.app3));
        ((TextView) findViewById(R.id.texthope)).setText(intString(R.string.texthope));
        ((TextView) findViewById(R.id.textmi)).setText(intString(R.string.textmi));
    }

    /**
     * Shows game z's info; its start button opens the player chooser with keygame, or Guess
     * Number, which has no chooser, when keygame is null.
     */
    void game(int z, String keygame) {
        infodialog(this, z);
        // Set after infodialog so the start button acts for game z; each game() call replaces the
        // listener.
        start.setOnClickListener(v -> {
            if (keygame == null) {
                StartActivity(this, GuessNumber.class, lang());
            } else {
                StartActivity(this, ChoicePlayer.class, keygame, lang());
            }
            // The info dialog closes only once the next screen has been asked for.
            resdinfo.dismiss();
        });
    }
}
