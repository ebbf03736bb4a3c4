package app.account;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Assertions;

/** An entry with a string label. */
public abstract class LabeledParcelable implements Metadata.Entry {

  /** String label of the object. */
  public final String label;

  public LabeledParcelable(String label) {
    Assertions.checkNotNull(label);
    this.label = label;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
