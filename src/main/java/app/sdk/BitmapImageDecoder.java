package app.sdk;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/**
 * Decodes an ImageDecoder.Source into a Bitmap wrapped as a Resource.
 */
public final class BitmapImageDecoder implements ResourceDecoder<ImageDecoder.Source, Bitmap> {
	private final BitmapPool bitmapPool = new BitmapPoolAdapter();

	@Override
	public Resource<Bitmap> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
		// The listener receives the requested size and options, so the result may not match width
		// x height exactly.
		Bitmap result = ImageDecoder.decodeBitmap(source, new DefaultOnHeaderDecodedListener(width, height, options));
		// 2 is Log.VERBOSE.
		if (Log.isLoggable("BitmapImageDecoder", 2)) {
			Log.v("BitmapImageDecoder", "Decoded [" + result.getWidth() + "x" + result.getHeight() + "] for [" + width + "x" + height + "]");
		}

		// The returned resource is tied to this decoder's bitmap pool.
		return new BitmapResource(result, bitmapPool);
	}

	/**
	 * Returns {@code true} for any {@link android.graphics.ImageDecoder.Source}; this method checks nothing.
	 *
	 * @param source {@inheritDoc}
	 */
	@Override
	public boolean handles(ImageDecoder.Source source, Options options) throws IOException {
		// We have no way of knowing what type of data will be returned here since we are provided
		// a raw Source instance and Source instances can be backed by a wide variety of data types
		// (java.io.File, ByteBuffer, etc). The actual data type conversions will be sorted out
		// in decode before we return anything.
		return true;
	}
}
