/*
 * Data binding for the checkout screen: it maps the inflated views, observes an InstantCheckout
 * model and three child bindings, and writes formatted amounts, texts and visibilities into the
 * views. Setters and observed field changes only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the views whose masks match,
 * and bit 4096 from invalidateAll selects all of them. The two checkboxes report back through
 * CheckedChangeCallback ids 1 and 2 into onCheckedChanged, which writes the choice into the model.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.cart.RaisePaymentActivity;

public class PaymentCheckoutBinding extends AbstractPaymentCheckoutBinding implements CheckedChangeCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4096, the
     * full-refresh bit that every update mask below includes.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final LinearLayout instantCartLl;
    private final ViewInstantCheckoutLineItemBinding lineItemBinding;
    private final ConstraintLayout giftDetailsLayout;
    private final TextView creditsTitleView;
    /**
     * Both listeners are created in the constructor with ids 1 and 2, matching the cases in
     * onCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener creditsCheckedListener;
    private final CompoundButton.OnCheckedChangeListener termsCheckedListener;

    @Override
    public final void onCheckedChanged(int id, CompoundButton source, boolean checked) {
        InstantCheckout instantCheckout;
        CartViewModel cartViewModel;

        // Id 1 comes from the use-credits checkbox listener and id 2 from the terms checkbox
        // listener; with no model set, the new checked state is not stored anywhere.
        switch (id) {
            case 1:
                instantCheckout = mViewModel;

                if ((instantCheckout != null ? true : false)) {
                    instantCheckout.setUseCredits(checked);
                }
                break;
            case 2:
                cartViewModel = mViewModel;

                if ((cartViewModel != null ? true : false)) {
                    cartViewModel.setAddressConfirmed(checked);
                }
                break;
        }
    }

    static {
        // Twenty binding slots: the root (slot 0) includes the payment footer at 14, slot 1 the
        // line item at 12 and slot 2 the gift details at 13. The name, slot and layout arrays line
        // up index by index.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,new String[]{"view_payment_footer"}, new int[]{14}, new int[]{com.dorronor.andraise.R.layout.view_payment_footer});
        sIncludes.setIncludes(1,new String[]{"view_instant_checkout_line_item"}, new int[]{12}, new int[]{com.dorronor.andraise.R.layout.view_instant_checkout_line_item});
        sIncludes.setIncludes(2,new String[]{"view_checkout_gift_details"}, new int[]{13}, new int[]{com.dorronor.andraise.R.layout.view_checkout_gift_details});
        // Views that have ids but no bound expressions take slots 15 to 19, so mapBindings still
        // places them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorronor.andraise.R.id.toolbar, 15);
        sViewsWithIds.put(com.dorronor.andraise.R.id.instant_cart_sv, 16);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_subtotal_label, 17);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_use_credits_title, 18);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_terms, 19);
    }

    public PaymentCheckoutBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns the 20-element array that the private
        // constructor unpacks by slot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, sIncludes, sViewsWithIds));
    }

    private PaymentCheckoutBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 4 is the count of observable slots and matches local field ids 0 to 3 in
        // onFieldChange; each cast expects the layout to hold that view type at the listed slot.
        super(component, view, 4, (CheckBox)objects[11], (CheckBox)objects[8], (RelativeLayout)objects[6], (ScrollView)objects[16], (LinearLayout)objects[10], (Toolbar)objects[15], (TextView)objects[7], (TextView)objects[4], (TextView)objects[3], (TextView)objects[5], (TextView)objects[17], (TextView)objects[19], (TextView)objects[18], (ViewCheckoutGiftDetailsBinding)objects[13], (ViewPaymentFooterBinding)objects[14]);
        // Clearing tags removes the markers mapBindings used to find each bound view.
        this.termsCheckbox.setTag(null);
        useCreditsCheckbox.setTag(null);
        creditsLayout.setTag(null);
        termsLayout.setTag(null);
        rootLayout = (LinearLayout)objects[0];
        rootLayout.setTag(null);
        instantCartLl = (LinearLayout)objects[1];
        instantCartLl.setTag(null);
        lineItemBinding = (ViewInstantCheckoutLineItemBinding)objects[12];
        // Included bindings are registered as children of this binding.
        setContainedBinding(lineItemBinding);
        giftDetailsLayout = (ConstraintLayout)objects[2];
        giftDetailsLayout.setTag(null);
        creditsTitleView = (TextView)objects[9];
        creditsTitleView.setTag(null);
        creditsAmountText.setTag(null);
        disclaimerText.setTag(null);
        earnMessageText.setTag(null);
        subtotalText.setTag(null);
        setContainedBinding(giftDetails);
        setContainedBinding(paymentFooter);
        setRootTag(view);
        creditsCheckedListener = new CheckedChangeCallback(this, 1);
        termsCheckedListener = new CheckedChangeCallback(this, 2);
        // Must run last: it sets the full-refresh bit and schedules the first pass, which is when
        // the checkbox listeners get attached.
        invalidateAll();
    }

    @Override
    public void setViewModel(InstantCheckout viewModel) {
        // Observation in slot 0 sends the model's property changes to onChangeViewModel, and
        // replacing the model moves that observation to the new object.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 is part of every model-driven mask, so a new model recomputes all of those
            // views.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setPaymentMethod(RaisePaymentActivity.AmountFormatter formatter) {
        // The formatter is only stored, not observed, so changes inside it do not trigger a
        // rebind; bit 16 refreshes the credits amount text and its content description.
        mPaymentMethod = formatter;
        synchronized(this) {
            dirtyFlags |= 16L;
        }

        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first, then each child binding in turn, and any
            // pending child counts.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (lineItemBinding.hasPendingBindings()) {
            return true;
        } else if (this.giftDetails.hasPendingBindings()) {
            return true;
        } else {
            return this.paymentFooter.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because the full-refresh bit alone already selects every
            // update block.
            dirtyFlags = 4096L;
        }

        // Children are invalidated here too, since executeBindings only runs them and never marks
        // them dirty.
        lineItemBinding.invalidateAll();
        giftDetails.invalidateAll();
        paymentFooter.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the slots given to updateRegistration: 0 is the model and 2 the terms
        // dialog item registered during executeBindings. A true return makes the base class
        // schedule a rebind.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((InstantCheckout)object, fieldId);
            case 1:
                return this.onChangeFooter((ViewPaymentFooterBinding)object, fieldId);
            case 2:
                return this.onChangeCartItem((ItemViewModel)object, fieldId);
            case 3:
                return this.onChangeGiftDetails((ViewCheckoutGiftDetailsBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(InstantCheckout viewModel, int fieldId) {
        // Field id 0 means the whole object changed and marks bit 1; every other id marks one bit
        // tied to one group of views. For example, 13 sets 256, which reaches the credits text and
        // layout masks, and 55 sets 512 for the use-credits checkbox.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 116) {
            synchronized(this) {
                dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 48) {
            synchronized(this) {
                dirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == 64) {
            synchronized(this) {
                dirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == 86) {
            synchronized(this) {
                dirtyFlags |= 128L;
                return true;
            }
        } else if (fieldId == 13) {
            synchronized(this) {
                dirtyFlags |= 256L;
                return true;
            }
        } else if (fieldId == 55) {
            synchronized(this) {
                dirtyFlags |= 512L;
                return true;
            }
        } else if (fieldId == 12) {
            synchronized(this) {
                dirtyFlags |= 1024L;
                return true;
            }
        } else if (fieldId == 192) {
            synchronized(this) {
                dirtyFlags |= 2048L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeCartItem(ItemViewModel object, int fieldId) {
        // Any change in the observed terms dialog item sets bit 4, which reruns createTermsDialog
        // and resets the line item.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeGiftDetails(ViewCheckoutGiftDetailsBinding gitfDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeFooter(ViewPaymentFooterBinding footerOld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Taking and clearing the bits under the lock means changes that arrive mid-pass set fresh
        // bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Read once into locals so the whole pass uses one model and one formatter even if the
        // setters run meanwhile.
        InstantCheckout viewModel = mViewModel;
        RaisePaymentActivity.AmountFormatter paymentMethod = mPaymentMethod;

        int creditsAmountVisibility;
        String subtotal;
        String discount;
        int discountVisibility;
        int giftDetailsVisibility;
        ItemViewModel termsDialogViewModel;
        String earnMessage;
        boolean useCredits;
        int creditsVisibility;
        String description;
        int termsVisibility;
        String disclaimer;
        double creditsBalance;

        // Bits 2 and 8 fall outside 0x1ff5, so a footer or gift-details change on its own skips
        // this model block, and only the child bindings run.
        if ((dirtyFlagsLocal & 0x1ff5L) != 0L) {
            // Mask 0x1201 combines model bit 1, use-credits bit 512 and the full-refresh bit; each
            // group below follows this model-bit, field-bit, full-refresh pattern.
            long useCreditsDirty = dirtyFlagsLocal & 0x1201L;
            if (useCreditsDirty != 0L) {
                if (viewModel != null) {
                    useCredits = viewModel.isUsingCredits();
                } else {
                    useCredits = false;
                }

                if (useCreditsDirty != 0L) {
                    if (useCredits) {
                        dirtyFlagsLocal = dirtyFlagsLocal | 0x40000L | 1048576L;
                    } else {
                        dirtyFlagsLocal = dirtyFlagsLocal | 0x20000L | 524288L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE: using credits hides the credits amount
                // text and shows the discount, so in this branch the two are opposite.
                creditsAmountVisibility = useCredits ? 8 : 0;
                if (!useCredits) {
                    discountVisibility = 8;
                } else {
                    discountVisibility = 0;
                }
            } else {
                // Defaults for an untouched group are never written, because the setter block
                // below tests the same mask.
                useCredits = false;
                creditsAmountVisibility = 0;
                discountVisibility = 0;
            }

            long termsDirty = dirtyFlagsLocal & 0x1801L;
            if (termsDirty != 0L) {
                boolean termsVisible;
                if (viewModel != null) {
                    // The terms row shows only when the model requires acknowledgment; a null
                    // model hides it.
                    termsVisible = viewModel.requiresTermsAck();
                } else {
                    termsVisible = false;
                }

                if (termsDirty != 0L) {
                    dirtyFlagsLocal |= termsVisible ? 4194304L : 2097152L;
                }

                if (!termsVisible) {
                    termsVisibility = 8;
                } else {
                    termsVisibility = 0;
                }
            } else {
                termsVisibility = 0;
            }

            long giftDetailsDirty = dirtyFlagsLocal & 0x1081L;
            if (giftDetailsDirty != 0L) {
                // Visibility depends only on whether the model returns gift details, not on their
                // content.
                boolean hasGiftDetails = (viewModel != null ? viewModel.getGiftDetails() : null) != null;

                if (giftDetailsDirty != 0L) {
                    dirtyFlagsLocal |= hasGiftDetails ? 65536L : 32768L;
                }

                if (!hasGiftDetails) {
                    giftDetailsVisibility = 8;
                } else {
                    giftDetailsVisibility = 0;
                }
            } else {
                giftDetailsVisibility = 0;
            }

            if ((dirtyFlagsLocal & 0x1005L) != 0L) {
                if (viewModel != null) {
                    // Each time this block runs it takes a fresh item from createTermsDialog.
                    // updateRegistration moves slot 2 onto that item, so its own changes set bit 4
                    // through onChangeCartItem.
                    termsDialogViewModel = viewModel.createTermsDialog();
                } else {
                    termsDialogViewModel = null;
                }

                this.updateRegistration(2, termsDialogViewModel);
            } else {
                termsDialogViewModel = null;
            }

            if ((dirtyFlagsLocal & 0x1001L) != 0L) {
                // A null model formats 0.0. The formatted amount is also fitted into the subtotal
                // string resource to build the content description.
                subtotal = StringUtils3.formatCurrency(viewModel != null ? viewModel.getSubtotal2() : 0.0);
                String subtotalFormat = subtotalText.getResources().getString(com.dorronor.andraise.R.string.subtotal);
                description = StringUtils3.format(subtotalFormat, subtotal);
            } else {
                subtotal = null;
                description = null;
            }

            if ((dirtyFlagsLocal & 0x1401L) != 0L) {
                // The discount is negated before formatting, so a 5.0 credits discount is passed
                // on as -5.0.
                discount = StringUtils3.formatCurrency(-(viewModel != null ? viewModel.getCreditsDiscount() : 0.0));
            } else {
                discount = null;
            }

            if ((dirtyFlagsLocal & 0x1021L) != 0L && viewModel != null) {
                earnMessage = viewModel.getEarnMessage();
            } else {
                earnMessage = null;
            }

            if ((dirtyFlagsLocal & 0x1041L) != 0L && viewModel != null) {
                disclaimer = viewModel.getDisclaimer();
            } else {
                disclaimer = null;
            }

            // Bit 16 from setPaymentMethod is in this mask but not in 0x1101 below. A new
            // formatter alone therefore re-reads the balance for the text without touching the
            // layout's visibility.
            if ((dirtyFlagsLocal & 0x1111L) != 0L) {
                if (viewModel != null) {
                    creditsBalance = viewModel.getCreditsAmount();
                } else {
                    creditsBalance = 0.0D;
                }

                long creditsDirty = dirtyFlagsLocal & 0x1101L;
                if (creditsDirty != 0L) {
                    // Example: a balance of 0.0 hides the credits layout (8) and 12.5 shows it
                    // (0); negative balances also hide it.
                    boolean hasCredits = creditsBalance > 0.0D;
                    if (creditsDirty != 0L) {
                        dirtyFlagsLocal |= hasCredits ? 16384L : 8192L;
                    }

                    creditsVisibility = hasCredits ? 0 : 8;
                } else {
                    creditsVisibility = 0;
                }
            } else {
                creditsBalance = 0.0D;
                creditsVisibility = 0;
            }
        } else {
            creditsBalance = 0.0D;
            discountVisibility = 0;
            creditsVisibility = 0;
            creditsAmountVisibility = 0;
            subtotal = null;
            useCredits = false;
            termsVisibility = 0;
            termsDialogViewModel = null;
            discount = null;
            giftDetailsVisibility = 0;
            description = null;
            earnMessage = null;
            disclaimer = null;
        }

        // Reused below so the credits text and its content description update under exactly the
        // bits that read the balance.
        long creditsTitleDirty = dirtyFlagsLocal & 0x1111L;
        String creditsAmountString;
        String creditsDescription;
        if (creditsTitleDirty != 0L) {
            // Without a formatter the amount string is null, and it reaches both the text and the
            // title format as null.
            if (paymentMethod != null) {
                creditsAmountString = paymentMethod.formatAmount(creditsBalance);
            } else {
                creditsAmountString = null;
            }

            // The resource string is a format filled with the formatted balance to build the
            // layout's content description.
            String creditsTitle = creditsLayout.getResources().getString(com.dorronor.andraise.R.string.use_credits_title);
            creditsDescription = StringUtils3.format(creditsTitle, creditsAmountString);
        } else {
            creditsAmountString = null;
            creditsDescription = null;
        }

        // Listeners are attached only on a full refresh, such as the one from the constructor's
        // invalidateAll, so ordinary field changes do not set them again.
        if ((dirtyFlagsLocal & 0x1000L) != 0L) {
            CompoundButtonBindings.setListeners(this.termsCheckbox, this.termsCheckedListener, null);
            CompoundButtonBindings.setListeners(this.useCreditsCheckbox, this.creditsCheckedListener, null);
        }

        if ((dirtyFlagsLocal & 0x1201L) != 0L) {
            CompoundButtonBindings.setChecked(this.useCreditsCheckbox, useCredits);
            // creditsTitleView receives the discount text further down and takes
            // discountVisibility, so it shows only while credits are used.
            this.creditsTitleView.setVisibility(discountVisibility);
            this.creditsAmountText.setVisibility(creditsAmountVisibility);
        }

        if ((dirtyFlagsLocal & 0x1101L) != 0L) {
            this.creditsLayout.setVisibility(creditsVisibility);
        }

        if (creditsTitleDirty != 0L) {
            // Content descriptions are applied only from API level 4 on, where
            // View.setContentDescription exists.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.creditsLayout.setContentDescription(creditsDescription);
            }

            TextBindingAdapter.setText(this.creditsAmountText, creditsAmountString);
        }

        if ((dirtyFlagsLocal & 0x1801L) != 0L) {
            this.termsLayout.setVisibility(termsVisibility);
        }

        if ((dirtyFlagsLocal & 0x1005L) != 0L) {
            // A null model passes null here, which clears the line item.
            this.lineItemBinding.setLineItem(termsDialogViewModel);
        }

        if ((dirtyFlagsLocal & 0x1401L) != 0L) {
            TextBindingAdapter.setText(this.creditsTitleView, discount);
        }

        if ((dirtyFlagsLocal & 0x1041L) != 0L) {
            TextBindingAdapter.setText(this.disclaimerText, disclaimer);
        }

        if ((dirtyFlagsLocal & 0x1021L) != 0L) {
            TextBindingAdapter.setText(this.earnMessageText, earnMessage);
        }

        if ((dirtyFlagsLocal & 0x1001L) != 0L) {
            TextBindingAdapter.setText(this.subtotalText, subtotal);

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtotalText.setContentDescription(description);
            }
        }

        if ((dirtyFlagsLocal & 0x1081L) != 0L) {
            // Visibility is set on the included layout's root, not on giftDetailsLayout.
            this.giftDetails.getRoot().setVisibility(giftDetailsVisibility);
        }

        // Children are executed after this binding's own views are updated, on every pass.
        ViewDataBinding.executeBindingsOn(this.lineItemBinding);
        ViewDataBinding.executeBindingsOn(this.giftDetails);
        ViewDataBinding.executeBindingsOn(this.paymentFooter);
    }
}
