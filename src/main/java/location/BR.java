package location;

/**
 * Data-binding ids of the location bottom bar: its variables item (the BottomSheetController, the
 * same id as app.resources.PrefKeys.controller) and bottomBar (the same id as PrefKeys.activity),
 * and the controller's state property.
 */
public final class BR {
    public static final int _all = 0;
    public static final int bottomBar = 3;
    public static final int item = 160;
    public static final int state = 161;

    private BR() {
    }
}
