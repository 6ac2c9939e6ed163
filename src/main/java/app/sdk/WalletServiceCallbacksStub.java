/*
 * Receives wallet service callbacks over binder under a fixed interface descriptor.
 * dispatchTransaction decodes each transaction code from the parcel and forwards some codes to
 * WalletCallbacks methods.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.wallet.zzi;
import com.google.android.gms.internal.wallet.zzk;
import com.google.android.gms.internal.wallet.zzm;
import com.google.android.gms.internal.wallet.zzo;
import com.google.android.gms.internal.wallet.zzq;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.zzau;

public abstract class WalletServiceCallbacksStub extends DescriptorStub implements WalletCallbacks {
    public WalletServiceCallbacksStub() {
        super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Java evaluates arguments left to right, so each call reads the parcel in the order its
        // fields were written. Changing the argument order would misread the data.
        switch (code) {
            case 1:
                // Code 1 carries an int, a MaskedWallet and a Bundle, each read through
                // ParcelHelper.readParcelable.
                this.onMaskedWalletLoaded(data.readInt(), (MaskedWallet) ParcelHelper.readParcelable(data, MaskedWallet.CREATOR), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 2:
                this.onFullWalletLoaded(data.readInt(), (FullWallet) ParcelHelper.readParcelable(data, FullWallet.CREATOR), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 3:
                // Code 3 carries an int, a boolean and a Bundle, forwarded to onBooleanResult.
                this.onBooleanResult(data.readInt(), ParcelHelper.readBoolean(data), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 4:
                this.onBundleResult(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            // Codes not listed, such as 5, return false, so the transaction is reported as not
            // handled.
            default:
                return false;
            case 6: {
                // Codes 6, 7, 8, 10 to 13 and 15 to 18 read their fields to consume the parcel but
                // call no callback. They still return true, so the transaction counts as handled.
                data.readInt();
                ParcelHelper.readBoolean(data);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 7: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                zzi result = (zzi) ParcelHelper.readParcelable(data, zzi.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 8: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 9:
                // Code 9 starts with a Status rather than an int, then a boolean and a Bundle.
                this.onStatusBooleanResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readBoolean(data), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 10: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                zzk result = (zzk) ParcelHelper.readParcelable(data, zzk.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 11: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 12: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                zzau result = (zzau) ParcelHelper.readParcelable(data, zzau.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 13: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 14:
                // Code 14 delivers a Status, the PaymentData and a Bundle to onPaymentDataLoaded.
                this.onPaymentDataLoaded((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (PaymentData) ParcelHelper.readParcelable(data, PaymentData.CREATOR), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 15: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                zzq result = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 16: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                zzm result = (zzm) ParcelHelper.readParcelable(data, zzm.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 17: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                zzo result = (zzo) ParcelHelper.readParcelable(data, zzo.CREATOR);
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 18: {
                // Code 18 carries only an int and a Bundle, both read and dropped.
                data.readInt();
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                return true;
            }
            case 19:
                // Code 19 delivers a Status, the PaymentCardRecognitionIntentResponse and a Bundle
                // to onCardRecognized.
                this.onCardRecognized((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (PaymentCardRecognitionIntentResponse) ParcelHelper.readParcelable(data, PaymentCardRecognitionIntentResponse.CREATOR), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
        }
    }
}
