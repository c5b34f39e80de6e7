/*
 * Runs a three-by-three mark-in-a-row game between two players, or between a player and the
 * computer when the game key contains D1. Each tap on a cell goes through play, which marks the
 * cell for the side named by handout, records it in sp1 or sp2 and asks winCheck for a line or a
 * full board. winner then updates the score, shows the result dialog and locks the board. In D1
 * games the computer answers through android, which posts its move half a second later and picks
 * from freecells. Both the reset button and the dialog button lead to reset, which clears the
 * shared state.
 */
package com.example.gameland;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Doz extends Main{
    Context activity;
    LinearLayout lld;
    int androidcell;
    ImageButton ag1,ag2,hbtn;
    TextView tn,p1,p2;
    String game;
    ImageButton [] btnarray = new ImageButton[9];
    /**
     * handout starts at 1, so the first player opens the first round; winner is 0 during play, 1
     * or 2 for the side that won, and 3 for a draw.
     */
    int handout = 1,scorep1=0,scorep2=0,winner=0,G1id=1,G2id=1;
    /**
     * Stays true once a line is found until reset clears it.
     */
    Boolean win =false;
    ArrayList<Integer> sp1 = new ArrayList<Integer>();
    ArrayList<Integer> sp2 = new ArrayList<Integer>();
    ArrayList<Integer> freecells = new ArrayList<Integer>();
    @SuppressLint({"DiscouragedApi", "WrongConstant", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doz);
        activity = this;
        findsound();
        Resetbtn();
        // A cell leaves freecells when either side takes it, so the computer only picks from it.
        for (int i =1;i <=9;i++){
            freecells.add(i);
        }
        // The game key, both icon bytes and the language char are all read from the launching
        // intent's extras, so the caller must put them there.
        game = getIntent().getExtras().getString("keygame");
        G1id = getIntent().getExtras().getByte("p1");
        G2id = getIntent().getExtras().getByte("p2");
        lld = findViewById(R.id.lldoz);
        setback(lld);
        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);
        // gd turns each stored byte into the drawable resource id that every later getDrawable
        // call uses for that side.
        G1id = gd((byte) G1id);
        G2id = gd((byte) G2id);
        ag1 = findViewById(R.id.ag);
        ag2 = findViewById(R.id.ag2);
        hbtn = findViewById(R.id.Hbtn);
        ag1.setBackground(getDrawable(G1id));
        ag2.setBackground(getDrawable(G2id));
        hbtn.setForeground(getDrawable(G1id));
        for (int i=1;i<=9;i++){
            // Views named btn1 to btn9 are looked up by name, so cell i always sits at
            // btnarray[i-1].
            @SuppressLint("DiscouragedApi") int btnid = getResources().getIdentifier("btn"+i,"id",getPackageName());
            btnarray[i-1]=findViewById(btnid);
            // finU is a per-iteration copy, so each listener keeps its own cell number.
            int finU = i;
            btnarray[i-1].setOnClickListener(v -> play(btnarray[finU -1], finU));
        }
        Intent i = getIntent();
        char lang =  i.getExtras().getChar("l");
        // On systems older than API 24 the language char is read but Lan is not called.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Lan(activity,lang);
        }
        TextDev();
        Texttv();
        Texts();
        Texth();
        tn = findViewById(R.id.tn);
        tn.setText(intString(R.string.app1));
    }
    /**
     * handout says whose turn it is: 1 for the first player, 2 for the second. In a D1 game the
     * second side is the computer: handout is 0 while its move is pending and goes back to 1 when
     * the move lands, so taps in between are ignored.
     */
    void play(ImageButton btn2, int i){
        if (handout==1){
            handout=2;
            hbtn.setForeground(getDrawable(G2id));
            btn2.setBackground(getDrawable(G1id));
            sp1.add(i);
            if (winCheck(sp1)){
                winner(1);
            }else if (game.contains("D1")) {
                btn2.setEnabled(false);
                 // The human's cell must leave freecells before android() runs, or the computer
                 // could pick it again.
                 int index =freecells.indexOf(i);
                 freecells.remove(index);
                // A draw found by winCheck sets winner to 3; the computer must not move then,
                // because no free cell is left for android's loop.
                if (winner != 3) {
                    android();
                    // Set after android() returns but before its posted move runs, so taps during
                    // the 500 ms delay reach the final else and are ignored.
                    handout=0;
                }
            } }else if (handout==2) {
            handout=1;
            hbtn.setForeground(getDrawable(G1id));
            btn2.setBackground(getDrawable(G2id));
            sp2.add(i);
            if (winCheck(sp2)) {
                winner(2);
            }} else return;
        btn2.setEnabled(false);
    }
    @Override
    protected void Resetbtn() {
        super.Resetbtn();
        btnR.setOnClickListener(v -> reset());
    }
    void winner(int n){
        sound(Doz.this ,R.raw.win);
        if (n==1) {
            scorep1++;
            p1.setText(" : "+scorep1);
            resdialog(activity,G1id,R.string.c,R.string.p1,R.string.cwin, 1);
            winner=1;
        }else if (n==2){
            scorep2++;
            p2.setText(" : "+scorep2);
            // In D1 the second side is the computer, so a different name and message are shown.
            if (game.contains("D1")) {
                resdialog(activity, G2id, R.string.c, R.string.p2a, R.string.awin, 1);
            }else {
                resdialog(activity,G2id,R.string.c,R.string.p2,R.string.cwin, 1);
            }
            winner=2;
        }
        // Disabling all nine cells stops further moves until reset enables them again.
        for (int i=1;i<=9;i++){
            btnarray[i-1].setEnabled(false);
        }
    }
    Boolean winCheck(ArrayList<Integer> sp){
        if (sp.contains(1)&& sp.contains(2)&& sp.contains(3) ||
        sp.contains(4)&& sp.contains(5)&& sp.contains(6) ||
        sp.contains(7)&& sp.contains(8)&& sp.contains(9) ||
        sp.contains(1)&& sp.contains(4)&& sp.contains(7) ||
        sp.contains(2)&& sp.contains(5)&& sp.contains(8) ||
        sp.contains(3)&& sp.contains(6)&& sp.contains(9) ||
        sp.contains(1)&& sp.contains(5)&& sp.contains(9) ||
        sp.contains(3)&& sp.contains(5)&& sp.contains(7)){
            win=true;
            }else if ((sp1.size()==5 && winner!=1)||(sp2.size()==5 && winner!=2))
        {
            // board is full without a line: draw
            winner=3;
            sound(this ,R.raw.eq);
            resdialog(activity,R.drawable.btnbg, R.string.ceq,0,R.string.eq, 1);
        }
        return win;
    }
    // computer move: picks a random free cell after a short delay
    void android(){
    // The runnable runs on the main thread 500 ms later and hands the turn back to the human
    // before placing its mark.
    new Handler().postDelayed(() -> {
        hbtn.setForeground(getDrawable(G1id));
        handout=1;
        // Draws random cells until one is still in freecells, then removes it. This loop never
        // ends if freecells is empty, so it must only run while a cell is free.
        androidcell=RandInt(9)+1;
        while (true){
        int index = freecells.indexOf(androidcell); if (index >= 0){
            freecells.remove(index);
            break;
        } else {
            androidcell=RandInt(9)+1;
        }
    }
        // The computer's cell goes into sp2, so winCheck and the draw rule treat it like a second
        // player's move.
        sp2.add(androidcell);
        btnarray[androidcell-1].setBackground(getDrawable(G2id));
        btnarray[androidcell-1].setEnabled(false);
        if (winCheck(sp2)){
            winner(2);
        }
    },500);

    }

    /**
     * handout is not touched here, so the side whose turn came next opens the new round.
     */
    void reset(){
    sp1.clear();
    sp2.clear();
    freecells.clear();
        for (int i =1;i <=9;i++){freecells.add(i);}
    win =false;
    winner=0;
        for (int i=1;i<=9;i++){
        btnarray[i-1].setBackground(getDrawable(R.color.tarncparnet));
        btnarray[i-1].setForeground(getDrawable(R.drawable.btnbg));
        btnarray[i-1].setEnabled(true);
    }
    // In D1, a human win or a draw leaves handout at 2, so the computer opens; a computer win left
    // it at 1, so the human opens.
    if (game.contains("D1") && handout ==2){
        android();
        handout=0;
    }
    }
 @Override
protected void resdialog(Context active,int pimage,int ptitle ,int pname, int pmessage, int pgame) {
        super.resdialog(active, pimage, ptitle, pname, pmessage, pgame);
        // The dialog button clears the board and closes the dialog; scores are kept.
        dbtn.setOnClickListener((v)->{reset(); resd.dismiss();});

 }
    
}
