/*
 * Holds the state of one suspended JsonParser.parse call and resumes it. invokeSuspend stores the
 * resumed value in result, sets the top bit of labelBits while keeping the lower bits, then calls
 * parse again with null arguments and this object, returning whatever parse returns.
 */
package unnamed;

import org.json.JSONException;

public final class ParserContinuation extends ContinuationImpl {

    public Object savedSource;
    public Object savedState;
    public Object savedValue;
    public Object savedOffset;
    public Object result;
    public int labelBits;
    public final JsonParser parser;

    public ParserContinuation(
            JsonParser parser, Continuation3<? super ParserContinuation> continuation) {
        super(continuation);
        this.parser = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        this.labelBits |= 0x80000000;
        int i = JsonParser.mode;
        return this.parser.parse(null, null, this);
    }
}
