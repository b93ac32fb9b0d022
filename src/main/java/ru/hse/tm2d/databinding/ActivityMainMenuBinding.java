/*
 * Holds references to the thirteen child views of the activity_main_menu layout that have ids:
 * menu buttons, two toggle buttons, and header, footer and holder containers. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by id, throws on
 * the first one missing, and otherwise hands all of them to the private constructor. Nothing is
 * nested here, so every field is a plain view.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

/**
 * A view binding declaration for the layout activity_main_menu
 */
public final class ActivityMainMenuBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts its argument to ConstraintLayout before storing it, so
     * getRoot returns that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * About
     */
    @NonNull
    public final Button about;

    /**
     * Achievements
     */
    @NonNull
    public final Button achievements;

    /**
     * Footer
     */
    @NonNull
    public final ConstraintLayout footer;

    /**
     * Free Mode
     */
    @NonNull
    public final Button freeMode;

    /**
     * Header of the main menu
     */
    @NonNull
    public final ConstraintLayout mainMenuHeader;

    /**
     * Header text
     */
    @NonNull
    public final TextView mainMenuHeaderText;

    /**
     * Main menu help button
     */
    @NonNull
    public final Button mainMenuHelpButton;

    /**
     * Load button
     */
    @NonNull
    public final ToggleButton mainMenuLoad;

    /**
     * Save button
     */
    @NonNull
    public final ToggleButton mainMenuSave;

    /**
     * Holder of the menu buttons
     */
    @NonNull
    public final ConstraintLayout menuButtonHolder;

    /**
     * Trials
     */
    @NonNull
    public final Button trials;

    /**
     * Trials Extra
     */
    @NonNull
    public final Button trialsExtra;

    /**
     * Tutorial
     */
    @NonNull
    public final Button tutorial;

    /**
     * Private, so instances come only from bind, where every argument has already been checked for
     * null.
     */
    private ActivityMainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button about,
            @NonNull Button achievements, @NonNull ConstraintLayout footer, @NonNull Button freeMode,
            @NonNull ConstraintLayout mainMenuHeader, @NonNull TextView mainMenuHeaderText,
            @NonNull Button mainMenuHelpButton, @NonNull ToggleButton mainMenuLoad,
            @NonNull ToggleButton mainMenuSave, @NonNull ConstraintLayout menuButtonHolder,
            @NonNull Button trials, @NonNull Button trialsExtra, @NonNull Button tutorial) {
        this.rootView = rootView;
        this.about = about;
        this.achievements = achievements;
        this.footer = footer;
        this.freeMode = freeMode;
        this.mainMenuHeader = mainMenuHeader;
        this.mainMenuHeaderText = mainMenuHeaderText;
        this.mainMenuHelpButton = mainMenuHelpButton;
        this.mainMenuLoad = mainMenuLoad;
        this.mainMenuSave = mainMenuSave;
        this.menuButtonHolder = menuButtonHolder;
        this.trials = trials;
        this.trialsExtra = trialsExtra;
        this.tutorial = tutorial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attachment, so the root is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false in the inflate call and done by addView below only on
        // request, so bind gets the same root whether or not it ends up attached.
        View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainMenuBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with id holding the missing view's id.
        int id;
        // Lookups run in the order written, and the first null ends the block; if about and
        // tutorial are both absent, the break at about leaves id equal to R.id.about and only that
        // name appears in the message.
        missingId: {
            id = R.id.about;
            // findChildViewById returns null when no child has the id, and casts the found view to
            // Button on this assignment, so a view of another class throws ClassCastException
            // here.
            Button about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.achievements;
            Button achievements = ViewBindings.findChildViewById(rootView, id);
            if (achievements == null) {
                break missingId;
            }

            id = R.id.footer;
            // R.id.footer is also used by ActivityCurrentTrialBinding; the search covers only the
            // children of the root passed in, so a footer in another layout does not affect this
            // lookup.
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.free_mode;
            Button freeMode = ViewBindings.findChildViewById(rootView, id);
            if (freeMode == null) {
                break missingId;
            }

            id = R.id.main_menu_header;
            ConstraintLayout mainMenuHeader = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuHeader == null) {
                break missingId;
            }

            id = R.id.main_menu_header_text;
            TextView mainMenuHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuHeaderText == null) {
                break missingId;
            }

            id = R.id.main_menu_help_button;
            Button mainMenuHelpButton = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuHelpButton == null) {
                break missingId;
            }

            id = R.id.main_menu_load;
            // Load and save are bound as ToggleButton rather than Button, so the views under these
            // ids must be ToggleButtons or the assignment throws ClassCastException.
            ToggleButton mainMenuLoad = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuLoad == null) {
                break missingId;
            }

            id = R.id.main_menu_save;
            ToggleButton mainMenuSave = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuSave == null) {
                break missingId;
            }

            id = R.id.menu_button_holder;
            ConstraintLayout menuButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (menuButtonHolder == null) {
                break missingId;
            }

            id = R.id.trials;
            Button trials = ViewBindings.findChildViewById(rootView, id);
            if (trials == null) {
                break missingId;
            }

            id = R.id.trials_extra;
            Button trialsExtra = ViewBindings.findChildViewById(rootView, id);
            if (trialsExtra == null) {
                break missingId;
            }

            id = R.id.tutorial;
            Button tutorial = ViewBindings.findChildViewById(rootView, id);
            if (tutorial == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the cast requires the given root to
            // be a ConstraintLayout, and the arguments must stay in the constructor's parameter
            // order.
            return new ActivityMainMenuBinding((ConstraintLayout) rootView, about, achievements,
                    footer, freeMode, mainMenuHeader, mainMenuHeaderText, mainMenuHelpButton,
                    mainMenuLoad, mainMenuSave, menuButtonHolder, trials, trialsExtra, tutorial);
        }
        // Turns the id kept at the break into its package:type/entry resource name;
        // getResourceName throws Resources.NotFoundException if these resources do not know the
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
