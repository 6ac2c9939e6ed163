/*
 * Wraps an XMSS public key parsed from a SubjectPublicKeyInfo. initialize turns the info into
 * XMSSPublicKeyParameters and keeps the tree digest OID. Both fields are transient: Java
 * serialization writes the X.509 encoding from getEncoded, and readObject rebuilds both fields
 * through the same initialize path. equals and hashCode combine the OID with the parameter
 * encoding.
 */
package app.sdk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters;
import org.bouncycastle.util.Arrays;

public class XmssPublicKey implements PublicKey {
    private static final long serialVersionUID = -5617456225328969766L;
    /**
     * Tree digest OID taken from the key's parameters, set by initialize.
     */
    private transient ASN1ObjectIdentifier encodedKey;
    private transient XMSSPublicKeyParameters keyParams;

    public XmssPublicKey(SubjectPublicKeyInfo keyInfo) throws IOException {
        initialize(keyInfo);
    }

    private void initialize(SubjectPublicKeyInfo keyInfo) throws IOException {
        // The cast throws ClassCastException if the info holds a key that does not parse to XMSS
        // parameters.
        keyParams = (XMSSPublicKeyParameters) PublicKeyFactory.createKey(keyInfo);
        encodedKey = keyParams.getParameters().getTreeDigestOID();
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Reads in the order writeObject wrote: default fields first, then the encoded key bytes.
        initialize(SubjectPublicKeyInfo.getInstance((byte[]) stream.readObject()));
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(getEncoded());
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else if (o instanceof XmssPublicKey) {
            XmssPublicKey other = (XmssPublicKey) o;
            try {
                // Equal only if encodedKey match and the keyParams encodings match. An
                // IOException counts as not equal.
                if (encodedKey.equals(other.encodedKey) && Arrays.areEqual(keyParams.getEncoded(), other.keyParams.getEncoded())) {
                    return result;
                }
                return false;
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return "XMSS";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyParams).getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null instead of an exception.
            return null;
        }
    }

    @Override
    public String getFormat() {
        // Matches what getEncoded returns, an encoded SubjectPublicKeyInfo.
        return "X.509";
    }

    @Override
    public int hashCode() {
        try {
            // Falls back to the OID hash alone when the encoding fails.
            return encodedKey.hashCode() + 37 * Arrays.hashCode(keyParams.getEncoded());
        } catch (IOException e) {
            return encodedKey.hashCode();
        }
    }
}
