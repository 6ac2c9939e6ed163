package app.sdk;

public class RequestBuilder extends QueryBuilderBase<RequestBuilder> {

  /**
   * Each factory starts a new builder with exactly one setting applied.
   */
  public static RequestBuilder ofClass(Class<?> clazz) {
    return new RequestBuilder().setClass(clazz);
  }

  public static RequestBuilder ofTypeSpec(ol1 strategy) {
    return new RequestBuilder().setStrategy(strategy);
  }

  public static RequestBuilder ofLookup(fn5 option) {
    return new RequestBuilder().setOption(option);
  }

  public static RequestBuilder ofHeader(PriorityOption option) {
    return new RequestBuilder().setPriorityOption(option);
  }

  @Override
  public boolean equals(Object o) {
    // Equality requires a RequestBuilder with equal base state. hashCode stays on the base so
    // equal builders hash alike.
    return o instanceof RequestBuilder && super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }
}
