/*
 * Holds int identifiers for layout resources used by dialogs, notification templates and stream
 * and message views. As compile-time constants they are inlined into callers, so callers must be
 * recompiled if a value changes.
 */
package app.sdk;

public final class LayoutResources {
   public static final int custom_dialog = 0x7F0D0063;
   public static final int notification_action = 0x7F0D0136;
   public static final int notification_action_tombstone = 0x7F0D0137;
   public static final int notification_template_custom_big = 0x7F0D013E;
   public static final int notification_template_icon_group = 0x7F0D013F;
   public static final int notification_template_part_chronometer = 0x7F0D0143;
   public static final int notification_template_part_time = 0x7F0D0144;
   public static final int st_activity_stream = 0x7F0D0164;
   public static final int st_view_message = 0x7F0D0165;
}
