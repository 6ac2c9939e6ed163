/*
 * Common base for view models bound to layouts. It keeps a loading flag and the Rx subscriptions
 * that subclasses register through addDisposable. showLoading and hideLoading set the flag and
 * notify both bindable properties derived from it, so views bound to either one update together.
 * The lifecycle hooks are empty until a subclass overrides them.
 */
package com.dorronor.andraise.model.v2.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's view models: the bindable loading state, and the subscriptions the model
 * holds. The lifecycle calls do nothing unless a model overrides them.
 */
public abstract class BaseViewModel extends BaseObservable implements ILoadingViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean loading;

    /** Drops the requests and subscriptions running for this view model. */
    public void cancelAllCurrentCalls() {
        // clear disposes every added subscription but leaves the container usable, so later
        // addDisposable calls still work, unlike dispose.
        disposables.clear();
    }

    protected void addDisposable(Disposable disposable) {
        // Only subscriptions added here are cancelled by cancelAllCurrentCalls.
        disposables.add(disposable);
    }

    @Override
    public void init() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Bindable
    @Override
    public int getLoadingVisibility() {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        return loading ? View.VISIBLE : View.GONE;
    }

    @Bindable
    @Override
    public boolean isLoadingIndicatorEnabled() {
        return loading;
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        // Both properties are computed from loading, so both must be notified; leaving either out
        // would keep that binding stale.
        notifyPropertyChanged(BR.loadingIndicatorEnabled);
        notifyPropertyChanged(BR.loadingVisibility);
    }
}
