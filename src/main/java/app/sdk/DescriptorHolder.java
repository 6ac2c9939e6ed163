/*
 * Implements DescriptorProvider by returning its one descriptor field as held.
 */
package app.sdk;

public final class DescriptorHolder implements DescriptorProvider {

    private Descriptor descriptor;

    @Override 
    public Descriptor getDescriptor() {
        return this.descriptor;
    }
}
