package com.example.gameland;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Dots and boxes on 4 x 4 dots. Lines h1..h12 and v1..v12 and boxes box1..box9 are numbered row
 * by row; the box at row r, column c (from 0) is closed by hline[3r+c], hline[3r+c+3], vline[4r+c]
 * and vline[4r+c+1]. Players are numbered 1 to 4 as in the keygame digit; in a P1 game player 2 is
 * the phone.
 */
public class PointLine extends Main {
    Context activity;
    LinearLayout llpl;
    ImageButton hbtn;
    TextView tn;
    String game;
    /**
     * handout is the player on turn, from 1 to players; taken counts closed boxes, and 9 ends the
     * round.
     */
    int handout = 1, players, taken = 0;
    /**
     * These arrays are indexed by player - 1; owner[b] is 0 while box b is open, else its player
     * number.
     */
    int[] playerbg = new int[4], playercolor = new int[4], score = new int[4], owner = new int[9];
    int[] names = {R.string.cp1, R.string.cp2, R.string.cp3, R.string.cp4};
    TextView[] pscore = new TextView[4];
    ImageButton[] hline = new ImageButton[12], vline = new ImageButton[12];
    ImageView[] boxes = new ImageView[9];

    @SuppressLint("DiscouragedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_line);
        activity = this;
        Intent i = getIntent();
        char lang = i.getExtras().getChar("l");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Lan(activity, lang);
        }
        TextDev();
        Texttv();
        Texts();
        Texth();
        tn = findViewById(R.id.tn);
        tn.setText(intString(R.string.app2));
        findsound();
        llpl = findViewById(R.id.llpl);
        setback(llpl);
        Resetbtn();
        game = i.getExtras().getString("keygame");
        // P1 is one player against the phone, so two seats play.
        players = Math.max(2, game.charAt(1) - '0');
        hbtn = findViewById(R.id.Hbtn);
        for (int p = 1; p <= 4; p++) {
            // All four score views are kept, but only seats up to players are shown and cleared by
            // reset.
            pscore[p - 1] = findViewById(id("pp", p));
            if (p > players) {
                findViewById(id("pt", p)).setVisibility(View.GONE);
                continue;
            }
            // gd turns the colour code into its drawable, and code + 10 into its colour.
            byte code = i.getExtras().getByte("p" + p);
            playerbg[p - 1] = gd(code);
            playercolor[p - 1] = gd((byte) (code + 10));
            findViewById(id("pag", p)).setBackground(getDrawable(playerbg[p - 1]));
        }
        for (int n = 1; n <= 12; n++) {
            hline[n - 1] = findViewById(id("h", n));
            vline[n - 1] = findViewById(id("v", n));
            // A horizontal and a vertical line share each number n and get the same listener.
            for (ImageButton line : new ImageButton[]{hline[n - 1], vline[n - 1]}) {
                // In a P1 game the human can't draw while the phone is on its turn.
                line.setOnClickListener(v -> {
                    if (handout == 1 || !game.contains("P1")) draw(line);
                });
            }
        }
        for (int n = 1; n <= 9; n++) {
            boxes[n - 1] = findViewById(id("box", n));
        }
        // Player 1 starts; hbtn always shows the colour of the player on turn.
        hbtn.setForeground(getDrawable(playerbg[0]));
    }

    @SuppressLint("DiscouragedApi")
    int id(String name, int n) {
        return getResources().getIdentifier(name + n, "id", getPackageName());
    }

    /**
     * Draws a free line for the player on turn. Every box it closes is that player's, and a player
     * who closed a box moves again; otherwise the turn passes to the next player.
     */
    @SuppressLint("SetTextI18n")
    void draw(ImageButton line) {
        // A disabled line is a drawn one, so a second tap on it does nothing.
        if (!line.isEnabled()) return;
        // Disabled before the box check, which reads drawn lines through isEnabled.
        line.setEnabled(false);
        line.setBackgroundColor(getColor(playercolor[handout - 1]));
        boolean closed = false;
        // All nine boxes are checked, so one line can close two at once. Box 5 (r 1, c 2) is
        // closed by hline[5], hline[8], vline[6] and vline[7].
        for (int b = 0; b < 9; b++) {
            int r = b / 3, c = b % 3;
            // owner[b] == 0 keeps a box closed earlier from scoring twice.
            if (owner[b] == 0 && !hline[3 * r + c].isEnabled() && !hline[3 * r + c + 3].isEnabled()
                    && !vline[4 * r + c].isEnabled() && !vline[4 * r + c + 1].isEnabled()) {
                owner[b] = handout;
                boxes[b].setBackground(getDrawable(playerbg[handout - 1]));
                score[handout - 1]++;
                taken++;
                closed = true;
            }
        }
        pscore[handout - 1].setText(" : " + score[handout - 1]);
        // The last box ends the round before the turn moves on.
        if (taken == 9) {
            winner();
            return;
        }
        if (!closed) {
            // Wraps round: with 3 players, player 3 is followed by player 1.
            handout = handout % players + 1;
        }
        hbtn.setForeground(getDrawable(playerbg[handout - 1]));
        // Also runs after the phone closes a box itself, so it keeps moving while it scores.
        if (game.contains("P1") && handout == 2) {
            android();
        }
    }

    // phone move: draws a random free line after a short delay
    void android() {
        new Handler().postDelayed(() -> {
            // Checked again on run, since a reset or the last box may come within the delay; reset
            // sets handout to 1.
            if (handout != 2 || taken == 9) return;
            // Never empty here: while taken < 9 some box is open, and an open box still has a free
            // line.
            ArrayList<ImageButton> free = new ArrayList<>();
            for (int n = 0; n < 12; n++) {
                if (hline[n].isEnabled()) free.add(hline[n]);
                if (vline[n].isEnabled()) free.add(vline[n]);
            }
            draw(free.get(RandInt(free.size())));
        }, 500);
    }

    /**
     * The player with most boxes wins; a tie for most is a draw.
     */
    void winner() {
        int best = 0, ties = 0;
        // best holds an index from 0; only a strictly higher score moves it, so a tie keeps the
        // lower index and is counted next.
        for (int p = 1; p < players; p++) {
            if (score[p] > score[best]) best = p;
        }
        for (int p = 0; p < players; p++) {
            if (score[p] == score[best]) ties++;
        }
        // Scores 3, 3, 3 are a draw; with two players the 9 boxes can't split evenly.
        if (ties > 1) {
            sound(this, R.raw.eq);
            resdialog(activity, R.drawable.btnbg, R.string.ceq, 0, R.string.eq, 2);
        } else {
            sound(this, R.raw.win);
            // In a P1 game index 1 is the phone, which gets its own win message.
            if (game.contains("P1") && best == 1) {
                resdialog(activity, playerbg[1], R.string.c, R.string.p2a, R.string.awin, 2);
            } else {
                resdialog(activity, playerbg[best], R.string.c, names[best], R.string.cwin, 2);
            }
        }
    }

    @Override
    protected void Resetbtn() {
        super.Resetbtn();
        btnR.setOnClickListener(v -> reset());
    }

    /**
     * Clears the lines, the boxes and the scores; player 1 starts.
     */
    @SuppressLint("SetTextI18n")
    void reset() {
        for (int n = 0; n < 12; n++) {
            for (ImageButton line : new ImageButton[]{hline[n], vline[n]}) {
                line.setBackgroundColor(getColor(R.color.line));
                line.setEnabled(true);
            }
        }
        for (int b = 0; b < 9; b++) {
            owner[b] = 0;
            boxes[b].setBackground(getDrawable(R.color.tarncparnet));
        }
        // Seats past players never score, so only the played ones are cleared.
        for (int p = 0; p < players; p++) {
            score[p] = 0;
            pscore[p].setText(" : 0");
        }
        taken = 0;
        // handout 1 also makes a pending phone move give up.
        handout = 1;
        hbtn.setForeground(getDrawable(playerbg[0]));
    }

    @Override
    protected void resdialog(Context c, int background, int title, int name, int message, int game) {
        super.resdialog(c, background, title, name, message, game);
        // The dialog button starts a new round before it closes the dialog.
        dbtn.setOnClickListener(v -> {
            reset();
            resd.dismiss();
        });
    }
}
