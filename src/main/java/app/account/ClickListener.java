package app.account;

import android.view.View;

public interface ClickListener {
    boolean onItemClick(View view);
    boolean onItemLongClick(View view);
}
