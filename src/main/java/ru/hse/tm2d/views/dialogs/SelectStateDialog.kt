package ru.hse.tm2d.views.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.SelectStateItemBinding
import ru.hse.tm2d.databinding.SelectStateListBinding
import ru.hse.tm2d.model.TERMINAL_STATE
import ru.hse.tm2d.model.TM2DProgram
import ru.hse.tm2d.utils.getDialog
import ru.hse.tm2d.utils.getPxFromDp
import ru.hse.tm2d.utils.showDialog

/**
 * Display dialog that allows to select state from program
 *
 * @param context - Activity context
 * @param program - current program
 * @param thisStateNum - number of state that should receive new next state
 * @param newStateCreator - function that creates new state
 * @param onSpinnerItemSelected - listener on selected new state
 */
fun showSelectStateDialog(
    context: Context,
    program: TM2DProgram,
    thisStateNum: Int,
    newStateCreator: (() -> Unit)?,
    onSpinnerItemSelected: (Int) -> Unit
) {
    val layoutInflater = LayoutInflater.from(context)
    val dialogContent = SelectStateListBinding.inflate(layoutInflater)
    val dialogView = dialogContent.root

    val selectStateDialog = getDialog(context, dialogView) ?: return
    val list = dialogContent.stateSelectLinearLayout
    list.removeAllViews()

    val terminalItem = createNewItem(layoutInflater, list, context.getString(R.string.terminal)) {
        // TERMINAL_STATE is passed for the terminal choice, never a state index.
        onSpinnerItemSelected(TERMINAL_STATE)
        selectStateDialog.dismiss()
    }
    val thisStateItem = createNewItem(layoutInflater, list, context.getString(R.string.this_state)) {
        onSpinnerItemSelected(thisStateNum)
        selectStateDialog.dismiss()
    }
    // One item per state, in index order. The click passes the state's own index.
    val stateItems = List(program.size) {
        createNewItem(layoutInflater, list, program.getStateName(it, context)) {
            onSpinnerItemSelected(it)
            selectStateDialog.dismiss()
        }
    }
    val newStateItem = newStateCreator?.let {
        createNewItem(layoutInflater, list, context.getString(R.string.new_state)) {
            // lastIndex is read only after newStateCreator has run. If the creator appends a
            // state, that new state is the one selected.
            newStateCreator()
            onSpinnerItemSelected(program.lastIndex)
            selectStateDialog.dismiss()
        }
    }

    // Each item counts as 44 dp plus 8 dp of padding, capped at 418 dp. For example, 3 states plus
    // terminal, "this state" and new state gives 6 * 44 + 8 = 272 dp. From 10 items on (448 dp),
    // the cap applies and the list scrolls.
    run {
        // Calculate and set list height
        val itemsCount = listOfNotNull(terminalItem, thisStateItem, newStateItem)
            .size + stateItems.size
        val listHeight = getPxFromDp((itemsCount * 44 + 8).coerceAtMost(418), context)
        dialogContent.stateSelectScrollView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, listHeight
        )
    }
    dialogContent.stateSearchInput.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // do nothing
        }

        // Only TextView children are filtered, using a case-insensitive substring match. Hidden
        // items use GONE, so they take no space. The computed height stays fixed while filtering.
        override fun afterTextChanged(editable: Editable?) {
            (list.children.filterIsInstance<TextView>())
                .forEach {
                    if (it.text.contains(editable.toString(), true)) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
        }
    })
    showDialog(selectStateDialog)
}

/**
 * Create select item button
 * @param layoutInflater : Screen layout inflater
 * @param layout : Linear layout with views of dialog
 * @param name : Name of the button
 * @param listener : Click listener
 */
private fun createNewItem(
    layoutInflater: LayoutInflater,
    layout: LinearLayout,
    name: String,
    listener: () -> Unit
) {
    // The item is attached to the layout here, so it appears in the order of the calls.
    val item = SelectStateItemBinding.inflate(layoutInflater, layout, true)
    item.stateSelectItem.text = name
    item.stateSelectItem.setOnClickListener {
        listener()
    }
}
