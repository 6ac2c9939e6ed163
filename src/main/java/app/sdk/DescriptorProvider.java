package app.sdk;

/** Gives a Descriptor. */
public interface DescriptorProvider {
    Descriptor getDescriptor();
}
