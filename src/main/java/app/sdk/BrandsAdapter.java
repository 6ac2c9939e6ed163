/*
 * Shows brands as cards in a RecyclerView. Its settings come from a Config, which is usually
 * assembled through Config.Builder. The constructor sizes every card once from the screen height
 * and a fraction resource, and each new holder applies that size to its image. Binding fills the
 * title, the savings label and the image, and draws a letter icon when the brand has no icon URL.
 * A tap on a row goes to the listener with the source tag, the bound brand and that brand's index
 * in the current list.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;

import java.util.List;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.BaseViewHolder> {
	private List<Brand> brands;
	private DelimitedAdapter.Listener listener;
	private boolean bigCards;
	private Point screenSize;
	private LayoutInflater inflater;
	private int cardWidth;
	private int cardHeight;
	private String source;
	private String subtitle;

	public BrandsAdapter(Config config) {
		this.brands = config.brands;
		this.listener = config.listener;
		this.bigCards = config.big;
		this.source = config.source;
		this.subtitle = config.subtitle;

		screenSize = DeviceUtils.getDeviceSize(config.context);
		inflater = LayoutInflater.from(config.context);
		float widthScale = 1f;
		// getFraction with base 1 and parent base 1 returns the plain fraction, and big cards use
		// their own fraction resource.
		float percent = config.context.getResources().getFraction(bigCards ? R.fraction.home_screen_brand_card_big_percent : R.fraction.home_screen_brand_card_percent, 1, 1);
		// For example, a screen height of 2000 px with a fraction of 0.25 gives 500 px, and
		// because widthScale is 1 the card is 500 by 500.
		float height = screenSize.y * percent;
		float width = height * widthScale;
		cardHeight = Math.round(height);
		cardWidth = Math.round(width);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = inflater.inflate(R.layout.item_homescreen_feed_brands, parent, false);
		final BrandViewHolder holder = new BrandViewHolder(view, cardWidth, cardHeight);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				final Brand brand = holder.brand;
				// indexOf finds the bound brand in the current list using Brand's equals,
				// returning the first match, or -1 if setBrands has replaced the list with one
				// that lacks it.
				listener.onBrandClicked(source, brand, brands.indexOf(brand));
			}


		});
		return holder;
	}

	public void setBrands(List<Brand> brands) {
		this.brands = brands;
		// Every row is rebound; a null list shows zero rows because of getItemCount.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public long getItemId(int position) {
		return brands.get(position).getIdAsLong();
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a holder is reused only for the same position;
		// onCreateViewHolder ignores the type and always inflates the same layout.
		return position;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		holder.bind(brands.get(position), position);
	}

	public void setSource(String source) {
		this.source = source;
	}

	public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
		protected View view;

		/**
		 * The item view is kept in view so subclasses can set attributes on the whole row.
		 */
		public BaseViewHolder(View itemView) {
			super(itemView);
			this.view = itemView;
		}

		public abstract void bind(Object object, int position);
	}

	public static class BrandViewHolder extends BaseViewHolder {
		private Brand brand;
		private TextView titleView;
		private TextView subtitleView;
		private ImageView imageView;

		public BrandViewHolder(View itemView, int width, int height) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.img_brand);
			titleView = (TextView) itemView.findViewById(R.id.txt_title);
			subtitleView = (TextView) itemView.findViewById(R.id.txt_subtitle);
			// The card size is written into the image's layout params once, before the view is
			// first laid out.
			imageView.getLayoutParams().width = width;
			imageView.getLayoutParams().height = height;
		}

		@Override
		public void bind(Object object, int position) {
			this.brand = (Brand) object;
			titleView.setText(brand.getName());
			subtitleView.setText(brand.getSavingsLabel());
			if (StringUtils.isEmpty(brand.getIconUrl())) {
				Logger3.log("brand no icon " + brand.getName(), false);
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				// The letter is the first character of the name, so the name must not be empty;
				// the bitmap uses the brand color and the image's layout size.
				Bitmap bitmap = LetterIconFactory.create(String.valueOf(brand.getName().charAt(0)), ColorParser.parse(brand.getColor()), params.width, params.height);
				BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
				ImageLoader.with(imageView.getContext()).clear(imageView);
				imageView.setBackground(drawable);
			} else {
				ImageLoader.with(imageView.getContext())
				.load(brand.getIconUrl()).into(imageView);
			}
			// A brand named "Shoes" with the label "20% off" gives "Shoes has 20% off"; with no
			// label, the description is just the name.
			view.setContentDescription(buildContentDescription());
		}

		private String buildContentDescription() {
			String description = StringUtils.isEmpty(brand.getSavingsLabel()) ? "" : " has " + brand.getSavingsLabel();
			return brand != null ? brand.getName() + description : "";
		}
	}

	public static class Config {
		/**
		 * These fields are package-private and are copied once by the adapter's constructor.
		 */
		Context context;
		List<Brand> brands;
		DelimitedAdapter.Listener listener;
		boolean big;
		String source;
		String subtitle;

		Config(Context context, List<Brand> brands, DelimitedAdapter.Listener listener, boolean big, String source, String subtitle) {
			this.context = context;
			this.brands = brands;
			this.listener = listener;
			this.big = big;
			this.source = source;
			this.subtitle = subtitle;
		}

		public static class Builder {
			private Context context;
			private List<Brand> brands;
			private DelimitedAdapter.Listener listener;
			private boolean big;
			private String source;
			private String subtitle;

			/**
			 * Copies the builder's current values into a new Config; each setter returns the
			 * builder so calls can be chained.
			 */
			public Config build() {
				return new Config(context, brands, listener, big, source, subtitle);
			}

			public Builder setContext(Context context) {
				this.context = context;
				return this;
			}

			public Builder setBrands(List<Brand> brands) {
				this.brands = brands;
				return this;
			}

			public Builder setListener(DelimitedAdapter.Listener listener) {
				this.listener = listener;
				return this;
			}
		}

	}
}
