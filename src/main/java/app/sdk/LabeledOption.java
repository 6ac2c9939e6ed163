package app.sdk;

public class LabeledOption extends AbstractKey {

  private final String label;

  /**
   * The label is stored as given.
   */
  protected LabeledOption(boolean editable, String label) {
    super(editable);
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
