package com.priretec.onepass.sdk;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int OPMenuType = 2130968576;
        public static int OPWaitingMessage = 2130968577;

        private attr() {
        }
    }

    public static final class color {
        public static int op_bgcolor = 2131100498;
        public static int op_black = 2131100499;
        public static int op_blue_color = 2131100500;
        public static int op_border_color = 2131100501;
        public static int op_button_textcolor = 2131100502;
        public static int op_color_text_msg = 2131100503;
        public static int op_color_text_title = 2131100504;
        public static int op_contents_text = 2131100505;
        public static int op_dim_backcolor = 2131100506;
        public static int op_gray = 2131100507;
        public static int op_green_color = 2131100508;
        public static int op_orange = 2131100509;
        public static int op_red_color = 2131100510;
        public static int op_sh_button_color = 2131100511;
        public static int op_sh_button_color_ov = 2131100512;
        public static int op_top_title = 2131100513;
        public static int op_topmenu_bgcolor = 2131100514;
        public static int op_translucent = 2131100515;
        public static int op_transparent = 2131100516;
        public static int op_white = 2131100517;

        private color() {
        }
    }

    public static final class dimen {
        public static int op_activity_horizontal_margin = 2131166015;
        public static int op_activity_vertical_margin = 2131166016;
        public static int op_custom_toast_main_height = 2131166017;
        public static int op_custom_toast_main_width = 2131166018;
        public static int op_custom_toast_txt_size = 2131166019;
        public static int op_intro_bottom_margin = 2131166020;
        public static int op_intro_copyright_bottom_margin = 2131166021;
        public static int op_intro_logo_top_margin = 2131166022;
        public static int op_intro_prog_top_margin = 2131166023;
        public static int op_intro_right_margin = 2131166024;
        public static int op_intro_top_margin = 2131166025;
        public static int op_margine_left = 2131166026;
        public static int op_margine_right = 2131166027;
        public static int op_margine_top = 2131166028;
        public static int op_menu_height = 2131166029;
        public static int op_msg2_padding_top = 2131166030;
        public static int op_msg_padding_top = 2131166031;
        public static int op_textsize_12 = 2131166032;
        public static int op_textsize_16 = 2131166033;
        public static int op_textsize_19 = 2131166034;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int op_bt_01 = 2131231202;
        public static int op_bt_01_ov = 2131231203;
        public static int op_bt_02 = 2131231204;
        public static int op_bt_02_ov = 2131231205;
        public static int op_bt_03 = 2131231206;
        public static int op_bt_03_ov = 2131231207;
        public static int op_bt_04 = 2131231208;
        public static int op_bt_04_ov = 2131231209;
        public static int op_bt_05 = 2131231210;
        public static int op_bt_05_ov = 2131231211;
        public static int op_bt_06 = 2131231212;
        public static int op_bt_06_ov = 2131231213;
        public static int op_bt_07 = 2131231214;
        public static int op_bt_07_ov = 2131231215;
        public static int op_bt_08 = 2131231216;
        public static int op_bt_08_ov = 2131231217;
        public static int op_bt_09 = 2131231218;
        public static int op_bt_09_ov = 2131231219;
        public static int op_img_ani = 2131231220;
        public static int op_ing_00 = 2131231221;
        public static int op_ing_01 = 2131231222;
        public static int op_ing_02 = 2131231223;
        public static int op_ing_03 = 2131231224;
        public static int op_ing_04 = 2131231225;
        public static int op_m_bt2_bg = 2131231226;
        public static int op_m_bt2_bg_ov = 2131231227;
        public static int op_m_bt_bg = 2131231228;
        public static int op_m_bt_bg_ov = 2131231229;

        private drawable() {
        }
    }

    public static final class id {
        public static int TAG_AUTHENTICATOR = 2131361824;
        public static int aaidtext = 2131361827;
        public static int asm_cancel = 2131361912;
        public static int asm_ok = 2131361913;
        public static int asmitem = 2131361914;
        public static int asmlistitem = 2131361915;
        public static int authicon = 2131361917;
        public static int btnCancel = 2131361959;
        public static int btnOK = 2131361967;
        public static int checkBox1 = 2131362003;
        public static int ctlWaiting = 2131362098;
        public static int desctext = 2131362125;
        public static int imgOPWaiting = 2131362255;
        public static int layoutButton = 2131362337;
        public static int layoutGuideMsg = 2131362339;
        public static int layoutasmlist = 2131362348;
        public static int layoutinfo = 2131362349;
        public static int list_complex_caption = 2131362371;
        public static int list_complex_title = 2131362372;
        public static int msg_guide = 2131362459;
        public static int msg_sel = 2131362460;
        public static int row = 2131362682;
        public static int selected = 2131362717;
        public static int txtOPWaitingMsg = 2131362950;
        public static int txtPlainData = 2131362951;
        public static int txtTitle = 2131362953;

        private id() {
        }
    }

    public static final class layout {
        public static int op_activity_asmlist = 2131558645;
        public static int op_activity_asmlist_landscape = 2131558646;
        public static int op_activity_discovery = 2131558647;
        public static int op_activity_main = 2131558648;
        public static int op_activity_plainview = 2131558649;
        public static int op_activity_transparent = 2131558650;
        public static int op_activity_uafclient = 2131558651;
        public static int op_amslist_item = 2131558652;
        public static int op_asmitem = 2131558653;
        public static int op_asmlist_header = 2131558654;
        public static int op_discoveryheader = 2131558658;
        public static int op_discoveryrow = 2131558659;
        public static int op_row = 2131558660;
        public static int op_translucent_layot = 2131558661;
        public static int op_waiting = 2131558662;

        private layout() {
        }
    }

    public static final class string {
        public static int op_app_name = 2131952169;
        public static int op_jobtype_auth = 2131952170;
        public static int op_jobtype_change = 2131952171;
        public static int op_jobtype_dreg = 2131952172;
        public static int op_jobtype_reg = 2131952173;
        public static int op_jobtype_regconfirm = 2131952174;
        public static int op_jobtype_req = 2131952175;
        public static int op_jobtype_rereg = 2131952176;
        public static int op_jobtype_simpleauth = 2131952177;
        public static int op_msg_areyou_cancel = 2131952178;
        public static int op_msg_auth = 2131952179;
        public static int op_msg_auth_reg = 2131952180;
        public static int op_msg_auth_reg_guide = 2131952181;
        public static int op_msg_bad_request = 2131952182;
        public static int op_msg_cancel = 2131952183;
        public static int op_msg_cancel_runningapp = 2131952184;
        public static int op_msg_channelbinding_refused = 2131952185;
        public static int op_msg_error_protocol_norecvdata = 2131952186;
        public static int op_msg_error_reqresvalue_auth = 2131952187;
        public static int op_msg_error_reqresvalue_dereg = 2131952188;
        public static int op_msg_error_reqresvalue_reg = 2131952189;
        public static int op_msg_error_resonpse_type = 2131952190;
        public static int op_msg_error_verifycuont = 2131952191;
        public static int op_msg_excutejob_fail = 2131952192;
        public static int op_msg_excutejob_null = 2131952193;
        public static int op_msg_fail_connection = 2131952194;
        public static int op_msg_forbidden = 2131952195;
        public static int op_msg_insecure_transport = 2131952196;
        public static int op_msg_internal_server_error = 2131952197;
        public static int op_msg_is_run = 2131952198;
        public static int op_msg_is_run2 = 2131952199;
        public static int op_msg_next = 2131952200;
        public static int op_msg_no = 2131952201;
        public static int op_msg_no_additional_authenticator = 2131952202;
        public static int op_msg_no_suitable_authenticator = 2131952203;
        public static int op_msg_nopermission_camera = 2131952204;
        public static int op_msg_nopermission_phoneinfo = 2131952205;
        public static int op_msg_not_found = 2131952206;
        public static int op_msg_not_support = 2131952207;
        public static int op_msg_null_inputstream = 2131952208;
        public static int op_msg_null_recvdata = 2131952209;
        public static int op_msg_ok = 2131952210;
        public static int op_msg_popup_title = 2131952211;
        public static int op_msg_protocol_error = 2131952212;
        public static int op_msg_request_invalid = 2131952213;
        public static int op_msg_revoked_authenticator = 2131952214;
        public static int op_msg_select_auth = 2131952215;
        public static int op_msg_timeout = 2131952216;
        public static int op_msg_unacceptable_algorithm = 2131952217;
        public static int op_msg_unacceptable_attestation = 2131952218;
        public static int op_msg_unacceptable_authenticator = 2131952219;
        public static int op_msg_unacceptable_client_capabilites = 2131952220;
        public static int op_msg_unacceptable_content = 2131952221;
        public static int op_msg_unacceptable_key = 2131952222;
        public static int op_msg_unauthorized = 2131952223;
        public static int op_msg_unknown = 2131952224;
        public static int op_msg_unknown_aaid = 2131952225;
        public static int op_msg_unknown_dp = 2131952226;
        public static int op_msg_unknown_keyid = 2131952227;
        public static int op_msg_unsupported_version = 2131952228;
        public static int op_msg_untrusted_facet_id = 2131952229;
        public static int op_msg_user_cancelled = 2131952230;
        public static int op_msg_waiting = 2131952231;
        public static int op_msg_yes = 2131952232;
        public static int op_siteid_null_input = 2131952233;
        public static int op_userid_null_input = 2131952234;

        private string() {
        }
    }

    public static final class style {
        public static int OP_Theme_DimEnabled = 2132017486;
        public static int OP_Theme_Transparent = 2132017487;
        public static int OP_Theme_Transparent2 = 2132017488;
        public static int OP_Theme_TransparentEx = 2132017489;
        public static int OnePassTheme = 2132017490;
        public static int OnePassThemeAppCompat = 2132017491;

        private style() {
        }
    }

    public static final class styleable {
        public static int OPCommonLayoutOption_OPMenuType;
        public static int OPCommonLayoutOption_OPWaitingMessage = 1;
        public static int[] OPCommonLayoutOption = {2130968576, 2130968577};

        private styleable() {
        }
    }

    public static final class xml {
        public static int op_auth_eye_bg = 2132148230;
        public static int op_auth_face_bg = 2132148231;
        public static int op_auth_finger_bg = 2132148232;
        public static int op_auth_hand_bg = 2132148233;
        public static int op_auth_passcode_bg = 2132148234;
        public static int op_auth_pattern_bg = 2132148235;
        public static int op_auth_silent_bg = 2132148236;
        public static int op_auth_voice_bg = 2132148237;
        public static int op_button_cancel = 2132148238;
        public static int op_button_ok = 2132148239;
        public static int op_defaultbutton = 2132148240;
        public static int op_knoxenabled_info = 2132148241;
        public static int op_plainview_back = 2132148242;
        public static int op_processing_ani = 2132148243;

        private xml() {
        }
    }
}
