/*
 * Declares registration of a result contract and its callback, returning an emitter.
 */
package app.sdk;

public interface ActivityResultCaller {
    <I, O> Emitter<I> registerForActivityResult(ResultContract<I, O> contract, ActivityResultCallback<O> callback);
}
