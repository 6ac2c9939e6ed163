/*
 * Qualifier annotation for injection points on parameters, methods and fields, with no members.
 */
package app.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@Qualifier
public @interface BindingQualifier {
}
