/*
 * The script undefined value is the NullValue instance itself, so undefined and null are the same
 * object.
 */
package app.sdk;

public final class ScriptConstants {

    public static final ScriptObject UNDEFINED = NullValue.INSTANCE;

    private ScriptConstants() {
    }
}
