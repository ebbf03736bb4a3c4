package app.account;

import android.os.Parcelable;

final class MetadataList {

    /** An entry of metadata. */
    interface Entry extends Parcelable {
    }
}
