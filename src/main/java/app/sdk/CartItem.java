package app.sdk;

import androidx.databinding.BaseObservable;

import com.dorronor.andraise.BR;

/** One fixed amount pill (item_fixed_denom): the amount in cents, its title ("$25.00") and whether it is picked. */
public class CartItem extends BaseObservable {
    private final int value;
    private boolean selected;

    public CartItem(int value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return StringUtils3.formatAmount(value);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }
}
