package com.drarotro.mobile.dmi.dmicore;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every field is a static final int initialised with a literal, so each is a compile-time constant
 * that javac copies into the classes that use it; changing a value here has no effect on those
 * classes until they are recompiled. Being constants, they can also appear in switch labels and
 * annotation arguments.
 */
public final class R2 {

  /**
   * Boolean resource IDs. They are meant for lookups such as Resources.getBoolean, not for use as
   * boolean values.
   */
  public static final class bool {
    /**
     * IDs follow the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
     * index. For example, 2131034113 is 0x7F050001, so package 0x7F, type 0x05 and entry 1. All
     * IDs in this class share the 0x7F05 prefix.
     */
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 2131034113;

    @BoolRes
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;

    @BoolRes
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 2131034116;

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
   * Color resource IDs. These are identifiers to resolve through Resources or ContextCompat, not
   * ARGB values, so passing one straight to a setter that expects a color int draws whatever
   * colour the ID's bits happen to form.
   */
  public static final class color {
    /**
     * For example, 2131100129 is 0x7F0601E1, so type byte 0x06 and entry 0x1E1. Each following
     * field in this class is one higher, ending at 0x7F0601FB for white_transparency. The entries
     * are consecutive and distinct; a hand edit that duplicates a value makes two names resolve to
     * the same resource.
     */
    @ColorRes
    public static final int text_pressed = 2131100129;

    @ColorRes
    public static final int texte = 2131100130;

    @ColorRes
    public static final int texte_liste = 2131100131;

    @ColorRes
    public static final int texte_secondaire = 2131100132;

    @ColorRes
    public static final int toolbar = 2131100133;

    @ColorRes
    public static final int tooltip_background_dark = 2131100134;

    @ColorRes
    public static final int tooltip_background_light = 2131100135;

    @ColorRes
    public static final int transparent = 2131100136;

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

    @ColorRes
    public static final int white = 2131100165;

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

    @ColorRes
    public static final int white_transparency = 2131100171;
  }

  /**
   * Attribute IDs. They are the keys for theme and styled-attribute lookups such as
   * Theme.resolveAttribute or obtainStyledAttributes, not the values stored under those keys.
   */
  public static final class attr {
    /**
     * For example, 2130968577 is 0x7F040001, so type byte 0x04 and entry 1. The entries rise by
     * one through to cpd_inStepPercent at 2130968826 (0x7F0400FA), in the same order as the
     * declarations.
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

    @AttrRes
    public static final int autoValidate = 2130968674;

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
     * This int field shares its simple name with the nested class R2.color. Java keeps variable
     * and type names apart, so both compile. Inside this class, though, a bare `color` means this
     * field, so code here that needs the colour IDs has to write R2.color.
     */
    @AttrRes
    public static final int color = 2130968790;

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

    @AttrRes
    public static final int cpd_inAnimDuration = 2130968824;

    @AttrRes
    public static final int cpd_inStepColors = 2130968825;

    @AttrRes
    public static final int cpd_inStepPercent = 2130968826;

  }
}
