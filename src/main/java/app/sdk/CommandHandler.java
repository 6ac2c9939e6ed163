/*
 * Callback contract that receives a command state along with device and group masks.
 */
package app.sdk;

public interface CommandHandler {

    void handle(CommandState command, DeviceMask deviceMask, GroupMask groupMask);
}
