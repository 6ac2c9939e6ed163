package app.sdk;

/** The scope of a class's members, named by its fully qualified name, within an outer scope. */
public abstract class BaseClassScope {
  protected final ClassName fqName;
  protected final BaseClassScope outer;

  protected BaseClassScope(ClassName fqName, BaseClassScope outer) {
    this.fqName = fqName;
    this.outer = outer;
  }
}
