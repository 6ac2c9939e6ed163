package app.sdk;

import java.util.List;

/** Holds the items an ItemBatchRunner processes. */
public interface ItemRepository {
    List<PendingItem> getPendingItems();
}
