package com.drarotro.mobile.dmi.dmicore;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Holds resource IDs as compile-time constants, grouped by resource type in nested classes and
 * read as R2.attr.name or R2.array.name. Each field is static final with a literal initializer, so
 * javac copies the value into every class that reads it. Changing a number here has no effect on
 * already compiled callers until they are rebuilt. Being constant expressions, these fields can
 * also be used as annotation arguments and as switch case labels, which a non-final field could
 * not.
 */
public final class R2 {

    /**
     * Attribute IDs. Every value in this class has the form 0x7f04EEEE: high byte 0x7f, type byte
     * 0x04, and a 16-bit entry index in the low half. Because the type byte differs from the one
     * in R2.array, an attribute ID never equals an array ID, even when the entry indexes match.
     */
    public static final class attr {
        /**
         * Worked split of the lowest value here: 0x7f040357 is high byte 0x7f, type 0x04, entry
         * 0x0357 (855). The high byte 0x7f leaves the sign bit clear, so every ID in this file is
         * a positive int.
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
        /**
         * From here on the IDs keep rising by exactly one per field in byte-wise name order. An
         * uppercase letter sorts before '_' and '_' sorts before lowercase, which is why show_mode
         * follows showTitle and tpi_ follows tp_.
         */
        @AttrRes
        public static final int scalableType                  = 0x7f040384;
        @AttrRes
        public static final int scrimAnimationDuration         = 0x7f040385;
        @AttrRes
        public static final int scrimVisibleHeightTrigger      = 0x7f040386;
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
        /**
         * Long names only shift the column alignment. The value still follows the one-step
         * sequence: 0x7f040397 + 1 = 0x7f040398.
         */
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
        @AttrRes
        public static final int showTitle                     = 0x7f0403a0;
        @AttrRes
        public static final int show_mode                     = 0x7f0403a1;
        @AttrRes
        public static final int singleChoiceItemLayout        = 0x7f0403a2;
        @AttrRes
        public static final int singleLineEllipsis            = 0x7f0403a3;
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
        /**
         * The sl_ fields run from 0x7f0403a4 to 0x7f0403b9, which is 22 consecutive entries.
         * Adding a field with this prefix in name order would push every later ID up by one.
         */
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
        /**
         * This unprefixed textColor has its own ID, 0x7f040422. It is distinct from sb_textColor
         * (0x7f040380), sl_textColor (0x7f0403ae) and tp_textColor (0x7f040454), so reading one of
         * them never yields another's value.
         */
        @AttrRes
        public static final int textColor                     = 0x7f040422;
        /**
         * Only the column alignment is off here. The value still continues the sequence:
         * 0x7f040422 + 2 = 0x7f040424 comes next, after this 0x7f040423.
         */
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
        /**
         * tpi_ sorts after every tp_ name because '_' (0x5f) is lower than 'i' (0x69). That
         * ordering puts the tpi_ entries at 0x7f04045b through 0x7f040462.
         */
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
         * This is the highest attribute ID here, at entry 0x0480 (1152). Counting from 0x7f040357
         * gives 0x0480 - 0x0357 + 1 = 298 fields, with no gaps and no duplicates. Any value added
         * inside that range would collide with an existing one unless the later fields are
         * renumbered.
         */
        @AttrRes
        public static final int wrongStateColor               = 0x7f040480;
    }

    /**
     * Array resource IDs, with type byte 0x03 in place of the 0x04 used by attributes. The entries
     * run from 0x0001 to 0x000c with no gaps: twelve fields, one step apart, in name order.
     */
    public static final class array {
        @ArrayRes
        public static final int accordion_sections            = 0x7f030001;
        @ArrayRes
        public static final int accordion_visibility          = 0x7f030002;
        @ArrayRes
        public static final int colors                        = 0x7f030003;
        @ArrayRes
        public static final int gplus_colors                  = 0x7f030004;
        @ArrayRes
        public static final int letter_tile_colors            = 0x7f030005;
        /**
         * The value keeps the sequence after letter_tile_colors, at 0x7f030005 + 1 = 0x7f030006.
         * The wider spacing in the name column is alignment only.
         */
        @ArrayRes
        public static final int material_refresh_colors      = 0x7f030006;
        @ArrayRes
        public static final int permissionslist              = 0x7f030007;
        @ArrayRes
        public static final int pocket_background_colors      = 0x7f030008;
        @ArrayRes
        public static final int pocket_bar_colors             = 0x7f030009;
        @ArrayRes
        public static final int socialNetworks                = 0x7f03000a;
        @ArrayRes
        public static final int spinner                       = 0x7f03000b;
        /**
         * Last array entry, 0x7f03000c (entry 12). A new array name placed before it in name order
         * would need this and every later value moved up by one to keep the gap-free run.
         */
        @ArrayRes
        public static final int white_group                   = 0x7f03000c;
    }
}
