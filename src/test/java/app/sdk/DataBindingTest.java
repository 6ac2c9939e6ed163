/*
 * Inflates the payment-method cell layout through DataBindingUtil and checks that the generated
 * mapping returns a ContactOptionItemBinding. It then checks that the bound item's display name
 * reaches the row's title text and that the text follows the item after a change notification.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.PaymentMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A payment-method row bound through DataBindingUtil and the app's DataBinderMapperImpl. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

	@Test
	public void theMappedBindingShowsItsItemAndRebindsWhenTheItemChanges() {
		Context context = RuntimeEnvironment.getApplication();
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
				R.layout.view_payment_method_cell, new FrameLayout(context), false);
		// DataBindingUtil returns the base ViewDataBinding, so the concrete class the mapper
		// picked for this layout is checked before the cast.
		assertTrue(binding instanceof ContactOptionItemBinding);
		ContactOptionItemBinding row = (ContactOptionItemBinding) binding;

		new PaymentMethodAdapter(context, new java.util.ArrayList<>(), false, null);
		PaymentMethodAdapter.PaymentMethodItem item = new PaymentMethodAdapter.PaymentMethodItem(context, null);
		item.attachView(row.getRoot());
		PaymentMethod card = new PaymentMethod();
		card.setDisplayName("Visa 4242");
		item.bind(card);
		// The item is attached, given a payment method and set on the row before the first
		// executePendingBindings, so the first assertion sees the bound name.
		row.setItem(item);
		row.executePendingBindings();
		assertEquals("Visa 4242", row.titleText.getText().toString());

		card.setDisplayName("Visa 1881");
		// notifyChange only requests a rebind, and that rebind is posted to the main looper. The
		// looper is idled and pending bindings are run before the new text is read.
		item.notifyChange();
		ShadowLooper.idleMainLooper();
		row.executePendingBindings();
		assertEquals("Visa 1881", row.titleText.getText().toString());
	}
}
