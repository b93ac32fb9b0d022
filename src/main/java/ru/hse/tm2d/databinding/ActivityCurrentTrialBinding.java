/*
 * Holds direct references to every child view of the activity_current_trial layout that has an id,
 * so callers avoid repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each child by id, throws on the first one it cannot find, and
 * otherwise hands all of them to the private constructor. The submit button child is wrapped in
 * its own TrialSubmitButtonBinding during that same pass.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

/**
 * A view binding declaration for the layout activity_current_trial
 */
public final class ActivityCurrentTrialBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts its argument to RelativeLayout
     * before storing it, so it is never another type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Back button
     */
    @NonNull
    public final Button currentTrialBackButton;

    /**
     * Header of the Activity
     */
    @NonNull
    public final ConstraintLayout currentTrialHeader;

    /**
     * Help button
     */
    @NonNull
    public final Button currentTrialHelpButton;

    /**
     * Description of the trial
     */
    @NonNull
    public final TextView description;

    /**
     * Footer of the activity
     */
    @NonNull
    public final ConstraintLayout footer;

    /**
     * Go to editor button
     */
    @NonNull
    public final Button goToEditor;

    /**
     * Info list
     */
    @NonNull
    public final LinearLayout infoList;

    /**
     * Submit button
     */
    @NonNull
    public final TrialSubmitButtonBinding submitButton;

    /**
     * Name of the current trial
     */
    @NonNull
    public final TextView trialName;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already been
     * null-checked there.
     */
    private ActivityCurrentTrialBinding(@NonNull RelativeLayout rootView,
            @NonNull Button currentTrialBackButton, @NonNull ConstraintLayout currentTrialHeader,
            @NonNull Button currentTrialHelpButton, @NonNull TextView description,
            @NonNull ConstraintLayout footer, @NonNull Button goToEditor,
            @NonNull LinearLayout infoList, @NonNull TrialSubmitButtonBinding submitButton,
            @NonNull TextView trialName) {
        this.rootView = rootView;
        this.currentTrialBackButton = currentTrialBackButton;
        this.currentTrialHeader = currentTrialHeader;
        this.currentTrialHelpButton = currentTrialHelpButton;
        this.description = description;
        this.footer = footer;
        this.goToEditor = goToEditor;
        this.infoList = infoList;
        this.submitButton = submitButton;
        this.trialName = trialName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and attachToParent false, so the root
     * comes back detached, and LayoutInflater cannot build layout params for it from any
     * container.
     */
    @NonNull
    public static ActivityCurrentTrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCurrentTrialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be built against it;
        // attachment is always false here, and the addView below attaches the root only when
        // asked, so bind sees the same root either way.
        View root = inflater.inflate(R.layout.activity_current_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCurrentTrialBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with id holding the missing view's id.
        int id;
        // Lookups run in the order written, and the first null ends the block, so only one name is
        // reported; with both footer and trial_name absent, id is R.id.footer at the break.
        missingId: {
            id = R.id.current_trial_back_button;
            // findChildViewById returns null when no child has the id, and its generic return type
            // makes this assignment cast to Button, so a child of another class fails with
            // ClassCastException rather than at the null check.
            Button currentTrialBackButton = ViewBindings.findChildViewById(rootView, id);
            if (currentTrialBackButton == null) {
                break missingId;
            }

            id = R.id.current_trial_header;
            ConstraintLayout currentTrialHeader = ViewBindings.findChildViewById(rootView, id);
            if (currentTrialHeader == null) {
                break missingId;
            }

            id = R.id.current_trial_help_button;
            Button currentTrialHelpButton = ViewBindings.findChildViewById(rootView, id);
            if (currentTrialHelpButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.go_to_editor;
            Button goToEditor = ViewBindings.findChildViewById(rootView, id);
            if (goToEditor == null) {
                break missingId;
            }

            id = R.id.info_list;
            LinearLayout infoList = ViewBindings.findChildViewById(rootView, id);
            if (infoList == null) {
                break missingId;
            }

            id = R.id.submit_button;
            View submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // This child is kept as a nested binding rather than as the raw view; anything
            // TrialSubmitButtonBinding.bind throws leaves this method directly, without passing
            // through the missing-id message.
            TrialSubmitButtonBinding binding_submitButton = TrialSubmitButtonBinding.bind(submitButton);

            id = R.id.trial_name;
            TextView trialName = ViewBindings.findChildViewById(rootView, id);
            if (trialName == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast requires the given root to be a
            // RelativeLayout.
            return new ActivityCurrentTrialBinding((RelativeLayout) rootView, currentTrialBackButton,
                    currentTrialHeader, currentTrialHelpButton, description, footer, goToEditor,
                    infoList, binding_submitButton, trialName);
        }
        // Turns the numeric id into its package:type/entry resource name so the message is
        // readable; getResourceName throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
