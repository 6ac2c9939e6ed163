/*
 * Declares a runtime-retained annotation holding a single double value, readable by reflection.
 */
package app.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Weighted {
    double value();
}
