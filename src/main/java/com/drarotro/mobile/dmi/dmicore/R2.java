/*
 * Holds integer resource identifiers, grouped into nested holder classes by kind: view ids,
 * drawables, dimensions, colors, booleans, theme attributes and arrays. Each field is a static
 * final int set from a literal, which makes it a compile-time constant, so it can be used in
 * annotation arguments and switch case labels. Each field also carries the Android support
 * annotation for its kind, which lets lint warn when an id of one kind is passed where another
 * kind is declared. Nothing here runs beyond constant initialisation, there is no mutable state
 * and no call order to respect; callers read values as R2.kind.name.
 */
package com.drarotro.mobile.dmi.dmicore;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;

/**
 * The outer class has no fields or methods of its own and only nests the per-kind holders; being
 * final, it cannot be subclassed to add more. Because every field below is a constant variable,
 * javac copies its value into each class that reads it, so a changed value only reaches a caller
 * once that caller is recompiled.
 */
public final class R2 {

    /**
     * View ids, in name order by character code, with values rising by one per field.
     * progress_horizontal is 0x7f0c0363 and titleCustomView is 0x7f0c04b3, which are 0x150 = 336
     * steps apart, so the class holds 337 ids. An id inserted into this run needs a value no other
     * name uses; giving two names the same value makes both look up the same view.
     */
    public static final class id {
        @IdRes
        public static final int progress_horizontal = 0x7f0c0363;
        @IdRes
        public static final int progressbar = 0x7f0c0364;
        @IdRes
        public static final int pull_out = 0x7f0c0365;
        /**
         * Lies three above progress_horizontal because pull_out (0x7f0c0365) and progressbar
         * (0x7f0c0364) fall between the two names in the sort order.
         */
        @IdRes
        public static final int query = 0x7f0c0366;
        @IdRes
        public static final int queue_document_name = 0x7f0c0367;
        /**
         * The rad_ ids take six neighbouring values, 0x7f0c0368 to 0x7f0c036d: copy, group,
         * highlight, squiggly, strikeout and underline, in that order.
         */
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
        /**
         * The bare name radio (0x7f0c036e) sorts after every rad_ name because its fourth
         * character 'i' has a higher code than '_'.
         */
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
        /**
         * refresh, refreshGrid, refreshList and refresh_layout follow one another, 0x7f0c0374 to
         * 0x7f0c0377; the capital G and L sort before the underscore, which is why refresh_layout
         * comes last.
         */
        @IdRes
        public static final int refreshGrid = 0x7f0c0375;
        @IdRes
        public static final int refreshList = 0x7f0c0376;
        @IdRes
        public static final int refresh_layout = 0x7f0c0377;
        /**
         * relativeLayout, relativeLayout2 and relativeLayout3 are separate ids, 0x7f0c0378 to
         * 0x7f0c037a; the digit suffix is part of the name, so a lookup must name the exact one.
         */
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
        /**
         * The right family runs 0x7f0c038a to 0x7f0c0393. The capitalised variants such as
         * rightBottom and rightTopCrop come before right_container because uppercase letters have
         * lower codes than the underscore.
         */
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
        /**
         * The row_action delete, invite and modify groups each have btn, icon, separator and title
         * ids. row_action_icon (0x7f0c039d) sits between the delete and invite groups because 'ic'
         * sorts after 'd' and before 'in'.
         */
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
        /**
         * The row_action_name group takes eight values, 0x7f0c03a6 to 0x7f0c03ad. The four
         * guideline ids fall between the bare name and its icon, title and value ids because 'g'
         * sorts before 'i', 't' and 'v'. Their own order, Bottom, Left, Right, Top, follows the
         * capital letters B, L, R, T.
         */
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
        /**
         * row_comments repeats the guideline layout of row_action_name but adds portrait, giving
         * nine values from 0x7f0c03af to 0x7f0c03b7.
         */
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
        /**
         * row_document_name follows the same eight-id pattern as row_action_name: bare name, four
         * guidelines, then icon, title and value, from 0x7f0c03ba to 0x7f0c03c1.
         */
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
        /**
         * row_expire_on has nine ids, 0x7f0c03c2 to 0x7f0c03ca, because it adds a divider id;
         * divider sorts before the guidelines since 'd' comes before 'g'.
         */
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
        /**
         * The filter rows come in from/title/to triplets for begin date, execute date and
         * expire_on, each taking three neighbouring values. row_filter_status_title (0x7f0c03d4)
         * is a single id with no from/to pair.
         */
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
        /**
         * row_linked_document uses the eight-id pattern again, 0x7f0c03d9 to 0x7f0c03e0, and can
         * be handled the same way as row_document_name.
         */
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
        /**
         * The search ids run from 0x7f0c03f6 to 0x7f0c0404. searchTextView (0x7f0c03f7) comes
         * before search_badge because 'T' has a lower code than '_', and the underscored names
         * follow in alphabetical order.
         */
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
        /**
         * The section ids content, icon, notification and text take 0x7f0c0405 to 0x7f0c0408. The
         * plural name sections comes after them, at 0x7f0c0409, because 's' sorts after '_'.
         */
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
        /**
         * seekBar1, seek_page, seekbar and seeker are four distinct ids, 0x7f0c040a to 0x7f0c040d,
         * that differ only in case, underscore or suffix, so a misspelt lookup silently picks a
         * neighbour.
         */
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
        /**
         * showTitle also exists in the attr class as 0x7f0403a0. The two are unrelated constants,
         * reached as R2.id.showTitle and R2.attr.showTitle.
         */
        @IdRes
        public static final int showCustom = 0x7f0c0416;
        @IdRes
        public static final int showHome = 0x7f0c0417;
        @IdRes
        public static final int showTitle = 0x7f0c0418;
        @IdRes
        public static final int signImg = 0x7f0c0419;
        /**
         * The sign_color ids black, green, group, menu, red and yellow take 0x7f0c041a to
         * 0x7f0c041f. group and menu sort among the colour names only by their letters.
         */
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
        /**
         * The sign_thickness ids 1, 2 and 3 take 0x7f0c0421 to 0x7f0c0423; group and menu follow
         * at 0x7f0c0424 and 0x7f0c0425 because digits have lower codes than letters.
         */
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
        /**
         * snackbar, snackbar_action and snackbar_text take three neighbouring values, 0x7f0c042a
         * to 0x7f0c042c.
         */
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
        /**
         * The stepper ids take eleven values, 0x7f0c043e (custom_view) to 0x7f0c0448 (title);
         * stepper_margin_bottom here is an id and is separate from the dimen named
         * stepper_margin_top.
         */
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
        /**
         * submit sits at 0x7f0c044d, just before the thirteen submit_ ids (0x7f0c044e to
         * 0x7f0c045a) because the bare name is a prefix of theirs.
         */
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
        /**
         * subtitle is also the name of an attr, 0x7f0403eb; the two are reached through different
         * holder classes and never stand in for each other.
         */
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
        /**
         * tabMode as an id is 0x7f0c0461, while attr.tabMode is 0x7f040410; code that reads the
         * mode from XML attributes needs the attr one, not this one.
         */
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
        /**
         * taskDetailsContener, taskDoc_title, taskName and taskSignatureImage precede every task_
         * id because 'D', 'N' and 'S' have lower codes than '_'. For the same reason
         * task_LastCommentAuthor precedes task_action.
         */
        @IdRes
        public static final int taskDetailsContener = 0x7f0c0469;
        @IdRes
        public static final int taskDoc_title = 0x7f0c046a;
        /**
         * taskName (0x7f0c046b), task_name (0x7f0c0485) and task_taskName (0x7f0c0486) are three
         * different ids; the underscore and case make them different fields.
         */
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
        /**
         * task_timeLeft (0x7f0c0488) and task_timeleft (0x7f0c0489) differ only by the case of one
         * letter. Java names are case-sensitive, so these are two fields with two values, and a
         * slip of case reaches the other view.
         */
        @IdRes
        public static final int task_timeLeft = 0x7f0c0488;
        @IdRes
        public static final int task_timeleft = 0x7f0c0489;
        @IdRes
        public static final int task_viewPreview = 0x7f0c048a;
        /**
         * The tasks_filtre ids, the bare one plus all, groupe, intime and overdue, take five
         * values from 0x7f0c048b to 0x7f0c048f.
         */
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
        /**
         * tasks_sort and its seven suffixed ids take eight values, 0x7f0c0493 to 0x7f0c049a.
         */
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
        /**
         * title (0x7f0c04ac) is followed by title1 to title6 (0x7f0c04ad to 0x7f0c04b2), since
         * digits sort after the end of a shorter name. The attr class has its own title,
         * 0x7f040433.
         */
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
        /**
         * The last id, 0x7f0c04b3; a new id after it in name order would take 0x7f0c04b4 to keep
         * the run unbroken.
         */
        @IdRes
        public static final int titleCustomView = 0x7f0c04b3;

    }

    public static final class drawable {
        @android.support.annotation.DrawableRes
        public static final int type_preview_xls=0x7f0901d9;
        /**
         * up sorts after type_preview_xls and before every uvv_ name, so it takes 0x7f0901da.
         */
        @android.support.annotation.DrawableRes
        public static final int up=0x7f0901da;
        /**
         * The uvv_ drawables take fourteen neighbouring values, 0x7f0901db (back_btn) to
         * 0x7f0901e8 (volume_btn).
         */
        @android.support.annotation.DrawableRes
        public static final int uvv_back_btn=0x7f0901db;
        @android.support.annotation.DrawableRes
        public static final int uvv_common_ic_loading_icon=0x7f0901dc;
        @android.support.annotation.DrawableRes
        public static final int uvv_itv_player_play=0x7f0901dd;
        @android.support.annotation.DrawableRes
        public static final int uvv_on_error=0x7f0901de;
        @android.support.annotation.DrawableRes
        public static final int uvv_play_vb_bg=0x7f0901df;
        /**
         * uvv_play_vb_bg_progress follows uvv_play_vb_bg directly (0x7f0901df, 0x7f0901e0) because
         * a name that is a prefix of another sorts first.
         */
        @android.support.annotation.DrawableRes
        public static final int uvv_play_vb_bg_progress=0x7f0901e0;
        @android.support.annotation.DrawableRes
        public static final int uvv_player_player_btn=0x7f0901e1;
        @android.support.annotation.DrawableRes
        public static final int uvv_player_scale_btn=0x7f0901e2;
        @android.support.annotation.DrawableRes
        public static final int uvv_progress_rotate=0x7f0901e3;
        @android.support.annotation.DrawableRes
        public static final int uvv_seek_dot=0x7f0901e4;
        @android.support.annotation.DrawableRes
        public static final int uvv_star_play_progress_seek=0x7f0901e5;
        @android.support.annotation.DrawableRes
        public static final int uvv_star_zoom_in=0x7f0901e6;
        @android.support.annotation.DrawableRes
        public static final int uvv_stop_btn=0x7f0901e7;
        @android.support.annotation.DrawableRes
        public static final int uvv_volume_btn=0x7f0901e8;
        /**
         * The three ws_ico drawables close the class, comment, document and user, at 0x7f0901e9 to
         * 0x7f0901eb.
         */
        @android.support.annotation.DrawableRes
        public static final int ws_ico_comment=0x7f0901e9;
        @android.support.annotation.DrawableRes
        public static final int ws_ico_document=0x7f0901ea;
        @android.support.annotation.DrawableRes
        public static final int ws_ico_user=0x7f0901eb;
    }

    public static final class dimen {
        /**
         * The abc_ dimensions take 76 values, 0x7f080001 to 0x7f08004c, and come first because
         * 'a', 'b', 'c' sort before every other prefix here.
         */
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_content_inset_material=0x7f080001;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_content_inset_with_nav=0x7f080002;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_default_height_material=0x7f080003;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_default_padding_end_material=0x7f080004;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_default_padding_start_material=0x7f080005;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_elevation_material=0x7f080006;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=0x7f080007;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=0x7f080008;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=0x7f080009;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_progress_bar_size=0x7f08000a;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_stacked_max_height=0x7f08000b;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=0x7f08000c;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f08000d;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=0x7f08000e;
        @android.support.annotation.DimenRes
        public static final int abc_action_button_min_height_material=0x7f08000f;
        @android.support.annotation.DimenRes
        public static final int abc_action_button_min_width_material=0x7f080010;
        @android.support.annotation.DimenRes
        public static final int abc_action_button_min_width_overflow_material=0x7f080011;
        @android.support.annotation.DimenRes
        public static final int abc_alert_dialog_button_bar_height=0x7f080012;
        @android.support.annotation.DimenRes
        public static final int abc_button_inset_horizontal_material=0x7f080013;
        @android.support.annotation.DimenRes
        public static final int abc_button_inset_vertical_material=0x7f080014;
        @android.support.annotation.DimenRes
        public static final int abc_button_padding_horizontal_material=0x7f080015;
        @android.support.annotation.DimenRes
        public static final int abc_button_padding_vertical_material=0x7f080016;
        @android.support.annotation.DimenRes
        public static final int abc_cascading_menus_min_smallest_width=0x7f080017;
        @android.support.annotation.DimenRes
        public static final int abc_config_prefDialogWidth=0x7f080018;
        @android.support.annotation.DimenRes
        public static final int abc_control_corner_material=0x7f080019;
        @android.support.annotation.DimenRes
        public static final int abc_control_inset_material=0x7f08001a;
        @android.support.annotation.DimenRes
        public static final int abc_control_padding_material=0x7f08001b;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_height_major=0x7f08001c;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_height_minor=0x7f08001d;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_width_major=0x7f08001e;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_width_minor=0x7f08001f;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f080020;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_list_padding_top_no_title=0x7f080021;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_list_padding_vertical_material=0x7f080022;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_min_width_major=0x7f080023;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_min_width_minor=0x7f080024;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_padding_material=0x7f080025;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_padding_top_material=0x7f080026;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_title_divider_material=0x7f080027;
        @android.support.annotation.DimenRes
        public static final int abc_disabled_alpha_material_dark=0x7f080028;
        @android.support.annotation.DimenRes
        public static final int abc_disabled_alpha_material_light=0x7f080029;
        @android.support.annotation.DimenRes
        public static final int abc_dropdownitem_icon_width=0x7f08002a;
        @android.support.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_left=0x7f08002b;
        @android.support.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_right=0x7f08002c;
        @android.support.annotation.DimenRes
        public static final int abc_edit_text_inset_bottom_material=0x7f08002d;
        @android.support.annotation.DimenRes
        public static final int abc_edit_text_inset_horizontal_material=0x7f08002e;
        @android.support.annotation.DimenRes
        public static final int abc_edit_text_inset_top_material=0x7f08002f;
        @android.support.annotation.DimenRes
        public static final int abc_floating_window_z=0x7f080030;
        @android.support.annotation.DimenRes
        public static final int abc_list_item_padding_horizontal_material=0x7f080031;
        @android.support.annotation.DimenRes
        public static final int abc_panel_menu_list_width=0x7f080032;
        @android.support.annotation.DimenRes
        public static final int abc_progress_bar_height_material=0x7f080033;
        @android.support.annotation.DimenRes
        public static final int abc_search_view_preferred_height=0x7f080034;
        @android.support.annotation.DimenRes
        public static final int abc_search_view_preferred_width=0x7f080035;
        @android.support.annotation.DimenRes
        public static final int abc_search_view_text_min_width=0x7f080036;
        @android.support.annotation.DimenRes
        public static final int abc_seekbar_track_background_height_material=0x7f080037;
        @android.support.annotation.DimenRes
        public static final int abc_seekbar_track_progress_height_material=0x7f080038;
        @android.support.annotation.DimenRes
        public static final int abc_select_dialog_padding_start_material=0x7f080039;
        @android.support.annotation.DimenRes
        public static final int abc_switch_padding=0x7f08003a;
        /**
         * The abc_text_size group runs 0x7f08003b (body_1) to 0x7f08004c (title_material_toolbar);
         * title_material sorts before title_material_toolbar because it is its prefix.
         */
        @android.support.annotation.DimenRes
        public static final int abc_text_size_body_1_material=0x7f08003b;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_body_2_material=0x7f08003c;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_button_material=0x7f08003d;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_caption_material=0x7f08003e;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_1_material=0x7f08003f;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_2_material=0x7f080040;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_3_material=0x7f080041;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_4_material=0x7f080042;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_headline_material=0x7f080043;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_large_material=0x7f080044;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_medium_material=0x7f080045;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_menu_header_material=0x7f080046;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_menu_material=0x7f080047;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_small_material=0x7f080048;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_subhead_material=0x7f080049;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f08004a;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_title_material=0x7f08004b;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f08004c;
        @android.support.annotation.DimenRes
        public static final int activity_horizontal_margin=0x7f08004d;
        @android.support.annotation.DimenRes
        public static final int activity_vertical_margin=0x7f08004e;
        /**
         * The adp_mtrl dimensions, 0x7f08004f to 0x7f080058, parallel several abc_ names but are
         * separate constants with their own values.
         */
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_alert_dialog_button_bar_height=0x7f08004f;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_alert_dialog_padding=0x7f080050;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_alert_dialog_padding_top=0x7f080051;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_button_inset_horizontal=0x7f080052;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_button_inset_vertical=0x7f080053;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_button_padding_horizontal=0x7f080054;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_button_padding_vertical=0x7f080055;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_control_corner=0x7f080056;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_control_inset=0x7f080057;
        @android.support.annotation.DimenRes
        public static final int adp_mtrl_control_padding=0x7f080058;
        @android.support.annotation.DimenRes
        public static final int appBarTopMargin=0x7f080059;
        @android.support.annotation.DimenRes
        public static final int bottom_ellipsis_height=0x7f08005a;
        @android.support.annotation.DimenRes
        public static final int bottom_text_size=0x7f08005b;
        @android.support.annotation.DimenRes
        public static final int button_size=0x7f08005c;
        /**
         * The card_ dimensions run 0x7f08005d to 0x7f080074; the cardview_ names after them are a
         * different family, since 'v' sorts after '_'.
         */
        @android.support.annotation.DimenRes
        public static final int card_action_touchdelegate=0x7f08005d;
        @android.support.annotation.DimenRes
        public static final int card_comment_margin_horizontal=0x7f08005e;
        @android.support.annotation.DimenRes
        public static final int card_comment_margin_vertical=0x7f08005f;
        @android.support.annotation.DimenRes
        public static final int card_comment_padding_vertical=0x7f080060;
        @android.support.annotation.DimenRes
        public static final int card_comment_padding_vertical_taller=0x7f080061;
        @android.support.annotation.DimenRes
        public static final int card_content=0x7f080062;
        @android.support.annotation.DimenRes
        public static final int card_content_margin_top=0x7f080063;
        @android.support.annotation.DimenRes
        public static final int card_header=0x7f080064;
        @android.support.annotation.DimenRes
        public static final int card_header_button_margin_left=0x7f080065;
        @android.support.annotation.DimenRes
        public static final int card_header_button_padding_side=0x7f080066;
        @android.support.annotation.DimenRes
        public static final int card_header_button_padding_top=0x7f080067;
        @android.support.annotation.DimenRes
        public static final int card_header_button_text=0x7f080068;
        @android.support.annotation.DimenRes
        public static final int card_header_padding_horizontal=0x7f080069;
        @android.support.annotation.DimenRes
        public static final int card_header_padding_top=0x7f08006a;
        @android.support.annotation.DimenRes
        public static final int card_margin_horizontal=0x7f08006b;
        @android.support.annotation.DimenRes
        public static final int card_margin_vertical=0x7f08006c;
        @android.support.annotation.DimenRes
        public static final int card_padding_vertical=0x7f08006d;
        @android.support.annotation.DimenRes
        public static final int card_padding_vertical_taller=0x7f08006e;
        @android.support.annotation.DimenRes
        public static final int card_subheader=0x7f08006f;
        @android.support.annotation.DimenRes
        public static final int card_thumbnail=0x7f080070;
        @android.support.annotation.DimenRes
        public static final int card_thumbnail_margin=0x7f080071;
        @android.support.annotation.DimenRes
        public static final int card_thumbnail_margin_top=0x7f080072;
        @android.support.annotation.DimenRes
        public static final int card_title=0x7f080073;
        @android.support.annotation.DimenRes
        public static final int card_title_margin_sides=0x7f080074;
        @android.support.annotation.DimenRes
        public static final int cardview_compat_inset_shadow=0x7f080075;
        @android.support.annotation.DimenRes
        public static final int cardview_default_elevation=0x7f080076;
        @android.support.annotation.DimenRes
        public static final int cardview_default_radius=0x7f080077;
        /**
         * The compat_ dimensions 0x7f080078 to 0x7f08007c repeat the endings of abc_ names such as
         * abc_button_inset_horizontal_material (0x7f080013) with different ids.
         */
        @android.support.annotation.DimenRes
        public static final int compat_button_inset_horizontal_material=0x7f080078;
        @android.support.annotation.DimenRes
        public static final int compat_button_inset_vertical_material=0x7f080079;
        @android.support.annotation.DimenRes
        public static final int compat_button_padding_horizontal_material=0x7f08007a;
        @android.support.annotation.DimenRes
        public static final int compat_button_padding_vertical_material=0x7f08007b;
        @android.support.annotation.DimenRes
        public static final int compat_control_corner_material=0x7f08007c;
        @android.support.annotation.DimenRes
        public static final int default_padding_bottom=0x7f08007d;
        @android.support.annotation.DimenRes
        public static final int default_padding_top=0x7f08007e;
        /**
         * The design_ dimensions take 38 values, 0x7f08007f to 0x7f0800a4, covering bottom
         * navigation, FAB, navigation, snackbar and tab sizes.
         */
        @android.support.annotation.DimenRes
        public static final int design_appbar_elevation=0x7f08007f;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_active_item_max_width=0x7f080080;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_active_text_size=0x7f080081;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_elevation=0x7f080082;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_height=0x7f080083;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_item_max_width=0x7f080084;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_item_min_width=0x7f080085;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_margin=0x7f080086;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_shadow_height=0x7f080087;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_text_size=0x7f080088;
        @android.support.annotation.DimenRes
        public static final int design_bottom_sheet_modal_elevation=0x7f080089;
        @android.support.annotation.DimenRes
        public static final int design_bottom_sheet_peek_height_min=0x7f08008a;
        @android.support.annotation.DimenRes
        public static final int design_fab_border_width=0x7f08008b;
        @android.support.annotation.DimenRes
        public static final int design_fab_elevation=0x7f08008c;
        @android.support.annotation.DimenRes
        public static final int design_fab_image_size=0x7f08008d;
        @android.support.annotation.DimenRes
        public static final int design_fab_size_mini=0x7f08008e;
        @android.support.annotation.DimenRes
        public static final int design_fab_size_normal=0x7f08008f;
        @android.support.annotation.DimenRes
        public static final int design_fab_translation_z_pressed=0x7f080090;
        @android.support.annotation.DimenRes
        public static final int design_navigation_elevation=0x7f080091;
        @android.support.annotation.DimenRes
        public static final int design_navigation_icon_padding=0x7f080092;
        @android.support.annotation.DimenRes
        public static final int design_navigation_icon_size=0x7f080093;
        @android.support.annotation.DimenRes
        public static final int design_navigation_max_width=0x7f080094;
        @android.support.annotation.DimenRes
        public static final int design_navigation_padding_bottom=0x7f080095;
        @android.support.annotation.DimenRes
        public static final int design_navigation_separator_vertical_padding=0x7f080096;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_action_inline_max_width=0x7f080097;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_background_corner_radius=0x7f080098;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_elevation=0x7f080099;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=0x7f08009a;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_max_width=0x7f08009b;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_min_width=0x7f08009c;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_padding_horizontal=0x7f08009d;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_padding_vertical=0x7f08009e;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_padding_vertical_2lines=0x7f08009f;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_text_size=0x7f0800a0;
        @android.support.annotation.DimenRes
        public static final int design_tab_max_width=0x7f0800a1;
        @android.support.annotation.DimenRes
        public static final int design_tab_scrollable_min_width=0x7f0800a2;
        @android.support.annotation.DimenRes
        public static final int design_tab_text_size=0x7f0800a3;
        @android.support.annotation.DimenRes
        public static final int design_tab_text_size_2line=0x7f0800a4;
        @android.support.annotation.DimenRes
        public static final int detail_backdrop_height=0x7f0800a5;
        @android.support.annotation.DimenRes
        public static final int detail_backdrop_tablet_height=0x7f0800a6;
        @android.support.annotation.DimenRes
        public static final int dialog_fixed_height_major=0x7f0800a7;
        @android.support.annotation.DimenRes
        public static final int dialog_fixed_height_minor=0x7f0800a8;
        @android.support.annotation.DimenRes
        public static final int dialog_fixed_width_major=0x7f0800a9;
        @android.support.annotation.DimenRes
        public static final int dialog_fixed_width_minor=0x7f0800aa;
        /**
         * disabled_alpha_material_dark (0x7f0800ab) and abc_disabled_alpha_material_dark
         * (0x7f080028) are unrelated ids despite the shared ending; changing one resource leaves
         * the other untouched.
         */
        @android.support.annotation.DimenRes
        public static final int disabled_alpha_material_dark=0x7f0800ab;
        @android.support.annotation.DimenRes
        public static final int disabled_alpha_material_light=0x7f0800ac;
        /**
         * dp1 is a resource id, 0x7f0800ad, and not the number 1; using it directly as a pixel or
         * dp count yields a huge value, so it must be resolved through Resources first.
         */
        @android.support.annotation.DimenRes
        public static final int dp1=0x7f0800ad;
        @android.support.annotation.DimenRes
        public static final int edittext_hint_size=0x7f0800ae;
        @android.support.annotation.DimenRes
        public static final int edittext_size=0x7f0800af;
        @android.support.annotation.DimenRes
        public static final int error_label_spacing=0x7f0800b0;
        /**
         * The evp_ dimensions take nine values, 0x7f0800b1 to 0x7f0800b9; the attr class has a
         * separate evp_ family for the same prefix.
         */
        @android.support.annotation.DimenRes
        public static final int evp_button_size=0x7f0800b1;
        @android.support.annotation.DimenRes
        public static final int evp_content_inset=0x7f0800b2;
        @android.support.annotation.DimenRes
        public static final int evp_content_inset_half=0x7f0800b3;
        @android.support.annotation.DimenRes
        public static final int evp_content_inset_iconbuttons=0x7f0800b4;
        @android.support.annotation.DimenRes
        public static final int evp_content_inset_less=0x7f0800b5;
        @android.support.annotation.DimenRes
        public static final int evp_negative_inset_large=0x7f0800b6;
        @android.support.annotation.DimenRes
        public static final int evp_negative_inset_small=0x7f0800b7;
        @android.support.annotation.DimenRes
        public static final int evp_text_size_medium=0x7f0800b8;
        @android.support.annotation.DimenRes
        public static final int evp_text_size_small=0x7f0800b9;
        /**
         * The fab_ dimensions run 0x7f0800ba to 0x7f0800c4; fab_size_mini and fab_size_normal
         * differ from design_fab_size_mini and design_fab_size_normal (0x7f08008e, 0x7f08008f).
         */
        @android.support.annotation.DimenRes
        public static final int fab_actions_spacing=0x7f0800ba;
        @android.support.annotation.DimenRes
        public static final int fab_icon_size=0x7f0800bb;
        @android.support.annotation.DimenRes
        public static final int fab_labels_margin=0x7f0800bc;
        @android.support.annotation.DimenRes
        public static final int fab_margin=0x7f0800bd;
        @android.support.annotation.DimenRes
        public static final int fab_plus_icon_size=0x7f0800be;
        @android.support.annotation.DimenRes
        public static final int fab_plus_icon_stroke=0x7f0800bf;
        @android.support.annotation.DimenRes
        public static final int fab_shadow_offset=0x7f0800c0;
        @android.support.annotation.DimenRes
        public static final int fab_shadow_radius=0x7f0800c1;
        @android.support.annotation.DimenRes
        public static final int fab_size_mini=0x7f0800c2;
        @android.support.annotation.DimenRes
        public static final int fab_size_normal=0x7f0800c3;
        @android.support.annotation.DimenRes
        public static final int fab_stroke_width=0x7f0800c4;
        @android.support.annotation.DimenRes
        public static final int fastscroll_default_thickness=0x7f0800c5;
        @android.support.annotation.DimenRes
        public static final int fastscroll_margin=0x7f0800c6;
        @android.support.annotation.DimenRes
        public static final int fastscroll_minimum_range=0x7f0800c7;
        @android.support.annotation.DimenRes
        public static final int flatbottom_text_size=0x7f0800c8;
        @android.support.annotation.DimenRes
        public static final int flexible_space_height=0x7f0800c9;
        @android.support.annotation.DimenRes
        public static final int flexible_space_image_height=0x7f0800ca;
        @android.support.annotation.DimenRes
        public static final int flexible_space_show_fab_offset=0x7f0800cb;
        @android.support.annotation.DimenRes
        public static final int floating_label_bottom_spacing=0x7f0800cc;
        @android.support.annotation.DimenRes
        public static final int floating_label_inside_spacing=0x7f0800cd;
        @android.support.annotation.DimenRes
        public static final int floating_label_text_size=0x7f0800ce;
        @android.support.annotation.DimenRes
        public static final int floating_label_top_spacing=0x7f0800cf;
        @android.support.annotation.DimenRes
        public static final int font_size_description=0x7f0800d0;
        @android.support.annotation.DimenRes
        public static final int font_size_new_tag=0x7f0800d1;
        @android.support.annotation.DimenRes
        public static final int font_size_title=0x7f0800d2;
        @android.support.annotation.DimenRes
        public static final int grid_big_size=0x7f0800d3;
        @android.support.annotation.DimenRes
        public static final int grid_small_size=0x7f0800d4;
        /**
         * gridview_horizontalspasing and gridview_verticalspasing must be spelt as they stand,
         * since the field names are the only way to reach these ids.
         */
        @android.support.annotation.DimenRes
        public static final int gridview_horizontalspasing=0x7f0800d5;
        @android.support.annotation.DimenRes
        public static final int gridview_verticalspasing=0x7f0800d6;
        @android.support.annotation.DimenRes
        public static final int header_bar_height=0x7f0800d7;
        @android.support.annotation.DimenRes
        public static final int height_list=0x7f0800d8;
        @android.support.annotation.DimenRes
        public static final int highlight_alpha_material_colored=0x7f0800d9;
        @android.support.annotation.DimenRes
        public static final int highlight_alpha_material_dark=0x7f0800da;
        @android.support.annotation.DimenRes
        public static final int highlight_alpha_material_light=0x7f0800db;
        @android.support.annotation.DimenRes
        public static final int hint_alpha_material_dark=0x7f0800dc;
        @android.support.annotation.DimenRes
        public static final int hint_alpha_material_light=0x7f0800dd;
        @android.support.annotation.DimenRes
        public static final int hint_pressed_alpha_material_dark=0x7f0800de;
        @android.support.annotation.DimenRes
        public static final int hint_pressed_alpha_material_light=0x7f0800df;
        @android.support.annotation.DimenRes
        public static final int inner_components_spacing=0x7f0800e0;
        @android.support.annotation.DimenRes
        public static final int inner_padding_left=0x7f0800e1;
        @android.support.annotation.DimenRes
        public static final int inner_padding_right=0x7f0800e2;
        @android.support.annotation.DimenRes
        public static final int intersection_height=0x7f0800e3;
        @android.support.annotation.DimenRes
        public static final int item_circle_margin_text=0x7f0800e4;
        @android.support.annotation.DimenRes
        public static final int item_circle_text_size=0x7f0800e5;
        @android.support.annotation.DimenRes
        public static final int item_circle_width_height=0x7f0800e6;
        @android.support.annotation.DimenRes
        public static final int item_frame_margin_top_bottom=0x7f0800e7;
        @android.support.annotation.DimenRes
        public static final int item_line_first_height=0x7f0800e8;
        @android.support.annotation.DimenRes
        public static final int item_line_first_margin=0x7f0800e9;
        @android.support.annotation.DimenRes
        public static final int item_margin_bottom_active=0x7f0800ea;
        @android.support.annotation.DimenRes
        public static final int item_margin_bottom_inactive=0x7f0800eb;
        @android.support.annotation.DimenRes
        public static final int item_margin_left_right=0x7f0800ec;
        @android.support.annotation.DimenRes
        public static final int item_text_margin_left=0x7f0800ed;
        @android.support.annotation.DimenRes
        public static final int item_text_margin_top=0x7f0800ee;
        /**
         * The item_touch_helper dimensions take three values, 0x7f0800ef to 0x7f0800f1;
         * swipe_escape_max_velocity precedes swipe_escape_velocity because 'm' sorts before 'v'.
         */
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0800ef;
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0800f0;
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_swipe_escape_velocity=0x7f0800f1;
        @android.support.annotation.DimenRes
        public static final int label_text_size=0x7f0800f2;
        @android.support.annotation.DimenRes
        public static final int labels_text_size=0x7f0800f3;
        @android.support.annotation.DimenRes
        public static final int letter_tile_size=0x7f0800f4;
        @android.support.annotation.DimenRes
        public static final int line_comment=0x7f0800f5;
        /**
         * The name contains a double underscore, list_item__doc_imageview_size; a single
         * underscore names no field and does not compile.
         */
        @android.support.annotation.DimenRes
        public static final int list_item__doc_imageview_size=0x7f0800f6;
        @android.support.annotation.DimenRes
        public static final int list_item_avatar_size=0x7f0800f7;
        @android.support.annotation.DimenRes
        public static final int margin_comment=0x7f0800f8;
        @android.support.annotation.DimenRes
        public static final int margin_extra_short=0x7f0800f9;
        @android.support.annotation.DimenRes
        public static final int margin_setting=0x7f0800fa;
        @android.support.annotation.DimenRes
        public static final int margin_short=0x7f0800fb;
        @android.support.annotation.DimenRes
        public static final int margin_standard=0x7f0800fc;
        /**
         * The md_ dimensions take twenty values, 0x7f0800fd to 0x7f080110, split across the two
         * annotation styles without any gap in the values.
         */
        @android.support.annotation.DimenRes
        public static final int md_button_height=0x7f0800fd;
        @android.support.annotation.DimenRes
        public static final int md_button_min_width=0x7f0800fe;
        @android.support.annotation.DimenRes
        public static final int md_button_padding_frame_bottom=0x7f0800ff;
        @android.support.annotation.DimenRes
        public static final int md_button_padding_frame_side=0x7f080100;
        @android.support.annotation.DimenRes
        public static final int md_button_padding_horizontal_external=0x7f080101;
        @android.support.annotation.DimenRes
        public static final int md_button_padding_horizontal_internal=0x7f080102;
        @android.support.annotation.DimenRes
        public static final int md_button_padding_horizontal_internalexternal=0x7f080103;
        /**
         * From here the imported short annotation and one-line layout are used; only formatting
         * changes, and md_button_padding_vertical continues the run at 0x7f080104.
         */
        @DimenRes public static final int md_button_padding_vertical=0x7f080104;
        @DimenRes public static final int md_button_textsize=0x7f080105;
        @DimenRes public static final int md_content_textsize=0x7f080106;
        @DimenRes public static final int md_dialog_frame_margin=0x7f080107;
        @DimenRes public static final int md_icon_margin=0x7f080108;
        @DimenRes public static final int md_listitem_control_margin=0x7f080109;
        @DimenRes public static final int md_listitem_height=0x7f08010a;
        @DimenRes public static final int md_listitem_margin_left=0x7f08010b;
        @DimenRes public static final int md_listitem_textsize=0x7f08010c;
        @DimenRes public static final int md_main_frame_margin=0x7f08010d;
        @DimenRes public static final int md_neutral_button_margin=0x7f08010e;
        @DimenRes public static final int md_title_margin_plainlist=0x7f08010f;
        @DimenRes public static final int md_title_textsize=0x7f080110;
        /**
         * The mdtp_ dimensions take 49 values, 0x7f080111 to 0x7f080141, for the date and time
         * pickers.
         */
        @DimenRes public static final int mdtp_ampm_label_size=0x7f080111;
        @DimenRes public static final int mdtp_ampm_left_padding=0x7f080112;
        @DimenRes public static final int mdtp_date_picker_component_width=0x7f080113;
        @DimenRes public static final int mdtp_date_picker_header_height=0x7f080114;
        @DimenRes public static final int mdtp_date_picker_header_text_size=0x7f080115;
        @DimenRes public static final int mdtp_date_picker_header_width=0x7f080116;
        @DimenRes public static final int mdtp_date_picker_title_height=0x7f080117;
        @DimenRes public static final int mdtp_date_picker_title_padding=0x7f080118;
        @DimenRes public static final int mdtp_date_picker_view_animator_height=0x7f080119;
        @DimenRes public static final int mdtp_datepicker_selection_text_size=0x7f08011a;
        @DimenRes public static final int mdtp_datepicker_year_selection_text_size=0x7f08011b;
        @DimenRes public static final int mdtp_day_highlight_circle_margin=0x7f08011c;
        @DimenRes public static final int mdtp_day_highlight_circle_radius=0x7f08011d;
        @DimenRes public static final int mdtp_day_number_select_circle_radius=0x7f08011e;
        @DimenRes public static final int mdtp_day_number_size=0x7f08011f;
        @DimenRes public static final int mdtp_dialog_height=0x7f080120;
        @DimenRes public static final int mdtp_done_button_height=0x7f080121;
        @DimenRes public static final int mdtp_done_label_size=0x7f080122;
        @DimenRes public static final int mdtp_extra_time_label_margin=0x7f080123;
        @DimenRes public static final int mdtp_footer_height=0x7f080124;
        @DimenRes public static final int mdtp_header_height=0x7f080125;
        @DimenRes public static final int mdtp_left_side_width=0x7f080126;
        @DimenRes public static final int mdtp_material_button_height=0x7f080127;
        @DimenRes public static final int mdtp_material_button_minwidth=0x7f080128;
        @DimenRes public static final int mdtp_material_button_textpadding_horizontal=0x7f080129;
        @DimenRes public static final int mdtp_material_button_textsize=0x7f08012a;
        @DimenRes public static final int mdtp_minimum_margin_sides=0x7f08012b;
        @DimenRes public static final int mdtp_minimum_margin_top_bottom=0x7f08012c;
        @DimenRes public static final int mdtp_month_day_label_text_size=0x7f08012d;
        @DimenRes public static final int mdtp_month_label_size=0x7f08012e;
        @DimenRes public static final int mdtp_month_list_item_header_height=0x7f08012f;
        @DimenRes public static final int mdtp_month_list_item_padding=0x7f080130;
        @DimenRes public static final int mdtp_month_list_item_size=0x7f080131;
        @DimenRes public static final int mdtp_month_select_circle_radius=0x7f080132;
        @DimenRes public static final int mdtp_picker_dimen=0x7f080133;
        @DimenRes public static final int mdtp_selected_calendar_layout_height=0x7f080134;
        @DimenRes public static final int mdtp_selected_date_day_size=0x7f080135;
        @DimenRes public static final int mdtp_selected_date_height=0x7f080136;
        @DimenRes public static final int mdtp_selected_date_month_size=0x7f080137;
        @DimenRes public static final int mdtp_selected_date_year_size=0x7f080138;
        @DimenRes public static final int mdtp_separator_padding=0x7f080139;
        @DimenRes public static final int mdtp_time_label_right_padding=0x7f08013a;
        @DimenRes public static final int mdtp_time_label_shift=0x7f08013b;
        @DimenRes public static final int mdtp_time_label_size=0x7f08013c;
        @DimenRes public static final int mdtp_time_label_subscript_size=0x7f08013d;
        @DimenRes public static final int mdtp_time_picker_header_text_size=0x7f08013e;
        @DimenRes public static final int mdtp_time_picker_height=0x7f08013f;
        @DimenRes public static final int mdtp_year_label_height=0x7f080140;
        @DimenRes public static final int mdtp_year_label_text_size=0x7f080141;
        /**
         * The notification_ dimensions take fifteen values, 0x7f080142 to 0x7f080150.
         */
        @DimenRes public static final int notification_action_icon_size=0x7f080142;
        @DimenRes public static final int notification_action_text_size=0x7f080143;
        @DimenRes public static final int notification_big_circle_margin=0x7f080144;
        @DimenRes public static final int notification_content_margin_start=0x7f080145;
        @DimenRes public static final int notification_large_icon_height=0x7f080146;
        @DimenRes public static final int notification_large_icon_width=0x7f080147;
        @DimenRes public static final int notification_main_column_padding_top=0x7f080148;
        @DimenRes public static final int notification_media_narrow_margin=0x7f080149;
        @DimenRes public static final int notification_right_icon_size=0x7f08014a;
        @DimenRes public static final int notification_right_side_padding_top=0x7f08014b;
        @DimenRes public static final int notification_small_icon_background_padding=0x7f08014c;
        @DimenRes public static final int notification_small_icon_size_as_large=0x7f08014d;
        @DimenRes public static final int notification_subtext_size=0x7f08014e;
        @DimenRes public static final int notification_top_pad=0x7f08014f;
        @DimenRes public static final int notification_top_pad_large_text=0x7f080150;
        @DimenRes public static final int padding_comment=0x7f080151;
        @DimenRes public static final int padding_new_tag=0x7f080152;
        @DimenRes public static final int parallax_image_height=0x7f080153;
        @DimenRes public static final int photoMarginLeft=0x7f080154;
        @DimenRes public static final int photoMarginTop=0x7f080155;
        @DimenRes public static final int radius_comment=0x7f080156;
        @DimenRes public static final int right_left_spinner_padding=0x7f080157;
        @DimenRes public static final int search_icon_padding=0x7f080158;
        @DimenRes public static final int search_view_text_padding=0x7f080159;
        @DimenRes public static final int separator_size=0x7f08015a;
        @DimenRes public static final int size_list_image=0x7f08015b;
        @DimenRes public static final int sliding_overlay_blur_size=0x7f08015c;
        @DimenRes public static final int sliding_slop=0x7f08015d;
        @DimenRes public static final int statusBarElevation=0x7f08015e;
        @DimenRes public static final int statusBarHeight=0x7f08015f;
        /**
         * The stepper dimensions come in phone/tablet pairs: each _tablet name sorts right after
         * its base name, for example stepper_point_size 0x7f080164 and stepper_point_size_tablet
         * 0x7f080165.
         */
        @DimenRes public static final int stepper_margin_top=0x7f080160;
        @DimenRes public static final int stepper_margin_top_tablet=0x7f080161;
        @DimenRes public static final int stepper_point_half_size=0x7f080162;
        @DimenRes public static final int stepper_point_half_size_tablet=0x7f080163;
        @DimenRes public static final int stepper_point_size=0x7f080164;
        @DimenRes public static final int stepper_point_size_tablet=0x7f080165;
        @DimenRes public static final int tab_height=0x7f080166;
        @DimenRes public static final int tile_letter_font_size=0x7f080167;
        @DimenRes public static final int titles_size=0x7f080168;
        /**
         * toolbarElevation (0x7f080169) and toolbar_elevation (0x7f08016a) are separate
         * dimensions; the camel-case name sorts first because 'E' has a lower code than '_'.
         */
        @DimenRes public static final int toolbarElevation=0x7f080169;
        @DimenRes public static final int toolbar_elevation=0x7f08016a;
        @DimenRes public static final int toolbar_margin_start=0x7f08016b;
        /**
         * The tooltip_ dimensions take eight values, 0x7f08016c to 0x7f080173.
         */
        @DimenRes public static final int tooltip_corner_radius=0x7f08016c;
        @DimenRes public static final int tooltip_horizontal_padding=0x7f08016d;
        @DimenRes public static final int tooltip_margin=0x7f08016e;
        @DimenRes public static final int tooltip_precise_anchor_extra_offset=0x7f08016f;
        @DimenRes public static final int tooltip_precise_anchor_threshold=0x7f080170;
        @DimenRes public static final int tooltip_vertical_padding=0x7f080171;
        @DimenRes public static final int tooltip_y_offset_non_touch=0x7f080172;
        @DimenRes public static final int tooltip_y_offset_touch=0x7f080173;
        @DimenRes public static final int underline_bottom_spacing=0x7f080174;
        @DimenRes public static final int underline_top_spacing=0x7f080175;
        @DimenRes public static final int userSpace=0x7f080176;
        /**
         * The vertical_stepper dimensions also pair each base name with a _tablet name, ending on
         * vertical_stepper_point_margin_start_tablet at 0x7f080180, the 384th dimension.
         */
        @DimenRes public static final int vertical_stepper_item_space_height=0x7f080177;
        @DimenRes public static final int vertical_stepper_item_space_height_tablet=0x7f080178;
        @DimenRes public static final int vertical_stepper_line_margin_top=0x7f080179;
        @DimenRes public static final int vertical_stepper_line_margin_top_tablet=0x7f08017a;
        @DimenRes public static final int vertical_stepper_line_width=0x7f08017b;
        @DimenRes public static final int vertical_stepper_line_width_tablet=0x7f08017c;
        @DimenRes public static final int vertical_stepper_point_margin_end=0x7f08017d;
        @DimenRes public static final int vertical_stepper_point_margin_end_tablet=0x7f08017e;
        @DimenRes public static final int vertical_stepper_point_margin_start=0x7f08017f;
        @DimenRes public static final int vertical_stepper_point_margin_start_tablet=0x7f080180;
    }

    /**
     * Color ids. The first 179 use hex literals, 0x7f060001 to 0x7f0600b3; the rest use decimal
     * literals. Capitalised names such as AliceBlue sort before lowercase ones, which is why they
     * fill the start of the class. The int names a colour resource, not an ARGB value, so it must
     * be resolved before use.
     */
    public static final class color {
        /**
         * Abit_Black sorts before AliceBlue because 'b' has a lower code than 'l', so it takes the
         * first value, 0x7f060001.
         */
        @ColorRes public static final int Abit_Black=0x7f060001;
        @ColorRes public static final int AliceBlue=0x7f060002;
        @ColorRes public static final int AntiqueWhite=0x7f060003;
        @ColorRes public static final int Aqua=0x7f060004;
        @ColorRes public static final int Aquamarine=0x7f060005;
        @ColorRes public static final int Azure=0x7f060006;
        @ColorRes public static final int Beige=0x7f060007;
        @ColorRes public static final int Bisque=0x7f060008;
        @ColorRes public static final int Black=0x7f060009;
        @ColorRes public static final int BlanchedAlmond=0x7f06000a;
        @ColorRes public static final int Blue=0x7f06000b;
        @ColorRes public static final int BlueViolet=0x7f06000c;
        @ColorRes public static final int Brown=0x7f06000d;
        @ColorRes public static final int BurlyWood=0x7f06000e;
        @ColorRes public static final int CadetBlue=0x7f06000f;
        @ColorRes public static final int Chartreuse=0x7f060010;
        @ColorRes public static final int Chocolate=0x7f060011;
        @ColorRes public static final int Coral=0x7f060012;
        @ColorRes public static final int CornflowerBlue=0x7f060013;
        @ColorRes public static final int Cornsilk=0x7f060014;
        @ColorRes public static final int Crimson=0x7f060015;
        @ColorRes public static final int Cyan=0x7f060016;
        @ColorRes public static final int DarkBlue=0x7f060017;
        @ColorRes public static final int DarkCyan=0x7f060018;
        @ColorRes public static final int DarkGoldenrod=0x7f060019;
        @ColorRes public static final int DarkGray=0x7f06001a;
        /**
         * DarkGrayFaded and DarkGrayFaded2 follow DarkGray directly (0x7f06001a to 0x7f06001c),
         * because each name extends the one before it.
         */
        @ColorRes public static final int DarkGrayFaded=0x7f06001b;
        @ColorRes public static final int DarkGrayFaded2=0x7f06001c;
        @ColorRes public static final int DarkGreen=0x7f06001d;
        @ColorRes public static final int DarkKhaki=0x7f06001e;
        @ColorRes public static final int DarkMagenta=0x7f06001f;
        @ColorRes public static final int DarkOliveGreen=0x7f060020;
        @ColorRes public static final int DarkOrange=0x7f060021;
        @ColorRes public static final int DarkOrchid=0x7f060022;
        @ColorRes public static final int DarkRed=0x7f060023;
        @ColorRes public static final int DarkSalmon=0x7f060024;
        @ColorRes public static final int DarkSeaGreen=0x7f060025;
        @ColorRes public static final int DarkSlateBlue=0x7f060026;
        @ColorRes public static final int DarkSlateGray=0x7f060027;
        @ColorRes public static final int DarkTurquoise=0x7f060028;
        @ColorRes public static final int DarkViolet=0x7f060029;
        @ColorRes public static final int DeepPink=0x7f06002a;
        @ColorRes public static final int DeepSkyBlue=0x7f06002b;
        @ColorRes public static final int DimGray=0x7f06002c;
        @ColorRes public static final int DodgerBlue=0x7f06002d;
        @ColorRes public static final int FireBrick=0x7f06002e;
        @ColorRes public static final int FloralWhite=0x7f06002f;
        @ColorRes public static final int ForestGreen=0x7f060030;
        @ColorRes public static final int Fuchsia=0x7f060031;
        @ColorRes public static final int Gainsboro=0x7f060032;
        @ColorRes public static final int GhostWhite=0x7f060033;
        @ColorRes public static final int Gold=0x7f060034;
        @ColorRes public static final int Goldenrod=0x7f060035;
        @ColorRes public static final int Gray=0x7f060036;
        @ColorRes public static final int Green=0x7f060037;
        @ColorRes public static final int GreenYellow=0x7f060038;
        @ColorRes public static final int Honeydew=0x7f060039;
        @ColorRes public static final int HotPink=0x7f06003a;
        @ColorRes public static final int IndianRed=0x7f06003b;
        @ColorRes public static final int Indigo=0x7f06003c;
        @ColorRes public static final int Ivory=0x7f06003d;
        @ColorRes public static final int Khaki=0x7f06003e;
        @ColorRes public static final int Lavender=0x7f06003f;
        @ColorRes public static final int LavenderBlush=0x7f060040;
        @ColorRes public static final int LawnGreen=0x7f060041;
        @ColorRes public static final int LemonChiffon=0x7f060042;
        @ColorRes public static final int LightBlue=0x7f060043;
        @ColorRes public static final int LightCoral=0x7f060044;
        @ColorRes public static final int LightCyan=0x7f060045;
        @ColorRes public static final int LightGoldenrodYellow=0x7f060046;
        @ColorRes public static final int LightGreen=0x7f060047;
        @ColorRes public static final int LightGrey=0x7f060048;
        @ColorRes public static final int LightPink=0x7f060049;
        @ColorRes public static final int LightSalmon=0x7f06004a;
        @ColorRes public static final int LightSeaGreen=0x7f06004b;
        @ColorRes public static final int LightSkyBlue=0x7f06004c;
        @ColorRes public static final int LightSlateGray=0x7f06004d;
        @ColorRes public static final int LightSteelBlue=0x7f06004e;
        @ColorRes public static final int LightYellow=0x7f06004f;
        @ColorRes public static final int Lime=0x7f060050;
        @ColorRes public static final int LimeGreen=0x7f060051;
        @ColorRes public static final int Linen=0x7f060052;
        @ColorRes public static final int Magenta=0x7f060053;
        @ColorRes public static final int Maroon=0x7f060054;
        @ColorRes public static final int MediumAquamarine=0x7f060055;
        @ColorRes public static final int MediumBlue=0x7f060056;
        @ColorRes public static final int MediumOrchid=0x7f060057;
        @ColorRes public static final int MediumPurple=0x7f060058;
        @ColorRes public static final int MediumSeaGreen=0x7f060059;
        @ColorRes public static final int MediumSlateBlue=0x7f06005a;
        @ColorRes public static final int MediumSpringGreen=0x7f06005b;
        @ColorRes public static final int MediumTurquoise=0x7f06005c;
        @ColorRes public static final int MediumVioletRed=0x7f06005d;
        @ColorRes public static final int MidnightBlue=0x7f06005e;
        @ColorRes public static final int MintCream=0x7f06005f;
        @ColorRes public static final int MistyRose=0x7f060060;
        @ColorRes public static final int Moccasin=0x7f060061;
        @ColorRes public static final int NavajoWhite=0x7f060062;
        @ColorRes public static final int Navy=0x7f060063;
        /**
         * NiceButtonBorderColor sorts into the named colours between Navy and OldLace by its
         * letters, at 0x7f060064.
         */
        @ColorRes public static final int NiceButtonBorderColor=0x7f060064;
        @ColorRes public static final int OldLace=0x7f060065;
        @ColorRes public static final int Olive=0x7f060066;
        @ColorRes public static final int OliveDrab=0x7f060067;
        @ColorRes public static final int Orange=0x7f060068;
        @ColorRes public static final int OrangeRed=0x7f060069;
        @ColorRes public static final int Orchid=0x7f06006a;
        @ColorRes public static final int PaleGoldenrod=0x7f06006b;
        @ColorRes public static final int PaleGreen=0x7f06006c;
        @ColorRes public static final int PaleTurquoise=0x7f06006d;
        @ColorRes public static final int PaleVioletRed=0x7f06006e;
        @ColorRes public static final int PapayaWhip=0x7f06006f;
        @ColorRes public static final int PeachPuff=0x7f060070;
        @ColorRes public static final int Peru=0x7f060071;
        @ColorRes public static final int Pink=0x7f060072;
        @ColorRes public static final int Plum=0x7f060073;
        @ColorRes public static final int PowderBlue=0x7f060074;
        @ColorRes public static final int Purple=0x7f060075;
        @ColorRes public static final int Red=0x7f060076;
        @ColorRes public static final int RosyBrown=0x7f060077;
        @ColorRes public static final int RoyalBlue=0x7f060078;
        @ColorRes public static final int SaddleBrown=0x7f060079;
        @ColorRes public static final int Salmon=0x7f06007a;
        @ColorRes public static final int SandyBrown=0x7f06007b;
        @ColorRes public static final int SeaGreen=0x7f06007c;
        @ColorRes public static final int Seashell=0x7f06007d;
        @ColorRes public static final int Sienna=0x7f06007e;
        @ColorRes public static final int Silver=0x7f06007f;
        @ColorRes public static final int SkyBlue=0x7f060080;
        @ColorRes public static final int SlateBlue=0x7f060081;
        @ColorRes public static final int SlateGray=0x7f060082;
        @ColorRes public static final int Snow=0x7f060083;
        @ColorRes public static final int SpringGreen=0x7f060084;
        @ColorRes public static final int SteelBlue=0x7f060085;
        @ColorRes public static final int Tan=0x7f060086;
        @ColorRes public static final int Teal=0x7f060087;
        @ColorRes public static final int Thistle=0x7f060088;
        @ColorRes public static final int Tomato=0x7f060089;
        @ColorRes public static final int Turquoise=0x7f06008a;
        @ColorRes public static final int Violet=0x7f06008b;
        @ColorRes public static final int Wheat=0x7f06008c;
        /**
         * White (0x7f06008d) and the lowercase white (2131100165) are two fields with two values;
         * case alone decides which colour is picked.
         */
        @ColorRes public static final int White=0x7f06008d;
        @ColorRes public static final int WhiteSmoke=0x7f06008e;
        @ColorRes public static final int Yellow=0x7f06008f;
        @ColorRes public static final int YellowGreen=0x7f060090;
        /**
         * The abc_ colours take 25 values, 0x7f060091 to 0x7f0600a9, and are the first lowercase
         * names.
         */
        @ColorRes public static final int abc_background_cache_hint_selector_material_dark=0x7f060091;
        @ColorRes public static final int abc_background_cache_hint_selector_material_light=0x7f060092;
        @ColorRes public static final int abc_btn_colored_borderless_text_material=0x7f060093;
        @ColorRes public static final int abc_btn_colored_text_material=0x7f060094;
        @ColorRes public static final int abc_color_highlight_material=0x7f060095;
        @ColorRes public static final int abc_hint_foreground_material_dark=0x7f060096;
        @ColorRes public static final int abc_hint_foreground_material_light=0x7f060097;
        @ColorRes public static final int abc_input_method_navigation_guard=0x7f060098;
        @ColorRes public static final int abc_primary_text_disable_only_material_dark=0x7f060099;
        @ColorRes public static final int abc_primary_text_disable_only_material_light=0x7f06009a;
        @ColorRes public static final int abc_primary_text_material_dark=0x7f06009b;
        @ColorRes public static final int abc_primary_text_material_light=0x7f06009c;
        @ColorRes public static final int abc_search_url_text=0x7f06009d;
        @ColorRes public static final int abc_search_url_text_normal=0x7f06009e;
        @ColorRes public static final int abc_search_url_text_pressed=0x7f06009f;
        @ColorRes public static final int abc_search_url_text_selected=0x7f0600a0;
        @ColorRes public static final int abc_secondary_text_material_dark=0x7f0600a1;
        @ColorRes public static final int abc_secondary_text_material_light=0x7f0600a2;
        @ColorRes public static final int abc_tint_btn_checkable=0x7f0600a3;
        @ColorRes public static final int abc_tint_default=0x7f0600a4;
        @ColorRes public static final int abc_tint_edittext=0x7f0600a5;
        @ColorRes public static final int abc_tint_seek_thumb=0x7f0600a6;
        @ColorRes public static final int abc_tint_spinner=0x7f0600a7;
        @ColorRes public static final int abc_tint_switch_thumb=0x7f0600a8;
        @ColorRes public static final int abc_tint_switch_track=0x7f0600a9;
        /**
         * accent, accentLight, accent_material_dark, accent_material_light and accent_ripple_color
         * take 0x7f0600aa to 0x7f0600ae; 'L' sorts before '_', so accentLight comes second.
         */
        @ColorRes public static final int accent=0x7f0600aa;
        @ColorRes public static final int accentLight=0x7f0600ab;
        @ColorRes public static final int accent_material_dark=0x7f0600ac;
        @ColorRes public static final int accent_material_light=0x7f0600ad;
        @ColorRes public static final int accent_ripple_color=0x7f0600ae;
        @ColorRes public static final int actionbar_background_dark=0x7f0600af;
        @ColorRes public static final int actionbar_background_light=0x7f0600b0;
        @ColorRes public static final int actionsheet_action_icon=0x7f0600b1;
        @ColorRes public static final int adddoc_title_color=0x7f0600b2;
        @ColorRes public static final int adp_mtrl_ripple_dark=0x7f0600b3;
    /**
     * From here the values are decimal: 2131100129 is 0x7f060000 (2131099648) plus 481, which is
     * 0x7f0601e1. Java treats both notations alike. The shallower indentation does not end the
     * class; color closes only after white_transparency.
     */
    @ColorRes
    public static final int text_pressed = 2131100129;

    @ColorRes
    public static final int texte = 2131100130;

    /**
     * texte, texte_liste and texte_secondaire follow text_pressed at 2131100130 to 2131100132;
     * text_pressed comes first because 't_' sorts before 'te'.
     */
    @ColorRes
    public static final int texte_liste = 2131100131;

    @ColorRes
    public static final int texte_secondaire = 2131100132;

    @ColorRes
    public static final int toolbar = 2131100133;

    /**
     * tooltip_background_dark and tooltip_background_light are 0x7f0601e6 and 0x7f0601e7,
     * neighbours because only the last word differs.
     */
    @ColorRes
    public static final int tooltip_background_dark = 2131100134;

    @ColorRes
    public static final int tooltip_background_light = 2131100135;

    @ColorRes
    public static final int transparent = 2131100136;

    /**
     * The type_color family takes 21 values, 2131100137 (0x7f0601e9) for aftereffect to 2131100157
     * (0x7f0601fd) for word.
     */
    @ColorRes
    public static final int type_color_aftereffect = 2131100137;

    @ColorRes
    public static final int type_color_archive = 2131100138;

    @ColorRes
    public static final int type_color_audio = 2131100139;

    @ColorRes
    public static final int type_color_autre = 2131100140;

    @ColorRes
    public static final int type_color_config = 2131100141;

    @ColorRes
    public static final int type_color_disable = 2131100142;

    @ColorRes
    public static final int type_color_excel = 2131100143;

    @ColorRes
    public static final int type_color_flash = 2131100144;

    @ColorRes
    public static final int type_color_folder = 2131100145;

    /**
     * type_color_footer_dark and type_color_footer_light are two separate colours, 2131100146 and
     * 2131100147, despite the shared type_color prefix of the file-type colours.
     */
    @ColorRes
    public static final int type_color_footer_dark = 2131100146;

    @ColorRes
    public static final int type_color_footer_light = 2131100147;

    @ColorRes
    public static final int type_color_illustrator = 2131100148;

    @ColorRes
    public static final int type_color_image = 2131100149;

    @ColorRes
    public static final int type_color_pdf = 2131100150;

    @ColorRes
    public static final int type_color_photoshop = 2131100151;

    @ColorRes
    public static final int type_color_powerpoint = 2131100152;

    @ColorRes
    public static final int type_color_premiere = 2131100153;

    @ColorRes
    public static final int type_color_seperator_add_document = 2131100154;

    @ColorRes
    public static final int type_color_texte = 2131100155;

    @ColorRes
    public static final int type_color_video = 2131100156;

    @ColorRes
    public static final int type_color_word = 2131100157;

    /**
     * The uvv_ colours take four values, 2131100158 to 2131100161; uvv_black is distinct from the
     * capitalised Black (0x7f060009).
     */
    @ColorRes
    public static final int uvv_black = 2131100158;

    @ColorRes
    public static final int uvv_gray = 2131100159;

    @ColorRes
    public static final int uvv_light_gray = 2131100160;

    @ColorRes
    public static final int uvv_titlebar_bg = 2131100161;

    @ColorRes
    public static final int version_nbre_color = 2131100162;

    @ColorRes
    public static final int vert = 2131100163;

    @ColorRes
    public static final int wf_tabs_selector = 2131100164;

    /**
     * white is 2131100165, which is 0x7f060205 (2131099648 plus 517).
     */
    @ColorRes
    public static final int white = 2131100165;

    /**
     * white_darkened1 to white_darkened4 take 2131100166 to 2131100169; the trailing digit is part
     * of each name.
     */
    @ColorRes
    public static final int white_darkened1 = 2131100166;

    @ColorRes
    public static final int white_darkened2 = 2131100167;

    @ColorRes
    public static final int white_darkened3 = 2131100168;

    @ColorRes
    public static final int white_darkened4 = 2131100169;

    @ColorRes
    public static final int white_pressed = 2131100170;

    /**
     * The last colour, 2131100171, which is 0x7f06020b.
     */
    @ColorRes
    public static final int white_transparency = 2131100171;
    }

  /**
   * Boolean resource ids, eight decimal values from 2131034113 to 2131034120, which is 0x7f050001
   * to 0x7f050008 because 0x7f050000 is 2131034112. Each names a boolean resource, not the flag
   * itself, so the flag must be read with Resources.getBoolean.
   */
  public static final class bool {
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 2131034113;

    /**
     * abc_action_bar_embed_tabs_pre_jb follows abc_action_bar_embed_tabs because the shorter name
     * is its prefix.
     */
    @BoolRes
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;

    @BoolRes
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 2131034116;

    /**
     * The abc_config booleans take four values, 2131034117 to 2131034120, and close the class.
     */
    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 2131034117;

    @BoolRes
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;

    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;

    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
  }

  /**
   * Theme and style attribute ids. The first run uses decimal literals from 2130968577
   * (0x7f040001) to 2130968826 (0x7f0400fa). From cpd_initialAngle on, hex literals are used and
   * their low 16 bits continue the count: 0x0fb, 0x0fc and so on up to 0x480. These ids are looked
   * up with obtainStyledAttributes or from view attributes, never as colours or sizes.
   */
  public static final class attr {
    /**
     * The Custom_ attributes take sixteen values, 2130968577 to 2130968592; the capital C sorts
     * before every lowercase name, so they come first.
     */
    @AttrRes
    public static final int Custom_animate = 2130968577;

    @AttrRes
    public static final int Custom_check = 2130968578;

    @AttrRes
    public static final int Custom_checkBoxSize = 2130968579;

    @AttrRes
    public static final int Custom_clickAfterRipple = 2130968580;

    @AttrRes
    public static final int Custom_iconDrawable = 2130968581;

    @AttrRes
    public static final int Custom_iconSize = 2130968582;

    @AttrRes
    public static final int Custom_max = 2130968583;

    @AttrRes
    public static final int Custom_min = 2130968584;

    @AttrRes
    public static final int Custom_progress = 2130968585;

    @AttrRes
    public static final int Custom_ringWidth = 2130968586;

    @AttrRes
    public static final int Custom_rippleBorderRadius = 2130968587;

    /**
     * Custom_rippleColor (2130968588) and the unprefixed rippleColor (0x7f04035c) are separate
     * attributes; a view reading one does not see a value set on the other.
     */
    @AttrRes
    public static final int Custom_rippleColor = 2130968588;

    @AttrRes
    public static final int Custom_rippleSpeed = 2130968589;

    @AttrRes
    public static final int Custom_showNumberIndicator = 2130968590;

    @AttrRes
    public static final int Custom_thumbSize = 2130968591;

    @AttrRes
    public static final int Custom_value = 2130968592;

    @AttrRes
    public static final int accentTypeface = 2130968593;

    /**
     * The actionBar attributes run from actionBarDivider at 2130968594 to actionBarWidgetTheme at
     * 2130968604; actionButtonStyle sorts after them because 'Bu' follows 'Ba'.
     */
    @AttrRes
    public static final int actionBarDivider = 2130968594;

    @AttrRes
    public static final int actionBarItemBackground = 2130968595;

    @AttrRes
    public static final int actionBarPopupTheme = 2130968596;

    @AttrRes
    public static final int actionBarSize = 2130968597;

    @AttrRes
    public static final int actionBarSplitStyle = 2130968598;

    @AttrRes
    public static final int actionBarStyle = 2130968599;

    @AttrRes
    public static final int actionBarTabBarStyle = 2130968600;

    @AttrRes
    public static final int actionBarTabStyle = 2130968601;

    @AttrRes
    public static final int actionBarTabTextStyle = 2130968602;

    @AttrRes
    public static final int actionBarTheme = 2130968603;

    @AttrRes
    public static final int actionBarWidgetTheme = 2130968604;

    @AttrRes
    public static final int actionButtonStyle = 2130968605;

    @AttrRes
    public static final int actionDropDownStyle = 2130968606;

    @AttrRes
    public static final int actionLayout = 2130968607;

    @AttrRes
    public static final int actionMenuTextAppearance = 2130968608;

    @AttrRes
    public static final int actionMenuTextColor = 2130968609;

    @AttrRes
    public static final int actionModeBackground = 2130968610;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 2130968611;

    @AttrRes
    public static final int actionModeCloseDrawable = 2130968612;

    @AttrRes
    public static final int actionModeCopyDrawable = 2130968613;

    @AttrRes
    public static final int actionModeCutDrawable = 2130968614;

    @AttrRes
    public static final int actionModeFindDrawable = 2130968615;

    @AttrRes
    public static final int actionModePasteDrawable = 2130968616;

    @AttrRes
    public static final int actionModePopupWindowStyle = 2130968617;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 2130968618;

    @AttrRes
    public static final int actionModeShareDrawable = 2130968619;

    @AttrRes
    public static final int actionModeSplitBackground = 2130968620;

    @AttrRes
    public static final int actionModeStyle = 2130968621;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 2130968622;

    @AttrRes
    public static final int actionOverflowButtonStyle = 2130968623;

    @AttrRes
    public static final int actionOverflowMenuStyle = 2130968624;

    @AttrRes
    public static final int actionProviderClass = 2130968625;

    @AttrRes
    public static final int actionViewClass = 2130968626;

    @AttrRes
    public static final int activityChooserViewStyle = 2130968627;

    /**
     * The adp attributes take 21 values, 2130968628 to 2130968648, and mirror several alertDialog
     * and button bar names without sharing their values.
     */
    @AttrRes
    public static final int adpButtonBarButtonStyle = 2130968628;

    @AttrRes
    public static final int adpButtonBarNegativeButtonStyle = 2130968629;

    @AttrRes
    public static final int adpButtonBarNeutralButtonStyle = 2130968630;

    @AttrRes
    public static final int adpButtonBarPositiveButtonStyle = 2130968631;

    @AttrRes
    public static final int adpButtonBarStyle = 2130968632;

    @AttrRes
    public static final int adpHorizontalProgressLayout = 2130968633;

    @AttrRes
    public static final int adpLayout = 2130968634;

    @AttrRes
    public static final int adpListDivider = 2130968635;

    @AttrRes
    public static final int adpListItemBackground = 2130968636;

    @AttrRes
    public static final int adpListItemLayout = 2130968637;

    @AttrRes
    public static final int adpListItemMinHeight = 2130968638;

    @AttrRes
    public static final int adpListItemTextAppearance = 2130968639;

    @AttrRes
    public static final int adpListItemTextColor = 2130968640;

    @AttrRes
    public static final int adpListLayout = 2130968641;

    @AttrRes
    public static final int adpListMultiChoiceTextAppearance = 2130968642;

    @AttrRes
    public static final int adpListSingleChoiceTextAppearance = 2130968643;

    @AttrRes
    public static final int adpMessageTextAppearance = 2130968644;

    @AttrRes
    public static final int adpMultiChoiceItemLayout = 2130968645;

    @AttrRes
    public static final int adpProgressLayout = 2130968646;

    @AttrRes
    public static final int adpSingleChoiceItemLayout = 2130968647;

    @AttrRes
    public static final int adpTitleMinHeight = 2130968648;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 2130968649;

    @AttrRes
    public static final int alertDialogCenterButtons = 2130968650;

    @AttrRes
    public static final int alertDialogProStyle = 2130968651;

    @AttrRes
    public static final int alertDialogProTheme = 2130968652;

    @AttrRes
    public static final int alertDialogStyle = 2130968653;

    @AttrRes
    public static final int alertDialogTheme = 2130968654;

    @AttrRes
    public static final int alignContent = 2130968655;

    @AttrRes
    public static final int alignItems = 2130968656;

    @AttrRes
    public static final int allowStacking = 2130968657;

    @AttrRes
    public static final int alpha = 2130968658;

    @AttrRes
    public static final int alphabeticModifiers = 2130968659;

    @AttrRes
    public static final int arrowHeadLength = 2130968660;

    @AttrRes
    public static final int arrowShaftLength = 2130968661;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 2130968662;

    /**
     * The autoSize attributes take five values, 2130968663 to 2130968667; autoSizeMaxTextSize
     * precedes autoSizeMinTextSize because 'a' in Max sorts before 'i' in Min.
     */
    @AttrRes
    public static final int autoSizeMaxTextSize = 2130968663;

    @AttrRes
    public static final int autoSizeMinTextSize = 2130968664;

    @AttrRes
    public static final int autoSizePresetSizes = 2130968665;

    @AttrRes
    public static final int autoSizeStepGranularity = 2130968666;

    @AttrRes
    public static final int autoSizeTextType = 2130968667;

    /**
     * autoTextHint_color, _font and _size come before autoText_color because 'H' has a lower code
     * than '_'.
     */
    @AttrRes
    public static final int autoTextHint_color = 2130968668;

    @AttrRes
    public static final int autoTextHint_font = 2130968669;

    @AttrRes
    public static final int autoTextHint_size = 2130968670;

    @AttrRes
    public static final int autoText_color = 2130968671;

    @AttrRes
    public static final int autoText_font = 2130968672;

    @AttrRes
    public static final int autoText_size = 2130968673;

    /**
     * autoValidate (2130968674) and autoautoValidate (2130968676) are separate attributes; the
     * doubled prefix is part of the second name.
     */
    @AttrRes
    public static final int autoValidate = 2130968674;

    /**
     * The lowercase auto-prefixed family takes 24 values, 2130968675 (autoaccentTypeface) to
     * 2130968698 (autotypeface). The login-prefixed family repeats the same 24 endings from
     * 0x7f040288 to 0x7f04029f, and the unprefixed names, such as accentTypeface at 2130968593,
     * are a third set.
     */
    @AttrRes
    public static final int autoaccentTypeface = 2130968675;

    @AttrRes
    public static final int autoautoValidate = 2130968676;

    @AttrRes
    public static final int autobaseColor = 2130968677;

    @AttrRes
    public static final int autobottomTextSize = 2130968678;

    @AttrRes
    public static final int autoerrorColor = 2130968679;

    @AttrRes
    public static final int autofloatingLabel = 2130968680;

    @AttrRes
    public static final int autofloatingLabelAlwaysShown = 2130968681;

    @AttrRes
    public static final int autofloatingLabelColor = 2130968682;

    @AttrRes
    public static final int autofloatingLabelSpacing = 2130968683;

    @AttrRes
    public static final int autofloatingLabelText = 2130968684;

    @AttrRes
    public static final int autofloatingLabelTextSize = 2130968685;

    @AttrRes
    public static final int autohelperText = 2130968686;

    @AttrRes
    public static final int autohelperTextAlwaysShown = 2130968687;

    @AttrRes
    public static final int autohelperTextColor = 2130968688;

    @AttrRes
    public static final int autohideUnderline = 2130968689;

    @AttrRes
    public static final int autoiconLeft = 2130968690;

    @AttrRes
    public static final int autoiconPadding = 2130968691;

    @AttrRes
    public static final int autoiconRight = 2130968692;

    @AttrRes
    public static final int automaxCharacters = 2130968693;

    @AttrRes
    public static final int autominBottomTextLines = 2130968694;

    @AttrRes
    public static final int autominCharacters = 2130968695;

    @AttrRes
    public static final int autoprimaryColor = 2130968696;

    @AttrRes
    public static final int autosingleLineEllipsis = 2130968697;

    @AttrRes
    public static final int autotypeface = 2130968698;

    @AttrRes
    public static final int avatarIcon = 2130968699;

    @AttrRes
    public static final int background = 2130968700;

    @AttrRes
    public static final int backgroundColor = 2130968701;

    @AttrRes
    public static final int backgroundSplit = 2130968702;

    @AttrRes
    public static final int backgroundStacked = 2130968703;

    @AttrRes
    public static final int backgroundTint = 2130968704;

    @AttrRes
    public static final int backgroundTintMode = 2130968705;

    @AttrRes
    public static final int barLength = 2130968706;

    @AttrRes
    public static final int baseColor = 2130968707;

    /**
     * The bb_ attributes take thirteen values, 2130968708 to 2130968720; bb_cornerRadius
     * (2130968717) sits between the bottom and top corner names because 'R' sorts between 'B' and
     * 'T'.
     */
    @AttrRes
    public static final int bb_arrowDirection = 2130968708;

    @AttrRes
    public static final int bb_arrowHeight = 2130968709;

    @AttrRes
    public static final int bb_arrowOffset = 2130968710;

    @AttrRes
    public static final int bb_arrowTo = 2130968711;

    @AttrRes
    public static final int bb_arrowWidth = 2130968712;

    @AttrRes
    public static final int bb_borderColor = 2130968713;

    @AttrRes
    public static final int bb_borderWidth = 2130968714;

    @AttrRes
    public static final int bb_cornerBottomLeftRadius = 2130968715;

    @AttrRes
    public static final int bb_cornerBottomRightRadius = 2130968716;

    @AttrRes
    public static final int bb_cornerRadius = 2130968717;

    @AttrRes
    public static final int bb_cornerTopLeftRadius = 2130968718;

    @AttrRes
    public static final int bb_cornerTopRightRadius = 2130968719;

    @AttrRes
    public static final int bb_fillColor = 2130968720;

    @AttrRes
    public static final int bb_fillPadding = 2130968721;

    /**
     * The behavior_ attributes take five values, 2130968722 to 2130968726.
     */
    @AttrRes
    public static final int behavior_autoHide = 2130968722;

    @AttrRes
    public static final int behavior_hideable = 2130968723;

    @AttrRes
    public static final int behavior_overlapTop = 2130968724;

    @AttrRes
    public static final int behavior_peekHeight = 2130968725;

    @AttrRes
    public static final int behavior_skipCollapsed = 2130968726;

    @AttrRes
    public static final int borderWidth = 2130968727;

    @AttrRes
    public static final int borderlessButtonStyle = 2130968728;

    @AttrRes
    public static final int bottomSheetDialogTheme = 2130968729;

    @AttrRes
    public static final int bottomSheetStyle = 2130968730;

    @AttrRes
    public static final int bottomTextSize = 2130968731;

    /**
     * The bsd_ attributes take seven values, 2130968732 to 2130968738; bsd_cancelable sorts before
     * bsd_canceledOnTouchOutside because 'a' comes before 'e'.
     */
    @AttrRes
    public static final int bsd_cancelable = 2130968732;

    @AttrRes
    public static final int bsd_canceledOnTouchOutside = 2130968733;

    @AttrRes
    public static final int bsd_dimAmount = 2130968734;

    @AttrRes
    public static final int bsd_inDuration = 2130968735;

    @AttrRes
    public static final int bsd_inInterpolator = 2130968736;

    @AttrRes
    public static final int bsd_outDuration = 2130968737;

    @AttrRes
    public static final int bsd_outInterpolator = 2130968738;

    @AttrRes
    public static final int buttonBarButtonStyle = 2130968739;

    @AttrRes
    public static final int buttonBarNegativeButtonStyle = 2130968740;

    @AttrRes
    public static final int buttonBarNeutralButtonStyle = 2130968741;

    @AttrRes
    public static final int buttonBarPositiveButtonStyle = 2130968742;

    @AttrRes
    public static final int buttonBarStyle = 2130968743;

    @AttrRes
    public static final int buttonGravity = 2130968744;

    @AttrRes
    public static final int buttonPanelSideLayout = 2130968745;

    @AttrRes
    public static final int buttonStyle = 2130968746;

    @AttrRes
    public static final int buttonStyleSmall = 2130968747;

    /**
     * buttonText_color and buttonText_size precede buttonTint at 2130968748 and 2130968749 because
     * 'Te' sorts before 'Ti'; button_font follows at 2130968752 because '_' sorts after uppercase
     * letters.
     */
    @AttrRes
    public static final int buttonText_color = 2130968748;

    @AttrRes
    public static final int buttonText_size = 2130968749;

    @AttrRes
    public static final int buttonTint = 2130968750;

    @AttrRes
    public static final int buttonTintMode = 2130968751;

    @AttrRes
    public static final int button_font = 2130968752;

    @AttrRes
    public static final int cardBackgroundColor = 2130968753;

    @AttrRes
    public static final int cardCornerRadius = 2130968754;

    @AttrRes
    public static final int cardElevation = 2130968755;

    @AttrRes
    public static final int cardMaxElevation = 2130968756;

    @AttrRes
    public static final int cardPreventCornerOverlap = 2130968757;

    @AttrRes
    public static final int cardUseCompatPadding = 2130968758;

    /**
     * The cbd_ attributes take eight values, 2130968759 to 2130968766.
     */
    @AttrRes
    public static final int cbd_animDuration = 2130968759;

    @AttrRes
    public static final int cbd_boxSize = 2130968760;

    @AttrRes
    public static final int cbd_cornerRadius = 2130968761;

    @AttrRes
    public static final int cbd_height = 2130968762;

    @AttrRes
    public static final int cbd_strokeColor = 2130968763;

    @AttrRes
    public static final int cbd_strokeSize = 2130968764;

    @AttrRes
    public static final int cbd_tickColor = 2130968765;

    @AttrRes
    public static final int cbd_width = 2130968766;

    @AttrRes
    public static final int checkboxStyle = 2130968767;

    @AttrRes
    public static final int checkbox_font = 2130968768;

    @AttrRes
    public static final int checkedTextViewStyle = 2130968769;

    @AttrRes
    public static final int chipHeight = 2130968770;

    /**
     * The chip_ attributes take nine values, 2130968771 to 2130968779. chip_deletable,
     * chip_deleteIcon and chip_hasAvatarIcon are distinct from the unprefixed deletable
     * (0x7f03010d), deleteIcon (0x7f03010e) and hasAvatarIcon (0x7f0301ff).
     */
    @AttrRes
    public static final int chip_backgroundColor = 2130968771;

    @AttrRes
    public static final int chip_deletable = 2130968772;

    @AttrRes
    public static final int chip_deleteIcon = 2130968773;

    @AttrRes
    public static final int chip_deleteIconColor = 2130968774;

    @AttrRes
    public static final int chip_detailed_backgroundColor = 2130968775;

    @AttrRes
    public static final int chip_detailed_deleteIconColor = 2130968776;

    @AttrRes
    public static final int chip_detailed_textColor = 2130968777;

    @AttrRes
    public static final int chip_hasAvatarIcon = 2130968778;

    @AttrRes
    public static final int chip_labelColor = 2130968779;

    /**
     * The civ_ attributes take four values, 2130968780 to 2130968783.
     */
    @AttrRes
    public static final int civ_border_color = 2130968780;

    @AttrRes
    public static final int civ_border_overlay = 2130968781;

    @AttrRes
    public static final int civ_border_width = 2130968782;

    @AttrRes
    public static final int civ_fill_color = 2130968783;

    @AttrRes
    public static final int closeIcon = 2130968784;

    @AttrRes
    public static final int closeItemLayout = 2130968785;

    @AttrRes
    public static final int collapseContentDescription = 2130968786;

    @AttrRes
    public static final int collapseIcon = 2130968787;

    @AttrRes
    public static final int collapsedTitleGravity = 2130968788;

    @AttrRes
    public static final int collapsedTitleTextAppearance = 2130968789;

    /**
     * attr.color is an int field, while R2.color is a nested class; the paths R2.attr.color and
     * R2.color.X never collide.
     */
    @AttrRes
    public static final int color = 2130968790;

    /**
     * The color attributes take eleven values, colorAccent 2130968791 to colorSwitchThumbNormal
     * 2130968800.
     */
    @AttrRes
    public static final int colorAccent = 2130968791;

    @AttrRes
    public static final int colorBackgroundFloating = 2130968792;

    @AttrRes
    public static final int colorButtonNormal = 2130968793;

    @AttrRes
    public static final int colorControlActivated = 2130968794;

    @AttrRes
    public static final int colorControlHighlight = 2130968795;

    @AttrRes
    public static final int colorControlNormal = 2130968796;

    @AttrRes
    public static final int colorError = 2130968797;

    @AttrRes
    public static final int colorPrimary = 2130968798;

    @AttrRes
    public static final int colorPrimaryDark = 2130968799;

    @AttrRes
    public static final int colorSwitchThumbNormal = 2130968800;

    @AttrRes
    public static final int commitIcon = 2130968801;

    @AttrRes
    public static final int constraintSet = 2130968802;

    @AttrRes
    public static final int contentDescription = 2130968803;

    /**
     * The contentInset attributes run 2130968804 to 2130968809; contentInsetEndWithActions follows
     * contentInsetEnd because the shorter name is its prefix.
     */
    @AttrRes
    public static final int contentInsetEnd = 2130968804;

    @AttrRes
    public static final int contentInsetEndWithActions = 2130968805;

    @AttrRes
    public static final int contentInsetLeft = 2130968806;

    @AttrRes
    public static final int contentInsetRight = 2130968807;

    @AttrRes
    public static final int contentInsetStart = 2130968808;

    @AttrRes
    public static final int contentInsetStartWithNavigation = 2130968809;

    @AttrRes
    public static final int contentPadding = 2130968810;

    @AttrRes
    public static final int contentPaddingBottom = 2130968811;

    @AttrRes
    public static final int contentPaddingLeft = 2130968812;

    @AttrRes
    public static final int contentPaddingRight = 2130968813;

    @AttrRes
    public static final int contentPaddingTop = 2130968814;

    @AttrRes
    public static final int contentScrim = 2130968815;

    @AttrRes
    public static final int controlBackground = 2130968816;

    @AttrRes
    public static final int coordinatorLayoutStyle = 2130968817;

    @AttrRes
    public static final int correctInputTip = 2130968818;

    @AttrRes
    public static final int correctStateColor = 2130968819;

    @AttrRes
    public static final int counterEnabled = 2130968820;

    @AttrRes
    public static final int counterMaxLength = 2130968821;

    @AttrRes
    public static final int counterOverflowTextAppearance = 2130968822;

    @AttrRes
    public static final int counterTextAppearance = 2130968823;

    /**
     * The cpd_ family spans the change of notation: cpd_inStepPercent is 2130968826, whose low
     * half is 0x0fa, and cpd_initialAngle continues with low half 0x0fb.
     */
    @AttrRes
    public static final int cpd_inAnimDuration = 2130968824;

    @AttrRes
    public static final int cpd_inStepColors = 2130968825;

    @AttrRes
    public static final int cpd_inStepPercent = 2130968826;

  /*
   * Attribute resource ID constants.
   */
    @AttrRes public static final int cpd_initialAngle = 0x7f0300fb;
    /**
     * cpd_keepDuration continues the cpd_ run at low half 0x0fc; the family ends with
     * cpd_transformInterpolator at 0x108.
     */
    @AttrRes public static final int cpd_keepDuration = 0x7f0300fc;
    @AttrRes public static final int cpd_maxSweepAngle = 0x7f0300fd;
    @AttrRes public static final int cpd_minSweepAngle = 0x7f0300fe;
    @AttrRes public static final int cpd_outAnimDuration = 0x7f0300ff;
    @AttrRes public static final int cpd_padding = 0x7f030100;
    @AttrRes public static final int cpd_reverse = 0x7f030101;
    @AttrRes public static final int cpd_rotateDuration = 0x7f030102;
    @AttrRes public static final int cpd_strokeColor = 0x7f030103;
    @AttrRes public static final int cpd_strokeColors = 0x7f030104;
    @AttrRes public static final int cpd_strokeSecondaryColor = 0x7f030105;
    @AttrRes public static final int cpd_strokeSize = 0x7f030106;
    @AttrRes public static final int cpd_transformDuration = 0x7f030107;
    @AttrRes public static final int cpd_transformInterpolator = 0x7f030108;
    /**
     * customFont (0x7f030109) and custom_font (0x7f03010b) are two attributes, with
     * customNavigationLayout between them because 'N' sorts before '_'.
     */
    @AttrRes public static final int customFont = 0x7f030109;
    @AttrRes public static final int customNavigationLayout = 0x7f03010a;
    @AttrRes public static final int custom_font = 0x7f03010b;
    @AttrRes public static final int defaultQueryHint = 0x7f03010c;
    @AttrRes public static final int deletable = 0x7f03010d;
    @AttrRes public static final int deleteIcon = 0x7f03010e;
    @AttrRes public static final int deleteIconColor = 0x7f03010f;
    /**
     * The di_ attributes take 38 values, 0x110 to 0x135 in their low halves.
     */
    @AttrRes public static final int di_actionBackground = 0x7f030110;
    @AttrRes public static final int di_actionRipple = 0x7f030111;
    @AttrRes public static final int di_actionTextAppearance = 0x7f030112;
    @AttrRes public static final int di_actionTextColor = 0x7f030113;
    @AttrRes public static final int di_backgroundColor = 0x7f030114;
    @AttrRes public static final int di_cancelable = 0x7f030115;
    @AttrRes public static final int di_canceledOnTouchOutside = 0x7f030116;
    @AttrRes public static final int di_checkBoxStyle = 0x7f030117;
    @AttrRes public static final int di_cornerRadius = 0x7f030118;
    @AttrRes public static final int di_dimAmount = 0x7f030119;
    @AttrRes public static final int di_dividerColor = 0x7f03011a;
    @AttrRes public static final int di_dividerHeight = 0x7f03011b;
    @AttrRes public static final int di_elevation = 0x7f03011c;
    @AttrRes public static final int di_inAnimation = 0x7f03011d;
    @AttrRes public static final int di_itemHeight = 0x7f03011e;
    @AttrRes public static final int di_itemTextAppearance = 0x7f03011f;
    @AttrRes public static final int di_layoutDirection = 0x7f030120;
    @AttrRes public static final int di_maxElevation = 0x7f030121;
    @AttrRes public static final int di_maxHeight = 0x7f030122;
    @AttrRes public static final int di_maxWidth = 0x7f030123;
    @AttrRes public static final int di_messageTextAppearance = 0x7f030124;
    @AttrRes public static final int di_messageTextColor = 0x7f030125;
    /**
     * Each dialog action kind has four attributes: negative, neutral and positive each get
     * Background, Ripple, TextAppearance and TextColor, in that order.
     */
    @AttrRes public static final int di_negativeActionBackground = 0x7f030126;
    @AttrRes public static final int di_negativeActionRipple = 0x7f030127;
    @AttrRes public static final int di_negativeActionTextAppearance = 0x7f030128;
    @AttrRes public static final int di_negativeActionTextColor = 0x7f030129;
    @AttrRes public static final int di_neutralActionBackground = 0x7f03012a;
    @AttrRes public static final int di_neutralActionRipple = 0x7f03012b;
    @AttrRes public static final int di_neutralActionTextAppearance = 0x7f03012c;
    @AttrRes public static final int di_neutralActionTextColor = 0x7f03012d;
    @AttrRes public static final int di_outAnimation = 0x7f03012e;
    @AttrRes public static final int di_positiveActionBackground = 0x7f03012f;
    @AttrRes public static final int di_positiveActionRipple = 0x7f030130;
    @AttrRes public static final int di_positiveActionTextAppearance = 0x7f030131;
    @AttrRes public static final int di_positiveActionTextColor = 0x7f030132;
    @AttrRes public static final int di_radioButtonStyle = 0x7f030133;
    @AttrRes public static final int di_titleTextAppearance = 0x7f030134;
    @AttrRes public static final int di_titleTextColor = 0x7f030135;
    @AttrRes public static final int dialogPreferredPadding = 0x7f030136;
    @AttrRes public static final int dialogTheme = 0x7f030137;
    @AttrRes public static final int displayOptions = 0x7f030138;
    @AttrRes public static final int divider = 0x7f030139;
    @AttrRes public static final int dividerDrawable = 0x7f03013a;
    @AttrRes public static final int dividerDrawableHorizontal = 0x7f03013b;
    @AttrRes public static final int dividerDrawableVertical = 0x7f03013c;
    @AttrRes public static final int dividerHorizontal = 0x7f03013d;
    @AttrRes public static final int dividerPadding = 0x7f03013e;
    @AttrRes public static final int dividerVertical = 0x7f03013f;
    /**
     * The dp_ attributes take 29 values, low halves 0x140 to 0x15c; they are attribute ids and
     * unrelated to the dimension dp1.
     */
    @AttrRes public static final int dp_animDuration = 0x7f030140;
    @AttrRes public static final int dp_day = 0x7f030141;
    @AttrRes public static final int dp_dayMax = 0x7f030142;
    @AttrRes public static final int dp_dayMin = 0x7f030143;
    @AttrRes public static final int dp_dayTextSize = 0x7f030144;
    @AttrRes public static final int dp_fontFamily = 0x7f030145;
    @AttrRes public static final int dp_headerPrimaryColor = 0x7f030146;
    @AttrRes public static final int dp_headerPrimaryHeight = 0x7f030147;
    @AttrRes public static final int dp_headerPrimaryTextSize = 0x7f030148;
    @AttrRes public static final int dp_headerSecondaryColor = 0x7f030149;
    @AttrRes public static final int dp_headerSecondaryHeight = 0x7f03014a;
    @AttrRes public static final int dp_headerSecondaryTextSize = 0x7f03014b;
    @AttrRes public static final int dp_inInterpolator = 0x7f03014c;
    @AttrRes public static final int dp_month = 0x7f03014d;
    @AttrRes public static final int dp_monthMax = 0x7f03014e;
    @AttrRes public static final int dp_monthMin = 0x7f03014f;
    @AttrRes public static final int dp_outInterpolator = 0x7f030150;
    @AttrRes public static final int dp_selectionColor = 0x7f030151;
    @AttrRes public static final int dp_textColor = 0x7f030152;
    @AttrRes public static final int dp_textDisableColor = 0x7f030153;
    @AttrRes public static final int dp_textHeaderColor = 0x7f030154;
    @AttrRes public static final int dp_textHighlightColor = 0x7f030155;
    @AttrRes public static final int dp_textLabelColor = 0x7f030156;
    @AttrRes public static final int dp_textStyle = 0x7f030157;
    @AttrRes public static final int dp_year = 0x7f030158;
    @AttrRes public static final int dp_yearItemHeight = 0x7f030159;
    @AttrRes public static final int dp_yearMax = 0x7f03015a;
    @AttrRes public static final int dp_yearMin = 0x7f03015b;
    @AttrRes public static final int dp_yearTextSize = 0x7f03015c;
    /**
     * drag_edge sorts before drawableSize because 'g' has a lower code than 'w'.
     */
    @AttrRes public static final int drag_edge = 0x7f03015d;
    @AttrRes public static final int drawableSize = 0x7f03015e;
    @AttrRes public static final int drawerArrowStyle = 0x7f03015f;
    @AttrRes public static final int dropDownListViewStyle = 0x7f030160;
    @AttrRes public static final int dropdownListPreferredItemHeight = 0x7f030161;
    @AttrRes public static final int editTextBackground = 0x7f030162;
    @AttrRes public static final int editTextColor = 0x7f030163;
    /**
     * editTextHint_color, _font and _size come before editTextStyle because 'H' sorts before 'S';
     * editText_color and the rest follow since '_' sorts after uppercase letters.
     */
    @AttrRes public static final int editTextHint_color = 0x7f030164;
    @AttrRes public static final int editTextHint_font = 0x7f030165;
    @AttrRes public static final int editTextHint_size = 0x7f030166;
    @AttrRes public static final int editTextStyle = 0x7f030167;
    @AttrRes public static final int editText_color = 0x7f030168;
    @AttrRes public static final int editText_font = 0x7f030169;
    @AttrRes public static final int editText_size = 0x7f03016a;
    @AttrRes public static final int elevation = 0x7f03016b;
    /**
     * enablefullscreen (low half 0x16c) and uvv_enablefullscreen (0x7f04046a) are separate
     * attributes.
     */
    @AttrRes public static final int enablefullscreen = 0x7f03016c;
    @AttrRes public static final int errorColor = 0x7f03016d;
    @AttrRes public static final int errorEnabled = 0x7f03016e;
    @AttrRes public static final int errorTextAppearance = 0x7f03016f;
    /**
     * The et_ attributes take 29 values, low halves 0x170 to 0x18c.
     */
    @AttrRes public static final int et_autoCompleteMode = 0x7f030170;
    @AttrRes public static final int et_dividerAnimDuration = 0x7f030171;
    @AttrRes public static final int et_dividerColor = 0x7f030172;
    @AttrRes public static final int et_dividerCompoundPadding = 0x7f030173;
    @AttrRes public static final int et_dividerErrorColor = 0x7f030174;
    @AttrRes public static final int et_dividerHeight = 0x7f030175;
    @AttrRes public static final int et_dividerPadding = 0x7f030176;
    @AttrRes public static final int et_error = 0x7f030177;
    @AttrRes public static final int et_helper = 0x7f030178;
    @AttrRes public static final int et_inputId = 0x7f030179;
    @AttrRes public static final int et_labelEllipsize = 0x7f03017a;
    @AttrRes public static final int et_labelEnable = 0x7f03017b;
    @AttrRes public static final int et_labelInAnim = 0x7f03017c;
    @AttrRes public static final int et_labelOutAnim = 0x7f03017d;
    @AttrRes public static final int et_labelPadding = 0x7f03017e;
    @AttrRes public static final int et_labelTextAppearance = 0x7f03017f;
    @AttrRes public static final int et_labelTextColor = 0x7f030180;
    @AttrRes public static final int et_labelTextSize = 0x7f030181;
    @AttrRes public static final int et_supportEllipsize = 0x7f030182;
    @AttrRes public static final int et_supportLines = 0x7f030183;
    @AttrRes public static final int et_supportMaxChars = 0x7f030184;
    @AttrRes public static final int et_supportMaxLines = 0x7f030185;
    @AttrRes public static final int et_supportMode = 0x7f030186;
    @AttrRes public static final int et_supportPadding = 0x7f030187;
    @AttrRes public static final int et_supportSingleLine = 0x7f030188;
    @AttrRes public static final int et_supportTextAppearance = 0x7f030189;
    @AttrRes public static final int et_supportTextColor = 0x7f03018a;
    @AttrRes public static final int et_supportTextErrorColor = 0x7f03018b;
    @AttrRes public static final int et_supportTextSize = 0x7f03018c;
    /**
     * The evp_ attributes take fifteen values, low halves 0x18d to 0x19b.
     */
    @AttrRes public static final int evp_autoFullscreen = 0x7f03018d;
    @AttrRes public static final int evp_autoPlay = 0x7f03018e;
    @AttrRes public static final int evp_bottomText = 0x7f03018f;
    @AttrRes public static final int evp_customLabelText = 0x7f030190;
    @AttrRes public static final int evp_disableControls = 0x7f030191;
    @AttrRes public static final int evp_hideControlsOnPlay = 0x7f030192;
    @AttrRes public static final int evp_leftAction = 0x7f030193;
    @AttrRes public static final int evp_pauseDrawable = 0x7f030194;
    @AttrRes public static final int evp_playDrawable = 0x7f030195;
    @AttrRes public static final int evp_restartDrawable = 0x7f030196;
    @AttrRes public static final int evp_retryText = 0x7f030197;
    @AttrRes public static final int evp_rightAction = 0x7f030198;
    @AttrRes public static final int evp_source = 0x7f030199;
    @AttrRes public static final int evp_submitText = 0x7f03019a;
    @AttrRes public static final int evp_themeColor = 0x7f03019b;
    @AttrRes public static final int expandActivityOverflowButtonDrawable = 0x7f03019c;
    @AttrRes public static final int expanded = 0x7f03019d;
    /**
     * The expandedTitle attributes take seven values, low halves 0x19e to 0x1a4;
     * expandedTitleMargin precedes its Bottom, End, Start and Top forms because it is their
     * prefix.
     */
    @AttrRes public static final int expandedTitleGravity = 0x7f03019e;
    @AttrRes public static final int expandedTitleMargin = 0x7f03019f;
    @AttrRes public static final int expandedTitleMarginBottom = 0x7f0301a0;
    @AttrRes public static final int expandedTitleMarginEnd = 0x7f0301a1;
    @AttrRes public static final int expandedTitleMarginStart = 0x7f0301a2;
    @AttrRes public static final int expandedTitleMarginTop = 0x7f0301a3;
    @AttrRes public static final int expandedTitleTextAppearance = 0x7f0301a4;
    @AttrRes public static final int fabSize = 0x7f0301a5;
    @AttrRes public static final int fab_animDuration = 0x7f0301a6;
    /**
     * The fab_ans_ attributes take sixteen values, low halves 0x1a7 to 0x1b6.
     */
    @AttrRes public static final int fab_ans_addButtonColorNormal = 0x7f0301a7;
    @AttrRes public static final int fab_ans_addButtonColorPressed = 0x7f0301a8;
    @AttrRes public static final int fab_ans_addButtonPlusIconColor = 0x7f0301a9;
    @AttrRes public static final int fab_ans_addButtonSize = 0x7f0301aa;
    @AttrRes public static final int fab_ans_addButtonStrokeVisible = 0x7f0301ab;
    @AttrRes public static final int fab_ans_colorDisabled = 0x7f0301ac;
    @AttrRes public static final int fab_ans_colorNormal = 0x7f0301ad;
    @AttrRes public static final int fab_ans_colorPressed = 0x7f0301ae;
    @AttrRes public static final int fab_ans_expandDirection = 0x7f0301af;
    @AttrRes public static final int fab_ans_icon = 0x7f0301b0;
    @AttrRes public static final int fab_ans_labelStyle = 0x7f0301b1;
    @AttrRes public static final int fab_ans_labelsPosition = 0x7f0301b2;
    @AttrRes public static final int fab_ans_plusIconColor = 0x7f0301b3;
    @AttrRes public static final int fab_ans_size = 0x7f0301b4;
    @AttrRes public static final int fab_ans_stroke_visible = 0x7f0301b5;
    @AttrRes public static final int fab_ans_title = 0x7f0301b6;
    @AttrRes public static final int fab_backgroundAnimDuration = 0x7f0301b7;
    @AttrRes public static final int fab_backgroundColor = 0x7f0301b8;
    @AttrRes public static final int fab_colorDisabled = 0x7f0301b9;
    @AttrRes public static final int fab_colorNormal = 0x7f0301ba;
    @AttrRes public static final int fab_colorPressed = 0x7f0301bb;
    @AttrRes public static final int fab_colorRipple = 0x7f0301bc;
    @AttrRes public static final int fab_elevation = 0x7f0301bd;
    @AttrRes public static final int fab_elevationCompat = 0x7f0301be;
    @AttrRes public static final int fab_hideAnimation = 0x7f0301bf;
    @AttrRes public static final int fab_iconLineMorphing = 0x7f0301c0;
    @AttrRes public static final int fab_iconSize = 0x7f0301c1;
    @AttrRes public static final int fab_iconSrc = 0x7f0301c2;
    @AttrRes public static final int fab_interpolator = 0x7f0301c3;
    @AttrRes public static final int fab_label = 0x7f0301c4;
    /**
     * The fab_prev_ attributes take eight values, low halves 0x1c5 to 0x1cc; fab_colorNormal
     * (0x1ba) is a different attribute from fab_prev_colorNormal.
     */
    @AttrRes public static final int fab_prev_colorNormal = 0x7f0301c5;
    @AttrRes public static final int fab_prev_colorPressed = 0x7f0301c6;
    @AttrRes public static final int fab_prev_colorRipple = 0x7f0301c7;
    @AttrRes public static final int fab_prev_hideAnimation = 0x7f0301c8;
    @AttrRes public static final int fab_prev_icon = 0x7f0301c9;
    @AttrRes public static final int fab_prev_showAnimation = 0x7f0301ca;
    @AttrRes public static final int fab_prev_size = 0x7f0301cb;
    @AttrRes public static final int fab_prev_visibility = 0x7f0301cc;
    /**
     * The fab_progress attributes take seven values, low halves 0x1cd to 0x1d3's neighbour 0x1d2;
     * fab_radius follows at 0x1d3.
     */
    @AttrRes public static final int fab_progress = 0x7f0301cd;
    @AttrRes public static final int fab_progress_backgroundColor = 0x7f0301ce;
    @AttrRes public static final int fab_progress_color = 0x7f0301cf;
    @AttrRes public static final int fab_progress_indeterminate = 0x7f0301d0;
    @AttrRes public static final int fab_progress_max = 0x7f0301d1;
    @AttrRes public static final int fab_progress_showBackground = 0x7f0301d2;
    @AttrRes public static final int fab_radius = 0x7f0301d3;
    @AttrRes public static final int fab_shadowColor = 0x7f0301d4;
    @AttrRes public static final int fab_shadowRadius = 0x7f0301d5;
    @AttrRes public static final int fab_shadowXOffset = 0x7f0301d6;
    @AttrRes public static final int fab_shadowYOffset = 0x7f0301d7;
    @AttrRes public static final int fab_showAnimation = 0x7f0301d8;
    @AttrRes public static final int fab_showShadow = 0x7f0301d9;
    @AttrRes public static final int fab_size = 0x7f0301da;
    @AttrRes public static final int fastScrollEnabled = 0x7f0301db;
    @AttrRes public static final int fastScrollHorizontalThumbDrawable = 0x7f0301dc;
    @AttrRes public static final int fastScrollHorizontalTrackDrawable = 0x7f0301dd;
    @AttrRes public static final int fastScrollVerticalThumbDrawable = 0x7f0301de;
    @AttrRes public static final int fastScrollVerticalTrackDrawable = 0x7f0301df;
    /**
     * The fbb_ attributes take seven values, low halves 0x1e0 to 0x1e6.
     */
    @AttrRes public static final int fbb_animSteps = 0x7f0301e0;
    @AttrRes public static final int fbb_autoStart = 0x7f0301e1;
    @AttrRes public static final int fbb_endBitmap = 0x7f0301e2;
    @AttrRes public static final int fbb_hideProgressOnComplete = 0x7f0301e3;
    @AttrRes public static final int fbb_progressColor = 0x7f0301e4;
    @AttrRes public static final int fbb_progressWidthRatio = 0x7f0301e5;
    @AttrRes public static final int fbb_showEndBitmap = 0x7f0301e6;
    @AttrRes public static final int filterable_list_backgroundColor = 0x7f0301e7;
    @AttrRes public static final int filterable_list_textColor = 0x7f0301e8;
    @AttrRes public static final int firstInputTip = 0x7f0301e9;
    @AttrRes public static final int flexDirection = 0x7f0301ea;
    @AttrRes public static final int flexWrap = 0x7f0301eb;
    @AttrRes public static final int floatingLabel = 0x7f0301ec;
    @AttrRes public static final int floatingLabelAlwaysShown = 0x7f0301ed;
    @AttrRes public static final int floatingLabelColor = 0x7f0301ee;
    @AttrRes public static final int floatingLabelSpacing = 0x7f0301ef;
    @AttrRes public static final int floatingLabelText = 0x7f0301f0;
    @AttrRes public static final int floatingLabelTextSize = 0x7f0301f1;
    @AttrRes public static final int font = 0x7f0301f2;
    @AttrRes public static final int fontFamily = 0x7f0301f3;
    /**
     * The fontProvider attributes take six values, low halves 0x1f4 to 0x1f9.
     */
    @AttrRes public static final int fontProviderAuthority = 0x7f0301f4;
    @AttrRes public static final int fontProviderCerts = 0x7f0301f5;
    @AttrRes public static final int fontProviderFetchStrategy = 0x7f0301f6;
    @AttrRes public static final int fontProviderFetchTimeout = 0x7f0301f7;
    @AttrRes public static final int fontProviderPackage = 0x7f0301f8;
    @AttrRes public static final int fontProviderQuery = 0x7f0301f9;
    @AttrRes public static final int fontStyle = 0x7f0301fa;
    @AttrRes public static final int fontWeight = 0x7f0301fb;
    @AttrRes public static final int foregroundInsidePadding = 0x7f0301fc;
    @AttrRes public static final int gapBetweenBars = 0x7f0301fd;
    @AttrRes public static final int goIcon = 0x7f0301fe;
    @AttrRes public static final int hasAvatarIcon = 0x7f0301ff;
    @AttrRes public static final int headerLayout = 0x7f030200;
    /**
     * header_layout_fold_button_id, header_layout_id and header_layout_label_id follow
     * headerLayout because 'L' sorts before '_'; these are attribute ids, not view ids.
     */
    @AttrRes public static final int header_layout_fold_button_id = 0x7f030201;
    @AttrRes public static final int header_layout_id = 0x7f030202;
    @AttrRes public static final int header_layout_label_id = 0x7f030203;
    @AttrRes public static final int height = 0x7f030204;
    @AttrRes public static final int helperText = 0x7f030205;
    @AttrRes public static final int helperTextAlwaysShown = 0x7f030206;
    @AttrRes public static final int helperTextColor = 0x7f030207;
    @AttrRes public static final int hideOnContentScroll = 0x7f030208;
    @AttrRes public static final int hideUnderline = 0x7f030209;
    @AttrRes public static final int hint = 0x7f03020a;
    @AttrRes public static final int hintAnimationEnabled = 0x7f03020b;
    @AttrRes public static final int hintColor = 0x7f03020c;
    @AttrRes public static final int hintEnabled = 0x7f03020d;
    @AttrRes public static final int hintTextAppearance = 0x7f03020e;
    @AttrRes public static final int homeAsUpIndicator = 0x7f03020f;
    @AttrRes public static final int homeLayout = 0x7f030210;
    @AttrRes public static final int horizontalSwipeOffset = 0x7f030211;
    @AttrRes public static final int icon = 0x7f030212;
    /**
     * iconLeft, iconPadding and iconRight also exist in the auto- and login-prefixed families, for
     * example autoiconLeft (2130968690); each prefix is a different attribute.
     */
    @AttrRes public static final int iconLeft = 0x7f030213;
    @AttrRes public static final int iconPadding = 0x7f030214;
    @AttrRes public static final int iconRight = 0x7f030215;
    @AttrRes public static final int iconTint = 0x7f030216;
    @AttrRes public static final int iconTintMode = 0x7f030217;
    /**
     * icon_label, icon_resource, icon_resource_off and icon_server_pref follow iconTintMode
     * because '_' sorts after uppercase letters.
     */
    @AttrRes public static final int icon_label = 0x7f030218;
    @AttrRes public static final int icon_resource = 0x7f030219;
    @AttrRes public static final int icon_resource_off = 0x7f03021a;
    @AttrRes public static final int icon_server_pref = 0x7f03021b;
    @AttrRes public static final int iconifiedByDefault = 0x7f03021c;
    @AttrRes public static final int imageButtonStyle = 0x7f03021d;
    @AttrRes public static final int indeterminateProgressStyle = 0x7f03021e;
    @AttrRes public static final int initialActivityCount = 0x7f03021f;
    @AttrRes public static final int insetForeground = 0x7f030220;
    @AttrRes public static final int isLightTheme = 0x7f030221;
    @AttrRes public static final int isLoadMore = 0x7f030222;
    @AttrRes public static final int itemBackground = 0x7f030223;
    @AttrRes public static final int itemIconTint = 0x7f030224;
    @AttrRes public static final int itemPadding = 0x7f030225;
    @AttrRes public static final int itemTextAppearance = 0x7f030226;
    @AttrRes public static final int itemTextColor = 0x7f030227;
    @AttrRes public static final int justifyContent = 0x7f030228;
    @AttrRes public static final int keylines = 0x7f030229;
    @AttrRes public static final int label = 0x7f03022a;
    @AttrRes public static final int labelColor = 0x7f03022b;
    @AttrRes public static final int labelSize = 0x7f03022c;
    @AttrRes public static final int layout = 0x7f03022d;
    /**
     * From here each field uses the two-line annotation form again. The low halves continue
     * without a break: layout is 0x22d and layoutManager is 0x22e.
     */
    @AttrRes
    public static final int layoutManager=0x7f04022e;
    @AttrRes
    public static final int layout_alignSelf=0x7f04022f;
    @AttrRes
    public static final int layout_anchor=0x7f040230;
    @AttrRes
    public static final int layout_anchorGravity=0x7f040231;
    @AttrRes
    public static final int layout_behavior=0x7f040232;
    @AttrRes
    public static final int layout_collapseMode=0x7f040233;
    @AttrRes
    public static final int layout_collapseParallaxMultiplier=0x7f040234;
    /**
     * The layout_constraint attributes take 34 values, low halves 0x235 to 0x256; each side has a
     * _creator form and its target forms, sorted by letter.
     */
    @AttrRes
    public static final int layout_constraintBaseline_creator=0x7f040235;
    @AttrRes
    public static final int layout_constraintBaseline_toBaselineOf=0x7f040236;
    @AttrRes
    public static final int layout_constraintBottom_creator=0x7f040237;
    @AttrRes
    public static final int layout_constraintBottom_toBottomOf=0x7f040238;
    @AttrRes
    public static final int layout_constraintBottom_toTopOf=0x7f040239;
    @AttrRes
    public static final int layout_constraintDimensionRatio=0x7f04023a;
    @AttrRes
    public static final int layout_constraintEnd_toEndOf=0x7f04023b;
    @AttrRes
    public static final int layout_constraintEnd_toStartOf=0x7f04023c;
    @AttrRes
    public static final int layout_constraintGuide_begin=0x7f04023d;
    @AttrRes
    public static final int layout_constraintGuide_end=0x7f04023e;
    @AttrRes
    public static final int layout_constraintGuide_percent=0x7f04023f;
    @AttrRes
    public static final int layout_constraintHeight_default=0x7f040240;
    @AttrRes
    public static final int layout_constraintHeight_max=0x7f040241;
    @AttrRes
    public static final int layout_constraintHeight_min=0x7f040242;
    @AttrRes
    public static final int layout_constraintHorizontal_bias=0x7f040243;
    @AttrRes
    public static final int layout_constraintHorizontal_chainStyle=0x7f040244;
    @AttrRes
    public static final int layout_constraintHorizontal_weight=0x7f040245;
    @AttrRes
    public static final int layout_constraintLeft_creator=0x7f040246;
    @AttrRes
    public static final int layout_constraintLeft_toLeftOf=0x7f040247;
    @AttrRes
    public static final int layout_constraintLeft_toRightOf=0x7f040248;
    @AttrRes
    public static final int layout_constraintRight_creator=0x7f040249;
    @AttrRes
    public static final int layout_constraintRight_toLeftOf=0x7f04024a;
    @AttrRes
    public static final int layout_constraintRight_toRightOf=0x7f04024b;
    @AttrRes
    public static final int layout_constraintStart_toEndOf=0x7f04024c;
    @AttrRes
    public static final int layout_constraintStart_toStartOf=0x7f04024d;
    @AttrRes
    public static final int layout_constraintTop_creator=0x7f04024e;
    @AttrRes
    public static final int layout_constraintTop_toBottomOf=0x7f04024f;
    @AttrRes
    public static final int layout_constraintTop_toTopOf=0x7f040250;
    @AttrRes
    public static final int layout_constraintVertical_bias=0x7f040251;
    @AttrRes
    public static final int layout_constraintVertical_chainStyle=0x7f040252;
    @AttrRes
    public static final int layout_constraintVertical_weight=0x7f040253;
    @AttrRes
    public static final int layout_constraintWidth_default=0x7f040254;
    @AttrRes
    public static final int layout_constraintWidth_max=0x7f040255;
    @AttrRes
    public static final int layout_constraintWidth_min=0x7f040256;
    @AttrRes
    public static final int layout_dodgeInsetEdges=0x7f040257;
    /**
     * layout_editor_absoluteX and layout_editor_absoluteY take low halves 0x258 and 0x259.
     */
    @AttrRes
    public static final int layout_editor_absoluteX=0x7f040258;
    @AttrRes
    public static final int layout_editor_absoluteY=0x7f040259;
    /**
     * The layout_flex attributes take three values, low halves 0x25a to 0x25c.
     */
    @AttrRes
    public static final int layout_flexBasisPercent=0x7f04025a;
    @AttrRes
    public static final int layout_flexGrow=0x7f04025b;
    @AttrRes
    public static final int layout_flexShrink=0x7f04025c;
    /**
     * The layout_goneMargin attributes take six values, low halves 0x25d to 0x262, in the order
     * Bottom, End, Left, Right, Start, Top.
     */
    @AttrRes
    public static final int layout_goneMarginBottom=0x7f04025d;
    @AttrRes
    public static final int layout_goneMarginEnd=0x7f04025e;
    @AttrRes
    public static final int layout_goneMarginLeft=0x7f04025f;
    @AttrRes
    public static final int layout_goneMarginRight=0x7f040260;
    @AttrRes
    public static final int layout_goneMarginStart=0x7f040261;
    @AttrRes
    public static final int layout_goneMarginTop=0x7f040262;
    @AttrRes
    public static final int layout_insetEdge=0x7f040263;
    @AttrRes
    public static final int layout_keyline=0x7f040264;
    @AttrRes
    public static final int layout_maxHeight=0x7f040265;
    @AttrRes
    public static final int layout_maxWidth=0x7f040266;
    @AttrRes
    public static final int layout_minHeight=0x7f040267;
    @AttrRes
    public static final int layout_minWidth=0x7f040268;
    @AttrRes
    public static final int layout_optimizationLevel=0x7f040269;
    @AttrRes
    public static final int layout_order=0x7f04026a;
    @AttrRes
    public static final int layout_scrollFlags=0x7f04026b;
    @AttrRes
    public static final int layout_scrollInterpolator=0x7f04026c;
    @AttrRes
    public static final int layout_wrapBefore=0x7f04026d;
    @AttrRes
    public static final int listChoiceBackgroundIndicator=0x7f04026e;
    @AttrRes
    public static final int listDividerAlertDialog=0x7f04026f;
    @AttrRes
    public static final int listItemLayout=0x7f040270;
    @AttrRes
    public static final int listLayout=0x7f040271;
    @AttrRes
    public static final int listMenuViewStyle=0x7f040272;
    @AttrRes
    public static final int listPopupWindowStyle=0x7f040273;
    @AttrRes
    public static final int listPreferredItemHeight=0x7f040274;
    @AttrRes
    public static final int listPreferredItemHeightLarge=0x7f040275;
    @AttrRes
    public static final int listPreferredItemHeightSmall=0x7f040276;
    @AttrRes
    public static final int listPreferredItemPaddingLeft=0x7f040277;
    @AttrRes
    public static final int listPreferredItemPaddingRight=0x7f040278;
    /**
     * The lmd_ attributes take fifteen values, low halves 0x279 to 0x287.
     */
    @AttrRes
    public static final int lmd_animDuration=0x7f040279;
    @AttrRes
    public static final int lmd_clockwise=0x7f04027a;
    @AttrRes
    public static final int lmd_curState=0x7f04027b;
    @AttrRes
    public static final int lmd_interpolator=0x7f04027c;
    @AttrRes
    public static final int lmd_layoutDirection=0x7f04027d;
    @AttrRes
    public static final int lmd_padding=0x7f04027e;
    @AttrRes
    public static final int lmd_paddingBottom=0x7f04027f;
    @AttrRes
    public static final int lmd_paddingLeft=0x7f040280;
    @AttrRes
    public static final int lmd_paddingRight=0x7f040281;
    @AttrRes
    public static final int lmd_paddingTop=0x7f040282;
    @AttrRes
    public static final int lmd_state=0x7f040283;
    @AttrRes
    public static final int lmd_strokeCap=0x7f040284;
    @AttrRes
    public static final int lmd_strokeColor=0x7f040285;
    @AttrRes
    public static final int lmd_strokeJoin=0x7f040286;
    @AttrRes
    public static final int lmd_strokeSize=0x7f040287;
    /**
     * The login-prefixed family starts here and takes 24 values, low halves 0x288 to 0x29f, with
     * the same endings as the auto-prefixed family in the same order.
     */
    @AttrRes
    public static final int loginaccentTypeface=0x7f040288;
    @AttrRes
    public static final int loginautoValidate=0x7f040289;
    @AttrRes
    public static final int loginbaseColor=0x7f04028a;
    @AttrRes
    public static final int loginbottomTextSize=0x7f04028b;
    @AttrRes
    public static final int loginerrorColor=0x7f04028c;
    @AttrRes
    public static final int loginfloatingLabel=0x7f04028d;
    @AttrRes
    public static final int loginfloatingLabelAlwaysShown=0x7f04028e;
    @AttrRes
    public static final int loginfloatingLabelColor=0x7f04028f;
    @AttrRes
    public static final int loginfloatingLabelSpacing=0x7f040290;
    @AttrRes
    public static final int loginfloatingLabelText=0x7f040291;
    @AttrRes
    public static final int loginfloatingLabelTextSize=0x7f040292;
    @AttrRes
    public static final int loginhelperText=0x7f040293;
    @AttrRes
    public static final int loginhelperTextAlwaysShown=0x7f040294;
    @AttrRes
    public static final int loginhelperTextColor=0x7f040295;
    @AttrRes
    public static final int loginhideUnderline=0x7f040296;
    @AttrRes
    public static final int loginiconLeft=0x7f040297;
    @AttrRes
    public static final int loginiconPadding=0x7f040298;
    @AttrRes
    public static final int loginiconRight=0x7f040299;
    @AttrRes
    public static final int loginmaxCharacters=0x7f04029a;
    @AttrRes
    public static final int loginminBottomTextLines=0x7f04029b;
    @AttrRes
    public static final int loginminCharacters=0x7f04029c;
    @AttrRes
    public static final int loginprimaryColor=0x7f04029d;
    @AttrRes
    public static final int loginsingleLineEllipsis=0x7f04029e;
    @AttrRes
    public static final int logintypeface=0x7f04029f;
    @AttrRes
    public static final int logo=0x7f0402a0;
    @AttrRes
    public static final int logoDescription=0x7f0402a1;
    /**
     * The lpd_ attributes take fourteen values, low halves 0x2a2 to 0x2af; lpd_strokeColor
     * precedes lpd_strokeColors because it is its prefix.
     */
    @AttrRes
    public static final int lpd_inAnimDuration=0x7f0402a2;
    @AttrRes
    public static final int lpd_keepDuration=0x7f0402a3;
    @AttrRes
    public static final int lpd_maxLineWidth=0x7f0402a4;
    @AttrRes
    public static final int lpd_minLineWidth=0x7f0402a5;
    @AttrRes
    public static final int lpd_outAnimDuration=0x7f0402a6;
    @AttrRes
    public static final int lpd_reverse=0x7f0402a7;
    @AttrRes
    public static final int lpd_strokeColor=0x7f0402a8;
    @AttrRes
    public static final int lpd_strokeColors=0x7f0402a9;
    @AttrRes
    public static final int lpd_strokeSecondaryColor=0x7f0402aa;
    @AttrRes
    public static final int lpd_strokeSize=0x7f0402ab;
    @AttrRes
    public static final int lpd_transformDuration=0x7f0402ac;
    @AttrRes
    public static final int lpd_transformInterpolator=0x7f0402ad;
    @AttrRes
    public static final int lpd_travelDuration=0x7f0402ae;
    @AttrRes
    public static final int lpd_verticalAlign=0x7f0402af;
    @AttrRes
    public static final int maxActionInlineWidth=0x7f0402b0;
    @AttrRes
    public static final int maxButtonHeight=0x7f0402b1;
    @AttrRes
    public static final int maxCharacters=0x7f0402b2;
    @AttrRes
    public static final int maxHeight=0x7f0402b3;
    @AttrRes
    public static final int maxLine=0x7f0402b4;
    @AttrRes
    public static final int maxRows=0x7f0402b5;
    @AttrRes
    public static final int maxWidth=0x7f0402b6;
    @AttrRes
    public static final int md_divider=0x7f0402b7;
    @AttrRes
    public static final int md_selector=0x7f0402b8;
    @AttrRes
    public static final int mdtp_theme_dark=0x7f0402b9;
    @AttrRes
    public static final int measureWithLargestChild=0x7f0402ba;
    /**
     * menu has low half 0x2bb and the menu_ attributes follow it, forty values from 0x2bc to
     * 0x2e3.
     */
    @AttrRes
    public static final int menu=0x7f0402bb;
    @AttrRes
    public static final int menu_animationDelayPerItem=0x7f0402bc;
    @AttrRes
    public static final int menu_backgroundColor=0x7f0402bd;
    @AttrRes
    public static final int menu_buttonSpacing=0x7f0402be;
    @AttrRes
    public static final int menu_buttonToggleAnimation=0x7f0402bf;
    @AttrRes
    public static final int menu_colorNormal=0x7f0402c0;
    @AttrRes
    public static final int menu_colorPressed=0x7f0402c1;
    @AttrRes
    public static final int menu_colorRipple=0x7f0402c2;
    @AttrRes
    public static final int menu_fab_hide_animation=0x7f0402c3;
    @AttrRes
    public static final int menu_fab_label=0x7f0402c4;
    @AttrRes
    public static final int menu_fab_show_animation=0x7f0402c5;
    @AttrRes
    public static final int menu_fab_size=0x7f0402c6;
    @AttrRes
    public static final int menu_hideAnimation=0x7f0402c7;
    @AttrRes
    public static final int menu_icon=0x7f0402c8;
    /**
     * The menu_labels attributes take eighteen values, low halves 0x2c9 to 0x2dc.
     */
    @AttrRes
    public static final int menu_labels_colorNormal=0x7f0402c9;
    @AttrRes
    public static final int menu_labels_colorPressed=0x7f0402ca;
    @AttrRes
    public static final int menu_labels_colorRipple=0x7f0402cb;
    @AttrRes
    public static final int menu_labels_cornerRadius=0x7f0402cc;
    @AttrRes
    public static final int menu_labels_ellipsize=0x7f0402cd;
    @AttrRes
    public static final int menu_labels_hideAnimation=0x7f0402ce;
    @AttrRes
    public static final int menu_labels_margin=0x7f0402cf;
    @AttrRes
    public static final int menu_labels_maxLines=0x7f0402d0;
    @AttrRes
    public static final int menu_labels_padding=0x7f0402d1;
    @AttrRes
    public static final int menu_labels_paddingBottom=0x7f0402d2;
    @AttrRes
    public static final int menu_labels_paddingLeft=0x7f0402d3;
    @AttrRes
    public static final int menu_labels_paddingRight=0x7f0402d4;
    @AttrRes
    public static final int menu_labels_paddingTop=0x7f0402d5;
    @AttrRes
    public static final int menu_labels_position=0x7f0402d6;
    @AttrRes
    public static final int menu_labels_showAnimation=0x7f0402d7;
    @AttrRes
    public static final int menu_labels_showShadow=0x7f0402d8;
    @AttrRes
    public static final int menu_labels_singleLine=0x7f0402d9;
    @AttrRes
    public static final int menu_labels_style=0x7f0402da;
    @AttrRes
    public static final int menu_labels_textColor=0x7f0402db;
    @AttrRes
    public static final int menu_labels_textSize=0x7f0402dc;
    @AttrRes
    public static final int menu_openDirection=0x7f0402dd;
    @AttrRes
    public static final int menu_shadowColor=0x7f0402de;
    @AttrRes
    public static final int menu_shadowRadius=0x7f0402df;
    @AttrRes
    public static final int menu_shadowXOffset=0x7f0402e0;
    @AttrRes
    public static final int menu_shadowYOffset=0x7f0402e1;
    @AttrRes
    public static final int menu_showAnimation=0x7f0402e2;
    @AttrRes
    public static final int menu_showShadow=0x7f0402e3;
    @AttrRes
    public static final int minBottomTextLines=0x7f0402e4;
    @AttrRes
    public static final int minCharacters=0x7f0402e5;
    @AttrRes
    public static final int minWidth=0x7f0402e6;
    /**
     * The mlpb_ attributes take thirteen values, low halves 0x2e7 to 0x2f3.
     */
    @AttrRes
    public static final int mlpb_arrow_height=0x7f0402e7;
    @AttrRes
    public static final int mlpb_arrow_width=0x7f0402e8;
    @AttrRes
    public static final int mlpb_background_color=0x7f0402e9;
    @AttrRes
    public static final int mlpb_enable_circle_background=0x7f0402ea;
    @AttrRes
    public static final int mlpb_inner_radius=0x7f0402eb;
    @AttrRes
    public static final int mlpb_max=0x7f0402ec;
    @AttrRes
    public static final int mlpb_progress=0x7f0402ed;
    @AttrRes
    public static final int mlpb_progress_color=0x7f0402ee;
    @AttrRes
    public static final int mlpb_progress_stoke_width=0x7f0402ef;
    @AttrRes
    public static final int mlpb_progress_text_color=0x7f0402f0;
    @AttrRes
    public static final int mlpb_progress_text_size=0x7f0402f1;
    @AttrRes
    public static final int mlpb_progress_text_visibility=0x7f0402f2;
    @AttrRes
    public static final int mlpb_show_arrow=0x7f0402f3;
    /**
     * The mrl_ attributes take twelve values, low halves 0x2f4 to 0x2ff.
     */
    @AttrRes
    public static final int mrl_rippleAlpha=0x7f0402f4;
    @AttrRes
    public static final int mrl_rippleBackground=0x7f0402f5;
    @AttrRes
    public static final int mrl_rippleColor=0x7f0402f6;
    @AttrRes
    public static final int mrl_rippleDelayClick=0x7f0402f7;
    @AttrRes
    public static final int mrl_rippleDimension=0x7f0402f8;
    @AttrRes
    public static final int mrl_rippleDuration=0x7f0402f9;
    @AttrRes
    public static final int mrl_rippleFadeDuration=0x7f0402fa;
    @AttrRes
    public static final int mrl_rippleHover=0x7f0402fb;
    @AttrRes
    public static final int mrl_rippleInAdapter=0x7f0402fc;
    @AttrRes
    public static final int mrl_rippleOverlay=0x7f0402fd;
    @AttrRes
    public static final int mrl_ripplePersistent=0x7f0402fe;
    @AttrRes
    public static final int mrl_rippleRoundedCorners=0x7f0402ff;
    @AttrRes
    public static final int multiChoiceItemLayout=0x7f040300;
    @AttrRes
    public static final int navigationContentDescription=0x7f040301;
    @AttrRes
    public static final int navigationIcon=0x7f040302;
    @AttrRes
    public static final int navigationMode=0x7f040303;
    @AttrRes
    public static final int nd_icon=0x7f040304;
    @AttrRes
    public static final int nd_ripple=0x7f040305;
    @AttrRes
    public static final int normalStateColor=0x7f040306;
    @AttrRes
    public static final int numberTextColor=0x7f040307;
    @AttrRes
    public static final int numericModifiers=0x7f040308;
    @AttrRes
    public static final int overlapAnchor=0x7f040309;
    @AttrRes
    public static final int overlay=0x7f04030a;
    @AttrRes
    public static final int paddingBottomNoButtons=0x7f04030b;
    @AttrRes
    public static final int paddingEnd=0x7f04030c;
    @AttrRes
    public static final int paddingStart=0x7f04030d;
    @AttrRes
    public static final int paddingTopNoTitle=0x7f04030e;
    @AttrRes
    public static final int panelBackground=0x7f04030f;
    @AttrRes
    public static final int panelMenuListTheme=0x7f040310;
    @AttrRes
    public static final int panelMenuListWidth=0x7f040311;
    /**
     * passcodeLength and passcodeViewType precede the five passwordToggle attributes because 'c'
     * sorts before 'w'.
     */
    @AttrRes
    public static final int passcodeLength=0x7f040312;
    @AttrRes
    public static final int passcodeViewType=0x7f040313;
    @AttrRes
    public static final int passwordToggleContentDescription=0x7f040314;
    @AttrRes
    public static final int passwordToggleDrawable=0x7f040315;
    @AttrRes
    public static final int passwordToggleEnabled=0x7f040316;
    @AttrRes
    public static final int passwordToggleTint=0x7f040317;
    @AttrRes
    public static final int passwordToggleTintMode=0x7f040318;
    @AttrRes
    public static final int penColor=0x7f040319;
    @AttrRes
    public static final int popupMenuStyle=0x7f04031a;
    @AttrRes
    public static final int popupTheme=0x7f04031b;
    @AttrRes
    public static final int popupWindowStyle=0x7f04031c;
    @AttrRes
    public static final int preserveIconSpacing=0x7f04031d;
    @AttrRes
    public static final int pressedTranslationZ=0x7f04031e;
    @AttrRes
    public static final int primaryColor=0x7f04031f;
    @AttrRes
    public static final int progressBarPadding=0x7f040320;
    @AttrRes
    public static final int progressBarStyle=0x7f040321;
    /**
     * The progress_ attributes take thirteen values, low halves 0x322 to 0x32e; the spelling of
     * names such as progress_backgroud_color must be kept exactly.
     */
    @AttrRes
    public static final int progress_arrow_height=0x7f040322;
    @AttrRes
    public static final int progress_arrow_width=0x7f040323;
    @AttrRes
    public static final int progress_backgroud_color=0x7f040324;
    @AttrRes
    public static final int progress_colors=0x7f040325;
    @AttrRes
    public static final int progress_max_value=0x7f040326;
    @AttrRes
    public static final int progress_show_arrow=0x7f040327;
    @AttrRes
    public static final int progress_show_circle_backgroud=0x7f040328;
    @AttrRes
    public static final int progress_size_type=0x7f040329;
    @AttrRes
    public static final int progress_stoke_width=0x7f04032a;
    @AttrRes
    public static final int progress_text_color=0x7f04032b;
    @AttrRes
    public static final int progress_text_size=0x7f04032c;
    @AttrRes
    public static final int progress_text_visibility=0x7f04032d;
    @AttrRes
    public static final int progress_value=0x7f04032e;
    /**
     * The pv_ attributes take six values, low halves 0x32f to 0x334.
     */
    @AttrRes
    public static final int pv_autostart=0x7f04032f;
    @AttrRes
    public static final int pv_circular=0x7f040330;
    @AttrRes
    public static final int pv_progress=0x7f040331;
    @AttrRes
    public static final int pv_progressMode=0x7f040332;
    @AttrRes
    public static final int pv_progressStyle=0x7f040333;
    @AttrRes
    public static final int pv_secondaryProgress=0x7f040334;
    @AttrRes
    public static final int queryBackground=0x7f040335;
    @AttrRes
    public static final int queryHint=0x7f040336;
    @AttrRes
    public static final int radioButtonStyle=0x7f040337;
    @AttrRes
    public static final int radiobutton_font=0x7f040338;
    @AttrRes
    public static final int ratingBarStyle=0x7f040339;
    @AttrRes
    public static final int ratingBarStyleIndicator=0x7f04033a;
    @AttrRes
    public static final int ratingBarStyleSmall=0x7f04033b;
    /**
     * The rbd_ attributes take seven values, low halves 0x33c to 0x342.
     */
    @AttrRes
    public static final int rbd_animDuration=0x7f04033c;
    @AttrRes
    public static final int rbd_height=0x7f04033d;
    @AttrRes
    public static final int rbd_innerRadius=0x7f04033e;
    @AttrRes
    public static final int rbd_radius=0x7f04033f;
    @AttrRes
    public static final int rbd_strokeColor=0x7f040340;
    @AttrRes
    public static final int rbd_strokeSize=0x7f040341;
    @AttrRes
    public static final int rbd_width=0x7f040342;
    /**
     * The rd_ attributes take 23 values, low halves 0x343 to 0x359; the run continues past the
     * change of indentation below.
     */
    @AttrRes
    public static final int rd_backgroundAnimDuration=0x7f040343;
    @AttrRes
    public static final int rd_backgroundColor=0x7f040344;
    @AttrRes
    public static final int rd_bottomLeftCornerRadius=0x7f040345;
    @AttrRes
    public static final int rd_bottomPadding=0x7f040346;
    @AttrRes
    public static final int rd_bottomRightCornerRadius=0x7f040347;
    @AttrRes
    public static final int rd_cornerRadius=0x7f040348;
    @AttrRes
    public static final int rd_delayClick=0x7f040349;
    @AttrRes
    public static final int rd_delayRipple=0x7f04034a;
    @AttrRes
    public static final int rd_enable=0x7f04034b;
    @AttrRes
    public static final int rd_inInterpolator=0x7f04034c;
    @AttrRes
    public static final int rd_leftPadding=0x7f04034d;
    @AttrRes
    public static final int rd_maskType=0x7f04034e;
    @AttrRes
    public static final int rd_maxRippleRadius=0x7f04034f;
    @AttrRes
    public static final int rd_outInterpolator=0x7f040350;
    @AttrRes
    public static final int rd_padding=0x7f040351;
    @AttrRes
    public static final int rd_rightPadding=0x7f040352;
    @AttrRes
    public static final int rd_rippleAnimDuration=0x7f040353;
    @AttrRes
    public static final int rd_rippleColor=0x7f040354;
    @AttrRes
    public static final int rd_rippleType=0x7f040355;
    @AttrRes
    public static final int rd_style=0x7f040356;
        /**
         * From here the fields are indented one level deeper and padded before '='; whitespace has
         * no effect, and they are still inside attr, whose closing brace follows wrongStateColor.
         */
        @AttrRes
        public static final int rd_topLeftCornerRadius        = 0x7f040357;
        @AttrRes
        public static final int rd_topPadding                 = 0x7f040358;
        @AttrRes
        public static final int rd_topRightCornerRadius       = 0x7f040359;
        @AttrRes
        public static final int reverseLayout                 = 0x7f04035a;
        @AttrRes
        public static final int rippleButtonSpeed             = 0x7f04035b;
        @AttrRes
        public static final int rippleColor                   = 0x7f04035c;
        /**
         * The rv_ attributes take ten values, low halves 0x35d to 0x366.
         */
        @AttrRes
        public static final int rv_alpha                      = 0x7f04035d;
        @AttrRes
        public static final int rv_centered                   = 0x7f04035e;
        @AttrRes
        public static final int rv_color                      = 0x7f04035f;
        @AttrRes
        public static final int rv_framerate                  = 0x7f040360;
        @AttrRes
        public static final int rv_rippleDuration             = 0x7f040361;
        @AttrRes
        public static final int rv_ripplePadding              = 0x7f040362;
        @AttrRes
        public static final int rv_type                       = 0x7f040363;
        @AttrRes
        public static final int rv_zoom                       = 0x7f040364;
        @AttrRes
        public static final int rv_zoomDuration               = 0x7f040365;
        @AttrRes
        public static final int rv_zoomScale                  = 0x7f040366;
        /**
         * The sb_ attributes take 29 values, low halves 0x367 to 0x383.
         */
        @AttrRes
        public static final int sb_actionRipple               = 0x7f040367;
        @AttrRes
        public static final int sb_actionText                 = 0x7f040368;
        @AttrRes
        public static final int sb_actionTextAppearance       = 0x7f040369;
        @AttrRes
        public static final int sb_actionTextColor            = 0x7f04036a;
        @AttrRes
        public static final int sb_actionTextSize             = 0x7f04036b;
        @AttrRes
        public static final int sb_backgroundColor            = 0x7f04036c;
        @AttrRes
        public static final int sb_backgroundCornerRadius     = 0x7f04036d;
        @AttrRes
        public static final int sb_duration                   = 0x7f04036e;
        @AttrRes
        public static final int sb_ellipsize                  = 0x7f04036f;
        @AttrRes
        public static final int sb_height                     = 0x7f040370;
        @AttrRes
        public static final int sb_horizontalPadding          = 0x7f040371;
        @AttrRes
        public static final int sb_inAnimation                = 0x7f040372;
        @AttrRes
        public static final int sb_lines                      = 0x7f040373;
        @AttrRes
        public static final int sb_marginBottom               = 0x7f040374;
        @AttrRes
        public static final int sb_marginStart                = 0x7f040375;
        @AttrRes
        public static final int sb_maxHeight                  = 0x7f040376;
        @AttrRes
        public static final int sb_maxLines                   = 0x7f040377;
        @AttrRes
        public static final int sb_maxWidth                   = 0x7f040378;
        @AttrRes
        public static final int sb_minHeight                  = 0x7f040379;
        @AttrRes
        public static final int sb_minWidth                   = 0x7f04037a;
        @AttrRes
        public static final int sb_outAnimation               = 0x7f04037b;
        @AttrRes
        public static final int sb_removeOnDismiss            = 0x7f04037c;
        @AttrRes
        public static final int sb_singleLine                 = 0x7f04037d;
        @AttrRes
        public static final int sb_text                       = 0x7f04037e;
        @AttrRes
        public static final int sb_textAppearance             = 0x7f04037f;
        @AttrRes
        public static final int sb_textColor                  = 0x7f040380;
        @AttrRes
        public static final int sb_textSize                   = 0x7f040381;
        @AttrRes
        public static final int sb_verticalPadding            = 0x7f040382;
        @AttrRes
        public static final int sb_width                      = 0x7f040383;
        @AttrRes
        public static final int scalableType                  = 0x7f040384;
        @AttrRes
        public static final int scrimAnimationDuration         = 0x7f040385;
        @AttrRes
        public static final int scrimVisibleHeightTrigger      = 0x7f040386;
        /**
         * The search attributes take nine values, low halves 0x387 to 0x38f; searchViewStyle is
         * one of them and falls between searchSuggestionIcon and searchVoiceIcon by its letters.
         */
        @AttrRes
        public static final int searchBackIcon                = 0x7f040387;
        @AttrRes
        public static final int searchBackground              = 0x7f040388;
        @AttrRes
        public static final int searchCloseIcon               = 0x7f040389;
        @AttrRes
        public static final int searchHintIcon                = 0x7f04038a;
        @AttrRes
        public static final int searchIcon                    = 0x7f04038b;
        @AttrRes
        public static final int searchSuggestionBackground    = 0x7f04038c;
        @AttrRes
        public static final int searchSuggestionIcon          = 0x7f04038d;
        @AttrRes
        public static final int searchViewStyle               = 0x7f04038e;
        @AttrRes
        public static final int searchVoiceIcon               = 0x7f04038f;
        @AttrRes
        public static final int secondInputTip                = 0x7f040390;
        /**
         * The section_ attributes take five values, low halves 0x391 to 0x395; section_container
         * precedes section_container_parent because it is its prefix.
         */
        @AttrRes
        public static final int section_bottom                = 0x7f040391;
        @AttrRes
        public static final int section_container             = 0x7f040392;
        @AttrRes
        public static final int section_container_parent      = 0x7f040393;
        @AttrRes
        public static final int section_headers               = 0x7f040394;
        @AttrRes
        public static final int section_visibility            = 0x7f040395;
        @AttrRes
        public static final int seekBarStyle                  = 0x7f040396;
        @AttrRes
        public static final int selectableItemBackground      = 0x7f040397;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f040398;
        @AttrRes
        public static final int showAsAction                  = 0x7f040399;
        @AttrRes
        public static final int showChipDetailed              = 0x7f04039a;
        @AttrRes
        public static final int showDivider                   = 0x7f04039b;
        @AttrRes
        public static final int showDividerHorizontal         = 0x7f04039c;
        @AttrRes
        public static final int showDividerVertical           = 0x7f04039d;
        @AttrRes
        public static final int showDividers                  = 0x7f04039e;
        @AttrRes
        public static final int showText                      = 0x7f04039f;
        /**
         * showTitle here is the attribute, low half 0x3a0; the view id with the same name is
         * 0x7f0c0418.
         */
        @AttrRes
        public static final int showTitle                     = 0x7f0403a0;
        @AttrRes
        public static final int show_mode                     = 0x7f0403a1;
        @AttrRes
        public static final int singleChoiceItemLayout        = 0x7f0403a2;
        @AttrRes
        public static final int singleLineEllipsis            = 0x7f0403a3;
        /**
         * The sl_ attributes take 22 values, low halves 0x3a4 to 0x3b9.
         */
        @AttrRes
        public static final int sl_alwaysFillThumb            = 0x7f0403a4;
        @AttrRes
        public static final int sl_baselineOffset             = 0x7f0403a5;
        @AttrRes
        public static final int sl_discreteMode               = 0x7f0403a6;
        @AttrRes
        public static final int sl_fontFamily                 = 0x7f0403a7;
        @AttrRes
        public static final int sl_interpolator               = 0x7f0403a8;
        @AttrRes
        public static final int sl_maxValue                   = 0x7f0403a9;
        @AttrRes
        public static final int sl_minValue                   = 0x7f0403aa;
        @AttrRes
        public static final int sl_primaryColor               = 0x7f0403ab;
        @AttrRes
        public static final int sl_secondaryColor             = 0x7f0403ac;
        @AttrRes
        public static final int sl_stepValue                  = 0x7f0403ad;
        @AttrRes
        public static final int sl_textColor                  = 0x7f0403ae;
        @AttrRes
        public static final int sl_textSize                   = 0x7f0403af;
        @AttrRes
        public static final int sl_textStyle                  = 0x7f0403b0;
        @AttrRes
        public static final int sl_thumbBorderSize            = 0x7f0403b1;
        @AttrRes
        public static final int sl_thumbFocusRadius           = 0x7f0403b2;
        @AttrRes
        public static final int sl_thumbRadius                = 0x7f0403b3;
        @AttrRes
        public static final int sl_thumbTouchRadius           = 0x7f0403b4;
        @AttrRes
        public static final int sl_trackCap                   = 0x7f0403b5;
        @AttrRes
        public static final int sl_trackSize                  = 0x7f0403b6;
        @AttrRes
        public static final int sl_transformAnimDuration       = 0x7f0403b7;
        @AttrRes
        public static final int sl_travelAnimDuration          = 0x7f0403b8;
        @AttrRes
        public static final int sl_value                      = 0x7f0403b9;
        @AttrRes
        public static final int spanCount                     = 0x7f0403ba;
        @AttrRes
        public static final int spinBars                      = 0x7f0403bb;
        @AttrRes
        public static final int spinnerDropDownItemStyle      = 0x7f0403bc;
        @AttrRes
        public static final int spinnerStyle                  = 0x7f0403bd;
        @AttrRes
        public static final int splitTrack                    = 0x7f0403be;
        /**
         * The spn_ attributes take 21 values, low halves 0x3bf to 0x3d3.
         */
        @AttrRes
        public static final int spn_arrowAnimClockwise        = 0x7f0403bf;
        @AttrRes
        public static final int spn_arrowAnimDuration         = 0x7f0403c0;
        @AttrRes
        public static final int spn_arrowColor                = 0x7f0403c1;
        @AttrRes
        public static final int spn_arrowInterpolator         = 0x7f0403c2;
        @AttrRes
        public static final int spn_arrowPadding              = 0x7f0403c3;
        @AttrRes
        public static final int spn_arrowSize                 = 0x7f0403c4;
        @AttrRes
        public static final int spn_arrowSwitchMode           = 0x7f0403c5;
        @AttrRes
        public static final int spn_disableChildrenWhenDisabled = 0x7f0403c6;
        @AttrRes
        public static final int spn_dividerAnimDuration       = 0x7f0403c7;
        @AttrRes
        public static final int spn_dividerColor              = 0x7f0403c8;
        @AttrRes
        public static final int spn_dividerHeight             = 0x7f0403c9;
        @AttrRes
        public static final int spn_dividerPadding            = 0x7f0403ca;
        @AttrRes
        public static final int spn_label                     = 0x7f0403cb;
        @AttrRes
        public static final int spn_labelEllipsize            = 0x7f0403cc;
        @AttrRes
        public static final int spn_labelEnable               = 0x7f0403cd;
        @AttrRes
        public static final int spn_labelPadding              = 0x7f0403ce;
        @AttrRes
        public static final int spn_labelTextAppearance       = 0x7f0403cf;
        @AttrRes
        public static final int spn_labelTextColor            = 0x7f0403d0;
        @AttrRes
        public static final int spn_labelTextSize             = 0x7f0403d1;
        @AttrRes
        public static final int spn_popupItemAnimOffset       = 0x7f0403d2;
        @AttrRes
        public static final int spn_popupItemAnimation        = 0x7f0403d3;
        @AttrRes
        public static final int srcCompat                     = 0x7f0403d4;
        @AttrRes
        public static final int stackFromEnd                  = 0x7f0403d5;
        @AttrRes
        public static final int state_above_anchor            = 0x7f0403d6;
        @AttrRes
        public static final int state_collapsed               = 0x7f0403d7;
        @AttrRes
        public static final int state_collapsible             = 0x7f0403d8;
        @AttrRes
        public static final int statusBarBackground           = 0x7f0403d9;
        @AttrRes
        public static final int statusBarScrim                = 0x7f0403da;
        /**
         * The step_ attributes take fourteen values, low halves 0x3db to 0x3e8; step_summary
         * precedes step_summary_done because it is its prefix.
         */
        @AttrRes
        public static final int step_activated_color          = 0x7f0403db;
        @AttrRes
        public static final int step_animation_duration       = 0x7f0403dc;
        @AttrRes
        public static final int step_done_icon                = 0x7f0403dd;
        @AttrRes
        public static final int step_enable_animation         = 0x7f0403de;
        @AttrRes
        public static final int step_error_highlight_color    = 0x7f0403df;
        @AttrRes
        public static final int step_index                    = 0x7f0403e0;
        @AttrRes
        public static final int step_is_last                  = 0x7f0403e1;
        @AttrRes
        public static final int step_line_color               = 0x7f0403e2;
        @AttrRes
        public static final int step_normal_color             = 0x7f0403e3;
        @AttrRes
        public static final int step_show_summary_always      = 0x7f0403e4;
        @AttrRes
        public static final int step_state                    = 0x7f0403e5;
        @AttrRes
        public static final int step_summary                  = 0x7f0403e6;
        @AttrRes
        public static final int step_summary_done             = 0x7f0403e7;
        @AttrRes
        public static final int step_title                    = 0x7f0403e8;
        @AttrRes
        public static final int subMenuArrow                  = 0x7f0403e9;
        @AttrRes
        public static final int submitBackground              = 0x7f0403ea;
        @AttrRes
        public static final int subtitle                      = 0x7f0403eb;
        @AttrRes
        public static final int subtitleTextAppearance        = 0x7f0403ec;
        @AttrRes
        public static final int subtitleTextColor             = 0x7f0403ed;
        @AttrRes
        public static final int subtitleTextStyle             = 0x7f0403ee;
        @AttrRes
        public static final int suggestionRowLayout           = 0x7f0403ef;
        /**
         * The sw_ attributes take eight values, low halves 0x3f0 to 0x3f7.
         */
        @AttrRes
        public static final int sw_animDuration               = 0x7f0403f0;
        @AttrRes
        public static final int sw_interpolator               = 0x7f0403f1;
        @AttrRes
        public static final int sw_thumbColor                 = 0x7f0403f2;
        @AttrRes
        public static final int sw_thumbElevation             = 0x7f0403f3;
        @AttrRes
        public static final int sw_thumbRadius                = 0x7f0403f4;
        @AttrRes
        public static final int sw_trackCap                   = 0x7f0403f5;
        @AttrRes
        public static final int sw_trackColor                 = 0x7f0403f6;
        @AttrRes
        public static final int sw_trackSize                  = 0x7f0403f7;
        /**
         * The swipe attributes take twelve values, low halves 0x3f8 to 0x403.
         */
        @AttrRes
        public static final int swipeActionLeft               = 0x7f0403f8;
        @AttrRes
        public static final int swipeActionRight              = 0x7f0403f9;
        @AttrRes
        public static final int swipeAnimationTime            = 0x7f0403fa;
        @AttrRes
        public static final int swipeBackView                 = 0x7f0403fb;
        @AttrRes
        public static final int swipeCloseAllItemsWhenMoveList = 0x7f0403fc;
        @AttrRes
        public static final int swipeDrawableChecked          = 0x7f0403fd;
        @AttrRes
        public static final int swipeDrawableUnchecked        = 0x7f0403fe;
        @AttrRes
        public static final int swipeFrontView                = 0x7f0403ff;
        @AttrRes
        public static final int swipeMode                     = 0x7f040400;
        @AttrRes
        public static final int swipeOffsetLeft               = 0x7f040401;
        @AttrRes
        public static final int swipeOffsetRight              = 0x7f040402;
        @AttrRes
        public static final int swipeOpenOnLongPress          = 0x7f040403;
        @AttrRes
        public static final int switchMinWidth                = 0x7f040404;
        @AttrRes
        public static final int switchPadding                 = 0x7f040405;
        @AttrRes
        public static final int switchStyle                   = 0x7f040406;
        @AttrRes
        public static final int switchTextAppearance          = 0x7f040407;
        @AttrRes
        public static final int switch_font                   = 0x7f040408;
        /**
         * The tab attributes take sixteen values, low halves 0x409 to 0x418; tabMode here (0x410)
         * is the attribute, distinct from the view id tabMode.
         */
        @AttrRes
        public static final int tabBackground                 = 0x7f040409;
        @AttrRes
        public static final int tabContentStart               = 0x7f04040a;
        @AttrRes
        public static final int tabGravity                    = 0x7f04040b;
        @AttrRes
        public static final int tabIndicatorColor             = 0x7f04040c;
        @AttrRes
        public static final int tabIndicatorHeight            = 0x7f04040d;
        @AttrRes
        public static final int tabMaxWidth                   = 0x7f04040e;
        @AttrRes
        public static final int tabMinWidth                   = 0x7f04040f;
        @AttrRes
        public static final int tabMode                       = 0x7f040410;
        @AttrRes
        public static final int tabPadding                    = 0x7f040411;
        @AttrRes
        public static final int tabPaddingBottom              = 0x7f040412;
        @AttrRes
        public static final int tabPaddingEnd                 = 0x7f040413;
        @AttrRes
        public static final int tabPaddingStart               = 0x7f040414;
        @AttrRes
        public static final int tabPaddingTop                 = 0x7f040415;
        @AttrRes
        public static final int tabSelectedTextColor          = 0x7f040416;
        @AttrRes
        public static final int tabTextAppearance             = 0x7f040417;
        @AttrRes
        public static final int tabTextColor                  = 0x7f040418;
        /**
         * The textAppearance attributes run low halves 0x41a to 0x421 after textAllCaps at 0x419.
         */
        @AttrRes
        public static final int textAllCaps                   = 0x7f040419;
        @AttrRes
        public static final int textAppearanceLargePopupMenu  = 0x7f04041a;
        @AttrRes
        public static final int textAppearanceListItem        = 0x7f04041b;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f04041c;
        @AttrRes
        public static final int textAppearanceListItemSmall   = 0x7f04041d;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f04041e;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f04041f;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f040420;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu  = 0x7f040421;
        @AttrRes
        public static final int textColor                     = 0x7f040422;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040423;
        @AttrRes
        public static final int textColorError                = 0x7f040424;
        @AttrRes
        public static final int textColorSearchUrl            = 0x7f040425;
        @AttrRes
        public static final int textSize                      = 0x7f040426;
        @AttrRes
        public static final int textTypeface                  = 0x7f040427;
        @AttrRes
        public static final int textView_font                 = 0x7f040428;
        @AttrRes
        public static final int theme                         = 0x7f040429;
        @AttrRes
        public static final int thickness                     = 0x7f04042a;
        @AttrRes
        public static final int thumbTextPadding              = 0x7f04042b;
        @AttrRes
        public static final int thumbTint                     = 0x7f04042c;
        @AttrRes
        public static final int thumbTintMode                 = 0x7f04042d;
        @AttrRes
        public static final int tickMark                      = 0x7f04042e;
        @AttrRes
        public static final int tickMarkTint                  = 0x7f04042f;
        @AttrRes
        public static final int tickMarkTintMode              = 0x7f040430;
        @AttrRes
        public static final int tint                          = 0x7f040431;
        @AttrRes
        public static final int tintMode                      = 0x7f040432;
        /**
         * title here is the attribute, low half 0x433; titleEnabled and the titleMargin forms
         * follow it because the bare name is their prefix.
         */
        @AttrRes
        public static final int title                         = 0x7f040433;
        @AttrRes
        public static final int titleEnabled                  = 0x7f040434;
        @AttrRes
        public static final int titleMargin                   = 0x7f040435;
        @AttrRes
        public static final int titleMarginBottom             = 0x7f040436;
        @AttrRes
        public static final int titleMarginEnd                = 0x7f040437;
        @AttrRes
        public static final int titleMarginStart              = 0x7f040438;
        @AttrRes
        public static final int titleMarginTop                = 0x7f040439;
        @AttrRes
        public static final int titleMargins                  = 0x7f04043a;
        @AttrRes
        public static final int titleTextAppearance           = 0x7f04043b;
        @AttrRes
        public static final int titleTextColor                = 0x7f04043c;
        @AttrRes
        public static final int titleTextStyle                = 0x7f04043d;
        @AttrRes
        public static final int togglebutton_font             = 0x7f04043e;
        @AttrRes
        public static final int toolbarId                     = 0x7f04043f;
        @AttrRes
        public static final int toolbarNavigationButtonStyle  = 0x7f040440;
        @AttrRes
        public static final int toolbarStyle                  = 0x7f040441;
        @AttrRes
        public static final int tooltipForegroundColor        = 0x7f040442;
        @AttrRes
        public static final int tooltipFrameBackground        = 0x7f040443;
        @AttrRes
        public static final int tooltipText                   = 0x7f040444;
        /**
         * The tp_ attributes take 22 values, low halves 0x445 to 0x45a, and the tpi_ attributes
         * the next eight, 0x45b to 0x462.
         */
        @AttrRes
        public static final int tp_24Hour                     = 0x7f040445;
        @AttrRes
        public static final int tp_am                         = 0x7f040446;
        @AttrRes
        public static final int tp_animDuration               = 0x7f040447;
        @AttrRes
        public static final int tp_backgroundColor            = 0x7f040448;
        @AttrRes
        public static final int tp_fontFamily                 = 0x7f040449;
        @AttrRes
        public static final int tp_headerHeight               = 0x7f04044a;
        @AttrRes
        public static final int tp_hour                       = 0x7f04044b;
        @AttrRes
        public static final int tp_inInterpolator             = 0x7f04044c;
        @AttrRes
        public static final int tp_leadingZero                = 0x7f04044d;
        @AttrRes
        public static final int tp_minute                     = 0x7f04044e;
        @AttrRes
        public static final int tp_mode                       = 0x7f04044f;
        @AttrRes
        public static final int tp_outInterpolator            = 0x7f040450;
        @AttrRes
        public static final int tp_pm                         = 0x7f040451;
        @AttrRes
        public static final int tp_selectionColor             = 0x7f040452;
        @AttrRes
        public static final int tp_selectionRadius            = 0x7f040453;
        @AttrRes
        public static final int tp_textColor                  = 0x7f040454;
        @AttrRes
        public static final int tp_textHighlightColor         = 0x7f040455;
        @AttrRes
        public static final int tp_textSize                   = 0x7f040456;
        @AttrRes
        public static final int tp_textStyle                  = 0x7f040457;
        @AttrRes
        public static final int tp_textTimeColor              = 0x7f040458;
        @AttrRes
        public static final int tp_textTimeSize               = 0x7f040459;
        @AttrRes
        public static final int tp_tickSize                   = 0x7f04045a;
        @AttrRes
        public static final int tpi_centerCurrentTab         = 0x7f04045b;
        @AttrRes
        public static final int tpi_indicatorAtTop           = 0x7f04045c;
        @AttrRes
        public static final int tpi_indicatorColor           = 0x7f04045d;
        @AttrRes
        public static final int tpi_indicatorHeight          = 0x7f04045e;
        @AttrRes
        public static final int tpi_mode                     = 0x7f04045f;
        @AttrRes
        public static final int tpi_tabPadding                = 0x7f040460;
        @AttrRes
        public static final int tpi_tabRipple                 = 0x7f040461;
        @AttrRes
        public static final int tpi_tabSingleLine            = 0x7f040462;
        @AttrRes
        public static final int track                         = 0x7f040463;
        @AttrRes
        public static final int trackTint                     = 0x7f040464;
        @AttrRes
        public static final int trackTintMode                 = 0x7f040465;
        @AttrRes
        public static final int tv_fontFamily                 = 0x7f040466;
        @AttrRes
        public static final int typeface                      = 0x7f040467;
        @AttrRes
        public static final int useCompatPadding              = 0x7f040468;
        /**
         * The uvv_ attributes take four values, low halves 0x469 to 0x46c.
         */
        @AttrRes
        public static final int uvv_autoRotation              = 0x7f040469;
        @AttrRes
        public static final int uvv_enablefullscreen          = 0x7f04046a;
        @AttrRes
        public static final int uvv_fitXY                     = 0x7f04046b;
        @AttrRes
        public static final int uvv_scalable                  = 0x7f04046c;
        @AttrRes
        public static final int v_styleId                     = 0x7f04046d;
        @AttrRes
        public static final int velocityFilterWeight          = 0x7f04046e;
        @AttrRes
        public static final int verticalSwipeOffset           = 0x7f04046f;
        @AttrRes
        public static final int voiceIcon                     = 0x7f040470;
        @AttrRes
        public static final int wave_color                    = 0x7f040471;
        @AttrRes
        public static final int wave_height_type              = 0x7f040472;
        @AttrRes
        public static final int wave_show                     = 0x7f040473;
        /**
         * The window attributes take ten values, low halves 0x474 to 0x47d.
         */
        @AttrRes
        public static final int windowActionBar               = 0x7f040474;
        @AttrRes
        public static final int windowActionBarOverlay        = 0x7f040475;
        @AttrRes
        public static final int windowActionModeOverlay       = 0x7f040476;
        @AttrRes
        public static final int windowFixedHeightMajor        = 0x7f040477;
        @AttrRes
        public static final int windowFixedHeightMinor        = 0x7f040478;
        @AttrRes
        public static final int windowFixedWidthMajor         = 0x7f040479;
        @AttrRes
        public static final int windowFixedWidthMinor         = 0x7f04047a;
        @AttrRes
        public static final int windowMinWidthMajor           = 0x7f04047b;
        @AttrRes
        public static final int windowMinWidthMinor           = 0x7f04047c;
        @AttrRes
        public static final int windowNoTitle                 = 0x7f04047d;
        @AttrRes
        public static final int wrongInputTip                 = 0x7f04047e;
        @AttrRes
        public static final int wrongLengthTip                = 0x7f04047f;
        /**
         * The last attribute, 0x7f040480; a new name sorting after it would take low half 0x481.
         */
        @AttrRes
        public static final int wrongStateColor               = 0x7f040480;
  }

    /**
     * Array resource ids, twelve values from 0x7f030001 to 0x7f03000c. Each names an array
     * resource, which is read through Resources, for example with getStringArray or
     * obtainTypedArray, rather than used as a number.
     */
    public static final class array {
        @ArrayRes
        public static final int accordion_sections            = 0x7f030001;
        @ArrayRes
        public static final int accordion_visibility          = 0x7f030002;
        /**
         * colors is an array id, 0x7f030003, and has nothing to do with the nested color class or
         * attr.color.
         */
        @ArrayRes
        public static final int colors                        = 0x7f030003;
        @ArrayRes
        public static final int gplus_colors                  = 0x7f030004;
        /**
         * letter_tile_colors (0x7f030005) follows gplus_colors because 'l' sorts after 'g'.
         */
        @ArrayRes
        public static final int letter_tile_colors            = 0x7f030005;
        @ArrayRes
        public static final int material_refresh_colors      = 0x7f030006;
        @ArrayRes
        public static final int permissionslist              = 0x7f030007;
        /**
         * pocket_background_colors and pocket_bar_colors take 0x7f030008 and 0x7f030009; 'ba'
         * followed by 'c' sorts before 'ba' followed by 'r'.
         */
        @ArrayRes
        public static final int pocket_background_colors      = 0x7f030008;
        @ArrayRes
        public static final int pocket_bar_colors             = 0x7f030009;
        @ArrayRes
        public static final int socialNetworks                = 0x7f03000a;
        @ArrayRes
        public static final int spinner                       = 0x7f03000b;
        /**
         * The last array, 0x7f03000c, closes the class and R2.
         */
        @ArrayRes
        public static final int white_group                   = 0x7f03000c;
    }
}
