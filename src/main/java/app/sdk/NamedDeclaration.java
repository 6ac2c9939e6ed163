package app.sdk;

/**
 * A Declaration that also exposes its name as a ClassName.
 */
public interface NamedDeclaration extends Declaration {

    ClassName getName();
}
