/*
 * Binds a BrandListingsViewModel to a sort header made of a header text, a loading bar and three
 * checkable sort options (card value, savings, price), whose style, title and icon follow the
 * model. Model changes arrive in onFieldChange, and markDirtyForField turns them into bits of
 * mDirtyFlags. The framework then runs executeBindings, which takes and clears those bits and
 * updates only the views whose mask overlaps them. Clicks on the three options pass through
 * ClickHandler instances into onSortClick, which hands the chosen SortType to the model. The dirty
 * bits are read and written only while holding the instance lock.
 */
package app.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.merchantpage.filters.model.SortType;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SortFilterBinding extends SortFilterBindingBase implements ClickHandler.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag; the values 8, 9 and 10 are their
     * slots in the bindings array that the private constructor passes to the base class.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Built once in the constructor and attached in executeBindings only when the full-rebind bit
     * 0x200 is set; at click time they read this.viewModel, so they never need rebinding.
     */
    private final View.OnClickListener mCardValueClick;

    private final View.OnClickListener mPriceClick;

    private final View.OnClickListener mSavingsClick;

    // Each bit marks a view model property whose bindings must be refreshed.
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_discount_header_break, 8);
        sViewsWithIds.put(R.id.filters_container, 9);
        sViewsWithIds.put(R.id.text_add_to_cart, 10);
    }

    public SortFilterBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree into an 11-slot array, filling both tagged views and
        // the id-mapped views listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private SortFilterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields: only the view model, registered in slot 0
        // by setViewModel, is watched. Array slots 8, 9 and 10 come from sViewsWithIds.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[0], (LinearLayout) bindings[4],
                (LinearLayout) bindings[9], (HorizontalScrollView) bindings[3], (MaterialProgressBar) bindings[2],
                (TextView) bindings[10], (TextView) bindings[1], (CheckedTextView) bindings[5],
                (CheckedTextView) bindings[7], (CheckedTextView) bindings[6], (View) bindings[8]);
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.rootLayout.setTag(null);
        this.sortHeaderLayout.setTag(null);
        this.sortScrollView.setTag(null);
        this.loadingProgress.setTag(null);
        this.headerTextView.setTag(null);
        this.sortCardValue.setTag(null);
        this.sortPrice.setTag(null);
        this.sortSavings.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(view);
        // The integer given to each ClickHandler is the id that onSortClick receives: 1 is card
        // value, 2 is savings and 3 is price.
        this.mPriceClick = new ClickHandler(this, 3);
        this.mCardValueClick = new ClickHandler(this, 1);
        this.mSavingsClick = new ClickHandler(this, 2);
        // Runs the first pass with only bit 0x200 set, which fills every view, click listeners
        // included.
        invalidateAll();
    }

    // Maps a changed property id of the view model to its dirty flag bit.
    private boolean markDirtyForField(BrandListingsViewModel brandListingsViewModel, int fieldId) {
        // Returning true asks the framework for a rebind, while unknown ids return false and leave
        // the flags alone. Bit 1 from id 0 is in every view mask, so it refreshes every
        // model-driven view. 26 reaches only the header text and 124 only the loading bar.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 185) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 180) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 183) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means some change is still waiting for executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes
            // 0x200, so this bit alone makes every view refresh.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override // app.sdk.SortFilterBindingBase
    public void setViewModel(BrandListingsViewModel brandListingsViewModel) {
        // Moves the observed slot 0 to the new model, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, brandListingsViewModel);
        this.viewModel = brandListingsViewModel;
        synchronized (this) {
            // Bit 1 is in every view mask, so swapping the model refreshes all bound views except
            // the click listeners.
            this.mDirtyFlags |= 1;
        }
        // Tells listeners of this binding itself that property id 218 changed.
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override // app.sdk.ClickHandler.Callback
    public final void onSortClick(int id, View view) {
        boolean hasModel = true;
        // Without a view model the click does nothing, and ids other than 1, 2 and 3 are ignored.
        if (id == 1) {
            BrandListingsViewModel model = this.viewModel;
            if (model == null) {
                hasModel = false;
            }
            if (hasModel && model != null) {
                model.onSortChanged(SortType.CARD_VALUE);
            }
        } else if (id == 2) {
            BrandListingsViewModel model = this.viewModel;
            if (model == null) {
                hasModel = false;
            }
            if (hasModel && model != null) {
                model.onSortChanged(SortType.SAVINGS);
            }
        } else if (id == 3) {
            BrandListingsViewModel model = this.viewModel;
            if (model == null) {
                hasModel = false;
            }
            if (hasModel && model != null) {
                model.onSortChanged(SortType.PRICE);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the flags and clears them in one locked step. Bits set by a change that
            // arrives during this pass then stay for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BrandListingsViewModel model = this.viewModel;
        Drawable cardValueIcon = null;
        boolean hasListings;
        Drawable priceBackground;
        String cardValueTitle;
        int pricePadding;
        int savingsAlignment;
        int savingsPadding;
        int priceAlignment;
        Drawable savingsBackground;
        int loadingVisibility;
        int priceTextColor;
        int cardValueTextColor;
        String headerText;
        int savingsTextColor;
        int cardValueAlignment;
        boolean sortByCardValue;
        String priceTitle;
        Drawable cardValueBackground;
        String savingsTitle;
        int cardValuePadding;
        boolean sortBySavings;
        boolean sortByPrice;
        // 0x3ff covers the nine model bits plus 0x200. If none of them is set, every value keeps
        // its default and no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // Each mask joins 0x200, 0x1 and the bits its value depends on. For example, 0x205 =
            // 0x200|0x4|0x1, so loading visibility is re-read only for field 124, a whole-model
            // change or a full rebind.
            if ((dirtyFlags & 0x205L) != 0L && model != null) {
                loadingVisibility = model.getLoadingVisibility();
            } else {
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x203L) != 0L && model != null) {
                headerText = model.getHeaderText();
            } else {
                headerText = null;
            }

            // 0x341 adds the icon bit 0x40 to the price bit 0x100. An icon-only change re-reads
            // isSortByPrice to choose the price icon but fails the 0x301 test, so price styling
            // stays as it is.
            if ((dirtyFlags & 0x341L) != 0L) {
                sortByPrice = model != null ? model.isSortByPrice() : false;
                if ((dirtyFlags & 0x301L) != 0L) {
                    if (sortByPrice) {
                        dirtyFlags |= 0x80000L | 0x800000L | 0x2000000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x400000L | 0x1000000000L | 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x341L) != 0L) {
                    // 0x20000000 records a selected price; it is one of the three bits in the mask
                    // that decides below whether the model's sort icon is fetched.
                    dirtyFlags |= sortByPrice ? 0x20000000L : 0x10000000L;
                }
                if ((dirtyFlags & 0x301L) != 0L) {
                    // A selected option gets padding 0, selected_sort_background, blue_ump and
                    // alignment 3 (View.TEXT_ALIGNMENT_TEXT_END). An unselected one gets padding
                    // 16, sort_header_background, dark_text_gray and alignment 4
                    // (View.TEXT_ALIGNMENT_CENTER).
                    pricePadding = sortByPrice ? 0 : 16;
                    Context context = this.sortPrice.getContext();
                    if (sortByPrice) {
                        priceBackground = ContextDrawables.getDrawable(context, R.drawable.selected_sort_background);
                    } else {
                        priceBackground = ContextDrawables.getDrawable(context, R.drawable.sort_header_background);
                    }
                    priceTextColor = ViewDataBinding.getColorFromResource(this.sortPrice,
                            sortByPrice ? R.color.blue_ump : R.color.dark_text_gray);
                    priceAlignment = sortByPrice ? 3 : 4;
                } else {
                    priceBackground = null;
                    priceTextColor = 0;
                    pricePadding = 0;
                    priceAlignment = 0;
                }
            } else {
                priceBackground = null;
                priceTextColor = 0;
                sortByPrice = false;
                pricePadding = 0;
                priceAlignment = 0;
            }

            // 0x219 joins hasListings (0x8) and the listings-empty bit (0x10), and 0x209 leaves
            // out the latter. So a change of only field 119 re-reads hasListings for header
            // visibility but keeps the titles.
            if ((dirtyFlags & 0x219L) != 0L) {
                hasListings = model != null ? model.hasListings() : false;
                if ((dirtyFlags & 0x209L) != 0L) {
                    if (hasListings) {
                        dirtyFlags |= 0x80000000L | 0x200000000000L | 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L | 0x100000000000L | 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0x219L) != 0L) {
                    // 0x80000000000 is set only when hasListings is true; the isListingsEmpty read
                    // further down is gated on it.
                    dirtyFlags |= hasListings ? 0x80000000000L : 0x40000000000L;
                }
                if ((dirtyFlags & 0x209L) != 0L) {
                    // Without listings each option shows the R.string.empty resource instead of
                    // its own title.
                    savingsTitle = hasListings ? this.sortSavings.getResources().getString(R.string.discount)
                            : this.sortSavings.getResources().getString(R.string.empty);
                    cardValueTitle = hasListings ? this.sortCardValue.getResources().getString(R.string.card_value_type_title)
                            : this.sortCardValue.getResources().getString(R.string.empty);
                    priceTitle = hasListings ? this.sortPrice.getResources().getString(R.string.your_price)
                            : this.sortPrice.getResources().getString(R.string.empty);
                } else {
                    cardValueTitle = null;
                    savingsTitle = null;
                    priceTitle = null;
                }
            } else {
                cardValueTitle = null;
                savingsTitle = null;
                priceTitle = null;
                hasListings = false;
            }

            // Same pattern as price: 0x261 is the card value bit 0x20 plus the icon bit 0x40, and
            // styling uses 0x221 without the icon bit.
            if ((dirtyFlags & 0x261L) != 0L) {
                sortByCardValue = model != null ? model.isSortByCardValue() : false;
                if ((dirtyFlags & 0x221L) != 0L) {
                    if (sortByCardValue) {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x200000L | 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x100000L | 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x261L) != 0L) {
                    // 0x20000000000 records a selected card value for the sort-icon mask.
                    dirtyFlags |= sortByCardValue ? 0x20000000000L : 0x10000000000L;
                }
                if ((dirtyFlags & 0x221L) != 0L) {
                    cardValueTextColor = ViewDataBinding.getColorFromResource(this.sortCardValue,
                            sortByCardValue ? R.color.blue_ump : R.color.dark_text_gray);
                    cardValueAlignment = sortByCardValue ? 3 : 4;
                    cardValuePadding = sortByCardValue ? 0 : 16;
                    cardValueBackground = sortByCardValue
                            ? ContextDrawables.getDrawable(this.sortCardValue.getContext(), R.drawable.selected_sort_background)
                            : ContextDrawables.getDrawable(this.sortCardValue.getContext(), R.drawable.sort_header_background);
                } else {
                    cardValueBackground = null;
                    cardValueTextColor = 0;
                    cardValueAlignment = 0;
                    cardValuePadding = 0;
                }
            } else {
                cardValueBackground = null;
                cardValueTextColor = 0;
                cardValueAlignment = 0;
                sortByCardValue = false;
                cardValuePadding = 0;
            }

            // 0x2c1 is the savings bit 0x80 plus the icon bit 0x40, and styling below uses 0x281.
            long savingsFlags = dirtyFlags & 0x2c1L;
            if (savingsFlags != 0L) {
                sortBySavings = model != null ? model.isSortBySavings() : false;
                if (savingsFlags != 0L) {
                    // 0x800 records a selected savings option for the sort-icon mask.
                    dirtyFlags |= sortBySavings ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x281L) != 0L) {
                    if (sortBySavings) {
                        dirtyFlags |= 0x2000L | 0x2000000L | 0x8000000L | 0x800000000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x1000000L | 0x4000000L | 0x400000000L;
                    }
                }
            } else {
                sortBySavings = false;
            }
            // Gives the same padding, background, colour and alignment values as price, keyed on
            // sortBySavings.
            if ((dirtyFlags & 0x281L) != 0L) {
                savingsPadding = sortBySavings ? 0 : 16;
                savingsAlignment = sortBySavings ? 3 : 4;
                if (sortBySavings) {
                    savingsBackground = ContextDrawables.getDrawable(this.sortSavings.getContext(), R.drawable.selected_sort_background);
                } else {
                    savingsBackground = ContextDrawables.getDrawable(this.sortSavings.getContext(), R.drawable.sort_header_background);
                }
                savingsTextColor = ViewDataBinding.getColorFromResource(this.sortSavings,
                        sortBySavings ? R.color.blue_ump : R.color.dark_text_gray);
            } else {
                savingsAlignment = 0;
                savingsPadding = 0;
                savingsBackground = null;
                savingsTextColor = 0;
            }
        } else {
            // Nothing relevant is dirty, so the defaults stand and every mask test below fails.
            headerText = null;
            cardValueTitle = null;
            savingsTitle = null;
            cardValueBackground = null;
            priceTitle = null;
            savingsBackground = null;
            priceBackground = null;
            sortByPrice = false;
            sortByCardValue = false;
            cardValueTextColor = 0;
            cardValueAlignment = 0;
            loadingVisibility = 0;
            sortBySavings = false;
            cardValuePadding = 0;
            savingsTextColor = 0;
            priceTextColor = 0;
            hasListings = false;
            pricePadding = 0;
            savingsAlignment = 0;
            savingsPadding = 0;
            priceAlignment = 0;
        }
        boolean isListingsEmpty;
        // Read only when this pass found hasListings true (bit 0x80000000000).
        if ((dirtyFlags & 0x80000000000L) != 0L && model != null) {
            isListingsEmpty = model.isListingsEmpty();
        } else {
            isListingsEmpty = false;
        }
        // The model's icon is fetched only if this pass found card value, price or savings
        // selected (bits 0x20000000000, 0x20000000, 0x800). For example, a dirty price bit with
        // price selected sets 0x20000000, so getSortIcon is called and priceIcon takes its result.
        Drawable sortIcon = (dirtyFlags & 0x20020000800L) != 0L && model != null ? model.getSortIcon() : null;
        // The selected option shows the model's sort icon and an unselected one gets
        // bg_black_20_pct. With 0x2c1 clear it stays null, but then it is also never applied.
        Drawable savingsIcon = (dirtyFlags & 0x2c1L) != 0L
                ? sortBySavings ? sortIcon : ContextDrawables.getDrawable(this.sortSavings.getContext(), R.drawable.bg_black_20_pct)
                : null;
        Drawable priceIcon;
        if ((dirtyFlags & 0x341L) != 0L) {
            if (sortByPrice) {
                priceIcon = sortIcon;
            } else {
                priceIcon = ContextDrawables.getDrawable(this.sortPrice.getContext(), R.drawable.bg_black_20_pct);
            }
        } else {
            priceIcon = null;
        }
        if ((dirtyFlags & 0x261L) != 0L) {
            if (sortByCardValue) {
                cardValueIcon = sortIcon;
            } else {
                cardValueIcon = ContextDrawables.getDrawable(this.sortCardValue.getContext(), R.drawable.bg_black_20_pct);
            }
        }
        long listingsFlags = dirtyFlags & 0x219L;
        int headerVisibility;
        if (listingsFlags != 0L) {
            // The empty flag counts only when there are listings. hasListings false keeps both
            // header views visible (0), while hasListings true with isListingsEmpty true hides
            // them with 8 (View.GONE).
            if (!hasListings) {
                isListingsEmpty = false;
            }
            if (listingsFlags != 0L) {
                dirtyFlags |= isListingsEmpty ? 0x200000000L : 0x100000000L;
            }
            headerVisibility = isListingsEmpty ? 8 : 0;
        } else {
            headerVisibility = 0;
        }
        if ((dirtyFlags & 0x219L) != 0L) {
            // The header layout and the scroll view share one visibility value.
            this.sortHeaderLayout.setVisibility(headerVisibility);
            this.sortScrollView.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0L) {
            this.loadingProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0L) {
            TextBindingAdapter.setText(this.headerTextView, headerText);
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            ViewBackgroundUtil.setBackground(this.sortCardValue, cardValueBackground);
            this.sortCardValue.setTextColor(cardValueTextColor);
            this.sortCardValue.setChecked(sortByCardValue);
            ViewBackgroundUtil.setPadding(this.sortCardValue, cardValuePadding);
            // setTextAlignment is only available from API 17.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.sortCardValue.setTextAlignment(cardValueAlignment);
            }
        }
        // 0x200 is set only by invalidateAll, so listeners are attached on the first pass and on
        // each full rebind, never on property changes.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.sortCardValue.setOnClickListener(this.mCardValueClick);
            this.sortPrice.setOnClickListener(this.mPriceClick);
            this.sortSavings.setOnClickListener(this.mSavingsClick);
        }
        if ((dirtyFlags & 0x261L) != 0L) {
            TextBindingAdapter.setDrawable(this.sortCardValue, cardValueIcon);
        }
        // Titles depend only on hasListings (0x209), so selection changes leave them untouched.
        if ((dirtyFlags & 0x209L) != 0L) {
            TextBindingAdapter.setText(this.sortCardValue, cardValueTitle);
            TextBindingAdapter.setText(this.sortPrice, priceTitle);
            TextBindingAdapter.setText(this.sortSavings, savingsTitle);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewBackgroundUtil.setBackground(this.sortPrice, priceBackground);
            this.sortPrice.setTextColor(priceTextColor);
            this.sortPrice.setChecked(sortByPrice);
            ViewBackgroundUtil.setPadding(this.sortPrice, pricePadding);
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.sortPrice.setTextAlignment(priceAlignment);
            }
        }
        if ((dirtyFlags & 0x341L) != 0L) {
            TextBindingAdapter.setDrawable(this.sortPrice, priceIcon);
        }
        if ((dirtyFlags & 0x281L) != 0L) {
            ViewBackgroundUtil.setBackground(this.sortSavings, savingsBackground);
            this.sortSavings.setTextColor(savingsTextColor);
            this.sortSavings.setChecked(sortBySavings);
            ViewBackgroundUtil.setPadding(this.sortSavings, savingsPadding);
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.sortSavings.setTextAlignment(savingsAlignment);
            }
        }
        if ((dirtyFlags & 0x2c1L) != 0L) {
            TextBindingAdapter.setDrawable(this.sortSavings, savingsIcon);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is registered; changes from any other slot return false and
        // trigger no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return markDirtyForField((BrandListingsViewModel) object, fieldId);
    }
}
