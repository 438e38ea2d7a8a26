package com.gardarix.municipality.base;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010006;
        public static final int adSizes = 0x7f010007;
        public static final int adUnitId = 0x7f010008;
        public static final int appTheme = 0x7f010032;
        public static final int border_color = 0x7f01002d;
        public static final int border_width = 0x7f01002c;
        public static final int buyButtonAppearance = 0x7f010039;
        public static final int buyButtonHeight = 0x7f010036;
        public static final int buyButtonText = 0x7f010038;
        public static final int buyButtonWidth = 0x7f010037;
        public static final int cameraBearing = 0x7f01001c;
        public static final int cameraTargetLat = 0x7f01001d;
        public static final int cameraTargetLng = 0x7f01001e;
        public static final int cameraTilt = 0x7f01001f;
        public static final int cameraZoom = 0x7f010020;
        public static final int circleCrop = 0x7f01001a;
        public static final int corner_radius = 0x7f01002b;
        public static final int environment = 0x7f010033;
        public static final int font = 0x7f010041;
        public static final int fragmentMode = 0x7f010035;
        public static final int fragmentStyle = 0x7f010034;
        public static final int hasStickyHeaders = 0x7f010030;
        public static final int hlv_absHListViewStyle = 0x7f010000;
        public static final int hlv_childDivider = 0x7f01000b;
        public static final int hlv_childIndicator = 0x7f01000d;
        public static final int hlv_childIndicatorGravity = 0x7f01000a;
        public static final int hlv_childIndicatorPaddingLeft = 0x7f010010;
        public static final int hlv_childIndicatorPaddingTop = 0x7f010011;
        public static final int hlv_dividerWidth = 0x7f010012;
        public static final int hlv_expandableListViewStyle = 0x7f010001;
        public static final int hlv_footerDividersEnabled = 0x7f010014;
        public static final int hlv_groupIndicator = 0x7f01000c;
        public static final int hlv_headerDividersEnabled = 0x7f010013;
        public static final int hlv_indicatorGravity = 0x7f010009;
        public static final int hlv_indicatorPaddingLeft = 0x7f01000e;
        public static final int hlv_indicatorPaddingTop = 0x7f01000f;
        public static final int hlv_listPreferredItemWidth = 0x7f010002;
        public static final int hlv_listViewStyle = 0x7f010003;
        public static final int hlv_measureWithChild = 0x7f010017;
        public static final int hlv_overScrollFooter = 0x7f010016;
        public static final int hlv_overScrollHeader = 0x7f010015;
        public static final int hlv_stackFromRight = 0x7f010004;
        public static final int hlv_transcriptMode = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010019;
        public static final int imageAspectRatioAdjust = 0x7f010018;
        public static final int isDrawingListUnderStickyHeader = 0x7f010031;
        public static final int is_oval = 0x7f01002f;
        public static final int liteMode = 0x7f010021;
        public static final int mapType = 0x7f01001b;
        public static final int maskedWalletDetailsBackground = 0x7f01003c;
        public static final int maskedWalletDetailsButtonBackground = 0x7f01003e;
        public static final int maskedWalletDetailsButtonTextAppearance = 0x7f01003d;
        public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f01003b;
        public static final int maskedWalletDetailsLogoImageType = 0x7f010040;
        public static final int maskedWalletDetailsLogoTextColor = 0x7f01003f;
        public static final int maskedWalletDetailsTextAppearance = 0x7f01003a;
        public static final int round_background = 0x7f01002e;
        public static final int uiCompass = 0x7f010022;
        public static final int uiMapToolbar = 0x7f01002a;
        public static final int uiRotateGestures = 0x7f010023;
        public static final int uiScrollGestures = 0x7f010024;
        public static final int uiTiltGestures = 0x7f010025;
        public static final int uiZoomControls = 0x7f010026;
        public static final int uiZoomGestures = 0x7f010027;
        public static final int useViewLifecycle = 0x7f010028;
        public static final int zOrderOnTop = 0x7f010029;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int default_latitude = 0x7f080002;
        public static final int default_longitude = 0x7f080003;
        public static final int destination_height = 0x7f080004;
        public static final int destination_width = 0x7f080005;
    }

    public static final class drawable {
        public static final int action_bar_button_seperator = 0x7f020000;
        public static final int add_photo = 0x7f020001;
        public static final int bel_logo = 0x7f020002;
        public static final int bg_actionbar = 0x7f020003;
        public static final int bg_dark_button = 0x7f020004;
        public static final int bg_dept_detail_header = 0x7f020005;
        public static final int bg_drawable_listview_normal = 0x7f020006;
        public static final int bg_drawable_listview_selected = 0x7f020007;
        public static final int bg_drawable_listview_selector = 0x7f020008;
        public static final int bg_main_button = 0x7f020009;
        public static final int bg_main_button_state_normal = 0x7f02000a;
        public static final int bg_main_button_state_pressed = 0x7f02000b;
        public static final int bg_pager_indicator = 0x7f02000c;
        public static final int bg_radiobutton = 0x7f02000d;
        public static final int bg_radiobutton_left_selector = 0x7f02000e;
        public static final int bg_radiobutton_middle_selector = 0x7f02000f;
        public static final int bg_radiobutton_right_selector = 0x7f020010;
        public static final int bg_rounded = 0x7f020011;
        public static final int bg_white_with_bottom_radius = 0x7f020012;
        public static final int bg_white_with_radius = 0x7f020013;
        public static final int bordo_logo = 0x7f020014;
        public static final int call_telephone = 0x7f020015;
        public static final int change_route = 0x7f020016;
        public static final int close_notification_drawer = 0x7f020017;
        public static final int common_full_open_on_phone = 0x7f020018;
        public static final int common_ic_googleplayservices = 0x7f020019;
        public static final int common_signin_btn_icon_dark = 0x7f02001a;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02001b;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02001c;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02001d;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02001e;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02001f;
        public static final int common_signin_btn_icon_focus_light = 0x7f020020;
        public static final int common_signin_btn_icon_light = 0x7f020021;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020022;
        public static final int common_signin_btn_icon_normal_light = 0x7f020023;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020024;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020025;
        public static final int common_signin_btn_text_dark = 0x7f020026;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020027;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020028;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020029;
        public static final int common_signin_btn_text_disabled_light = 0x7f02002a;
        public static final int common_signin_btn_text_focus_dark = 0x7f02002b;
        public static final int common_signin_btn_text_focus_light = 0x7f02002c;
        public static final int common_signin_btn_text_light = 0x7f02002d;
        public static final int common_signin_btn_text_normal_dark = 0x7f02002e;
        public static final int common_signin_btn_text_normal_light = 0x7f02002f;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020030;
        public static final int common_signin_btn_text_pressed_light = 0x7f020031;
        public static final int detect_current_location_pin = 0x7f020032;
        public static final int fav_icon_complaint = 0x7f020033;
        public static final int fav_icon_emunicipality = 0x7f020034;
        public static final int fav_icon_events = 0x7f020035;
        public static final int fav_icon_mayor = 0x7f020036;
        public static final int fav_icon_photos = 0x7f020037;
        public static final int fav_icon_projects = 0x7f020038;
        public static final int go_to_url_icon = 0x7f020039;
        public static final int hlv_overscroll_edge = 0x7f02003a;
        public static final int hlv_overscroll_glow = 0x7f02003b;
        public static final int ic_launcher = 0x7f02003c;
        public static final int ic_plusone_medium_off_client = 0x7f02003d;
        public static final int ic_plusone_small_off_client = 0x7f02003e;
        public static final int ic_plusone_standard_off_client = 0x7f02003f;
        public static final int ic_plusone_tall_off_client = 0x7f020040;
        public static final int list_divider_default = 0x7f020041;
        public static final int mayor_circle_thumb = 0x7f020042;
        public static final int nav_drawer = 0x7f020043;
        public static final int navigation_item_text_color = 0x7f020044;
        public static final int not_found_icon = 0x7f020045;
        public static final int notification_active = 0x7f020046;
        public static final int notification_passive = 0x7f020047;
        public static final int photo_album_arrow = 0x7f020048;
        public static final int powered_by_google_dark = 0x7f020049;
        public static final int powered_by_google_light = 0x7f02004a;
        public static final int progressbar = 0x7f02004b;
        public static final int radiobutton_left_normal = 0x7f02004c;
        public static final int radiobutton_left_pressed = 0x7f02004d;
        public static final int radiobutton_middle_normal = 0x7f02004e;
        public static final int radiobutton_middle_pressed = 0x7f02004f;
        public static final int radiobutton_right_normal = 0x7f020050;
        public static final int radiobutton_right_pressed = 0x7f020051;
        public static final int remove_complaint_photo = 0x7f020052;
        public static final int shadow_down = 0x7f020053;
        public static final int stroke_radiobutton = 0x7f020054;
        public static final int system_notification_icon = 0x7f020055;
        public static final int textcolor_tab = 0x7f020056;
        public static final int unicrow_logo = 0x7f020057;
        public static final int up_arrow = 0x7f020058;
        public static final int up_indicator = 0x7f020059;
    }

    public static final class id {
        public static final int action_notification = 0x7f07008a;
        public static final int adjust_height = 0x7f070013;
        public static final int adjust_width = 0x7f070012;
        public static final int alwaysScroll = 0x7f070002;
        public static final int anchor2 = 0x7f070049;
        public static final int announcements_content_frame = 0x7f070056;
        public static final int book_now = 0x7f070022;
        public static final int bottom = 0x7f070004;
        public static final int button_call_pharmacy = 0x7f070066;
        public static final int button_send_compliant = 0x7f070060;
        public static final int button_show_my_dept = 0x7f070039;
        public static final int buyButton = 0x7f07001c;
        public static final int buy_now = 0x7f070021;
        public static final int buy_with_google = 0x7f070020;
        public static final int center = 0x7f07000b;
        public static final int center_horizontal = 0x7f070009;
        public static final int center_vertical = 0x7f070007;
        public static final int classic = 0x7f070024;
        public static final int clip_horizontal = 0x7f07000e;
        public static final int clip_vertical = 0x7f07000d;
        public static final int disabled = 0x7f070000;
        public static final int donate_with_google = 0x7f070023;
        public static final int drawer_layout = 0x7f070027;
        public static final int editText_complaint_address = 0x7f07005a;
        public static final int editText_complaint_email = 0x7f07005e;
        public static final int editText_complaint_message = 0x7f070059;
        public static final int editText_complaint_name = 0x7f07005d;
        public static final int editText_complaint_phone_number = 0x7f07005f;
        public static final int editText_tcno = 0x7f070038;
        public static final int end = 0x7f070010;
        public static final int fill = 0x7f07000c;
        public static final int fill_horizontal = 0x7f07000a;
        public static final int fill_vertical = 0x7f070008;
        public static final int grayscale = 0x7f070025;
        public static final int gridview = 0x7f070067;
        public static final int holder_button_line_1 = 0x7f070048;
        public static final int holder_button_line_2 = 0x7f07004a;
        public static final int holder_buttons = 0x7f070043;
        public static final int holder_viewpager = 0x7f070044;
        public static final int holo_dark = 0x7f070017;
        public static final int holo_light = 0x7f070018;
        public static final int hybrid = 0x7f070016;
        public static final int image = 0x7f07006e;
        public static final int image_holder = 0x7f07004d;
        public static final int imagebutton_close_notification = 0x7f07002b;
        public static final int imagebutton_remove_compliant_photo = 0x7f070078;
        public static final int imageview_compliant_photo = 0x7f070077;
        public static final int imageview_mayor_photo = 0x7f07004e;
        public static final int imageview_post_photo = 0x7f070070;
        public static final int imageview_thumbnail = 0x7f070086;
        public static final int layout_bus_main = 0x7f070033;
        public static final int layout_complaint_main = 0x7f070058;
        public static final int layout_progress_announcements = 0x7f07002f;
        public static final int layout_progress_bus = 0x7f070032;
        public static final int layout_progress_complaint = 0x7f070057;
        public static final int layout_progress_dept = 0x7f07003a;
        public static final int layout_progress_location_events = 0x7f07003c;
        public static final int layout_progress_location_list = 0x7f070040;
        public static final int layout_progress_news = 0x7f070051;
        public static final int layout_progress_pharmacy_duty = 0x7f070061;
        public static final int layout_progress_photo_list = 0x7f070068;
        public static final int layout_progress_projects = 0x7f07006c;
        public static final int layout_progress_slider = 0x7f070042;
        public static final int left = 0x7f070005;
        public static final int left_drawer = 0x7f070029;
        public static final int listView_depts = 0x7f07003b;
        public static final int listView_projects = 0x7f07006d;
        public static final int listview = 0x7f070069;
        public static final int listview_announcements = 0x7f070031;
        public static final int listview_complaint_photos = 0x7f07005c;
        public static final int listview_contributors = 0x7f07002e;
        public static final int listview_events = 0x7f07003d;
        public static final int listview_locations = 0x7f070041;
        public static final int listview_news = 0x7f070052;
        public static final int listview_pharmacy_duty = 0x7f070062;
        public static final int listview_schedule = 0x7f070037;
        public static final int loading = 0x7f070088;
        public static final int location_list_content_frame = 0x7f07003f;
        public static final int main_content_frame = 0x7f070028;
        public static final int map_location = 0x7f07003e;
        public static final int map_pharmacy = 0x7f070063;
        public static final int match_parent = 0x7f07001e;
        public static final int monochrome = 0x7f070026;
        public static final int news_content_frame = 0x7f070055;
        public static final int none = 0x7f070011;
        public static final int normal = 0x7f070001;
        public static final int not_found_layout_holder = 0x7f070030;
        public static final int pager = 0x7f070045;
        public static final int pager_photo = 0x7f07002d;
        public static final int production = 0x7f070019;
        public static final int progress = 0x7f07006f;
        public static final int progressbar_address = 0x7f07005b;
        public static final int progressbar_mayor_photo = 0x7f07004f;
        public static final int progressbar_post_photo = 0x7f070071;
        public static final int progressbar_thumbnail = 0x7f070083;
        public static final int radio_announcements = 0x7f070054;
        public static final int radio_completed = 0x7f07006a;
        public static final int radio_continuous = 0x7f07006b;
        public static final int radio_group = 0x7f070034;
        public static final int radio_news = 0x7f070053;
        public static final int right = 0x7f070006;
        public static final int right_drawer = 0x7f07002a;
        public static final int right_listview = 0x7f07002c;
        public static final int sandbox = 0x7f07001a;
        public static final int satellite = 0x7f070014;
        public static final int selectionDetails = 0x7f07001d;
        public static final int spinner = 0x7f070089;
        public static final int start = 0x7f07000f;
        public static final int strict_sandbox = 0x7f07001b;
        public static final int terrain = 0x7f070015;
        public static final int textView_dept_amount = 0x7f07007f;
        public static final int textView_dept_issue = 0x7f07007b;
        public static final int textView_dept_last_payment_day = 0x7f07007e;
        public static final int textView_dept_serial_squence_no = 0x7f07007d;
        public static final int textView_dept_type = 0x7f070079;
        public static final int textView_dept_year_season = 0x7f07007c;
        public static final int textView_deptor = 0x7f07007a;
        public static final int textview_departure_from_first = 0x7f070075;
        public static final int textview_departure_from_last = 0x7f070076;
        public static final int textview_first_stop = 0x7f070035;
        public static final int textview_gallery_count = 0x7f070085;
        public static final int textview_gallery_title = 0x7f070084;
        public static final int textview_last_stop = 0x7f070036;
        public static final int textview_mayor_description = 0x7f070050;
        public static final int textview_mayor_job = 0x7f07004c;
        public static final int textview_mayor_name = 0x7f07004b;
        public static final int textview_pager_indicator = 0x7f070047;
        public static final int textview_pager_title = 0x7f070046;
        public static final int textview_pharmacy_address = 0x7f070065;
        public static final int textview_pharmacy_name = 0x7f070064;
        public static final int textview_post_content = 0x7f070074;
        public static final int textview_post_date = 0x7f070073;
        public static final int textview_post_title = 0x7f070072;
        public static final int textview_section_header = 0x7f070087;
        public static final int textview_subtitle = 0x7f070081;
        public static final int textview_title = 0x7f070080;
        public static final int thumbnail = 0x7f070082;
        public static final int top = 0x7f070003;
        public static final int wrap_content = 0x7f07001f;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_photo_pager = 0x7f030001;
        public static final int fragment_about = 0x7f030002;
        public static final int fragment_announcements = 0x7f030003;
        public static final int fragment_bus = 0x7f030004;
        public static final int fragment_emunicipality = 0x7f030005;
        public static final int fragment_emunicipality_detail = 0x7f030006;
        public static final int fragment_events = 0x7f030007;
        public static final int fragment_location = 0x7f030008;
        public static final int fragment_location_list = 0x7f030009;
        public static final int fragment_main = 0x7f03000a;
        public static final int fragment_mayor = 0x7f03000b;
        public static final int fragment_news = 0x7f03000c;
        public static final int fragment_news_and_announcements = 0x7f03000d;
        public static final int fragment_notification_of_complaint = 0x7f03000e;
        public static final int fragment_pharmacy_duty = 0x7f03000f;
        public static final int fragment_pharmacy_location = 0x7f030010;
        public static final int fragment_photo_grid = 0x7f030011;
        public static final int fragment_photo_list = 0x7f030012;
        public static final int fragment_post_detail = 0x7f030013;
        public static final int fragment_projects = 0x7f030014;
        public static final int grid_item_grid_image = 0x7f030015;
        public static final int layout_no_item_found = 0x7f030016;
        public static final int layout_post_detail = 0x7f030017;
        public static final int list_footer = 0x7f030018;
        public static final int list_footer_white = 0x7f030019;
        public static final int list_header_about = 0x7f03001a;
        public static final int list_item_bus_schedule = 0x7f03001b;
        public static final int list_item_complaint_photo = 0x7f03001c;
        public static final int list_item_contruibutor = 0x7f03001d;
        public static final int list_item_dept = 0x7f03001e;
        public static final int list_item_drawer = 0x7f03001f;
        public static final int list_item_notification = 0x7f030020;
        public static final int list_item_photo_list = 0x7f030021;
        public static final int list_item_simple = 0x7f030022;
        public static final int list_item_simple_image = 0x7f030023;
        public static final int list_section_header = 0x7f030024;
        public static final int pager_item_photo = 0x7f030025;
        public static final int pager_item_slide = 0x7f030026;
        public static final int radiobutton_tabs = 0x7f030027;
    }

    public static final class color {
        public static final int actionbar_background_gradient_end = 0x7f060000;
        public static final int actionbar_background_gradient_start = 0x7f060001;
        public static final int actionbar_title_text_color = 0x7f060002;
        public static final int activity_background = 0x7f060003;
        public static final int bg_dark_button_end_color = 0x7f060004;
        public static final int bg_dark_button_start_color = 0x7f060005;
        public static final int bg_dept_detail_header_end_color = 0x7f060006;
        public static final int bg_dept_detail_header_start_color = 0x7f060007;
        public static final int bg_dept_detail_header_stroke = 0x7f060008;
        public static final int bg_dept_detail_header_text_color = 0x7f060009;
        public static final int bg_dept_detail_item_divider_color = 0x7f06000a;
        public static final int bg_radiobutton_end_color = 0x7f06000b;
        public static final int bg_radiobutton_start_color = 0x7f06000c;
        public static final int common_action_bar_splitter = 0x7f06000d;
        public static final int common_signin_btn_dark_text_default = 0x7f06000e;
        public static final int common_signin_btn_dark_text_disabled = 0x7f06000f;
        public static final int common_signin_btn_dark_text_focused = 0x7f060010;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060011;
        public static final int common_signin_btn_default_background = 0x7f060012;
        public static final int common_signin_btn_light_text_default = 0x7f060013;
        public static final int common_signin_btn_light_text_disabled = 0x7f060014;
        public static final int common_signin_btn_light_text_focused = 0x7f060015;
        public static final int common_signin_btn_light_text_pressed = 0x7f060016;
        public static final int common_signin_btn_text_dark = 0x7f06005f;
        public static final int common_signin_btn_text_light = 0x7f060060;
        public static final int dept_request_divider_color = 0x7f060017;
        public static final int dept_request_header_text_color = 0x7f060018;
        public static final int divider_bus_list = 0x7f060019;
        public static final int divider_map = 0x7f06001a;
        public static final int drawer_background_color = 0x7f06001b;
        public static final int drawer_listview_normal_background = 0x7f06001c;
        public static final int drawer_listview_selected_background = 0x7f06001d;
        public static final int drawer_listview_selected_border = 0x7f06001e;
        public static final int event_date_text_color = 0x7f06001f;
        public static final int event_title_text_color = 0x7f060020;
        public static final int list_item_divider = 0x7f060021;
        public static final int list_item_notification_date_text_color = 0x7f060022;
        public static final int list_item_notification_divider_color = 0x7f060023;
        public static final int list_section_textcolor = 0x7f060024;
        public static final int main_button_background_normal = 0x7f060025;
        public static final int main_button_background_selected = 0x7f060026;
        public static final int main_button_stroke = 0x7f060027;
        public static final int main_button_textcolor = 0x7f060028;
        public static final int mayor_header_background = 0x7f060029;
        public static final int navigation_item_normal_textcolor = 0x7f06002a;
        public static final int navigation_item_selected_textcolor = 0x7f06002b;
        public static final int notification_header_divider_color = 0x7f06002c;
        public static final int photo_gallery_background = 0x7f06002d;
        public static final int photo_list_count_textcolor = 0x7f06002e;
        public static final int photo_list_info_background = 0x7f06002f;
        public static final int photo_list_title_textcolor = 0x7f060030;
        public static final int post_date_text_color = 0x7f060031;
        public static final int post_title_text_color = 0x7f060032;
        public static final int radiobutton_normal_end_color = 0x7f060033;
        public static final int radiobutton_normal_start_color = 0x7f060034;
        public static final int radiobutton_pressed_end_color = 0x7f060035;
        public static final int radiobutton_pressed_start_color = 0x7f060036;
        public static final int stroke_radiobutton_end_color = 0x7f060037;
        public static final int stroke_radiobutton_start_color = 0x7f060038;
        public static final int tab_text_color = 0x7f060061;
        public static final int tab_textcolor_normal = 0x7f060039;
        public static final int tab_textcolor_selected = 0x7f06003a;
        public static final int textview_application_info = 0x7f06003b;
        public static final int textview_available_bus = 0x7f06003c;
        public static final int textview_bus_departure_avaliable_textcolor = 0x7f06003d;
        public static final int textview_bus_departure_not_avaliable_textcolor = 0x7f06003e;
        public static final int textview_bus_stop_textcolor = 0x7f06003f;
        public static final int textview_contributor_info = 0x7f060040;
        public static final int textview_contributor_url = 0x7f060041;
        public static final int textview_detail_content_textcolor = 0x7f060042;
        public static final int textview_detail_date_textcolor = 0x7f060043;
        public static final int textview_detail_title_textcolor = 0x7f060044;
        public static final int textview_mayor_description_textcolor = 0x7f060045;
        public static final int textview_mayor_job_textcolor = 0x7f060046;
        public static final int textview_mayor_name_textcolor = 0x7f060047;
        public static final int textview_no_item_found = 0x7f060048;
        public static final int textview_not_avaliable_bus = 0x7f060049;
        public static final int textview_pager_drawer_textcolor = 0x7f06004a;
        public static final int textview_pager_header_background = 0x7f06004b;
        public static final int textview_pager_header_textcolor = 0x7f06004c;
        public static final int textview_pager_indicator_background = 0x7f06004d;
        public static final int textview_pager_indicator_textcolor = 0x7f06004e;
        public static final int textview_pharmacy_address_color = 0x7f06004f;
        public static final int textview_pharmacy_name_color = 0x7f060050;
        public static final int wallet_bright_foreground_disabled_holo_light = 0x7f060051;
        public static final int wallet_bright_foreground_holo_dark = 0x7f060052;
        public static final int wallet_bright_foreground_holo_light = 0x7f060053;
        public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f060054;
        public static final int wallet_dim_foreground_holo_dark = 0x7f060055;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f060056;
        public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f060057;
        public static final int wallet_highlighted_text_holo_dark = 0x7f060058;
        public static final int wallet_highlighted_text_holo_light = 0x7f060059;
        public static final int wallet_hint_foreground_holo_dark = 0x7f06005a;
        public static final int wallet_hint_foreground_holo_light = 0x7f06005b;
        public static final int wallet_holo_blue_light = 0x7f06005c;
        public static final int wallet_link_text_light = 0x7f06005d;
        public static final int wallet_primary_text_holo_light = 0x7f060062;
        public static final int wallet_secondary_text_holo_dark = 0x7f060063;
        public static final int white = 0x7f06005e;
    }

    public static final class string {
        public static final int about_complaint = 0x7f0a0000;
        public static final int about_title = 0x7f0a0001;
        public static final int accept = 0x7f0a0002;
        public static final int action_change_route = 0x7f0a0003;
        public static final int action_notifications = 0x7f0a0004;
        public static final int announcements_title = 0x7f0a0005;
        public static final int app_name = 0x7f0a0006;
        public static final int bus_timeline_title = 0x7f0a0007;
        public static final int call = 0x7f0a0008;
        public static final int cancel = 0x7f0a0009;
        public static final int change_route_dialog_title = 0x7f0a000a;
        public static final int common_android_wear_notification_needs_update_text = 0x7f0a000b;
        public static final int common_android_wear_update_text = 0x7f0a000c;
        public static final int common_android_wear_update_title = 0x7f0a000d;
        public static final int common_google_play_services_enable_button = 0x7f0a000e;
        public static final int common_google_play_services_enable_text = 0x7f0a000f;
        public static final int common_google_play_services_enable_title = 0x7f0a0010;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0a0011;
        public static final int common_google_play_services_install_button = 0x7f0a0012;
        public static final int common_google_play_services_install_text_phone = 0x7f0a0013;
        public static final int common_google_play_services_install_text_tablet = 0x7f0a0014;
        public static final int common_google_play_services_install_title = 0x7f0a0015;
        public static final int common_google_play_services_invalid_account_text = 0x7f0a0016;
        public static final int common_google_play_services_invalid_account_title = 0x7f0a0017;
        public static final int common_google_play_services_needs_enabling_title = 0x7f0a0018;
        public static final int common_google_play_services_network_error_text = 0x7f0a0019;
        public static final int common_google_play_services_network_error_title = 0x7f0a001a;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f0a001b;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f0a001c;
        public static final int common_google_play_services_notification_ticker = 0x7f0a001d;
        public static final int common_google_play_services_unknown_issue = 0x7f0a001e;
        public static final int common_google_play_services_unsupported_text = 0x7f0a001f;
        public static final int common_google_play_services_unsupported_title = 0x7f0a0020;
        public static final int common_google_play_services_update_button = 0x7f0a0021;
        public static final int common_google_play_services_update_text = 0x7f0a0022;
        public static final int common_google_play_services_update_title = 0x7f0a0023;
        public static final int common_open_on_phone = 0x7f0a0024;
        public static final int common_signin_button_text = 0x7f0a0025;
        public static final int common_signin_button_text_long = 0x7f0a0026;
        public static final int complaint_add_image = 0x7f0a0027;
        public static final int complaint_address = 0x7f0a0028;
        public static final int complaint_message = 0x7f0a0029;
        public static final int complaint_send_my_complaint = 0x7f0a002a;
        public static final int create_calendar_message = 0x7f0a002b;
        public static final int create_calendar_title = 0x7f0a002c;
        public static final int decline = 0x7f0a002d;
        public static final int drawer_close = 0x7f0a002e;
        public static final int drawer_open = 0x7f0a002f;
        public static final int email = 0x7f0a0030;
        public static final int emunicipality_title = 0x7f0a0031;
        public static final int events_title = 0x7f0a0032;
        public static final int flurry_api_key = 0x7f0a0033;
        public static final int footer_loading = 0x7f0a0034;
        public static final int gcm_sender_id = 0x7f0a0035;
        public static final int hello_blank_fragment = 0x7f0a0036;
        public static final int host_url = 0x7f0a0037;
        public static final int license_info = 0x7f0a0038;
        public static final int main_screen_title = 0x7f0a0039;
        public static final int mayor_id = 0x7f0a003a;
        public static final int mayor_title = 0x7f0a003b;
        public static final int name = 0x7f0a003c;
        public static final int news_title = 0x7f0a003d;
        public static final int night_pharmacy_title = 0x7f0a003e;
        public static final int notification_of_complaint_title = 0x7f0a003f;
        public static final int notification_uppercase = 0x7f0a0040;
        public static final int personal_informations = 0x7f0a0041;
        public static final int phone = 0x7f0a0042;
        public static final int photos_title = 0x7f0a0043;
        public static final int projects_title = 0x7f0a0044;
        public static final int select_source = 0x7f0a0045;
        public static final int sending = 0x7f0a0046;
        public static final int show_my_dept = 0x7f0a0047;
        public static final int store_picture_message = 0x7f0a0048;
        public static final int store_picture_title = 0x7f0a0049;
        public static final int time_ago_day = 0x7f0a004a;
        public static final int time_ago_days = 0x7f0a004b;
        public static final int time_ago_hour = 0x7f0a004c;
        public static final int time_ago_hours = 0x7f0a004d;
        public static final int time_ago_minute = 0x7f0a004e;
        public static final int time_ago_minutes = 0x7f0a004f;
        public static final int time_ago_month = 0x7f0a0050;
        public static final int time_ago_months = 0x7f0a0051;
        public static final int time_ago_prefix = 0x7f0a0052;
        public static final int time_ago_seconds = 0x7f0a0053;
        public static final int time_ago_suffix = 0x7f0a0054;
        public static final int time_ago_year = 0x7f0a0055;
        public static final int time_ago_years = 0x7f0a0056;
        public static final int title_activity_news_detail = 0x7f0a0057;
        public static final int wallet_buy_button_place_holder = 0x7f0a0058;
        public static final int where_is_mayor_title = 0x7f0a0059;
    }

    public static final class style {
        public static final int ActionButtonStyle = 0x7f0b0000;
        public static final int CustomAppTheme = 0x7f0b0002;
        public static final int MyActionBar = 0x7f0b0003;
        public static final int MyActionBarTitleText = 0x7f0b0004;
        public static final int MyListViewStyle = 0x7f0b0005;
        public static final int RadioTab = 0x7f0b0006;
        public static final int Theme_IAPTheme = 0x7f0b0007;
        public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f0b0008;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f0b0009;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f0b000a;
        public static final int WalletFragmentDefaultStyle = 0x7f0b000b;
    }

    public static final class styleable {
        public static final int[] AbsHListView = {
            0x010100fb, 0x010100fc, 0x010100fe, 0x01010101, 0x0101012b, 0x01010231,
            0x7f010004, 0x7f010005
        };
        public static final int[] AdsAttrs = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int[] ExpandableHListView = {
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011
        };
        public static final int[] HListView = {
            0x010100b2, 0x01010129, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017
        };
        public static final int[] LoadingImageView = {
            0x7f010018, 0x7f010019, 0x7f01001a
        };
        public static final int[] MapAttrs = {
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a
        };
        public static final int[] RoundedImageView = {
            0x0101011d, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f
        };
        public static final int[] StickyListHeadersListView = {
            0x0101007f, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9,
            0x010100de, 0x010100e0, 0x010100eb, 0x010100fb, 0x010100fc, 0x010100fe,
            0x01010100, 0x01010101, 0x01010129, 0x0101012a, 0x0101012b, 0x01010226,
            0x010102c1, 0x01010335, 0x010103a5, 0x7f010030, 0x7f010031
        };
        public static final int[] WalletFragmentOptions = {
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035
        };
        public static final int[] WalletFragmentStyle = {
            0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
            0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040
        };
        public static final int[] textView = {
            0x7f010041
        };
        public static final int AbsHListView_android_cacheColorHint = 0x00000003;
        public static final int AbsHListView_android_choiceMode = 0x00000004;
        public static final int AbsHListView_android_drawSelectorOnTop = 0x00000001;
        public static final int AbsHListView_android_listSelector = 0x00000000;
        public static final int AbsHListView_android_scrollingCache = 0x00000002;
        public static final int AbsHListView_android_smoothScrollbar = 0x00000005;
        public static final int AbsHListView_hlv_stackFromRight = 0x00000006;
        public static final int AbsHListView_hlv_transcriptMode = 0x00000007;
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int ExpandableHListView_hlv_childDivider = 0x00000002;
        public static final int ExpandableHListView_hlv_childIndicator = 0x00000004;
        public static final int ExpandableHListView_hlv_childIndicatorGravity = 0x00000001;
        public static final int ExpandableHListView_hlv_childIndicatorPaddingLeft = 0x00000007;
        public static final int ExpandableHListView_hlv_childIndicatorPaddingTop = 0x00000008;
        public static final int ExpandableHListView_hlv_groupIndicator = 0x00000003;
        public static final int ExpandableHListView_hlv_indicatorGravity = 0x00000000;
        public static final int ExpandableHListView_hlv_indicatorPaddingLeft = 0x00000005;
        public static final int ExpandableHListView_hlv_indicatorPaddingTop = 0x00000006;
        public static final int HListView_hlv_dividerWidth = 0x00000002;
        public static final int HListView_hlv_footerDividersEnabled = 0x00000004;
        public static final int HListView_hlv_headerDividersEnabled = 0x00000003;
        public static final int HListView_hlv_measureWithChild = 0x00000007;
        public static final int HListView_hlv_overScrollFooter = 0x00000006;
        public static final int HListView_hlv_overScrollHeader = 0x00000005;
        public static final int HListView_android_entries = 0;
        public static final int HListView_android_divider = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_border_color = 3;
        public static final int RoundedImageView_border_width = 2;
        public static final int RoundedImageView_corner_radius = 1;
        public static final int RoundedImageView_is_oval = 5;
        public static final int RoundedImageView_round_background = 4;
        public static final int StickyListHeadersListView_android_cacheColorHint = 0x0000000d;
        public static final int StickyListHeadersListView_android_choiceMode = 0x00000010;
        public static final int StickyListHeadersListView_android_clipToPadding = 0x00000008;
        public static final int StickyListHeadersListView_android_divider = 0x0000000e;
        public static final int StickyListHeadersListView_android_dividerHeight = 0x0000000f;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 0x0000000a;
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 0x00000007;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 0x00000013;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 0x00000011;
        public static final int StickyListHeadersListView_android_listSelector = 0x00000009;
        public static final int StickyListHeadersListView_android_overScrollMode = 0x00000012;
        public static final int StickyListHeadersListView_android_padding = 0x00000001;
        public static final int StickyListHeadersListView_android_paddingBottom = 0x00000005;
        public static final int StickyListHeadersListView_android_paddingLeft = 0x00000002;
        public static final int StickyListHeadersListView_android_paddingRight = 0x00000004;
        public static final int StickyListHeadersListView_android_paddingTop = 0x00000003;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 0x00000014;
        public static final int StickyListHeadersListView_android_scrollbarStyle = 0x00000000;
        public static final int StickyListHeadersListView_android_scrollbars = 0x00000006;
        public static final int StickyListHeadersListView_android_scrollingCache = 0x0000000b;
        public static final int StickyListHeadersListView_android_transcriptMode = 0x0000000c;
        public static final int StickyListHeadersListView_hasStickyHeaders = 0x00000015;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 0x00000016;
        public static final int WalletFragmentOptions_appTheme = 0x00000000;
        public static final int WalletFragmentOptions_environment = 0x00000001;
        public static final int WalletFragmentOptions_fragmentMode = 0x00000003;
        public static final int WalletFragmentOptions_fragmentStyle = 0x00000002;
        public static final int WalletFragmentStyle_buyButtonAppearance = 0x00000003;
        public static final int WalletFragmentStyle_buyButtonHeight = 0x00000000;
        public static final int WalletFragmentStyle_buyButtonText = 0x00000002;
        public static final int WalletFragmentStyle_buyButtonWidth = 0x00000001;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 0x00000006;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 0x00000008;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 0x00000007;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 0x00000005;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 0x0000000a;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 0x00000009;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 0x00000004;
        public static final int textView_font = 0x00000000;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f090000;
    }

    public static final class raw {
        public static final int gtm_analytics = 0x7f040000;
    }

    public static final class array {
        public static final int application_infos = 0x7f050000;
        public static final int contibutor_infos = 0x7f050001;
        public static final int contibutor_logos = 0x7f050002;
        public static final int contibutor_names = 0x7f050003;
        public static final int contibutor_urls = 0x7f050004;
        public static final int event_headers = 0x7f050005;
        public static final int left_drawer_titles = 0x7f050006;
    }

    public static final class menu {
        public static final int main = 0x7f0c0000;
    }
}
