package com.taltavik.sukhmanisahib;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034150;
        public static final int ic_launcher_background = 2131034228;
        public static final int purple_200 = 2131034894;
        public static final int purple_500 = 2131034895;
        public static final int purple_700 = 2131034896;
        public static final int teal_200 = 2131034909;
        public static final int teal_700 = 2131034910;
        public static final int white = 2131034913;

        private color() {
        }
    }

    public static final class drawable {
        public static final int baseline_add_24 = 2131165319;
        public static final int baseline_notifications_24 = 2131165320;
        public static final int baseline_volume_up_24 = 2131165321;
        public static final int error = 2131165354;
        public static final int ic_baseline_add_box_24 = 2131165358;
        public static final int ic_baseline_arrow_drop_down_24 = 2131165359;
        public static final int ic_baseline_arrow_drop_up_24 = 2131165360;
        public static final int ic_baseline_circle_24 = 2131165361;
        public static final int ic_baseline_currency_rupee_24 = 2131165362;
        public static final int ic_baseline_indeterminate_check_box_24 = 2131165363;
        public static final int ic_baseline_local_grocery_store_24 = 2131165364;
        public static final int ic_baseline_notifications_24 = 2131165365;
        public static final int ic_baseline_pause_circle_24 = 2131165366;
        public static final int ic_baseline_play_circle_24 = 2131165367;
        public static final int ic_baseline_repeat_24 = 2131165368;
        public static final int ic_baseline_repeat_one_24 = 2131165369;
        public static final int ic_baseline_repeat_one_on_24 = 2131165370;
        public static final int ic_baseline_share_24 = 2131165371;
        public static final int ic_baseline_stop_circle_24 = 2131165372;
        public static final int ic_baseline_translate_24 = 2131165373;
        public static final int ic_launcher_background = 2131165383;
        public static final int ic_launcher_foreground = 2131165384;
        public static final int ik12 = 2131165393;
        public static final int image = 2131165394;
        public static final int image1 = 2131165395;
        public static final int image10 = 2131165396;
        public static final int image11 = 2131165397;
        public static final int image12 = 2131165398;
        public static final int image13 = 2131165399;
        public static final int image14 = 2131165400;
        public static final int image15 = 2131165401;
        public static final int image16 = 2131165402;
        public static final int image2 = 2131165403;
        public static final int image3 = 2131165404;
        public static final int image4 = 2131165405;
        public static final int image5 = 2131165406;
        public static final int image6 = 2131165407;
        public static final int image7 = 2131165408;
        public static final int image8 = 2131165409;
        public static final int image9 = 2131165410;
        public static final int index = 2131165412;
        public static final int khanda = 2131165413;
        public static final int menu_book_24px = 2131165435;
        public static final int placeholder = 2131165489;
        public static final int rectangle = 2131165490;
        public static final int rounded_button_white = 2131165491;
        public static final int temple = 2131165492;
        public static final int trace_1 = 2131165496;
        public static final int trace_2 = 2131165497;
        public static final int trace_3 = 2131165498;
        public static final int trace_4 = 2131165499;
        public static final int trace_5 = 2131165500;
        public static final int trace_6 = 2131165501;
        public static final int trace_7 = 2131165502;
        public static final int trace_8 = 2131165503;
        public static final int untitled = 2131165504;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Time = 2131230734;
        public static final int adView23 = 2131230792;
        public static final int ad_button = 2131230793;
        public static final int ad_view3 = 2131230794;
        public static final int addSize = 2131230796;
        public static final int alarm = 2131230799;
        public static final int amountTxt = 2131230805;
        public static final int backButton = 2131230817;
        public static final int bannerAdView = 2131230818;
        public static final int bannerLinearLayout = 2131230819;
        public static final int btnAudioPath = 2131230836;
        public static final int btnImageselling = 2131230837;
        public static final int btnMeaningPath = 2131230838;
        public static final int btnTracing = 2131230839;
        public static final int cancel = 2131230843;
        public static final int cancel2 = 2131230844;
        public static final int cancelBanner = 2131230845;
        public static final int clear_button = 2131230861;
        public static final int closeAdd = 2131230866;
        public static final int decSize = 2131230890;
        public static final int delete = 2131230895;
        public static final int deleteButton = 2131230896;
        public static final int done = 2131230912;
        public static final int done_button = 2131230913;
        public static final int download = 2131230914;
        public static final int download2 = 2131230915;
        public static final int downloadButton = 2131230916;
        public static final int durationClock = 2131230928;
        public static final int eng = 2131230941;
        public static final int engLang = 2131230942;
        public static final int fab_button = 2131230950;
        public static final int forwardButton = 2131230965;
        public static final int hindi = 2131230982;
        public static final int hindiLang = 2131230983;
        public static final int idBtnPay = 2131230991;
        public static final int idEdtAmount = 2131230992;
        public static final int idGraphView = 2131230993;
        public static final int imageAdApp = 2131230998;
        public static final int imageRecyclerView = 2131230999;
        public static final int imageView = 2131231000;
        public static final int imageView2 = 2131231001;
        public static final int imageView3 = 2131231002;
        public static final int imageView4 = 2131231003;
        public static final int imageView6 = 2131231004;
        public static final int langLayout = 2131231016;
        public static final int language = 2131231017;
        public static final int languageTxt = 2131231018;
        public static final int letterDisplay = 2131231023;
        public static final int linearLayout = 2131231028;
        public static final int linearLayout2 = 2131231029;
        public static final int linearLayout3 = 2131231030;
        public static final int linearLayout4 = 2131231031;
        public static final int linearLayout5 = 2131231032;
        public static final int liveBtn = 2131231035;
        public static final int main = 2131231038;
        public static final int menuLayout = 2131231065;
        public static final int menu_english = 2131231067;
        public static final int menu_english_meaning = 2131231068;
        public static final int menu_hindi = 2131231069;
        public static final int menu_hindi_meaning = 2131231070;
        public static final int menu_punjabi = 2131231071;
        public static final int menu_punjabi_meaning = 2131231072;
        public static final int moreApps = 2131231083;
        public static final int next_button = 2131231119;
        public static final int noalarm = 2131231122;
        public static final int offer_btn = 2131231130;
        public static final int openMenu = 2131231136;
        public static final int pb = 2131231164;
        public static final int play = 2131231168;
        public static final int punjabiLang = 2131231176;
        public static final int rateApp = 2131231178;
        public static final int recycleview = 2131231182;
        public static final int repeat = 2131231183;
        public static final int scroll = 2131231197;
        public static final int scrollSpeedDown = 2131231200;
        public static final int scrollSpeedup = 2131231201;
        public static final int seekBar = 2131231214;
        public static final int selectImageButton = 2131231215;
        public static final int setWalpaperButton = 2131231219;
        public static final int shareApp = 2131231220;
        public static final int sizeLayout = 2131231228;
        public static final int startClock = 2131231250;
        public static final int stop = 2131231257;
        public static final int stop2 = 2131231258;
        public static final int store = 2131231259;
        public static final int textApps = 2131231280;
        public static final int textSize = 2131231282;
        public static final int textView = 2131231287;
        public static final int textView2 = 2131231288;
        public static final int textView22 = 2131231289;
        public static final int textView223 = 2131231290;
        public static final int textView3 = 2131231291;
        public static final int textView5 = 2131231292;
        public static final int time = 2131231302;
        public static final int traceView = 2131231310;
        public static final int tracing_view = 2131231311;
        public static final int txtSizeDown = 2131231323;
        public static final int txtSizeUp = 2131231324;
        public static final int txt_price = 2131231325;
        public static final int viewDownload = 2131231333;
        public static final int webView = 2131231342;
        public static final int youtube_player_view = 2131231355;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_alarm = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int activity_main2 = 2131427358;
        public static final int activity_meaning = 2131427359;
        public static final int activity_razor_pay = 2131427360;
        public static final int activity_select_mode = 2131427361;
        public static final int activity_selling_pictures = 2131427362;
        public static final int activity_splash_screen = 2131427363;
        public static final int activity_splash_screen2 = 2131427364;
        public static final int activity_splash_screen3 = 2131427365;
        public static final int activity_test_ads = 2131427366;
        public static final int activity_tracer = 2131427367;
        public static final int activity_user_data_plot = 2131427368;
        public static final int custom_dialog = 2131427376;
        public static final int custom_popup_layout = 2131427377;
        public static final int item_holder = 2131427395;
        public static final int item_image = 2131427396;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131558400;
        public static final int menu_language = 2131558401;
        public static final int menu_meaning = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int audio_file = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820573;
        public static final int bannerAdKey = 2131820582;
        public static final int default_web_client_id = 2131820619;
        public static final int firebaseMessageTopic = 2131820629;
        public static final int firebase_database_url = 2131820630;
        public static final int gcm_defaultSenderId = 2131820631;
        public static final int google_api_key = 2131820632;
        public static final int google_app_id = 2131820633;
        public static final int google_crash_reporting_api_key = 2131820634;
        public static final int google_storage_bucket = 2131820635;
        public static final int inAdKey = 2131820638;
        public static final int openAdKey = 2131820754;
        public static final int packageName = 2131820755;
        public static final int project_id = 2131820761;
        public static final int rewardedAdAdKey = 2131820762;
        public static final int title1 = 2131820777;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_sukhmanisahib = 2131886715;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
