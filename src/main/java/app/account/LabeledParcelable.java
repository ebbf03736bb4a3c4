package app.account;

/** An entry with a string label. */
public abstract class LabeledParcelable implements MetadataList.Entry {

  /** String label of the object. */
  public final String label;

  public LabeledParcelable(String label) {
    Checks.checkNotNull(label);
    this.label = label;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
