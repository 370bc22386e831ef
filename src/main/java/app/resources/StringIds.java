/*
 * Maps string-style names to int constants under the upper half 0x7f0d, with values running from
 * 0x7f0d0000 to 0x7f0d004a. Literal initializers give compile-time constants, and the remaining
 * blank finals get their values in the static block; both kinds together rise strictly in
 * declaration order.
 */
package app.resources;

public final class StringIds {
    public static final int abc_action_bar_home_description = 0x7f0d0000;

    /**
     * Assigned 0x7f0d0001 in the static block, between the inline 0x7f0d0000 and 0x7f0d0002, so
     * unlike those neighbours this field cannot serve as a switch case label.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 0x7f0d0002;
    public static final int abc_action_mode_done = 0x7f0d0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0d0005;
    public static final int abc_capital_off = 0x7f0d0006;
    public static final int abc_capital_on = 0x7f0d0007;

    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 0x7f0d0012;
    public static final int abc_searchview_description_clear = 0x7f0d0013;
    public static final int abc_searchview_description_query = 0x7f0d0014;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 0x7f0d0016;
    public static final int abc_searchview_description_voice = 0x7f0d0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0d0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d0019;
    public static final int abc_toolbar_collapse_description = 0x7f0d001a;
    /**
     * The sequence jumps from 0x7f0d001a above to 0x7f0d0049, and no constant here takes the
     * values in between.
     */
    public static final int search_menu_title = 0x7f0d0049;
    public static final int status_bar_notification_info_overflow = 0x7f0d004a;

    static {
        // The block assigns each blank final exactly once, from 0x7f0d0001 through 0x7f0d0015, and
        // each value fits between its inline neighbours.
        abc_action_bar_up_description = 0x7f0d0001;
        abc_menu_alt_shortcut_label = 0x7f0d0008;
        abc_menu_ctrl_shortcut_label = 0x7f0d0009;
        abc_menu_delete_shortcut_label = 0x7f0d000a;
        abc_menu_enter_shortcut_label = 0x7f0d000b;
        abc_menu_function_shortcut_label = 0x7f0d000c;
        abc_menu_meta_shortcut_label = 0x7f0d000d;
        abc_menu_shift_shortcut_label = 0x7f0d000e;
        abc_menu_space_shortcut_label = 0x7f0d000f;
        abc_menu_sym_shortcut_label = 0x7f0d0010;
        abc_prepend_shortcut_label = 0x7f0d0011;
        abc_searchview_description_search = 0x7f0d0015;
    }
}
