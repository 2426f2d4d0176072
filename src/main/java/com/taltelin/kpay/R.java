package com.taltelin.kpay;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_focus_in = 2130771980;

    public static int anim_focus_out = 2130771981;

    public static int f_1_fade_in = 2130772017;

    public static int f_2_fade_out = 2130772018;

    public static int hold = 2130772020;

    public static int pull_up_from_bottom = 2130772057;

    public static int push_out_to_bottom = 2130772058;

    private anim() {}
  }

  public static final class attr {
    public static int cornerColor = 2130968932;

    public static int cornerRadius = 2130968938;

    private attr() {}
  }

  public static final class color {
    public static int black = 2131099681;

    public static int color_111111 = 2131099697;

    public static int color_121619 = 2131099698;

    public static int color_181A1B = 2131099699;

    public static int color_181A1B_OPACITY_75 = 2131099700;

    public static int color_181A1B_OPACITY_90 = 2131099701;

    public static int color_1A1A1B = 2131099702;

    public static int color_1B4DB2 = 2131099703;

    public static int color_1B70EE = 2131099704;

    public static int color_1F7986 = 2131099705;

    public static int color_262727 = 2131099706;

    public static int color_3C3E44 = 2131099707;

    public static int color_424344 = 2131099708;

    public static int color_4A505C = 2131099709;

    public static int color_55585E = 2131099710;

    public static int color_5c5d5e = 2131099711;

    public static int color_6B6F76 = 2131099712;

    public static int color_737476 = 2131099713;

    public static int color_878A92 = 2131099714;

    public static int color_91CFFF = 2131099715;

    public static int color_9B9FA64 = 2131099716;

    public static int color_B33D02 = 2131099717;

    public static int color_BD3B33 = 2131099718;

    public static int color_C70E0E = 2131099719;

    public static int color_CC181A1B = 2131099720;

    public static int color_D0D1D2 = 2131099721;

    public static int color_D9D9D9 = 2131099722;

    public static int color_DDE0E3 = 2131099723;

    public static int color_E54E03 = 2131099724;

    public static int color_E6E6E6 = 2131099725;

    public static int color_E6E8EA = 2131099726;

    public static int color_E6EFFF = 2131099727;

    public static int color_E8E9EA = 2131099728;

    public static int color_ECF5F4 = 2131099729;

    public static int color_EEEFF1 = 2131099730;

    public static int color_EF6D2E = 2131099731;

    public static int color_F5F7FA = 2131099732;

    public static int color_FAF2F2 = 2131099733;

    public static int color_FC5603 = 2131099734;

    public static int color_FC5603_OPACITY_30 = 2131099735;

    public static int color_FF941F = 2131099736;

    public static int color_FFB14D = 2131099737;

    public static int color_FFEDE4 = 2131099738;

    public static int color_FFF1EB = 2131099739;

    public static int color_dedfe5 = 2131099740;

    public static int color_f7f7f7 = 2131099741;

    public static int purple_200 = 2131100545;

    public static int purple_500 = 2131100546;

    public static int purple_700 = 2131100547;

    public static int teal_200 = 2131100562;

    public static int teal_700 = 2131100563;

    public static int tooltop_color_E8121619 = 2131100567;

    public static int transparent = 2131100568;

    public static int white = 2131100570;

    private color() {}
  }

  public static final class dimen {
    public static int margin_20dp = 2131165759;

    private dimen() {}
  }

  public static final class drawable {
    public static int app_accessibility_certification_mark = 2131230842;

    public static int arrow_bottom = 2131230844;

    public static int arrow_bottom_bg_selector = 2131230845;

    public static int arrow_bottom_disabled = 2131230846;

    public static int arrows_history = 2131230847;

    public static int arrows_history_franchise_search = 2131230848;

    public static int auto_check_box = 2131230849;

    public static int auto_uncheck_box = 2131230850;

    public static int background_color_1b70ee = 2131230853;

    public static int background_color_91cff = 2131230854;

    public static int background_color_9b9fa64 = 2131230855;

    public static int background_color_corner_91cff_solid_ffffff = 2131230856;

    public static int background_color_d0d1d2 = 2131230857;

    public static int background_color_e54e03 = 2131230858;

    public static int background_color_e8e9ea = 2131230859;

    public static int background_color_white_1b70ee = 2131230860;

    public static int background_giftcard_item_selected = 2131230861;

    public static int background_giftcard_item_selected_btn = 2131230862;

    public static int background_giftcard_item_unselected = 2131230863;

    public static int background_giftcard_item_unselected_btn = 2131230864;

    public static int background_oval_e638ea_shimmer = 2131230865;

    public static int background_radio_color_55585e = 2131230866;

    public static int background_radio_color_eeeff1 = 2131230867;

    public static int background_radio_color_ffffff = 2131230868;

    public static int background_radio_d0d1d2 = 2131230869;

    public static int background_radio_e6e6e6_search_shimmer = 2131230870;

    public static int background_radio_e6e6e6_shimmer = 2131230871;

    public static int background_radio_e6e8ea_shimmer = 2131230872;

    public static int background_radio_f7f7f7_shimmer = 2131230873;

    public static int benefit_event_icon = 2131230875;

    public static int bg_drag_handle = 2131230877;

    public static int bottom_sheet_modal_list_popup_background_white = 2131230879;

    public static int bottom_sheet_modal_payment_gift_card_list_popup_background = 2131230880;

    public static int button_1b70ee_background = 2131230889;

    public static int button_3c3e44_background = 2131230890;

    public static int button_color_f7f7f7_background = 2131230891;

    public static int button_e54e03_background = 2131230892;

    public static int button_fc5603_background = 2131230893;

    public static int button_fc5603_opacity30_background = 2131230894;

    public static int button_franchise_search_background = 2131230895;

    public static int button_franchise_search_tab_selected_background = 2131230896;

    public static int button_franchise_search_tab_unselected_background = 2131230897;

    public static int button_payment_background_on = 2131230898;

    public static int button_radio_121619_background = 2131230899;

    public static int button_radio_1b70ee_background = 2131230900;

    public static int button_radio_cancel_background = 2131230901;

    public static int button_radio_e6e8ea_background = 2131230902;

    public static int button_radio_e6e8ea_shimmer_background = 2131230903;

    public static int button_radio_f5f7fa_background = 2131230904;

    public static int button_radio_fc5603_background = 2131230905;

    public static int button_radio_payment_background = 2131230906;

    public static int button_radio_white_background = 2131230907;

    public static int button_white_background = 2131230908;

    public static int cash_icon = 2131230910;

    public static int check_icon = 2131230911;

    public static int chevron = 2131230912;

    public static int chevron_e54e03 = 2131230913;

    public static int coupon = 2131230933;

    public static int coupon_marker = 2131230934;

    public static int coupon_marker_press = 2131230935;

    public static int dialog_message_popup_background_white = 2131230950;

    public static int fab_icon_map = 2131230951;

    public static int failure_notice_icon = 2131230952;

    public static int fingerprint = 2131230953;

    public static int fold_icon = 2131230954;

    public static int frame_icon = 2131230955;

    public static int franchise_empty_icon = 2131230956;

    public static int franchise_marker = 2131230957;

    public static int franchise_marker_1digit = 2131230958;

    public static int franchise_marker_1digit_press = 2131230959;

    public static int franchise_marker_2digit = 2131230960;

    public static int franchise_marker_2digit_press = 2131230961;

    public static int franchise_marker_3digit = 2131230962;

    public static int franchise_marker_3digit_press = 2131230963;

    public static int franchise_marker_press = 2131230964;

    public static int franchise_payment_method_seperator = 2131230965;

    public static int franchise_recyclerview_divider = 2131230966;

    public static int franchise_region_dialog_search_button_bg_selector = 2131230967;

    public static int franchise_region_selectbox_bg_selector = 2131230968;

    public static int franchise_same_address_list_view_selector = 2131230969;

    public static int franchise_top_info_seperator = 2131230970;

    public static int giftcard_checkbox = 2131230971;

    public static int giftcard_icon = 2131230972;

    public static int giftcard_uncheckbox = 2131230973;

    public static int glass_icon_orange = 2131230974;

    public static int ic_launcher_background = 2131230990;

    public static int ic_launcher_foreground = 2131230991;

    public static int icon_arrows_reload = 2131231002;

    public static int icon_barcode = 2131231003;

    public static int icon_black_qr = 2131231004;

    public static int icon_close = 2131231005;

    public static int icon_close_gray = 2131231006;

    public static int icon_close_white = 2131231007;

    public static int icon_google = 2131231008;

    public static int icon_kakao_map = 2131231009;

    public static int icon_list = 2131231010;

    public static int icon_map = 2131231011;

    public static int icon_map_marker = 2131231012;

    public static int icon_naver_map = 2131231013;

    public static int icon_onnuri = 2131231014;

    public static int icon_qr = 2131231015;

    public static int icon_reset = 2131231016;

    public static int icon_reset_white = 2131231017;

    public static int icon_selected_star = 2131231018;

    public static int icon_share = 2131231019;

    public static int icon_star = 2131231020;

    public static int icon_tmap = 2131231021;

    public static int intro_background_image = 2131231023;

    public static int iv_map_resize = 2131231025;

    public static int iv_rectangle_resize = 2131231026;

    public static int loading_icon_orange = 2131231027;

    public static int map_pin = 2131231039;

    public static int marker_default = 2131231040;

    public static int marker_fc5603 = 2131231041;

    public static int marker_fc5603_press = 2131231042;

    public static int marker_press = 2131231043;

    public static int mobile_id_icon = 2131231054;

    public static int multiple_marker_default = 2131231092;

    public static int multiple_marker_default2 = 2131231093;

    public static int multiple_marker_default3 = 2131231094;

    public static int multiple_marker_default4 = 2131231095;

    public static int multiple_marker_press = 2131231096;

    public static int multiple_marker_press2 = 2131231097;

    public static int multiple_marker_press3 = 2131231098;

    public static int multiple_marker_press4 = 2131231099;

    public static int order_by_method_icon = 2131231230;

    public static int pattern_icon = 2131231232;

    public static int payment_method_icon = 2131231233;

    public static int phone_auth_icon = 2131231234;

    public static int phone_icon = 2131231235;

    public static int pin_check = 2131231236;

    public static int pin_icon = 2131231237;

    public static int pin_uncheck = 2131231240;

    public static int policy_allowance_icon = 2131231241;

    public static int rectangle = 2131231321;

    public static int right_arrow = 2131231418;

    public static int search = 2131231421;

    public static int search_icon_b33d02 = 2131231422;

    public static int small_close_icon = 2131231423;

    public static int sort_icon = 2131231424;

    public static int splash_first = 2131231425;

    public static int splash_second = 2131231426;

    public static int top_logo_icon = 2131231431;

    public static int touch_icon = 2131231432;

    public static int type_business_icon = 2131232605;

    public static int uncheck_icon = 2131232606;

    public static int uncheckbox = 2131232607;

    public static int unfold_icon = 2131232608;

    public static int warning_icon = 2131232609;

    public static int warning_icon_e54e03 = 2131232610;

    private drawable() {}
  }

  public static final class font {
    public static int mice_gothic_otf_bold = 2131296256;

    public static int mice_gothic_otf_regular = 2131296257;

    public static int pretendard_black = 2131296258;

    public static int pretendard_bold = 2131296259;

    public static int pretendard_extra_bold = 2131296260;

    public static int pretendard_extra_light = 2131296261;

    public static int pretendard_light = 2131296262;

    public static int pretendard_medium = 2131296263;

    public static int pretendard_regular = 2131296264;

    public static int pretendard_semi_bold = 2131296265;

    public static int pretendard_thin = 2131296266;

    private font() {}
  }

  public static final class id {
    public static int activity_main_ll_layout_base = 2131361886;

    public static int activity_main_sv_camera_view = 2131361887;

    public static int bottomLine = 2131361946;

    public static int bottomSheetLayout = 2131361947;

    public static int bottomSheetRoot = 2131361948;

    public static int btLy = 2131361954;

    public static int btnCancel = 2131361959;

    public static int btnClose = 2131361960;

    public static int btnComfirm = 2131361961;

    public static int btnDirectInput = 2131361962;

    public static int btnFilming = 2131361963;

    public static int btnFindingWay = 2131361964;

    public static int btnHome = 2131361965;

    public static int btnOk = 2131361968;

    public static int btnProductList = 2131361969;

    public static int btnReLoad = 2131361970;

    public static int btnSearchSend = 2131361971;

    public static int btnSend = 2131361972;

    public static int btn_horizontal_mode = 2131361975;

    public static int btn_vertical_mode = 2131361977;

    public static int buttonPanel = 2131361985;

    public static int cancel_button = 2131361992;

    public static int cardRecyclerView = 2131361993;

    public static int clAddressTab = 2131362015;

    public static int clBarcodeChange = 2131362016;

    public static int clBody = 2131362017;

    public static int clBodyCategory = 2131362018;

    public static int clBodyTv = 2131362019;

    public static int clBottom = 2131362020;

    public static int clBtnCancel = 2131362021;

    public static int clBtnSend = 2131362022;

    public static int clCamera = 2131362023;

    public static int clCategory = 2131362024;

    public static int clCheck = 2131362025;

    public static int clCodeChangeArea = 2131362026;

    public static int clErrorMessageField = 2131362027;

    public static int clFavoriteEmpty = 2131362028;

    public static int clFilming = 2131362029;

    public static int clFirst = 2131362030;

    public static int clFirstView = 2131362031;

    public static int clFranchiseAddressTabArea = 2131362032;

    public static int clFranchiseEmpty = 2131362033;

    public static int clFranchiseTab = 2131362034;

    public static int clGiftCertificate = 2131362035;

    public static int clGiftCertificateSecond = 2131362036;

    public static int clGiftCertificateThird = 2131362037;

    public static int clHeader = 2131362038;

    public static int clHistory = 2131362039;

    public static int clIvSearch = 2131362040;

    public static int clKakaoMap = 2131362041;

    public static int clMain = 2131362042;

    public static int clMap = 2131362043;

    public static int clMarketTab = 2131362044;

    public static int clNaverMap = 2131362045;

    public static int clPayment = 2131362046;

    public static int clPaymentText = 2131362047;

    public static int clQrChange = 2131362048;

    public static int clQrCode = 2131362049;

    public static int clRecyClerView = 2131362050;

    public static int clRecyclerView = 2131362051;

    public static int clRegistration = 2131362052;

    public static int clSearch = 2131362053;

    public static int clSearchArea = 2131362054;

    public static int clSearchButtonArea = 2131362055;

    public static int clSecond = 2131362056;

    public static int clSecondView = 2131362057;

    public static int clSelectBox = 2131362058;

    public static int clSelectBoxEupMyeonDong = 2131362059;

    public static int clSelectBoxMarket = 2131362060;

    public static int clSelectBoxSido = 2131362061;

    public static int clSelectBoxSigungu = 2131362062;

    public static int clSplashIntro = 2131362063;

    public static int clTab = 2131362064;

    public static int clTabShimmer = 2131362065;

    public static int clTagRecyclerView = 2131362066;

    public static int clThird = 2131362067;

    public static int clThirdSecondView = 2131362068;

    public static int clThirdView = 2131362069;

    public static int clTimer = 2131362070;

    public static int clTmap = 2131362071;

    public static int clTop = 2131362072;

    public static int clTvSecond = 2131362073;

    public static int clTvThird = 2131362074;

    public static int clTvTop = 2131362075;

    public static int demoInputView = 2131362116;

    public static int fabLocation = 2131362182;

    public static int fingerprint_container = 2131362192;

    public static int fingerprint_description = 2131362193;

    public static int fingerprint_icon = 2131362194;

    public static int fingerprint_status = 2131362195;

    public static int flBody = 2131362202;

    public static int flCardNumber = 2131362203;

    public static int flCardNumberBarcode = 2131362204;

    public static int flCardNumberQr = 2131362205;

    public static int flCategory = 2131362206;

    public static int flLoading = 2131362207;

    public static int flbox = 2131362208;

    public static int fragmentView = 2131362214;

    public static int frame_content = 2131362218;

    public static int frame_top_content = 2131362219;

    public static int graphicOverlay = 2131362228;

    public static int ibCheck = 2131362241;

    public static int ibClose = 2131362242;

    public static int imageClose = 2131362250;

    public static int imageLogo = 2131362251;

    public static int imageView = 2131362252;

    public static int inputlayout01 = 2131362269;

    public static int inputlayout_edit = 2131362275;

    public static int ivArrow = 2131362282;

    public static int ivBarcode = 2131362283;

    public static int ivCapture = 2131362284;

    public static int ivCardNumberBarcode = 2131362285;

    public static int ivCardNumberQr = 2131362286;

    public static int ivCheckbox = 2131362287;

    public static int ivClose = 2131362288;

    public static int ivCoupon = 2131362289;

    public static int ivDelete = 2131362290;

    public static int ivErrorCodeArrow = 2131362291;

    public static int ivFailureNotice = 2131362292;

    public static int ivFavorite = 2131362293;

    public static int ivFrame = 2131362294;

    public static int ivFranchiseEmpty = 2131362295;

    public static int ivGiftIcon = 2131362296;

    public static int ivHistory = 2131362297;

    public static int ivIcon = 2131362298;

    public static int ivInternet = 2131362299;

    public static int ivKakaoMap = 2131362300;

    public static int ivMap = 2131362301;

    public static int ivNaverMap = 2131362302;

    public static int ivOnnuri = 2131362303;

    public static int ivPhone = 2131362304;

    public static int ivQr = 2131362305;

    public static int ivReload = 2131362306;

    public static int ivSearch = 2131362307;

    public static int ivSearchIcon = 2131362308;

    public static int ivSelectBoxEupMyeonDong = 2131362309;

    public static int ivSelectBoxMarket = 2131362310;

    public static int ivSelectBoxSido = 2131362311;

    public static int ivSelectBoxSigungu = 2131362312;

    public static int ivShare = 2131362313;

    public static int ivSplashIntro = 2131362314;

    public static int ivTMap = 2131362315;

    public static int ivTermDetail = 2131362316;

    public static int ivType = 2131362317;

    public static int ivWarning = 2131362318;

    public static int iv_close = 2131362319;

    public static int join_nav_graph = 2131362320;

    public static int keypadBallon = 2131362325;

    public static int keypadBalloon = 2131362326;

    public static int keypadContainer = 2131362327;

    public static int layoutPattern = 2131362340;

    public static int layoutPinItems = 2131362341;

    public static int layoutTitle = 2131362344;

    public static int layout_popup = 2131362347;

    public static int linearLayoutMain = 2131362364;

    public static int llAutoLogin = 2131362374;

    public static int llBadge = 2131362375;

    public static int llBenefitEvent = 2131362376;

    public static int llCoupon = 2131362377;

    public static int llErrorCodeCheck = 2131362378;

    public static int llFailureNoticeEtcMessage = 2131362379;

    public static int llFindLocation = 2131362380;

    public static int llFloatingActionView = 2131362381;

    public static int llGiftCard = 2131362382;

    public static int llIvBottom = 2131362383;

    public static int llMode = 2131362384;

    public static int llMode_horizontal = 2131362385;

    public static int llMode_vertical = 2131362386;

    public static int llOrderBy = 2131362387;

    public static int llPassWord = 2131362388;

    public static int llPayment = 2131362389;

    public static int llPaymentMethods = 2131362390;

    public static int llPolicyAllowance = 2131362391;

    public static int llQr = 2131362392;

    public static int llSearchSort = 2131362393;

    public static int llShortageAmountAutoCharged = 2131362394;

    public static int llSort = 2131362395;

    public static int llTop = 2131362396;

    public static int llTypeBusiness = 2131362397;

    public static int llZoomLevel = 2131362398;

    public static int ll_gps_searching = 2131362399;

    public static int lottieIv = 2131362403;

    public static int lottieView = 2131362404;

    public static int map = 2131362421;

    public static int navHostFragmentActivityMain = 2131362508;

    public static int navHostFragmentActivityPayment = 2131362509;

    public static int nav_graph = 2131362511;

    public static int navigation_Pin = 2131362541;

    public static int navigation_favorite_franchise = 2131362548;

    public static int navigation_franchise_qr_scan = 2131362549;

    public static int navigation_franchise_search = 2131362550;

    public static int navigation_inquiry_franchise = 2131362552;

    public static int navigation_join_pin = 2131362553;

    public static int navigation_location_start = 2131362554;

    public static int navigation_payment_registration_start = 2131362555;

    public static int navigation_payment_scan = 2131362556;

    public static int navigation_payment_start = 2131362557;

    public static int navigation_registration_vertical = 2131362558;

    public static int ocr_view_layout = 2131362575;

    public static int patternAuthAniView = 2131362624;

    public static int patternCustomView = 2131362625;

    public static int payment_nav_graph = 2131362628;

    public static int pinCustomView = 2131362633;

    public static int pin_err = 2131362635;

    public static int pin_help = 2131362637;

    public static int previewView = 2131362648;

    public static int preview_view = 2131362649;

    public static int progressBar = 2131362652;

    public static int recyclerView = 2131362660;

    public static int recyclerViewRegion1 = 2131362661;

    public static int recyclerViewRegion2 = 2131362662;

    public static int recyclerview = 2131362663;

    public static int restBottomArea = 2131362666;

    public static int restBottomSheetArea = 2131362667;

    public static int restTopArea = 2131362668;

    public static int rootView = 2131362680;

    public static int rvBodyList = 2131362689;

    public static int rvBodyListShimmer = 2131362690;

    public static int rvFranchiseList = 2131362691;

    public static int rvSearchShimmerFirst = 2131362692;

    public static int rvSearchShimmerSecond = 2131362693;

    public static int searchRecyclerView = 2131362705;

    public static int spFirst = 2131362756;

    public static int svSearch = 2131362783;

    public static int tabs = 2131362785;

    public static int tagRecyclerView = 2131362786;

    public static int textView = 2131362811;

    public static int topLy = 2131362830;

    public static int transparentView = 2131362862;

    public static int tvAddressTab = 2131362864;

    public static int tvAllDelete = 2131362865;

    public static int tvBenefitEvent = 2131362866;

    public static int tvBossBenefits = 2131362867;

    public static int tvCardCompany = 2131362868;

    public static int tvCardNumber = 2131362869;

    public static int tvCardPayment = 2131362870;

    public static int tvCashBack = 2131362871;

    public static int tvCheckbox = 2131362872;

    public static int tvCoupon = 2131362873;

    public static int tvCustomer = 2131362874;

    public static int tvCustomerPn = 2131362875;

    public static int tvDescription = 2131362876;

    public static int tvDev = 2131362877;

    public static int tvDifferentLogin = 2131362878;

    public static int tvEarlyDiscount = 2131362879;

    public static int tvErrorCode = 2131362880;

    public static int tvErrorCodeCheck = 2131362881;

    public static int tvErrorMessageField = 2131362882;

    public static int tvFailureNoticeMainMessage = 2131362883;

    public static int tvFailureNoticeSubMessage = 2131362884;

    public static int tvFavoriteCheck = 2131362885;

    public static int tvFirstView = 2131362886;

    public static int tvFranchiseEmpty = 2131362887;

    public static int tvFranchiseTab = 2131362888;

    public static int tvFranchiseUseWarning = 2131362889;

    public static int tvFrcsAddr = 2131362890;

    public static int tvFrcsClsfNm = 2131362891;

    public static int tvFrcsTpbizNm = 2131362892;

    public static int tvGiftCard = 2131362893;

    public static int tvGiftCardKind = 2131362894;

    public static int tvGiftCardNm = 2131362895;

    public static int tvGiftCardPrice = 2131362896;

    public static int tvGiftCertificate = 2131362897;

    public static int tvGiftCertificateSecond = 2131362898;

    public static int tvGiftCertificateThird = 2131362899;

    public static int tvInquiryFranchiseStores = 2131362900;

    public static int tvKakaoMap = 2131362901;

    public static int tvMainMessage = 2131362902;

    public static int tvMap = 2131362903;

    public static int tvMarketTab = 2131362904;

    public static int tvMessage = 2131362905;

    public static int tvMessageSecond = 2131362906;

    public static int tvMrktNm = 2131362907;

    public static int tvMrktTypeNm = 2131362908;

    public static int tvName = 2131362909;

    public static int tvNaverMap = 2131362910;

    public static int tvNewFranchise = 2131362911;

    public static int tvOrderBy = 2131362912;

    public static int tvPayment = 2131362913;

    public static int tvPhone = 2131362914;

    public static int tvPolicyAllowance = 2131362915;

    public static int tvQr = 2131362917;

    public static int tvQrBarcode = 2131362918;

    public static int tvQrPayment = 2131362919;

    public static int tvQrScanDescription = 2131362920;

    public static int tvReRegistration = 2131362921;

    public static int tvRegistration = 2131362922;

    public static int tvRemotePayment = 2131362923;

    public static int tvScanDescription = 2131362924;

    public static int tvSearchButton = 2131362925;

    public static int tvSearchSort = 2131362926;

    public static int tvSecondView = 2131362927;

    public static int tvSelectBoxEupMyeonDong = 2131362928;

    public static int tvSelectBoxMarket = 2131362929;

    public static int tvSelectBoxSido = 2131362930;

    public static int tvSelectBoxSigungu = 2131362931;

    public static int tvSelectedGiftTitle = 2131362932;

    public static int tvSelectedGiftUseWarning = 2131362933;

    public static int tvShortageAmountAutoCharged = 2131362934;

    public static int tvSort = 2131362935;

    public static int tvStore = 2131362936;

    public static int tvTMap = 2131362937;

    public static int tvTermsContent = 2131362938;

    public static int tvTestDescription = 2131362939;

    public static int tvText = 2131362940;

    public static int tvTimer = 2131362941;

    public static int tvTitle = 2131362942;

    public static int tvToast = 2131362943;

    public static int tvTypeBusiness = 2131362944;

    public static int tvZoomLevel = 2131362945;

    public static int tv_gps_info_description = 2131362946;

    public static int tv_top_content_title = 2131362947;

    public static int txtContent = 2131362948;

    public static int txtDesc = 2131362949;

    public static int txtStatus = 2131362952;

    public static int txtTitle = 2131362953;

    public static int vDim = 2131362959;

    public static int vDimSub = 2131362960;

    public static int vFranchiseEmpty1 = 2131362961;

    public static int vFranchiseEmpty2 = 2131362962;

    public static int vHandle = 2131362963;

    public static int view = 2131362967;

    public static int viewBottom = 2131362968;

    public static int viewBottomLine = 2131362969;

    public static int viewFirst = 2131362970;

    public static int viewFourth = 2131362971;

    public static int viewSearch = 2131362972;

    public static int viewSecond = 2131362973;

    public static int viewThird = 2131362974;

    public static int viewTop = 2131362975;

    public static int webBrowser = 2131362985;

    private id() {}
  }

  public static final class layout {
    public static int activity_auth_pattern = 2131558428;

    public static int activity_auth_pin = 2131558429;

    public static int activity_finger_auth = 2131558430;

    public static int activity_finger_reg = 2131558431;

    public static int activity_franchise_detailed = 2131558432;

    public static int activity_keypad = 2131558433;

    public static int activity_location = 2131558434;

    public static int activity_main = 2131558435;

    public static int activity_payment = 2131558436;

    public static int activity_payment_registration = 2131558437;

    public static int activity_payment_registration_new = 2131558438;

    public static int activity_product = 2131558439;

    public static int activity_qr_scan_payment = 2131558440;

    public static int activity_reg_pattern = 2131558441;

    public static int activity_reg_pin = 2131558442;

    public static int activity_scheme = 2131558443;

    public static int activity_splash = 2131558444;

    public static int activity_terms = 2131558445;

    public static int activity_vaccine = 2131558446;

    public static int bottom_sheet_modal_franchise_details = 2131558450;

    public static int bottom_sheet_modal_franchise_select = 2131558451;

    public static int bottom_sheet_modal_giftcard_use = 2131558452;

    public static int bottom_sheet_modal_list_popup_login = 2131558453;

    public static int bottom_sheet_modal_list_popup_login_adapter = 2131558454;

    public static int bottom_sheet_modal_location_terms = 2131558455;

    public static int bottom_sheet_modal_map_selection = 2131558456;

    public static int bottom_sheet_modal_payment = 2131558457;

    public static int bottom_sheet_modal_popup_giftcard_selection = 2131558458;

    public static int bottom_sheet_modal_region_select = 2131558459;

    public static int bottom_sheet_modal_sort = 2131558460;

    public static int bottom_sheet_modal_sort_search = 2131558461;

    public static int customview_progress = 2131558463;

    public static int dialog_connection_error = 2131558503;

    public static int dialog_connection_error_invalid_token = 2131558504;

    public static int dialog_failure_notice = 2131558505;

    public static int dialog_internet_unable_connect = 2131558506;

    public static int dialog_popup_error_message_code_common = 2131558507;

    public static int dialog_popup_message_common = 2131558508;

    public static int dialog_popup_message_common_permission_settings = 2131558509;

    public static int dialog_popup_message_common_title = 2131558510;

    public static int dialog_popup_message_confirm = 2131558511;

    public static int dialog_popup_message_map = 2131558512;

    public static int dialog_popup_message_permission_settings = 2131558513;

    public static int dialog_popup_message_qr_payment = 2131558514;

    public static int favorite_franchise_add_toast = 2131558515;

    public static int favorite_franchise_delete_toast = 2131558516;

    public static int fingerprint_layout = 2131558520;

    public static int fragment_favorite_franchise = 2131558521;

    public static int fragment_franchise_detailed = 2131558522;

    public static int fragment_franchise_payment_scan = 2131558523;

    public static int fragment_franchise_search = 2131558524;

    public static int fragment_inquiry_franchise = 2131558525;

    public static int fragment_join_pin_reg = 2131558526;

    public static int fragment_location_start = 2131558527;

    public static int fragment_map = 2131558528;

    public static int fragment_pattern_auth = 2131558529;

    public static int fragment_pattern_reg = 2131558530;

    public static int fragment_payment_qr = 2131558531;

    public static int fragment_payment_registration_horizontal = 2131558532;

    public static int fragment_payment_registration_vertical = 2131558533;

    public static int fragment_payment_scan = 2131558534;

    public static int fragment_search_list = 2131558535;

    public static int franchise_list = 2131558536;

    public static int franchise_list_empty_toast = 2131558537;

    public static int franchise_list_shimmer = 2131558538;

    public static int franchise_same_address_list = 2131558539;

    public static int franchise_search_first_shimmer = 2131558540;

    public static int franchise_search_shimmer_second = 2131558541;

    public static int franchise_top_shimmer = 2131558542;

    public static int gift_card_item_list = 2131558543;

    public static int gift_selection_item = 2131558544;

    public static int giftcard_list_item = 2131558545;

    public static int giftcard_use_list_item = 2131558546;

    public static int inner_gift_card_item = 2131558549;

    public static int onepass_custom_login_pattern_auth = 2131558639;

    public static int onepass_custom_login_pattern_reg = 2131558640;

    public static int onepass_custom_pin_login = 2131558641;

    public static int onepass_custom_pin_reg = 2131558642;

    public static int onepass_fragment_pin_auth = 2131558643;

    public static int onepass_fragment_pin_reg = 2131558644;

    public static int region_sort_tag_item = 2131558673;

    public static int search_list_item = 2131558674;

    public static int search_region_eupmyundong_selection_item = 2131558675;

    public static int search_region_market_selection_item = 2131558676;

    public static int search_region_sido_selection_item = 2131558677;

    public static int search_region_sigungu_selection_item = 2131558678;

    public static int search_sort_selection_item = 2131558679;

    public static int search_sort_selection_tag_item = 2131558680;

    public static int sort_selection_item = 2131558685;

    public static int sort_selection_tag_item = 2131558686;

    public static int test_activity = 2131558689;

    public static int tooltip_payment_available = 2131558690;

    private layout() {}
  }

  public static final class mipmap {
    public static int app_icon = 2131689472;

    public static int app_icon_dev = 2131689473;

    public static int app_icon_release = 2131689474;

    public static int app_icon_stg = 2131689475;

    public static int ic_launcher = 2131689476;

    public static int ic_launcher_round = 2131689477;

    private mipmap() {}
  }

  public static final class navigation {
    public static int join_nav_graph = 2131755008;

    public static int location_nav_graph = 2131755009;

    public static int payment_nav_graph = 2131755010;

    public static int payment_registration_nav_graph = 2131755011;

    private navigation() {}
  }

  public static final class raw {
    public static int api_error = 2131886080;

    public static int network_error = 2131886084;

    public static int server2048 = 2131886085;

    public static int splash = 2131886086;

    public static int splash_first = 2131886087;

    public static int splash_release = 2131886088;

    public static int splash_sangseng_0818 = 2131886089;

    public static int splash_test = 2131886090;

    public static int third_party_license_metadata = 2131886091;

    public static int third_party_licenses = 2131886092;

    private raw() {}
  }

  public static final class string {
    public static int FindingWay = 2131951618;

    public static int QrBarcodeArea = 2131951625;

    public static int QrCreate = 2131951626;

    public static int QrCreateArea = 2131951627;

    public static int QrCreateSelected = 2131951628;

    public static int QrScan = 2131951629;

    public static int QrScanArea = 2131951630;

    public static int QrScanPayment = 2131951631;

    public static int QrScanSelected = 2131951632;

    public static int Shopping = 2131951633;

    public static int agree = 2131951662;

    public static int agree_with_terms = 2131951663;

    public static int all = 2131951664;

    public static int allDelete = 2131951665;

    public static int allow = 2131951666;

    public static int appTermination = 2131951668;

    public static int app_name = 2131951669;

    public static int app_run = 2131951670;

    public static int appiron_client_detected_error_app_integrity = 2131951674;

    public static int appiron_client_detected_error_black_app_list = 2131951675;

    public static int appiron_client_detected_error_emulator_list = 2131951676;

    public static int appiron_client_detected_error_exit = 2131951677;

    public static int appiron_client_detected_error_hooked_class_list = 2131951678;

    public static int appiron_client_detected_error_hooked_native_list = 2131951679;

    public static int appiron_client_detected_error_is_fake_location = 2131951680;

    public static int appiron_client_detected_error_msg = 2131951681;

    public static int appiron_client_detected_error_native_lib_integrity_list = 2131951682;

    public static int appiron_client_detected_error_os_list = 2131951683;

    public static int appiron_client_detected_error_remote_list = 2131951684;

    public static int appiron_client_detected_error_stub_app_list = 2131951685;

    public static int appiron_client_detected_error_title = 2131951686;

    public static int appiron_error_cancel = 2131951687;

    public static int appiron_error_msg = 2131951688;

    public static int appiron_error_retry = 2131951689;

    public static int appiron_error_title = 2131951690;

    public static int appiron_network_error_cancel = 2131951691;

    public static int appiron_network_error_msg = 2131951692;

    public static int appiron_network_error_retry = 2131951693;

    public static int appiron_network_error_title = 2131951694;

    public static int around_me = 2131951695;

    public static int auth_request_transaction_message_is_failed = 2131951696;

    public static int auth_try_time_over = 2131951697;

    public static int authenticateUsingFingerprints = 2131951698;

    public static int autoLoginStatus = 2131951699;

    public static int available = 2131951700;

    public static int balance = 2131951701;

    public static int barcodeChange = 2131951702;

    public static int barcodePayment = 2131951703;

    public static int benefitEvent = 2131951704;

    public static int bio_auth_info_is_changed1 = 2131951705;

    public static int bio_auth_info_is_changed2 = 2131951706;

    public static int boss_benefits = 2131951707;

    public static int btn_ok = 2131951715;

    public static int camera_use = 2131951723;

    public static int cancel = 2131951724;

    public static int cancelPayment = 2131951725;

    public static int cardPayment = 2131951726;

    public static int cardRegistration = 2131951727;

    public static int cardRegistrationDescriptionFirst = 2131951728;

    public static int cardRegistrationDescriptionSecond = 2131951729;

    public static int cardScan = 2131951730;

    public static int cardTypeOnnuriGiftCertificate = 2131951731;

    public static int cash_back = 2131951732;

    public static int check = 2131951736;

    public static int check_terms = 2131951737;

    public static int checkbox_checked = 2131951738;

    public static int checkbox_unchecked = 2131951739;

    public static int chrome_app_update = 2131951740;

    public static int chrome_app_update_process = 2131951741;

    public static int close = 2131951744;

    public static int coupon = 2131951763;

    public static int crtfcAtdrp = 2131951764;

    public static int crtfcAtdrpShortWord = 2131951765;

    public static int current_location = 2131951768;

    public static int current_location_shortcut = 2131951769;

    public static int customer_service = 2131951772;

    public static int customer_service_description = 2131951773;

    public static int customer_service_phone_number = 2131951774;

    public static int did_you_forget_pin_password = 2131951779;

    public static int differentLogin = 2131951780;

    public static int digital_onnuri_giftcard_franchise = 2131951781;

    public static int disagree = 2131951782;

    public static int do_reg = 2131951783;

    public static int early_discount = 2131951784;

    public static int eatOutAndCafe = 2131951785;

    public static int empty = 2131951786;

    public static int emptyStoreList = 2131951787;

    public static int enableVirusDetection = 2131951788;

    public static int enterDirectly = 2131951789;

    public static int enterPattern = 2131951790;

    public static int enterRePattern = 2131951791;

    public static int enterSimpleAuthPassword = 2131951792;

    public static int enterSimpleDescription = 2131951793;

    public static int enterSimpleLoginPassword = 2131951794;

    public static int enterSimplePassword = 2131951795;

    public static int enterSimpleRePassword = 2131951796;

    public static int err_fingerprint_notexist = 2131951797;

    public static int errorWhenCreatingBarcode = 2131951798;

    public static int error_code_check = 2131951800;

    public static int error_occurs = 2131951802;

    public static int eupmyeondong = 2131951803;

    public static int eupmyeondong_contentDescription = 2131951804;

    public static int eupmyeondong_select = 2131951805;

    public static int failed_to_auth = 2131951809;

    public static int failure_notice_comment = 2131951810;

    public static int fake_gps_warning_description = 2131951811;

    public static int fake_gps_warning_title = 2131951812;

    public static int favoriteFranchise = 2131951813;

    public static int favoriteFranchiseAdd = 2131951814;

    public static int favoriteFranchiseCheck = 2131951815;

    public static int favoriteFranchiseDelete = 2131951816;

    public static int favorite_franchise_selected = 2131951817;

    public static int favorite_franchise_unselected = 2131951818;

    public static int fileIntegrityVerification = 2131951820;

    public static int filming = 2131951821;

    public static int fingerAuth = 2131951822;

    public static int fingerLogin = 2131951823;

    public static int fingerReRegistration = 2131951824;

    public static int fingerRegistration = 2131951825;

    public static int finish = 2131951826;

    public static int franchiseQrPayment = 2131951827;

    public static int franchise_address_search = 2131951828;

    public static int franchise_apply_request_stop = 2131951829;

    public static int franchise_list_view = 2131951830;

    public static int franchise_market_search = 2131951831;

    public static int franchise_name_search = 2131951832;

    public static int franchise_paymentMethod = 2131951833;

    public static int franchise_payment_possible_for_holding_giftcard = 2131951834;

    public static int franchise_search = 2131951835;

    public static int franchise_search_item_warning_comment = 2131951836;

    public static int franchise_selected = 2131951837;

    public static int franchise_share = 2131951838;

    public static int gcm_defaultSenderId = 2131951841;

    public static int giftCard = 2131951842;

    public static int giftCardChoice = 2131951843;

    public static int giftCardUse = 2131951844;

    public static int goMain = 2131951845;

    public static int go_home = 2131951846;

    public static int go_to_settings_for_notification_permission = 2131951847;

    public static int go_to_settings_for_permission = 2131951848;

    public static int google_api_key = 2131951849;

    public static int google_app_id = 2131951850;

    public static int google_crash_reporting_api_key = 2131951851;

    public static int google_storage_bucket = 2131951852;

    public static int gps_not_available_content_for_qr_payment = 2131951853;

    public static int gps_not_available_title_for_qr_payment = 2131951854;

    public static int guide_way_impossible_for_specific_condition = 2131951855;

    public static int horizontalMode = 2131951857;

    public static int input_region_or_franchise = 2131951862;

    public static int input_some_digit_or_less = 2131951863;

    public static int input_some_digit_or_more = 2131951864;

    public static int inquiry_franchise_stores = 2131951865;

    public static int internet_notice1 = 2131951866;

    public static int internet_notice2 = 2131951867;

    public static int it_is_impossible_to_input_password_for_individual_info = 2131951869;

    public static int kpay_not_found_mobile_id = 2131951871;

    public static int life = 2131951884;

    public static int loading_gps_info_description1 = 2131951885;

    public static int loading_gps_info_description2 = 2131951886;

    public static int loading_gps_info_description3 = 2131951887;

    public static int loading_gps_info_title = 2131951888;

    public static int locationBasedServiceUseTermAgreement = 2131951889;

    public static int locationBasedServiceUseTermAgreementCheckDescription = 2131951890;

    public static int locationBasedServiceUseTermAgreementDescription = 2131951891;

    public static int locationInfoCollectUseAgreement = 2131951892;

    public static int locationInfoCollectUseAgreementDescription = 2131951893;

    public static int locationInfoCollectUseAgreementSubDescription = 2131951894;

    public static int locationRightsDescription = 2131951895;

    public static int locationUseAccess = 2131951896;

    public static int location_info_collect_and_use_agreement = 2131951897;

    public static int location_use = 2131951898;

    public static int login_test_id_default = 2131951905;

    public static int login_test_pw_default = 2131951906;

    public static int login_try_time_over = 2131951907;

    public static int maliciousCodeDetectionThenUse = 2131951924;

    public static int mapChoice = 2131951925;

    public static int map_use = 2131951926;

    public static int market_contentDescription = 2131951927;

    public static int market_select = 2131951928;

    public static int message_retry_later1 = 2131951951;

    public static int message_retry_later2 = 2131951952;

    public static int message_retry_later3 = 2131951953;

    public static int message_retry_later4 = 2131951954;

    public static int mobileOnnuriGiftCertificate = 2131951955;

    public static int mobile_id_app_to_app_404_error = 2131951956;

    public static int mobile_id_app_to_app_canceled = 2131951957;

    public static int mobile_id_app_to_app_fail_for_submit_vp = 2131951958;

    public static int mobile_id_app_to_app_failed = 2131951959;

    public static int mobile_id_app_to_app_success_for_submit_vp = 2131951960;

    public static int msg_location_permission_allow = 2131951961;

    public static int msg_permission = 2131951962;

    public static int msg_permission_notice_deny = 2131951963;

    public static int msg_toast_back = 2131951964;

    public static int naver_map_sdk_client_id = 2131952096;

    public static int quavifen_agent_cancel_description = 2131952113;

    public static int quavifen_agent_finish = 2131952114;

    public static int quavifen_agent_retry = 2131952115;

    public static int new_franchise = 2131952116;

    public static int no = 2131952117;

    public static int notAllowed = 2131952119;

    public static int notAvailable = 2131952120;

    public static int notification = 2131952121;

    public static int notificationDescription = 2131952122;

    public static int notificationDescription1 = 2131952123;

    public static int notificationDescriptionQrPayment = 2131952124;

    public static int notificationQrPayment = 2131952125;

    public static int notification_permission_settings = 2131952126;

    public static int numberAuthenticationDeviceAttempts = 2131952127;

    public static int oFavoriteStoresNotFoundMessageForRegistered = 2131952128;

    public static int oStoresFoundMessage = 2131952129;

    public static int oStoresNotFoundMessageForCondition = 2131952130;

    public static int ohUnknownVaccines = 2131952131;

    public static int onePass = 2131952167;

    public static int onnuriGiftCertificate = 2131952168;

    public static int order_by = 2131952235;

    public static int order_by_close_distance = 2131952236;

    public static int order_by_kanada = 2131952237;

    public static int order_by_method_choice = 2131952238;

    public static int patternAuth = 2131952245;

    public static int patternAuthLogin = 2131952246;

    public static int patternDescription = 2131952247;

    public static int payment = 2131952248;

    public static int paymentCompleted = 2131952249;

    public static int paymentDateAndTime = 2131952250;

    public static int paymentDescription = 2131952251;

    public static int paymentDetails = 2131952252;

    public static int paymentMeans = 2131952253;

    public static int paymentMethod = 2131952254;

    public static int paymentMethodChoice = 2131952255;

    public static int paymentRestartWarning = 2131952256;

    public static int paymentTimeout = 2131952257;

    public static int payment_available = 2131952258;

    public static int permission_settings = 2131952259;

    public static int please_input_franchise = 2131952260;

    public static int please_restart_app_for_stable_connection = 2131952261;

    public static int please_select_eupmyeondong = 2131952262;

    public static int please_select_market = 2131952263;

    public static int please_select_region = 2131952264;

    public static int please_select_sido = 2131952265;

    public static int please_select_sigungu = 2131952266;

    public static int please_use_after_re_run_app = 2131952267;

    public static int policyAllowance = 2131952268;

    public static int policyAllowanceChoice = 2131952269;

    public static int preferences_biz_server_default = 2131952272;

    public static int previous = 2131952274;

    public static int problem_occurs_for_process_request_and_try_after_a_while = 2131952275;

    public static int productList = 2131952276;

    public static int project_id = 2131952277;

    public static int qrChange = 2131952311;

    public static int qrDescription = 2131952312;

    public static int qrPayment = 2131952313;

    public static int qrScanDescription = 2131952314;

    public static int qrScanPayment = 2131952315;

    public static int qr_barcode_recreate = 2131952316;

    public static int qr_payment_screen_close = 2131952317;

    public static int reRegistration = 2131952318;

    public static int recentSearch = 2131952319;

    public static int refresh = 2131952320;

    public static int region_select = 2131952321;

    public static int registeredFingerIsNotExist = 2131952322;

    public static int registered_phone_no_is_not_existed = 2131952323;

    public static int registration = 2131952324;

    public static int remotePayment = 2131952325;

    public static int rescanCurrentMap = 2131952326;

    public static int reset_pin_code_for_current_device_login = 2131952327;

    public static int response_412_error_message = 2131952328;

    public static int response_419_error_message = 2131952329;

    public static int routingWasDetected = 2131952330;

    public static int screen_close = 2131952331;

    public static int searchFunction = 2131952332;

    public static int select = 2131952337;

    public static int selectDifferentLogin = 2131952338;

    public static int selectSort = 2131952339;

    public static int select_franchise = 2131952340;

    public static int selected_giftcard_use = 2131952341;

    public static int selected_giftcard_use_warning_for_qr_create = 2131952342;

    public static int selected_giftcard_use_warning_for_qr_scan = 2131952343;

    public static int selectionComplete = 2131952344;

    public static int setting = 2131952345;

    public static int settingOpen = 2131952346;

    public static int share_address = 2131952347;

    public static int share_phone = 2131952348;

    public static int shortage_amount_auto_charged_payment_is_possible = 2131952349;

    public static int sido = 2131952352;

    public static int sido_contentDescription = 2131952353;

    public static int sido_select = 2131952354;

    public static int sigungu = 2131952355;

    public static int sigungu_contentDescription = 2131952356;

    public static int sigungu_select = 2131952357;

    public static int sort = 2131952358;

    public static int statusPreparing = 2131952359;

    public static int termsAgree = 2131952364;

    public static int termsAndConditionsDescription = 2131952365;

    public static int termsAndConditionsDescriptionForQrPayment = 2131952366;

    public static int termsConditionsAgreement = 2131952367;

    public static int text_permission_notice_bottom = 2131952376;

    public static int there_is_not_a_market_in_the_region = 2131952377;

    public static int timeout_description = 2131952378;

    public static int touchFingerprintSensor = 2131952379;

    public static int touchIdDescription = 2131952380;

    public static int tradeName = 2131952381;

    public static int transactionApprovalNumber = 2131952382;

    public static int transaction_valid_time_expired = 2131952383;

    public static int typeItAgain = 2131952394;

    public static int typeOfBusiness = 2131952395;

    public static int typeOfBusinessChoice = 2131952396;

    public static int use_terms_for_location_based_service = 2131952397;

    public static int vaccineInitializationErrorFoot = 2131952398;

    public static int vaccine_initialization_failed = 2131952399;

    public static int verticalMode = 2131952400;

    public static int wifi_mobile_network_notice = 2131952403;

    public static int wifi_mobile_network_notice_exit = 2131952404;

    public static int wifi_mobile_network_notice_retry = 2131952405;

    public static int yes = 2131952406;

    private string() {}
  }

  public static final class style {
    public static int BottomSheet = 2132017446;

    public static int BottomSheetDialog = 2132017447;

    public static int CustomSearchView = 2132017451;

    public static int CustomTabStyle = 2132017452;

    public static int DialogCornerRound = 2132017460;

    public static int DialogFullPopupWhite = 2132017461;

    public static int DialogPopup = 2132017462;

    public static int SplashTheme = 2132017592;

    public static int Theme_TestApplication = 2132017821;

    private style() {}
  }

  public static final class styleable {
    public static int[] TransparentCenterView;

    public static int TransparentCenterView_cornerColor;

    public static int TransparentCenterView_cornerRadius = 1;

    private styleable() {}

    static {
      TransparentCenterView = new int[]{ 2130968932, 2130968938 };
    }
  }

  public static final class xml {
    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148226;

    public static int file_download_paths = 2132148227;

    private xml() {}
  }
}
