/*
 * Plain holder for a config, an Android context, a name and an enabled flag.
 */
package app.data;

import android.content.Context;

import app.ui.ConfigValues;

public final class ComponentConfig {
	public ConfigValues config;
	public Context context;
	public String name;
	public boolean enabled;
}
