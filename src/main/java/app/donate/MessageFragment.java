package app.donate;

import W2.n0_2;
import api.ServerResponse;
import kotlin.jvm.internal.Intrinsics;
import logging.ErrorReporter;
import views.SingleLineTextBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * This fragment shows one line of text derived from a ServerResponse.
 */
public final class MessageFragment extends c2.j_2 {

    public static final String TAG = ErrorReporter.tagFor(MessageFragment.class);

    public final ServerResponse state;

    public SingleLineTextBinding binding;

    public MessageFragment(ServerResponse serverResponse) {
        this.state = serverResponse;
    }

    @Override
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated with a null parent; viewGroup is not used as one.
        View viewInflate = LayoutInflater.from(i()).inflate(2131427379, null, false);
        TextView textView = (TextView) n0_2.r(viewInflate, R.id.single_line_text_view);
        if (textView != null) {
            this.binding = new SingleLineTextBinding((LinearLayoutCompat) viewInflate, textView);
            ServerResponse serverResponse = this.state;
            // When data is non-null, message is shown; when data is null, string 2131886518 is
            // shown. If the result is null, for example data is set but message is null,
            // 2131886519 is shown instead.
            String str = serverResponse.data != null ? serverResponse.message : n(2131886518);
            textView.setText(str == null ? n(2131886519) : str);
            SingleLineTextBinding textBinding = this.binding;
            if (textBinding != null) {
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) textBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "getRoot(...)");
                return linearLayoutCompat;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.single_line_text_view)));
    }
}
