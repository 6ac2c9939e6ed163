package app.sdk;

/** The fully qualified name of a class. */
public final class ClassName {
  private final String name;

  public ClassName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
