package com.drarotro.mobile.dmi.dmicore;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/*
 * Nested resource-identifier classes for dimension and colour resources,
 * mapping resource names to their numeric IDs.
 */
public final class R2 {

    /**
     * Every ID here has the form 0x7f06EEEE: 0x7f is the application package, 0x06 is the colour
     * type, and the low 16 bits are the entry index. For example, Blue = 0x7f06000b is entry
     * 0x000b = 11 of type 0x06. These values must match the compiled resource table exactly.
     * Because they are static final ints, javac copies each value into every class that reads it.
     * After the table is regenerated, every user has to be recompiled. Otherwise it keeps the old
     * number and resolves a different colour, or none.
     */
    public static final class color {
        /**
         * Entries are sorted by name in case-sensitive ASCII order, so capitalised names come
         * before lowercase ones. Entry numbers are consecutive, starting at 1 here and ending at
         * 0xb3 = 179. Adding or renaming one colour moves the number of every entry that sorts
         * after it. The list is therefore regenerated as a whole, never edited line by line.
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
         * DarkGrayFaded and DarkGrayFaded2 are separate entries with their own IDs, 0x1b and 0x1c.
         * Code asking for one never receives the other.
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
         * This colour sits among the capitalised named colours only because its leading capital N
         * places it there in the sort. Its ID follows Navy (0x63) as 0x64 = 100.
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
        @ColorRes public static final int White=0x7f06008d;
        @ColorRes public static final int WhiteSmoke=0x7f06008e;
        @ColorRes public static final int Yellow=0x7f06008f;
        @ColorRes public static final int YellowGreen=0x7f060090;
        /**
         * The lowercase names start here only because ASCII puts 'a' after every capital letter.
         * This entry is 0x91 = 145, directly after YellowGreen at 0x90 = 144.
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
    }

    /**
     * Dimension IDs use type byte 0x08 in place of 0x06 but decode the same way. For example,
     * md_button_padding_vertical = 0x7f080104 is entry 0x0104 = 260. Each constant names a
     * dimension resource, not a size. The actual pixel value comes from Resources at lookup time
     * and depends on the device's configuration. Entries run consecutively through 0x0180 = 384,
     * sorted case-sensitively like the colours.
     */
    public static final class dimen {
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
         * The notification_ dimensions run as one block, 0x142 through 0x150. A new resource whose
         * name sorts inside this block shifts every later dimension by one, including those
         * outside the block.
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
        /**
         * statusBarElevation and statusBarHeight differ only after "statusBar", and 'E' sorts
         * before 'H'. That gives them 0x15e and 0x15f. Renaming either could reorder them and
         * shift both IDs.
         */
        @DimenRes public static final int statusBarElevation=0x7f08015e;
        @DimenRes public static final int statusBarHeight=0x7f08015f;
        @DimenRes public static final int stepper_margin_top=0x7f080160;
        /**
         * Each _tablet variant has its own ID, one above its phone counterpart: stepper_margin_top
         * is 0x160 and stepper_margin_top_tablet is 0x161. Whichever constant a caller passes is
         * the one resolved; these IDs do not switch between each other on their own.
         */
        @DimenRes public static final int stepper_margin_top_tablet=0x7f080161;
        @DimenRes public static final int stepper_point_half_size=0x7f080162;
        @DimenRes public static final int stepper_point_half_size_tablet=0x7f080163;
        @DimenRes public static final int stepper_point_size=0x7f080164;
        @DimenRes public static final int stepper_point_size_tablet=0x7f080165;
        @DimenRes public static final int tab_height=0x7f080166;
        @DimenRes public static final int tile_letter_font_size=0x7f080167;
        @DimenRes public static final int titles_size=0x7f080168;
        /**
         * toolbarElevation and toolbar_elevation are two distinct resources, 0x169 and 0x16a. The
         * camelCase name sorts first because 'E' (0x45) comes before '_' (0x5f) in ASCII.
         * Replacing one with the other in calling code changes which value is looked up.
         */
        @DimenRes public static final int toolbarElevation=0x7f080169;
        @DimenRes public static final int toolbar_elevation=0x7f08016a;
        @DimenRes public static final int toolbar_margin_start=0x7f08016b;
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
         * Phone and tablet pairs stay adjacent only because the _tablet suffix sorts directly
         * after the shared prefix. For example, vertical_stepper_item_space_height is 0x177 and
         * its tablet form is 0x178.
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
}
