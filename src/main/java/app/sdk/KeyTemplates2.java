/*
 * Looks up a Tink KeyTemplate by id in the KeyTemplateRegistry map. When no template is registered
 * for that id, it throws GeneralSecurityException naming the id instead of returning null.
 */
package app.sdk;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.KeyTemplate;

public final class KeyTemplates2 {

    public static KeyTemplate getKeyTemplate(String id) throws GeneralSecurityException {
        KeyTemplate template = (KeyTemplate) KeyTemplateRegistry.keyTemplates().get(id);
        if (template == null) {
            throw new GeneralSecurityException("cannot find key template: ".concat(id));
        }
        return template;
    }
}
