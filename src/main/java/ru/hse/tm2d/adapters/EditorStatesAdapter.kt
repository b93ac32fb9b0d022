/*
 * Shows each state of a TuringMachine2D program as one row of a RecyclerView and writes gesture
 * and dialog edits back into tm.program. When isListeningTitle is true, an ItemTouchHelper is
 * attached to root, and the two handles on each row start swipes or drags by hand. A right swipe
 * deletes a state, a left swipe copies it, a drag reorders states, and tapping a title opens a
 * rename dialog. Bound holders are kept in existingViewHolders so that horizontal scrolling and
 * hiding of transition editors can be applied to every row on screen at once.
 */
package ru.hse.tm2d.adapters

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import ru.hse.tm2d.R
import ru.hse.tm2d.model.TM2DProgram
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.showToastOverride
import ru.hse.tm2d.views.TMStateView
import ru.hse.tm2d.views.dialogs.showRenameStateDialog
import ru.hse.tm2d.views.listeners.StateSwipeAndDragListener

class EditorStatesAdapter(
    private val context: Context,
    private val tm: TuringMachine2D,
    private val root: RecyclerView,
    private val headerScrollView: HorizontalScrollView,
    private val addNewState: (() -> Unit)?,
    private val isListeningTitle: Boolean = true
): RecyclerView.Adapter<EditorStatesAdapter.StateViewHolder>() {

    /**
     * The helper is always created, but it is attached to root only when isListeningTitle is true,
     * and only then do the handles call startSwipe or startDrag on it.
     */
    private val touchHelper = ItemTouchHelper(getSwipeAndDragCallback())

    /**
     * Holds the holders bound since their last recycle, in insertion order. Adding a holder again
     * on rebind is ignored. getTMStateViews reads this set, so scroll syncing and hideAllEditors
     * reach only these rows.
     */
    private val existingViewHolders = linkedSetOf<StateViewHolder>()

    init {
        if (isListeningTitle) {
            touchHelper.attachToRecyclerView(root)
        }
    }

    private fun getSwipeAndDragCallback() = object: StateSwipeAndDragListener(context) {
        // Set by onRowMoved so that onRowClear rebinds every row once the drag ends. Until then,
        // positionInProgram and the position captured by each title click listener still hold the
        // order from before the moves.
        private var needsUpdate: Boolean = false

        // Swiping left copies the state, swiping right deletes it
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val holder = (viewHolder as StateViewHolder)
            when (direction) {
                ItemTouchHelper.RIGHT -> {
                    // The toast below still reads holder.positionInProgram, so it reports the
                    // index the state had before removal. The full refresh rebinds the remaining
                    // rows with their shifted indices.
                    tm.program.removeAt(holder.positionInProgram)
                    notifyDataSetChanged()

                    showToastOverride(context, String.format(
                            context.getString(R.string.state_deleted),
                            holder.positionInProgram
                    ))
                }
                ItemTouchHelper.LEFT -> {
                    // The notifications below treat the copy as appended at tm.program.lastIndex.
                    // The swiped row itself is rebound by notifyItemChanged so that it returns to
                    // view.
                    tm.program.createCopyOfState(holder.positionInProgram)

                    notifyItemChanged(holder.positionInProgram)
                    notifyItemInserted(tm.program.lastIndex)

                    showToastOverride(context, String.format(
                            context.getString(R.string.state_copied),
                            holder.positionInProgram
                    ))
                }
            }
            needsUpdate = false
        }

        override fun onRowMoved(fromPosition: Int, toPosition: Int) {
            if (!needsUpdate) {
                needsUpdate = true
            }
            // The program and the adapter are moved by the same pair of positions, so each adapter
            // position keeps matching its state's index in tm.program while the drag runs.
            tm.program.moveState(fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRowSelected(holder: StateViewHolder, actionState: Int) {
            // Any open transition editor is closed as soon as a row is picked up, and leftover
            // move state from an earlier gesture is cleared.
            hideAllEditors()
            needsUpdate = false
        }

        override fun onRowClear(holder: StateViewHolder) {
            if (needsUpdate) {
                // Rebinding after a drag brings positionInProgram and each title click position in
                // line with the new order.
                notifyDataSetChanged()
                needsUpdate = false
            }
        }
    }

    private fun renameState(position: Int) {
        showRenameStateDialog(context, tm.program[position].title) {
            // Double quotes in the new title are replaced by apostrophes, so a"b is stored as a'b.
            tm.program[position].title = it.replace("\"", "'")
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = tm.program.size

    inner class StateViewHolder(
        val stateView: TMStateView
    ): RecyclerView.ViewHolder(stateView.binding.root) {
        /**
         * The state's index in tm.program, set on each bind. onSwiped uses it to find the state to
         * delete or copy.
         */
        var positionInProgram: Int = 0

        /**
         * True once a swipe or drag has started for the current touch, so one press starts at most
         * one of them. It is reset on UP or CANCEL.
         */
        private var isInProcess: Boolean = false

        /**
         * The setter mirrors the pressed look onto both handles.
         */
        private var isPressed: Boolean = false
            set(value) {
                field = value
                stateView.stateHandleLeft.isPressed = value
                stateView.stateHandleRight.isPressed = value
            }

        init {
            if (isListeningTitle) {
                initDragAndSwipe()
            }
            // After every layout, the row's transition scroll is aligned with the header's
            // scrollX, so new or rebound rows show the same columns as the header.
            stateView.transitionScrollView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                stateView.transitionScrollView.scrollX = headerScrollView.scrollX
            }
        }

        private fun initDragAndSwipe() {
            val detector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    isPressed = true
                    // Nested scrolling of root stays off while a handle is held and is turned back
                    // on at UP or CANCEL.
                    root.isNestedScrollingEnabled = false
                    return true
                }
            })

            // A horizontal move on a pressed handle starts a swipe, a vertical one starts a drag
            val listener = View.OnTouchListener { _, event ->
                detector.onTouchEvent(event)

                // The oldest batched sample of the event is compared with the current position.
                // For example, a historical x of 100 and a current x of 97 give diffX 3, which
                // exceeds 2 and starts a swipe. Horizontal movement is tested first, so a move of
                // 3 on both axes swipes.
                if (isPressed && !isInProcess && event.historySize > 0) {
                    val diffX = event.getHistoricalX(0) - event.x
                    val diffY = event.getHistoricalY(0) - event.y

                    when (event.actionMasked) {
                        MotionEvent.ACTION_MOVE -> {
                            if (abs(diffX) > 2f) {
                                isInProcess = true
                                touchHelper.startSwipe(this)
                            } else if (abs(diffY) > 2f) {
                                isInProcess = true
                                touchHelper.startDrag(this)
                            }
                        }
                    }
                }
                when (event.actionMasked) {
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        isPressed = false
                        isInProcess = false
                        root.isNestedScrollingEnabled = true
                    }
                }

                // Every touch on a handle is consumed, so the handle never passes events on to
                // other listeners.
                true
            }

            stateView.stateHandleLeft.setOnTouchListener(listener)
            stateView.stateHandleRight.setOnTouchListener(listener)
        }

        fun bind(program: TM2DProgram, position: Int) {
            positionInProgram = position
            // When this row's transitions scroll by scrollBy pixels, the header and every other
            // tracked row scroll by the same amount. thisView is skipped because it has already
            // moved.
            stateView.setProgramAndState(
                program, position, addNewState, ::hideAllEditors, { scrollBy, thisView ->
                    headerScrollView.scrollBy(scrollBy, 0)
                    scrollAllViewsBy(scrollBy, thisView)
                }
            )

            if (isListeningTitle) {
                stateView.title.setOnClickListener {
                    // The position is captured at bind time, so after moves the rename targets
                    // this index until the row is rebound.
                    renameState(position)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            StateViewHolder(TMStateView(context))

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        holder.bind(tm.program, position)
        // The editor is hidden on every bind so that a reused view never shows an editor left open
        // for another state.
        holder.stateView.hideTransitionEditor()

        existingViewHolders.add(holder)
    }

    /**
     * Scrolls the transition strips of the tracked rows by dx pixels. With thisView left null,
     * every row scrolls.
     */
    fun scrollAllViewsBy(dx: Int, thisView: TMStateView? = null) {
        getTMStateViews().forEach {
            if (it != thisView) {
                it.transitionScrollView.scrollBy(dx, 0)
            }
        }
    }

    private fun hideAllEditors() {
        getTMStateViews().forEach(TMStateView::hideTransitionEditor)
    }

    fun getTMStateViews(): List<TMStateView> = existingViewHolders.map { it.stateView }

    override fun onViewRecycled(holder: StateViewHolder) {
        // Recycled holders leave the set, so they are no longer scrolled or hidden with the rows
        // on screen.
        existingViewHolders.remove(holder)
    }
}
