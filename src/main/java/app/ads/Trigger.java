/*
 * One-method callback interface; onTrigger takes no arguments and returns nothing.
 */
package app.ads;

public interface Trigger {

	public void onTrigger();
}
