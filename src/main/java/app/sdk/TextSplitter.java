package app.sdk;

/** Splits text into pieces; its trimmer picks the characters trimmed from them. */
class TextSplitter {
    final CharFilter trimmer;

    TextSplitter(CharFilter trimmer) {
        this.trimmer = trimmer;
    }
}
