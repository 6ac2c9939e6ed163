package app.sdk;

/** A page of the search screen: it receives the query typed in the screen's search field. */
public abstract class BaseSearchFragment extends BaseFragment {

    private String query;

    public void applySearchQuery(String query) {
        this.query = query;
    }
}
