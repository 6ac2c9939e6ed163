/*
 * Consumer for a reactive error path: a Throwable item may purge the HTTP cache, then the view
 * model and view are told of the failure. Non-Throwable items are ignored.
 */
package com.dorronor.andraise.apiv2.model.error;

import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import app.sdk.HttpCacheManager;
import app.sdk.ItemConsumer;
import app.sdk.Logger3;
import app.sdk.StringUtils3;

/**
 * Clears the HTTP cache on serialization errors, then hides loading and shows the error.
 */
public class ConsumerRaiseAPI<T> implements ItemConsumer<T> {
  /**
   * Matched case-sensitively as a substring of the error message; any message containing it
   * triggers the cache clear.
   */
  private final String ERROR_SERIALIZATION = "serialize";
  private BaseViewModel baseViewModel;
  private IViewModel.IBaseView iBaseView;

  public ConsumerRaiseAPI(final BaseViewModel baseViewModel, final IViewModel.IBaseView iBaseView) {
    this.baseViewModel = baseViewModel;
    this.iBaseView = iBaseView;
  }

  private void clearHTTPCache(final String message) {
    Logger3.logException(new CloudException(message), message);
    // Logging comes first so the failure is recorded before the cache is cleared with the "*"
    // pattern.
    HttpCacheManager.getInstance().clear(new String[]{"*"});
  }

  @Override
  public void accept(final T t) {
    // Items that are not Throwable are dropped without effect, so loading stays visible.
    if (t instanceof Throwable) {
      final Throwable err = (Throwable) t;
      final String msg = err.getMessage();

      if (!StringUtils3.isEmpty(msg)) {
        if (msg.contains(ERROR_SERIALIZATION)) {
          clearHTTPCache(err.getMessage());
        }
      }
      // Loading is hidden before the error is shown, for every Throwable, whether or not the cache
      // was cleared.
      baseViewModel.hideLoading();
      iBaseView.showHttpError(err);
    }
  }
}
