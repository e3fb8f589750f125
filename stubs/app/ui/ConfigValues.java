// Stand-in (compile only) for the library callback type held by app/data/ComponentConfig.
package app.ui;

public class ConfigValues {
}
