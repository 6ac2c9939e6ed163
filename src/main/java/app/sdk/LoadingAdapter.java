/*
 * Wraps DataBindingAdapter so that, while loading is set, one extra row after the backing items
 * shows a loading layout. The wrapped item factory creates a LoadingViewHolder for the
 * LOADING_VIEW ordinal and delegates every other view type to the caller's factory.
 */
package app.sdk;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

import java.util.List;

public class LoadingAdapter<T> extends DataBindingAdapter<T> {
  public enum ViewType {
    ITEM,
    LOADING_VIEW
  }

  /**
   * Placeholder item with no binding; attachView and bind do nothing, so only its layout is shown.
   */
  public static class LoadingViewHolder implements BindableItem {
    @Override
    public void attachView(View root) {}

    @Override
    public void bind(Object obj) {}

    @Override
    public int getLayoutId() {
      return R.layout.view_loading;
    }

    @Override
    public ViewDataBinding getBinding() {
      return null;
    }
  }

  protected boolean loading = false;

  public LoadingAdapter(
      Context context,
      ItemFactory<T> itemFactory,
      List<T> objects,
      DataBindingAdapter.OnItemClickListener onItemClickListener) {
    super(
        context,
        new ItemFactory<T>() {
          @Override
          public BindableItem<T> createItem(int itemType) {
            switch (ViewType.values()[itemType]) {
              case LOADING_VIEW:
                return new LoadingViewHolder();
              default:
                return itemFactory.createItem(itemType);
            }
          }
        },
        objects,
        onItemClickListener);
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + (loading ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with 3 items and loading on, getItemCount is 4, position 3 gets the LOADING_VIEW
    // ordinal, and getItem(3) returns null.
    return (position < super.getItemCount() ? ViewType.ITEM : ViewType.LOADING_VIEW).ordinal();
  }

  @Override
  public T getItem(int position) {
    if (position < super.getItemCount()) return super.getItem(position);
    else return null;
  }
}
