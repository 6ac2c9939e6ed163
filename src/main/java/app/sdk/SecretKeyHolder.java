/*
 * Holds a versioned secret key as a KeyValue built by the injected ValueFactory. Six more values
 * are built from the KeyConstants parts. Two values are derived from the key: the key times
 * PART_C, and the key times PART_E plus PART_F. Equality and hashing use only the version and the
 * key value.
 */
package app.sdk;

import java.io.Serializable;

public class SecretKeyHolder implements Serializable {
    private static final long serialVersionUID = 8746587465875676L;

    private final int version;

    private final KeyValue root;
    public final KeyValue hashA;
    public final KeyValue hashB;
    public final KeyValue hashC;
    public final KeyValue hashD;
    public final KeyValue hashE;
    public final KeyValue hashF;

    private final KeyValue left;
    private final KeyValue right;

    private final ValueFactory factory;


    public SecretKeyHolder(int version, byte[] secretKey, ValueFactory factory) {

        this.version = version;
        this.factory = factory;
        // attach runs before any createValue call, so the factory already knows this holder when
        // every value is built.
        this.factory.attach(this);

        this.root = this.createValue(secretKey);

        this.hashA = this.createValue(KeyConstants.PART_A);
        this.hashB = this.createValue(KeyConstants.PART_B);
        this.hashC = this.createValue(KeyConstants.PART_C);
        this.hashD = this.createValue(KeyConstants.PART_D);
        this.hashE = this.createValue(KeyConstants.PART_E);
        this.hashF = this.createValue(KeyConstants.PART_F);

        // Computed once here; all fields are final, so these derived values never change
        // afterwards.
        this.left = this.root.multiply(this.hashC);
        this.right = this.root.multiply(this.hashE).add(this.hashF);
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof SecretKeyHolder)) {
            return false;
        }

        SecretKeyHolder skh = (SecretKeyHolder) obj;

        // The derived and constant values are not compared, since they follow from the root and
        // the shared constants.
        return this.version == skh.version && this.root.equals(skh.root);
    }

    public KeyValue createValue(byte[] bytes) {
        return this.factory.create(bytes);
    }

    public ValueFactory getFactory() {
        return this.factory;
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public int hashCode() {
        // Uses only root, so holders that are equal by version and root also get equal hash codes.
        return this.root.hashCode();
    }
}
