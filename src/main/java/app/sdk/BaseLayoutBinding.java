/*
 * Holds direct references to the views of one data-bound screen, so callers reach them without
 * lookups. The views are a constraint root, a linear container, three Groups, a retry button,
 * texts, two StubRecyclerViews, three checked options, labels and four dividers. The constructor
 * only stores what it is given. The bound BrandListingsViewModel lives in a separate field.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.widget.viewgroup.recyclerview.StubRecyclerView;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  
  public final ConstraintLayout rootLayout;
  
  public final LinearLayout container;
  
  public final Group emptyStateGroup;
  
  public final Button retryButton;
  
  public final TextView subtitleText;
  public final StubRecyclerView primaryList;
  public final StubRecyclerView secondaryList;
  public final TextView infoText;
  public final CheckedTextView firstOption;
  public final CheckedTextView secondOption;
  public final CheckedTextView thirdOption;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final View firstDivider;
  public final View secondDivider;
  public final View thirdDivider;
  public final View fourthDivider;
  /**
   * The constructor does not set this field, so it stays null until something else assigns it.
   */
  protected BrandListingsViewModel viewModel;
  
  /**
   * The view arguments come in a fixed order that differs from the field declaration order; a
   * caller must pass each view in its own slot, or fields get swapped views of the same type.
   */
  protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, LinearLayout container, Group emptyStateGroup, Group contentGroup, Group errorGroup, Button retryButton, TextView titleText, TextView subtitleText, StubRecyclerView primaryList, StubRecyclerView secondaryList, TextView infoText, CheckedTextView firstOption, CheckedTextView secondOption, CheckedTextView thirdOption, TextView firstLabel, TextView secondLabel, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider) {
    // The first three arguments go straight to ViewDataBinding: the binding component, the root
    // view and the number of locally observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.container = container;
    this.emptyStateGroup = emptyStateGroup;
    this.contentGroup = contentGroup;
    this.errorGroup = errorGroup;
    this.retryButton = retryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.infoText = infoText;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
  }
  
  /**
   * This field is declared after the constructor but is final, so it is still assigned there like
   * the others; the same holds for errorGroup and titleText.
   */
  public final Group contentGroup;
  
  public final Group errorGroup;
  
  public final TextView titleText;
}
