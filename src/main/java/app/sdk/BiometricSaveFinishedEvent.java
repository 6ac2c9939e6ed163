package app.sdk;

/** Posted on the EventBus once an attempt to save the passcode behind biometrics has ended. */
public class BiometricSaveFinishedEvent {
}
