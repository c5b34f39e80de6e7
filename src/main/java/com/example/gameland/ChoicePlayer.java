/*
 * Lets the user choose how many take part in a game and which colour value each slot plays, then
 * opens the game screen named by the incoming key. onCreate reads the language char and game key
 * from the intent extras and binds every view in find. It then hides all colour panels and Start,
 * fills in the labels, and hides the player-count rows that the game letter excludes. A
 * player-count button appends its digit to the key, clears the per-slot keys and opens the first
 * colour panel. Each colour click goes through a ClickCbtn overload that refuses a colour another
 * slot already holds, then opens the next panel or shows Start, and Start passes the key, four
 * picks as bytes and the language char to Doz, PointLine or FastReaction.
 */
package com.example.gameland;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Acts as its own click listener: find registers it on btnStart, and onClick handles the group,
 * colour and Start ids in one switch.
 */
public class ChoicePlayer extends Main implements View.OnClickListener {

    /**
     * Language char read from the "l" extra; it is applied through Lan and forwarded unchanged to
     * the started game.
     */
    char languageCode;
    Context context;
    /**
     * Colour value per slot, from 1 to 4 after a pick (blue 1, red 2, yellow 3, green 4 in the
     * cases below); Start sets unused slots to -1 and casts all four to byte.
     */
    int pick1, pick2, pick3, pick4;
    /**
     * Incoming game key; its letter D, P or F decides which rows are hidden and which screen Start
     * opens.
     */
    String game = "";

    /**
     * Hidden until the final slot of the open group makes a pick; every group button hides it
     * again.
     */
    ImageButton btnStart;

    //Ibtn
    ImageButton G1, G2,
            SG1, SG21, SG22, SG31, SG32, SG33, SG41, SG42, SG43, SG44;
    /**
     * Colour buttons: G1C_ is the one-player panel, and GnCk_ is slot k of the n-player group;
     * each button carries one colour value into onClick and ClickCbtn.
     */
    ImageButton G1C_Blue, G1C_Green, G1C_Yellow, G1C_Red,
            G2C1_Blue, G2C1_Green, G2C1_Yellow, G2C1_Red,
            G2C2_Blue, G2C2_Green, G2C2_Yellow, G2C2_Red,
            G3C1_Blue, G3C1_Green, G3C1_Yellow, G3C1_Red,
            G3C2_Blue, G3C2_Green, G3C2_Yellow, G3C2_Red,
            G3C3_Blue, G3C3_Green, G3C3_Yellow, G3C3_Red,
            G4C1_Blue, G4C1_Green, G4C1_Yellow, G4C1_Red,
            G4C2_Blue, G4C2_Green, G4C2_Yellow, G4C2_Red,
            G4C3_Blue, G4C3_Green, G4C3_Yellow, G4C3_Red,
            G4C4_Blue, G4C4_Green, G4C4_Yellow, G4C4_Red;

    //LinearLayout
    LinearLayout c1, c2, c3, c4,
            G1C,
            G2C1, G2C2,
            G3C1, G3C2, G3C3,
            G4C1, G4C2, G4C3, G4C4;

    //  Current_Pick  //
    String current_key_p1 = "";
    /**
     * Each slot key (p1 above through p4) holds the three-digit key of that slot's accepted
     * colour: group digit, slot digit, colour value, e.g. "213" for slot 1 of two players on
     * yellow. Empty means no pick yet, and every group button resets all four.
     */
    String current_key_p2 = "";
    String current_key_p3 = "";
    String current_key_p4 = "";
    /**
     * The game key plus the chosen player-count digit; it is null until a group button runs, and
     * Start can only become visible through a panel that such a button opened.
     */
    String newgame;
    //  Current_Pick  //

    //T
    TextView t1, t2, t21, t22, t3, t31, t32, t33, t4, t41, t42, t43, t44, tv1;


    /**
     * Order matters: find must bind the views before setviewCP1, setviewCP2 and the row hiding
     * touch them, or those calls would hit null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_player);

        // Kept for the message calls inside the ClickCbtn overloads.
        context = ChoicePlayer.this;
        languageCode = getIntent().getExtras().getChar("l");
        // Lan runs only on API 24 and above; on older versions the language char is still read and
        // passed on to the game.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Lan(context, languageCode);
        }

        // This key drives the row hiding below and, with a digit appended, becomes newgame.
        game = getIntent().getExtras().getString("keygame");

        find();
        setviewCP1();
        setviewCP2();

        // A D game hides rows c3 and c4, leaving one or two players; an F game hides c1, removing
        // the computer option; any other key keeps all four rows.
        if (game.contains("D")) {
            c3.setVisibility(View.GONE);
            c4.setVisibility(View.GONE);
        } else if (game.contains("F")) {
            c1.setVisibility(View.GONE);
        }

    }


    /**
     * Puts the screen back in its starting state, with every colour panel and Start hidden; group
     * buttons call it first so that panels of a group opened earlier close.
     */
    private void setviewCP1() {
        G1C.setVisibility(View.GONE);
        G2C1.setVisibility(View.GONE);
        G2C2.setVisibility(View.GONE);
        G3C1.setVisibility(View.GONE);
        G3C2.setVisibility(View.GONE);
        G3C3.setVisibility(View.GONE);
        G4C1.setVisibility(View.GONE);
        G4C2.setVisibility(View.GONE);
        G4C3.setVisibility(View.GONE);
        G4C4.setVisibility(View.GONE);

        btnStart.setVisibility(View.GONE);
    }

    /**
     * Fills each row title and slot label from string resources; the slot labels cp1 to cp4 are
     * reused in every group.
     */
    private void setviewCP2() {
        t1.setText(intString(R.string.oneplyer));
        tv1.setText(intString(R.string.cc));
        t2.setText(intString(R.string.twoplayer));
        t21.setText(intString(R.string.cp1));
        t22.setText(intString(R.string.cp2));
        t3.setText(intString(R.string.Treeplayer));
        t31.setText(intString(R.string.cp1));
        t32.setText(intString(R.string.cp2));
        t33.setText(intString(R.string.cp3));
        t4.setText(intString(R.string.Foreplayer));
        t41.setText(intString(R.string.cp1));
        t42.setText(intString(R.string.cp2));
        t43.setText(intString(R.string.cp3));
        t44.setText(intString(R.string.cp4));

    }

    /**
     * Binds every field to its layout id, and only btnStart gets a listener here. Colour ids put
     * the colour letter before the slot digit, e.g. G2C1_Blue binds to G2Cb1.
     */
    private void find() {
        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);

        //Ibtn
        G1 = findViewById(R.id.G1);
        G2 = findViewById(R.id.G2);
        c1 = findViewById(R.id.c1);
        c2 = findViewById(R.id.c2);
        c3 = findViewById(R.id.c3);
        c4 = findViewById(R.id.c4);
        SG1 = findViewById(R.id.SG1);
        SG21 = findViewById(R.id.SG21);
        SG22 = findViewById(R.id.SG22);
        SG31 = findViewById(R.id.SG31);
        SG32 = findViewById(R.id.SG32);
        SG33 = findViewById(R.id.SG33);
        SG41 = findViewById(R.id.SG41);
        SG42 = findViewById(R.id.SG42);
        SG43 = findViewById(R.id.SG43);
        SG44 = findViewById(R.id.SG44);

        G1C_Blue = findViewById(R.id.G1Cb);
        G1C_Green = findViewById(R.id.G1Cg);
        G1C_Yellow = findViewById(R.id.G1Cy);
        G1C_Red = findViewById(R.id.G1Cr);

        G2C1_Blue = findViewById(R.id.G2Cb1);
        G2C1_Green = findViewById(R.id.G2Cg1);
        G2C1_Yellow = findViewById(R.id.G2Cy1);
        G2C1_Red = findViewById(R.id.G2Cr1);

        G2C2_Blue = findViewById(R.id.G2Cb2);
        G2C2_Green = findViewById(R.id.G2Cg2);
        G2C2_Yellow = findViewById(R.id.G2Cy2);
        G2C2_Red = findViewById(R.id.G2Cr2);



        G3C1_Blue = findViewById(R.id.G3Cb1);
        G3C1_Green = findViewById(R.id.G3Cg1);
        G3C1_Yellow = findViewById(R.id.G3Cy1);
        G3C1_Red = findViewById(R.id.G3Cr1);

        G3C2_Blue = findViewById(R.id.G3Cb2);
        G3C2_Green = findViewById(R.id.G3Cg2);
        G3C2_Yellow = findViewById(R.id.G3Cy2);
        G3C2_Red = findViewById(R.id.G3Cr2);

        G3C3_Blue = findViewById(R.id.G3Cb3);
        G3C3_Green = findViewById(R.id.G3Cg3);
        G3C3_Yellow = findViewById(R.id.G3Cy3);
        G3C3_Red = findViewById(R.id.G3Cr3);



        G4C1_Blue = findViewById(R.id.G4Cb1);
        G4C1_Green = findViewById(R.id.G4Cg1);
        G4C1_Yellow = findViewById(R.id.G4Cy1);
        G4C1_Red = findViewById(R.id.G4Cr1);

        G4C2_Blue = findViewById(R.id.G4Cb2);
        G4C2_Green = findViewById(R.id.G4Cg2);
        G4C2_Yellow = findViewById(R.id.G4Cy2);
        G4C2_Red = findViewById(R.id.G4Cr2);

        G4C3_Blue = findViewById(R.id.G4Cb3);
        G4C3_Green = findViewById(R.id.G4Cg3);
        G4C3_Yellow = findViewById(R.id.G4Cy3);
        G4C3_Red = findViewById(R.id.G4Cr3);

        G4C4_Blue = findViewById(R.id.G4Cb4);
        G4C4_Green = findViewById(R.id.G4Cg4);
        G4C4_Yellow = findViewById(R.id.G4Cy4);
        G4C4_Red = findViewById(R.id.G4Cr4);


        //linearlayout
        G1C = findViewById(R.id.G1C);
        G2C1 = findViewById(R.id.G2C1);
        G2C2 = findViewById(R.id.G2C2);
        G3C1 = findViewById(R.id.G3C1);
        G3C2 = findViewById(R.id.G3C2);
        G3C3 = findViewById(R.id.G3C3);
        G4C1 = findViewById(R.id.G4C1);
        G4C2 = findViewById(R.id.G4C2);
        G4C3 = findViewById(R.id.G4C3);
        G4C4 = findViewById(R.id.G4C4);


        // T
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        tv1 = findViewById(R.id.tv1);
        t21 = findViewById(R.id.t21);
        t22 = findViewById(R.id.t22);
        t31 = findViewById(R.id.t31);
        t32 = findViewById(R.id.t32);
        t33 = findViewById(R.id.t33);
        t41 = findViewById(R.id.t41);
        t42 = findViewById(R.id.t42);
        t43 = findViewById(R.id.t43);
        t44 = findViewById(R.id.t44);

    }

    //OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each group case follows one pattern: record the count digit, close all panels, open
            // the group's first panel, clear the slot keys, reset the group's badges and hide
            // Start. The pick values are not cleared; later picks and Start overwrite the ones the
            // chosen group uses.
            case R.id.G1:
                //One Computer
                newgame = game + '1';
                setviewCP1();
                G1C.setVisibility(View.VISIBLE);
                // Keys from any earlier group are dropped, so every slot reads as unpicked.
                current_key_p1 = "";
                current_key_p2 = "";
                current_key_p3 = "";
                current_key_p4 = "";
                // btnbg is the blank badge; an accepted colour click replaces it with that
                // colour's drawable.
                SG1.setForeground(getDrawable(R.drawable.btnbg));
                btnStart.setVisibility(View.GONE);
                break;

            case R.id.G2:
                //Two Player
                newgame = game + '2';
                setviewCP1();
                G2C1.setVisibility(View.VISIBLE);
                current_key_p1 = "";
                current_key_p2 = "";
                current_key_p3 = "";
                current_key_p4 = "";
                SG21.setForeground(getDrawable(R.drawable.btnbg));
                SG22.setForeground(getDrawable(R.drawable.btnbg));
                btnStart.setVisibility(View.GONE);
                break;

            // The three panels open in order, G3C1, G3C2 and then G3C3, as the picks are accepted.
            case R.id.G3:
                //Three Player
                newgame = game + '3';
                setviewCP1();
                G3C1.setVisibility(View.VISIBLE);
                SG31.setForeground(getDrawable(R.drawable.btnbg));
                SG32.setForeground(getDrawable(R.drawable.btnbg));
                SG33.setForeground(getDrawable(R.drawable.btnbg));
                current_key_p1 = "";
                current_key_p2 = "";
                current_key_p3 = "";
                current_key_p4 = "";
                btnStart.setVisibility(View.GONE);

                break;

            case R.id.G4:
                //Four Player
                newgame = game + '4';
                setviewCP1();
                G4C1.setVisibility(View.VISIBLE);
                current_key_p1 = "";
                current_key_p2 = "";
                current_key_p3 = "";
                current_key_p4 = "";
                SG41.setForeground(getDrawable(R.drawable.btnbg));
                SG42.setForeground(getDrawable(R.drawable.btnbg));
                SG43.setForeground(getDrawable(R.drawable.btnbg));
                SG44.setForeground(getDrawable(R.drawable.btnbg));
                btnStart.setVisibility(View.GONE);
                break;

            case R.id.btnStart:

                // contains searches all of newgame, so these digit tests also see any digit
                // already in game. One or two players leave slots 3 and 4 unused (-1); three
                // players leave only slot 4 unused.
                if (newgame.contains("1") || newgame.contains("2")) {
                    if (newgame.contains("1")) {
                        // One-player only: the computer's pick2 can equal the player's pick1 for
                        // red (2) or yellow (3) and is then raised by one. For example, red with a
                        // drawn 2 becomes 3, and yellow with a drawn 3 becomes 4.
                        if (pick1 == 3 && pick2 == 3) pick2++;
                        else if (pick1 == 2 && pick2 == 2) pick2++;
                    }
                    pick3 = -1;
                    pick4 = -1;
                } else if (newgame.contains("3")) pick4 = -1;

                // Only the first matching letter is used, checked in the order D, P, F; a key with
                // none of them starts nothing, and the screen stays open.
                if (game.contains("D")) {
                    StartActivity(ChoicePlayer.this, Doz.class,
                            newgame, (byte) pick1, (byte) pick2, (byte) pick3, (byte) pick4, languageCode);
                } else if (game.contains("P")) {
                    StartActivity(ChoicePlayer.this, PointLine.class,
                            newgame, (byte) pick1, (byte) pick2, (byte) pick3, (byte) pick4, languageCode);
                } else if (game.contains("F")) {
                    StartActivity(ChoicePlayer.this, FastReaction.class,
                            newgame, (byte) pick1, (byte) pick2, (byte) pick3, (byte) pick4, languageCode);
                }
                break;


            /*****
             ****** Start
             ******One Palyer Code
             *****/
            case R.id.G1Cb: //BBlue
                // Any one-player colour click shows Start at once, since the computer's colour is
                // drawn here rather than picked; clicking again redraws pick2.
                btnStart.setVisibility(View.VISIBLE);
                SG1.setForeground(getDrawable(R.drawable.pbbg));
                // The player is pick1 and the computer is pick2, drawn at random. The +2 and +1
                // offsets shift the range away from the player's own colour value; yellow and red
                // draw 1..4, and Start bumps a computer colour equal to the player's.
                pick1 = 1;
                pick2 = RandInt(3) + 2;
                break;

            case R.id.G1Cg: //BGreen
                btnStart.setVisibility(View.VISIBLE);
                SG1.setForeground(getDrawable(R.drawable.pgbg));
                pick1 = 4;
                pick2 = RandInt(3) + 1;
                break;

            case R.id.G1Cy: //BYellow
                btnStart.setVisibility(View.VISIBLE);
                SG1.setForeground(getDrawable(R.drawable.pybg));
                pick1 = 3;
                pick2 = RandInt(4) + 1;
                break;

            case R.id.G1Cr: //BRed
                btnStart.setVisibility(View.VISIBLE);
                SG1.setForeground(getDrawable(R.drawable.prbg));
                pick1 = 2;
                pick2 = RandInt(4) + 1;
                break;
            /*****
             ****** End
             ******One Palyer Code
             *****/


            /*****
             ****** Start
             ******TWo Palyer Code
             *****/

            case R.id.G2Cb1:
                // Two-player calls pass rkey, the key the other slot would hold for this colour,
                // and r_key, this slot's own key. Both slots pass G2C2, but only the slot-1 branch
                // uses it.
                ClickCbtn(SG21, "221", "211", "p1", (byte) 1, G2C2);
                break;
            case R.id.G2Cb2:
                ClickCbtn(SG22, "211", "221", "p2", (byte) 1, G2C2);
                break;

            case R.id.G2Cg1:
                ClickCbtn(SG21, "224", "214", "p1", (byte) 4, G2C2);
                break;
            case R.id.G2Cg2:
                ClickCbtn(SG22, "214", "224", "p2", (byte) 4, G2C2);
                break;

            case R.id.G2Cr1:
                ClickCbtn(SG21, "222", "212", "p1", (byte) 2, G2C2);
                break;
            case R.id.G2Cr2:
                ClickCbtn(SG22, "212", "222", "p2", (byte) 2, G2C2);
                break;

            case R.id.G2Cy1:
                ClickCbtn(SG21, "223", "213", "p1", (byte) 3, G2C2);
                break;
            case R.id.G2Cy2:
                ClickCbtn(SG22, "213", "223", "p2", (byte) 3, G2C2);
                break;


            /*****
             ******mThree Palyer Code
             *****/

            case R.id.G3Cb1: //Blue1
                // Three-player calls pass, in slot order, the keys the other two slots would store
                // for this colour. Slot 1 passes G3C2; slots 2 and 3 pass G3C3, which only slot 2
                // uses.
                ClickCbtn(SG31, "321", "331", "311", "p1", (byte) 1, G3C2);
                break;
            case R.id.G3Cb2: //Blue2
                ClickCbtn(SG32, "311", "331", "321", "p2", (byte) 1, G3C3);
                break;
            case R.id.G3Cb3: //Blue3
                ClickCbtn(SG33, "311", "321", "331", "p3", (byte) 1, G3C3);
                break;

            case R.id.G3Cg1: //Green1
                ClickCbtn(SG31, "324", "334", "314", "p1", (byte) 4, G3C2);
                break;
            case R.id.G3Cg2: //Green2
                ClickCbtn(SG32, "314", "334", "324", "p2", (byte) 4, G3C3);
                break;
            case R.id.G3Cg3: //Green3
                ClickCbtn(SG33, "314", "324", "334", "p3", (byte) 4, G3C3);
                break;

            case R.id.G3Cy1: //Yellow1
                ClickCbtn(SG31, "323", "333", "313", "p1", (byte) 3, G3C2);
                break;
            case R.id.G3Cy2: //Yellow2
                ClickCbtn(SG32, "313", "333", "323", "p2", (byte) 3, G3C3);
                break;
            case R.id.G3Cy3: //Yellow3
                ClickCbtn(SG33, "313", "323", "333", "p3", (byte) 3, G3C3);
                break;

            case R.id.G3Cr1: //Red1
                ClickCbtn(SG31, "322", "332", "312", "p1", (byte) 2, G3C2);
                break;
            case R.id.G3Cr2: //Red2
                ClickCbtn(SG32, "312", "332", "322", "p2", (byte) 2, G3C3);
                break;
            case R.id.G3Cr3: //Red3
                ClickCbtn(SG33, "312", "322", "332", "p3", (byte) 2, G3C3);
                break;
            /*****
             ****** End
             ******mThree Palyer Code
             *****/


            /*****
             ****** Start
             ******mFour Palyer Code
             *****/
            case R.id.G4Cb1:
                // Four-player calls: slot 1 opens G4C2, slot 2 opens G4C3 and slot 3 opens G4C4;
                // slot 4 passes G4C4 but shows Start instead.
                ClickCbtn(SG41, "421", "431", "441", "411", "p1", (byte) 1, G4C2);
                break;
            case R.id.G4Cb2:
                ClickCbtn(SG42, "411", "431", "441", "421", "p2", (byte) 1, G4C3);

                break;
            case R.id.G4Cb3:
                ClickCbtn(SG43, "411", "421", "441", "431", "p3", (byte) 1, G4C4);
                break;
            case R.id.G4Cb4:
                ClickCbtn(SG44, "411", "421", "431", "441", "p4", (byte) 1, G4C4);
                break;

            case R.id.G4Cg1:
                ClickCbtn(SG41, "424", "434", "444", "414", "p1", (byte) 4, G4C2);
                break;
            case R.id.G4Cg2:
                ClickCbtn(SG42, "414", "434", "444", "424", "p2", (byte) 4, G4C3);
                break;
            case R.id.G4Cg3:
                ClickCbtn(SG43, "414", "424", "444", "434", "p3", (byte) 4, G4C4);
                break;
            case R.id.G4Cg4:
                ClickCbtn(SG44, "414", "424", "434", "444", "p4", (byte) 4, G4C4);
                break;

            case R.id.G4Cr1:
                ClickCbtn(SG41, "422", "432", "442", "412", "p1", (byte) 2, G4C2);
                break;
            case R.id.G4Cr2:
                ClickCbtn(SG42, "412", "432", "442", "422", "p2", (byte) 2, G4C3);
                break;
            case R.id.G4Cr3:
                ClickCbtn(SG43, "412", "422", "442", "432", "p3", (byte) 2, G4C4);
                break;
            case R.id.G4Cr4:
                ClickCbtn(SG44, "412", "422", "432", "442", "p4", (byte) 2, G4C4);
                break;

            case R.id.G4Cy1:
                ClickCbtn(SG41, "423", "433", "443", "413", "p1", (byte) 3, G4C2);
                break;
            case R.id.G4Cy2:
                ClickCbtn(SG42, "413", "433", "443", "423", "p2", (byte) 3, G4C3);
                break;
            case R.id.G4Cy3:
                ClickCbtn(SG43, "413", "423", "443", "433", "p3", (byte) 3, G4C4);
                break;
            case R.id.G4Cy4:
                ClickCbtn(SG44, "413", "423", "433", "443", "p4", (byte) 3, G4C4);
                break;


            // Ids not listed here fall through with no effect.
            default:
                break;
        }
    }

    //ClickMth

    void ClickCbtn(ImageButton badge, String rkey, String r_key, String keyp, Byte v, LinearLayout l) {
        // Only the other slot's key is compared, so a slot may change its own colour freely; an
        // accepted pick overwrites that slot's key and value.
        switch (keyp) {
            case "p1":
                // Slot 2's panel opens on every slot-1 click, even a refused one.
                l.setVisibility(View.VISIBLE);
                // Example: slot 2 holds "221" (blue); slot 1 clicks blue with rkey "221", the keys
                // match, and the message is shown instead.
                if (!current_key_p2.equals(rkey)) {
                    current_key_p1 = r_key;
                    pick1 = v;
                    badge.setForeground(getDrawable(gd(v)));
                } else message(context, R.string.Cbanother);
                break;
            case "p2":
                if (!current_key_p1.equals(rkey)) {
                    current_key_p2 = r_key;
                    pick2 = v;
                    badge.setForeground(getDrawable(gd(v)));
                    // Start appears once slot 2 is accepted. Slot 1 always holds a key by then,
                    // because its first click after a group reset is always accepted and that
                    // click is what opens this panel.
                    btnStart.setVisibility(View.VISIBLE);
                } else message(context, R.string.Cbanother);
                break;
        }

    }

    /**
     * Three-player pick. r1key and r2key are the keys the other slots would hold for the same
     * colour, and r_key is the key this slot stores. The outer test checks them against p1 and p2.
     * A slot-specific inner test then decides whether the slot stores its key and pick, opens the
     * next panel and shows its badge, or is refused.
     */
    void ClickCbtn(ImageButton badge, String r1key, String r2key, String r_key, String keyp, Byte v, LinearLayout l) {
        // For slot 1 the outer keys belong to slots 2 and 3, which those fields never hold, so
        // this test passes for slot 1 and can only refuse slots 2 and 3; the inner test is the
        // complete check for every slot.
        if (!current_key_p1.equals(r1key) && !current_key_p2.equals(r2key)) {
            switch (keyp) {
                case "p1":
                    // Example: slot 2 holds "321", and slot 1 clicks blue with r1key "321"; the
                    // keys match and the pick is refused. Slot 3 is compared with "331" the same
                    // way.
                    if (!current_key_p2.equals(r1key) && !current_key_p3.equals(r2key)) {
                        current_key_p1 = r_key;
                        pick1 = v;
                        l.setVisibility(View.VISIBLE);
                        badge.setForeground(getDrawable(gd(v)));
                    } else message(context, R.string.Cbanother);
                    break;
                case "p2":
                    // Example: a slot-2 red click passes r1key "312" and r2key "332"; it is
                    // accepted unless slot 1 holds "312" or slot 3 holds "332".
                    if (!current_key_p1.equals(r1key) && !current_key_p3.equals(r2key)) {
                        current_key_p2 = r_key;
                        pick2 = v;
                        l.setVisibility(View.VISIBLE);
                        badge.setForeground(getDrawable(gd(v)));
                    } else message(context, R.string.Cbanother);
                    break;
                case "p3":
                    if (!current_key_p1.equals(r1key) && !current_key_p2.equals(r2key)) {
                        current_key_p3 = r_key;
                        pick3 = v;
                        // Slot 3 is the last slot, so it shows Start rather than a panel, and l
                        // goes unused here.
                        btnStart.setVisibility(View.VISIBLE);
                        badge.setForeground(getDrawable(gd(v)));
                    } else message(context, R.string.Cbanother);
                    break;
            }
        } else message(context, R.string.Cbanother);

    }

    /**
     * Four-player version of the same pattern, with r3key added as a third key to compare. The
     * outer test checks p1 to p3. The inner test per slot covers the other three slots, including
     * p4, which only the last slot sets. A refused pick records nothing.
     */
    void ClickCbtn(ImageButton badge, String r1key, String r2key, String r3key, String r_key, String keyp, Byte v, LinearLayout l) {
        // An outer comparison can match only when the key's slot digit belongs to the field it is
        // compared with. For slot 1 none of them do, so only the inner test can refuse it, while
        // for slots 2 to 4 the inner test repeats and completes the check.
        if (!current_key_p1.equals(r1key) && !current_key_p2.equals(r2key) && !current_key_p3.equals(r3key)) {
            switch (keyp) {
                case "p1":
                    // Example: slot 4 holds "443" (yellow); a slot-1 yellow click passes r3key
                    // "443", which matches current_key_p4, so the pick is refused.
                    if (!current_key_p2.equals(r1key) && !current_key_p3.equals(r2key) && !current_key_p4.equals(r3key)) {
                        current_key_p1 = r_key;
                        pick1 = v;
                        l.setVisibility(View.VISIBLE);
                        badge.setForeground(getDrawable(gd(v)));
                    } else message(context, R.string.Cbanother);
                    break;
                case "p2":
                    if (!current_key_p1.equals(r1key) && !current_key_p3.equals(r2key) && !current_key_p4.equals(r3key)) {
                        current_key_p2 = r_key;
                        pick2 = v;
                        l.setVisibility(View.VISIBLE);
                        badge.setForeground(getDrawable(gd(v)));
                    } else message(context, R.string.Cbanother);
                    break;
                case "p3":
                    if (!current_key_p1.equals(r1key) && !current_key_p2.equals(r2key) && !current_key_p4.equals(r3key)) {
                        current_key_p3 = r_key;
                        pick3 = v;
                        l.setVisibility(View.VISIBLE);
                        badge.setForeground(getDrawable(gd(v)));
                    } else message(context, R.string.Cbanother);
                    break;
                case "p4":
                    // Slot 4's inner test is the same as the outer one, since slot 4 is compared
                    // only with slots 1 to 3.
                    if (!current_key_p1.equals(r1key) && !current_key_p2.equals(r2key) && !current_key_p3.equals(r3key)) {
                        current_key_p4 = r_key;
                        pick4 = v;
                        // Start appears only after slot 4 is accepted; slots 1 to 3 each open the
                        // next panel instead.
                        btnStart.setVisibility(View.VISIBLE);
                        badge.setForeground(getDrawable(gd(v)));
                    } else message(context, R.string.Cbanother);
                    break;
            }
        } else message(context, R.string.Cbanother);
    }

}
