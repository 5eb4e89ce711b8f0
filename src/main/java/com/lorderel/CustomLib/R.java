package com.lorderel.CustomLib;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int ani_null = 2130837518;
    }

    public static final class color {
        private color() {
        }

        public static int Transparent_normal_blue = 2131099648;
        public static int app_background = 2131099680;
        public static int app_progress_bk = 2131099681;
        public static int app_progress_layout_background = 2131099682;
        public static int background_gray_ee = 2131099691;
        public static int bg_dark_gray_t = 2131099698;
        public static int bg_gray = 2131099699;
        public static int black = 2131099701;
        public static int blue_color = 2131099712;
        public static int blue_green = 2131099715;
        public static int border_gray_color = 2131099719;
        public static int bottom_bar_search = 2131099723;
        public static int button_color = 2131099735;
        public static int button_gray_text = 2131099738;
        public static int button_normal_color = 2131099741;
        public static int coffee = 2131099762;
        public static int colorAccent = 2131099764;
        public static int colorGray = 2131099765;
        public static int colorPrimary = 2131099766;
        public static int colorPrimaryDark = 2131099767;
        public static int color_primary_3 = 2131099773;
        public static int company_name_color = 2131099806;
        public static int deep_purple = 2131100023;
        public static int dialog_edit_bg = 2131100062;
        public static int dialog_text_hint = 2131100063;
        public static int divider_color = 2131100068;
        public static int gray = 2131100083;
        public static int gray_icon_color = 2131100087;
        public static int gray_job = 2131100088;
        public static int gray_lite_gray = 2131100090;
        public static int gray_text = 2131100092;
        public static int half_transparent = 2131100098;
        public static int home_line = 2131100109;
        public static int list_item_no_select = 2131100133;
        public static int list_item_red = 2131100134;
        public static int new_love = 2131100814;
        public static int normal_gray = 2131100819;
        public static int notnowtab = 2131100828;
        public static int only_white = 2131100836;
        public static int orange = 2131100841;
        public static int pressed_gray = 2131100855;
        public static int purple = 2131100878;
        public static int purple_background = 2131100881;
        public static int purple_new = 2131100882;
        public static int radar_green = 2131100886;
        public static int radar_purple = 2131100887;
        public static int radar_purple_deep = 2131100888;
        public static int red = 2131100893;
        public static int refresh_blue = 2131100895;
        public static int refresh_green = 2131100896;
        public static int refresh_red = 2131100897;
        public static int score_color = 2131100925;
        public static int secondary_blue = 2131100927;
        public static int secondary_blue_gray = 2131100928;
        public static int sub_line_sec_gray = 2131100953;
        public static int tabpicker_outbackground = 2131100968;
        public static int text_black = 2131100976;
        public static int text_gray_66 = 2131100981;
        public static int text_gray_hint_66 = 2131100982;
        public static int text_white = 2131100987;
        public static int transparent = 2131100995;
        public static int white = 2131101004;
        public static int white_gray = 2131101005;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int backspace = 2131230978;
        public static int bottom_background_gray = 2131231041;
        public static int bottom_background_green = 2131231042;
        public static int bottom_background_ok = 2131231043;
        public static int bottom_background_select = 2131231044;
        public static int bottom_background_value = 2131231045;
        public static int bottom_btn_background = 2131231046;
        public static int bottom_sheet_button = 2131231047;
        public static int bottom_sheet_button_text_color = 2131231048;
        public static int btn_gradient = 2131231065;
        public static int button_background = 2131231100;
        public static int button_green = 2131231115;
        public static int circle_red = 2131231144;
        public static int custom_dialog_background = 2131231219;
        public static int custom_dialog_view = 2131231220;
        public static int elevation_bottom = 2131231247;
        public static int ic_action_back = 2131231291;
        public static int ic_action_back_black = 2131231292;
        public static int ic_action_clear = 2131231293;
        public static int ic_all_delete = 2131231294;
        public static int ic_back_darkgray = 2131231299;
        public static int ic_bottom_clear = 2131231302;
        public static int ic_check = 2131231310;
        public static int ic_clear_black_24dp = 2131231312;
        public static int ic_launcher_background = 2131231339;
        public static int ic_launcher_foreground = 2131231340;
        public static int ic_search_background = 2131231354;
        public static int icon_85_analyst = 2131231485;
        public static int icon_bubble = 2131231500;
        public static int icon_close_16_gray = 2131231508;
        public static int icon_me = 2131231561;
        public static int icon_me_bubble = 2131231562;
        public static int icon_tabbar_saved = 2131231622;
        public static int icon_tabbar_saved_selected = 2131231623;
        public static int icon_tabbar_search_selected = 2131231625;
        public static int icon_view_22_error = 2131231636;
        public static int icon_view_book = 2131231651;
        public static int keyboard_btn_background = 2131231756;
        public static int seek_thumb_normal = 2131232043;
        public static int seek_thumb_pressed = 2131232044;
    }

    public static final class id {
        private id() {
        }

        public static int action_bar = 2131296315;
        public static int actionbar = 2131296334;
        public static int ad_clear_btn = 2131296339;
        public static int ad_text = 2131296340;
        public static int ad_view_content = 2131296341;
        public static int ad_view_layout = 2131296342;
        public static int addCustomViewLayout = 2131296344;
        public static int addViewLayout = 2131296347;
        public static int addition_text = 2131296380;
        public static int alldelete_btn = 2131296398;
        public static int base_layout = 2131296490;
        public static int basefragment = 2131296491;
        public static int book = 2131296532;
        public static int bottom_bar_layout = 2131296538;
        public static int bottom_check_button = 2131296540;
        public static int bottom_check_layout = 2131296541;
        public static int bottom_sheet_recyclerview = 2131296549;
        public static int bottomtitle = 2131296554;
        public static int button0 = 2131296610;
        public static int button1 = 2131296611;
        public static int button2 = 2131296612;
        public static int button3 = 2131296613;
        public static int button4 = 2131296614;
        public static int button5 = 2131296615;
        public static int button6 = 2131296616;
        public static int button7 = 2131296617;
        public static int button8 = 2131296618;
        public static int button9 = 2131296619;
        public static int buttonBack = 2131296620;
        public static int buttonCustom_1 = 2131296622;
        public static int buttonCustom_2 = 2131296623;
        public static int buttonCustom_3 = 2131296624;
        public static int buttonCustom_4 = 2131296625;
        public static int buttonCustom_5 = 2131296626;
        public static int buttonCustom_6 = 2131296627;
        public static int buttonCustom_7 = 2131296628;
        public static int button_confirm = 2131296630;
        public static int c_title = 2131296637;
        public static int calendarview = 2131296640;
        public static int check_btn = 2131296708;
        public static int clear_btn = 2131296767;
        public static int closeBtn = 2131296778;
        public static int close_button = 2131296781;
        public static int content = 2131296907;
        public static int contentText = 2131296911;
        public static int contentlayout = 2131296923;
        public static int count_text = 2131296937;
        public static int countlyaout = 2131296939;
        public static int custom_actionbar = 2131296953;
        public static int custom_keyboard = 2131296965;
        public static int custom_view_ctrl = 2131296970;
        public static int dateCalendarview = 2131296980;
        public static int datepicker = 2131296987;
        public static int delete_btn = 2131296994;
        public static int description = 2131297013;
        public static int dialog_dismiss = 2131297038;
        public static int dialog_editText = 2131297039;
        public static int dialog_enter = 2131297041;
        public static int dialog_img = 2131297043;
        public static int dialog_message = 2131297044;
        public static int dialog_multipickerview = 2131297045;
        public static int dialog_title = 2131297048;
        public static int didver_line = 2131297051;
        public static int divider = 2131297075;
        public static int drawlayout = 2131297091;
        public static int edText = 2131297103;
        public static int editText_first = 2131297107;
        public static int error_word = 2131297180;
        public static int guide_button_activity = 2131297345;
        public static int guide_layout_activity = 2131297347;
        public static int insets_data = 2131297639;
        public static int insets_listener = 2131297640;
        public static int keyboardLayout = 2131297786;
        public static int keyboard_1 = 2131297787;
        public static int keyboard_2 = 2131297788;
        public static int keyboard_3 = 2131297789;
        public static int keyboard_4 = 2131297790;
        public static int left1 = 2131297970;
        public static int left1_img = 2131297971;
        public static int left1_txt = 2131297972;
        public static int left2 = 2131297973;
        public static int left2_img = 2131297974;
        public static int left2_txt = 2131297975;
        public static int left_back = 2131297977;
        public static int left_back_img = 2131297978;
        public static int left_back_txt = 2131297979;
        public static int line = 2131297987;
        public static int listimgview = 2131298022;
        public static int listitemview = 2131298023;
        public static int listtextview = 2131298025;
        public static int ll_picker_title = 2131298034;
        public static int main_drawer = 2131298075;
        public static int main_layout = 2131298078;
        public static int mainlayout = 2131298079;
        public static int max_count = 2131298169;
        public static int more_layout = 2131298307;
        public static int more_text = 2131298309;
        public static int nav_view = 2131298360;
        public static int not_remind_again = 2131298428;
        public static int numpicker = 2131298522;
        public static int pickeryear = 2131298671;
        public static int progress = 2131298709;
        public static int progresslayout = 2131298716;
        public static int relativeLayout = 2131298857;
        public static int right1 = 2131298974;
        public static int right1_img = 2131298975;
        public static int right1_txt = 2131298976;
        public static int right2 = 2131298977;
        public static int right2_img = 2131298978;
        public static int right2_txt = 2131298979;
        public static int rightLayout = 2131298983;
        public static int right_arrow = 2131298985;
        public static int right_text_view = 2131298989;
        public static int section1 = 2131299156;
        public static int section2 = 2131299157;
        public static int singlebutton = 2131299202;
        public static int space = 2131299219;
        public static int tab = 2131299316;
        public static int tabLayout = 2131299319;
        public static int tab_layout = 2131299335;
        public static int tab_title = 2131299348;
        public static int tabbottomline = 2131299349;
        public static int tabimg = 2131299350;
        public static int tablayout = 2131299351;
        public static int tabline = 2131299352;
        public static int tablistview_list = 2131299353;
        public static int tabtext = 2131299355;
        public static int textView_enter_bar = 2131299408;
        public static int textbar = 2131299440;
        public static int textbarlayout = 2131299441;
        public static int theabove = 2131299448;
        public static int titleText = 2131299466;
        public static int toolbar = 2131299546;
        public static int toolbar_title = 2131299549;
        public static int tv_content = 2131299809;
        public static int tv_current_date = 2131299813;
        public static int tv_last = 2131299827;
        public static int tv_next = 2131299833;
        public static int tv_text = 2131299846;
        public static int viewLayout = 2131299971;
        public static int view_linearlayout = 2131299978;
        public static int view_progress = 2131299981;
        public static int viewpager_month = 2131299991;
    }

    public static final class layout {
        private layout() {
        }

        public static int base_activity = 2131492912;
        public static int base_drawer_layout = 2131492913;
        public static int calendar_view = 2131492926;
        public static int calender_content = 2131492927;
        public static int custom_alert_dialog = 2131492955;
        public static int custom_alert_dialog_no_count = 2131492956;
        public static int custom_error_dialog = 2131492962;
        public static int custom_tab_layout = 2131492970;
        public static int custom_version_dialog = 2131492971;
        public static int dialog_multilistview = 2131493004;
        public static int item_recycle_view = 2131493144;
        public static int keyboard = 2131493180;
        public static int list_custom_old_tablist = 2131493210;
        public static int list_custom_tablist = 2131493211;
        public static int list_item_normal = 2131493214;
        public static int normal_title = 2131493306;
        public static int view_custom_tab = 2131493468;
        public static int view_custombottomsheet = 2131493469;
        public static int view_customtab = 2131493470;
        public static int view_linearlayout = 2131493483;
        public static int view_multilistview = 2131493492;
        public static int view_tablistview = 2131493529;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_baselib = 2131689472;
        public static int ic_baselib_foreground = 2131689473;
        public static int ic_baselib_round = 2131689474;
        public static int ic_baselib_round_pic = 2131689475;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886238;
        public static int cancel = 2131886440;
        public static int choose = 2131886514;
        public static int clear = 2131886567;
        public static int confirm = 2131886696;
        public static int defult_ad_text = 2131886787;
        public static int delete_condition = 2131886798;
        public static int drawer_close = 2131886857;
        public static int drawer_open = 2131886858;
        public static int editText_form = 2131886866;
        public static int event_home = 2131887143;
        public static int find_working = 2131887893;
        public static int g_pleaseSelect = 2131888007;
        public static int g_salaryWish = 2131888014;
        public static int g_sure = 2131888023;
        public static int labor_law = 2131888515;
        public static int labor_law_description = 2131888516;
        public static int menu_collection = 2131888727;
        public static int menu_list = 2131888728;
        public static int menu_resume = 2131888729;
        public static int more_count = 2131888752;
        public static int more_text = 2131888759;
        public static int my_point = 2131888846;
        public static int myself = 2131888852;
        public static int not_remind_again = 2131888939;
        public static int notice = 2131888946;
        public static int please_import = 2131889164;
        public static int please_import_value = 2131889165;
        public static int please_import_values = 2131889166;
        public static int please_selecet_one = 2131889186;
        public static int resume_clean = 2131889625;
        public static int resume_selectCount = 2131890184;
        public static int salary_pay = 2131890368;
        public static int searchResult_basicWageExplanation = 2131890410;
        public static int searchResult_laborStandardsAct = 2131890428;
        public static int searchResult_maxConditionsReached = 2131890434;
        public static int toolbar_title = 2131891027;
        public static int write_salary_on_number = 2131891315;
        public static int write_your_hope_salary = 2131891323;
        public static int year_now = 2131891328;
    }

    public static final class style {
        private style() {
        }

        public static int AlertDialogTheme = 2131951618;
        public static int Aninull = 2131951628;
        public static int AppTheme = 2131951629;
        public static int FullDialog = 2131951946;
        public static int Theme_picker = 2131952322;
        public static int Widget_EditText_White = 2131952535;
    }
}
