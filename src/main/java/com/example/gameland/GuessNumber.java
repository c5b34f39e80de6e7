/*
 * Runs a digit-guessing round: one hidden digit from 0 to 9 per visible slot, guesses typed into
 * the selected slot from a digit pad, and a check button that marks each slot right or wrong and
 * adds to the score. The level, from 1 to 5, sets how many slots show and how much each newly
 * found digit is worth. findbtn must run before leveltxt is used and before Resetbtn, since it
 * looks up leveltxt and fills the five tryarray counters that reset writes. reset starts a new
 * round but keeps the score.
 */
package com.example.gameland;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GuessNumber extends Main {
    Button leveltxt, selectbtn, check, clear;
    ImageButton sr, sl, lu, ld;
    TextView p1;
    /**
     * select is the 1-based slot the pad writes into, kept within 1..level by the arrows; level
     * runs from 1 to 5.
     */
    byte select = 1, level = 1;
    /**
     * brez, br and bu share one index per slot, holding the right-or-wrong mark, the revealed
     * digit and the player's guess; bnum is indexed by its digit.
     */
    ImageButton[] brez = new ImageButton[5];
    Button[] br = new Button[5], bu = new Button[5], bnum = new Button[10];
    int score = 0;
    TextView tn;
    LinearLayout llgn;
    Context context;
    ArrayList<Byte> randomarray = new ArrayList<>();
    /**
     * Rebuilt on every check; an empty slot is stored as -1, so it never matches a hidden digit.
     */
    ArrayList<Byte> guessarray = new ArrayList<>();
    /**
     * Check presses per slot, counted up to level + 1; set to level + 1 once that slot has scored,
     * so it cannot score again in the same round.
     */
    ArrayList<Byte> tryarray = new ArrayList<>();

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_number);

        context = this;
        // Language code from the launching intent; Lan must set the resources before any intString
        // call on API 24 and later.
        char ch = getIntent().getExtras().getChar("l");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Lan(context, ch);

        }
        TextDev();
        Texttv();
        Texts();

        tn = findViewById(R.id.tn);
        tn.setText(intString(R.string.app0));

        selectbtn = findViewById(R.id.selectbtn);
        selectbtn.setText(intString(R.string.select));

        p1 = findViewById(R.id.p1);
        llgn = findViewById(R.id.llgn);
        setback(llgn);
        findsound();
        select_level();
        findbtn();
        setrand();
        Resetbtn();
        leveltxt.setText(intString(R.string.Level) + level);
        bu[select -1].setForeground(getDrawable(R.drawable.selectbtn));

        setvisible(level);

    }

    /**
     * Draws level digits, each 0..9 from RandInt(10); repeats are allowed, so level 3 might give
     * [7, 0, 7].
     */
    private void setrand() {
        randomarray.clear();
        for (byte i = 0; i < level; i++) {
            byte num = (byte) RandInt(10);
            randomarray.add(num);
        }
    }

    private void findbtn() {
        // Builds slots from ids rez1..rez5, r1..r5 and u1..u5, and pushes one counter per slot so
        // tryarray always holds five entries.
        for (byte i = 1; i < 6; i++) {
            int id = getResources().getIdentifier("rez" + i, "id", getPackageName());
            int r1 = getResources().getIdentifier("r" + i, "id", getPackageName());
            int u1 = getResources().getIdentifier("u" + i, "id", getPackageName());
            brez[i - 1] = findViewById(id);
            br[i - 1] = findViewById(r1);
            bu[i - 1] = findViewById(u1);
            tryarray.add((byte) 0);
            byte finalI = i;
            bu[i - 1].setOnClickListener(view -> {
                select = finalI;
                bu[finalI-1].setForeground(getDrawable(R.drawable.selectbtn));
                setselected(select);
            });
        }
        for (byte i = 0; i < 10; i++) {
            int btn = getResources().getIdentifier("b" + i, "id", getPackageName());
            bnum[i] = findViewById(btn);
            byte finalI1 = i;
            bnum[i].setOnClickListener(view -> bu[select - 1].setText(finalI1 + ""));
        }
        clear = findViewById(R.id.clearbtn);
        clear.setText(intString(R.string.clear));
        clear.setOnClickListener(view -> bu[select - 1].setText(""));
        check = findViewById(R.id.checkbtn);
        check.setText(intString(R.string.Check));
        check.setOnClickListener(view -> {
            guessarray.clear();
            int win = 0;
            byte correctcount = 0;
            for (int i = 0; i < level; i++) {
                // Each press is one try per active slot, capped at level + 1, so a slot that
                // already scored stays at that cap.
                tryarray.set(i, (byte) Math.min(tryarray.get(i) + 1, level + 1));
                byte guess;
                if (!bu[i].getText().toString().equals("")) {
                    guess = Byte.parseByte(bu[i].getText().toString());
                } else {
                    guess = -1;
                }
                guessarray.add(guess);
                if (randomarray.get(i).equals(guessarray.get(i))) {
                    brez[i].setForeground(getDrawable(R.drawable.pgbg));
                    br[i].setText(randomarray.get(i).toString());
                    br[i].setTextColor(getColor(R.color.fg2));
                    // a digit only scores once, and only within the first tries
                    if (tryarray.get(i) <= level) {
                        correctcount++;
                        tryarray.set(i, (byte) (level + 1));
                    }
                    win++;
                } else {
                    brez[i].setForeground(getDrawable(R.drawable.prbg));
                }
            }
            // Each digit found for the first time earns level points: at level 3, two slots
            // scoring on this press add 6. A slot found earlier still counts toward win but adds
            // nothing.
            score += correctcount * level;
            p1.setText(": " + score);
            // win counts all slots matching at this check, so the round is won once every active
            // slot matches on the same press.
            if (win == level) {
                sound(context, R.raw.win);
                resdialog(context, R.drawable.p, R.string.c, R.string.p, R.string.cwin, 3);
            } else {
                sound(context, R.raw.eq);
            }
        });
        leveltxt = findViewById(R.id.leveltxt);

    }

    /**
     * Shows slots 1..b and hides the rest; b must be 1..5, and at 5 the second loop does not run.
     */
    private void setvisible(byte b) {
        for (byte i = 1; i < b + 1; i++) {
            brez[i - 1].setVisibility(View.VISIBLE);
            br[i - 1].setVisibility(View.VISIBLE);
            bu[i - 1].setVisibility(View.VISIBLE);

        }
        for (byte i = b; i < 5; i++) {
            brez[i].setVisibility(View.GONE);
            br[i].setVisibility(View.GONE);
            bu[i].setVisibility(View.GONE);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setselected(byte b) {
        for (int i = 1; i < b; i++) {
            bu[i - 1].setForeground(getDrawable(R.drawable.btnbg));

        }
        for (int i = b; i < 5; i++) {
            bu[i].setForeground(getDrawable(R.drawable.btnbg));
        }
    }

    private void select_level() {
        lu = findViewById(R.id.lu);
        ld = findViewById(R.id.ld);
        sr = findViewById(R.id.sr);
        sl = findViewById(R.id.sl);

        // reset, called inside the loop, clears guesses, zeroes counters, moves the selection to
        // slot 1 and draws digits again for the new level.
        lu.setOnClickListener(view -> {
            if (level < 5) {
                level++;
                setvisible(level);
                leveltxt.setText(intString(R.string.Level) + level);
                setrand();
                for (byte i = 0; i < 5; i++) {
                    tryarray.set(i, (byte) 0);
                    reset();
                }
            }
        });
        ld.setOnClickListener(view -> {
            if (level > 1) {
                level--;
                setvisible(level);
                leveltxt.setText(intString(R.string.Level) + level);
                setrand();
                for (byte i = 0; i < 5; i++) {
                    tryarray.set(i, (byte) 0);
                    reset();
                }
            }
        });
        sr.setOnClickListener(view -> {
            if (select < level) {
                select++;
                bu[select -1].setForeground(getDrawable(R.drawable.selectbtn));
                setselected(select);
            }

        });
        sl.setOnClickListener(view -> {
            if (select > 1) {
                select--;
                bu[select -1].setForeground(getDrawable(R.drawable.selectbtn));
                setselected(select);
            }

        });
    }

    @Override
    protected void Resetbtn() {
        super.Resetbtn();
        // super must run first to find btnR; this replaces its empty listener.
        btnR.setOnClickListener(v -> reset());
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    void reset() {
        // All five slots are cleared, not only the active ones, and every counter goes to 0, so
        // each digit can score again.
        for (byte i = 0; i < 5; i++) {
            bu[i].setText("");
            brez[i].setForeground(getDrawable(R.drawable.btnbg));
            br[i].setText("?");
            br[i].setTextColor(getColor(R.color.fg));
            tryarray.set(i, (byte) 0);

        }
        select = 1;
        leveltxt.setText(intString(R.string.Level) + level);
        bu[select -1].setForeground(getDrawable(R.drawable.selectbtn));
        setselected(select);
        setvisible(level);
        setrand();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void resdialog(Context c, int background, int title, int name, int message, int game) {
        super.resdialog(c, background, title, name, message, game);
        // super has just built the dialog and set dbtn; this replaces its empty listener with a
        // new round followed by a dismiss.
        dbtn.setOnClickListener(v -> {
            reset();
            resd.dismiss();

        });

    }


}
