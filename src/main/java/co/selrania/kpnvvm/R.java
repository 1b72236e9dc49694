package co.selrania.kpnvvm;

public final class R {

    public static final class array {
        public static final int core_allowednetworks = 2130903040;
        public static final int core_fullmonths = 2130903041;
        public static final int core_months = 2130903042;

        private array() {
        }
    }

    public static final class bool {
        public static final int settings_contact = 2131034118;
        public static final int settings_faq = 2131034119;
        public static final int settings_forum = 2131034120;

        private bool() {
        }
    }

    public static final class color {
        public static final int action = 2131099675;
        public static final int btnSpeakerOverlayColor = 2131099688;
        public static final int btn_global1 = 2131099689;
        public static final int btn_record_bg = 2131099690;
        public static final int btn_record_bg_ripple = 2131099691;
        public static final int caution = 2131099700;
        public static final int cautionFull = 2131099701;
        public static final int cautionSuccessBackground = 2131099702;
        public static final int colorAccent = 2131099703;
        public static final int colorAccentDark = 2131099704;
        public static final int colorPrimary = 2131099705;
        public static final int colorPrimaryDark = 2131099706;
        public static final int dexterColorPrimary = 2131099746;
        public static final int dexterColorPrimaryDark = 2131099747;
        public static final int entry_colorPrimaryDark = 2131099752;
        public static final int error = 2131099753;
        public static final int generic_on_off_bg = 2131099758;
        public static final int generic_on_off_stroke = 2131099759;
        public static final int global_1 = 2131099760;
        public static final int global_2 = 2131099761;
        public static final int help = 2131099762;
        public static final int iconLinks = 2131099765;
        public static final int neutral_1 = 2131100420;
        public static final int neutral_2 = 2131100421;
        public static final int neutral_3 = 2131100422;
        public static final int neutral_4 = 2131100423;
        public static final int neutral_5 = 2131100424;
        public static final int neutral_6 = 2131100425;
        public static final int pincode_background_color = 2131100429;
        public static final int seekbarBackground = 2131100444;
        public static final int seekbarProgressBackground = 2131100445;
        public static final int seekbarSlider = 2131100446;
        public static final int stroke_voicemail_listitem = 2131100447;
        public static final int text = 2131100454;
        public static final int textBoxBorder = 2131100455;
        public static final int textContactRead = 2131100456;
        public static final int textContactUnread = 2131100457;
        public static final int textSubtle = 2131100458;
        public static final int textTimeRead = 2131100459;
        public static final int textTimeUnread = 2131100460;
        public static final int toolbarBackground = 2131100461;
        public static final int toolbarMenuTint = 2131100462;
        public static final int toolbarText = 2131100463;
        public static final int windowBackground = 2131100466;

        private color() {
        }
    }

    public static final class dimen {
        public static final int btn_accent_minHeight = 2131165266;
        public static final int btn_accent_rounded_outline_strokeWidth = 2131165267;
        public static final int btn_accent_rounded_radius = 2131165268;
        public static final int default_icon_margin = 2131165281;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int anim_mic_to_stop = 2131230845;
        public static final int anim_play_to_stop = 2131230846;
        public static final int anim_stop_to_play = 2131230847;
        public static final int app_icon = 2131230848;
        public static final int audio_player_menu = 2131230850;
        public static final int audio_player_message = 2131230851;
        public static final int audio_player_phone = 2131230852;
        public static final int bg_gradient_overlay = 2131230855;
        public static final int bg_launch = 2131230856;
        public static final int bg_progressbar = 2131230857;
        public static final int bg_tour = 2131230858;
        public static final int bg_voicemail_listitem = 2131230859;
        public static final int btn_accent = 2131230860;
        public static final int btn_accent_rounded = 2131230861;
        public static final int btn_accent_rounded_disabled = 2131230862;
        public static final int btn_accent_rounded_outline = 2131230863;
        public static final int btn_accent_rounded_selector = 2131230864;
        public static final int btn_checkbox = 2131230865;
        public static final int btn_radiobutton = 2131230874;
        public static final int btn_record_bg = 2131230875;
        public static final int btn_speaker = 2131230876;
        public static final int caution_rounded_bg = 2131230877;
        public static final int generic_on_off_bg = 2131230883;
        public static final int ic_launcher_background = 2131230894;
        public static final int ic_launcher_foreground = 2131230895;
        public static final int ic_notification = 2131230903;
        public static final int ico_arrow_forward = 2131230907;
        public static final int ico_arrow_left_secondary = 2131230908;
        public static final int ico_back_grey = 2131230909;
        public static final int ico_back_white = 2131230910;
        public static final int ico_checkbox = 2131230911;
        public static final int ico_checkbox_active = 2131230912;
        public static final int ico_checkmark = 2131230913;
        public static final int ico_error = 2131230914;
        public static final int ico_error_message = 2131230915;
        public static final int ico_loader = 2131230916;
        public static final int ico_microphone = 2131230917;
        public static final int ico_notification_call = 2131230918;
        public static final int ico_notification_listen = 2131230919;
        public static final int ico_notification_text = 2131230920;
        public static final int ico_options = 2131230921;
        public static final int ico_person = 2131230922;
        public static final int ico_radiobutton = 2131230923;
        public static final int ico_radiobutton_active = 2131230924;
        public static final int ico_retry = 2131230925;
        public static final int ico_services = 2131230926;
        public static final int ico_settings_menu = 2131230927;
        public static final int ico_trash_grey = 2131230928;
        public static final int ico_trash_secondary = 2131230929;
        public static final int ico_trash_white = 2131230930;
        public static final int ico_vm_active = 2131230931;
        public static final int ico_vm_callsound = 2131230932;
        public static final int ico_vm_callsound_active = 2131230933;
        public static final int ico_vm_pause = 2131230934;
        public static final int ico_vm_record = 2131230935;
        public static final int ico_vm_text = 2131230936;
        public static final int ico_warning = 2131230937;
        public static final int icon_links = 2131230938;
        public static final int icon_logout = 2131230939;
        public static final int img_auto_login = 2131230940;
        public static final int img_disable_restrictions_separator = 2131230941;
        public static final int img_disable_restrictions_settings = 2131230942;
        public static final int img_disable_restrictions_switch = 2131230943;
        public static final int img_launchicon = 2131230944;
        public static final int img_logokpn = 2131230945;
        public static final int img_push_notification = 2131230946;
        public static final int img_rating = 2131230947;
        public static final int img_splashicon = 2131230948;
        public static final int loader_01 = 2131230950;
        public static final int loader_02 = 2131230951;
        public static final int loader_03 = 2131230952;
        public static final int loader_04 = 2131230953;
        public static final int loader_05 = 2131230954;
        public static final int loader_06 = 2131230955;
        public static final int loader_07 = 2131230956;
        public static final int loader_08 = 2131230957;
        public static final int loader_09 = 2131230958;
        public static final int loader_10 = 2131230959;
        public static final int loader_11 = 2131230960;
        public static final int loader_12 = 2131230961;
        public static final int loader_13 = 2131230962;
        public static final int loader_14 = 2131230963;
        public static final int loader_15 = 2131230964;
        public static final int loader_16 = 2131230965;
        public static final int loader_17 = 2131230966;
        public static final int loader_18 = 2131230967;
        public static final int loader_19 = 2131230968;
        public static final int loader_20 = 2131230969;
        public static final int loader_21 = 2131230970;
        public static final int loader_22 = 2131230971;
        public static final int loader_23 = 2131230972;
        public static final int loader_24 = 2131230973;
        public static final int loader_25 = 2131230974;
        public static final int loader_26 = 2131230975;
        public static final int loader_27 = 2131230976;
        public static final int loader_28 = 2131230977;
        public static final int loader_29 = 2131230978;
        public static final int loader_30 = 2131230979;
        public static final int microphone_floating_background = 2131231001;
        public static final int pincode_background = 2131231055;
        public static final int progress_player_full = 2131231056;
        public static final int rounded_background = 2131231057;
        public static final int rounded_background_storage = 2131231058;
        public static final int settings_app_icon = 2131231059;
        public static final int slider = 2131231060;
        public static final int success_rounded_bg = 2131231061;

        private drawable() {
        }
    }

    public static final class id {
        public static final int audioPlayer = 2131296360;
        public static final int btnActivate = 2131296379;
        public static final int btnAlwaysSpeaker = 2131296380;
        public static final int btnAutoPlay = 2131296381;
        public static final int btnBackground = 2131296382;
        public static final int btnBatteryOptimization = 2131296383;
        public static final int btnBatteryOptimizationGroup = 2131296384;
        public static final int btnContinue = 2131296385;
        public static final int btnCta = 2131296386;
        public static final int btnDeletePermanently = 2131296387;
        public static final int btnInApp = 2131296388;
        public static final int btnLogout = 2131296389;
        public static final int btnMultiDelete = 2131296390;
        public static final int btnNegative = 2131296391;
        public static final int btnNumberGreeting = 2131296392;
        public static final int btnOff = 2131296393;
        public static final int btnOn = 2131296394;
        public static final int btnOnPhone = 2131296395;
        public static final int btnPersonalGreeting = 2131296396;
        public static final int btnPlay = 2131296397;
        public static final int btnPositive = 2131296398;
        public static final int btnRecall = 2131296399;
        public static final int btnRecord = 2131296400;
        public static final int btnRemove = 2131296401;
        public static final int btnRemoveAll = 2131296402;
        public static final int btnStop = 2131296403;
        public static final int btnTrash = 2131296404;
        public static final int btnVoiceSignature = 2131296405;
        public static final int btnVoicemailOff = 2131296406;
        public static final int btnVoicemailOn = 2131296407;
        public static final int btnVoicemailOnOff = 2131296408;
        public static final int btn_call = 2131296409;
        public static final int btn_cancel = 2131296410;
        public static final int btn_continue = 2131296411;
        public static final int btn_cta = 2131296412;
        public static final int btn_delete = 2131296413;
        public static final int btn_expand = 2131296414;
        public static final int btn_grant_permission = 2131296415;
        public static final int btn_greetings = 2131296416;
        public static final int btn_help = 2131296417;
        public static final int btn_markunread = 2131296418;
        public static final int btn_overflow = 2131296419;
        public static final int btn_playpause = 2131296420;
        public static final int btn_record = 2131296421;
        public static final int btn_retry = 2131296422;
        public static final int btn_services_1 = 2131296423;
        public static final int btn_services_2 = 2131296424;
        public static final int btn_services_3 = 2131296425;
        public static final int btn_settings = 2131296426;
        public static final int btn_share = 2131296427;
        public static final int btn_skip = 2131296428;
        public static final int btn_sms = 2131296429;
        public static final int btn_speaker = 2131296430;
        public static final int btn_try_again = 2131296431;
        public static final int btn_update = 2131296432;
        public static final int btn_viewcontact = 2131296433;
        public static final int checkBox = 2131296448;
        public static final int compactPanel = 2131296459;
        public static final int container = 2131296463;
        public static final int contentContainer = 2131296465;
        public static final int ctaContainer = 2131296473;
        public static final int divider = 2131296499;
        public static final int divider_services_1 = 2131296500;
        public static final int divider_services_2 = 2131296501;
        public static final int entry_diableunusedapprestrictions_txt_info2 = 2131296525;
        public static final int expandedPanelBottomContainer = 2131296529;
        public static final int expandedPanelBottomStub = 2131296530;
        public static final int expandedPanelTop = 2131296531;
        public static final int footer = 2131296546;
        public static final int generic_on_off_title = 2131296551;
        public static final int icon_empty = 2131296570;
        public static final int icon_status = 2131296572;
        public static final int imgContact = 2131296577;
        public static final int imgInApp = 2131296578;
        public static final int imgOnPhone = 2131296579;
        public static final int imgRating = 2131296580;
        public static final int imgSelected = 2131296581;
        public static final int img_contact = 2131296582;
        public static final int img_disable_restrictions_line1 = 2131296583;
        public static final int img_disable_restrictions_settings = 2131296584;
        public static final int img_disable_restrictions_switch = 2131296585;
        public static final int img_error = 2131296586;
        public static final int img_icon = 2131296587;
        public static final int img_loader = 2131296588;
        public static final int layoutRoot = 2131296601;
        public static final int list = 2131296608;
        public static final int listContainer = 2131296609;
        public static final int loader = 2131296612;
        public static final int numbergreetingLayout = 2131296693;
        public static final int personalGreetingLayout1 = 2131296727;
        public static final int personalGreetingLayout2 = 2131296728;
        public static final int personalgreetingLayout = 2131296729;
        public static final int progressContainer = 2131296734;
        public static final int progress_circular = 2131296735;
        public static final int progressbar = 2131296737;
        public static final int seekbar = 2131296770;
        public static final int side_view = 2131296780;
        public static final int titleContainer = 2131296847;
        public static final int toolbar = 2131296851;
        public static final int toolbar_title = 2131296852;
        public static final int topSpaceContainer = 2131296855;
        public static final int tv_description = 2131296868;
        public static final int txtBatteryOptimization = 2131296869;
        public static final int txtBody = 2131296870;
        public static final int txtContact = 2131296871;
        public static final int txtCreated = 2131296872;
        public static final int txtDisclaimer = 2131296873;
        public static final int txtDuration = 2131296874;
        public static final int txtDurationSubtitle = 2131296875;
        public static final int txtInfo = 2131296876;
        public static final int txtPhonetype = 2131296877;
        public static final int txtSelectedAlwaysSpeaker = 2131296878;
        public static final int txtSelectedAutoPlay = 2131296879;
        public static final int txtSelectedGreeting = 2131296880;
        public static final int txtSubtitle = 2131296881;
        public static final int txtTime = 2131296882;
        public static final int txtTimer = 2131296883;
        public static final int txtTitle = 2131296884;
        public static final int txt_contact = 2131296885;
        public static final int txt_debuginfo = 2131296886;
        public static final int txt_deleted_messages = 2131296887;
        public static final int txt_duration = 2131296888;
        public static final int txt_error = 2131296889;
        public static final int txt_error_message = 2131296890;
        public static final int txt_fulltimestamp = 2131296891;
        public static final int txt_phone_type = 2131296892;
        public static final int txt_pin = 2131296893;
        public static final int txt_progress = 2131296894;
        public static final int txt_progress_duration = 2131296895;
        public static final int txt_snack_bar_success_message = 2131296896;
        public static final int txt_time = 2131296897;
        public static final int txt_title = 2131296898;
        public static final int txt_validationrules = 2131296899;
        public static final int txt_version = 2131296900;
        public static final int user_feedback_box = 2131296906;
        public static final int voicesignatureLayout = 2131296917;

        private id() {
        }
    }

    public static final class layout {
        public static final int appreview_dialog = 2131492892;
        public static final int authentication_activity_authenticate = 2131492893;
        public static final int authentication_activity_failed = 2131492894;
        public static final int disable_restrictions_settings = 2131492911;
        public static final int entry_activity = 2131492912;
        public static final int entry_activity_appdecommissioning_after = 2131492913;
        public static final int entry_activity_appdecommissioning_before = 2131492914;
        public static final int entry_activity_disablebatteryoptimizations = 2131492915;
        public static final int entry_activity_disableunusedapprestrictions = 2131492916;
        public static final int entry_activity_greetingtype = 2131492917;
        public static final int entry_activity_newsim = 2131492918;
        public static final int entry_activity_notavailable = 2131492919;
        public static final int entry_activity_permissiondenied = 2131492920;
        public static final int entry_activity_push_notifications = 2131492921;
        public static final int entry_activity_requestpermission = 2131492922;
        public static final int entry_activity_rooted = 2131492923;
        public static final int entry_activity_setuppin_enter = 2131492924;
        public static final int entry_activity_setuppin_failed = 2131492925;
        public static final int entry_activity_setuppin_loading = 2131492926;
        public static final int entry_activity_storagelocation = 2131492927;
        public static final int entry_activity_updateavailable = 2131492928;
        public static final int entry_activity_welcome = 2131492929;
        public static final int entry_view_loader = 2131492930;
        public static final int main_activity_main = 2131492938;
        public static final int main_li_missingpermission = 2131492939;
        public static final int main_li_unsyncedmessage = 2131492940;
        public static final int main_li_voicemail = 2131492941;
        public static final int main_li_voicemail_audioplayer = 2131492942;
        public static final int settings_activity_genericonoff = 2131493007;
        public static final int settings_activity_greetings = 2131493008;
        public static final int settings_activity_greetings_record = 2131493009;
        public static final int settings_activity_personalgreetings = 2131493010;
        public static final int settings_activity_settings = 2131493011;
        public static final int settings_activity_storagelocation = 2131493012;
        public static final int settings_activity_voicemailonoff = 2131493013;
        public static final int settings_li_greeting_number = 2131493014;
        public static final int settings_li_greeting_personal = 2131493015;
        public static final int settings_li_greeting_voicesignature = 2131493016;
        public static final int snack_bar_error_action = 2131493017;
        public static final int snackbar_simple = 2131493018;
        public static final int trashbin_activity_main = 2131493020;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main_menu_detail = 2131623936;
        public static final int main_menu_main = 2131623937;
        public static final int trashbin_menu_detail = 2131623938;
        public static final int trashbin_menu_main = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int greetings_personal_duration_seconds = 2131755008;

        private plurals() {
        }
    }

    public static final class string {
        public static final int alert_cancel = 2131820571;
        public static final int alert_confirm = 2131820572;
        public static final int alert_continue = 2131820573;
        public static final int alert_skip_hibernation_body = 2131820574;
        public static final int app_build_build_nr = 2131820577;
        public static final int app_build_git_sha1 = 2131820578;
        public static final int app_build_info = 2131820579;
        public static final int app_build_version_name = 2131820580;
        public static final int app_name = 2131820581;
        public static final int appreview_dialog_btn_negative = 2131820583;
        public static final int appreview_dialog_btn_positive = 2131820584;
        public static final int appreview_dialog_message = 2131820585;
        public static final int appreview_dialog_title = 2131820586;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131820604;
        public static final int core_applicationid = 2131820606;
        public static final int core_days_ago = 2131820607;
        public static final int core_notificationchannel_newvoicemail_name = 2131820608;
        public static final int core_txt_privatenumber = 2131820609;
        public static final int core_yesterday = 2131820610;
        public static final int entry_appdecommissioning_text_after = 2131820615;
        public static final int entry_appdecommissioning_text_before = 2131820616;
        public static final int entry_appdecommissioning_title_after = 2131820617;
        public static final int entry_appdecommissioning_title_before = 2131820618;
        public static final int entry_authentication_txt_loading = 2131820619;
        public static final int entry_changepin_btn_cta = 2131820620;
        public static final int entry_changepin_txt_info = 2131820621;
        public static final int entry_changepin_txt_invalidpin = 2131820622;
        public static final int entry_changepin_txt_invalidpin_length = 2131820623;
        public static final int entry_changepin_txt_invalidpin_mailboxnumber = 2131820624;
        public static final int entry_changepin_txt_title = 2131820625;
        public static final int entry_changepin_txt_validationrules = 2131820626;
        public static final int entry_confirmpin_txt_invalidpin = 2131820627;
        public static final int entry_confirmpin_txt_title = 2131820628;
        public static final int entry_diableunusedapprestrictions_btn_cta = 2131820629;
        public static final int entry_diableunusedapprestrictions_txt_info1 = 2131820630;
        public static final int entry_diableunusedapprestrictions_txt_info2 = 2131820631;
        public static final int entry_diableunusedapprestrictions_txt_info2_v30 = 2131820632;
        public static final int entry_diableunusedapprestrictions_txt_info2_v31 = 2131820633;
        public static final int entry_diableunusedapprestrictions_txt_title = 2131820634;
        public static final int entry_disablebatteryoptimization_btn_cta = 2131820635;
        public static final int entry_disablebatteryoptimization_txt_info1 = 2131820636;
        public static final int entry_disablebatteryoptimization_txt_info2 = 2131820637;
        public static final int entry_disablebatteryoptimization_txt_title = 2131820638;
        public static final int entry_greetingtype_body = 2131820639;
        public static final int entry_greetingtype_btn_numbergreeting = 2131820640;
        public static final int entry_greetingtype_btn_personalgreeting = 2131820641;
        public static final int entry_greetingtype_btn_skip = 2131820642;
        public static final int entry_greetingtype_btn_voicesignature = 2131820643;
        public static final int entry_greetingtype_title = 2131820644;
        public static final int entry_newsim_btn_cta = 2131820645;
        public static final int entry_newsim_txt_body = 2131820646;
        public static final int entry_newsim_txt_note = 2131820647;
        public static final int entry_newsim_txt_title = 2131820648;
        public static final int entry_permissiondenied_btn_cta = 2131820649;
        public static final int entry_permissiondenied_txt_info1 = 2131820650;
        public static final int entry_permissiondenied_txt_info2 = 2131820651;
        public static final int entry_permissiondenied_txt_title = 2131820652;
        public static final int entry_requestpermission_btn_cta = 2131820653;
        public static final int entry_requestpermission_txt_info1 = 2131820654;
        public static final int entry_requestpermission_txt_info2 = 2131820655;
        public static final int entry_requestpermission_txt_title = 2131820656;
        public static final int entry_setuppin_loading_txt_loading = 2131820657;
        public static final int entry_storagelocation_body = 2131820658;
        public static final int entry_storagelocation_btn_app = 2131820659;
        public static final int entry_storagelocation_btn_phone = 2131820660;
        public static final int entry_storagelocation_title = 2131820661;
        public static final int entry_updateavailable_btn_cta = 2131820662;
        public static final int entry_updateavailable_btn_skip = 2131820663;
        public static final int entry_updateavailable_txt_body = 2131820664;
        public static final int entry_updateavailable_txt_title = 2131820665;
        public static final int entry_welcome_btn_cta = 2131820666;
        public static final int entry_welcome_txt_info = 2131820667;
        public static final int entry_welcome_txt_title = 2131820668;
        public static final int error_authenticationfailed_body = 2131820670;
        public static final int error_authenticationfailed_btn_help = 2131820671;
        public static final int error_authenticationfailed_btn_help_url = 2131820672;
        public static final int error_authenticationfailed_cta = 2131820673;
        public static final int error_authenticationfailed_title = 2131820674;
        public static final int error_logout_permission_missing = 2131820676;
        public static final int error_logout_sms_failed = 2131820677;
        public static final int error_notavailable_body = 2131820678;
        public static final int error_notavailable_title = 2131820679;
        public static final int error_rooted_body = 2131820680;
        public static final int error_rooted_btn_cta = 2131820681;
        public static final int error_rooted_title = 2131820682;
        public static final int error_setuppin_failed_body = 2131820683;
        public static final int error_setuppin_failed_cta = 2131820684;
        public static final int error_setuppin_failed_title = 2131820685;
        public static final int firebase_database_url = 2131820689;
        public static final int font1 = 2131820690;
        public static final int font2 = 2131820691;
        public static final int font_btn_accent = 2131820692;
        public static final int font_welcome_1 = 2131820693;
        public static final int font_welcome_2 = 2131820694;
        public static final int gcm_defaultSenderId = 2131820695;
        public static final int google_api_key = 2131820697;
        public static final int google_app_id = 2131820698;
        public static final int google_crash_reporting_api_key = 2131820699;
        public static final int google_storage_bucket = 2131820700;
        public static final int greetigns_record_btn_cancel = 2131820701;
        public static final int greetings_overview_btn_activate = 2131820702;
        public static final int greetings_overview_btn_numbergreeting = 2131820703;
        public static final int greetings_overview_btn_personalgreeting = 2131820704;
        public static final int greetings_overview_btn_voicesignature = 2131820705;
        public static final int greetings_overview_error_failed_btn_retry = 2131820706;
        public static final int greetings_overview_error_failed_title = 2131820707;
        public static final int greetings_personal_disclaimer = 2131820708;
        public static final int greetings_personal_title = 2131820709;
        public static final int greetings_record_body = 2131820710;
        public static final int greetings_record_btn_activate = 2131820711;
        public static final int greetings_record_error_failed_btn_retry = 2131820712;
        public static final int greetings_record_error_failed_title = 2131820713;
        public static final int greetings_record_maxduration = 2131820714;
        public static final int greetings_record_title = 2131820715;
        public static final int greetings_record_tooltip = 2131820716;
        public static final int greetings_record_upload_success = 2131820717;
        public static final int greetings_record_voicesignature_body = 2131820718;
        public static final int greetings_record_voicesignature_title = 2131820719;
        public static final int greetings_title = 2131820720;
        public static final int img_desc_authenticate_logo = 2131820723;
        public static final int img_desc_bubble_message_logo = 2131820724;
        public static final int img_desc_checkmark = 2131820725;
        public static final int img_desc_disablerestrictions_gear = 2131820726;
        public static final int img_desc_disablerestrictions_switch = 2131820727;
        public static final int img_desc_loading_spinner = 2131820728;
        public static final int img_desc_pin_code_arrow = 2131820729;
        public static final int img_desc_pin_code_error = 2131820730;
        public static final int img_desc_profile = 2131820731;
        public static final int img_desc_push_notification = 2131820732;
        public static final int img_desc_recording_play = 2131820733;
        public static final int img_desc_recording_record = 2131820734;
        public static final int img_desc_recording_stop = 2131820735;
        public static final int img_desc_retry = 2131820736;
        public static final int img_desc_settings_link = 2131820737;
        public static final int img_desc_settings_logout = 2131820738;
        public static final int img_desc_vm_menu = 2131820739;
        public static final int img_desc_vm_message = 2131820740;
        public static final int img_desc_vm_phone = 2131820741;
        public static final int img_desc_vm_play_pause = 2131820742;
        public static final int img_desc_vm_speaker = 2131820743;
        public static final int img_desc_warning = 2131820744;
        public static final int img_desc_welcome = 2131820745;
        public static final int language = 2131820747;
        public static final int main_btn_delete = 2131820765;
        public static final int main_btn_multidelete = 2131820766;
        public static final int main_btn_settings = 2131820767;
        public static final int main_btn_trash = 2131820768;
        public static final int main_detail_alert_delete_btn_confirm = 2131820769;
        public static final int main_detail_alert_delete_btn_decline = 2131820770;
        public static final int main_detail_alert_delete_txt_body = 2131820771;
        public static final int main_detail_alert_multideletedelete_txt_body = 2131820772;
        public static final int main_detail_btn_call = 2131820773;
        public static final int main_detail_btn_delete = 2131820774;
        public static final int main_detail_btn_delete_permanently = 2131820775;
        public static final int main_detail_btn_markunread = 2131820776;
        public static final int main_detail_btn_pause = 2131820777;
        public static final int main_detail_btn_play = 2131820778;
        public static final int main_detail_btn_recall = 2131820779;
        public static final int main_detail_btn_share = 2131820780;
        public static final int main_detail_btn_speaker_off = 2131820781;
        public static final int main_detail_btn_speaker_on = 2131820782;
        public static final int main_detail_btn_text = 2131820783;
        public static final int main_detail_btn_viewcontact = 2131820784;
        public static final int main_detail_share_filename = 2131820785;
        public static final int main_detail_txt_fulltimestamp = 2131820786;
        public static final int main_detail_unsyncedmessage_body_multiple = 2131820787;
        public static final int main_detail_unsyncedmessage_body_single = 2131820788;
        public static final int main_detail_unsyncedmessage_title_multiple = 2131820789;
        public static final int main_empty_subtitle = 2131820790;
        public static final int main_empty_title = 2131820791;
        public static final int main_error_nostoragepermission = 2131820792;
        public static final int main_error_nostoragepermission_grant = 2131820793;
        public static final int main_loading_subtitle = 2131820794;
        public static final int main_loading_title = 2131820795;
        public static final int main_missingpermission_btn_cta = 2131820796;
        public static final int main_missingpermission_txt_info = 2131820797;
        public static final int main_title = 2131820798;
        public static final int main_txt_error_unspecified = 2131820799;
        public static final int main_txt_nointernet = 2131820800;
        public static final int main_txt_selected = 2131820801;
        public static final int notification_newmessage_action_callback = 2131820887;
        public static final int notification_newmessage_action_listen = 2131820888;
        public static final int notification_newmessage_action_textback = 2131820889;
        public static final int notification_newmessage_body = 2131820890;
        public static final int notification_newmessage_channel = 2131820891;
        public static final int phonetype_home = 2131820897;
        public static final int phonetype_mobile = 2131820898;
        public static final int phonetype_other = 2131820899;
        public static final int phonetype_work = 2131820900;
        public static final int project_id = 2131820901;
        public static final int push_notifications_button = 2131820902;
        public static final int push_notifications_denied = 2131820903;
        public static final int push_notifications_permission_description = 2131820904;
        public static final int push_notifications_permission_title = 2131820905;
        public static final int settings_alwaysspeaker_info = 2131820910;
        public static final int settings_alwaysspeaker_title = 2131820911;
        public static final int settings_autoplay_info = 2131820912;
        public static final int settings_autoplay_title = 2131820913;
        public static final int settings_btn_alwaysspeaker = 2131820914;
        public static final int settings_btn_autoplay = 2131820915;
        public static final int settings_btn_greetings = 2131820916;
        public static final int settings_btn_logout = 2131820917;
        public static final int settings_btn_service1_text = 2131820918;
        public static final int settings_btn_service1_url = 2131820919;
        public static final int settings_btn_service2_text = 2131820920;
        public static final int settings_btn_service2_url = 2131820921;
        public static final int settings_btn_service3_text = 2131820922;
        public static final int settings_btn_service3_url = 2131820923;
        public static final int settings_btn_storagelocation = 2131820924;
        public static final int settings_btn_voicemailonoff = 2131820925;
        public static final int settings_storagelocation_btn_app = 2131820926;
        public static final int settings_storagelocation_btn_phone = 2131820927;
        public static final int settings_storagelocation_title = 2131820928;
        public static final int settings_storagelocation_txt_info = 2131820929;
        public static final int settings_title = 2131820930;
        public static final int settings_toggle_visualvoicemail_subtitle = 2131820931;
        public static final int settings_toggle_visualvoicemail_title = 2131820932;
        public static final int settings_toggle_voicemail_subtitle = 2131820933;
        public static final int settings_toggle_voicemail_title = 2131820934;
        public static final int settings_txt_appname = 2131820935;
        public static final int settings_txt_battery_optimization = 2131820936;
        public static final int settings_txt_generic_active = 2131820937;
        public static final int settings_txt_generic_inactive = 2131820938;
        public static final int settings_txt_greetings = 2131820939;
        public static final int settings_txt_storagelocation_inapp = 2131820940;
        public static final int settings_txt_storagelocation_onphone = 2131820941;
        public static final int settings_txt_version = 2131820942;
        public static final int settings_voicemailonoff_btn_off = 2131820943;
        public static final int settings_voicemailonoff_btn_on = 2131820944;
        public static final int settings_voicemailonoff_description_bottom = 2131820945;
        public static final int settings_voicemailonoff_description_top = 2131820946;
        public static final int settings_voicemailonoff_title = 2131820947;
        public static final int trashbin_alert_delete_btn_confirm = 2131820951;
        public static final int trashbin_alert_delete_btn_decline = 2131820952;
        public static final int trashbin_alert_delete_permanently_txt_body = 2131820953;
        public static final int trashbin_alert_deleteall_txt_body = 2131820954;
        public static final int trashbin_alert_multideletedelete_permanently_txt_body = 2131820955;
        public static final int trashbin_btn_deleteall = 2131820956;
        public static final int trashbin_empty_subtitle = 2131820957;
        public static final int trashbin_empty_title = 2131820958;
        public static final int trashbin_title = 2131820959;
        public static final int uri_scheme = 2131820960;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131886091;
        public static final int Button = 2131886368;
        public static final int ButtonRight = 2131886369;
        public static final int CircularProgress = 2131886373;
        public static final int Contactname = 2131886374;
        public static final int Heading1 = 2131886375;
        public static final int Heading1Global1 = 2131886376;
        public static final int Heading2 = 2131886377;
        public static final int Heading2Global1 = 2131886378;
        public static final int Heading2RightGlobal2 = 2131886379;
        public static final int Heading3 = 2131886380;
        public static final int Heading3Right = 2131886381;
        public static final int LaunchTheme = 2131886382;
        public static final int MainTheme = 2131886383;
        public static final int NewUserTheme = 2131886404;
        public static final int Paragraph = 2131886405;
        public static final int ParagraphCenterNeutral4 = 2131886406;
        public static final int ParagraphCenterNeutral5 = 2131886407;
        public static final int ParagraphHelp = 2131886408;
        public static final int ParagraphNeutral1 = 2131886409;
        public static final int ParagraphNeutral4 = 2131886410;
        public static final int ParagraphRightNeutral4 = 2131886411;
        public static final int ParagraphSmall = 2131886412;
        public static final int ShadowedElevatedLayout = 2131886444;
        public static final int StorageShadowedElevatedLayout = 2131886507;
        public static final int TextBody = 2131886633;
        public static final int TextBodyBold = 2131886634;
        public static final int TextBodyLarge = 2131886635;
        public static final int TextBodyLargeBold = 2131886636;
        public static final int TextBodyRight = 2131886637;
        public static final int TextBodySmall = 2131886638;
        public static final int TextBodySmallRight = 2131886639;
        public static final int TextBodySmallSubtle = 2131886640;
        public static final int TextBodySubtle = 2131886641;
        public static final int TextBodySubtleRight = 2131886642;
        public static final int TextBodyXXLBold = 2131886643;
        public static final int TextDisplayLargeSubtle = 2131886644;
        public static final int TextHeading3 = 2131886645;
        public static final int Timer = 2131886866;
        public static final int ToolbarOverflow = 2131886867;
        public static final int ToolbarTheme = 2131886868;
        public static final int ToolbarTheme_Light = 2131886869;
        public static final int WelcomeTheme = 2131886870;
        public static final int _AppTheme = 2131887255;
        public static final int btn_accent = 2131887257;
        public static final int btn_accent_outline = 2131887258;
        public static final int btn_flat_global1 = 2131887259;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] Styles = new int[0];

        private styleable() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132017152;
        public static final int locales_config = 2132017153;
        public static final int network_security_config = 2132017154;

        private xml() {
        }
    }

    private R() {
    }
}
