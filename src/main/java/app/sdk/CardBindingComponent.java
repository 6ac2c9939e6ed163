package app.sdk;

import androidx.databinding.DataBindingComponent;

/**
 * Binding component of the card detail layout: carries the corner radius, in pixels, of the card
 * image, which the binding's image loader ({@link AuthHost}) uses from then on.
 */
public class CardBindingComponent implements DataBindingComponent {

    public CardBindingComponent(float cornerRadius) {
        AuthHost.set(new AuthHost(cornerRadius));
    }
}
