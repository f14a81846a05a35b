/*
 * Holds the views of the auto-refresh settings screen, where retry count, retry delay, interval
 * and its unit are edited. There is no constructor, so whoever builds it must assign each field
 * after inflation.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_settings_auto_refresh. */
public final class AutoRefreshSettingsBinding {
    /**
     * Every field is public, non-final and starts as null; nothing here checks that one was set
     * before it is read.
     */
    public CoordinatorLayout root;
    public ImageButton backButton;
    public TextView retryCountText;
    public Button retryMinusButton;
    public Button retryPlusButton;
    public TextInputLayout retryDelayLayout;
    public TextInputEditText retryDelayInput;
    public ImageButton saveButton;
    public AppCompatAutoCompleteTextView unitDropdown;
    public TextInputLayout unitLayout;
    public TextInputEditText intervalInput;
    public TextInputLayout intervalLayout;
}
