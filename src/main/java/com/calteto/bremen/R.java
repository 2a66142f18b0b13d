package com.calteto.bremen;

public final class R {
    public static final class anim {
        public static final int close_hand = 2130968576;
        public static final int cycle_7 = 2130968577;
        public static final int fade = 2130968578;
        public static final int fadeout = 2130968579;
        public static final int hold = 2130968580;
        public static final int move = 2130968581;
        public static final int open_hand = 2130968582;
        public static final int progress_dialog_icon_drawable_animation = 2130968583;
        public static final int progress_dialog_icon_drawable_animationder = 2130968584;
        public static final int progress_dialog_icon_drawable_animationizq = 2130968585;
        public static final int shake = 2130968586;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int azultop = 2131034124;
        public static final int background = 2131034127;
        public static final int black = 2131034113;
        public static final int blacktexto = 2131034114;
        public static final int dark_blue = 2131034120;
        public static final int green = 2131034117;
        public static final int grey = 2131034121;
        public static final int gris = 2131034123;
        public static final int grisoscuro = 2131034126;
        public static final int orange = 2131034118;
        public static final int orangelight = 2131034119;
        public static final int red = 2131034116;
        public static final int semitrants = 2131034115;
        public static final int spash = 2131034122;
        public static final int transparent = 2131034125;
        public static final int transparentin = 2131034128;
        public static final int white = 2131034112;
    }

    public static final class drawable {
        public static final int ave1 = 2130837504;
        public static final int ave10 = 2130837505;
        public static final int ave11 = 2130837506;
        public static final int ave12 = 2130837507;
        public static final int ave13 = 2130837508;
        public static final int ave14 = 2130837509;
        public static final int ave15 = 2130837510;
        public static final int ave16 = 2130837511;
        public static final int ave17 = 2130837512;
        public static final int ave18 = 2130837513;
        public static final int ave2 = 2130837514;
        public static final int ave3 = 2130837515;
        public static final int ave4 = 2130837516;
        public static final int ave5 = 2130837517;
        public static final int ave6 = 2130837518;
        public static final int ave7 = 2130837519;
        public static final int ave8 = 2130837520;
        public static final int ave9 = 2130837521;
        public static final int ballonplattkurs = 2130837522;
        public static final int ballonplattkurs_hd = 2130837523;
        public static final int ballonplattnachrichten = 2130837524;
        public static final int ballonplattnachrichten_hd = 2130837525;
        public static final int ballonplattnachrichten_hd_invisible = 2130837526;
        public static final int ballonzufallsplatt = 2130837527;
        public static final int ballonzufallsplatt_hd = 2130837528;
        public static final int bannersprachkur = 2130837529;
        public static final int buttontest = 2130837530;
        public static final int dave1 = 2130837531;
        public static final int dave10 = 2130837532;
        public static final int dave11 = 2130837533;
        public static final int dave12 = 2130837534;
        public static final int dave13 = 2130837535;
        public static final int dave14 = 2130837536;
        public static final int dave15 = 2130837537;
        public static final int dave16 = 2130837538;
        public static final int dave17 = 2130837539;
        public static final int dave18 = 2130837540;
        public static final int dave2 = 2130837541;
        public static final int dave3 = 2130837542;
        public static final int dave4 = 2130837543;
        public static final int dave5 = 2130837544;
        public static final int dave6 = 2130837545;
        public static final int dave7 = 2130837546;
        public static final int dave8 = 2130837547;
        public static final int dave9 = 2130837548;
        public static final int final_rubbelfeld_hand_rot = 2130837549;
        public static final int fussballplatt_aktiv = 2130837550;
        public static final int fussballplatt_passiv = 2130837551;
        public static final int hintergrund_hd = 2130837552;
        public static final int iave1 = 2130837553;
        public static final int iave10 = 2130837554;
        public static final int iave11 = 2130837555;
        public static final int iave12 = 2130837556;
        public static final int iave13 = 2130837557;
        public static final int iave14 = 2130837558;
        public static final int iave15 = 2130837559;
        public static final int iave16 = 2130837560;
        public static final int iave17 = 2130837561;
        public static final int iave18 = 2130837562;
        public static final int iave2 = 2130837563;
        public static final int iave3 = 2130837564;
        public static final int iave4 = 2130837565;
        public static final int iave5 = 2130837566;
        public static final int iave6 = 2130837567;
        public static final int iave7 = 2130837568;
        public static final int iave8 = 2130837569;
        public static final int iave9 = 2130837570;
        public static final int ic_launcher = 2130837571;
        public static final int icondienstag_aktiv = 2130837572;
        public static final int icondienstag_passiv = 2130837573;
        public static final int icondonnerstag_aktiv = 2130837574;
        public static final int icondonnerstag_passiv = 2130837575;
        public static final int iconfreitag_aktiv = 2130837576;
        public static final int iconfreitag_passiv = 2130837577;
        public static final int iconmittwoch_aktiv = 2130837578;
        public static final int iconmittwoch_passiv = 2130837579;
        public static final int iconmontag_aktiv = 2130837580;
        public static final int iconmontag_passiv = 2130837581;
        public static final int info_btn = 2130837582;
        public static final int iphonenachtskyline_hd = 2130837583;
        public static final int item0 = 2130837584;
        public static final int item1 = 2130837585;
        public static final int item2 = 2130837586;
        public static final int item3 = 2130837587;
        public static final int item4 = 2130837588;
        public static final int item5 = 2130837589;
        public static final int item6 = 2130837590;
        public static final int item7 = 2130837591;
        public static final int item8 = 2130837592;
        public static final int item9 = 2130837593;
        public static final int kneipenplatt_aktiv = 2130837594;
        public static final int kneipenplatt_passiv = 2130837595;
        public static final int lautsprecher = 2130837596;
        public static final int menueballon_hd = 2130837597;
        public static final int partyplatt_aktiv = 2130837598;
        public static final int partyplatt_passiv = 2130837599;
        public static final int pause_button_hd = 2130837600;
        public static final int pfeil_links = 2130837601;
        public static final int pfeil_rechts = 2130837602;
        public static final int philosophenplatt_aktiv = 2130837603;
        public static final int philosophenplatt_passiv = 2130837604;
        public static final int platteanmache_aktiv = 2130837605;
        public static final int platteanmache_passiv = 2130837606;
        public static final int plattschimpfen_aktiv = 2130837607;
        public static final int plattschimpfen_passiv = 2130837608;
        public static final int play_button_hd = 2130837609;
        public static final int progress_dialog_icon_drawable_animation = 2130837610;
        public static final int prollplatt_aktiv = 2130837611;
        public static final int prollplatt_passiv = 2130837612;
        public static final int schafmitsprechblase = 2130837613;
        public static final int schuettelhand = 2130837614;
        public static final int schuettelhandmdpi = 2130837615;
        public static final int sprechblase = 2130837616;
        public static final int startballon = 2130837617;
        public static final int statusbalken_hd = 2130837618;
        public static final int survivalplatt_aktiv = 2130837619;
        public static final int survivalplatt_passiv = 2130837620;
        public static final int touriplatt_aktiv = 2130837621;
        public static final int touriplatt_passiv = 2130837622;
        public static final int urlaubsplatt_aktiv = 2130837623;
        public static final int urlaubsplatt_passiv = 2130837624;
    }

    public static final class id {
        public static final int About = 2131230721;
        public static final int about_Btn = 2131230757;
        public static final int actualpos = 2131230736;
        public static final int audiobtn = 2131230735;
        public static final int ballon = 2131230778;
        public static final int banner1 = 2131230725;
        public static final int banner2 = 2131230730;
        public static final int bar = 2131230780;
        public static final int btnDiestag = 2131230774;
        public static final int btnDonnerstag = 2131230776;
        public static final int btnFreitag = 2131230777;
        public static final int btnMittwoch = 2131230775;
        public static final int btnMontag = 2131230773;
        public static final int btnPlay = 2131230781;
        public static final int buttonsgroup = 2131230738;
        public static final int content_news = 2131230782;
        public static final int daysMenu = 2131230772;
        public static final int days_txt = 2131230779;
        public static final int gull01 = 2131230760;
        public static final int gull02 = 2131230761;
        public static final int gull03 = 2131230762;
        public static final int gull04 = 2131230763;
        public static final int gull05 = 2131230764;
        public static final int gull06 = 2131230752;
        public static final int gull07 = 2131230750;
        public static final int gull08 = 2131230765;
        public static final int gull09 = 2131230766;
        public static final int gull10 = 2131230767;
        public static final int gull11 = 2131230768;
        public static final int gull12 = 2131230769;
        public static final int gull13 = 2131230770;
        public static final int hand = 2131230732;
        public static final int horizontalScrollView1 = 2131230737;
        public static final int links = 2131230729;
        public static final int main = 2131230720;
        public static final int platt_Nachrichten = 2131230756;
        public static final int platt_kurs = 2131230753;
        public static final int platt_nachrichten = 2131230751;
        public static final int platt_nachrichten_invisible = 2131230755;
        public static final int radio0 = 2131230739;
        public static final int radio1 = 2131230740;
        public static final int radio2 = 2131230741;
        public static final int radio3 = 2131230742;
        public static final int radio4 = 2131230743;
        public static final int radio5 = 2131230744;
        public static final int radio6 = 2131230745;
        public static final int radio7 = 2131230746;
        public static final int radio8 = 2131230747;
        public static final int radio9 = 2131230748;
        public static final int rechts = 2131230728;
        public static final int relativeLayout1 = 2131230749;
        public static final int schuettelhand = 2131230785;
        public static final int sheepButton = 2131230759;
        public static final int spinner = 2131230783;
        public static final int splashscreen = 2131230722;
        public static final int sprechblase = 2131230758;
        public static final int switcher = 2131230734;
        public static final int textAnswer = 2131230733;
        public static final int textQuestion = 2131230727;
        public static final int title = 2131230724;
        public static final int titleBanner1 = 2131230726;
        public static final int titleBanner2 = 2131230731;
        public static final int titleZufalls = 2131230784;
        public static final int toptitle = 2131230723;
        public static final int viewPager = 2131230771;
        public static final int zufalls_Platt = 2131230754;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int dialog_splash = 2130903041;
        public static final int kurs = 2130903042;
        public static final int main = 2130903043;
        public static final int nachrichten = 2130903044;
        public static final int splash = 2130903045;
        public static final int week_news = 2130903046;
        public static final int zufalls = 2130903047;
    }

    public static final class string {
        public static final int about = 2131099650;
        public static final int app_name = 2131099649;
        public static final int hello = 2131099648;
    }

    public static final class style {
        public static final int SplashScreen = 2131165184;
        public static final int attributesText = 2131165186;
        public static final int categoryTitle = 2131165185;
    }
}
