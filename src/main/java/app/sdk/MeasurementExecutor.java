package app.sdk;

/** The executor of a MeasurementService's jobs. */
final class MeasurementExecutor {
    final MeasurementService service;

    MeasurementExecutor(MeasurementService service) {
        this.service = service;
    }
}
