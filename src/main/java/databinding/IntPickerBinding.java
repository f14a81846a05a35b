/*
 * Holds the views of a number input dialog: the root, the edit field and the TextInputLayout that
 * wraps it. Each is final and set once in the constructor.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of int_picker. */
public final class IntPickerBinding {
    public final ConstraintLayout root;
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;

    public IntPickerBinding(ConstraintLayout root, TextInputEditText input, TextInputLayout inputLayout) {
        this.root = root;
        this.input = input;
        this.inputLayout = inputLayout;
    }
}
