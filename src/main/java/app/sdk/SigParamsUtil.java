package app.sdk;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.RsaSsaPkcs1Params;
import com.google.crypto.tink.signature.internal.SigUtil;
import com.google.crypto.tink.subtle.Enums;

import java.security.GeneralSecurityException;

/** Signature parameter checks: a parameter set is valid when its hash type is one Tink knows. */
final class SigParamsUtil {

    private SigParamsUtil() {
    }

    static Enums.HashType toHashType(HashType hash) throws GeneralSecurityException {
        return SigUtil.toHashType(hash);
    }

    static void validateParams(RsaSsaPkcs1Params params) throws GeneralSecurityException {
        toHashType(params.getHashType());
    }
}
