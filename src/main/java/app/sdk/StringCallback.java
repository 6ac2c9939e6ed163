/*
 * Callback that receives a single String result through one method.
 */
package app.sdk;

public interface StringCallback {
   void onResult(String result);
}
