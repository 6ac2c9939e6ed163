/*
 * Builds a map from each name in Tink's global parameters registry to a KeyTemplate made from that
 * name's parameters; each call returns a new HashMap, so changing it leaves the registry as it
 * was.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.internal.MutableParametersRegistry;

/** Tink's registered key templates by name, made from its registry of named parameters. */
final class KeyTemplateRegistry {
    private KeyTemplateRegistry() {
    }

    static Map<String, KeyTemplate> keyTemplates() throws GeneralSecurityException {
        MutableParametersRegistry registry = MutableParametersRegistry.globalInstance();
        Map<String, KeyTemplate> templates = new HashMap<>();
        for (String name : registry.getNames()) {
            templates.put(name, KeyTemplate.createFrom(registry.get(name)));
        }
        return templates;
    }
}
