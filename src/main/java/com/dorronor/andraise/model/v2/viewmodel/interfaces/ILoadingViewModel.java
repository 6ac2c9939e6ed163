/*
 * Defines the contract for a view model that shows and hides a loading indicator. It redeclares
 * the data-binding property-change callback methods that it inherits from IViewModel.
 */
package com.dorronor.andraise.model.v2.viewmodel.interfaces;

import androidx.databinding.Observable;

public interface ILoadingViewModel extends IViewModel {

    int getLoadingVisibility();

    void hideLoading();

    boolean isLoadingIndicatorEnabled();

    void showLoading();

    @Override
    void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback);

    @Override
    void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback);
}
