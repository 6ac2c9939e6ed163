/*
 * Rebuilds a TimeInterval from a SafeParcel: field 2 is the start time, field 3 the end time, and
 * unknown fields are skipped. A field that is absent stays 0, and ensureAtEnd checks that reading
 * stopped exactly at the object's end.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.TimeInterval;

public final class TimeIntervalCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel src) {
		int end = SafeParcelReader.validateObjectHeader(src);
		long startTime = 0L;
		long endTime = 0L;

		while (src.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(src);
			switch ((char) SafeParcelReader.getFieldId(header)) {
				case 2:
					startTime = SafeParcelReader.readLong(src, header);
					break;
				case 3:
					endTime = SafeParcelReader.readLong(src, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(src, header);
			}
		}

		SafeParcelReader.ensureAtEnd(src, end);
		return new TimeInterval(startTime, endTime);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TimeInterval[size];
	}
}
