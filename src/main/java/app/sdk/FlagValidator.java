package app.sdk;

/** A flag value check of the given kind. */
final class FlagValidator {

    final FlagValidators kind;

    FlagValidator(FlagValidators kind) {
        this.kind = kind;
    }
}
