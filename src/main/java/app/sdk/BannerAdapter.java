/*
 * Supplies ViewPager pages that each show one Banner's image, loaded with a low-resolution
 * thumbnail, a placeholder and a cross-fade, plus an accessibility description. instantiateItem
 * inflates a fresh page and binds it through a holder stored in the view's tag. It also wires taps
 * to the listener with the banner and its position. Because getItemPosition always reports
 * POSITION_NONE, the pager rebuilds every page after setBanners swaps in a different list.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.dorronor.andraise.R;
import com.dorronor.andraise.browse.model.Banner;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * Receives the tapped banner and the page index it was shown at.
     */
    public interface OnBannerClickListener {
        void onBannerClick(Banner banner, int position);
    }

    private List<Banner> banners;
    private LayoutInflater inflater;
    private OnBannerClickListener listener;

    public BannerAdapter(Context context, List<Banner> banners, OnBannerClickListener listener) {
        this.banners = banners;

        inflater = LayoutInflater.from(context);

        this.listener = listener;
    }

    /**
     * Inflates item_banner without attaching it and stores a new holder as the view's tag, which
     * instantiateItem reads back.
     */
    protected View createItemView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_banner, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        view.setTag(holder);

        return view;
    }

    public void setBanners(List<Banner> banners) {
        // Notifies only when the list is new or differs by equals, so an equal list keeps the
        // current pages; a null current list always takes the new one.
        if (this.banners == null || !this.banners.equals(banners)) {
            this.banners = banners;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container);
        BannerViewHolder holder = (BannerViewHolder) view.getTag();
        holder.setPosition(position);

        final Banner banner = banners.get(position);
        holder.bind(banner);
        // The lambda captures this page's banner and position, so a tap reports the values bound
        // when the page was created.
        view.setOnClickListener(v -> {
            listener.onBannerClick(banner, position);
        });

        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return banners != null ? banners.size() : 0;
    }

    private static class BannerViewHolder {
        private View itemView;
        private ImageView imageView;

        private int position;

        public BannerViewHolder(View itemView) {
            this.itemView = itemView;
            this.imageView = (ImageView) itemView.findViewById(R.id.img_banner);
        }

        public void bind(Banner banner) {
            // A null banner leaves the page blank, with no image and no description.
            if (banner != null) {
                ImageLoader.with(imageView.getContext())
                        .load(banner.getImageUrl())
                        .thumbnail(imageScale)
                        .transition(DrawableTransitionOptions.withCrossFade(imageSize))
                        .placeholder(placeholderResId)
                        .apply(RequestOptions.priorityOf(Priority.HIGH))
                        .into(imageView).clearOnDetach();

                String voiceOverText = banner.getImageVoiceOverText();
                // Falls back to the heading when no voice-over text is given, e.g. heading "Summer
                // Sale" gives "Featuring: Summer Sale".
                if (voiceOverText == null)
                    voiceOverText = "Featuring: " + banner.getHeading();

                itemView.setContentDescription(voiceOverText);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

        protected final int placeholderResId = R.drawable.brand_page_stub_drawable;
        protected final float imageScale = 0.15F;
        protected final int imageSize = 500;
    }
}
