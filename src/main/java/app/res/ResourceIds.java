package app.res;

// Resource id constant
public final class ResourceIds{
	public static final int resourceId;

	static {
		// Assigned once in the static initializer and never changed afterwards.
		resourceId = 2132018337;
	}
}
