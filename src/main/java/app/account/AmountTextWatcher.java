/*
 * Keeps a typed amount to at most two digits after its first decimal point.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class AmountTextWatcher implements TextWatcher {

    private final EditText editText;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // For "12.345" the dot is at 2 and the length 6 exceeds 5, so the text becomes "12.34"
        // with the cursor at 5; setText re-enters this method, where 5 no longer exceeds 5, so it
        // stops.
        if (dot >= 0 && text.length() > dot + 3) {
            editText.setText(text.substring(0, dot + 3));
            editText.setSelection(dot + 3);
        }
    }
}
