package app.sdk;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds the registrar's component list in its original order, tracing creation of named
 * components.
 */
public class TracingComponentRegistry implements ComponentRegistry {
    @Override
    public List<vq0<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        List<vq0<?>> wrapped = new ArrayList<>();
        Iterator<vq0<?>> iterator = componentRegistrar.getComponents().iterator();

        while (iterator.hasNext()) {
            final vq0<?> original = iterator.next();
            final String name = original.i();
            vq0<?> component = original;
            // Components with a null name are passed through unchanged.
            if (name != null) {
                // Named components get a factory that traces their creation
                component = original.t(dependencyContainer -> createTraced(name, original, dependencyContainer));
            }
            wrapped.add(component);
        }
        return wrapped;
    }

    private static Object createTraced(String name, vq0 component, DependencyContainer dependencyContainer) {
        // The finally block ends the section even when the factory throws.
        try {
            TraceSection.begin(name);
            return component.h().a(dependencyContainer);
        } finally {
            TraceSection.end();
        }
    }
}
