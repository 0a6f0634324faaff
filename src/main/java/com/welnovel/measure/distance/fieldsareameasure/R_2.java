/*
 * Holds integer identifiers for the app's resources, grouped into nested holder classes by
 * resource kind: animations, arrays, attributes, colors, dimensions, drawables, view ids,
 * integers, layouts, menus, mipmaps, raw files, strings, styles and styleable attribute sets. No
 * logic runs here. Other code reads a field such as R_2.layout.activity_main and passes the int to
 * whatever API expects that kind of identifier. The only link between groups is in styleable: its
 * int arrays repeat values from attr, and its index fields point into those arrays. Every field is
 * a static int or int[] without final, so each use reads the field rather than inlining a
 * constant.
 */
package com.welnovel.measure.distance.fieldsareameasure;

/**
 * Final, with a private constructor, so it can be neither subclassed nor instantiated. It exists
 * only as a namespace for the nested groups, and each nested group repeats the same pattern.
 */
public final class R_2 {
    /**
     * Blocks new R_2(). Every nested class below has the same private no-argument constructor for
     * the same reason.
     */
    private R_2() {}

    /**
     * Animation identifiers. The values here, 2130771982 and 2130772018, lie below the range of
     * every other group in the class. The named groups' ranges follow one another upward in the
     * order they are declared, so an id taken from one group never equals a named id in another.
     */
    public static final class anim {
        /**
         * Static but not final, so this is not a constant expression in Java. It cannot be used as
         * a switch case label, and code that branches on these ids must compare them with if/else
         * instead.
         */
        public static int bottom_up = 2130771982;
        public static int righttoleft = 2130772018;

        private anim() {}
    }

    /**
     * Identifiers of array resources. Each field is only a handle. The elements themselves are
     * loaded through the resource lookup at run time, so nothing here tells how many items an
     * array has or in what order they appear.
     */
    public static final class array {
        public static int dateFormatsValues = 2130903044;
        public static int timeout_minutes = 2130903049;
        public static int timeout_minutes_values = 2130903050;
        public static int windDirectionArrows = 2130903051;
        public static int windDirections = 2130903052;

        private array() {}
    }

    /**
     * Attribute identifiers. All six values reappear unchanged as elements of the styleable arrays
     * at the end of the class. A value changed here without the matching array element would make
     * a lookup by styleable index disagree with a lookup by attribute id.
     */
    public static final class attr {
        /**
         * 2130968705 is element 0 of styleable.MyCardView, which is reached through the index
         * MyCardView_bg_color = 0.
         */
        public static int bg_color = 2130968705;
        /**
         * Equals FullscreenAttrs[0]. The next field, 2130969179, equals FullscreenAttrs[1],
         * matching the indices 0 and 1 declared in styleable.
         */
        public static int fullscreenBackgroundColor = 2130969178;
        public static int fullscreenTextColor = 2130969179;
        /**
         * option_des, option_icon and option_text are consecutive values, 2130969575 to
         * 2130969577. They sit at positions 1, 2 and 3 of styleable.MyCardView in the same order.
         */
        public static int option_des = 2130969575;
        public static int option_icon = 2130969576;
        public static int option_text = 2130969577;

        private attr() {}
    }

    /**
     * Identifier of a boolean resource. The int names the flag; the true or false value is stored
     * in the resource and must be resolved before it can be tested.
     */
    public static final class bool {
        public static int enable_contrast_checker = 2131034122;

        private bool() {}
    }

    /**
     * Color identifiers, not packed color values. A number such as 2131099702 is a handle that
     * must be resolved to a color first. Passing it directly where a color value is expected would
     * yield an arbitrary color rather than the one the name suggests.
     */
    public static final class color {
        public static int black = 2131099702;
        public static int black_overlay = 2131099703;
        public static int card_color = 2131099718;
        public static int colorAccent = 2131099723;
        public static int colorPrimary = 2131099724;
        public static int colorPrimaryDark = 2131099725;
        public static int disabled = 2131099788;
        public static int gray = 2131099804;
        public static int ic_launcher_gps_background = 2131099809;
        public static int light_blue_600 = 2131099810;
        public static int light_blue_900 = 2131099811;
        public static int light_blue_A200 = 2131099812;
        public static int light_blue_A400 = 2131099813;
        public static int ph_background_color = 2131100506;
        public static int ph_button_text_color = 2131100508;
        public static int ph_cta_color = 2131100513;
        public static int ph_icon_color = 2131100516;
        public static int ph_secondary_text_color = 2131100527;
        public static int ph_text_color = 2131100540;
        public static int shadow_color = 2131100570;
        public static int text = 2131100577;
        public static int white = 2131100582;

        private color() {}
    }

    /**
     * Dimension identifiers. As with colors, 2131165925 is a handle to be resolved into a size,
     * not a size in pixels.
     */
    public static final class dimen {
        public static int activity_vertical_margin = 2131165925;
        public static int margin_ad_container = 2131166484;

        private dimen() {}
    }

    /**
     * Drawable identifiers. Several names here also appear in other groups with different values.
     * The group in the field path, not the bare name, decides which resource a lookup reaches.
     */
    public static final class drawable {
        public static int ad_square = 2131230853;
        public static int ar = 2131230908;
        public static int baseline_arrow_drop_down_circle_24 = 2131230911;
        public static int bg = 2131230912;
        public static int bg_border = 2131230913;
        public static int bg_border_line = 2131230914;
        public static int bg_buttons = 2131230915;
        public static int bg_controls = 2131230916;
        public static int bg_gradients = 2131230917;
        public static int bg_pp = 2131230918;
        public static int bg_result = 2131230919;
        public static int bg_result_heading = 2131230920;
        public static int bg_white_round = 2131230921;
        public static int blue = 2131230922;
        public static int btn_next_onboarding = 2131230927;
        public static int conv = 2131230955;
        public static int cta_button_shape = 2131230956;
        public static int de = 2131230958;
        public static int down_arrow = 2131230978;
        public static int drawer_top = 2131230979;
        public static int en = 2131230980;
        public static int es = 2131230982;
        public static int feedback = 2131230983;
        public static int fr = 2131230984;
        public static int globe = 2131230985;
        public static int grey_square = 2131230988;
        public static int hi = 2131230989;
        public static int ic_area = 2131230990;
        public static int ic_area_unit = 2131230991;
        public static int ic_clear = 2131231001;
        public static int ic_compass = 2131231004;
        public static int ic_compass_icon = 2131231005;
        public static int ic_delete = 2131231006;
        public static int ic_distance = 2131231007;
        public static int ic_distance_unit = 2131231008;
        public static int ic_draw = 2131231009;
        public static int ic_energy_unit = 2131231010;
        public static int ic_feature_check = 2131231013;
        public static int ic_feature_dash = 2131231014;
        public static int ic_language = 2131231016;
        public static int ic_location = 2131231017;
        public static int ic_map_layer = 2131231021;
        public static int ic_menu = 2131231022;
        public static int ic_more = 2131231023;
        public static int ic_note_add = 2131231029;
        public static int ic_notes = 2131231030;
        public static int ic_permissions = 2131231031;
        public static int ic_ph_crown = 2131231032;
        public static int ic_ph_feature_1 = 2131231033;
        public static int ic_ph_feature_2 = 2131231034;
        public static int ic_ph_feature_3 = 2131231035;
        public static int ic_ph_feature_4 = 2131231036;
        public static int ic_ph_feature_5 = 2131231037;
        public static int ic_power_unit = 2131231038;
        public static int ic_premium = 2131231040;
        public static int ic_privacy = 2131231041;
        public static int ic_rateus = 2131231044;
        public static int ic_save = 2131231045;
        public static int ic_share = 2131231047;
        public static int ic_temp_unit = 2131231048;
        public static int ic_torch = 2131231049;
        public static int ic_undo = 2131231050;
        public static int ic_unitconv = 2131231051;
        public static int ic_vector_copy = 2131231052;
        public static int ic_velocity_unit = 2131231053;
        public static int ic_volume_unit = 2131231054;
        public static int ic_weather = 2131231055;
        public static int ic_weight_unit = 2131231056;
        public static int icon_round = 2131231058;
        public static int img_1 = 2131231059;
        public static int img_2 = 2131231060;
        public static int it = 2131231064;
        public static int ko = 2131231065;
        /**
         * drawable.location is 2131231066, while id.location is 2131362300 and string.location is
         * 2131951831. Three equal names give three distinct values, and each works only with the
         * API for its own kind.
         */
        public static int location = 2131231066;
        public static int marker = 2131231078;
        public static int more = 2131231169;
        public static int move = 2131231170;
        /**
         * drawable.off (2131231224) and drawable.on (2131231227) differ from string.off
         * (2131952060) and string.on (2131952070). An image lookup must use the drawable pair and
         * a text lookup the string pair.
         */
        public static int off = 2131231224;
        public static int on = 2131231227;
        public static int onboarding_one = 2131231228;
        public static int onboarding_two = 2131231229;
        public static int pen_selector = 2131231231;
        public static int pin_circle = 2131231251;
        public static int privacy = 2131231253;
        public static int rate_us = 2131231254;
        public static int red = 2131231258;
        public static int selected_dot = 2131231259;
        public static int shadow_bottom = 2131231260;
        public static int share = 2131231261;
        public static int slider_dot_selector = 2131231262;
        public static int splash = 2131231263;
        public static int splash_icon = 2131231264;
        public static int splash_img = 2131231265;
        public static int text_color = 2131231270;
        public static int thumb = 2131231271;
        public static int torch_off = 2131231274;
        public static int torch_on = 2131231275;
        public static int track = 2131231276;
        public static int track_boder = 2131231277;
        public static int tumb_selector = 2131231278;
        public static int unselected_dot = 2131231279;
        public static int vi = 2131231280;

        private drawable() {}
    }

    /**
     * Identifiers of views. An id only names a view. Which inflated layout actually contains a
     * view with that id is decided by the layout resources, not by anything in this class.
     */
    public static final class id {
        public static int Notes = 2131361799;
        public static int address = 2131361875;
        public static int appBarLayout = 2131361899;
        public static int area = 2131361919;
        public static int area_units = 2131361920;
        public static int banner = 2131361929;
        public static int basic_text = 2131361938;
        public static int btnNext = 2131361968;
        public static int choose = 2131361995;
        public static int clickToAddLayout = 2131361999;
        public static int compass = 2131362008;
        public static int compass_image = 2131362009;
        public static int container_card_view = 2131362019;
        public static int content_layout = 2131362022;
        public static int content_scroll = 2131362023;
        public static int converter = 2131362026;
        public static int data = 2131362037;
        public static int date = 2131362038;
        public static int delete = 2131362045;
        public static int distance = 2131362063;
        public static int dots_indicator = 2131362087;
        public static int draw_controls = 2131362097;
        public static int draw_pen = 2131362098;
        public static int drawer_image = 2131362099;
        public static int drawer_layout = 2131362100;
        public static int energy = 2131362117;
        public static int enter_value = 2131362120;
        /**
         * The ids rise by one from feature_1_check (2131362127) to feature_5_text (2131362136).
         * Nothing here ties that spacing to the names, so building one id from another by
         * arithmetic would rely on a spacing this class does not enforce.
         */
        public static int feature_1_check = 2131362127;
        public static int feature_1_text = 2131362128;
        public static int feature_2_check = 2131362129;
        public static int feature_2_text = 2131362130;
        public static int feature_3_check = 2131362131;
        public static int feature_3_text = 2131362132;
        public static int feature_4_check = 2131362133;
        public static int feature_4_text = 2131362134;
        public static int feature_5_check = 2131362135;
        public static int feature_5_text = 2131362136;
        public static int fram_map = 2131362161;
        public static int grid_helper = 2131362177;
        public static int hybrid = 2131362194;
        public static int imgFlag = 2131362209;
        public static int input = 2131362215;
        public static int itemContainer = 2131362228;
        public static int iv_torch = 2131362255;
        public static int latitude = 2131362260;
        public static int layout = 2131362261;
        public static int layout_button = 2131362262;
        /**
         * lengthcm through lengthmm run 2131362269 to 2131362275, ordered by name rather than by
         * unit size. Position in this run does not reflect how large a unit is.
         */
        public static int lengthcm = 2131362269;
        public static int lengthfeet = 2131362270;
        public static int lengthinch = 2131362271;
        public static int lengthkm = 2131362272;
        public static int lengthm = 2131362273;
        public static int lengthmiles = 2131362274;
        public static int lengthmm = 2131362275;
        /**
         * Same name as drawable.location and string.location but a different value, 2131362300. It
         * identifies a view, not an image or text.
         */
        public static int location = 2131362300;
        public static int location_pin = 2131362301;
        public static int longitude = 2131362307;
        public static int lottie_animation = 2131362308;
        public static int main_layout = 2131362313;
        public static int map = 2131362314;
        public static int move_cursor = 2131362356;
        public static int nav_customer_support = 2131362398;
        public static int nav_language = 2131362399;
        public static int nav_more_settings = 2131362400;
        public static int nav_privacy_policy = 2131362401;
        public static int nav_rateus = 2131362402;
        public static int nav_remove_ads = 2131362403;
        public static int nav_share = 2131362404;
        public static int nav_view = 2131362405;
        public static int newNote = 2131362417;
        public static int no = 2131362418;
        public static int normal = 2131362422;
        public static int notes_title = 2131362424;
        public static int option_des = 2131362449;
        public static int option_image = 2131362450;
        public static int option_name = 2131362451;
        public static int output = 2131362453;
        public static int pager = 2131362458;
        public static int parent = 2131362461;
        public static int pb = 2131362468;
        public static int power = 2131362478;
        public static int pp = 2131362479;
        public static int premiumButton = 2131362483;
        public static int premium_text = 2131362484;
        public static int privacyPolicyLayout = 2131362488;
        public static int privacy_layout = 2131362489;
        public static int radioSelect = 2131362497;
        public static int recycler = 2131362508;
        public static int recyclerLanguages = 2131362509;
        public static int result = 2131362520;
        public static int save = 2131362541;
        public static int scroll = 2131362548;
        public static int scrollView = 2131362551;
        public static int setelite = 2131362570;
        public static int shoe_select_icon = 2131362573;
        public static int shoe_select_text = 2131362574;
        public static int spinnerFrom = 2131362595;
        public static int spinnerTo = 2131362596;
        /**
         * The square-unit ids are not evenly spaced. sqcm to sqmm run 2131362608 to 2131362612,
         * but sqyard is 2131362614, skipping 2131362613. A loop that added one to each id from
         * sqcm would miss sqyard.
         */
        public static int sqcm = 2131362608;
        public static int sqkm = 2131362609;
        public static int sqm = 2131362610;
        public static int sqmiles = 2131362611;
        public static int sqmm = 2131362612;
        public static int sqyard = 2131362614;
        public static int switchOnOff = 2131362634;
        public static int temprature = 2131362654;
        public static int text = 2131362656;
        public static int title = 2131362676;
        public static int todayDescription = 2131362679;
        public static int todayHumidity = 2131362680;
        public static int todayIcon = 2131362681;
        public static int todayPressure = 2131362682;
        public static int todaySunrise = 2131362683;
        public static int todaySunset = 2131362684;
        public static int todayTemperature = 2131362685;
        public static int todayWind = 2131362686;
        public static int toolbar = 2131362688;
        public static int topCenterOverlay = 2131362693;
        public static int top_bar = 2131362696;
        public static int topbar = 2131362698;
        public static int torch = 2131362699;
        public static int torch_flow = 2131362700;
        public static int tvLanguage = 2131362724;
        public static int tvSwitchOff = 2131362729;
        public static int tvSwitchOn = 2131362730;
        public static int tvTitle = 2131362732;
        public static int tv_des = 2131362737;
        public static int tv_heading = 2131362738;
        public static int tv_next = 2131362739;
        public static int unit_type = 2131362742;
        public static int velocity = 2131362747;
        public static int volume = 2131362761;
        public static int weather = 2131362763;
        public static int weight = 2131362765;
        public static int yes = 2131362779;

        private id() {}
    }

    /**
     * Integer-resource identifiers. 2131427344 and 2131427348 are handles. The actual numbers
     * these names refer to are stored in the resources and read at run time, so changing those
     * numbers does not touch this class.
     */
    public static final class integer {
        public static int happy_moment_capping_seconds = 2131427344;
        public static int interstitial_capping_seconds = 2131427348;

        private integer() {}
    }

    /**
     * Layout identifiers, used when inflating screens, dialogs and list items. A layout name can
     * repeat a name from another group with a different value.
     */
    public static final class layout {
        public static int activity_compass = 2131558428;
        public static int activity_find_location = 2131558431;
        public static int activity_find_weather = 2131558432;
        public static int activity_intro_slider = 2131558433;
        public static int activity_list = 2131558434;
        public static int activity_main = 2131558435;
        /**
         * layout.activity_main_drawer is 2131558436, while menu.activity_main_drawer is
         * 2131689472. Inflating the drawer's menu needs the menu field, and inflating the screen
         * needs this one.
         */
        public static int activity_main_drawer = 2131558436;
        public static int activity_map = 2131558437;
        public static int activity_map_distance = 2131558438;
        public static int activity_new_note = 2131558439;
        public static int activity_select_language = 2131558442;
        public static int activity_splash = 2131558444;
        public static int activity_torch = 2131558445;
        public static int activity_unit_converter_menu = 2131558446;
        public static int converter = 2131558455;
        public static int dialog_weather_output = 2131558483;
        public static int exit_dialog = 2131558486;
        public static int fragment_slider_item = 2131558489;
        public static int item_language = 2131558493;
        public static int item_spinner = 2131558499;
        public static int launcher = 2131558503;
        public static int my_card_view = 2131558591;
        public static int my_card_view_red = 2131558592;
        public static int nav_header_main = 2131558593;
        public static int notes_list_item = 2131558594;
        public static int ph_features_table = 2131558606;
        public static int popup_view = 2131558614;
        public static int unit_popup_area = 2131558638;
        public static int unit_popup_distance = 2131558639;

        private layout() {}
    }

    /**
     * Menu identifiers. They are kept apart from layout ids even where the names match, as with
     * activity_main_drawer.
     */
    public static final class menu {
        public static int activity_main_drawer = 2131689472;
        public static int map_popup = 2131689474;
        public static int notes_menu = 2131689476;

        private menu() {}
    }

    /**
     * Launcher icon identifiers in the mipmap group. These are separate from the drawable group,
     * so drawable lookups do not cover them.
     */
    public static final class mipmap {
        public static int ic_launcher_gps = 2131755008;
        public static int ic_launcher_gps_foreground = 2131755009;
        public static int ic_launcher_gps_round = 2131755010;

        private mipmap() {}
    }

    /**
     * Identifiers of raw files. Their names overlap drawable names with different values. For
     * example, raw.onboarding_one is 2131886092 while drawable.onboarding_one is 2131231228, so
     * the group chosen decides whether the raw file or the drawable image is loaded.
     */
    public static final class raw {
        public static int globe = 2131886085;
        public static int onboarding_one = 2131886092;
        public static int onboarding_two = 2131886093;

        private raw() {}
    }

    /**
     * String identifiers. Each int carries no text. The text is obtained by resolving the id
     * through the resource lookup, so wording can change in the resources without changing these
     * numbers.
     */
    public static final class string {
        public static int Splash_welcome_text = 2131951616;
        public static int ad_disclaimer = 2131951644;
        public static int ad_loading = 2131951645;
        public static int ad_unit_admob_banner = 2131951646;
        public static int ad_unit_admob_interstitial = 2131951647;
        public static int ad_unit_admob_native = 2131951648;
        public static int ad_unit_admob_rewarded = 2131951649;
        public static int app_icon_content_description = 2131951665;
        public static int app_name = 2131951667;
        public static int area = 2131951684;
        public static int area_des = 2131951685;
        public static int area_measurement = 2131951686;
        public static int areaunitsqcm = 2131951687;
        public static int areaunitsqkm = 2131951688;
        public static int areaunitsqm = 2131951689;
        public static int areaunitsqmiles = 2131951690;
        public static int areaunitsqmm = 2131951691;
        public static int areaunitsqyard = 2131951692;
        public static int by_continuing_you_are_agreeing_to = 2131951700;
        public static int clearAll = 2131951713;
        public static int click_to_add_note = 2131951715;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951719;
        public static int com_google_firebase_crashlytics_version_control_info = 2131951720;
        public static int compass = 2131951739;
        public static int confirm_exit_message = 2131951741;
        public static int convert_from = 2131951744;
        public static int convert_to = 2131951745;
        public static int convert_value = 2131951746;
        public static int copied = 2131951747;
        public static int copy = 2131951748;
        public static int delete = 2131951754;
        public static int delete_all = 2131951755;
        public static int distance = 2131951757;
        public static int distance_des = 2131951758;
        public static int done = 2131951762;
        public static int drawer_app_name = 2131951763;
        public static int enable_gps = 2131951766;
        public static int enable_gps_for_accurate_result = 2131951767;
        public static int energy = 2131951768;
        public static int energyunitcalories = 2131951769;
        public static int energyunitjoules = 2131951770;
        public static int energyunitkilocalories = 2131951771;
        public static int enter_number = 2131951772;
        public static int error = 2131951773;
        public static int exit = 2131951776;
        public static int exit_msg = 2131951777;
        public static int find_location_des = 2131951796;
        public static int find_location_title = 2131951797;
        public static int gcm_defaultSenderId = 2131951798;
        public static int get_started = 2131951799;
        public static int google_api_key = 2131951800;
        public static int google_app_id = 2131951801;
        public static int google_crash_reporting_api_key = 2131951802;
        public static int google_maps_key = 2131951803;
        public static int google_storage_bucket = 2131951804;
        public static int humidity = 2131951810;
        public static int hybrid = 2131951811;
        public static int internet_connection_unstable = 2131951817;
        public static int language = 2131951822;
        public static int latitude = 2131951823;
        /**
         * Length unit labels run 2131951824 to 2131951830 in alphabetical order of their names.
         * This is the same naming order as the lengthcm to lengthmm view ids, though the values
         * differ.
         */
        public static int lengthunitcm = 2131951824;
        public static int lengthunitfeet = 2131951825;
        public static int lengthunitinch = 2131951826;
        public static int lengthunitkm = 2131951827;
        public static int lengthunitm = 2131951828;
        public static int lengthunitmile = 2131951829;
        public static int lengthunitmm = 2131951830;
        public static int location = 2131951831;
        public static int longitude = 2131951834;
        public static int main_area_des = 2131951908;
        public static int main_compass_des = 2131951909;
        public static int main_des_location = 2131951910;
        public static int main_distance_des = 2131951911;
        public static int main_notes_des = 2131951912;
        public static int main_sku = 2131951913;
        public static int main_torch_des = 2131951914;
        public static int main_unit_converter = 2131951915;
        public static int main_weather_des = 2131951916;
        public static int more_settings = 2131951976;
        public static int msg_city_not_found = 2131951977;
        public static int msg_err_parsing_json = 2131951978;
        public static int newNote = 2131952046;
        public static int new_notes_hint = 2131952047;
        public static int next = 2131952048;
        public static int next_arrow = 2131952049;
        public static int no = 2131952050;
        public static int normal = 2131952052;
        public static int notes = 2131952056;
        public static int off = 2131952060;
        public static int on = 2131952070;
        public static int onboarding_1_des = 2131952071;
        public static int onboarding_1_heading = 2131952072;
        public static int onboarding_2_des = 2131952073;
        public static int onboarding_2_heading = 2131952074;
        public static int ph_admob_app_id = 2131952084;
        public static int ph_feature_1 = 2131952089;
        public static int ph_feature_2 = 2131952090;
        public static int ph_feature_3 = 2131952091;
        public static int ph_feature_4 = 2131952092;
        public static int ph_feature_5 = 2131952093;
        public static int place_not_found = 2131952134;
        public static int power = 2131952136;
        public static int powerunithorseposer = 2131952137;
        public static int powerunitkilowatts = 2131952138;
        public static int powerunitwatts = 2131952139;
        public static int pressure = 2131952144;
        public static int pressure_unit_hpa = 2131952145;
        public static int pressure_unit_kpa = 2131952146;
        public static int pressure_unit_mmhg = 2131952147;
        public static int privacy = 2131952148;
        public static int privacy_url = 2131952149;
        public static int project_id = 2131952150;
        public static int rate_us = 2131952158;
        public static int remove_ads = 2131952163;
        public static int remove_all_points = 2131952164;
        public static int result = 2131952165;
        public static int save = 2131952174;
        public static int search = 2131952178;
        public static int search_here = 2131952179;
        public static int select_language_title = 2131952184;
        public static int setellite = 2131952188;
        public static int share = 2131952189;
        public static int speed_unit_kn = 2131952207;
        public static int speed_unit_kph = 2131952208;
        public static int speed_unit_mph = 2131952209;
        public static int speed_unit_mps = 2131952210;
        public static int splash_welcome_heading = 2131952211;
        public static int sunrise = 2131952218;
        public static int sunset = 2131952219;
        public static int support_email = 2131952220;
        public static int support_vip_email = 2131952222;
        public static int temperature = 2131952227;
        public static int temperatureunitc = 2131952228;
        public static int temperatureunitf = 2131952229;
        public static int terms_url = 2131952231;
        public static int text_hint = 2131952232;
        public static int tiles = 2131952233;
        public static int title_activity_maps = 2131952234;
        public static int torch = 2131952237;
        public static int undo = 2131952238;
        public static int unit_converter = 2131952239;
        public static int velocity = 2131952243;
        public static int velocityunitfeetpers = 2131952244;
        public static int velocityunitkmph = 2131952245;
        public static int velocityunitmeterpers = 2131952246;
        public static int velocityunitmilesperh = 2131952247;
        public static int volume = 2131952248;
        public static int volumeunitcubiccm = 2131952249;
        public static int volumeunitcubicfeet = 2131952250;
        public static int volumeunitcubicm = 2131952251;
        public static int volumeunitcubicmm = 2131952252;
        public static int volumeunitlitres = 2131952253;
        public static int volumeunitmillilitres = 2131952254;
        public static int weather = 2131952256;
        public static int weather_clear_night = 2131952257;
        public static int weather_cloudy = 2131952258;
        public static int weather_des = 2131952259;
        public static int weather_drizzle = 2131952260;
        public static int weather_foggy = 2131952261;
        public static int weather_rainy = 2131952262;
        public static int weather_snowy = 2131952263;
        public static int weather_sunny = 2131952264;
        public static int weather_thunder = 2131952265;
        public static int weather_title = 2131952266;
        public static int weight = 2131952267;
        public static int weightunitgm = 2131952268;
        public static int weightunitkg = 2131952269;
        public static int weightunitlb = 2131952270;
        public static int weightunitmg = 2131952271;
        public static int weightunitounce = 2131952272;
        public static int wind = 2131952273;
        /**
         * The sixteen wind-direction strings run from 2131952274 to 2131952289 in alphabetical
         * order of their names, not compass order. For example, wind_direction_east is 2131952274
         * but wind_direction_north is 2131952277, so stepping through these values does not walk
         * round the compass.
         */
        public static int wind_direction_east = 2131952274;
        public static int wind_direction_east_north_east = 2131952275;
        public static int wind_direction_east_south_east = 2131952276;
        public static int wind_direction_north = 2131952277;
        public static int wind_direction_north_east = 2131952278;
        public static int wind_direction_north_north_east = 2131952279;
        public static int wind_direction_north_north_west = 2131952280;
        public static int wind_direction_north_west = 2131952281;
        public static int wind_direction_south = 2131952282;
        public static int wind_direction_south_east = 2131952283;
        public static int wind_direction_south_south_east = 2131952284;
        public static int wind_direction_south_south_west = 2131952285;
        public static int wind_direction_south_west = 2131952286;
        public static int wind_direction_west = 2131952287;
        public static int wind_direction_west_north_west = 2131952288;
        public static int wind_direction_west_south_west = 2131952289;
        public static int yes = 2131952294;

        private string() {}
    }

    /**
     * Style and theme identifiers. Applying one means passing the id to a theme or style API. The
     * int itself holds no attributes.
     */
    public static final class style {
        public static int AppTheme = 2132017164;
        public static int AppTheme_Fullscreen = 2132017165;
        public static int AppTheme_noActionBar = 2132017166;
        public static int CustomSettingsActivityTheme = 2132017456;
        public static int CustomSplashScreenTheme = 2132017457;
        public static int NavDrawerText = 2132017515;
        public static int PopupMenu = 2132017553;
        public static int PremiumOfferingTheme = 2132017585;
        public static int SettingsTheme = 2132017604;
        public static int SplashScreenTheme = 2132017668;
        public static int ThemeOverlay_AreaMeasurment_TechnoMaster_FullscreenContainer = 2132017908;
        public static int Widget_AppTheme_ActionBar_Fullscreen = 2132018089;
        public static int Widget_AppTheme_ButtonBar_Fullscreen = 2132018090;
        public static int popup_exit = 2132018432;

        private style() {}
    }

    /**
     * Attribute sets for custom styling. Each int[] lists attribute ids in a fixed order, and each
     * Name_attribute field is the position of that attribute in its array. For example,
     * MyCardView_option_icon = 2 selects MyCardView[2] = 2130969576, which equals
     * attr.option_icon. Index fields and array order must always change together.
     */
    public static final class styleable {
        /**
         * Indices 0 and 1 select FullscreenAttrs[0] = 2130969178 and FullscreenAttrs[1] =
         * 2130969179. These are attr.fullscreenBackgroundColor and attr.fullscreenTextColor.
         */
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static int FullscreenAttrs_fullscreenTextColor = 1;
        /**
         * The MyCardView indices run 0 to 3 over a four-element array. An added attribute must
         * extend both the array and these indices, or a lookup would read the wrong slot or run
         * past the end.
         */
        public static int MyCardView_bg_color = 0;
        public static int MyCardView_option_des = 1;
        public static int MyCardView_option_icon = 2;
        public static int MyCardView_option_text = 3;
        /**
         * Two attribute ids, in the order given by the FullscreenAttrs_ index fields above. Both
         * values equal the matching fields in attr.
         */
        public static int[] FullscreenAttrs = {2130969178, 2130969179};
        /**
         * Elements are bg_color, option_des, option_icon and option_text. This is alphabetical by
         * attribute name, and the values 2130968705, 2130969575, 2130969576 and 2130969577 are
         * ascending. The positions match indices 0 to 3 declared above.
         */
        public static int[] MyCardView = {2130968705, 2130969575, 2130969576, 2130969577};

        private styleable() {}
    }
}
