/*
 * Data binding for one search-history row: a root layout, its text view and the history item set
 * on it. The static bind methods attach an already-inflated view to the view_search_history_cell
 * layout. The one-argument form uses the default binding component.
 */
package app.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

public abstract class SearchHistoryCellBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView historyText;

  /**
   * Null until setHistoryItem stores an item.
   */
  protected SearchHistoryAdapter.HistoryItem historyItem;

  protected SearchHistoryCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView historyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.historyText = historyText;
  }

  public abstract void setHistoryItem(SearchHistoryAdapter.HistoryItem historyItem);

  public static SearchHistoryCellBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryCellBinding bind(View view, Object component) {
    return (SearchHistoryCellBinding)ViewDataBinding.bind(component, view, R.layout.view_search_history_cell);
  }
}
