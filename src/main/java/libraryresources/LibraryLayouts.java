/*
 * Gives library code one layout id under its own name, placeholder_ad.
 */
package libraryresources;

/**
 * Layouts of the library views, handed on from aapt's R.
 */
public final class LibraryLayouts {

    public static final int placeholder_ad = com.melnetec.todolistbase.R.layout.placeholder_banner;

    private LibraryLayouts() {
    }
}
