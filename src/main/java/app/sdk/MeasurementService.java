package app.sdk;

/** The measurement service, with the handler its failed jobs go to. */
class MeasurementService {
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    static Thread.UncaughtExceptionHandler getUncaughtExceptionHandler(MeasurementService service) {
        return service.uncaughtExceptionHandler;
    }
}
