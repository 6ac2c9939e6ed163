/*
 * Rewrites a Firebase registrar's component list so that each named component's instance creation
 * runs inside a FirebaseTrace section labeled with its name, while unnamed components pass through
 * unchanged and the original order is kept.
 */
package app.sdk;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TracingComponentRegistry implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> wrapped = new ArrayList<>();
        Iterator<Component<?>> iterator = componentRegistrar.getComponents().iterator();

        while (iterator.hasNext()) {
            final Component<?> original = iterator.next();
            final String name = original.getName();
            Component<?> component = original;
            if (name != null) {
                // Named components get a factory that traces their creation
                component = ((Component) original).withFactory(dependencyContainer -> createTraced(name, original, dependencyContainer));
            }
            wrapped.add(component);
        }
        return wrapped;
    }

    private static Object createTraced(String name, Component component, ComponentContainer dependencyContainer) {
        try {
            FirebaseTrace.pushTrace(name);
            // popTrace sits in finally so the trace section is closed even when the factory
            // throws.
            return component.getFactory().create(dependencyContainer);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
