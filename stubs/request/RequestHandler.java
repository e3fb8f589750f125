// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package request;

import content.ContentSource;

import message.MessageBarHolder;

public class RequestHandler {
    public RequestHandler(MessageBarHolder holder, ContentSource source) {
    }
}
