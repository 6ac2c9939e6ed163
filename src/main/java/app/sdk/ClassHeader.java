package app.sdk;

import kotlin.Metadata;

/** The Kotlin header of a class: the kind and the data of its kotlin.Metadata. */
public final class ClassHeader {

    public final int kind;
    public final String[] data;
    public final String[] strings;

    ClassHeader(Metadata metadata) {
        this.kind = metadata.k();
        this.data = metadata.d1();
        this.strings = metadata.d2();
    }
}
