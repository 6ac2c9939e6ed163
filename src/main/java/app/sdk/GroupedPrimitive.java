package app.sdk;

/** One primitive standing for a group of them. */
final class GroupedPrimitive implements CryptoPrimitive {
    final PrimitiveGroup group;

    GroupedPrimitive(PrimitiveGroup group) {
        this.group = group;
    }
}
