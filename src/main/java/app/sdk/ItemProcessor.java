package app.sdk;

/** Processes one pending item. */
public interface ItemProcessor {
    void process(PendingItem item, int attempt);
}
