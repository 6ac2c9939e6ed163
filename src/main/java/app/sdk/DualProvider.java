/*
 * Pairs two accessors that return javax.inject Provider as raw types.
 */
package app.sdk;

import javax.inject.Provider;

interface DualProvider {
    Provider first();

    Provider second();
}
