/*
 * Exception carrying a status code, with an optional message and cause; each constructor forwards
 * its arguments unchanged to the coded base class.
 */
package unnamed;

public final class FetchException extends CodedException
{
    public FetchException(int status, Throwable cause)
    {
        super(status, cause);
    }

    public FetchException(String msg, int status)
    {
        super(msg, status);
    }

    public FetchException(int status, String error, Throwable cause)
    {
        super(status, error, cause);
    }
}
