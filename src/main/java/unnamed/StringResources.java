/*
 * Holds 40 named public static final int constants and nothing else; the class has no behaviour
 * and no instance state. Being compile-time constants, the values are copied into the code that
 * reads them, so a change here reaches that code only when it is compiled again.
 */
package unnamed;

public final class StringResources {

    /**
     * Entries are listed by name, not by value. The values are all distinct and fill the run from
     * 0x7f0a0000 through 0x7f0a0027 with no gap, so any new constant needs a value outside that
     * run to stay distinct.
     */
    public static final int abc_action_bar_home_description = 0x7f0a0001;
    public static final int abc_action_bar_up_description = 0x7f0a0002;
    public static final int abc_action_menu_overflow_description = 0x7f0a0003;
    public static final int abc_action_mode_done = 0x7f0a0000;
    public static final int abc_activity_chooser_view_see_all = 0x7f0a000a;
    public static final int abc_activitychooserview_choose_application = 0x7f0a0009;
    public static final int abc_searchview_description_clear = 0x7f0a0006;
    public static final int abc_searchview_description_query = 0x7f0a0005;
    public static final int abc_searchview_description_search = 0x7f0a0004;
    public static final int abc_searchview_description_submit = 0x7f0a0007;
    public static final int abc_searchview_description_voice = 0x7f0a0008;
    public static final int abc_shareactionprovider_share_with = 0x7f0a000c;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0a000b;
    public static final int about = 0x7f0a0017;
    public static final int about_popup_format = 0x7f0a0019;
    public static final int add = 0x7f0a001f;
    public static final int confirm_message = 0x7f0a0013;
    public static final int confirm_ok = 0x7f0a0014;
    public static final int delete = 0x7f0a0022;
    public static final int discard_changes = 0x7f0a0025;
    public static final int drag_handle_help = 0x7f0a0021;
    public static final int drawer_close = 0x7f0a0010;
    public static final int drawer_open = 0x7f0a000f;
    public static final int edit = 0x7f0a0020;
    public static final int error = 0x7f0a0026;
    public static final int external_storage_not_ready = 0x7f0a0027;
    public static final int help = 0x7f0a000e;
    public static final int help_item_format = 0x7f0a001c;
    public static final int overwrite_message = 0x7f0a0012;
    public static final int overwrite_title = 0x7f0a0011;
    public static final int preferences = 0x7f0a000d;
    public static final int privacy_notice = 0x7f0a0015;
    public static final int privacy_notice_text = 0x7f0a0016;
    public static final int rate = 0x7f0a001b;
    public static final int save = 0x7f0a001d;
    public static final int save_changes = 0x7f0a0023;
    public static final int save_changes_text = 0x7f0a0024;
    public static final int save_help_text = 0x7f0a001e;
    public static final int share = 0x7f0a0018;
    public static final int share_with = 0x7f0a001a;

    public StringResources() {
    }
}
