/*
 * Keeps the ParamSource given to the constructor in a private field.
 */
package app.sdk;

public class ParamsHolder {

    private ParamSource params;

    public ParamsHolder(ParamSource params) {
        this.params = params;
    }
}
