package org.obrera.memusicsequencer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int dance=0x7f040000;
    }
    public static final class array {
        public static final int difficultyKey=0x7f090000;
        public static final int difficultyValues=0x7f090001;
        public static final int musicType=0x7f090002;
        public static final int musicTypeValues=0x7f090003;
    }
    public static final class color {
        public static final int blue=0x7f070002;
        public static final int calcolatrice;
        public static final int green=0x7f070001;
        public static final int red=0x7f070000;
        static {
            calcolatrice=0x7f070003;
        }
    }
    public static final class drawable {
        public static final int bottone;
        public static final int bottone1=0x7f020001;
        public static final int bottone2=0x7f020002;
        public static final int bottone3=0x7f020003;
        public static final int bottone4=0x7f020004;
        public static final int bottone5=0x7f020005;
        public static final int bottone6=0x7f020006;
        public static final int bottone7=0x7f020007;
        public static final int bottone8=0x7f020008;
        public static final int bottonepausa;
        public static final int bottonepausapremuto;
        public static final int bottoneplay;
        public static final int bottoneplayselected;
        public static final int bottoneranking;
        public static final int bottonerankingselected;
        public static final int bottonereturn;
        public static final int bottonereturnpremuto;
        public static final int bottonesettings;
        public static final int bottonesettingsselected;
        public static final int facebook=0x7f020013;
        public static final int gaggologgo=0x7f020014;
        public static final int googleplay=0x7f020015;
        public static final int googleplus=0x7f020016;
        public static final int ic_action_search=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int iconagiuoco=0x7f020019;
        public static final int karontelogo1=0x7f02001a;
        public static final int logosegaestella=0x7f02001b;
        public static final int mainbackground=0x7f02001c;
        public static final int prendipunti=0x7f02001d;
        public static final int sfondogame=0x7f02001e;
        public static final int splashscreen=0x7f02001f;
        public static final int titolo=0x7f020020;
        public static final int twitter=0x7f020021;
        static {
            bottone=0x7f020000;
            bottonepausa=0x7f020009;
            bottonepausapremuto=0x7f02000a;
            bottoneplay=0x7f02000b;
            bottoneplayselected=0x7f02000c;
            bottoneranking=0x7f02000d;
            bottonerankingselected=0x7f02000e;
            bottonereturn=0x7f02000f;
            bottonereturnpremuto=0x7f020010;
            bottonesettings=0x7f020011;
            bottonesettingsselected=0x7f020012;
        }
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0c0000;
        public static final int LinearLayout2=0x7f0c0001;
        public static final int RelativeLayout1;
        public static final int ad;
        public static final int btnMarket=0x7f0c0024;
        public static final int btnReturn;
        public static final int btnpausa;
        public static final int button1;
        public static final int button2;
        public static final int button3;
        public static final int button4;
        public static final int button5;
        public static final int button6;
        public static final int button7;
        public static final int button8;
        public static final int googleplus;
        public static final int imageView1=0x7f0c001e;
        public static final int imageView2=0x7f0c001f;
        public static final int imageView3=0x7f0c0020;
        public static final int lstView1;
        public static final int menu_settings=0x7f0c002d;
        public static final int ranking;
        public static final int relativeLayout2=0x7f0c0027;
        public static final int relativeLayoutAD;
        public static final int relativeMainAd;
        public static final int riga1=0x7f0c0005;
        public static final int riga2=0x7f0c0008;
        public static final int riga3=0x7f0c000b;
        public static final int riga4=0x7f0c000e;
        public static final int settings;
        public static final int startGame;
        public static final int tableLayout1=0x7f0c0018;
        public static final int tableRow1=0x7f0c0019;
        public static final int textView1;
        public static final int textView2;
        public static final int titolo;
        public static final int twitter;
        public static final int txtBuy=0x7f0c0022;
        public static final int txtDifficolta;
        public static final int txtQuit;
        public static final int txtRestart;
        public static final int txtScore;
        public static final int txtScoreStatic;
        public static final int txtShare;
        public static final int txtTime;
        public static final int txtTitle;
        static {
            RelativeLayout1=0x7f0c0023;
            ad=0x7f0c0021;
            btnReturn=0x7f0c001d;
            btnpausa=0x7f0c0011;
            button1=0x7f0c0009;
            button2=0x7f0c000a;
            button3=0x7f0c000c;
            button4=0x7f0c000d;
            button5=0x7f0c0006;
            button6=0x7f0c0007;
            button7=0x7f0c000f;
            button8=0x7f0c0010;
            googleplus=0x7f0c0029;
            lstView1=0x7f0c001c;
            ranking=0x7f0c0016;
            relativeLayoutAD=0x7f0c0012;
            relativeMainAd=0x7f0c0017;
            settings=0x7f0c0015;
            startGame=0x7f0c0014;
            textView1=0x7f0c001a;
            textView2=0x7f0c001b;
            titolo=0x7f0c0013;
            twitter=0x7f0c0028;
            txtDifficolta=0x7f0c0002;
            txtQuit=0x7f0c002b;
            txtRestart=0x7f0c002a;
            txtScore=0x7f0c0004;
            txtScoreStatic=0x7f0c0003;
            txtShare=0x7f0c0026;
            txtTime=0x7f0c002c;
            txtTitle=0x7f0c0025;
        }
    }
    public static final class layout {
        public static final int activity_gamev2;
        public static final int activity_main;
        public static final int activity_ranking;
        public static final int activity_splash_screen;
        public static final int admob;
        public static final int buydialog=0x7f030005;
        public static final int finishdialog;
        public static final int rowranking;
        static {
            activity_gamev2=0x7f030000;
            activity_main=0x7f030001;
            activity_ranking=0x7f030002;
            activity_splash_screen=0x7f030003;
            admob=0x7f030004;
            finishdialog=0x7f030006;
            rowranking=0x7f030007;
        }
    }
    public static final class menu {
        public static final int activity_music_maker=0x7f0b0000;
    }
    public static final class raw {
        public static final int a0;
        public static final int a1;
        public static final int b0;
        public static final int b1;
        public static final int c0;
        public static final int c1;
        public static final int d0;
        public static final int d1;
        public static final int e0;
        public static final int e1;
        public static final int f0;
        public static final int f1;
        public static final int g0;
        public static final int g1;
        public static final int h0;
        public static final int h1;
        public static final int simon;
        static {
            a0=0x7f060000;
            a1=0x7f060001;
            b0=0x7f060002;
            b1=0x7f060003;
            c0=0x7f060004;
            c1=0x7f060005;
            d0=0x7f060006;
            d1=0x7f060007;
            e0=0x7f060008;
            e1=0x7f060009;
            f0=0x7f06000a;
            f1=0x7f06000b;
            g0=0x7f06000c;
            g1=0x7f06000d;
            h0=0x7f06000e;
            h1=0x7f06000f;
            simon=0x7f060010;
        }
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int buystring=0x7f080009;
        public static final int gameOver=0x7f080003;
        public static final int menu_settings=0x7f080001;
        public static final int quit=0x7f080006;
        public static final int repeat=0x7f080005;
        public static final int score=0x7f080008;
        public static final int shareScore=0x7f080004;
        public static final int time=0x7f080007;
        public static final int title_activity_memusic_sequencer=0x7f080002;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
        public static final int ButtonPlay=0x7f0a0001;
        public static final int ButtonRanking=0x7f0a0003;
        public static final int ButtonSettings=0x7f0a0002;
        public static final int Titolo=0x7f0a0004;
    }
    public static final class xml {
        public static final int preference_xml;
        static {
            preference_xml=0x7f050000;
        }
    }
}
