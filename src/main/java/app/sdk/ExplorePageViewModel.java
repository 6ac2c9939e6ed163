/*
 * Copies every ExplorePage constant, in declaration order, into a list at construction. When init
 * runs, it passes that list to the router for display.
 */
package app.sdk;

import com.dorronor.andraise.explore.model.ExplorePage;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExplorePageViewModel extends BaseViewModel {

    private List<ExplorePage> pages = new ArrayList<>();
    private ExplorePagesView router;

    public ExplorePageViewModel(ExplorePagesView router) {
        Collections.addAll(pages, ExplorePage.values());
        this.router = router;
    }

    @Override
    public void init() {
        router.showExplorePages(pages);
    }
}
