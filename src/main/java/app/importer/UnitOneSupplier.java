/*
 * Function0 whose invoke delegates to a(), which returns SettingsImporter.unitOne().
 */
package app.importer;

public final class UnitOneSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        return SettingsImporter.unitOne();
    }
}
