/*
 * Immutable value holding two report levels and an optional KotlinVersion, with equality and
 * hashing over all three. A five-argument constructor fills in defaults chosen by a bit mask. The
 * strict default status is built through that constructor and can be reached statically or through
 * the Companion instance. toString prints the fields under the name
 * JavaNullabilityAnnotationsStatus.
 */
package app.sdk;

import kotlin.KotlinVersion;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;

public final class NullabilityStatus {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Mask 6 sets bits 2 and 4, so sinceVersion becomes KotlinVersion(1, 0) and reportLevelAfter
     * copies STRICT, giving STRICT/1.0/STRICT. The null passed for reportLevelAfter is replaced
     * before any null check sees it.
     */
    private static final NullabilityStatus strictStatus = new NullabilityStatus(ReportLevel.STRICT, (KotlinVersion) null, (ReportLevel) null, 6, (DefaultConstructorMarker) null);
    private final ReportLevel reportLevelAfter;
    private final ReportLevel reportLevelBefore;
    private final KotlinVersion sinceVersion;

    public NullabilityStatus(ReportLevel reportLevelBefore, KotlinVersion sinceVersion, ReportLevel reportLevelAfter) {
        Intrinsics.checkNotNullParameter(reportLevelBefore, "reportLevelBefore");
        Intrinsics.checkNotNullParameter(reportLevelAfter, "reportLevelAfter");
        this.reportLevelBefore = reportLevelBefore;
        this.sinceVersion = sinceVersion;
        this.reportLevelAfter = reportLevelAfter;
    }

    // Uses the default values for the arguments whose bits are set in mask.
    public NullabilityStatus(ReportLevel reportLevelBefore, KotlinVersion sinceVersion, ReportLevel reportLevelAfter, int mask, DefaultConstructorMarker marker) {
        // Only bits 2 and 4 have an effect; all other bits are ignored. The delegated constructor
        // then requires both levels to be non-null, while sinceVersion may stay null when bit 2 is
        // clear.
        this(reportLevelBefore, (mask & 2) != 0 ? new KotlinVersion(1, 0) : sinceVersion, (mask & 4) != 0 ? reportLevelBefore : reportLevelAfter);
    }

    public static final NullabilityStatus getDefault() {
        return strictStatus;
    }

    public final ReportLevel getReportLevelAfter() {
        return this.reportLevelAfter;
    }

    public final ReportLevel getReportLevelBefore() {
        return this.reportLevelBefore;
    }

    public final KotlinVersion getSinceVersion() {
        return this.sinceVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NullabilityStatus)) {
            return false;
        } else {
            NullabilityStatus status = (NullabilityStatus) other;
            // Report levels are compared by identity. The version goes through areEqual because
            // either side may be null.
            if (this.reportLevelBefore != status.reportLevelBefore) {
                return false;
            } else if (!Intrinsics.areEqual(this.sinceVersion, status.sinceVersion)) {
                return false;
            } else {
                return this.reportLevelAfter == status.reportLevelAfter;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.reportLevelBefore.hashCode() * 31;
        KotlinVersion version = this.sinceVersion;
        // Combines the three hashes with multiplier 31, where a null version contributes 0.
        return (result + (version == null ? 0 : version.hashCode())) * 31 + this.reportLevelAfter.hashCode();
    }

    @Override
    public String toString() {
        String before = this.reportLevelBefore.toString();
        KotlinVersion version = this.sinceVersion;
        String versionText = version == null ? "null" : version.toString();
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + before + ", sinceVersion=" + versionText + ", " + "reportLevelAfter=" + this.reportLevelAfter + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The only constructor callable from outside; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NullabilityStatus getDefault() {
            return NullabilityStatus.getDefault();
        }
    }
}
