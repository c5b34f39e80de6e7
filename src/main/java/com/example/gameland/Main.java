/*
 * Shared base for the game screens: it starts other screens with extras, picks the language
 * resources that intString reads, plays sounds, and toggles sound, theme and background colour. It
 * also builds the result and info dialogs. Subclasses call its set-up methods from onCreate and
 * override Resetbtn and resdialog, calling super first so that btnR and dbtn exist before their
 * empty listeners are replaced. On API 24 and later intString reads from the resources field, so
 * one of the Lan methods must have set it first.
 */
package com.example.gameland;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;
import java.util.Random;

public class Main extends AppCompatActivity {
    ImageButton volbtn, colorbg, btnR, start, dbtn;
    TextView tdev, tv, th, ts;
    /**
     * Checked by sound before each clip; the volume button flips it.
     */
    Boolean sound = true;
    /**
     * Index of the next background colour in setback's cycle, 0..10.
     */
    byte ncbg = 0;
    /**
     * Read once when the screen is created; theme and themeset decide from this stored value, not
     * from the mode in effect now.
     */
    int nightmode = AppCompatDelegate.getDefaultNightMode();
    Resources resources;
    Locale locale;
    Random r;
    Dialog resd, resdinfo;

    /**
     * The overloads pass the language code under "l" and, where given, a game key under "keygame"
     * and four bytes under "p1" to "p4"; GuessNumber reads "l" as a char.
     */
    protected void StartActivity(Context activity, Class zclass) {
        Intent in = new Intent(activity, zclass);
        activity.startActivity(in);
    }

    protected void StartActivity(Context activity, Class zclass, char c) {
        Intent in = new Intent(activity, zclass);
        in.putExtra("l", c);
        startActivity(in);
    }

    protected void StartActivity(Context activity, Class zclass, String keygame, char c) {
        Intent in = new Intent(activity, zclass);
        in.putExtra("keygame", keygame);
        in.putExtra("l", c);
        startActivity(in);
    }

    protected void StartActivity(Context activity, Class zclass, String keygame, byte p1, byte p2, byte p3, byte p4, char c) {
        Intent in = new Intent(activity, zclass);
        in.putExtra("keygame", keygame);
        in.putExtra("l", c);
        in.putExtra("p1", p1);
        in.putExtra("p2", p2);
        in.putExtra("p3", p3);
        in.putExtra("p4", p4);
        startActivity(in);
    }

    /**
     * Switches to the other language: an English default locale (en or en_GB) loads Persian
     * resources through Language.setLocale, and a Persian one (fa or fa_IR) loads English; any
     * other locale leaves resources as it was.
     */
    protected void Lan(Context activity) {
        locale = Locale.getDefault();
        if (("" + locale).equals("en_GB") || ("" + locale).equals("en")) {
            resources = Language.setLocale(activity, "fa").getResources();
        } else if (("" + locale).equals("fa") || ("" + locale).equals("fa_IR")) {
            resources = Language.setLocale(activity, "en").getResources();
        }


    }

    /**
     * 'f' selects Persian and 'e' English; any other char leaves resources as it was.
     */
    protected void Lan(Context activity, char ch) {
        if (ch == 'f') {
            resources = Language.setLocale(activity, "fa").getResources();

        } else if (ch == 'e') {
            resources = Language.setLocale(activity, "en").getResources();

        }


    }

    protected void message(Context activity, String mtext) {
        Toast.makeText(activity, mtext, Toast.LENGTH_SHORT).show();
    }

    protected void message(Context activity, int mtext) {
        Toast.makeText(activity, intString(mtext), Toast.LENGTH_SHORT).show();
    }

    /**
     * On API 24 and later strings come from the resources chosen by Lan, and below that from the
     * activity's own resources, so on those newer versions a screen must call Lan before its first
     * intString call.
     */
    protected String intString(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return resources.getString(id);
        } else {
            return getString(id);
        }
    }

    /**
     * A new MediaPlayer is made for every sound and released when it ends.
     */
    protected void sound(Context activity, int mp) {
        // While the flag is false no player is created at all.
        if (sound) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, mp);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }


    /**
     * Worked through: a stored MODE_NIGHT_YES sets NO, and any other stored mode, follow-system
     * included, sets YES, whatever mode is showing now.
     */
    protected void theme() {
        if (nightmode == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    protected void themeset(ImageButton colorbtn) {

        // Shows the day icon unless the stored mode is MODE_NIGHT_YES.
        if (nightmode != AppCompatDelegate.MODE_NIGHT_YES) {
            colorbtn.setForeground(getDrawable(R.drawable.day));
        } else {

            colorbtn.setForeground(getDrawable(R.drawable.night));
        }
    }

    protected void findsound() {
        volbtn = findViewById(R.id.volbtn);
        volbtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                // Each press flips the flag and swaps the icon to match.
                if (sound) {
                    sound = false;
                    volbtn.setBackground(getDrawable(R.drawable.volume_off));
                } else {
                    sound = true;
                    volbtn.setBackground(getDrawable(R.drawable.volume_on));
                }


            }
        });

    }

    protected void setback(LinearLayout background) {
        colorbg = findViewById(R.id.background);
        // Each press applies the colour for ncbg and then advances it: presses one to ten give b1
        // to b10, and the eleventh restores bg and sets ncbg back to 0, so the cycle has eleven
        // steps. The ADD tint mode is set only on the step for b1.
        colorbg.setOnClickListener(view -> {
            if (ncbg == 0) {
                background.setBackgroundColor(getColor(R.color.b1));
                background.setBackgroundTintMode(PorterDuff.Mode.ADD);
                ncbg++;
            } else if (ncbg == 1) {
                background.setBackgroundColor(getColor(R.color.b2));
                ncbg++;
            } else if (ncbg == 2) {
                background.setBackgroundColor(getColor(R.color.b3));
                ncbg++;
            } else if (ncbg == 3) {
                background.setBackgroundColor(getColor(R.color.b4));
                ncbg++;
            } else if (ncbg == 4) {
                background.setBackgroundColor(getColor(R.color.b5));
                ncbg++;
            } else if (ncbg == 5) {
                background.setBackgroundColor(getColor(R.color.b6));
                ncbg++;
            } else if (ncbg == 6) {
                background.setBackgroundColor(getColor(R.color.b7));
                ncbg++;
            } else if (ncbg == 7) {
                background.setBackgroundColor(getColor(R.color.b8));
                ncbg++;
            } else if (ncbg == 8) {
                background.setBackgroundColor(getColor(R.color.b9));
                ncbg++;
            } else if (ncbg == 9) {
                background.setBackgroundColor(getColor(R.color.b10));
                ncbg++;
            } else if (ncbg == 10) {
                background.setBackgroundColor(getColor(R.color.bg));
                ncbg = 0;
            }
        });
    }


    /**
     * Finds btnR and gives it a listener that does nothing, for subclasses to replace after
     * calling super.
     */
    protected void Resetbtn() {
        btnR = findViewById(R.id.btnReset);
        btnR.setOnClickListener(v -> {

        });
    }

    protected void TextDev() {
        tdev = findViewById(R.id.tdev);
        tdev.setText(intString(R.string.dev));
        tdev.setSelected(true);
    }

    protected void Texth() {
        th = findViewById(R.id.th);
        th.setText(intString(R.string.handout));
    }

    protected void Texttv() {
        tv = findViewById(R.id.tv);
        tv.setText(intString(R.string.up));
    }

    protected void Texts() {
        ts = findViewById(R.id.ts);
        ts.setText(intString(R.string.Score));
    }

    protected int RandInt(int bound) {
        // A new Random per call; the result is 0..bound - 1, and nextInt throws if bound is not
        // positive.
        r = new Random();
        return r.nextInt(bound);

    }

    // returns a value one above the random pick, stepping on while it equals b
    protected byte RandByte(int bound, byte b) {
        // With bound 4 and b 3, a pick of 2 becomes 3, equals b, and steps on to 4. The result
        // lies in 1..bound + 1 and is never b, and the loop stops within two steps.
        r = new Random();
        int r1 = r.nextInt(bound);
        while (true) {
            r1++;
            if (r1 != b) {
                return (byte) r1;
            }
        }


    }

    @SuppressLint("SetTextI18n")
    protected void resdialog(Context c, int background, int title, int name, int message, int game) {

        // Each call builds a fresh dialog and stores it in resd, so the dismiss listeners and
        // subclass code act on the latest one.
        resd = new Dialog(c);
        resd.setContentView(R.layout.resultlayout);
        resd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tresult = resd.findViewById(R.id.dtres), tp1 = resd.findViewById(R.id.dt1), tp2 = resd.findViewById(R.id.dt2);

        tresult.setText(intString(title));
        tp1.setText(intString(message));
        // A name of 0 means no second line, so that line is blanked.
        if (name == 0) {
            tp2.setText("");

        } else {
            tp2.setText(intString(name));
        }
        ImageButton gameicon = resd.findViewById(R.id.dicon);
        Button ddbtn = resd.findViewById(R.id.ddbtn);
        // Game codes 1 to 4 pick that game's icon; any other code leaves the layout's icon.
        if (game == 1)
            gameicon.setForeground(getDrawable(R.drawable.doz_icon));
        else if (game == 2)
            gameicon.setForeground(getDrawable(R.drawable.pl_icon));
        else if (game == 3)
            gameicon.setForeground(getDrawable(R.drawable.gn));
        else if (game == 4)
            gameicon.setForeground(getDrawable(R.drawable.fr));
        ImageButton backResult = resd.findViewById(R.id.logo);
        backResult.setBackground(getDrawable(background));
        dbtn = resd.findViewById(R.id.dbtn);
        // An empty listener on the field dbtn, which subclasses replace after super returns; ddbtn
        // just closes the dialog.
        dbtn.setOnClickListener(v -> {
        });

        ddbtn.setOnClickListener(v -> resd.dismiss());
        resd.show();

    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    protected void infodialog(Context c, int z) {
        // Back presses and outside touches do not close this dialog; closebtn dismisses it.
        resdinfo = new Dialog(c);
        resdinfo.setContentView(R.layout.info);
        resdinfo.setCancelable(false);
        resdinfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout lginfogame = resdinfo.findViewById(R.id.linfogame), lginfomain = resdinfo.findViewById(R.id.lg);
        TextView lga1 = resdinfo.findViewById(R.id.lg1), lga2 = resdinfo.findViewById(R.id.lg2), lga3 = resdinfo.findViewById(R.id.lg3), lga4 = resdinfo.findViewById(R.id.lg4), lga5 = resdinfo.findViewById(R.id.lg5), lga6 = resdinfo.findViewById(R.id.lg6), lga7 = resdinfo.findViewById(R.id.lg7), lga8 = resdinfo.findViewById(R.id.lg8);
        ImageButton icongame = resdinfo.findViewById(R.id.iconinfo);
        TextView namegame = resdinfo.findViewById(R.id.appnameinfo), playerslabel = resdinfo.findViewById(R.id.pnpinfo), players = resdinfo.findViewById(R.id.npinfo), aboutlabel = resdinfo.findViewById(R.id.lpinfo), description = resdinfo.findViewById(R.id.textdescinfo);
        // start is kept in a field so the caller can attach its own listener after this returns.
        start = resdinfo.findViewById(R.id.startbtn);
        Button closebtn = resdinfo.findViewById(R.id.closebtn);
        playerslabel.setText(intString(R.string.ng));
        aboutlabel.setText(intString(R.string.dg));


        // z 0 shows the app's main help: start is made invisible but keeps its space, the game
        // section is removed and the eight help lines are filled. z 1 to 4 fill the game section
        // with icon, name, players text and description, leaving visibility as the layout sets it;
        // z 3 uses the same icon and name string as GuessNumber.
        if (z == 0) {
            start.setVisibility(View.INVISIBLE);
            lginfogame.setVisibility(View.GONE);
            lginfomain.setVisibility(View.VISIBLE);
            description.setText(intString(R.string.dGameland));
            lga1.setText(intString(R.string.ingame));
            lga2.setText(intString(R.string.playagain));
            lga3.setText(intString(R.string.back));
            lga4.setText(intString(R.string.sound));
            lga5.setText(intString(R.string.inmain));
            lga6.setText(intString(R.string.them));
            lga7.setText(intString(R.string.Language));
            lga8.setText(intString(R.string.TextMI));
        } else if (z == 1) {
            icongame.setBackground(getDrawable(R.drawable.doz_icon));
            namegame.setText(intString(R.string.app1));
            players.setText(intString(R.string.ndoz));
            description.setText(intString(R.string.ddoz));
        } else if (z == 2) {
            icongame.setBackground(getDrawable(R.drawable.pl_icon));
            namegame.setText(intString(R.string.app2));
            players.setText(intString(R.string.npl));
            description.setText(intString(R.string.dpl));
        } else if (z == 3) {
            icongame.setBackground(getDrawable(R.drawable.gn));
            namegame.setText(intString(R.string.app0));
            players.setText(intString(R.string.ngn));
            description.setText(intString(R.string.dgn));
        } else if (z == 4) {
            icongame.setBackground(getDrawable(R.drawable.fr));
            namegame.setText(intString(R.string.app3));
            players.setText(intString(R.string.nfr));
            description.setText(intString(R.string.dfr));
        }

        closebtn.setOnClickListener(v -> resdinfo.dismiss());
        resdinfo.show();

    }

    protected void textchoice() {
        TextView hi = findViewById(R.id.texthope);
        TextView mi = findViewById(R.id.textmi);
        hi.setSelected(true);
        mi.setSelected(true);
    }

    /**
     * Codes 1 to 4 give background drawables and codes 11 to 14 give colours in the same order, so
     * adding 10 turns a drawable code into its paired colour: 2 gives prbg and 12 gives red. Any
     * other code returns 1.
     */
    protected int gd(byte code) {
        if (code == 1)
            return R.drawable.pbbg;
        else if (code == 11)
            return R.color.blue;
        else if (code == 2)
            return R.drawable.prbg;
        else if (code == 12)
            return R.color.red;
        else if (code == 3)
            return R.drawable.pybg;
        else if (code == 13)
            return R.color.yello;
        else if (code == 4)
            return R.drawable.pgbg;
        else if (code == 14)
            return R.color.green;

        return 1;
    }

}
