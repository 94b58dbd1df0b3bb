package com.drarotro.mobile.dmi.dmicore;

import android.support.annotation.AttrRes;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * That lets callers use it where Java demands a constant, such as an annotation argument or a
 * switch case label. It also means javac copies the number into every class that reads it. If a
 * value here changes, every class that uses it must be recompiled, or it keeps the old number with
 * no error at build or run time. The class is final and holds only nested constant holders, so
 * nothing is meant to create or extend it.
 */
public final class R2 {
  /*
   * Attribute resource ID constants.
   */
  public static final class attr {
    @AttrRes public static final int cpd_initialAngle = 0x7f0300fb;
    /**
     * Entries run with no gaps: each value is exactly one more than the one above it, from
     * 0x7f0300fb down to 0x7f03022d. That is 0x133, or 307, constants. Names are sorted by plain
     * character code, not by a case-blind order. Adding or removing a name in the middle moves
     * every later index by one, so these numbers cannot be edited by hand one at a time.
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
     * customFont (0x7f030109) and custom_font (0x7f03010b) are two separate attributes with
     * different IDs, even though they differ only by case and an underscore.
     * customNavigationLayout sits between them because 'N' sorts before '_', which sorts before
     * any lowercase letter. Code that reads one of the two will not see a value set through the
     * other.
     */
    @AttrRes public static final int customFont = 0x7f030109;
    @AttrRes public static final int customNavigationLayout = 0x7f03010a;
    @AttrRes public static final int custom_font = 0x7f03010b;
    @AttrRes public static final int defaultQueryHint = 0x7f03010c;
    @AttrRes public static final int deletable = 0x7f03010d;
    @AttrRes public static final int deleteIcon = 0x7f03010e;
    @AttrRes public static final int deleteIconColor = 0x7f03010f;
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
    @AttrRes public static final int drag_edge = 0x7f03015d;
    @AttrRes public static final int drawableSize = 0x7f03015e;
    @AttrRes public static final int drawerArrowStyle = 0x7f03015f;
    @AttrRes public static final int dropDownListViewStyle = 0x7f030160;
    @AttrRes public static final int dropdownListPreferredItemHeight = 0x7f030161;
    @AttrRes public static final int editTextBackground = 0x7f030162;
    @AttrRes public static final int editTextColor = 0x7f030163;
    /**
     * The editText names show the character-code order at work. editTextHint_color (0x164) through
     * editTextStyle (0x167) come first, then editText_color (0x168) through editText_size (0x16a).
     * This is because 'H' and 'S' sort before '_'. So an attribute's place in this list, and its
     * value, cannot be guessed from its prefix alone.
     */
    @AttrRes public static final int editTextHint_color = 0x7f030164;
    @AttrRes public static final int editTextHint_font = 0x7f030165;
    @AttrRes public static final int editTextHint_size = 0x7f030166;
    @AttrRes public static final int editTextStyle = 0x7f030167;
    @AttrRes public static final int editText_color = 0x7f030168;
    @AttrRes public static final int editText_font = 0x7f030169;
    @AttrRes public static final int editText_size = 0x7f03016a;
    @AttrRes public static final int elevation = 0x7f03016b;
    @AttrRes public static final int enablefullscreen = 0x7f03016c;
    @AttrRes public static final int errorColor = 0x7f03016d;
    @AttrRes public static final int errorEnabled = 0x7f03016e;
    @AttrRes public static final int errorTextAppearance = 0x7f03016f;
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
    @AttrRes public static final int expandedTitleGravity = 0x7f03019e;
    @AttrRes public static final int expandedTitleMargin = 0x7f03019f;
    @AttrRes public static final int expandedTitleMarginBottom = 0x7f0301a0;
    @AttrRes public static final int expandedTitleMarginEnd = 0x7f0301a1;
    @AttrRes public static final int expandedTitleMarginStart = 0x7f0301a2;
    @AttrRes public static final int expandedTitleMarginTop = 0x7f0301a3;
    @AttrRes public static final int expandedTitleTextAppearance = 0x7f0301a4;
    /**
     * fabSize (0x1a5) comes before every fab_ name, because 'S' sorts before '_'. Among the fab_
     * names, fab_animDuration (0x1a6) comes before the fab_ans_ group (0x1a7 to 0x1b6), because
     * "ani" sorts before "ans". The groups fab_, fab_ans_ and fab_prev_ are kept apart only by
     * their names. Their IDs still form one unbroken run.
     */
    @AttrRes public static final int fabSize = 0x7f0301a5;
    @AttrRes public static final int fab_animDuration = 0x7f0301a6;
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
    @AttrRes public static final int fab_prev_colorNormal = 0x7f0301c5;
    @AttrRes public static final int fab_prev_colorPressed = 0x7f0301c6;
    @AttrRes public static final int fab_prev_colorRipple = 0x7f0301c7;
    @AttrRes public static final int fab_prev_hideAnimation = 0x7f0301c8;
    @AttrRes public static final int fab_prev_icon = 0x7f0301c9;
    @AttrRes public static final int fab_prev_showAnimation = 0x7f0301ca;
    @AttrRes public static final int fab_prev_size = 0x7f0301cb;
    @AttrRes public static final int fab_prev_visibility = 0x7f0301cc;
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
    @AttrRes public static final int header_layout_fold_button_id = 0x7f030201;
    @AttrRes public static final int header_layout_id = 0x7f030202;
    @AttrRes public static final int header_layout_label_id = 0x7f030203;
    /**
     * height is a plain, unprefixed name. It gets its own ID here (0x7f030204) like any other
     * entry, so a constant with the same name in another holder class is a different number. Code
     * should reference the holder class explicitly rather than rely on the short name.
     */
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
    @AttrRes public static final int iconLeft = 0x7f030213;
    @AttrRes public static final int iconPadding = 0x7f030214;
    @AttrRes public static final int iconRight = 0x7f030215;
    @AttrRes public static final int iconTint = 0x7f030216;
    @AttrRes public static final int iconTintMode = 0x7f030217;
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
    /**
     * layout is the highest entry, 0x7f03022d. An entry appended after it in name order would take
     * 0x7f03022e, and one inserted earlier would push layout itself up by one.
     */
    @AttrRes public static final int layout = 0x7f03022d;
  }
}
