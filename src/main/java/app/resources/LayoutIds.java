/*
 * Maps layout-style names to int constants in the same two ways: literal initializers that javac
 * inlines into callers, and blank finals that the static block assigns and callers read at run
 * time. Taken in declaration order, all values rise strictly from 0x7f0a0000 to 0x7f0a003f under
 * the shared upper half 0x7f0a.
 */
package app.resources;

public final class LayoutIds {
    /**
     * The lowest value here is 0x7f0a0000, which is 127×16,777,216 + 10×65,536 = 2,131,361,792, so
     * the lower 16 bits of this first constant are zero.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 0x7f0a0001;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 0x7f0a0004;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 0x7f0a0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0a0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0a0008;
    public static final int abc_alert_dialog_material = 0x7f0a0009;
    public static final int abc_alert_dialog_title_material = 0x7f0a000a;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 0x7f0a0014;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 0x7f0a001a;
    public static final int abc_tooltip;
    /**
     * Values jump from 0x7f0a001b, abc_tooltip above, to 0x7f0a0021 here, and later to 0x7f0a002d,
     * 0x7f0a0035 and 0x7f0a003a; no constant in this class takes the numbers in between.
     */
    public static final int custom_dialog = 0x7f0a0021;
    public static final int notification_action = 0x7f0a002d;
    public static final int notification_action_tombstone = 0x7f0a002e;
    public static final int notification_template_custom_big = 0x7f0a0035;
    public static final int notification_template_icon_group = 0x7f0a0036;
    public static final int notification_template_part_chronometer = 0x7f0a003a;
    public static final int notification_template_part_time = 0x7f0a003b;
    public static final int select_dialog_item_material = 0x7f0a003c;
    public static final int select_dialog_multichoice_material = 0x7f0a003d;
    public static final int select_dialog_singlechoice_material = 0x7f0a003e;
    public static final int support_simple_spinner_dropdown_item;

    static {
        // The block assigns each blank final above exactly once, in declaration order, and each
        // value fills the slot between its inline neighbours, such as 0x7f0a0005 between
        // 0x7f0a0004 and 0x7f0a0006.
        abc_action_bar_title_item = 0x7f0a0000;
        abc_action_menu_item_layout = 0x7f0a0002;
        abc_action_menu_layout = 0x7f0a0003;
        abc_action_mode_close_item_material = 0x7f0a0005;
        abc_cascading_menu_item_layout = 0x7f0a000b;
        abc_dialog_title_material = 0x7f0a000c;
        abc_expanded_menu_layout = 0x7f0a000d;
        abc_list_menu_item_checkbox = 0x7f0a000e;
        abc_list_menu_item_icon = 0x7f0a000f;
        abc_list_menu_item_layout = 0x7f0a0010;
        abc_list_menu_item_radio = 0x7f0a0011;
        abc_popup_menu_header_item_layout = 0x7f0a0012;
        abc_popup_menu_item_layout = 0x7f0a0013;
        abc_screen_simple = 0x7f0a0015;
        abc_screen_simple_overlay_action_mode = 0x7f0a0016;
        abc_screen_toolbar = 0x7f0a0017;
        abc_search_dropdown_item_icons_2line = 0x7f0a0018;
        abc_search_view = 0x7f0a0019;
        abc_tooltip = 0x7f0a001b;
        // At 0x7f0a003f this is the highest value in the class, one above the inline 0x7f0a003e of
        // select_dialog_singlechoice_material.
        support_simple_spinner_dropdown_item = 0x7f0a003f;
    }
}
