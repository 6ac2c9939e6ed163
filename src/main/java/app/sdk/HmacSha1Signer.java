/*
 * Signs an OAuth request with HMAC-SHA1. The key is the percent-encoded consumer secret and token
 * secret joined by '&'. The message is the signature base string built from the request and its
 * parameters. The result is the trimmed base64 text of the MAC.
 */
package app.sdk;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oauth.signpost.exception.OAuthMessageSignerException;

public class HmacSha1Signer extends oauth.signpost.signature.OAuthMessageSigner {

    @Override
    public String sign(oauth.signpost.http.HttpRequest request, oauth.signpost.http.HttpParameters response) throws OAuthMessageSignerException {
        try {
            // Each secret is encoded before the join, so an '&' inside a secret cannot be mistaken
            // for the separator.
            byte[] keyBytes = (oauth.signpost.OAuth.percentEncode(getConsumerSecret()) + "&" + oauth.signpost.OAuth.percentEncode(getTokenSecret())).getBytes("UTF-8");
            SecretKeySpec key = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            String sbsInput = new oauth.signpost.signature.SignatureBaseString(request, response).generate();
            // Logs the signature base string through the OAuth debug output.
            oauth.signpost.OAuth.debugOut("SBS", sbsInput);
            byte[] hashBytes = mac.doFinal(sbsInput.getBytes("UTF-8"));
            // trim strips any surrounding whitespace from the encoded text before it goes into the
            // request.
            return base64Encode(hashBytes).trim();
        } catch (GeneralSecurityException gse) {
            throw new OAuthMessageSignerException(gse);
        } catch (UnsupportedEncodingException uee) {
            throw new OAuthMessageSignerException(uee);
        }
    }

    @Override
    public String getSignatureMethod() {
        return "HMAC-SHA1";
    }
}
