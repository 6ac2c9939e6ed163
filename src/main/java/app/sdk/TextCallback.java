/*
 * Callback interface receiving one string through onText.
 */
package app.sdk;

public interface TextCallback {
	void onText(String text);
}
