package app.sdk;

/** A BindableItem, under the name the payment method list uses. */
public interface BindableCell<T> extends BindableItem<T> {
}
