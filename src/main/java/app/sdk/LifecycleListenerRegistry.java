/*
 * Tracks Glide targets and forwards onStart, onStop and onDestroy to each of them. Targets sit in
 * a set backed by a WeakHashMap, so a target that is otherwise unreachable can drop out without
 * unregister. Each callback loops over a snapshot, so targets may register or unregister while
 * being notified.
 */
package app.sdk;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerRegistry implements ActivityLifecycle {
    /**
     * Membership follows equals and hashCode, so registering the same target twice keeps one
     * entry.
     */
    private final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onDestroy() {
        for (Target listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    public void clear() {
        listeners.clear();
    }

    public List<Target<?>> getListeners() {
        // Returns a copy, so changing it does not affect the registry.
        return Util.getSnapshot(listeners);
    }

    public void register(Target<?> listener) {
        listeners.add(listener);
    }

    public void unregister(Target<?> listener) {
        listeners.remove(listener);
    }
}
