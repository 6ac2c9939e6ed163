package app.sdk;

/** The contract of an activity result: the input I that starts it and the output O it gives. */
public abstract class ResultContract<I, O> {
}
