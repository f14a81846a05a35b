/*
 * Holds the root and the text input of the string picker dialog. Both are final and set once in
 * the constructor, so a binding always refers to one inflated dialog.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/** Views of dialog_string_picker. */
public final class StringPickerBinding {
    public final ConstraintLayout root;
    public final TextInputEditText stringPickerDialogInput;

    public StringPickerBinding(ConstraintLayout root, TextInputEditText stringPickerDialogInput) {
        this.root = root;
        this.stringPickerDialogInput = stringPickerDialogInput;
    }
}
