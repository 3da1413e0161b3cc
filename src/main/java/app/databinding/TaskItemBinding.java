/*
 * Binds one task row whose root must be a ConstraintLayout. inflate creates it from
 * LayoutIds.taskItem and passes it to bind, which finds six children by ID: a drag handle image,
 * an editable description field, a read-only description text, an image, a completion checkbox and
 * a sub-icon. getRoot returns the root with its concrete type. Any missing child ends binding with
 * an exception naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melnetec.todolistbase.viewholder.NonScrollAppCompatImageView;

import res.LayoutIds;
import app.res3.ViewIds;

/**
 * @noinspection ALL
 */
public final class TaskItemBinding {
    /**
     * Holds the layout's root so getRoot can return it with its concrete ConstraintLayout
     * type; bind casts the passed view to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NonScrollAppCompatImageView dragButton;

    @NonNull
    public final AppCompatEditText descriptionEditText;

    @NonNull
    public final AppCompatTextView descriptionEditTextReadOnly;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatCheckBox isCompleteCheckBox;

    @NonNull
    public final ImageView taskSubIcon;

    /**
     * The parameter names differ from the fields they fill: imageView becomes dragButton, editText
     * becomes descriptionEditText, titleText becomes descriptionEditTextReadOnly, statusIcon
     * becomes imageView, and iconView becomes taskSubIcon. Read the assignments rather than the
     * names when changing this.
     */
    private TaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull NonScrollAppCompatImageView imageView,
                            @NonNull AppCompatEditText editText, @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatImageView statusIcon, @NonNull AppCompatCheckBox checkBox,
                            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.dragButton = imageView;
        this.descriptionEditText = editText;
        this.descriptionEditTextReadOnly = titleText;
        this.imageView = statusIcon;
        this.isCompleteCheckBox = checkBox;
        this.taskSubIcon = iconView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        int id = LayoutIds.taskItem;
        // Passing parent with attachToRoot false gives the root its parent's layout params while
        // keeping the returned view as the inflated root, which bind then casts.
        View root = inflater.inflate(id, parent, false);
        // With attachToParent true, parent must be non-null, since the root is added through
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskItemBinding bind(@NonNull View rootView) {
        // On a break, id keeps the failing ID. If taskImageView and taskEditText resolve but
        // taskTitleText does not, the message names the taskTitleText resource.
        int id;
        missingId: {
            id = ViewIds.taskImageView;
            NonScrollAppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.taskEditText;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.taskTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.taskStatusIcon;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = ViewIds.taskCheckBox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.taskIconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all six lookups, so a wrong root type gets
            // past every missing-view check and fails here with ClassCastException.
            return new TaskItemBinding((ConstraintLayout) rootView, imageView, editText, titleText, statusIcon,
                    checkBox, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
