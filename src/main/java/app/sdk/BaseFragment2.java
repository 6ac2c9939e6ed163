package app.sdk;

/** The same base as {@link BaseFragment}, under the name some fragments use. */
public abstract class BaseFragment2 extends BaseFragment {
}
