/*
 * Extends DHPrivateKeySpec with a getParams accessor for a DHParameterSpec; only subclasses can
 * construct it.
 */
package mdi.sdk;

import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;

public class ParamsPrivateKeySpec extends DHPrivateKeySpec {
    private DHParameterSpec parameterSpec;

    public DHParameterSpec getParams() {
        return parameterSpec;
    }

    protected ParamsPrivateKeySpec() {
        super(null, null, null);
    }
}
