package app.sdk;

import com.dorronor.andraise.explore.model.ExplorePage;

import java.util.List;

/** The explore screen: shows one tab per explore page (trending, top deals, all). */
public interface ExplorePagesView {
    void showExplorePages(List<ExplorePage> explorePages);
}
