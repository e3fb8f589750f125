/*
 * Abstract base joining BaseViewDelegate with ClickActionHandler; its constructor passes null for
 * both superclass arguments.
 */
package app.ui;

import actions.ClickActionHandler;

public abstract class AbstractClickDelegate extends BaseViewDelegate implements ClickActionHandler {
    protected AbstractClickDelegate() {
        super(null, null);
    }
}
