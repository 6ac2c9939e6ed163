/*
 * Script built-in that hashes its first argument and returns the digest as a hex string value, or
 * the null value when that argument is null. An optional second argument names the MessageDigest
 * algorithm (MD5 by default). An optional third argument gives the input format, text or base16. A
 * null value in either optional slot keeps the default.
 */
package app.sdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashFunction extends BaseFunction2 {

    @Override
    protected final ScriptObject evaluate(EvalContext2 ctx, ScriptObject... args) {
        Preconditions2.checkArgument(true);
        int nArgs = args.length;
        // At least one argument is required.
        Preconditions2.checkArgument(nArgs > 0);
        ScriptObject input = args[0];
        if (input == NullValue.INSTANCE) {
            return NullValue.INSTANCE;
        }
        String str = ScriptValues.asString(input);

        String alg = "MD5";
        if (nArgs > 1 && args[1] != NullValue.INSTANCE) {
            alg = ScriptValues.asString(args[1]);
        }

        String inputFormat = "text";
        if (nArgs > 2 && args[2] != NullValue.INSTANCE) {
            inputFormat = ScriptValues.asString(args[2]);
        }

        // gen byte sequence from str format
        byte[] bytes;
        if ("text".equals(inputFormat)) {
            // Encodes with the platform's default charset.
            bytes = str.getBytes();
        } else if ("base16".equals(inputFormat)) {
            // Example: "0aff" decodes to the two bytes 0x0a and 0xff.
            bytes = com.google.crypto.tink.subtle.Hex.decode(str);
        } else {
            throw new RuntimeException("Hash: Unknown input format: " + inputFormat);
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(alg);
            digest.update(bytes);
            return new StringValue2(com.google.crypto.tink.subtle.Hex.encode(digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Hash: Unknown algorithm: " + alg, e);
        }
    }
}
