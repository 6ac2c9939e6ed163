package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

/**
 * View model of a list screen with a collapsing app bar (AppBarRecyclerBinding).
 */
public interface CollapsingListViewModel extends IViewModel {
}
