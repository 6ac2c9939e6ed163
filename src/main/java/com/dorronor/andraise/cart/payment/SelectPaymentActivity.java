/*
 * Shows the user's payment methods in a list and either returns the chosen one to the caller or,
 * in edit mode, lets the user delete methods and add new ones. The mode flags come from the
 * launching intent in createViewModel and shape the list header, the up icon, the exit transition
 * and what happens after a result. Adding goes through a bottom sheet that starts the card or
 * PayPal screen. Their results come back through onActivityResult, which shows an error, forwards
 * RESULT_OK to this screen's caller, or reloads the list in edit mode.
 */
package com.dorronor.andraise.cart.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.payment.paypal.AddPaypalActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.util.List;

import app.sdk.ActivitySelectPaymentsBinding;
import app.sdk.AddPaymentBottomSheet;
import app.sdk.CartRepository;
import app.sdk.DeepLink;
import app.sdk.PaymentMethodCellBinding;
import app.sdk.Logger3;
import app.sdk.PaymentMethodAdapter;
import app.sdk.PaymentLabels;
import app.sdk.PaymentSelectionView;
import app.sdk.SelectPaymentViewModel;
import app.sdk.StringUtils3;
import app.sdk.TextViewIconLoader;

public class SelectPaymentActivity extends BaseViewModelActivity
        implements PaymentSelectionView, AdapterView.OnItemClickListener, PaymentMethodAdapter.OnPaymentSelectedListener {
    private PaymentMethodAdapter adapter;
    private ActivitySelectPaymentsBinding binding;
    /**
     * Both flags are set from the intent in createViewModel; startEdit sets editMode true and
     * leaves onlyCreditCards at its false default.
     */
    boolean editMode;
    boolean onlyCreditCards;
    /**
     * This holds the sheet currently shown or restored; onAttachFragment re-links a recreated
     * sheet so the add callbacks still find it.
     */
    private AddPaymentBottomSheet bottomSheet;
    private SelectPaymentViewModel presenter;
    private View rewardsFooter;

    public static void startForResult(BaseActivity ctx, Context from, boolean onlyCC) {
        Intent intent = createIntent(from);
        // Selection launch: the chosen method id comes back under request code 10002, and the
        // custom enter transition is paired with isCustomExitTransition on exit.
        intent.putExtra("EXTRA_EDIT_MODE", false);
        intent.putExtra("EXTRA_ONLY_CREDIT_CARDS", onlyCC);
        ctx.startActivityForResult(intent, 10002);
        BaseActivity.Transitions.overrideEnterTransition(from, SelectPaymentActivity.class);
    }

    public static void startEdit(Context from) {
        Intent intent = createIntent(from);
        intent.putExtra("EXTRA_EDIT_MODE", true);
        // Edit launch does not ask for a result, so any result this screen sets has no receiver.
        from.startActivity(intent);
    }

    private static Intent createIntent(Context from) {
        return new DeepLink(
				new Intent(from, SelectPaymentActivity.class)).getIntent(from);
    }

    @Override
    protected IViewModel createViewModel() {
        // The flags are read here rather than in onCreate; onCreate's header and icon choices rely
        // on them already being set.
        editMode = getIntent().getBooleanExtra("EXTRA_EDIT_MODE", false);
        onlyCreditCards = getIntent().getBooleanExtra("EXTRA_ONLY_CREDIT_CARDS", false);
        return presenter = new SelectPaymentViewModel(this, CartRepository.getInstance(), editMode, onlyCreditCards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_payments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!editMode) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View footer = inflater.inflate(R.layout.view_payment_addmethod_footer, binding.listPayments, false);
        View header = inflater.inflate(R.layout.view_payment_method_header, binding.listPayments, false);
        rewardsFooter = inflater.inflate(R.layout.view_payment_method_rewards_footer, binding.listPayments, false);
        // The header and footers are added as not selectable, so the list does not report clicks
        // on them to onItemClick. The add-method footer comes before the rewards footer.
        binding.listPayments.addFooterView(footer, null, false);
        binding.listPayments.addFooterView(rewardsFooter, null, false);
        if (editMode) {
            binding.listPayments.addHeaderView(header, null, false);
        }
        // The adapter starts with no items; showPaymentMethods fills it once the view model
        // delivers methods.
        adapter = new  PaymentMethodAdapter(this, null, editMode, this);
        binding.listPayments.setAdapter(adapter);
        binding.listPayments.setOnItemClickListener(this);
        binding.setViewModel(presenter);
        presenter.init();
    }

    @Override
    public boolean isCustomExitTransition() {
        return !editMode;
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.PAYMENT;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so results from the card screen (10002) and the PayPal
        // screen (10001) are handled alike.
        switch (resultCode) {
            // -911 is the code that AddPaypalActivity.finishWithError sets, with its message under
            // EXTRA_ERROR; it is converted together with the general adding-account string.
            case -911:
                showHttpError(RaiseErrorUtil.convertUnknownToRaiseError(data.getStringExtra("EXTRA_ERROR"),
                                getString(R.string.general_adding_account_error)));
                break;
            case RESULT_OK:
                // The new method's id is passed up. Edit mode stays open and restarts the view
                // model to reload the list, while selection mode closes so the caller gets that
                // id.
                setResult(RESULT_OK, data);
                if (editMode) {
                    presenter.onStart();
                } else {
                    finish();
                }
                break;
            default:
                // Other codes, including RESULT_CANCELED from a cancelled PayPal flow, go to the
                // base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showPaymentMethods(List<PaymentMethod> methodList) {
        adapter.setItems(methodList);
    }

    public void onAddPaymentClicked(View view) {
        Logger3.debug("Add payment selected", false);
        // view is null when onAddPaymentRequested triggers this, so nothing is disabled in that
        // case.
        if (view != null) {
            view.setEnabled(false);
        }
        openBottomSheet(view);
    }

    public void onAddPromoClicked(View view) {
        Logger3.debug("Add payment selected", false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the edit mode's header row; the adapter counts from the first method.
        position -= binding.listPayments.getHeaderViewsCount();
        // Example: in edit mode with one header, list position 2 becomes adapter position 1, the
        // second method.
        PaymentMethod m = adapter.getItem(position);
        Logger3.debug("Clicked " + m.getDisplayName(), false);
        // When only cards are allowed, non-card methods are refused with a message and the screen
        // stays open.
        if (onlyCreditCards &&
                m.getKindEnum() != PaymentMethod.Kind.CARD) {
            showMessage(getString(R.string.error_only_credit_cards_allowed), getString(R.string.btn_ok));
        } else {
            view.announceForAccessibility("Selected " + PaymentLabels.format(m));
            // In both modes, a chosen method is marked, reported to the view model and returned as
            // the result before the screen closes.
            adapter.selectItem(position);
            presenter.selectPaymentMethod(m);
            Intent in = new Intent();
            in.putExtra("EXTRA_PAYMENT_METHOD", m.getId());
            setResult(RESULT_OK, in);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is bound again on every resume, so view-model updates reach this instance after
        // it returns to the foreground.
        presenter.bindView(this);
    }

    public void openBottomSheet(View view) {
        // A new sheet carrying the credit-card-only flag is built on each call, and it replaces
        // the field.
        bottomSheet = new AddPaymentBottomSheet(onlyCreditCards);
        bottomSheet.setListener(this);
        // view is null when the sheet is opened without a clicked view
        if (view != null) {
            view.invalidate();
            // The clicked view, disabled against a second sheet, is enabled once this sheet is gone.
            bottomSheet.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        view.setEnabled(true);
                    }
                }
            });
        }

        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    /** A sheet that the system recreated (after a rotation or a restore) adds to this screen again. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AddPaymentBottomSheet) {
            bottomSheet = (AddPaymentBottomSheet) fragment;
            bottomSheet.setListener(this);
        }
    }

    @Override
    public void onAddCardSelected() {
        // The sheet is dismissed before launching; the card screen's result returns through
        // onActivityResult.
        bottomSheet.dismiss();
        AddPaymentMethodActivity.start(this,this);
    }

    @Override
    public void onAddPaypalSelected() {
        bottomSheet.dismiss();
        // A null fragment makes AddPaypalActivity launch from this activity, so its result arrives
        // here in onActivityResult.
        AddPaypalActivity.start(this, null);
    }

    @Override
    public void onAddPaymentRequested() {
        onAddPaymentClicked(null);
    }

    @Override
    public void onPaymentSelected(PaymentMethodAdapter.PaymentMethodItem paymentItem) {
        View ivButton = paymentItem.getBinding().getRoot().findViewById(R.id.btn_payment_menu);
        PopupMenu popup = new PopupMenu(this, ivButton);
        popup.inflate(R.menu.menu_payment_popup);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_delete_payment) {
                    PaymentMethodCellBinding delegate = (PaymentMethodCellBinding)paymentItem.getBinding();
                    // The row is disabled and the list redrawn as immediate feedback before the
                    // view model is asked to delete the method.
                    delegate.rootLayout.setEnabled(false); //feedback
                    adapter.notifyDataSetChanged();
                    presenter.deletePaymentMethod(paymentItem.getPaymentMethod());
                }
                return false;
            }
        });
        popup.show();
    }

    @Override
    public void showRewards(PaymentMethod m) {
        // The display name is treated as an amount. A null method or a one-character name such as
        // "5" or "0" hides the footer, while "25" is parsed to 25.0 and shown as currency. Any
        // longer name must therefore be numeric for Double.valueOf.
        if (m == null || m.getDisplayName().length() <= 1 || m.getDisplayName().equals("0")) {
            rewardsFooter.setVisibility(View.GONE);
        } else {
            rewardsFooter.setVisibility(View.VISIBLE);
            new TextViewIconLoader((TextView)rewardsFooter.findViewById(R.id.tv_raise_rewards_label),
                    m.getIconUrl());
            ((TextView)rewardsFooter.findViewById(R.id.tv_raise_rewards))
                    .setText(StringUtils3.formatCurrency(Double.valueOf(m.getDisplayName()).doubleValue()));
        }
    }
}
