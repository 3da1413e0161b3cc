/*
 * Rewrites a ComponentRegistrar's component list so that named components run their factory inside
 * a Trace section. a visits the components in order. Each component whose i() is non-null is
 * replaced by the result of t(...) given a lambda that calls traceComponent with that value; the
 * others are added unchanged.
 */
package app.trace2;

import G4.c_2;
import G4.e_2;
import G4.j_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements j_2 {
    private static Object traceComponent(
            String str,
            c_2 component,
            e_2 componentContainer
    ) {
        // The finally block closes the section even when the factory call throws, keeping begin
        // and end paired.
        try {
            TraceSections.beginSection(str);
            return component.h().a(componentContainer);
        } finally {
            TraceSections.endSection();
        }
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (c_2 component : componentRegistrar.getComponents()) {
            String name = component.i();
            if (name != null) {
                // Final copies let the lambda capture the name and the original component, since
                // the loop variable is reassigned.
                final String str = name;
                final c_2 original = component;
                component = component.t(componentContainer -> traceComponent(
                        str,
                        original,
                        componentContainer
                ));
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
