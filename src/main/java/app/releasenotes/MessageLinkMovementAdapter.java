/*
 * Message-settings callback that makes links in the dialog's message clickable by giving its
 * TextView a LinkMovementMethod.
 */
package app.releasenotes;

import kotlin.jvm.functions.Function1;

public final class MessageLinkMovementAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ReleaseNotesDialogBase.enableMessageLinks((com.afollestad.materialdialogs.message.DialogMessageSettings) obj);
    }
}
