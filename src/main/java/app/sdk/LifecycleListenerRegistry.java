package app.sdk;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerRegistry implements ActivityLifecycle {
    private final Set<LifecycleAwareTarget<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onDestroy() {
        for (LifecycleAwareTarget listener : ListUtils.snapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleAwareTarget listener : ListUtils.snapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleAwareTarget listener : ListUtils.snapshot(listeners)) {
            listener.onStop();
        }
    }

    public void clear() {
        listeners.clear();
    }

    public List<LifecycleAwareTarget<?>> getListeners() {
        return ListUtils.snapshot(listeners);
    }

    public void register(LifecycleAwareTarget<?> listener) {
        listeners.add(listener);
    }

    public void unregister(LifecycleAwareTarget<?> listener) {
        listeners.remove(listener);
    }
}
