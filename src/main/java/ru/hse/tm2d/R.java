package ru.hse.tm2d;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorAccent = 2131034159;

    public static int colorDark = 2131034160;

    public static int colorDarkButSlightlyLighter = 2131034161;

    public static int colorHandleMiddle = 2131034162;

    public static int colorLight = 2131034163;

    public static int colorMedium = 2131034164;

    public static int colorMediumTransparent = 2131034165;

    public static int colorOrange = 2131034166;

    public static int colorOrangeTransparent = 2131034167;

    public static int colorPrimary = 2131034168;

    public static int colorPrimaryDark = 2131034169;

    public static int dark_but_orange_when_clicked = 2131034181;
  }

  public static final class dimen {
    private dimen() {}

    public static int fab_margin = 2131099792;

    public static int footer_content_margin = 2131099796;
  }

  public static final class drawable {
    private drawable() {}

    public static int button_main = 2131165313;

    public static int button_main_pressed = 2131165314;

    public static int control_bar_background = 2131165334;

    public static int current_state_bg = 2131165335;

    public static int current_state_button = 2131165336;

    public static int current_state_disabled = 2131165337;

    public static int current_state_not_pressed = 2131165338;

    public static int direction_none = 2131165344;

    public static int header = 2131165347;

    public static int header_upside_down = 2131165348;

    public static int long_button = 2131165368;

    public static int long_button1 = 2131165369;

    public static int long_button_pressed = 2131165370;

    public static int main_button = 2131165382;

    public static int pause = 2131165444;

    public static int play = 2131165445;

    public static int play_button = 2131165446;

    public static int play_disabled = 2131165447;

    public static int program_background = 2131165448;

    public static int round_button_small = 2131165449;

    public static int round_button_small_icon = 2131165450;

    public static int round_button_small_pressed = 2131165451;

    public static int round_toggle_button_pressed = 2131165452;

    public static int round_toggle_button_small = 2131165453;

    public static int seekbar_thumb = 2131165454;

    public static int small_rectangle_toggle_button = 2131165455;

    public static int small_round_edit_button = 2131165456;

    public static int state_handle_color = 2131165457;

    public static int step = 2131165458;

    public static int step_back = 2131165459;

    public static int step_back_button = 2131165460;

    public static int step_back_disabled = 2131165461;

    public static int step_button = 2131165462;

    public static int step_disabled = 2131165463;

    public static int stop = 2131165464;

    public static int stop_button = 2131165465;

    public static int stop_disabled = 2131165466;

    public static int vec_arrow = 2131165470;
  }

  public static final class font {
    private font() {}

    public static int blank_symbol_font = 2131230720;

    public static int montserrat_regular = 2131230721;

    public static int roboto_mono_regular = 2131230722;
  }

  public static final class id {
    private id() {}

    public static int about = 2131296270;

    public static int about_body = 2131296271;

    public static int about_head = 2131296272;

    public static int about_holder = 2131296273;

    public static int achievements = 2131296308;

    public static int add_state_button = 2131296332;

    public static int arrow_down = 2131296345;

    public static int button_holder = 2131296364;

    public static int buttons_holder = 2131296365;

    public static int cancel_button = 2131296368;

    public static int channel_container = 2131296378;

    public static int color_mode_button = 2131296389;

    public static int color_picker = 2131296390;

    public static int color_view = 2131296391;

    public static int controlBar = 2131296400;

    public static int copy_mode_button = 2131296402;

    public static int create_from_clipboard = 2131296406;

    public static int current_action = 2131296408;

    public static int current_state_holder = 2131296409;

    public static int current_state_name = 2131296410;

    public static int current_trial_back_button = 2131296411;

    public static int current_trial_header = 2131296412;

    public static int current_trial_help_button = 2131296413;

    public static int deleteFile = 2131296423;

    public static int description = 2131296426;

    public static int direction = 2131296435;

    public static int directionDown = 2131296436;

    public static int directionLeft = 2131296437;

    public static int directionNone = 2131296438;

    public static int directionRight = 2131296439;

    public static int direction_up = 2131296440;

    public static int drag_item_layout = 2131296454;

    public static int drag_item_part = 2131296455;

    public static int editor_back_button = 2131296464;

    public static int editor_copy_program_button = 2131296465;

    public static int editor_header = 2131296466;

    public static int editor_help_button = 2131296467;

    public static int fieldView = 2131296479;

    public static int field_back_button = 2131296480;

    public static int field_footer = 2131296481;

    public static int field_help_button = 2131296482;

    public static int field_program_name = 2131296483;

    public static int field_select_mode_button = 2131296484;

    public static int field_top_header = 2131296485;

    public static int field_transition_editor = 2131296486;

    public static int footer = 2131296499;

    public static int free_mode = 2131296502;

    public static int free_mode_button = 2131296503;

    public static int go_to_editor = 2131296508;

    public static int gridLayout = 2131296512;

    public static int grid_mode_button = 2131296513;

    public static int head_mode_button = 2131296517;

    public static int header_cell_border = 2131296518;

    public static int header_cell_button = 2131296519;

    public static int help_body = 2131296521;

    public static int help_head = 2131296522;

    public static int info = 2131296539;

    public static int info_list = 2131296540;

    public static int label = 2131296547;

    public static int linearLayout = 2131296557;

    public static int main_menu_header = 2131296561;

    public static int main_menu_header_text = 2131296562;

    public static int main_menu_help_button = 2131296563;

    public static int main_menu_load = 2131296564;

    public static int main_menu_save = 2131296565;

    public static int manager_header = 2131296566;

    public static int manager_header_text = 2131296567;

    public static int manager_help_button = 2131296568;

    public static int manager_main_menu_button = 2131296569;

    public static int menu_button_holder = 2131296595;

    public static int mode_select_bar = 2131296599;

    public static int newProgram = 2131296641;

    public static int new_state = 2131296642;

    public static int new_state_spinner = 2131296643;

    public static int next_button = 2131296644;

    public static int ok_button = 2131296654;

    public static int playButton = 2131296686;

    public static int printed_symbol = 2131296690;

    public static int programList = 2131296691;

    public static int program_holder = 2131296692;

    public static int program_modified_time = 2131296693;

    public static int program_name = 2131296694;

    public static int program_name_input = 2131296695;

    public static int program_name_label = 2131296696;

    public static int progress_text = 2131296699;

    public static int rename_state = 2131296703;

    public static int restore_tm = 2131296705;

    public static int runProgram = 2131296713;

    public static int save_submit = 2131296716;

    public static int seekbar = 2131296735;

    public static int select_lesson1 = 2131296737;

    public static int select_lesson2 = 2131296738;

    public static int select_lesson3 = 2131296739;

    public static int select_lesson4 = 2131296740;

    public static int select_lesson5 = 2131296741;

    public static int select_lesson6 = 2131296742;

    public static int select_lesson_bottom_header = 2131296743;

    public static int select_lesson_header_text = 2131296744;

    public static int select_lesson_main_menu_button = 2131296745;

    public static int select_state_indicator_layout = 2131296746;

    public static int speed_down_button = 2131296766;

    public static int speed_indicator = 2131296767;

    public static int speed_up_button = 2131296768;

    public static int state_divider = 2131296783;

    public static int state_handle_left = 2131296784;

    public static int state_handle_right = 2131296785;

    public static int state_name = 2131296786;

    public static int state_search_input = 2131296787;

    public static int state_select_item = 2131296788;

    public static int state_select_linear_layout = 2131296789;

    public static int state_select_scroll_view = 2131296790;

    public static int state_title = 2131296791;

    public static int statesList = 2131296792;

    public static int states_header = 2131296793;

    public static int states_header_cell_holder = 2131296794;

    public static int states_header_cell_layout = 2131296795;

    public static int states_header_cell_scroll_view = 2131296796;

    public static int states_header_divider = 2131296797;

    public static int stepButton = 2131296800;

    public static int step_back = 2131296801;

    public static int stopButton = 2131296803;

    public static int submit_button = 2131296807;

    public static int symbol_input = 2131296809;

    public static int symbol_mode_button = 2131296810;

    public static int transitionEditor = 2131296849;

    public static int transition_divider = 2131296854;

    public static int transition_scroll_view = 2131296860;

    public static int transitions_holder = 2131296862;

    public static int trial_mark = 2131296863;

    public static int trial_name = 2131296864;

    public static int trials = 2131296865;

    public static int trials_extra = 2131296866;

    public static int tutorial = 2131296868;

    public static int view = 2131296875;
  }

  public static final class layout {
    private layout() {}

    public static int activity_current_trial = 2131492892;

    public static int activity_field = 2131492893;

    public static int activity_main_menu = 2131492894;

    public static int activity_manager = 2131492895;

    public static int activity_program_editor = 2131492896;

    public static int activity_select_lesson = 2131492897;

    public static int channel_view = 2131492898;

    public static int chroma_view = 2131492899;

    public static int field_transition_editor = 2131492916;

    public static int help_about = 2131492917;

    public static int help_current_trial = 2131492918;

    public static int help_editor = 2131492919;

    public static int help_field = 2131492920;

    public static int help_main_menu = 2131492921;

    public static int help_manager = 2131492922;

    public static int help_trials = 2131492923;

    public static int program_name_dialog = 2131492983;

    public static int program_table_cell = 2131492984;

    public static int rename_state_dialog = 2131492985;

    public static int rename_symbols_dialog = 2131492986;

    public static int select_state_indicator = 2131492990;

    public static int select_state_item = 2131492991;

    public static int select_state_list = 2131492992;

    public static int small_round_button = 2131492993;

    public static int tm_manager_item = 2131492995;

    public static int tm_state = 2131492996;

    public static int tm_state_drag_part = 2131492997;

    public static int tm_states_header = 2131492998;

    public static int tm_states_header_cell = 2131492999;

    public static int trial_additional_info = 2131493000;

    public static int trial_manager_view = 2131493001;

    public static int trial_submit_button = 2131493002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int icon = 2131623937;
  }

  public static final class raw {
    private raw() {}

    public static int anm = 2131755008;

    public static int anm_expected = 2131755009;

    public static int bswn = 2131755010;

    public static int chessboard = 2131755011;

    public static int colours_intertwined = 2131755012;

    public static int cry_no_more = 2131755013;

    public static int cry_no_more_expected = 2131755014;

    public static int dfs = 2131755015;

    public static int dfs_expected = 2131755016;

    public static int dl = 2131755017;

    public static int dl_expected = 2131755018;

    public static int example_hard = 2131755019;

    public static int example_hard_expected = 2131755020;

    public static int fairy = 2131755021;

    public static int fear_no_colors = 2131755022;

    public static int hitman = 2131755025;

    public static int hitman_expected = 2131755026;

    public static int house = 2131755027;

    public static int in_my_head = 2131755028;

    public static int initial_program = 2131755029;

    public static int monorail = 2131755030;

    public static int monorail_expected = 2131755031;

    public static int not_magic_square = 2131755032;

    public static int paint_it_black = 2131755033;

    public static int plus_1 = 2131755034;

    public static int pyramid = 2131755035;

    public static int shift = 2131755036;

    public static int shift_expected = 2131755037;

    public static int smiley1 = 2131755038;

    public static int smiley1_expected = 2131755039;

    public static int smiley3 = 2131755040;

    public static int triple_six = 2131755041;

    public static int triple_six_expected = 2131755042;

    public static int tvc15 = 2131755043;

    public static int tvc15_expected = 2131755044;

    public static int zero_one_d = 2131755045;
  }

  public static final class string {
    private string() {}

    public static int about_body = 2131820571;

    public static int about_head = 2131820572;

    public static int add_state = 2131820573;

    public static int add_symbol = 2131820574;

    public static int aftermath_description = 2131820575;

    public static int aftermath_name = 2131820576;

    public static int alien_dna_description = 2131820577;

    public static int alien_dna_name = 2131820578;

    public static int anm_description = 2131820580;

    public static int anm_name = 2131820581;

    public static int app_name = 2131820582;

    public static int back = 2131820584;

    public static int base_2_to_3_description = 2131820585;

    public static int base_2_to_3_name = 2131820586;

    public static int base_3_to_2_description = 2131820587;

    public static int base_3_to_2_name = 2131820588;

    public static int bswn_description = 2131820595;

    public static int bswn_name = 2131820596;

    public static int checking = 2131820607;

    public static int chessboard_description = 2131820608;

    public static int chessboard_name = 2131820609;

    public static int clipboard_invalid = 2131820611;

    public static int clipboard_program_copied = 2131820612;

    public static int colours_intertwined_description = 2131820613;

    public static int colours_intertwined_name = 2131820614;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820615;

    public static int compare_description = 2131820634;

    public static int compare_name = 2131820635;

    public static int continue_trial = 2131820636;

    public static int copy_button = 2131820637;

    public static int copy_mode = 2131820638;

    public static int copy_symbol = 2131820639;

    public static int cry_no_more_description = 2131820640;

    public static int cry_no_more_name = 2131820641;

    public static int current_trial_best_mark = 2131820642;

    public static int current_trial_best_status = 2131820643;

    public static int current_trial_csr = 2131820644;

    public static int current_trial_current_mark = 2131820645;

    public static int current_trial_current_record = 2131820646;

    public static int current_trial_current_status = 2131820647;

    public static int current_trial_go_to_editor = 2131820648;

    public static int current_trial_help_body = 2131820649;

    public static int current_trial_save_restore = 2131820650;

    public static int current_trial_save_restore_failure = 2131820651;

    public static int current_trial_save_restore_pre = 2131820652;

    public static int current_trial_save_restore_success = 2131820653;

    public static int current_trial_save_submit = 2131820654;

    public static int current_trial_threshold = 2131820655;

    public static int delete_program = 2131820656;

    public static int delete_state = 2131820657;

    public static int delete_symbol = 2131820658;

    public static int dfs_description = 2131820659;

    public static int dfs_name = 2131820660;

    public static int dl_description = 2131820661;

    public static int dl_name = 2131820662;

    public static int do_and_description = 2131820663;

    public static int do_and_name = 2131820664;

    public static int do_div_description = 2131820665;

    public static int do_div_name = 2131820666;

    public static int do_minus_description = 2131820667;

    public static int do_minus_name = 2131820668;

    public static int do_mult_description = 2131820669;

    public static int do_mult_name = 2131820670;

    public static int do_or_description = 2131820671;

    public static int do_or_name = 2131820672;

    public static int do_plus_description = 2131820673;

    public static int do_plus_name = 2131820674;

    public static int do_xor_description = 2131820675;

    public static int do_xor_name = 2131820676;

    public static int editor_help_body = 2131820677;

    public static int enter_state_name = 2131820678;

    public static int example_hard_description = 2131820681;

    public static int example_hard_name = 2131820682;

    public static int fairy_description = 2131820686;

    public static int fairy_name = 2131820687;

    public static int falling_off_a_log_description = 2131820688;

    public static int falling_off_a_log_name = 2131820689;

    public static int fear_no_colors_description = 2131820690;

    public static int fear_no_colors_name = 2131820691;

    public static int fibonacci_description = 2131820692;

    public static int fibonacci_name = 2131820693;

    public static int field_cell_used = 2131820694;

    public static int field_help_body = 2131820695;

    public static int field_history_is_empty = 2131820696;

    public static int free_mode = 2131820697;

    public static int game_services_project_id = 2131820698;

    public static int gcm_defaultSenderId = 2131820699;

    public static int google_api_key = 2131820700;

    public static int google_app_id = 2131820701;

    public static int google_crash_reporting_api_key = 2131820702;

    public static int google_storage_bucket = 2131820703;

    public static int grid_mode = 2131820704;

    public static int head_mode = 2131820705;

    public static int help_head = 2131820706;

    public static int help_symbol = 2131820707;

    public static int hitman_description = 2131820709;

    public static int hitman_name = 2131820710;

    public static int house_description = 2131820711;

    public static int house_name = 2131820712;

    public static int human_dna_description = 2131820713;

    public static int human_dna_name = 2131820714;

    public static int in_my_head_description = 2131820716;

    public static int in_my_head_name = 2131820717;

    public static int is_any_reversed_description = 2131820718;

    public static int is_any_reversed_name = 2131820719;

    public static int is_square_description = 2131820720;

    public static int is_square_name = 2131820721;

    public static int is_this_reversed_description = 2131820722;

    public static int is_this_reversed_name = 2131820723;

    public static int main_menu_help_body = 2131820741;

    public static int manager_header_text = 2131820742;

    public static int manager_help_body = 2131820743;

    public static int manager_too_many_programs = 2131820744;

    public static int menu_about = 2131820767;

    public static int menu_achievements = 2131820768;

    public static int menu_backup = 2131820769;

    public static int menu_backup_restore_press_again = 2131820770;

    public static int menu_backup_save_press_again = 2131820771;

    public static int menu_found = 2131820772;

    public static int menu_free_mode = 2131820773;

    public static int menu_header = 2131820774;

    public static int menu_loading = 2131820775;

    public static int menu_not_found = 2131820776;

    public static int menu_restore_from_backup = 2131820777;

    public static int menu_saved = 2131820778;

    public static int menu_trials = 2131820779;

    public static int menu_trials_extra = 2131820780;

    public static int menu_tutorial = 2131820781;

    public static int mode_button = 2131820782;

    public static int monorail_description = 2131820783;

    public static int monorail_name = 2131820784;

    public static int move_button = 2131820785;

    public static int move_state_dialog_title = 2131820786;

    public static int move_state_dialog_title_number_incorrect = 2131820787;

    public static int n4_plus_plus_description = 2131820850;

    public static int n4_plus_plus_name = 2131820851;

    public static int negate_description = 2131820852;

    public static int negate_name = 2131820853;

    public static int new_program = 2131820854;

    public static int new_state = 2131820855;

    public static int no_new_states_in_tutorial = 2131820856;

    public static int not_magic_square_description = 2131820857;

    public static int not_magic_square_name = 2131820858;

    public static int paint_it_black_description = 2131820859;

    public static int paint_it_black_name = 2131820860;

    public static int pascal_description = 2131820861;

    public static int pascal_name = 2131820862;

    public static int plus1_description = 2131820869;

    public static int plus1_name = 2131820870;

    public static int prime_time_description = 2131820871;

    public static int prime_time_name = 2131820872;

    public static int program_name_dialog_title = 2131820873;

    public static int program_name_dialog_title_name_incorrect = 2131820874;

    public static int project_id = 2131820875;

    public static int pyramid_description = 2131820876;

    public static int pyramid_name = 2131820877;

    public static int rectangle_description = 2131820878;

    public static int rectangle_name = 2131820879;

    public static int reload_program = 2131820880;

    public static int rename_symbols_dialog_title = 2131820881;

    public static int rename_symbols_dialog_title_failure = 2131820882;

    public static int result_program_stopped = 2131820883;

    public static int result_right = 2131820884;

    public static int result_right_but_not = 2131820885;

    public static int result_tl_at = 2131820886;

    public static int result_too_long = 2131820887;

    public static int result_wrong = 2131820888;

    public static int result_wrong_at = 2131820889;

    public static int result_wrong_head = 2131820890;

    public static int reverse_description = 2131820891;

    public static int reverse_name = 2131820892;

    public static int rgb_mode = 2131820893;

    public static int run_it = 2131820894;

    public static int shift_description = 2131820899;

    public static int shift_name = 2131820900;

    public static int smiley1_description = 2131820903;

    public static int smiley1_name = 2131820904;

    public static int smiley2_description = 2131820905;

    public static int smiley2_name = 2131820906;

    public static int smiley3_description = 2131820907;

    public static int smiley3_name = 2131820908;

    public static int smiley4_description = 2131820909;

    public static int smiley4_name = 2131820910;

    public static int smiley5_description = 2131820911;

    public static int smiley5_name = 2131820912;

    public static int sort_string_mod3_description = 2131820913;

    public static int sort_string_mod3_name = 2131820914;

    public static int speed_down = 2131820915;

    public static int speed_up = 2131820916;

    public static int sqrt_base_2_description = 2131820917;

    public static int sqrt_base_2_name = 2131820918;

    public static int state_copied = 2131820919;

    public static int state_deleted = 2131820920;

    public static int swap_button = 2131820922;

    public static int symbol_mode = 2131820923;

    public static int terminal = 2131820924;

    public static int this_state = 2131820925;

    public static int tm_error_empty_program = 2131820926;

    public static int tm_error_incorrect_transitions = 2131820927;

    public static int too_many_states_in_tutorial = 2131820928;

    public static int trace_mod_3_description = 2131820929;

    public static int trace_mod_3_name = 2131820930;

    public static int traffic_lights_description = 2131820931;

    public static int traffic_lights_name = 2131820932;

    public static int trials_extra_header = 2131820933;

    public static int trials_header = 2131820934;

    public static int trials_help_body = 2131820935;

    public static int trials_smiley_locked = 2131820936;

    public static int triple_six_description = 2131820937;

    public static int triple_six_name = 2131820938;

    public static int turn_90_description = 2131820939;

    public static int turn_90_name = 2131820940;

    public static int tutorial_header_text = 2131820941;

    public static int tutorial_lesson1 = 2131820942;

    public static int tutorial_lesson1_1 = 2131820943;

    public static int tutorial_lesson1_10 = 2131820944;

    public static int tutorial_lesson1_11 = 2131820945;

    public static int tutorial_lesson1_12 = 2131820946;

    public static int tutorial_lesson1_13 = 2131820947;

    public static int tutorial_lesson1_14 = 2131820948;

    public static int tutorial_lesson1_15 = 2131820949;

    public static int tutorial_lesson1_16 = 2131820950;

    public static int tutorial_lesson1_2 = 2131820951;

    public static int tutorial_lesson1_3 = 2131820952;

    public static int tutorial_lesson1_4 = 2131820953;

    public static int tutorial_lesson1_4_2 = 2131820954;

    public static int tutorial_lesson1_5 = 2131820955;

    public static int tutorial_lesson1_6 = 2131820956;

    public static int tutorial_lesson1_7 = 2131820957;

    public static int tutorial_lesson1_7_2 = 2131820958;

    public static int tutorial_lesson1_8 = 2131820959;

    public static int tutorial_lesson1_9 = 2131820960;

    public static int tutorial_lesson1_header = 2131820961;

    public static int tutorial_lesson2 = 2131820962;

    public static int tutorial_lesson2_1 = 2131820963;

    public static int tutorial_lesson2_10 = 2131820964;

    public static int tutorial_lesson2_11 = 2131820965;

    public static int tutorial_lesson2_12 = 2131820966;

    public static int tutorial_lesson2_13 = 2131820967;

    public static int tutorial_lesson2_14 = 2131820968;

    public static int tutorial_lesson2_15 = 2131820969;

    public static int tutorial_lesson2_16 = 2131820970;

    public static int tutorial_lesson2_17 = 2131820971;

    public static int tutorial_lesson2_18 = 2131820972;

    public static int tutorial_lesson2_19 = 2131820973;

    public static int tutorial_lesson2_2 = 2131820974;

    public static int tutorial_lesson2_20 = 2131820975;

    public static int tutorial_lesson2_21 = 2131820976;

    public static int tutorial_lesson2_22 = 2131820977;

    public static int tutorial_lesson2_22_2 = 2131820978;

    public static int tutorial_lesson2_23 = 2131820979;

    public static int tutorial_lesson2_23_2 = 2131820980;

    public static int tutorial_lesson2_24 = 2131820981;

    public static int tutorial_lesson2_25 = 2131820982;

    public static int tutorial_lesson2_26 = 2131820983;

    public static int tutorial_lesson2_27 = 2131820984;

    public static int tutorial_lesson2_3 = 2131820985;

    public static int tutorial_lesson2_4_1 = 2131820986;

    public static int tutorial_lesson2_4_2 = 2131820987;

    public static int tutorial_lesson2_4_2_1 = 2131820988;

    public static int tutorial_lesson2_4_2_2 = 2131820989;

    public static int tutorial_lesson2_4_3 = 2131820990;

    public static int tutorial_lesson2_4_4 = 2131820991;

    public static int tutorial_lesson2_4_5 = 2131820992;

    public static int tutorial_lesson2_4_5_2 = 2131820993;

    public static int tutorial_lesson2_4_6 = 2131820994;

    public static int tutorial_lesson2_4_7 = 2131820995;

    public static int tutorial_lesson2_5 = 2131820996;

    public static int tutorial_lesson2_6 = 2131820997;

    public static int tutorial_lesson2_7 = 2131820998;

    public static int tutorial_lesson2_8 = 2131820999;

    public static int tutorial_lesson2_9 = 2131821000;

    public static int tutorial_lesson2_header = 2131821001;

    public static int tutorial_lesson3 = 2131821002;

    public static int tutorial_lesson3_1 = 2131821003;

    public static int tutorial_lesson3_10 = 2131821004;

    public static int tutorial_lesson3_11 = 2131821005;

    public static int tutorial_lesson3_12 = 2131821006;

    public static int tutorial_lesson3_13 = 2131821007;

    public static int tutorial_lesson3_14 = 2131821008;

    public static int tutorial_lesson3_15 = 2131821009;

    public static int tutorial_lesson3_15_2 = 2131821010;

    public static int tutorial_lesson3_16 = 2131821011;

    public static int tutorial_lesson3_16_2 = 2131821012;

    public static int tutorial_lesson3_17 = 2131821013;

    public static int tutorial_lesson3_18 = 2131821014;

    public static int tutorial_lesson3_18_2 = 2131821015;

    public static int tutorial_lesson3_19 = 2131821016;

    public static int tutorial_lesson3_2 = 2131821017;

    public static int tutorial_lesson3_20 = 2131821018;

    public static int tutorial_lesson3_3 = 2131821019;

    public static int tutorial_lesson3_4 = 2131821020;

    public static int tutorial_lesson3_5 = 2131821021;

    public static int tutorial_lesson3_6 = 2131821022;

    public static int tutorial_lesson3_7 = 2131821023;

    public static int tutorial_lesson3_8 = 2131821024;

    public static int tutorial_lesson3_9 = 2131821025;

    public static int tutorial_lesson3_header = 2131821026;

    public static int tutorial_lesson4 = 2131821027;

    public static int tutorial_lesson4_1 = 2131821028;

    public static int tutorial_lesson4_11 = 2131821029;

    public static int tutorial_lesson4_11_2 = 2131821030;

    public static int tutorial_lesson4_13 = 2131821031;

    public static int tutorial_lesson4_14 = 2131821032;

    public static int tutorial_lesson4_15 = 2131821033;

    public static int tutorial_lesson4_16 = 2131821034;

    public static int tutorial_lesson4_17 = 2131821035;

    public static int tutorial_lesson4_2 = 2131821036;

    public static int tutorial_lesson4_3 = 2131821037;

    public static int tutorial_lesson4_3_2 = 2131821038;

    public static int tutorial_lesson4_4 = 2131821039;

    public static int tutorial_lesson4_5 = 2131821040;

    public static int tutorial_lesson4_6 = 2131821041;

    public static int tutorial_lesson4_7 = 2131821042;

    public static int tutorial_lesson4_7_2 = 2131821043;

    public static int tutorial_lesson4_8 = 2131821044;

    public static int tutorial_lesson4_9 = 2131821045;

    public static int tutorial_lesson4_header = 2131821046;

    public static int tutorial_lesson5 = 2131821047;

    public static int tutorial_lesson5_1 = 2131821048;

    public static int tutorial_lesson5_10 = 2131821049;

    public static int tutorial_lesson5_11 = 2131821050;

    public static int tutorial_lesson5_12 = 2131821051;

    public static int tutorial_lesson5_13 = 2131821052;

    public static int tutorial_lesson5_14 = 2131821053;

    public static int tutorial_lesson5_15 = 2131821054;

    public static int tutorial_lesson5_2 = 2131821055;

    public static int tutorial_lesson5_3 = 2131821056;

    public static int tutorial_lesson5_4 = 2131821057;

    public static int tutorial_lesson5_6 = 2131821058;

    public static int tutorial_lesson5_7 = 2131821059;

    public static int tutorial_lesson5_8 = 2131821060;

    public static int tutorial_lesson5_9 = 2131821061;

    public static int tutorial_lesson5_header = 2131821062;

    public static int tutorial_lesson6 = 2131821063;

    public static int tutorial_lesson6_1 = 2131821064;

    public static int tutorial_lesson6_10 = 2131821065;

    public static int tutorial_lesson6_11 = 2131821066;

    public static int tutorial_lesson6_12 = 2131821067;

    public static int tutorial_lesson6_13 = 2131821068;

    public static int tutorial_lesson6_14 = 2131821069;

    public static int tutorial_lesson6_15 = 2131821070;

    public static int tutorial_lesson6_16 = 2131821071;

    public static int tutorial_lesson6_17 = 2131821072;

    public static int tutorial_lesson6_18 = 2131821073;

    public static int tutorial_lesson6_19 = 2131821074;

    public static int tutorial_lesson6_2 = 2131821075;

    public static int tutorial_lesson6_20 = 2131821076;

    public static int tutorial_lesson6_21 = 2131821077;

    public static int tutorial_lesson6_22 = 2131821078;

    public static int tutorial_lesson6_23 = 2131821079;

    public static int tutorial_lesson6_24 = 2131821080;

    public static int tutorial_lesson6_25 = 2131821081;

    public static int tutorial_lesson6_26 = 2131821082;

    public static int tutorial_lesson6_27 = 2131821083;

    public static int tutorial_lesson6_28 = 2131821084;

    public static int tutorial_lesson6_29 = 2131821085;

    public static int tutorial_lesson6_3 = 2131821086;

    public static int tutorial_lesson6_30 = 2131821087;

    public static int tutorial_lesson6_31 = 2131821088;

    public static int tutorial_lesson6_4 = 2131821089;

    public static int tutorial_lesson6_5 = 2131821090;

    public static int tutorial_lesson6_6 = 2131821091;

    public static int tutorial_lesson6_7 = 2131821092;

    public static int tutorial_lesson6_8 = 2131821093;

    public static int tutorial_lesson6_9 = 2131821094;

    public static int tutorial_lesson6_header = 2131821095;

    public static int tutorial_message_header = 2131821096;

    public static int tutorial_next = 2131821097;

    public static int tvc15_description = 2131821098;

    public static int tvc15_name = 2131821099;

    public static int zero_one_d_description = 2131821100;

    public static int zero_one_d_name = 2131821101;
  }

  public static final class style {
    private style() {}

    public static int AlertDialogTheme = 2131886082;

    public static int AppTheme = 2131886092;

    public static int AppTheme_NoActionBar = 2131886093;

    public static int alert_dialog_button_custom_style = 2131887210;

    public static int alphabetStyle = 2131887211;

    public static int buttonStyle = 2131887212;

    public static int edit_text_style = 2131887213;

    public static int help_about_title_style = 2131887214;

    public static int managerStyle = 2131887215;

    public static int scrollbar_style = 2131887216;

    public static int smallRectangleButtonStyle = 2131887217;

    public static int smallRoundButtonStyle = 2131887218;

    public static int titleStyle = 2131887219;
  }
}
