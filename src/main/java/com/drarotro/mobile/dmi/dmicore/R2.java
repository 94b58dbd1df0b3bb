package com.drarotro.mobile.dmi.dmicore;
import android.support.annotation.IdRes;

/**
 * Holds only constant view ids in one nested class, so nothing ever creates an instance of it, and
 * the class is final so it cannot be extended.
 */
public final class R2 {

    /**
     * Each field is static final and set from a literal, which makes it a compile-time constant.
     * That is what allows these ids as switch case labels and as annotation arguments. The
     * compiler also copies the number into every class that reads it, so a changed value only
     * reaches code that is recompiled.
     */
    public static final class id {
        /**
         * Lint uses this marker to flag an int from another resource kind, or a plain number,
         * passed where a view id is expected. It changes nothing at run time, and removing it only
         * loses that check.
         */
        @IdRes
        public static final int progress_horizontal = 0x7f0c0363;
        @IdRes
        public static final int progressbar = 0x7f0c0364;
        @IdRes
        public static final int pull_out = 0x7f0c0365;
        @IdRes
        public static final int query = 0x7f0c0366;
        @IdRes
        public static final int queue_document_name = 0x7f0c0367;
        @IdRes
        public static final int rad_copy = 0x7f0c0368;
        @IdRes
        public static final int rad_group = 0x7f0c0369;
        @IdRes
        public static final int rad_highlight = 0x7f0c036a;
        @IdRes
        public static final int rad_squiggly = 0x7f0c036b;
        @IdRes
        public static final int rad_strikeout = 0x7f0c036c;
        @IdRes
        public static final int rad_underline = 0x7f0c036d;
        @IdRes
        public static final int radio = 0x7f0c036e;
        @IdRes
        public static final int ratingBar1 = 0x7f0c036f;
        @IdRes
        public static final int readerlayout = 0x7f0c0370;
        @IdRes
        public static final int rectangle = 0x7f0c0371;
        @IdRes
        public static final int recycler_view = 0x7f0c0372;
        @IdRes
        public static final int red = 0x7f0c0373;
        @IdRes
        public static final int refresh = 0x7f0c0374;
        @IdRes
        public static final int refreshGrid = 0x7f0c0375;
        @IdRes
        public static final int refreshList = 0x7f0c0376;
        @IdRes
        public static final int refresh_layout = 0x7f0c0377;
        @IdRes
        public static final int relativeLayout = 0x7f0c0378;
        @IdRes
        public static final int relativeLayout2 = 0x7f0c0379;
        @IdRes
        public static final int relativeLayout3 = 0x7f0c037a;
        @IdRes
        public static final int relativeLayoutCreator = 0x7f0c037b;
        @IdRes
        public static final int relative_input_text = 0x7f0c037c;
        @IdRes
        public static final int relative_sub_title_edit_comment = 0x7f0c037d;
        @IdRes
        public static final int relative_sub_title_object_comment = 0x7f0c037e;
        @IdRes
        public static final int relativelayout_icon = 0x7f0c037f;
        @IdRes
        public static final int repondre = 0x7f0c0380;
        @IdRes
        public static final int reponse_layout = 0x7f0c0381;
        @IdRes
        public static final int response_content = 0x7f0c0382;
        @IdRes
        public static final int response_date = 0x7f0c0383;
        @IdRes
        public static final int response_id = 0x7f0c0384;
        @IdRes
        public static final int response_name = 0x7f0c0385;
        @IdRes
        public static final int response_picture = 0x7f0c0386;
        @IdRes
        public static final int restart = 0x7f0c0387;
        @IdRes
        public static final int retry = 0x7f0c0388;
        @IdRes
        public static final int reveal = 0x7f0c0389;
        @IdRes
        public static final int right = 0x7f0c038a;
        @IdRes
        public static final int rightBottom = 0x7f0c038b;
        @IdRes
        public static final int rightBottomCrop = 0x7f0c038c;
        @IdRes
        public static final int rightCenter = 0x7f0c038d;
        @IdRes
        public static final int rightCenterCrop = 0x7f0c038e;
        @IdRes
        public static final int rightTop = 0x7f0c038f;
        @IdRes
        public static final int rightTopCrop = 0x7f0c0390;
        @IdRes
        public static final int right_container = 0x7f0c0391;
        @IdRes
        public static final int right_icon = 0x7f0c0392;
        @IdRes
        public static final int right_side = 0x7f0c0393;
        @IdRes
        public static final int rippleScan = 0x7f0c0394;
        @IdRes
        public static final int rootSelector = 0x7f0c0395;
        @IdRes
        public static final int rootView = 0x7f0c0396;
        @IdRes
        public static final int round = 0x7f0c0397;
        @IdRes
        public static final int row = 0x7f0c0398;
        @IdRes
        public static final int row_action_delete_btn = 0x7f0c0399;
        @IdRes
        public static final int row_action_delete_icon = 0x7f0c039a;
        @IdRes
        public static final int row_action_delete_separator = 0x7f0c039b;
        @IdRes
        public static final int row_action_delete_title = 0x7f0c039c;
        @IdRes
        public static final int row_action_icon = 0x7f0c039d;
        @IdRes
        public static final int row_action_invite_btn = 0x7f0c039e;
        @IdRes
        public static final int row_action_invite_icon = 0x7f0c039f;
        @IdRes
        public static final int row_action_invite_separator = 0x7f0c03a0;
        @IdRes
        public static final int row_action_invite_title = 0x7f0c03a1;
        @IdRes
        public static final int row_action_modify_btn = 0x7f0c03a2;
        @IdRes
        public static final int row_action_modify_icon = 0x7f0c03a3;
        @IdRes
        public static final int row_action_modify_separator = 0x7f0c03a4;
        @IdRes
        public static final int row_action_modify_title = 0x7f0c03a5;
        @IdRes
        public static final int row_action_name = 0x7f0c03a6;
        @IdRes
        public static final int row_action_name_guidelineBottom = 0x7f0c03a7;
        @IdRes
        public static final int row_action_name_guidelineLeft = 0x7f0c03a8;
        @IdRes
        public static final int row_action_name_guidelineRight = 0x7f0c03a9;
        @IdRes
        public static final int row_action_name_guidelineTop = 0x7f0c03aa;
        @IdRes
        public static final int row_action_name_icon = 0x7f0c03ab;
        @IdRes
        public static final int row_action_name_title = 0x7f0c03ac;
        @IdRes
        public static final int row_action_name_value = 0x7f0c03ad;
        @IdRes
        public static final int row_action_text = 0x7f0c03ae;
        @IdRes
        public static final int row_comments = 0x7f0c03af;
        @IdRes
        public static final int row_comments_guidelineBottom = 0x7f0c03b0;
        @IdRes
        public static final int row_comments_guidelineLeft = 0x7f0c03b1;
        @IdRes
        public static final int row_comments_guidelineRight = 0x7f0c03b2;
        @IdRes
        public static final int row_comments_guidelineTop = 0x7f0c03b3;
        @IdRes
        public static final int row_comments_icon = 0x7f0c03b4;
        @IdRes
        public static final int row_comments_portrait = 0x7f0c03b5;
        @IdRes
        public static final int row_comments_title = 0x7f0c03b6;
        @IdRes
        public static final int row_comments_value = 0x7f0c03b7;
        @IdRes
        public static final int row_dataroom_content = 0x7f0c03b8;
        @IdRes
        public static final int row_dataroom_title = 0x7f0c03b9;
        @IdRes
        public static final int row_document_name = 0x7f0c03ba;
        @IdRes
        public static final int row_document_name_guidelineBottom = 0x7f0c03bb;
        @IdRes
        public static final int row_document_name_guidelineLeft = 0x7f0c03bc;
        @IdRes
        public static final int row_document_name_guidelineRight = 0x7f0c03bd;
        @IdRes
        public static final int row_document_name_guidelineTop = 0x7f0c03be;
        @IdRes
        public static final int row_document_name_icon = 0x7f0c03bf;
        @IdRes
        public static final int row_document_name_title = 0x7f0c03c0;
        @IdRes
        public static final int row_document_name_value = 0x7f0c03c1;
        @IdRes
        public static final int row_expire_on = 0x7f0c03c2;
        @IdRes
        public static final int row_expire_on_divider = 0x7f0c03c3;
        @IdRes
        public static final int row_expire_on_guidelineBottom = 0x7f0c03c4;
        @IdRes
        public static final int row_expire_on_guidelineLeft = 0x7f0c03c5;
        @IdRes
        public static final int row_expire_on_guidelineRight = 0x7f0c03c6;
        @IdRes
        public static final int row_expire_on_guidelineTop = 0x7f0c03c7;
        @IdRes
        public static final int row_expire_on_icon = 0x7f0c03c8;
        @IdRes
        public static final int row_expire_on_title = 0x7f0c03c9;
        @IdRes
        public static final int row_expire_on_value = 0x7f0c03ca;
        @IdRes
        public static final int row_filter_begin_date_from = 0x7f0c03cb;
        @IdRes
        public static final int row_filter_begin_date_title = 0x7f0c03cc;
        @IdRes
        public static final int row_filter_begin_date_to = 0x7f0c03cd;
        @IdRes
        public static final int row_filter_execute_date_from = 0x7f0c03ce;
        @IdRes
        public static final int row_filter_execute_date_title = 0x7f0c03cf;
        @IdRes
        public static final int row_filter_execute_date_to = 0x7f0c03d0;
        @IdRes
        public static final int row_filter_expire_on_from = 0x7f0c03d1;
        @IdRes
        public static final int row_filter_expire_on_title = 0x7f0c03d2;
        @IdRes
        public static final int row_filter_expire_on_to = 0x7f0c03d3;
        @IdRes
        public static final int row_filter_status_title = 0x7f0c03d4;
        @IdRes
        public static final int row_last_comments_btn = 0x7f0c03d5;
        @IdRes
        public static final int row_last_comments_content = 0x7f0c03d6;
        @IdRes
        public static final int row_last_comments_date = 0x7f0c03d7;
        @IdRes
        public static final int row_last_comments_title = 0x7f0c03d8;
        @IdRes
        public static final int row_linked_document = 0x7f0c03d9;
        @IdRes
        public static final int row_linked_document_guidelineBottom = 0x7f0c03da;
        @IdRes
        public static final int row_linked_document_guidelineLeft = 0x7f0c03db;
        @IdRes
        public static final int row_linked_document_guidelineRight = 0x7f0c03dc;
        @IdRes
        public static final int row_linked_document_guidelineTop = 0x7f0c03dd;
        @IdRes
        public static final int row_linked_document_icon = 0x7f0c03de;
        @IdRes
        public static final int row_linked_document_title = 0x7f0c03df;
        @IdRes
        public static final int row_linked_document_value = 0x7f0c03e0;
        @IdRes
        public static final int row_owner_content = 0x7f0c03e1;
        @IdRes
        public static final int row_owner_image = 0x7f0c03e2;
        @IdRes
        public static final int row_owner_title = 0x7f0c03e3;
        @IdRes
        public static final int row_participants_flex_layout = 0x7f0c03e4;
        @IdRes
        public static final int row_participants_title = 0x7f0c03e5;
        @IdRes
        public static final int row_reverse = 0x7f0c03e6;
        @IdRes
        public static final int row_spn_tv = 0x7f0c03e7;
        @IdRes
        public static final int rtl = 0x7f0c03e8;
        @IdRes
        public static final int save_image_matrix = 0x7f0c03e9;
        @IdRes
        public static final int save_non_transition_alpha = 0x7f0c03ea;
        @IdRes
        public static final int save_scale_type = 0x7f0c03eb;
        @IdRes
        public static final int scale_button = 0x7f0c03ec;
        @IdRes
        public static final int screen = 0x7f0c03ed;
        @IdRes
        public static final int scroll = 0x7f0c03ee;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f0c03ef;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f0c03f0;
        @IdRes
        public static final int scrollView = 0x7f0c03f1;
        @IdRes
        public static final int scrollView1 = 0x7f0c03f2;
        @IdRes
        public static final int scroll_gallery_view = 0x7f0c03f3;
        @IdRes
        public static final int scrollable = 0x7f0c03f4;
        @IdRes
        public static final int scrollviewContener = 0x7f0c03f5;
        @IdRes
        public static final int search = 0x7f0c03f6;
        @IdRes
        public static final int searchTextView = 0x7f0c03f7;
        @IdRes
        public static final int search_badge = 0x7f0c03f8;
        @IdRes
        public static final int search_bar = 0x7f0c03f9;
        @IdRes
        public static final int search_button = 0x7f0c03fa;
        @IdRes
        public static final int search_close_btn = 0x7f0c03fb;
        @IdRes
        public static final int search_edit_frame = 0x7f0c03fc;
        @IdRes
        public static final int search_go_btn = 0x7f0c03fd;
        @IdRes
        public static final int search_layout = 0x7f0c03fe;
        @IdRes
        public static final int search_mag_icon = 0x7f0c03ff;
        @IdRes
        public static final int search_plate = 0x7f0c0400;
        @IdRes
        public static final int search_src_text = 0x7f0c0401;
        @IdRes
        public static final int search_top_bar = 0x7f0c0402;
        @IdRes
        public static final int search_view = 0x7f0c0403;
        @IdRes
        public static final int search_voice_btn = 0x7f0c0404;
        @IdRes
        public static final int section_content = 0x7f0c0405;
        @IdRes
        public static final int section_icon = 0x7f0c0406;
        @IdRes
        public static final int section_notification = 0x7f0c0407;
        @IdRes
        public static final int section_text = 0x7f0c0408;
        @IdRes
        public static final int sections = 0x7f0c0409;
        @IdRes
        public static final int seekBar1 = 0x7f0c040a;
        @IdRes
        public static final int seek_page = 0x7f0c040b;
        @IdRes
        public static final int seekbar = 0x7f0c040c;
        @IdRes
        public static final int seeker = 0x7f0c040d;
        @IdRes
        public static final int select_dialog_listview = 0x7f0c040e;
        @IdRes
        public static final int selected = 0x7f0c040f;
        @IdRes
        public static final int semiTransparentBkg = 0x7f0c0410;
        @IdRes
        public static final int separator = 0x7f0c0411;
        @IdRes
        public static final int session_contener = 0x7f0c0412;
        @IdRes
        public static final int set_passcode = 0x7f0c0413;
        @IdRes
        public static final int shape_bacground = 0x7f0c0414;
        @IdRes
        public static final int shortcut = 0x7f0c0415;
        @IdRes
        public static final int showCustom = 0x7f0c0416;
        @IdRes
        public static final int showHome = 0x7f0c0417;
        @IdRes
        public static final int showTitle = 0x7f0c0418;
        @IdRes
        public static final int signImg = 0x7f0c0419;
        @IdRes
        public static final int sign_color_black = 0x7f0c041a;
        @IdRes
        public static final int sign_color_green = 0x7f0c041b;
        @IdRes
        public static final int sign_color_group = 0x7f0c041c;
        @IdRes
        public static final int sign_color_menu = 0x7f0c041d;
        @IdRes
        public static final int sign_color_red = 0x7f0c041e;
        @IdRes
        public static final int sign_color_yellow = 0x7f0c041f;
        @IdRes
        public static final int sign_imageView = 0x7f0c0420;
        @IdRes
        public static final int sign_thickness_1 = 0x7f0c0421;
        @IdRes
        public static final int sign_thickness_2 = 0x7f0c0422;
        @IdRes
        public static final int sign_thickness_3 = 0x7f0c0423;
        @IdRes
        public static final int sign_thickness_group = 0x7f0c0424;
        @IdRes
        public static final int sign_thickness_menu = 0x7f0c0425;
        @IdRes
        public static final int simpleRipple = 0x7f0c0426;
        @IdRes
        public static final int single = 0x7f0c0427;
        @IdRes
        public static final int skip = 0x7f0c0428;
        @IdRes
        public static final int smallLabel = 0x7f0c0429;
        @IdRes
        public static final int snackbar = 0x7f0c042a;
        @IdRes
        public static final int snackbar_action = 0x7f0c042b;
        @IdRes
        public static final int snackbar_text = 0x7f0c042c;
        @IdRes
        public static final int space_around = 0x7f0c042d;
        @IdRes
        public static final int space_between = 0x7f0c042e;
        @IdRes
        public static final int space_evenly = 0x7f0c042f;
        @IdRes
        public static final int spacer = 0x7f0c0430;
        @IdRes
        public static final int splash_background = 0x7f0c0431;
        @IdRes
        public static final int split_action_bar = 0x7f0c0432;
        @IdRes
        public static final int spread = 0x7f0c0433;
        @IdRes
        public static final int spread_inside = 0x7f0c0434;
        @IdRes
        public static final int square = 0x7f0c0435;
        @IdRes
        public static final int src_atop = 0x7f0c0436;
        @IdRes
        public static final int src_in = 0x7f0c0437;
        @IdRes
        public static final int src_over = 0x7f0c0438;
        @IdRes
        public static final int start = 0x7f0c0439;
        @IdRes
        public static final int startInside = 0x7f0c043a;
        @IdRes
        public static final int statusBar = 0x7f0c043b;
        @IdRes
        public static final int statusBarView = 0x7f0c043c;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0c043d;
        @IdRes
        public static final int stepper_custom_view = 0x7f0c043e;
        @IdRes
        public static final int stepper_done_icon = 0x7f0c043f;
        @IdRes
        public static final int stepper_error_icon = 0x7f0c0440;
        @IdRes
        public static final int stepper_line = 0x7f0c0441;
        @IdRes
        public static final int stepper_margin_bottom = 0x7f0c0442;
        @IdRes
        public static final int stepper_number = 0x7f0c0443;
        @IdRes
        public static final int stepper_point_background = 0x7f0c0444;
        @IdRes
        public static final int stepper_point_frame = 0x7f0c0445;
        @IdRes
        public static final int stepper_right_layout = 0x7f0c0446;
        @IdRes
        public static final int stepper_summary = 0x7f0c0447;
        @IdRes
        public static final int stepper_title = 0x7f0c0448;
        @IdRes
        public static final int stretch = 0x7f0c0449;
        @IdRes
        public static final int sub_title_edit_comment = 0x7f0c044a;
        @IdRes
        public static final int sub_title_object_comments = 0x7f0c044b;
        @IdRes
        public static final int submenuarrow = 0x7f0c044c;
        @IdRes
        public static final int submit = 0x7f0c044d;
        @IdRes
        public static final int submit_action_row = 0x7f0c044e;
        @IdRes
        public static final int submit_area = 0x7f0c044f;
        @IdRes
        public static final int submit_date_expected_row = 0x7f0c0450;
        @IdRes
        public static final int submit_date_icon = 0x7f0c0451;
        @IdRes
        public static final int submit_date_textview = 0x7f0c0452;
        @IdRes
        public static final int submit_dest_row = 0x7f0c0453;
        @IdRes
        public static final int submit_document_help_popup = 0x7f0c0454;
        @IdRes
        public static final int submit_execute_all = 0x7f0c0455;
        @IdRes
        public static final int submit_execute_alone = 0x7f0c0456;
        @IdRes
        public static final int submit_help = 0x7f0c0457;
        @IdRes
        public static final int submit_radio_row = 0x7f0c0458;
        @IdRes
        public static final int submit_spinner_action = 0x7f0c0459;
        @IdRes
        public static final int submit_validate = 0x7f0c045a;
        @IdRes
        public static final int subtitle = 0x7f0c045b;
        @IdRes
        public static final int suggestion_icon = 0x7f0c045c;
        @IdRes
        public static final int suggestion_list = 0x7f0c045d;
        @IdRes
        public static final int suggestion_text = 0x7f0c045e;
        @IdRes
        public static final int swipe_container = 0x7f0c045f;
        @IdRes
        public static final int switch_types = 0x7f0c0460;
        @IdRes
        public static final int tabMode = 0x7f0c0461;
        @IdRes
        public static final int tab_name_img = 0x7f0c0462;
        @IdRes
        public static final int tab_name_txt = 0x7f0c0463;
        @IdRes
        public static final int tableCollaborators = 0x7f0c0464;
        @IdRes
        public static final int tableIndexes = 0x7f0c0465;
        @IdRes
        public static final int tableMetaData = 0x7f0c0466;
        @IdRes
        public static final int tabs = 0x7f0c0467;
        @IdRes
        public static final int tag_transition_group = 0x7f0c0468;
        @IdRes
        public static final int taskDetailsContener = 0x7f0c0469;
        @IdRes
        public static final int taskDoc_title = 0x7f0c046a;
        @IdRes
        public static final int taskName = 0x7f0c046b;
        @IdRes
        public static final int taskSignatureImage = 0x7f0c046c;
        @IdRes
        public static final int task_LastCommentAuthor = 0x7f0c046d;
        @IdRes
        public static final int task_LastCommentContent = 0x7f0c046e;
        @IdRes
        public static final int task_action = 0x7f0c046f;
        @IdRes
        public static final int task_actor_label = 0x7f0c0470;
        @IdRes
        public static final int task_actor_portrait = 0x7f0c0471;
        @IdRes
        public static final int task_comment_ll = 0x7f0c0472;
        @IdRes
        public static final int task_docName = 0x7f0c0473;
        @IdRes
        public static final int task_doc_details_ll = 0x7f0c0474;
        @IdRes
        public static final int task_doc_name = 0x7f0c0475;
        @IdRes
        public static final int task_dueTime = 0x7f0c0476;
        @IdRes
        public static final int task_execute_btn_refuse = 0x7f0c0477;
        @IdRes
        public static final int task_execute_btn_validate = 0x7f0c0478;
        @IdRes
        public static final int task_execute_footer = 0x7f0c0479;
        @IdRes
        public static final int task_execute_pager = 0x7f0c047a;
        @IdRes
        public static final int task_execute_tablayout = 0x7f0c047b;
        @IdRes
        public static final int task_global_container = 0x7f0c047c;
        @IdRes
        public static final int task_icon = 0x7f0c047d;
        @IdRes
        public static final int task_linked_docs_ll = 0x7f0c047e;
        @IdRes
        public static final int task_linked_docs_rl = 0x7f0c047f;
        @IdRes
        public static final int task_linked_docs_separator = 0x7f0c0480;
        @IdRes
        public static final int task_metadatas_count = 0x7f0c0481;
        @IdRes
        public static final int task_metadatas_ll = 0x7f0c0482;
        @IdRes
        public static final int task_metadatas_rl = 0x7f0c0483;
        @IdRes
        public static final int task_metadatas_separator = 0x7f0c0484;
        @IdRes
        public static final int task_name = 0x7f0c0485;
        @IdRes
        public static final int task_taskName = 0x7f0c0486;
        @IdRes
        public static final int task_time = 0x7f0c0487;
        @IdRes
        public static final int task_timeLeft = 0x7f0c0488;
        @IdRes
        public static final int task_timeleft = 0x7f0c0489;
        @IdRes
        public static final int task_viewPreview = 0x7f0c048a;
        @IdRes
        public static final int tasks_filtre = 0x7f0c048b;
        @IdRes
        public static final int tasks_filtre_all = 0x7f0c048c;
        @IdRes
        public static final int tasks_filtre_groupe = 0x7f0c048d;
        @IdRes
        public static final int tasks_filtre_intime = 0x7f0c048e;
        @IdRes
        public static final int tasks_filtre_overdue = 0x7f0c048f;
        @IdRes
        public static final int tasks_list = 0x7f0c0490;
        @IdRes
        public static final int tasks_list_pager = 0x7f0c0491;
        @IdRes
        public static final int tasks_list_tablayout = 0x7f0c0492;
        @IdRes
        public static final int tasks_sort = 0x7f0c0493;
        @IdRes
        public static final int tasks_sort_action_name = 0x7f0c0494;
        @IdRes
        public static final int tasks_sort_documentName = 0x7f0c0495;
        @IdRes
        public static final int tasks_sort_dueDate = 0x7f0c0496;
        @IdRes
        public static final int tasks_sort_expire_on = 0x7f0c0497;
        @IdRes
        public static final int tasks_sort_groupe = 0x7f0c0498;
        @IdRes
        public static final int tasks_sort_name = 0x7f0c0499;
        @IdRes
        public static final int tasks_sort_task_name = 0x7f0c049a;
        @IdRes
        public static final int text = 0x7f0c049b;
        @IdRes
        public static final int text2 = 0x7f0c049c;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0c049d;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0c049e;
        @IdRes
        public static final int textView1 = 0x7f0c049f;
        @IdRes
        public static final int textViewPlus = 0x7f0c04a0;
        @IdRes
        public static final int textViewTitle = 0x7f0c04a1;
        @IdRes
        public static final int text_input_comment = 0x7f0c04a2;
        @IdRes
        public static final int text_input_password_toggle = 0x7f0c04a3;
        @IdRes
        public static final int textinput_counter = 0x7f0c04a4;
        @IdRes
        public static final int textinput_error = 0x7f0c04a5;
        @IdRes
        public static final int threeBtnsLayout = 0x7f0c04a6;
        @IdRes
        public static final int thumbViewContainer = 0x7f0c04a7;
        @IdRes
        public static final int thumbnails_container = 0x7f0c04a8;
        @IdRes
        public static final int thumbnails_scroll_view = 0x7f0c04a9;
        @IdRes
        public static final int thumbs = 0x7f0c04aa;
        @IdRes
        public static final int time = 0x7f0c04ab;
        @IdRes
        public static final int title = 0x7f0c04ac;
        @IdRes
        public static final int title1 = 0x7f0c04ad;
        @IdRes
        public static final int title2 = 0x7f0c04ae;
        @IdRes
        public static final int title3 = 0x7f0c04af;
        @IdRes
        public static final int title4 = 0x7f0c04b0;
        @IdRes
        public static final int title5 = 0x7f0c04b1;
        @IdRes
        public static final int title6 = 0x7f0c04b2;
        @IdRes
        public static final int titleCustomView = 0x7f0c04b3;

    }

}
