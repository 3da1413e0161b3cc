/*
 * A predicate over tip ids for showPendingTip; it reads the shared reference to this call's shown
 * tip and the set of ids shown before.
 */
package app.tips;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.Set;

public final class TipShownFilter implements Function1 {
    public final ObjectRef ref;
    public final Set shownTips;

    public TipShownFilter(ObjectRef ref, Set<String> shownTips) {
        this.ref = ref;
        this.shownTips = shownTips;
    }

    @Override
    public final Object invoke(Object tipId) {
        return TipPrompts.accessIsTipUnseen(ref, shownTips, (String) tipId);
    }
}
