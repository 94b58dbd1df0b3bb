package com.drarotro.mobile.dmi.dmicore;

/**
 * R2 holds only int constants, grouped by resource kind into nested classes. Every field is static
 * final with a literal initializer, so each one is a compile-time constant. That is what allows
 * these fields to appear as annotation arguments and as switch case labels. It also means javac
 * copies the value into every class that reads it, so a changed value reaches a caller only once
 * that caller is recompiled too.
 */
public final class R2 {
    /**
     * Drawable ids are listed in alphabetical order and rise by exactly one per entry. For
     * example, up is 0x7f0901da, one past type_preview_xls at 0x7f0901d9. The 19 entries run from
     * 0x7f0901d9 to 0x7f0901eb. Each value must stay distinct: two names sharing a value would be
     * indistinguishable at runtime, and a switch listing both would fail to compile with a
     * duplicate case label.
     */
    public static final class drawable {
        @android.support.annotation.DrawableRes
        public static final int type_preview_xls=0x7f0901d9;
        @android.support.annotation.DrawableRes
        public static final int up=0x7f0901da;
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
        @android.support.annotation.DrawableRes
        public static final int ws_ico_comment=0x7f0901e9;
        @android.support.annotation.DrawableRes
        public static final int ws_ico_document=0x7f0901ea;
        /**
         * This is the last drawable entry. A new drawable id must not reuse any value from
         * 0x7f0901d9 through 0x7f0901eb, or it would collide with an existing name.
         */
        @android.support.annotation.DrawableRes
        public static final int ws_ico_user=0x7f0901eb;
    }
    /**
     * Dimen ids are also in alphabetical order and rise by one per entry, from 0x7f080001 to
     * 0x7f080103, which is 259 entries. Their third byte is 0x08 where every drawable id has 0x09,
     * so no dimen value equals any drawable value. Code that switches on an id from either class
     * therefore cannot confuse the two groups.
     */
    public static final class dimen {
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
        /**
         * This name contains capital letters, unlike most of its neighbours. The value still
         * follows the same sequence: 0x7f080018 is one past
         * abc_cascading_menus_min_smallest_width.
         */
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
        /**
         * This is another mixed-case name. It sits between the adp_ entries and
         * bottom_ellipsis_height in the ordering, and its value 0x7f080059 continues the count
         * without a gap.
         */
        @android.support.annotation.DimenRes
        public static final int appBarTopMargin=0x7f080059;
        @android.support.annotation.DimenRes
        public static final int bottom_ellipsis_height=0x7f08005a;
        @android.support.annotation.DimenRes
        public static final int bottom_text_size=0x7f08005b;
        @android.support.annotation.DimenRes
        public static final int button_size=0x7f08005c;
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
        @android.support.annotation.DimenRes
        public static final int disabled_alpha_material_dark=0x7f0800ab;
        @android.support.annotation.DimenRes
        public static final int disabled_alpha_material_light=0x7f0800ac;
        /**
         * The value of dp1 is a resource id, 0x7f0800ad, not a pixel or dp count. Reading it as a
         * size without resolving it through the resources gives a meaningless number.
         */
        @android.support.annotation.DimenRes
        public static final int dp1=0x7f0800ad;
        @android.support.annotation.DimenRes
        public static final int edittext_hint_size=0x7f0800ae;
        @android.support.annotation.DimenRes
        public static final int edittext_size=0x7f0800af;
        @android.support.annotation.DimenRes
        public static final int error_label_spacing=0x7f0800b0;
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
         * The names here keep the spelling "spasing" exactly. Code that refers to these fields
         * must use that spelling, and the vertical variant follows at 0x7f0800d6.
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
         * The double underscore is part of the field name. Because '_' sorts before 'a', this
         * entry comes before list_item_avatar_size, which matches the ordering of their values
         * 0x7f0800f6 and 0x7f0800f7.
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
        /**
         * This is the last dimen entry, at 0x7f080103. A new dimen id must stay distinct from
         * every value from 0x7f080001 up to here, and must also avoid the drawable values.
         */
        @android.support.annotation.DimenRes
        public static final int md_button_padding_horizontal_internalexternal=0x7f080103;
    }
}
