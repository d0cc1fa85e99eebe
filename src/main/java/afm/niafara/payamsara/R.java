package afm.niafara.payamsara;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int about_us=0x7f020000;
        public static final int anger=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int arrow_up=0x7f020003;
        public static final int back=0x7f020004;
        public static final int background=0x7f020005;
        public static final int bad_smile=0x7f020006;
        public static final int big_smile=0x7f020007;
        public static final int black_heart=0x7f020008;
        public static final int bottom=0x7f020009;
        public static final int button_play=0x7f02000a;
        public static final int button_play_p=0x7f02000b;
        public static final int button_play_select=0x7f02000c;
        public static final int button_stop=0x7f02000d;
        public static final int button_stop_p=0x7f02000e;
        public static final int button_stop_select=0x7f02000f;
        public static final int center_center=0x7f020010;
        public static final int dialog_warning=0x7f020011;
        public static final int down=0x7f020012;
        public static final int email=0x7f020013;
        public static final int exciting=0x7f020014;
        public static final int gnome_logout=0x7f020015;
        public static final int green020=0x7f020016;
        public static final int grimace=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int infoo=0x7f020019;
        public static final int marb022=0x7f02001a;
        public static final int mecca=0x7f02001b;
        public static final int meccaa=0x7f02001c;
        public static final int message=0x7f02001d;
        public static final int niafara=0x7f02001e;
        public static final int niafara2=0x7f02001f;
        public static final int payam=0x7f020020;
        public static final int rounded_button=0x7f020021;
        public static final int rounded_corner=0x7f020022;
        public static final int search=0x7f020023;
        public static final int searchh=0x7f020024;
        public static final int secret_smile=0x7f020025;
        public static final int settings=0x7f020026;
        public static final int settingss=0x7f020027;
        public static final int star=0x7f020028;
        public static final int star1=0x7f020029;
        public static final int star2=0x7f02002a;
        public static final int super_man=0x7f02002b;
        public static final int trash_green=0x7f02002c;
        public static final int untitled=0x7f02002d;
        public static final int url=0x7f02002e;
        public static final int urlll=0x7f02002f;
        public static final int victory=0x7f020030;
        public static final int yello006=0x7f020031;
    }
    public static final class id {
        public static final int LinearPayam=0x7f080023;
        public static final int LinearPayamTitle=0x7f080021;
        public static final int Search=0x7f080005;
        public static final int about=0x7f08002f;
        public static final int about1=0x7f080003;
        public static final int aboutL=0x7f080000;
        public static final int about_us=0x7f080001;
        public static final int action_settings=0x7f08002b;
        public static final int ad=0x7f080009;
        public static final int ashe=0x7f080008;
        public static final int back=0x7f080007;
        public static final int bardia=0x7f08000d;
        public static final int bookmark=0x7f080018;
        public static final int button1=0x7f080013;
        public static final int button10=0x7f080020;
        public static final int button111=0x7f080014;
        public static final int button3=0x7f08001c;
        public static final int button4=0x7f08001d;
        public static final int button5=0x7f080016;
        public static final int button6=0x7f08001e;
        public static final int button7=0x7f080017;
        public static final int button9=0x7f08001f;
        public static final int defaultt=0x7f08000c;
        public static final int editText1=0x7f08000a;
        public static final int edittext=0x7f080024;
        public static final int elham=0x7f08000e;
        public static final int emailText=0x7f080004;
        public static final int eshgh=0x7f080010;
        public static final int exite=0x7f08001b;
        public static final int homa=0x7f08000f;
        public static final int imageView1=0x7f080002;
        public static final int item1=0x7f08002c;
        public static final int item3=0x7f08002d;
        public static final int item4=0x7f08002e;
        public static final int kamran=0x7f080011;
        public static final int radioGroup1=0x7f08000b;
        public static final int scrollView1=0x7f080022;
        public static final int search=0x7f08001a;
        public static final int search1=0x7f080025;
        public static final int seekBar1=0x7f080012;
        public static final int setings=0x7f080019;
        public static final int tanz1=0x7f080026;
        public static final int tanz2=0x7f080027;
        public static final int tanz3=0x7f080015;
        public static final int tanz4=0x7f080028;
        public static final int textContent=0x7f08002a;
        public static final int textTitle=0x7f080029;
        public static final int textView1=0x7f080006;
    }
    public static final class layout {
        public static final int activity_about_us=0x7f030000;
        public static final int activity_asheghane=0x7f030001;
        public static final int activity_bookmark=0x7f030002;
        public static final int activity_change_font=0x7f030003;
        public static final int activity_falsafi=0x7f030004;
        public static final int activity_magnify=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_mazhabi=0x7f030007;
        public static final int activity_monasebat=0x7f030008;
        public static final int activity_nime__shab=0x7f030009;
        public static final int activity_payam=0x7f03000a;
        public static final int activity_searching=0x7f03000b;
        public static final int activity_tabrik=0x7f03000c;
        public static final int activity_tanz=0x7f03000d;
        public static final int activity_tike=0x7f03000e;
        public static final int begin=0x7f03000f;
        public static final int notification_switch=0x7f030010;
    }
    public static final class menu {
        public static final int about_us=0x7f070000;
        public static final int adabi=0x7f070001;
        public static final int asheghane=0x7f070002;
        public static final int begin=0x7f070003;
        public static final int bookmark=0x7f070004;
        public static final int change_font=0x7f070005;
        public static final int falsafi=0x7f070006;
        public static final int magnify=0x7f070007;
        public static final int main=0x7f070008;
        public static final int mazhabi=0x7f070009;
        public static final int monasebat=0x7f07000a;
        public static final int nime__shab=0x7f07000b;
        public static final int sare_kari=0x7f07000c;
        public static final int searching=0x7f07000d;
        public static final int tabrik=0x7f07000e;
        public static final int tanz=0x7f07000f;
        public static final int tasliat=0x7f070010;
        public static final int tike=0x7f070011;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int andaze=0x7f05000f;
        public static final int app_name=0x7f050000;
        public static final int exit=0x7f05000e;
        public static final int falsafi=0x7f050008;
        public static final int font=0x7f05000d;
        public static final int hello_world=0x7f050002;
        public static final int magnify=0x7f05001e;
        public static final int mazhabi=0x7f050007;
        public static final int nimeshab=0x7f050009;
        public static final int sarekari=0x7f050004;
        public static final int setings=0x7f05000c;
        public static final int tabrik=0x7f050005;
        public static final int tanz=0x7f050003;
        public static final int tasliat=0x7f050006;
        public static final int title_activity_about_us=0x7f050020;
        public static final int title_activity_adabi=0x7f050018;
        public static final int title_activity_asheghane=0x7f05001f;
        public static final int title_activity_begin=0x7f050021;
        public static final int title_activity_bookmark=0x7f05001c;
        public static final int title_activity_change_font=0x7f05000b;
        public static final int title_activity_falsafi=0x7f050019;
        public static final int title_activity_magnify=0x7f05001d;
        public static final int title_activity_mazhabi=0x7f050016;
        public static final int title_activity_monasebat=0x7f05001a;
        public static final int title_activity_nime__shab=0x7f050017;
        public static final int title_activity_sare_kari=0x7f050013;
        public static final int title_activity_searching=0x7f050011;
        public static final int title_activity_tabrik=0x7f050014;
        public static final int title_activity_tanz=0x7f050012;
        public static final int title_activity_tasliat=0x7f050015;
        public static final int title_activity_tike=0x7f05001b;
        public static final int wallpaper=0x7f050010;
        public static final int welcome=0x7f05000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060002;
        public static final int textViewFontStyle=0x7f060000;
    }
}
