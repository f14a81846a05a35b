/*
 * Shows one server response as a single line of text in a bottom sheet, falling back to fixed
 * strings when the response has no data or no message. onCreateView inflates the layout, binds its
 * one text view, picks the text and returns the binding's root.
 */
package app.donate;

import util.StringUtils;
import api.ServerResponse;
import kotlin.jvm.internal.Intrinsics;
import databinding.SingleLineTextBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenretia.ismyserveronline.R;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class MessageFragment extends BottomSheetDialogFragment {

    public static final String TAG = StringUtils.tagFor(MessageFragment.class);

    /**
     * Read only in onCreateView, where its data and message fields are read without a null check,
     * so a null response throws there.
     */
    public final ServerResponse response;

    /**
     * Null until onCreateView assigns it.
     */
    public SingleLineTextBinding binding;

    public MessageFragment(ServerResponse serverResponse) {
        this.response = serverResponse;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The inflater passed in is checked but not used. The layout is inflated from getContext()
        // with no parent, so the root takes no layout params from a container.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_line, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.single_line_text_view);
        // The text view is the only required child, and if it is missing, control falls through to
        // the throw that names its resource.
        if (textView != null) {
            this.binding = new SingleLineTextBinding((LinearLayoutCompat) viewInflate, textView);
            ServerResponse serverResponse = this.response;
            // When data is non-null, message is shown; when data is null, server_response_no_data
            // is shown. If the result is null, for example data is set but message is null,
            // server_response_no_message is shown instead.
            String message = serverResponse.data != null ? serverResponse.message : getString(R.string.server_response_no_data);
            textView.setText(message == null ? getString(R.string.server_response_no_message) : message);
            // binding was assigned a few lines above, so this check cannot fail here; the throw
            // branch exists only for the uninitialized-property rule.
            SingleLineTextBinding textBinding = this.binding;
            if (textBinding != null) {
                LinearLayoutCompat linearLayoutCompat = textBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "getRoot(...)");
                return linearLayoutCompat;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.single_line_text_view)));
    }
}
