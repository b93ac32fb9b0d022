/*
 * Holds references to the twenty-six child views of the activity_field layout that have ids,
 * including one nested FieldTransitionEditorBinding and two project view classes. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up each child by id in a fixed
 * order, stops at the first one missing and throws, and otherwise passes all of them to the
 * private constructor. The resulting object only stores those references and never changes them.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;
import ru.hse.tm2d.views.ProgramTableCellView;
import ru.hse.tm2d.views.TMFieldView;

/**
 * A view binding declaration for the layout activity_field
 */
public final class ActivityFieldBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts its argument to ConstraintLayout before it reaches this
     * field, so getRoot can return that type directly.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Color mode select button
     */
    @NonNull
    public final ToggleButton colorModeButton;

    /**
     * Bar with control buttons
     */
    @NonNull
    public final LinearLayout controlBar;

    /**
     * Copy mode select button
     */
    @NonNull
    public final ToggleButton copyModeButton;

    /**
     * Current action
     */
    @NonNull
    public final ProgramTableCellView currentAction;

    /**
     * Holder for currentStateName
     */
    @NonNull
    public final RelativeLayout currentStateHolder;

    /**
     * Name of the current state
     */
    @NonNull
    public final TextView currentStateName;

    /**
     * Back button
     */
    @NonNull
    public final Button fieldBackButton;

    /**
     * Footer of the Activity
     */
    @NonNull
    public final ConstraintLayout fieldFooter;

    /**
     * Help button
     */
    @NonNull
    public final Button fieldHelpButton;

    /**
     * Program name
     */
    @NonNull
    public final TextView fieldProgramName;

    /**
     * Select mode button
     */
    @NonNull
    public final ToggleButton fieldSelectModeButton;

    /**
     * Header of the field activity
     */
    @NonNull
    public final ConstraintLayout fieldTopHeader;

    /**
     * Transition editor
     */
    @NonNull
    public final FieldTransitionEditorBinding fieldTransitionEditor;

    /**
     * Field view
     */
    @NonNull
    public final TMFieldView fieldView;

    /**
     * Free mode select button
     */
    @NonNull
    public final ToggleButton freeModeButton;

    /**
     * Grid mode select button
     */
    @NonNull
    public final ToggleButton gridModeButton;

    /**
     * Head mode select button
     */
    @NonNull
    public final ToggleButton headModeButton;

    /**
     * Mode selection bar
     */
    @NonNull
    public final LinearLayout modeSelectBar;

    /**
     * Play button
     */
    @NonNull
    public final Button playButton;

    /**
     * Speed down button
     */
    @NonNull
    public final Button speedDownButton;

    /**
     * Speed indicator
     */
    @NonNull
    public final TextView speedIndicator;

    /**
     * Speed up button
     */
    @NonNull
    public final Button speedUpButton;

    /**
     * Step back button
     */
    @NonNull
    public final Button stepBack;

    /**
     * Step button
     */
    @NonNull
    public final Button stepButton;

    /**
     * Stop button
     */
    @NonNull
    public final Button stopButton;

    /**
     * Symbol mode select button
     */
    @NonNull
    public final ToggleButton symbolModeButton;

    /**
     * Private, so bind is the only caller and no argument can be null; the parameters follow the
     * same order as the lookups in bind.
     */
    private ActivityFieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToggleButton colorModeButton, @NonNull LinearLayout controlBar,
            @NonNull ToggleButton copyModeButton, @NonNull ProgramTableCellView currentAction,
            @NonNull RelativeLayout currentStateHolder, @NonNull TextView currentStateName,
            @NonNull Button fieldBackButton, @NonNull ConstraintLayout fieldFooter,
            @NonNull Button fieldHelpButton, @NonNull TextView fieldProgramName,
            @NonNull ToggleButton fieldSelectModeButton, @NonNull ConstraintLayout fieldTopHeader,
            @NonNull FieldTransitionEditorBinding fieldTransitionEditor,
            @NonNull TMFieldView fieldView, @NonNull ToggleButton freeModeButton,
            @NonNull ToggleButton gridModeButton, @NonNull ToggleButton headModeButton,
            @NonNull LinearLayout modeSelectBar, @NonNull Button playButton,
            @NonNull Button speedDownButton, @NonNull TextView speedIndicator,
            @NonNull Button speedUpButton, @NonNull Button stepBack, @NonNull Button stepButton,
            @NonNull Button stopButton, @NonNull ToggleButton symbolModeButton) {
        this.rootView = rootView;
        this.colorModeButton = colorModeButton;
        this.controlBar = controlBar;
        this.copyModeButton = copyModeButton;
        this.currentAction = currentAction;
        this.currentStateHolder = currentStateHolder;
        this.currentStateName = currentStateName;
        this.fieldBackButton = fieldBackButton;
        this.fieldFooter = fieldFooter;
        this.fieldHelpButton = fieldHelpButton;
        this.fieldProgramName = fieldProgramName;
        this.fieldSelectModeButton = fieldSelectModeButton;
        this.fieldTopHeader = fieldTopHeader;
        // Stores the nested binding built in bind, not the view found under
        // field_transition_editor.
        this.fieldTransitionEditor = fieldTransitionEditor;
        this.fieldView = fieldView;
        this.freeModeButton = freeModeButton;
        this.gridModeButton = gridModeButton;
        this.headModeButton = headModeButton;
        this.modeSelectBar = modeSelectBar;
        this.playButton = playButton;
        this.speedDownButton = speedDownButton;
        this.speedIndicator = speedIndicator;
        this.speedUpButton = speedUpButton;
        this.stepBack = stepBack;
        this.stepButton = stepButton;
        this.stopButton = stopButton;
        this.symbolModeButton = symbolModeButton;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
     * allows for overriding methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and attachToParent false; without
        // a parent, LayoutInflater cannot build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build the root's layout params without attaching
        // it; the explicit addView then attaches only on request, so bind always receives the same
        // inflated root.
        View root = inflater.inflate(R.layout.activity_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFieldBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with id holding the missing view's id.
        int id;
        // Only the first absent view is reported, because each null breaks out at once; with both
        // controlBar and stopButton missing, id holds R.id.controlBar when the block is left.
        missingId: {
            id = R.id.color_mode_button;
            // The generic findChildViewById casts the found view to ToggleButton on this
            // assignment, so an id on a view of another class throws ClassCastException here
            // instead of being reported as missing.
            ToggleButton colorModeButton = ViewBindings.findChildViewById(rootView, id);
            if (colorModeButton == null) {
                break missingId;
            }

            // Ids in this layout mix camelCase (controlBar, fieldView, playButton, stepButton,
            // stopButton) and snake_case; each R.id constant follows the id's spelling in the
            // layout XML, while the Java field names are camelCase throughout.
            id = R.id.controlBar;
            LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
            if (controlBar == null) {
                break missingId;
            }

            id = R.id.copy_mode_button;
            ToggleButton copyModeButton = ViewBindings.findChildViewById(rootView, id);
            if (copyModeButton == null) {
                break missingId;
            }

            id = R.id.current_action;
            // Typed to the project's ProgramTableCellView, so the view carrying this id in the
            // layout must be of that class or a subclass.
            ProgramTableCellView currentAction = ViewBindings.findChildViewById(rootView, id);
            if (currentAction == null) {
                break missingId;
            }

            id = R.id.current_state_holder;
            RelativeLayout currentStateHolder = ViewBindings.findChildViewById(rootView, id);
            if (currentStateHolder == null) {
                break missingId;
            }

            id = R.id.current_state_name;
            TextView currentStateName = ViewBindings.findChildViewById(rootView, id);
            if (currentStateName == null) {
                break missingId;
            }

            id = R.id.field_back_button;
            Button fieldBackButton = ViewBindings.findChildViewById(rootView, id);
            if (fieldBackButton == null) {
                break missingId;
            }

            id = R.id.field_footer;
            ConstraintLayout fieldFooter = ViewBindings.findChildViewById(rootView, id);
            if (fieldFooter == null) {
                break missingId;
            }

            id = R.id.field_help_button;
            Button fieldHelpButton = ViewBindings.findChildViewById(rootView, id);
            if (fieldHelpButton == null) {
                break missingId;
            }

            id = R.id.field_program_name;
            TextView fieldProgramName = ViewBindings.findChildViewById(rootView, id);
            if (fieldProgramName == null) {
                break missingId;
            }

            id = R.id.field_select_mode_button;
            ToggleButton fieldSelectModeButton = ViewBindings.findChildViewById(rootView, id);
            if (fieldSelectModeButton == null) {
                break missingId;
            }

            id = R.id.field_top_header;
            ConstraintLayout fieldTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (fieldTopHeader == null) {
                break missingId;
            }

            id = R.id.field_transition_editor;
            // Taken as a plain View because it is wrapped rather than stored; any exception from
            // FieldTransitionEditorBinding.bind leaves this method directly and skips the
            // missing-id message.
            View fieldTransitionEditor = ViewBindings.findChildViewById(rootView, id);
            if (fieldTransitionEditor == null) {
                break missingId;
            }
            FieldTransitionEditorBinding binding_fieldTransitionEditor = FieldTransitionEditorBinding.bind(fieldTransitionEditor);

            id = R.id.fieldView;
            // Same class rule as currentAction: the view under this id must be a TMFieldView.
            TMFieldView fieldView = ViewBindings.findChildViewById(rootView, id);
            if (fieldView == null) {
                break missingId;
            }

            id = R.id.free_mode_button;
            ToggleButton freeModeButton = ViewBindings.findChildViewById(rootView, id);
            if (freeModeButton == null) {
                break missingId;
            }

            id = R.id.grid_mode_button;
            ToggleButton gridModeButton = ViewBindings.findChildViewById(rootView, id);
            if (gridModeButton == null) {
                break missingId;
            }

            id = R.id.head_mode_button;
            ToggleButton headModeButton = ViewBindings.findChildViewById(rootView, id);
            if (headModeButton == null) {
                break missingId;
            }

            id = R.id.mode_select_bar;
            LinearLayout modeSelectBar = ViewBindings.findChildViewById(rootView, id);
            if (modeSelectBar == null) {
                break missingId;
            }

            id = R.id.playButton;
            Button playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.speed_down_button;
            Button speedDownButton = ViewBindings.findChildViewById(rootView, id);
            if (speedDownButton == null) {
                break missingId;
            }

            id = R.id.speed_indicator;
            TextView speedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (speedIndicator == null) {
                break missingId;
            }

            id = R.id.speed_up_button;
            Button speedUpButton = ViewBindings.findChildViewById(rootView, id);
            if (speedUpButton == null) {
                break missingId;
            }

            id = R.id.step_back;
            // step_back and stepButton are separate ids bound to separate Button fields, despite
            // their similar names.
            Button stepBack = ViewBindings.findChildViewById(rootView, id);
            if (stepBack == null) {
                break missingId;
            }

            id = R.id.stepButton;
            Button stepButton = ViewBindings.findChildViewById(rootView, id);
            if (stepButton == null) {
                break missingId;
            }

            id = R.id.stopButton;
            Button stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }

            id = R.id.symbol_mode_button;
            ToggleButton symbolModeButton = ViewBindings.findChildViewById(rootView, id);
            if (symbolModeButton == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast requires the given root to be a
            // ConstraintLayout. Seven arguments are ToggleButtons and eight are Buttons, so the
            // compiler would not catch two of them swapped; keep this list in the constructor's
            // parameter order.
            return new ActivityFieldBinding((ConstraintLayout) rootView, colorModeButton,
                    controlBar, copyModeButton, currentAction, currentStateHolder, currentStateName,
                    fieldBackButton, fieldFooter, fieldHelpButton, fieldProgramName,
                    fieldSelectModeButton, fieldTopHeader, binding_fieldTransitionEditor, fieldView,
                    freeModeButton, gridModeButton, headModeButton, modeSelectBar, playButton,
                    speedDownButton, speedIndicator, speedUpButton, stepBack, stepButton, stopButton,
                    symbolModeButton);
        }
        // Turns the numeric id into its package:type/entry resource name for the message;
        // getResourceName throws Resources.NotFoundException if these resources do not know the
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
