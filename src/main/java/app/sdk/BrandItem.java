package app.sdk;

import androidx.databinding.Observable;

/** The header of a brand list screen (activity_user_browse_list): image, icon, title, description, count. */
public interface BrandItem extends Observable {

    String getHeaderImageUrl();

    String getIconUrl();

    String getTitle();

    String getDescription();

    /** e.g. "3 brands" */
    String getBrandCountText();

    boolean isLoaded();
}
