/*
 * Runs a reaction game for two to four players, chosen by F2, F3 or F4 in the game key, each
 * player having a press button, a signal light and a score. playFR starts a loop on handler that
 * every 3 seconds picks a new signal, re-arms every button and sets all lights to the player
 * icons, an on image or an off image. A press goes through playerAction, which locks that player
 * out for the rest of the round and changes the score according to the current signal. reset
 * zeroes the scores without stopping the loop, and onDestroy removes the pending callbacks.
 */
package com.example.gameland;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FastReaction extends Main {
    Context activity;
    LinearLayout llfr,pt3,pt4;
    /**
     * Action holds the current round's signal: 0 shows player icons, 1 the on image, 2 the off
     * image.
     */
    int Action = 0,on =R.drawable.fr_on ,off = R.drawable.fr_off ,G1id,G2id,G3id,G4id;
    /**
     * Bolp1 to Bolp4 are true while that player may still press this round; win becomes true once
     * someone has scored on the on signal.
     */
    Boolean Bolp1 = true, Bolp2 = true, Bolp3 = true, Bolp4 = true,win = false,funcall =false;
    TextView tn,t1,t2,t3,t4;
    ImageButton ag1,ag2,ag3,ag4,bl1,bl2,bl3,bl4,b1,b2,b3,b4;
    String game;
    int Score1 = 0, Score2 = 0, Score3 = 0, Score4 = 0;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_reaction);
        activity = this;
        llfr = findViewById(R.id.llfr);
        setback(llfr);
        findsound();
        Resetbtn();
        Intent i = getIntent();
        char lang =  i.getExtras().getChar("l");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Lan(activity,lang);
        }
        TextDev();
        Texttv();Texts();
        tn = findViewById(R.id.tn);
        tn.setText(intString(R.string.app3));
        // findFastR must run before the mode checks below, because they hide views that it looks
        // up.
        findFastR();
        game = getIntent().getExtras().getString("keygame");
        G1id = getIntent().getExtras().getByte("p1");
        G2id = getIntent().getExtras().getByte("p2");
        // Seats three and four keep prbg unless the mode reads their icons; prbg is used directly,
        // not passed through gd.
        G3id = R.drawable.prbg;
        G4id = R.drawable.prbg;
        if (game.contains("F2")) {
            pt3.setVisibility(View.INVISIBLE);
            pt4.setVisibility(View.INVISIBLE);
            // F2 removes the unused buttons from the layout with GONE, while F3 keeps the fourth
            // seat's space with INVISIBLE.
            b3.setVisibility(View.GONE);bl3.setVisibility(View.GONE);b4.setVisibility(View.GONE);
            bl4.setVisibility(View.GONE);
            }else if (game.contains("F3")){
                G3id = getIntent().getExtras().getByte("p3");
                G3id = gd((byte) G3id);
                pt4.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);bl4.setVisibility(View.INVISIBLE);
            }else if (game.contains("F4")) {
            G3id = getIntent().getExtras().getByte("p3");
            G4id = getIntent().getExtras().getByte("p4");
            G3id = gd( (byte) G3id);
            G4id = gd( (byte) G4id); }
        G1id = gd((byte) G1id);
        G2id = gd((byte) G2id);
        ag1.setBackground(getDrawable(G1id));
        b1.setBackground(getDrawable(G1id));
        bl1.setForeground(getDrawable(G1id));
        ag2.setBackground(getDrawable(G2id));
        b2.setBackground(getDrawable(G2id));
        bl2.setForeground(getDrawable(G2id));
        ag3.setBackground(getDrawable(G3id));
        b3.setBackground(getDrawable(G3id));
        bl3.setForeground(getDrawable(G3id));
        ag4.setBackground(getDrawable(G4id));
        b4.setBackground(getDrawable(G4id));
        bl4.setForeground(getDrawable(G4id));
        // The Bolp check lets each player press only once per round.
        b1.setOnClickListener(v -> {if (Bolp1){playerAction(1,Score1,t1);}});
        b2.setOnClickListener(v->{if (Bolp2){playerAction(2,Score2,t2);}});
        b3.setOnClickListener(v->{if (Bolp3){playerAction(3,Score3,t3);}});
        b4.setOnClickListener(v->{if (Bolp4){playerAction(4,Score4,t4);}});
        playFR();
    }
    // Action 1 rewards only the first press of the round, Action 2 penalises every press
    private void playerAction (int p,int score,TextView t) {
        funcall = true;
        // Locks the pressing player until the next round and loads that player's stored score.
        switch (p) {case 1: score = Score1; Bolp1 = false; break; case 2: score = Score2; Bolp2 = false; break;
        case 3: score = Score3; Bolp3 = false; break;
        case 4: score = Score4; Bolp4 = false; break;} switch (Action) {
        // Example: with Action 1, if player 2 presses first, Score2 rises by 1 and win stops
        // anyone else from scoring; a later press by player 3 in that round changes nothing. With
        // Action 0, a press only uses up that player's turn.
        case 1: if (!win){score++; win = true; sound(activity, R.raw.win);} break;
        case 2: score--; sound(activity, R.raw.eq); break;}
        // The changed value is written back to the matching field, because score is only a local
        // copy.
        switch (p) {case 1: Score1 = score; break; case 2: Score2 = score; break;
        case 3: Score3 = score; break; case 4: Score4 = score; break; }
        t.setText(" " + score + " ");}
    private void findFastR(){
        ag1 = findViewById(R.id.pag1);b1 = findViewById(R.id.b1);bl1 = findViewById(R.id.bl1);
        ag2 = findViewById(R.id.pag2);b2 = findViewById(R.id.b2);bl2 = findViewById(R.id.bl2);
        ag3 = findViewById(R.id.pag3);b3 = findViewById(R.id.b3);bl3 = findViewById(R.id.bl3);
        ag4 = findViewById(R.id.pag4);b4 = findViewById(R.id.b4);bl4 = findViewById(R.id.bl4);
        t1 = findViewById(R.id.pp1);t2 = findViewById(R.id.pp2);t3 = findViewById(R.id.pp3);t4 = findViewById(R.id.pp4);
        pt3=findViewById(R.id.pt3);pt4=findViewById(R.id.pt4); }

    void playFR(){
        handler.postDelayed(() -> {
          // The switch handles 0, 1 and 2; any other value leaves the lights as they were, and
          // presses then score nothing.
          Action = RandInt(3);
        // Each round re-arms all four buttons and clears win, so every player gets one press per
        // signal.
        Bolp1 = true; Bolp2 = true ; Bolp3 = true ; Bolp4 = true ; win = false; funcall = false;
        switch (Action) {
        case 0: bl1.setForeground(getDrawable(G1id)); bl2.setForeground(getDrawable(G2id));
        bl3.setForeground(getDrawable(G3id)); bl4.setForeground(getDrawable(G4id)); break;
        case 1: bl1.setForeground(getDrawable(on)); bl2.setForeground(getDrawable(on));
        bl3.setForeground(getDrawable(on)); bl4.setForeground(getDrawable(on)); break;
        case 2: bl1.setForeground(getDrawable(off)); bl2.setForeground(getDrawable(off));
        bl3.setForeground(getDrawable(off)); bl4.setForeground(getDrawable(off)); break;}
        // Schedules itself again, so signals keep coming every 3 seconds until the screen is
        // destroyed.
        playFR(); }, 3000); }
    @Override
    protected void Resetbtn() {
        super.Resetbtn();
        btnR.setOnClickListener(v -> reset());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending playFR runnable, so no round fires after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    void reset(){
        // Only scores and labels are cleared; the signal loop keeps running and this round's locks
        // stay.
        Score1 = 0; Score2 = 0; Score3 = 0; Score4 = 0;
        t1.setText(" 0 "); t2.setText(" 0 "); t3.setText(" 0 "); t4.setText(" 0 ");
    }
}
