/*
 * Lets the user swipe server rows in the server list away to either side and reports the swiped
 * adapter position to the onSwiped callback. getSwipeDirs allows swiping only for rows whose
 * adapter item is a ServerItemServer. While a row moves, onChildDraw fills the uncovered strip
 * with one shared colored background before the default drawing. Dragging to reorder is turned
 * off.
 */
package touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.server.ServerItemServer;
import app.serverlist.ServerListAdapter;

import com.zenretia.ismyserveronline.R;

import kotlin.jvm.functions.Function1;

/** Swipe a server row left or right to hand its adapter position to onSwiped; folder rows do not swipe. */
public final class ServerTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final ServerListAdapter adapter;
    public final Function1 onSwiped;
    public final ColorDrawable background;

    public ServerTouchCallback(Context context, ServerListAdapter adapter, Function1 onSwiped) {
        // Drag directions 0 turn off reordering; only left and right swipes are enabled.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.onSwiped = onSwiped;
        // One drawable is reused for every row; onChildDraw only changes its bounds.
        this.background = new ColorDrawable(ContextCompat.getColor(context, R.color.status_offline));
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The position can be -1 while the adapter is updating, so the range check keeps items.get
        // from throwing.
        int position = viewHolder.getBindingAdapterPosition();
        boolean server = position >= 0 && position < adapter.items.size() && adapter.items.get(position) instanceof ServerItemServer;
        // Returning 0 turns off swiping for this row.
        return server ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves are refused; with no drag directions set, this is not reached through dragging.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe completes and passed to the callback boxed as an
        // Integer.
        onSwiped.invoke(viewHolder.getBindingAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View item = viewHolder.itemView;
        // For a row spanning 0 to 1000, a left drag of 300 gives dX = -300, so the background
        // covers 700 to 1000; a right drag of 300 covers 0 to 300. Either way it fills only the
        // strip the row has left.
        int left = dX > 0 ? item.getLeft() : item.getRight() + (int) dX;
        int right = dX > 0 ? item.getLeft() + (int) dX : item.getRight();
        background.setBounds(left, item.getTop(), right, item.getBottom());
        background.draw(canvas);
        // The background is drawn first, so the default drawing, which shifts the row, happens
        // over it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
