/*
 * Shows the app's help, about and tutorial dialogs through shared helpers. getDialog refuses to
 * build a dialog while isDialogShown is set. showDialog sets that flag and clears it again in the
 * dismiss listener, so only one of these dialogs is open at a time. Each help screen inflates its
 * own binding and is closed by tapping its body text. The tutorial suspends the calling coroutine
 * until its dialog is dismissed.
 */
package ru.hse.tm2d.utils

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.HelpAboutBinding
import ru.hse.tm2d.databinding.HelpCurrentTrialBinding
import ru.hse.tm2d.databinding.HelpEditorBinding
import ru.hse.tm2d.databinding.HelpFieldBinding
import ru.hse.tm2d.databinding.HelpMainMenuBinding
import ru.hse.tm2d.databinding.HelpManagerBinding
import ru.hse.tm2d.databinding.HelpTrialsBinding

/**
 * Set by showDialog and cleared on dismiss. While it is true, getDialog returns null and no new
 * dialog is shown.
 */
var isDialogShown = false

fun showHelpMainMenu(context: Context) {
    val binding = HelpMainMenuBinding.inflate(LayoutInflater.from(context))
    showDismissibleOnClickDialog(context, binding.root, binding.helpBody)
}

fun showHelpManager(context: Context) {
    val binding = HelpManagerBinding.inflate(LayoutInflater.from(context))
    showDismissibleOnClickDialog(context, binding.root, binding.helpBody)
}

fun showHelpEditor(context: Context) {
    val binding = HelpEditorBinding.inflate(LayoutInflater.from(context))
    showDismissibleOnClickDialog(context, binding.root, binding.helpBody)
}

fun showHelpField(context: Context) {
    val binding = HelpFieldBinding.inflate(LayoutInflater.from(context))
    showDismissibleOnClickDialog(context, binding.root, binding.helpBody)
}

fun showHelpTrials(context: Context) {
    val binding = HelpTrialsBinding.inflate(LayoutInflater.from(context))
    showDismissibleOnClickDialog(context, binding.root, binding.helpBody)
}

fun showHelpCurrentTrial(context: Context) {
    val binding = HelpCurrentTrialBinding.inflate(LayoutInflater.from(context))
    showDismissibleOnClickDialog(context, binding.root, binding.helpBody)
}

/**
 * Does nothing when another dialog is already open. Otherwise a tap on the body text dismisses the
 * dialog, and that dismissal resets the shared flag.
 */
private fun showDismissibleOnClickDialog(context: Context, root: View, body: TextView) {
    getDialog(context, root)?.let {
        body.setOnClickListener { _ -> it.dismiss() }
        showDialog(it)
    }
}

fun getDialog(context: Context, view: View): AlertDialog? {
    if (isDialogShown) return null
    return AlertDialog.Builder(context).setView(view).create()
}

/**
 * The flag is set before show, and onDismiss runs before the flag is cleared. A callback that
 * opens another dialog at that moment therefore still gets null from getDialog.
 */
fun showDialog(dialog: AlertDialog, onDismiss: () -> Unit = {}) {
    isDialogShown = true
    dialog.show()
    setupDialogWindow(dialog)
    dialog.setOnDismissListener {
        onDismiss()
        isDialogShown = false
    }
}

fun showAbout(context: Context) {
    val binding = HelpAboutBinding.inflate(LayoutInflater.from(context))
    // LinkMovementMethod makes links in the body clickable. Because of that, the about text needs
    // the shared helper to dismiss it on tap.
    binding.aboutBody.movementMethod = LinkMovementMethod.getInstance()
    binding.aboutBody.setLinkTextColor(ContextCompat.getColor(context, R.color.colorOrange))
    binding.nextButton.visibility = View.GONE
    showDismissibleOnClickDialog(context, binding.root, binding.aboutBody)
}

suspend fun showTutorial(context: Context, @StringRes messageId: Int) {
    suspendCoroutine<Unit> { cont ->
        val binding = HelpAboutBinding.inflate(LayoutInflater.from(context))
        binding.aboutHead.text = context.getString(R.string.tutorial_message_header)
        // On API 24 and later the flags overload is used with 0, the legacy mode. Older versions
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.aboutBody.text = Html.fromHtml(context.getString(messageId), 0)
        } else {
            @Suppress("DEPRECATION")
            binding.aboutBody.text = Html.fromHtml(context.getString(messageId))
        }
        getDialog(context, binding.root)?.let {
            showDialog(it) { cont.resume(Unit) }
            // The Next button dismisses the dialog, which runs the onDismiss callback and resumes
            // the suspended coroutine.
            binding.nextButton.setOnClickListener { _ -> it.dismiss() }
        }
    }
}

fun getTitle(context: Context): TextView {
    val title = TextView(ContextThemeWrapper(context, R.style.titleStyle))
    // Padding values are raw pixels: left, top and right 60, bottom 40.
    title.setPadding(60, 60, 60, 40)
    return title
}

private fun setupDialogWindow(dialog: AlertDialog) {
    val window = dialog.window!!
    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window.setDimAmount(0.5f)
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
