package ru.hse.tm2d.views.listeners

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.hse.tm2d.adapters.EditorStatesAdapter

/**
 * Lets the state rows be dragged up and down and swiped left and right. Both start only from the
 * row handles (ItemTouchHelper.startDrag/startSwipe), never from a long press or a touch on the row.
 */
abstract class StateSwipeAndDragListener(
    @Suppress("UNUSED_PARAMETER") context: Context
) : ItemTouchHelper.Callback() {

    abstract fun onRowMoved(fromPosition: Int, toPosition: Int)

    abstract fun onRowSelected(holder: EditorStatesAdapter.StateViewHolder, actionState: Int)

    abstract fun onRowClear(holder: EditorStatesAdapter.StateViewHolder)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
            makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            )

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The holder is null when the row is let go (ACTION_STATE_IDLE); clearView follows then.
        if (viewHolder is EditorStatesAdapter.StateViewHolder) {
            onRowSelected(viewHolder, actionState)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is EditorStatesAdapter.StateViewHolder) {
            onRowClear(viewHolder)
        }
    }
}
