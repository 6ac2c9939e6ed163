package app.sdk;

/** The same as ValueConsumer, under the name the card details use. */
public interface CardsEventConsumer<T> extends ValueConsumer<T> {
}
