package evdalio.core.utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtilities {

	/**
	 * Adds all of source to target, unless source is null.
	 */
	public static <T> void safeAddAll(List<T> target, Collection<? extends T> source) {
		if (source != null) {
			target.addAll(source);
		}
	}

	public static <T> List<T> convert2List(T[] array) {
		// Copied into an ArrayList, so the result can grow, unlike Arrays.asList. A null array
		// throws NullPointerException.
		return new ArrayList<T>(Arrays.asList(array));
	}
}
