/*
 * Construction runs b, which stores g.k's result in the bundle under errorReason and sets field b
 * from g.c, then hands both to the subclass's a.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

public abstract class c {

    int b;
    Bundle a = new Bundle();

    public abstract void a(int code, Bundle bundle);

    protected final void b(Context context, PartnerInfo partnerInfo, String sysdk) {
        g helper = new g(context);
        int errorReason = helper.k(partnerInfo, sysdk);
        helper.t(partnerInfo.a());
        this.a.putInt("errorReason", errorReason);
        this.b = helper.c(errorReason);
    }

    public c(Context context, PartnerInfo partnerInfo, String sysdk) {
        b(context, partnerInfo, sysdk);
        // Because a is called from the constructor, a subclass's override runs before that
        // subclass's own fields are initialized.
        a(b, a);
    }
}
