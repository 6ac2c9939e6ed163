/*
 * Single-method callback that receives one value of type R.
 */
package app.sdk;

public interface Consumer2<R> {

	void accept(R s);
}
