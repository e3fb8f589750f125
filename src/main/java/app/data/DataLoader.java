/*
 * Interface pairing a bind step on an f_2 target with a string key.
 */
package app.data;

import v1.f_2;

public interface DataLoader {
	void bind(f_2 target);

	String getKey();
}
