/*
 * Holds named int constants, one per layout, in a single final class so callers refer to them by
 * name instead of by raw number. Each field is a compile-time constant, so every use is copied
 * into the calling class when compiled and can serve as a switch case label.
 */
package app.resources;

public final class LayoutIds {
    /**
     * Values rise strictly in declaration order and all share the 0x7f09 upper half, so the low 16
     * bits alone order the entries.
     */
    public static final int abc_action_bar_title_item = 0x7f090000;
    public static final int abc_action_bar_up_container = 0x7f090001;
    public static final int abc_action_menu_item_layout = 0x7f090002;
    public static final int abc_action_menu_layout = 0x7f090003;
    public static final int abc_action_mode_bar = 0x7f090004;
    public static final int abc_action_mode_close_item_material = 0x7f090005;
    public static final int abc_activity_chooser_view = 0x7f090006;
    public static final int abc_activity_chooser_view_list_item = 0x7f090007;
    /**
     * The sequence skips numbers, here 0x7f090008, so the low bits do not count entries: this
     * ninth field holds 9, not 8.
     */
    public static final int abc_alert_dialog_material = 0x7f090009;
    public static final int abc_dialog_title_material = 0x7f09000c;
    public static final int abc_expanded_menu_layout = 0x7f09000d;
    public static final int abc_list_menu_item_checkbox = 0x7f09000e;
    public static final int abc_list_menu_item_icon = 0x7f09000f;
    public static final int abc_list_menu_item_layout = 0x7f090010;
    public static final int abc_list_menu_item_radio = 0x7f090011;
    public static final int abc_popup_menu_item_layout = 0x7f090013;
    public static final int abc_screen_content_include = 0x7f090014;
    public static final int abc_screen_simple = 0x7f090015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f090016;
    public static final int abc_screen_toolbar = 0x7f090017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f090018;
    public static final int abc_search_view = 0x7f090019;
    public static final int abc_select_dialog_material = 0x7f09001a;
    /**
     * After 0x7f09001a the next value jumps to 0x7f090024, a further gap in the sequence.
     */
    public static final int notification_media_action = 0x7f090024;
    public static final int notification_media_cancel_action = 0x7f090025;
    public static final int notification_template_big_media = 0x7f090026;
    public static final int notification_template_big_media_narrow = 0x7f090028;
    public static final int notification_template_media = 0x7f09002d;
    public static final int notification_template_part_chronometer = 0x7f09002f;
    public static final int notification_template_part_time = 0x7f090030;
    public static final int select_dialog_item_material = 0x7f090032;
    public static final int select_dialog_multichoice_material = 0x7f090033;
    public static final int select_dialog_singlechoice_material = 0x7f090034;
    public static final int stars = 0x7f090035;
    /**
     * Changing any value here requires recompiling every user, because their inlined copies keep
     * the old number.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f090037;
}
