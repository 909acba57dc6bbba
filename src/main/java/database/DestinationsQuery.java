package database;

/**
 * The columns of the destination table: the projection the destinations list asks for, and the
 * only columns CompassProvider accepts in a projection.
 */
public final class DestinationsQuery {

	private static final String[] COLUMNS = {
			"_id", "is_active", "name", "icon", "latitude", "longitude", "altitude", "created", "last_used"};

	private DestinationsQuery() {
	}

	public static String[] getColumns() {
		return COLUMNS.clone();
	}
}
