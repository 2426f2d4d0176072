package com.priretec.onepass.oms;

public final class R {

    private R() {
        //not called
    }

    public static final class anim {
        private anim() {
            //not called
        }

        public static int oms_cycle_7 = 2130772040;
        public static int oms_shake = 2130772041;
        public static int op_anim_doup_end = 2130772042;
        public static int op_anim_doup_start = 2130772043;
        public static int op_anim_updo_end = 2130772044;
        public static int op_anim_updo_start = 2130772045;
    }

    public static final class color {
        private color() {
            //not called
        }

        public static int finger_fail_color = 2131099802;
        public static int finger_success_color = 2131099803;
        public static int finger_transparent = 2131099804;
        public static int hint_color = 2131099810;
        public static int success_color = 2131100555;
        public static int warning_color = 2131100569;
    }

    public static final class dimen {
        private dimen() {
            //not called
        }

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
    }

    public static final class drawable {
        private drawable() {
            //not called
        }

        public static int bg = 2131230876;
        public static int border = 2131230878;
        public static int card = 2131230909;
        public static int defaultbutton = 2131230936;
        public static int ic_fingerprint_error = 2131230986;
        public static int ic_fingerprint_success = 2131230987;
        public static int ic_fp_40px = 2131230988;
        public static int ic_oms_error_icon = 2131230999;
        public static int iris_back = 2131231024;
        public static int oms_certificate_off = 2131231186;
        public static int oms_certificate_on = 2131231187;
        public static int oms_certificate_on_count = 2131231188;
        public static int oms_finger = 2131231189;
        public static int oms_finger_back = 2131231190;
        public static int oms_icon_01 = 2131231191;
        public static int oms_iris = 2131231192;
        public static int oms_iris_back = 2131231193;
        public static int oms_m_bt2_bg = 2131231194;
        public static int oms_m_bt2_bg_ov = 2131231195;
        public static int oms_m_bt_bg = 2131231196;
        public static int oms_m_bt_bg_ov = 2131231197;
        public static int oms_table_box = 2131231198;
        public static int op_auth_activity_title_icon = 2131231199;
        public static int op_auth_fido_launcher = 2131231200;
        public static int op_auth_ic_launcher = 2131231201;
        public static int patner_logo = 2131231231;
        public static int pin_txt_bg = 2131231238;
        public static int pin_txt_pwd = 2131231239;
        public static int samsung_pass_log = 2131231419;
        public static int top_logo = 2131231430;
    }

    public static final class id {
        private id() {
            //not called
        }

        public static int buttonPanel = 2131361985;
        public static int cancel_button = 2131361992;
        public static int clearall = 2131362077;
        public static int demoInputView = 2131362116;
        public static int editText = 2131362159;
        public static int finger_error_icon = 2131362191;
        public static int fingerprint_container = 2131362192;
        public static int fingerprint_description = 2131362193;
        public static int fingerprint_icon = 2131362194;
        public static int fingerprint_status = 2131362195;
        public static int imageView3 = 2131362254;
        public static int inputlayout01 = 2131362269;
        public static int inputlayout_edit = 2131362275;
        public static int keylayout = 2131362324;
        public static int keypadBallon = 2131362325;
        public static int keypadContainer = 2131362327;
        public static int keyscroll = 2131362330;
        public static int layoutPinItems = 2131362341;
        public static int layout_outside = 2131362345;
        public static int layout_pin_container = 2131362346;
        public static int layout_popup = 2131362347;
        public static int linearLayoutMain = 2131362364;
        public static int op_auth_btn_asm_dtc_cancel = 2131362581;
        public static int op_auth_btn_asm_dtc_confirm = 2131362582;
        public static int op_auth_btn_asm_dtc_png_cancel = 2131362583;
        public static int op_auth_btn_asm_dtc_png_confirm = 2131362584;
        public static int op_auth_pngView = 2131362585;
        public static int op_auth_txt_asm_dtc_content = 2131362586;
        public static int pinCustomView = 2131362633;
        public static int pinItem = 2131362634;
        public static int pin_err = 2131362635;
        public static int pin_error_icon = 2131362636;
        public static int pin_help = 2131362637;
        public static int popup_screen = 2131362644;
        public static int progressBar2 = 2131362653;
    }

    public static final class layout {
        private layout() {
            //not called
        }

        public static int biometric_container = 2131558449;
        public static int finger_activity_main = 2131558517;
        public static int fingerprint_dialog_container = 2131558518;
        public static int fingerprint_dialog_container_dumy = 2131558519;
        public static int oms_pin_item = 2131558638;
        public static int op_auth_dialog_asm_display_tc = 2131558655;
        public static int op_auth_dialog_asm_display_tc_png = 2131558656;
        public static int op_default_progressbar = 2131558657;
        public static int pin_custom_ctrlview = 2131558663;
        public static int pin_customview = 2131558664;
        public static int pin_user_editbox = 2131558665;
    }

    public static final class mipmap {
        private mipmap() {
            //not called
        }

        public static int ic_launcher = 2131689476;
    }

    public static final class string {
        private string() {
            //not called
        }

        public static int action_settings = 2131951661;
        public static int appid = 2131951673;
        public static int browser_permit_desc = 2131951714;
        public static int client_permit_desc = 2131951743;
        public static int isityou_Hold_the_Phone = 2131951868;
        public static int oms_bioCancel = 2131952132;
        public static int oms_bioDesc = 2131952133;
        public static int oms_bioSubTitle = 2131952134;
        public static int oms_bioTitle = 2131952135;
        public static int oms_cancel = 2131952136;
        public static int oms_fingerprint_description = 2131952137;
        public static int oms_fingerprint_hint = 2131952138;
        public static int oms_fingerprint_not_recognized = 2131952139;
        public static int oms_fingerprint_success = 2131952140;
        public static int oms_newPinInput = 2131952141;
        public static int oms_newPinReInput = 2131952142;
        public static int oms_ok = 2131952143;
        public static int oms_pinError = 2131952144;
        public static int oms_pinInput = 2131952145;
        public static int oms_pinMinSize = 2131952146;
        public static int oms_pinNotSame = 2131952147;
        public static int oms_pinNull = 2131952148;
        public static int oms_pinReInput = 2131952149;
        public static int oms_pinSameFail = 2131952150;
        public static int oms_pinSeqFail = 2131952151;
        public static int oms_pin_length_check = 2131952152;
        public static int oms_pin_length_first = 2131952153;
        public static int oms_pin_length_five = 2131952154;
        public static int oms_pin_length_fore = 2131952155;
        public static int oms_pin_length_second = 2131952156;
        public static int oms_pin_length_six = 2131952157;
        public static int oms_pin_length_third = 2131952158;
        public static int oms_pin_length_zero = 2131952159;
        public static int oms_pin_pinError = 2131952160;
        public static int oms_pin_pinErrorNoCouunt = 2131952161;
        public static int oms_pin_reuse = 2131952162;
        public static int oms_sign_in = 2131952163;
        public static int oms_tc_cancel = 2131952164;
        public static int oms_tc_ok = 2131952165;
        public static int oms_tc_title = 2131952166;
    }

    public static final class style {
        private style() {
            //not called
        }

        public static int DefalutDialogTheme = 2132017453;
        public static int DefaultButton = 2132017454;
        public static int OMSTheme = 2132017485;
        public static int OMS_Theme_Transparent = 2132017483;
        public static int OMS_Theme_fingerprint_Transparent = 2132017484;
        public static int Style_op_auth_TransactionDlg = 2132017593;
    }

    public static final class xml {
        private xml() {
            //not called
        }

        public static int oms_button = 2132148228;
        public static int oms_button_cancel = 2132148229;
    }
}
