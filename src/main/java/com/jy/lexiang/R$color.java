package com.jy.lexiang;

/**
 * Holds one int constant per color resource, keyed by resource name. Each value is a resource ID,
 * not a color: it has to be resolved through the Android resources of a Context to get the actual
 * color or color state list. The fields are static final ints with constant initializers, so they
 * are compile-time constants and Java copies the number into every class that reads them. If an ID
 * here changes, any class compiled against the old value keeps the old number until it is
 * recompiled too, and may then resolve a different color or none. Treat the whole table as one
 * unit and keep it in step with the resources it was built from. Editing single values by hand
 * breaks that match.
 */
public final class R$color {
        /**
         * Every ID splits into three parts. The top byte 0x7f is the package byte Android uses for
         * an app's own resources. The next byte 0x05 is shared by every entry in this table, so it
         * marks the color type. The low 16 bits are the entry index. This first entry has index
         * 0x0000, and the indexes rise by exactly one per line with no gaps or repeats. The low 16
         * bits therefore give the 0-based position of a name in this list. No ID here is 0, which
         * Android reserves to mean "no resource", so 0 can be used as an unset marker next to
         * these values.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;
        public static final int abc_btn_colored_borderless_text_material = 0x7f050002;
        public static final int abc_btn_colored_text_material = 0x7f050003;
        public static final int abc_color_highlight_material = 0x7f050004;
        public static final int abc_decor_view_status_guard = 0x7f050005;
        public static final int abc_decor_view_status_guard_light = 0x7f050006;
        public static final int abc_hint_foreground_material_dark = 0x7f050007;
        public static final int abc_hint_foreground_material_light = 0x7f050008;
        public static final int abc_input_method_navigation_guard = 0x7f050009;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f05000a;
        public static final int abc_primary_text_disable_only_material_light = 0x7f05000b;
        public static final int abc_primary_text_material_dark = 0x7f05000c;
        public static final int abc_primary_text_material_light = 0x7f05000d;
        public static final int abc_search_url_text = 0x7f05000e;
        public static final int abc_search_url_text_normal = 0x7f05000f;
        public static final int abc_search_url_text_pressed = 0x7f050010;
        public static final int abc_search_url_text_selected = 0x7f050011;
        public static final int abc_secondary_text_material_dark = 0x7f050012;
        public static final int abc_secondary_text_material_light = 0x7f050013;
        public static final int abc_tint_btn_checkable = 0x7f050014;
        public static final int abc_tint_default = 0x7f050015;
        public static final int abc_tint_edittext = 0x7f050016;
        public static final int abc_tint_seek_thumb = 0x7f050017;
        public static final int abc_tint_spinner = 0x7f050018;
        public static final int abc_tint_switch_track = 0x7f050019;
        public static final int accent_material_dark = 0x7f05001a;
        public static final int accent_material_light = 0x7f05001b;
        public static final int ali_feedback_black = 0x7f05001c;
        public static final int ali_feedback_color_white = 0x7f05001d;
        public static final int ali_feedback_default_title_color = 0x7f05001e;
        public static final int ali_feedback_grey_btn_default = 0x7f05001f;
        public static final int ali_feedback_halftransparentwhite = 0x7f050020;
        public static final int ali_feedback_normal_title_bg = 0x7f050021;
        public static final int ali_feedback_red = 0x7f050022;
        public static final int ali_feedback_white = 0x7f050023;
        public static final int ali_feedback_wxtribe_title_color = 0x7f050024;
        public static final int alpha85_banner_bg_left = 0x7f050025;
        public static final int alpha90_banner_center_bg_color = 0x7f050026;
        public static final int androidx_core_ripple_material_light = 0x7f050027;
        public static final int androidx_core_secondary_text_default_material_light = 0x7f050028;
        public static final int answer_color = 0x7f050029;
        public static final int app_line = 0x7f05002a;
        public static final int background_floating_material_dark = 0x7f05002b;
        public static final int background_floating_material_light = 0x7f05002c;
        public static final int background_material_dark = 0x7f05002d;
        public static final int background_material_light = 0x7f05002e;
        public static final int bg_transparent_grey = 0x7f05002f;
        public static final int bg_white_grey_pressed = 0x7f050030;
        /**
         * black, ysf_black, ysf_black_222222 and upsdk_black each have their own ID. They are
         * separate resources, so changing what one of them resolves to leaves the others as they
         * are, even where the names suggest the same color.
         */
        public static final int black = 0x7f050031;
        public static final int black_alpha10 = 0x7f050032;
        public static final int black_alpha15 = 0x7f050033;
        public static final int black_alpha20 = 0x7f050034;
        public static final int black_alpha30 = 0x7f050035;
        public static final int black_alpha40 = 0x7f050036;
        /**
         * The names are in plain character order, not numeric order, which is why black_alpha5
         * comes after black_alpha40. The compare stops at '4' versus '5' and never looks at the
         * trailing '0'. IDs follow that same order. A new name such as black_alpha45 would land
         * between black_alpha40 and black_alpha5, and every entry from this point on would get an
         * index one higher than it has now.
         */
        public static final int black_alpha5 = 0x7f050037;
        public static final int black_alpha50 = 0x7f050038;
        public static final int black_alpha60 = 0x7f050039;
        public static final int black_alpha80 = 0x7f05003a;
        public static final int box_back_color = 0x7f05003b;
        public static final int box_bottom_color = 0x7f05003c;
        public static final int box_cover_color = 0x7f05003d;
        public static final int box_front_color = 0x7f05003e;
        public static final int box_shadow_color = 0x7f05003f;
        public static final int box_side_color = 0x7f050040;
        public static final int bright_foreground_disabled_material_dark = 0x7f050041;
        public static final int bright_foreground_disabled_material_light = 0x7f050042;
        public static final int bright_foreground_inverse_material_dark = 0x7f050043;
        public static final int bright_foreground_inverse_material_light = 0x7f050044;
        public static final int bright_foreground_material_dark = 0x7f050045;
        public static final int bright_foreground_material_light = 0x7f050046;
        public static final int btn_grey_border_bg = 0x7f050047;
        public static final int btn_grey_border_border = 0x7f050048;
        public static final int button_material_dark = 0x7f050049;
        public static final int button_material_light = 0x7f05004a;
        public static final int cardview_dark_background = 0x7f05004b;
        public static final int cardview_light_background = 0x7f05004c;
        public static final int cardview_shadow_end_color = 0x7f05004d;
        public static final int cardview_shadow_start_color = 0x7f05004e;
        public static final int checkbox_themeable_attribute_color = 0x7f05004f;
        public static final int cla_ticket_condition_bg_color = 0x7f050050;
        public static final int cla_ticket_tag_cash_bg_color = 0x7f050051;
        public static final int cla_ticket_tag_cash_dark_bg_color = 0x7f050052;
        public static final int cla_ticket_tag_function_bg_color = 0x7f050053;
        public static final int cla_ticket_tag_function_dark_bg_color = 0x7f050054;
        public static final int cla_ticket_tag_reduce_bg_color = 0x7f050055;
        public static final int cla_ticket_tag_reduce_dark_bg_color = 0x7f050056;
        public static final int cla_ticket_tag_unused_bg_color = 0x7f050057;
        public static final int cla_ticket_use_text_cash_color = 0x7f050058;
        public static final int cla_ticket_use_text_function_color = 0x7f050059;
        public static final int cla_ticket_use_text_reduce_color = 0x7f05005a;
        public static final int colorAccent = 0x7f05005b;
        public static final int colorPrimary = 0x7f05005c;
        public static final int colorPrimaryDark = 0x7f05005d;
        public static final int common_bg_status_bar = 0x7f05005e;
        public static final int common_txt_status_bar = 0x7f05005f;
        public static final int contents_text = 0x7f050060;
        public static final int counting_text = 0x7f050061;
        public static final int coupon_bg = 0x7f050062;
        public static final int coupon_bg_pink = 0x7f050063;
        public static final int default_address_bg = 0x7f050064;
        public static final int default_address_pressed_bg = 0x7f050065;
        public static final int design_bottom_navigation_shadow_color = 0x7f050066;
        public static final int design_box_stroke_color = 0x7f050067;
        public static final int design_dark_default_color_background = 0x7f050068;
        public static final int design_dark_default_color_error = 0x7f050069;
        public static final int design_dark_default_color_on_background = 0x7f05006a;
        public static final int design_dark_default_color_on_error = 0x7f05006b;
        public static final int design_dark_default_color_on_primary = 0x7f05006c;
        public static final int design_dark_default_color_on_secondary = 0x7f05006d;
        public static final int design_dark_default_color_on_surface = 0x7f05006e;
        public static final int design_dark_default_color_primary = 0x7f05006f;
        public static final int design_dark_default_color_primary_dark = 0x7f050070;
        public static final int design_dark_default_color_primary_variant = 0x7f050071;
        public static final int design_dark_default_color_secondary = 0x7f050072;
        public static final int design_dark_default_color_secondary_variant = 0x7f050073;
        public static final int design_dark_default_color_surface = 0x7f050074;
        public static final int design_default_color_background = 0x7f050075;
        public static final int design_default_color_error = 0x7f050076;
        public static final int design_default_color_on_background = 0x7f050077;
        public static final int design_default_color_on_error = 0x7f050078;
        public static final int design_default_color_on_primary = 0x7f050079;
        public static final int design_default_color_on_secondary = 0x7f05007a;
        public static final int design_default_color_on_surface = 0x7f05007b;
        public static final int design_default_color_primary = 0x7f05007c;
        public static final int design_default_color_primary_dark = 0x7f05007d;
        public static final int design_default_color_primary_variant = 0x7f05007e;
        public static final int design_default_color_secondary = 0x7f05007f;
        public static final int design_default_color_secondary_variant = 0x7f050080;
        public static final int design_default_color_surface = 0x7f050081;
        public static final int design_error = 0x7f050082;
        public static final int design_fab_shadow_end_color = 0x7f050083;
        public static final int design_fab_shadow_mid_color = 0x7f050084;
        public static final int design_fab_shadow_start_color = 0x7f050085;
        public static final int design_fab_stroke_end_inner_color = 0x7f050086;
        public static final int design_fab_stroke_end_outer_color = 0x7f050087;
        public static final int design_fab_stroke_top_inner_color = 0x7f050088;
        public static final int design_fab_stroke_top_outer_color = 0x7f050089;
        public static final int design_icon_tint = 0x7f05008a;
        public static final int design_snackbar_background_color = 0x7f05008b;
        public static final int dialog_pay_complete_bottom_btn_red_bg = 0x7f05008c;
        public static final int dim_foreground_disabled_material_dark = 0x7f05008d;
        public static final int dim_foreground_disabled_material_light = 0x7f05008e;
        public static final int dim_foreground_material_dark = 0x7f05008f;
        public static final int dim_foreground_material_light = 0x7f050090;
        public static final int divider_grey = 0x7f050091;
        public static final int dltj_blue = 0x7f050092;
        public static final int edit_hint = 0x7f050093;
        public static final int encode_view = 0x7f050094;
        public static final int epaysdk_blue = 0x7f050095;
        public static final int epaysdk_color_txt_pay_method_disable = 0x7f050096;
        public static final int epaysdk_common_bg = 0x7f050097;
        public static final int epaysdk_divier_color = 0x7f050098;
        public static final int epaysdk_gary_333 = 0x7f050099;
        public static final int epaysdk_gary_444 = 0x7f05009a;
        public static final int epaysdk_guide_box_corner_mark_color = 0x7f05009b;
        public static final int epaysdk_light_gray = 0x7f05009c;
        public static final int epaysdk_link = 0x7f05009d;
        public static final int epaysdk_orderinfo_behavior_color = 0x7f05009e;
        public static final int epaysdk_orderinfo_divider_color = 0x7f05009f;
        public static final int epaysdk_orderinfo_item_color = 0x7f0500a0;
        public static final int epaysdk_text_green_color = 0x7f0500a1;
        public static final int epayverify_common_bg = 0x7f0500a2;
        public static final int epayverify_divier_color = 0x7f0500a3;
        public static final int epayverify_light_gray = 0x7f0500a4;
        public static final int epayverify_link = 0x7f0500a5;
        public static final int error_color_material_dark = 0x7f0500a6;
        public static final int error_color_material_light = 0x7f0500a7;
        public static final int exo_edit_mode_background_color = 0x7f0500a8;
        public static final int foreground_material_dark = 0x7f0500a9;
        public static final int foreground_material_light = 0x7f0500aa;
        public static final int gda_commodity_price_text_color = 0x7f0500ab;
        public static final int gda_commodity_sale_out_bg_color = 0x7f0500ac;
        public static final int gda_gradient_background = 0x7f0500ad;
        public static final int gda_gradient_item_bg_color = 0x7f0500ae;
        public static final int gda_gradient_item_split = 0x7f0500af;
        public static final int gmla_sales_desc_color = 0x7f0500b0;
        public static final int golden = 0x7f0500b1;
        public static final int golden_dark = 0x7f0500b2;
        public static final int golden_light = 0x7f0500b3;
        public static final int gray_15 = 0x7f0500b4;
        public static final int gray_32 = 0x7f0500b5;
        public static final int gray_33 = 0x7f0500b6;
        public static final int gray_33_alpha30 = 0x7f0500b7;
        public static final int gray_33_alpha50 = 0x7f0500b8;
        public static final int gray_35 = 0x7f0500b9;
        public static final int gray_66 = 0x7f0500ba;
        public static final int gray_7f = 0x7f0500bb;
        public static final int gray_7f_alpha20 = 0x7f0500bc;
        public static final int gray_7f_alpha40 = 0x7f0500bd;
        /**
         * gray_8832 falls between gray_7f_alpha40 and gray_97 only because of its first character,
         * '8'. The order gives no link between it and its neighbours beyond the spelling of the
         * names.
         */
        public static final int gray_8832 = 0x7f0500be;
        public static final int gray_97 = 0x7f0500bf;
        public static final int gray_99 = 0x7f0500c0;
        public static final int gray_b4 = 0x7f0500c1;
        public static final int gray_cc = 0x7f0500c2;
        public static final int gray_d8 = 0x7f0500c3;
        public static final int gray_d9 = 0x7f0500c4;
        public static final int gray_e6 = 0x7f0500c5;
        public static final int gray_e7 = 0x7f0500c6;
        public static final int gray_ed = 0x7f0500c7;
        public static final int gray_f0 = 0x7f0500c8;
        public static final int gray_f3 = 0x7f0500c9;
        public static final int gray_f4 = 0x7f0500ca;
        public static final int gray_f4_alpha90 = 0x7f0500cb;
        public static final int gray_f5 = 0x7f0500cc;
        public static final int gray_f9 = 0x7f0500cd;
        public static final int gray_fa = 0x7f0500ce;
        public static final int gray_fc = 0x7f0500cf;
        public static final int green_40 = 0x7f0500d0;
        public static final int green_light_actionbar = 0x7f0500d1;
        public static final int green_normal = 0x7f0500d2;
        public static final int highlighted_text_material_dark = 0x7f0500d3;
        public static final int highlighted_text_material_light = 0x7f0500d4;
        public static final int hint_foreground_material_dark = 0x7f0500d5;
        public static final int hint_foreground_material_light = 0x7f0500d6;
        public static final int home_tab_title_text_color = 0x7f0500d7;
        public static final int loading_dot_right = 0x7f0500d8;
        public static final int location_picker_background = 0x7f0500d9;
        public static final int login_bg = 0x7f0500da;
        public static final int login_mail_bg = 0x7f0500db;
        public static final int login_qyy_btn = 0x7f0500dc;
        public static final int login_qyy_disable_btn = 0x7f0500dd;
        public static final int love_egg_desc_text_color = 0x7f0500de;
        public static final int love_egg_dialog_bg = 0x7f0500df;
        public static final int love_egg_dialog_btn_normal = 0x7f0500e0;
        public static final int love_egg_dialog_btn_pressed = 0x7f0500e1;
        public static final int mainpage_tab_container_background = 0x7f0500e2;
        public static final int mainpage_tab_red_dot_text = 0x7f0500e3;
        public static final int mainpage_tab_title_text_color_normal = 0x7f0500e4;
        public static final int mask = 0x7f0500e5;
        public static final int material_blue_grey_800 = 0x7f0500e6;
        public static final int material_blue_grey_900 = 0x7f0500e7;
        public static final int material_blue_grey_950 = 0x7f0500e8;
        public static final int material_cursor_color = 0x7f0500e9;
        public static final int material_deep_teal_200 = 0x7f0500ea;
        public static final int material_deep_teal_500 = 0x7f0500eb;
        public static final int material_grey_100 = 0x7f0500ec;
        public static final int material_grey_300 = 0x7f0500ed;
        /**
         * Another case of character order: material_grey_50 follows material_grey_300 because '3'
         * sorts before '5'. The number in the name has no effect on where the entry sits or on its
         * ID.
         */
        public static final int material_grey_50 = 0x7f0500ee;
        public static final int material_grey_600 = 0x7f0500ef;
        public static final int material_grey_800 = 0x7f0500f0;
        public static final int material_grey_850 = 0x7f0500f1;
        public static final int material_grey_900 = 0x7f0500f2;
        public static final int material_on_background_disabled = 0x7f0500f3;
        public static final int material_on_background_emphasis_high_type = 0x7f0500f4;
        public static final int material_on_background_emphasis_medium = 0x7f0500f5;
        public static final int material_on_primary_disabled = 0x7f0500f6;
        public static final int material_on_primary_emphasis_high_type = 0x7f0500f7;
        public static final int material_on_primary_emphasis_medium = 0x7f0500f8;
        public static final int material_on_surface_disabled = 0x7f0500f9;
        public static final int material_on_surface_emphasis_high_type = 0x7f0500fa;
        public static final int material_on_surface_emphasis_medium = 0x7f0500fb;
        public static final int material_on_surface_stroke = 0x7f0500fc;
        public static final int material_slider_active_tick_marks_color = 0x7f0500fd;
        public static final int material_slider_active_track_color = 0x7f0500fe;
        public static final int material_slider_halo_color = 0x7f0500ff;
        public static final int material_slider_inactive_tick_marks_color = 0x7f050100;
        public static final int material_slider_inactive_track_color = 0x7f050101;
        public static final int material_slider_thumb_color = 0x7f050102;
        public static final int material_timepicker_button_background = 0x7f050103;
        public static final int material_timepicker_button_stroke = 0x7f050104;
        public static final int material_timepicker_clock_text_color = 0x7f050105;
        public static final int material_timepicker_clockface = 0x7f050106;
        public static final int material_timepicker_modebutton_tint = 0x7f050107;
        public static final int melon_red = 0x7f050108;
        public static final int member_sign_in_bg = 0x7f050109;
        public static final int mtrl_bottom_nav_colored_item_tint = 0x7f05010a;
        public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f05010b;
        public static final int mtrl_bottom_nav_item_tint = 0x7f05010c;
        public static final int mtrl_bottom_nav_ripple_color = 0x7f05010d;
        public static final int mtrl_btn_bg_color_selector = 0x7f05010e;
        public static final int mtrl_btn_ripple_color = 0x7f05010f;
        public static final int mtrl_btn_stroke_color_selector = 0x7f050110;
        public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f050111;
        public static final int mtrl_btn_text_btn_ripple_color = 0x7f050112;
        public static final int mtrl_btn_text_color_disabled = 0x7f050113;
        public static final int mtrl_btn_text_color_selector = 0x7f050114;
        public static final int mtrl_btn_transparent_bg_color = 0x7f050115;
        public static final int mtrl_calendar_item_stroke_color = 0x7f050116;
        public static final int mtrl_calendar_selected_range = 0x7f050117;
        public static final int mtrl_card_view_foreground = 0x7f050118;
        public static final int mtrl_card_view_ripple = 0x7f050119;
        public static final int mtrl_chip_background_color = 0x7f05011a;
        public static final int mtrl_chip_close_icon_tint = 0x7f05011b;
        public static final int mtrl_chip_surface_color = 0x7f05011c;
        public static final int mtrl_chip_text_color = 0x7f05011d;
        public static final int mtrl_choice_chip_background_color = 0x7f05011e;
        public static final int mtrl_choice_chip_ripple_color = 0x7f05011f;
        public static final int mtrl_choice_chip_text_color = 0x7f050120;
        public static final int mtrl_error = 0x7f050121;
        public static final int mtrl_fab_bg_color_selector = 0x7f050122;
        public static final int mtrl_fab_icon_text_color_selector = 0x7f050123;
        public static final int mtrl_fab_ripple_color = 0x7f050124;
        public static final int mtrl_filled_background_color = 0x7f050125;
        public static final int mtrl_filled_icon_tint = 0x7f050126;
        public static final int mtrl_filled_stroke_color = 0x7f050127;
        public static final int mtrl_indicator_text_color = 0x7f050128;
        public static final int mtrl_navigation_item_background_color = 0x7f050129;
        public static final int mtrl_navigation_item_icon_tint = 0x7f05012a;
        public static final int mtrl_navigation_item_text_color = 0x7f05012b;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f05012c;
        public static final int mtrl_on_surface_ripple_color = 0x7f05012d;
        public static final int mtrl_outlined_icon_tint = 0x7f05012e;
        public static final int mtrl_outlined_stroke_color = 0x7f05012f;
        public static final int mtrl_popupmenu_overlay_color = 0x7f050130;
        public static final int mtrl_scrim_color = 0x7f050131;
        public static final int mtrl_tabs_colored_ripple_color = 0x7f050132;
        public static final int mtrl_tabs_icon_color_selector = 0x7f050133;
        public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050134;
        public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050135;
        public static final int mtrl_tabs_ripple_color = 0x7f050136;
        public static final int mtrl_text_btn_text_color_selector = 0x7f050137;
        public static final int mtrl_textinput_default_box_stroke_color = 0x7f050138;
        public static final int mtrl_textinput_disabled_color = 0x7f050139;
        public static final int mtrl_textinput_filled_box_default_background_color = 0x7f05013a;
        public static final int mtrl_textinput_focused_box_stroke_color = 0x7f05013b;
        public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f05013c;
        public static final int nav_bar_bg_sep_line = 0x7f05013d;
        public static final int nav_bar_txt_right = 0x7f05013e;
        public static final int nav_bar_txt_title = 0x7f05013f;
        public static final int new_home_category_top_left = 0x7f050140;
        public static final int new_home_category_top_right = 0x7f050141;
        public static final int new_home_progress_color = 0x7f050142;
        public static final int new_home_top_banner_bg = 0x7f050143;
        public static final int notice_view_background = 0x7f050144;
        public static final int notification_action_color_filter = 0x7f050145;
        public static final int notification_icon_bg_color = 0x7f050146;
        public static final int notification_material_background_media_default_color = 0x7f050147;
        public static final int oca_sum_price_text_color = 0x7f050148;
        public static final int order_detail_points_stroke_yellow = 0x7f050149;
        public static final int order_detail_points_yellow = 0x7f05014a;
        public static final int order_get_gift_red = 0x7f05014b;
        public static final int package_status_title_tag_bg_color = 0x7f05014c;
        public static final int pay_complete_invite_title_color = 0x7f05014d;
        public static final int pca_content_color = 0x7f05014e;
        public static final int pca_paysuccess_text_color = 0x7f05014f;
        public static final int pca_success_color = 0x7f050150;
        public static final int personal_info_avatar_stroke = 0x7f050151;
        public static final int personal_info_rank = 0x7f050152;
        public static final int pia_camera_bg = 0x7f050153;
        public static final int pick_image_light_gray_line = 0x7f050154;
        public static final int popupwindow_mask = 0x7f050155;
        public static final int possible_result_points = 0x7f050156;
        public static final int primary_dark_material_dark = 0x7f050157;
        public static final int primary_dark_material_light = 0x7f050158;
        public static final int primary_material_dark = 0x7f050159;
        public static final int primary_material_light = 0x7f05015a;
        public static final int primary_text_default_material_dark = 0x7f05015b;
        public static final int primary_text_default_material_light = 0x7f05015c;
        public static final int primary_text_disabled_material_dark = 0x7f05015d;
        public static final int primary_text_disabled_material_light = 0x7f05015e;
        public static final int profile_txt_status_bar = 0x7f05015f;
        public static final int question_color = 0x7f050160;
        public static final int radiobutton_themeable_attribute_color = 0x7f050161;
        public static final int recommend_act_price_bg = 0x7f050162;
        public static final int recommend_goods_finite_time_buy_timer_bg_color = 0x7f050163;
        public static final int recommend_goods_highlight_pink = 0x7f050164;
        public static final int recommend_goods_tag_light_golden = 0x7f050165;
        public static final int recommend_goods_tag_light_gray = 0x7f050166;
        public static final int recommend_goods_tag_pink = 0x7f050167;
        public static final int recommend_goods_tag_yellow = 0x7f050168;
        public static final int recommend_new_gift_gold = 0x7f050169;
        public static final int recommend_new_gift_gold_press = 0x7f05016a;
        public static final int recommend_new_gift_light_gold = 0x7f05016b;
        public static final int recommend_opt_unit_gray_bg = 0x7f05016c;
        public static final int recommend_subtitle_text_color = 0x7f05016d;
        public static final int recommend_title_text_color = 0x7f05016e;
        public static final int red = 0x7f05016f;
        public static final int red_envelope_active_end_color = 0x7f050170;
        public static final int red_envelope_active_start_color = 0x7f050171;
        public static final int red_envelope_disable_end_color = 0x7f050172;
        public static final int red_envelope_disable_start_color = 0x7f050173;
        public static final int red_envelope_shadow = 0x7f050174;
        public static final int refund_notice_view_bg = 0x7f050175;
        public static final int result_minor_text = 0x7f050176;
        public static final int result_points = 0x7f050177;
        public static final int result_text = 0x7f050178;
        public static final int result_view = 0x7f050179;
        public static final int ria_example_photo = 0x7f05017a;
        public static final int ripple_material_dark = 0x7f05017b;
        public static final int ripple_material_light = 0x7f05017c;
        public static final int rpa_line_color = 0x7f05017d;
        public static final int sa_bg = 0x7f05017e;
        public static final int sa_correct_word_color = 0x7f05017f;
        public static final int sa_history_title = 0x7f050180;
        public static final int sa_nav_bar_txt_color = 0x7f050181;
        public static final int sa_search_view_hint = 0x7f050182;
        public static final int sa_search_view_input_color = 0x7f050183;
        public static final int scf_commodity_item_amount_color = 0x7f050184;
        public static final int scf_commodity_item_price_color = 0x7f050185;
        public static final int scf_commodity_item_saleout_tv_text_color = 0x7f050186;
        public static final int scf_full_gift_header_bg = 0x7f050187;
        public static final int secondary_text_default_material_dark = 0x7f050188;
        public static final int secondary_text_default_material_light = 0x7f050189;
        public static final int secondary_text_disabled_material_dark = 0x7f05018a;
        public static final int secondary_text_disabled_material_light = 0x7f05018b;
        public static final int share_good_color = 0x7f05018c;
        public static final int share_qcode_txt_color = 0x7f05018d;
        public static final int shoppingcart_crm_end = 0x7f05018e;
        public static final int shoppingcart_crm_start = 0x7f05018f;
        public static final int splash_variable_support_sweet_msg_text_color = 0x7f050190;
        public static final int split_line_grey_color_e0 = 0x7f050191;
        public static final int status_text = 0x7f050192;
        public static final int super_member_icon_bg = 0x7f050193;
        public static final int super_member_icon_text_color = 0x7f050194;
        public static final int super_member_name_text_color = 0x7f050195;
        public static final int super_member_sign_in_bg = 0x7f050196;
        public static final int switch_thumb_disabled_material_dark = 0x7f050197;
        public static final int switch_thumb_disabled_material_light = 0x7f050198;
        public static final int switch_thumb_material_dark = 0x7f050199;
        public static final int switch_thumb_material_light = 0x7f05019a;
        public static final int switch_thumb_normal_material_dark = 0x7f05019b;
        public static final int switch_thumb_normal_material_light = 0x7f05019c;
        public static final int tag_bg_extra_info = 0x7f05019d;
        public static final int tag_bg_style_gray = 0x7f05019e;
        public static final int tag_bg_style_yellow = 0x7f05019f;
        /**
         * These two names begin with test_, but they sit in the same table as every other entry
         * and take indexes in the same run. Removing them would move every later ID down by two.
         */
        public static final int test_mtrl_calendar_day = 0x7f0501a0;
        public static final int test_mtrl_calendar_day_selected = 0x7f0501a1;
        public static final int text_msg_color_left = 0x7f0501a2;
        public static final int text_msg_color_right = 0x7f0501a3;
        public static final int text_no_select = 0x7f0501a4;
        public static final int text_select = 0x7f0501a5;
        public static final int tooltip_background_dark = 0x7f0501a6;
        public static final int tooltip_background_light = 0x7f0501a7;
        /**
         * transparent and ysf_transparent are distinct IDs (0x1a8 and 0x1f8). Each one resolves on
         * its own.
         */
        public static final int transparent = 0x7f0501a8;
        public static final int transparent_black_20 = 0x7f0501a9;
        public static final int tuan_pink = 0x7f0501aa;
        public static final int twinkle_center_color = 0x7f0501ab;
        public static final int twinkle_spread_color = 0x7f0501ac;
        public static final int upsdk_black = 0x7f0501ad;
        public static final int upsdk_blue_text_007dff = 0x7f0501ae;
        public static final int upsdk_category_button_select_pressed = 0x7f0501af;
        public static final int upsdk_category_button_select_stroke = 0x7f0501b0;
        public static final int upsdk_white = 0x7f0501b1;
        public static final int viewfinder_laser = 0x7f0501b2;
        public static final int viewfinder_mask = 0x7f0501b3;
        public static final int vip_tip_color = 0x7f0501b4;
        public static final int wheelpick_2_line_color = 0x7f0501b5;
        public static final int wheelpick_select_item_color = 0x7f0501b6;
        public static final int wheelpick_unselect_item_color = 0x7f0501b7;
        /**
         * white (index 0x1b8 = 440), ysf_white and upsdk_white are also distinct IDs. Code that
         * compares IDs sees them as different, even where the resolved colors might be equal.
         */
        public static final int white = 0x7f0501b8;
        public static final int white_alpha20 = 0x7f0501b9;
        public static final int white_alpha30 = 0x7f0501ba;
        public static final int white_alpha40 = 0x7f0501bb;
        public static final int white_alpha50 = 0x7f0501bc;
        public static final int white_alpha80 = 0x7f0501bd;
        public static final int white_alpha95 = 0x7f0501be;
        public static final int white_navigation_bar_title_color = 0x7f0501bf;
        public static final int yellow = 0x7f0501c0;
        public static final int yellow_alpha50 = 0x7f0501c1;
        public static final int yellow_alpha80 = 0x7f0501c2;
        public static final int yellow_alpha95 = 0x7f0501c3;
        public static final int ysf_black = 0x7f0501c4;
        public static final int ysf_black_222222 = 0x7f0501c5;
        public static final int ysf_black_2b2b2b = 0x7f0501c6;
        public static final int ysf_black_30000000 = 0x7f0501c7;
        public static final int ysf_black_333333 = 0x7f0501c8;
        public static final int ysf_black_80000000 = 0x7f0501c9;
        public static final int ysf_black_b3000000 = 0x7f0501ca;
        public static final int ysf_blue_5092e1 = 0x7f0501cb;
        /**
         * ysf_blue_529DF9 comes after ysf_blue_5092e1 because the third character decides it ('2'
         * after '0'). The mix of upper and lower case in later characters does not matter here.
         */
        public static final int ysf_blue_529DF9 = 0x7f0501cc;
        public static final int ysf_blue_5e94e2 = 0x7f0501cd;
        public static final int ysf_blue_61a7ea = 0x7f0501ce;
        public static final int ysf_blue_81d4fa = 0x7f0501cf;
        public static final int ysf_blue_bbd6f5 = 0x7f0501d0;
        public static final int ysf_edit_text_border_default = 0x7f0501d1;
        public static final int ysf_grey_555555 = 0x7f0501d2;
        public static final int ysf_grey_666666 = 0x7f0501d3;
        public static final int ysf_grey_76838F = 0x7f0501d4;
        public static final int ysf_grey_9976838F = 0x7f0501d5;
        public static final int ysf_grey_999999 = 0x7f0501d6;
        /**
         * Uppercase letters sort before lowercase ones here, as in ASCII, so ysf_grey_DDDDDD,
         * ysf_grey_EFEFEF and ysf_grey_F9F9F9 all come before ysf_grey_b3b3b3. Case is part of the
         * name. Two names that differ only in case would be two separate fields with two separate
         * IDs.
         */
        public static final int ysf_grey_DDDDDD = 0x7f0501d7;
        public static final int ysf_grey_EFEFEF = 0x7f0501d8;
        public static final int ysf_grey_F9F9F9 = 0x7f0501d9;
        public static final int ysf_grey_b3b3b3 = 0x7f0501da;
        public static final int ysf_grey_c5c4c4 = 0x7f0501db;
        public static final int ysf_grey_cccccc = 0x7f0501dc;
        public static final int ysf_grey_d9d9d9 = 0x7f0501dd;
        public static final int ysf_grey_dbdbdb = 0x7f0501de;
        public static final int ysf_grey_e0e0e0 = 0x7f0501df;
        public static final int ysf_grey_e4e4e4 = 0x7f0501e0;
        public static final int ysf_grey_e6e6e6 = 0x7f0501e1;
        public static final int ysf_grey_eaeaea = 0x7f0501e2;
        public static final int ysf_grey_f1f1f1 = 0x7f0501e3;
        public static final int ysf_grey_f3f3f3 = 0x7f0501e4;
        public static final int ysf_grey_f7f7f7 = 0x7f0501e5;
        public static final int ysf_grey_fafafa = 0x7f0501e6;
        public static final int ysf_grey_pressed = 0x7f0501e7;
        public static final int ysf_input_panel_text_757572 = 0x7f0501e8;
        public static final int ysf_notification_bg = 0x7f0501e9;
        public static final int ysf_notification_text = 0x7f0501ea;
        public static final int ysf_picker_unselected_color = 0x7f0501eb;
        public static final int ysf_play_audio_mode_background = 0x7f0501ec;
        public static final int ysf_recording_background_color = 0x7f0501ed;
        public static final int ysf_red_9d3b39 = 0x7f0501ee;
        public static final int ysf_red_e64340 = 0x7f0501ef;
        public static final int ysf_red_f25058 = 0x7f0501f0;
        public static final int ysf_text_link_color_blue = 0x7f0501f1;
        public static final int ysf_theme_color_disabled = 0x7f0501f2;
        public static final int ysf_theme_color_normal = 0x7f0501f3;
        public static final int ysf_theme_color_pressed = 0x7f0501f4;
        public static final int ysf_tips_background_fff9e2 = 0x7f0501f5;
        public static final int ysf_tips_text_c08722 = 0x7f0501f6;
        public static final int ysf_title_bar_title_color = 0x7f0501f7;
        public static final int ysf_transparent = 0x7f0501f8;
        public static final int ysf_white = 0x7f0501f9;
        public static final int ysf_white_99FFFFFF = 0x7f0501fa;
        public static final int ysf_window_background = 0x7f0501fb;
        public static final int yx_background = 0x7f0501fc;
        public static final int yx_blue = 0x7f0501fd;
        public static final int yx_btn_txt_disable = 0x7f0501fe;
        public static final int yx_dark_yellow = 0x7f0501ff;
        public static final int yx_golden = 0x7f050200;
        public static final int yx_gray = 0x7f050201;
        public static final int yx_green = 0x7f050202;
        public static final int yx_line = 0x7f050203;
        public static final int yx_orange = 0x7f050204;
        public static final int yx_red_pressed = 0x7f050205;
        public static final int yx_single_goods_price = 0x7f050206;
        public static final int yx_text_common = 0x7f050207;
        public static final int yx_text_desc = 0x7f050208;
        public static final int yx_text_disabled = 0x7f050209;
        public static final int yx_text_strong_link = 0x7f05020a;
        public static final int yx_title_bottom_bar = 0x7f05020b;
        public static final int yx_white_pressed = 0x7f05020c;
        /**
         * This is the last entry, index 0x020d = 525, so the table holds 526 colors (indexes 0
         * through 525). The low 16 bits allow up to 0xffff, so the table has room to grow, but any
         * insertion or removal before a name still changes that name's ID, as described above.
         */
        public static final int yx_yellow = 0x7f05020d;

        /**
         * The private constructor and the final class keep this type from being instantiated or
         * subclassed. It exists only as a namespace for the constants above.
         */
        private R$color() {}
    }
