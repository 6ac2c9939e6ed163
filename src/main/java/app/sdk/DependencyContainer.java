package app.sdk;

import java.util.Set;

/**
 * Looks up dependencies by class or by DependencyKey, as single instances, providers, handles or
 * sets.
 */
public interface DependencyContainer {
    <T> T get(Class<T> cls);

    <T> T getInstance(DependencyKey<T> dependencyKey);

    <T> DependencyProvider<T> getProvider(DependencyKey<T> dependencyKey);

    <T> DependencyProvider<T> getProviderOfClass(Class<T> cls);

    <T> DependencyHandle<T> getHandle(DependencyKey<T> dependencyKey);

    <T> DependencyHandle<T> getHandleOfClass(Class<T> cls);

    <T> Set<T> getSet(DependencyKey<T> dependencyKey);

    <T> DependencyProvider<Set<T>> getSetProvider(DependencyKey<T> dependencyKey);

    <T> Set<T> getSetOfClass(Class<T> cls);
}
