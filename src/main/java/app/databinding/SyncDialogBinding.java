/*
 * Binds a sync dialog layout by looking up ten required children under the root in a fixed order:
 * two ConstraintLayout Group views, three MaterialButton buttons, four AppCompatTextView texts and
 * a ProgressBar. The first lookup that returns null stops binding and throws a
 * NullPointerException whose message carries that view's resource name. Otherwise every field is
 * set once and never reassigned. The root is taken as a plain View, so no cast limits its type.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res3.ViewIds;

/**
 * @noinspection ALL
 */
public final class SyncDialogBinding {
    @NonNull
    private final View rootView;

    /**
     * A ConstraintLayout Group refers to other views by ID rather than holding them as children,
     * yet it is looked up here like any other child.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final Group progressGroup;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final AppCompatTextView footerText;

    private SyncDialogBinding(@NonNull View rootView, @NonNull Group contentGroup,
                              @NonNull MaterialButton primaryButton, @NonNull AppCompatTextView messageText,
                              @NonNull Group progressGroup, @NonNull AppCompatTextView statusText,
                              @NonNull ProgressBar progressBar, @NonNull AppCompatTextView subtitleText,
                              @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
                              @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.primaryButton = primaryButton;
        this.messageText = messageText;
        this.progressGroup = progressGroup;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.footerText = footerText;
    }

    @NonNull
    public static SyncDialogBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it always names the view being searched for, and
        // the break jumps past the return with that value intact.
        int id;
        // The labeled block gives all ten checks a single failure exit: break missingId skips
        // straight to the exception, so no later lookups run once one fails.
        missingId: {
            id = ViewIds.syncContentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = ViewIds.syncPrimaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.syncMessageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.syncProgressGroup;
            Group progressGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = ViewIds.syncStatusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.syncProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.syncSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.syncCancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.syncConfirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.syncFooterText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The arguments follow the lookup
            // order, which matches the constructor's parameter order. Reordering either list would
            // silently swap views of the same type; for example, cancelButton and confirmButton
            // are both MaterialButton, as are primaryButton and the four AppCompatTextView fields
            // among themselves.
            return new SyncDialogBinding(rootView, contentGroup, primaryButton, messageText, progressGroup,
                    statusText, progressBar, subtitleText, cancelButton, confirmButton, footerText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
