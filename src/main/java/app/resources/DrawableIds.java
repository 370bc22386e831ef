/*
 * Maps names to fixed int values, one constant per drawable-style entry, with no methods and no
 * other state. Some constants get a literal in their declaration and so are compile-time
 * constants. The rest are blank finals that the static block at the end assigns, so they are read
 * from this class at run time. Taken in declaration order, the values of both kinds together rise
 * strictly from 0x7f060001 to 0x7f0600ae, and all of them share the upper 16 bits 0x7f06.
 */
package app.resources;

/**
 * No two constants here share a value, so a value names exactly one field; only the lower 16 bits
 * differ from one constant to the next.
 */
public final class DrawableIds {
    /**
     * Blank final assigned 0x7f060001 in the static block: 0x7f060000 is 127×16,777,216 + 6×65,536
     * = 2,131,099,648, so the decimal value is 2,131,099,649. Because the value is not a constant
     * expression, this field cannot be a switch case label or an annotation value. Any read loads
     * it from this class at run time and first initializes the class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * A literal initializer makes this a compile-time constant, so javac copies 0x7f060002 into
     * every class that reads it, and those classes keep the old number until they are recompiled
     * after a change here.
     */
    public static final int abc_action_bar_item_background_material = 0x7f060002;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Inline and block-assigned values interleave: 0x7f060005 goes to the field above in the
     * static block and 0x7f060006 is set here, so a new value must be checked against both places
     * to stay unique.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060006;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060007;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f06000c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000d;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000f;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 0x7f060013;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060017;
    public static final int abc_ic_clear_material = 0x7f060018;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7f06001a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 0x7f06001d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 0x7f060021;
    public static final int abc_ic_star_black_16dp = 0x7f060022;
    public static final int abc_ic_star_black_36dp = 0x7f060023;
    public static final int abc_ic_star_black_48dp = 0x7f060024;
    public static final int abc_ic_star_half_black_16dp = 0x7f060025;
    public static final int abc_ic_star_half_black_36dp = 0x7f060026;
    public static final int abc_ic_star_half_black_48dp = 0x7f060027;
    public static final int abc_ic_voice_search_api_material = 0x7f060028;
    public static final int abc_item_background_holo_dark = 0x7f060029;
    public static final int abc_item_background_holo_light = 0x7f06002a;
    public static final int abc_list_divider_material = 0x7f06002b;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7f06002d;
    public static final int abc_list_longpressed_holo = 0x7f06002e;
    public static final int abc_list_pressed_holo_dark = 0x7f06002f;
    public static final int abc_list_pressed_holo_light = 0x7f060030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f060031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f060032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f060033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f060034;
    public static final int abc_list_selector_holo_dark = 0x7f060035;
    public static final int abc_list_selector_holo_light = 0x7f060036;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f06003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f060040;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f060049;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test = 0x7f060056;
    /**
     * The sequence steps from 0x7f060056 on the line above to 0x7f060058 here, and no constant in
     * this class takes 0x7f060057.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f060058;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f060059;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f06005a;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f06005b;
    public static final int btn_radio_off_mtrl = 0x7f06005c;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f06005d;
    public static final int btn_radio_on_mtrl = 0x7f06005e;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f06005f;
    /**
     * Values jump from 0x7f06005f above to 0x7f06009f here; the 63 numbers from 0x7f060060 through
     * 0x7f06009e are taken by no constant in this class.
     */
    public static final int notification_action_background = 0x7f06009f;
    public static final int notification_bg = 0x7f0600a0;
    public static final int notification_bg_low = 0x7f0600a1;
    public static final int notification_bg_low_normal = 0x7f0600a2;
    public static final int notification_bg_low_pressed = 0x7f0600a3;
    public static final int notification_bg_normal = 0x7f0600a4;
    public static final int notification_bg_normal_pressed = 0x7f0600a5;
    public static final int notification_icon_background = 0x7f0600a6;
    public static final int notification_template_icon_bg = 0x7f0600a7;
    public static final int notification_template_icon_low_bg = 0x7f0600a8;
    public static final int notification_tile_bg = 0x7f0600a9;
    public static final int notify_panel_notification_icon_bg = 0x7f0600aa;
    /**
     * After 0x7f0600aa the next value is 0x7f0600ad, leaving 0x7f0600ab and 0x7f0600ac unused
     * here; this line and the next hold the two highest values in the class.
     */
    public static final int tooltip_frame_dark = 0x7f0600ad;
    public static final int tooltip_frame_light = 0x7f0600ae;

    static {
        // The static block runs once, when the class is first initialized, after the declarations
        // above. Each blank final must be assigned exactly once here or the class does not
        // compile, and assigning a field that already has an initializer is also a compile error.
        // Its statements follow declaration order, from 0x7f060001 up to 0x7f060055.
        abc_ab_share_pack_mtrl_alpha = 0x7f060001;
        abc_btn_borderless_material = 0x7f060003;
        abc_btn_check_material = 0x7f060004;
        abc_btn_check_material_anim = 0x7f060005;
        abc_btn_colored_material = 0x7f060008;
        abc_btn_default_mtrl_shape = 0x7f060009;
        abc_btn_radio_material = 0x7f06000a;
        abc_btn_radio_material_anim = 0x7f06000b;
        abc_cab_background_internal_bg = 0x7f060010;
        abc_cab_background_top_material = 0x7f060011;
        abc_cab_background_top_mtrl_alpha = 0x7f060012;
        abc_dialog_material_background = 0x7f060014;
        abc_edit_text_material = 0x7f060015;
        abc_ic_ab_back_material = 0x7f060016;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f060019;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f06001b;
        abc_ic_menu_cut_mtrl_alpha = 0x7f06001c;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001e;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f06001f;
        abc_ic_menu_share_mtrl_alpha = 0x7f060020;
        abc_list_divider_mtrl_alpha = 0x7f06002c;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f060037;
        abc_popup_background_mtrl_mult = 0x7f060038;
        abc_ratingbar_indicator_material = 0x7f060039;
        abc_ratingbar_material = 0x7f06003a;
        abc_ratingbar_small_material = 0x7f06003b;
        abc_seekbar_thumb_material = 0x7f060041;
        abc_seekbar_tick_mark_material = 0x7f060042;
        abc_seekbar_track_material = 0x7f060043;
        abc_spinner_mtrl_am_alpha = 0x7f060044;
        abc_spinner_textfield_background_material = 0x7f060045;
        abc_switch_thumb_material = 0x7f060046;
        abc_switch_track_mtrl_alpha = 0x7f060047;
        abc_tab_indicator_material = 0x7f060048;
        abc_text_cursor_material = 0x7f06004a;
        abc_text_select_handle_left_mtrl_dark = 0x7f06004b;
        abc_text_select_handle_left_mtrl_light = 0x7f06004c;
        abc_text_select_handle_middle_mtrl_dark = 0x7f06004d;
        abc_text_select_handle_middle_mtrl_light = 0x7f06004e;
        abc_text_select_handle_right_mtrl_dark = 0x7f06004f;
        abc_text_select_handle_right_mtrl_light = 0x7f060050;
        abc_textfield_activated_mtrl_alpha = 0x7f060051;
        abc_textfield_default_mtrl_alpha = 0x7f060052;
        abc_textfield_search_activated_mtrl_alpha = 0x7f060053;
        abc_textfield_search_default_mtrl_alpha = 0x7f060054;
        // This last assignment sets 0x7f060055, and the next higher value, 0x7f060056, is the
        // inline abc_vector_test, so any number added here has to avoid the values already set in
        // the declarations.
        abc_textfield_search_material = 0x7f060055;
    }
}
