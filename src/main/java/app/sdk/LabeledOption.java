/*
 * Asymmetric key parameter that also carries a fixed string label. The boolean goes to
 * AsymmetricKeyParameter as its private-key flag.
 */
package app.sdk;

public class LabeledOption extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {

  private final String label;

  protected LabeledOption(boolean editable, String label) {
    super(editable);
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
