package app.importer;

/**
 * Each a() call asks SettingsImporter.unitTwo again; nothing is cached here.
 */
public final class UnitTwoSupplier implements M5.a_2 {
    @Override
    public final Object a() {
        return SettingsImporter.unitTwo();
    }
}
