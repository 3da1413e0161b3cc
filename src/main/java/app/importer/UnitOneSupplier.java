package app.importer;

/**
 * Each a() call asks SettingsImporter.unitOne again; nothing is cached here.
 */
public final class UnitOneSupplier implements M5.a_2 {
    @Override
    public final Object a() {
        return SettingsImporter.unitOne();
    }
}
