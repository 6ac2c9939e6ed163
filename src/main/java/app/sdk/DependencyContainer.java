package app.sdk;

import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import java.util.Set;

/**
 * Looks up dependencies by class or by Qualified key, as single instances, providers, handles or
 * sets.
 */
public interface DependencyContainer {
    <T> T get(Class<T> cls);

    <T> T getInstance(Qualified<T> dependencyKey);

    <T> Provider<T> getProvider(Qualified<T> dependencyKey);

    <T> Provider<T> getProviderOfClass(Class<T> cls);

    <T> Deferred<T> getHandle(Qualified<T> dependencyKey);

    <T> Deferred<T> getHandleOfClass(Class<T> cls);

    <T> Set<T> getSet(Qualified<T> dependencyKey);

    <T> Provider<Set<T>> getSetProvider(Qualified<T> dependencyKey);

    <T> Set<T> getSetOfClass(Class<T> cls);
}
