/*
 * Single-method interface, so a lambda can supply the mapping from one Transformable to another.
 */
package app.sdk;

/**
 * Transform
 *
 */
public interface Transform {
    Transformable apply(Transformable par);
}
