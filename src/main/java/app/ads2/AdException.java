/*
 * Checked exception that carries a message and, optionally, the underlying cause.
 */
package app.ads2;

public final class AdException extends Exception
{
	public AdException(final String errorMessage)
	{
		super(errorMessage);
	}

	public AdException(final String errorMessage, final Throwable errorCause)
	{
		super(errorMessage, errorCause);
	}
}
