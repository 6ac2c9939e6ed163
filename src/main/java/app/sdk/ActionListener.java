/*
 * Callback type that receives each Event2 through its single accept method.
 */
package app.sdk;

public interface ActionListener {
    void accept(Event2 event);
}
