/*
 * Lists the files of fsManager.files, one TMManagerItemView per file, showing each file's name and
 * last modification time. A tap opens the editor through launchEditor with the file name, unless
 * the item's delete button is showing, in which case the tap only hides it. A long press shows the
 * button, which reloads the example program for the example name and deletes the program
 * otherwise. After either action the whole list is redrawn from fsManager.files.
 */
package ru.hse.tm2d.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import ru.hse.tm2d.MainActivity
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.views.TMManagerItemView

class TMManagerItemAdapter(
        private val activity: MainActivity,
        private val fsManager: FileSystemManager,
        private val launchEditor: (String) -> Unit
): RecyclerView.Adapter<TMManagerItemAdapter.TMManagerItemHolder>() {
    inner class TMManagerItemHolder(
            private val managerItemView: TMManagerItemView
    ): RecyclerView.ViewHolder(managerItemView) {
        fun bind(file: File) {
            val programName = file.name
            val lastModifiedTimestamp = file.lastModified()

            managerItemView.setInfo(programName, lastModifiedTimestamp)
            managerItemView.setOnClickListener {
                onClick(programName)
            }
            managerItemView.setOnLongClickListener {
                onLongClick(programName)
                true
            }

            // A reused view is reset here so that it never shows a button that was opened for
            // another file.
            managerItemView.hideDeleteButton()
        }

        private fun onClick(name: String) {
            if (managerItemView.deleteButtonVisible()) {
                managerItemView.hideDeleteButton()
            } else {
                launchEditor(name)
            }
        }

        private fun onLongClick(programName: String) {
            // A long press while the button is already showing does nothing, but the listener
            // still returns true and so consumes the press.
            if (managerItemView.deleteButtonVisible()) {
                return
            }

            if (programName == FileSystemManager.exampleProgramName) {
                setupDeleteButton(R.string.reload_program) {
                    fsManager.saveExampleProgram()
                }
            } else {
                setupDeleteButton(R.string.delete_program) {
                    fsManager.deleteProgram(programName)
                }
            }
        }

        private fun setupDeleteButton(textId: Int, action: () -> Unit) {
            managerItemView.showDeleteButton()

            managerItemView.deleteButton.text = activity.getString(textId)
            managerItemView.deleteButton.setOnClickListener {
                managerItemView.hideDeleteButton()
                action()
                // Redrawing everything makes the adapter read getItemCount and fsManager.files
                // again, so a deleted file disappears and a reloaded example shows its new
                // timestamp.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TMManagerItemHolder {
        val itemView = TMManagerItemView(activity)
        return TMManagerItemHolder(itemView)
    }

    /**
     * The count and the bound items are read from fsManager.files on every call, so the list
     * follows whatever that collection currently holds.
     */
    override fun getItemCount(): Int = fsManager.files.size

    override fun onBindViewHolder(holder: TMManagerItemHolder, position: Int) {
        holder.bind(fsManager.files[position])
    }
}
