package app.sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a parameter; {@code encoded} tells whether its value is already encoded. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.PARAMETER,
})
public @interface EncodedParam {
  // Kept at runtime and allowed only on parameters. By default a value is taken as not yet
  // encoded.
  boolean encoded() default false;
}
