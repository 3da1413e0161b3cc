/*
 * Holds no state; m casts its argument to Boolean and returns
 * MainCalendarActivity.lambdaCollapseChanged$lambda$3 of it.
 */
package app.home;

import com.melnetec.todolistbase.redesign.MainCalendarActivity;

public final class CalendarFlagMapper implements M5.l_2 {
    @Override
    public final Object m(Object obj) {
        return MainCalendarActivity.lambdaCollapseChanged$lambda$3((Boolean) obj);
    }
}
