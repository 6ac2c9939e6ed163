/*
 * Base for visitors that carry an api level and an optional delegate; the single-argument
 * constructor passes a null delegate. The constructor accepts only the seven listed api values,
 * runs ApiVersionGuard.check for one of them, and rejects any other value with
 * IllegalArgumentException, so api always holds one of the seven.
 */
package app.sdk;

public abstract class VersionedVisitor {
    protected final int api;
    protected VersionedVisitor delegate;

    public abstract void visitEnd();

    public abstract NestedVisitor visitField(int i, EncodedTree encodedTree, String str, boolean z);

    public abstract NestedVisitor visitAnnotation(String str, boolean z);

    public abstract void visitSource(SourceAttribute sourceAttribute);

    public VersionedVisitor(int i) {
        this(i, null);
    }

    public VersionedVisitor(int i, VersionedVisitor delegate) {
        if (i == 589824 || i == 524288 || i == 458752 || i == 393216 || i == 327680 || i == 262144 || i == 0x10a0000) {
            // this api version needs an extra check before it may be used
            if (i == 0x10a0000) {
                ApiVersionGuard.check(this);
            }
            this.api = i;
            this.delegate = delegate;
            return;
        }
        throw new IllegalArgumentException("Unsupported api " + i);
    }
}
