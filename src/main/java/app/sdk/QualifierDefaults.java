package app.sdk;

import java.util.EnumMap;

public final class QualifierDefaults {
    private final EnumMap<QualifierTarget, DefaultQualifier> defaultQualifiers;

    public QualifierDefaults(EnumMap<QualifierTarget, DefaultQualifier> defaultQualifiers) {
        Intrinsics.checkNotNullParameter(defaultQualifiers, "defaultQualifiers");
        // The map is stored as given and not copied, so later changes to it, including changes
        // made through getDefaultQualifiers, change what lookups return.
        this.defaultQualifiers = defaultQualifiers;
    }

    public final DefaultQualifier getQualifier(QualifierTarget typeQualifierDefault) {
        // EnumMap.get returns null for a target that has no entry.
        return this.defaultQualifiers.get(typeQualifierDefault);
    }

    public final EnumMap<QualifierTarget, DefaultQualifier> getDefaultQualifiers() {
        return this.defaultQualifiers;
    }
}
