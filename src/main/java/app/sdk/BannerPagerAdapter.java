/*
 * ViewPager adapter that shows one page per InstantBanner. Each page gets the banner's background
 * image, a spoken description, and a tap handler that reports the banner and its index to the
 * listener. Pages are inflated anew on every instantiateItem, with a holder kept in the view's
 * tag. Because getItemPosition returns POSITION_NONE, setBanners with a changed list rebuilds
 * every page. configProvider is consulted only to build a fallback description from the banner's
 * config when the banner has none.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dorronor.andraise.R;
import com.dorronor.andraise.instant.model.InstantBanner;
import com.dorronor.andraise.instant.model.InstantConfig;

import java.util.List;

/**
 * BannerPagerAdapter
 *
 */
public class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * Receives the tapped banner and its page index.
     */
    public interface OnBannerClickListener {

        /**
         * onBannerClick
         *
         * @param banner
         *            banner
         * @param pos
         *            pos
         */
        void onBannerClick(InstantBanner banner, int pos);
    }

    private RaisePayInstantManager configProvider;

    /**
     * May be null, which getCount reports as zero pages, so no page is ever requested from it.
     */
    private List<InstantBanner> banners;

    private LayoutInflater inflater;

    private BannerPagerAdapter.OnBannerClickListener listener;

    /**
     * Constructor
     *
     * @param context
     *            context
     * @param configProvider
     *            configProvider
     * @param banners
     *            banners
     * @param listener
     *            listener
     */
    public BannerPagerAdapter(Context context, RaisePayInstantManager configProvider,
                              List<InstantBanner> banners, BannerPagerAdapter.OnBannerClickListener listener) {
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.configProvider = configProvider;
    }

    protected View createItemView(ViewGroup container) {
        // Inflated unattached because instantiateItem adds it to the container itself. The holder
        // goes in the tag so instantiateItem can read it back.
        View itemView = inflater.inflate(R.layout.item_banner, container, false);
        BannerViewHolder holder = new BannerViewHolder(itemView);
        itemView.setTag(holder);
        return itemView;
    }

    /**
     * setBanners
     *
     * @param newDataset
     *            newDataset
     */
    public void setBanners(List<InstantBanner> newDataset) {
        // Lists are compared with equals, so a list with the same banners in the same order causes
        // no refresh. A null argument replacing a non-null list does refresh.
        if (this.banners == null || !this.banners.equals(newDataset)) {
            this.banners = newDataset;
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        View itemView = createItemView(container);
        BannerViewHolder holder = (BannerViewHolder) itemView.getTag();
        holder.setPosition(pos);
        InstantBanner banner = banners.get(pos);

        InstantConfig config = configProvider.getConfigByKey(banner.getInstantConfigId());
        String banerVoverText = banner.getImageVoiceOverText();
        // Explicit voice-over text takes precedence, and the fallback needs a config. For example,
        // brand name X and summary Y give "Carousel view : X. Y. Double Tap for more details.".
        // With neither, the description is null.
        if(config != null && banerVoverText == null){
            BrandModel brand = new BrandModel(config);
            banerVoverText = "Carousel view : "+brand.getBrandName()+". "+brand.getSummary()+". Double Tap for more details.";
        }
        holder.bind(banner, banerVoverText);
        // pos is captured per page. It stays accurate because any data change recreates all pages.
        itemView.setOnClickListener(view -> notifyBannerClick(banner, pos, view));
        container.addView(itemView);
        return itemView;
    }

    private void notifyBannerClick(InstantBanner banner, int pos, View view) {
        listener.onBannerClick(banner, pos);
    }

    @Override
    public int getCount() {
        return this.banners != null ? banners.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager treat every page as gone after notifyDataSetChanged, so all pages are
        // destroyed and instantiated again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    private static class BannerViewHolder {

        private ImageView imageView;

        private int position;
        /**
         * Shown in the ImageView until the banner image arrives.
         */
        protected final int placeholderResId = R.drawable.loading_banner;
        /**
         * Handed to thumbnail() as a size multiplier.
         */
        protected final float aspectRatio = 0.25f;
        /**
         * Passed to withCrossFade, where it is the fade duration in milliseconds.
         */
        protected final int targetWidth = 500;

        /**
         * Constructor
         *
         * @param itemView
         *            itemView
         */
        public BannerViewHolder(View itemView) {
            imageView = itemView.findViewById(R.id.img_banner);
        }

        /**
         * bind
         *
         * @param bannerModel
         *            bannerModel
         */
        public void bind(InstantBanner bannerModel, String voiceOverText) {
            // With a null banner no image is requested, but the content description is still set.
            if (bannerModel != null) {
                ImageLoader.with(imageView.getContext())
                        .load(bannerModel.getBackgroundImageUrl())
                        .thumbnail(aspectRatio)
                        .transition(DrawableTransitionOptions.withCrossFade(targetWidth))
                        .placeholder(placeholderResId)
                        .apply(RequestOptions.priorityOf(Priority.HIGH))
                        .into(imageView)
                        .clearOnDetach();
            }
            imageView.setContentDescription(voiceOverText);

        }

        /**
         * setPosition
         *
         * @param position
         *            position
         */
        public void setPosition(int position) {
            this.position = position;
        }

    }
}
