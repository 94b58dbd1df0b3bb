package com.drarotro.mobile.dmi.dmicore;
import android.support.annotation.AttrRes;

/**
 * Holds resource ids as static final int fields set from literals, so each one is a compile-time
 * constant. The compiler copies such constants into every class that reads them rather than
 * looking them up at run time. After any value here changes, every class that uses it must be
 * recompiled, or it keeps the old number. Being constants is also what lets these fields appear in
 * annotation arguments and as switch case labels, which a non-final or run-time-initialised field
 * could not.
 */
public final class R2 {
  /**
   * Attribute resource ids only. Each value follows the Android resource id layout 0xPPTTEEEE: a
   * package byte, a type byte, then a 16-bit entry index. Every field in this class has 0x7f04 in
   * the top two bytes, so the fields differ only in the entry index. The ids run in the same
   * alphabetical order as the names, each exactly one above the one before, with no gaps.
   */
  public static final class attr {
    /**
     * AttrRes marks the int as an attribute resource id for lint. Lint then flags passing it where
     * another resource type, such as a drawable or string id, is expected. The annotation has no
     * effect at run time and does not check the value itself. Worked split: 0x7f04022e is package
     * 0x7f, type 0x04 and entry 0x022e, which is 558.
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
    @AttrRes
    public static final int layout_editor_absoluteX=0x7f040258;
    @AttrRes
    public static final int layout_editor_absoluteY=0x7f040259;
    @AttrRes
    public static final int layout_flexBasisPercent=0x7f04025a;
    @AttrRes
    public static final int layout_flexGrow=0x7f04025b;
    @AttrRes
    public static final int layout_flexShrink=0x7f04025c;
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
     * Fields sharing a prefix such as lmd_, lpd_, mlpb_, mrl_ or rd_ form separate groups. Two
     * fields with the same suffix under different prefixes, like lmd_strokeColor and
     * lpd_strokeColor, are distinct attributes with distinct ids (0x7f040285 and 0x7f0402a8) and
     * are not interchangeable.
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
     * The login prefix is joined to the attribute name with no separator. So loginmaxCharacters
     * and maxCharacters further down are two different attributes with different ids (0x7f04029a
     * and 0x7f0402b2). Code that reads one does not see a value set for the other.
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
    /**
     * These paddingStart and paddingEnd ids belong to this package, since they carry the 0x7f
     * package byte. They are separate from the same-named framework attributes, which live in
     * package 0x01, so the two are never equal as ints and cannot stand in for each other in a
     * lookup.
     */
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
    /**
     * Separate from loginprimaryColor above: 0x7f04031f here against 0x7f04029d there. A theme or
     * layout value set for one is not returned when the other id is queried.
     */
    @AttrRes
    public static final int primaryColor=0x7f04031f;
    @AttrRes
    public static final int progressBarPadding=0x7f040320;
    @AttrRes
    public static final int progressBarStyle=0x7f040321;
    @AttrRes
    public static final int progress_arrow_height=0x7f040322;
    @AttrRes
    public static final int progress_arrow_width=0x7f040323;
    /**
     * Field names are what callers compile against, so any reference must use the name exactly as
     * spelled here. The id itself does not depend on the spelling.
     */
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
    /**
     * Last field of the run. The entries cover indices 0x022e through 0x0356, which is 558 through
     * 854: 297 ids with no gaps, matching the 297 fields. Each value must stay unique within the
     * class. A repeated value would make two names stand for the same attribute, and code that
     * looks attributes up by id could not tell them apart.
     */
    @AttrRes
    public static final int rd_style=0x7f040356;
  }
}
