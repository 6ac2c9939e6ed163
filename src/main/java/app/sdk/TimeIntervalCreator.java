package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.TimeInterval;

public final class TimeIntervalCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel src) {
		int end = SafeParcelReader.M(src);
		// Both times stay 0 when their fields are absent from the parcel.
		long startTime = 0L;
		long endTime = 0L;

		while (src.dataPosition() < end) {
			int header = SafeParcelReader.D(src);
			switch ((char) SafeParcelReader.v(header)) {
				// Field 2 holds the start time and field 3 the end time. Any other field id goes
				// to the default branch.
				case 2:
					startTime = SafeParcelReader.I(src, header);
					break;
				case 3:
					endTime = SafeParcelReader.I(src, header);
					break;
				default:
					SafeParcelReader.L(src, header);
			}
		}

		SafeParcelReader.u(src, end);
		return new TimeInterval(startTime, endTime);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TimeInterval[size];
	}
}
