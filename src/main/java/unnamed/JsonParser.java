/*
 * Parses JSON text by recursive descent and reports what it reads to a JsonHandler as events
 * instead of building a tree. parseValue reads one character to pick a branch: arrays and objects
 * push it back and recurse through parseArray and parseObject, while quoted strings and bare
 * literals go straight to handler.value. Objects report startObject, then a key followed by the
 * value's events for each pair, then endObject; arrays report their items and then endArray. All
 * methods share one reader, and each step leaves the delimiter that ended it unread for its
 * caller.
 */
package unnamed;

import java.io.InputStream;

/**
 * Recursive descent parser for JSON documents.
 */
public class JsonParser {
    /**
     * Receives every event in document order.
     */
    private final JsonHandler handler;
    
    public JsonParser(JsonHandler handler) {
        this.handler = handler;
    }

    //----------------------------------------------------------------
    
    /**
     * Parses one value and reports it to the handler.
     */
    public void parseValue(JsonReader stream) {
        try {
            char c = stream.nextClean();

            switch (c) {
            case '[':
                // Push the bracket back because parseArray reads and checks it itself.
                stream.back();
                parseArray(stream);
                return;
            case '{':
                stream.back();
                parseObject(stream);
                return;
            // Either quote character starts a string and is passed to nextString as the closing
            // delimiter.
            case '\'':
            case '"':
                handler.value(stream.nextString(c));
                return;
            default:
                break;
            }
            
            // Simple value
            StringBuffer sb = new StringBuffer();
            // Collects a bare literal up to a control character or a delimiter; a zero character
            // at the end of input also stops the loop because it is below space.
            while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
                sb.append(c);
                c = stream.next();
            }
            // Leave the delimiter unread so the enclosing object or array sees the comma or
            // closing bracket.
            stream.back();

            String string = sb.toString().trim();
            if ("".equals(string)) {
                throw stream.syntaxError("Missing value");
            }
            handler.value(JsonObj.parseLiteral(string));
        } catch (Throwable t) {
            // Checked exceptions from the reader leave this method unwrapped and undeclared.
            throw sneakyThrow(t);
        }
    }

    //----------------------------------------------------------------

    /**
     * Parses a value from the stream.
     */
    public void parse(InputStream stream) {
        parseValue(new JsonReader(stream));
    }


    //----------------------------------------------------------------

    /**
     * JSONObject : '{' Property (',' Property )* '}'
     */
    public void parseObject(JsonReader stream) throws ImportException {
        // startObject is reported before the opening brace is checked, so a syntax error can
        // follow it.
        handler.startObject();
        if (stream.nextClean() != '{') {
            throw stream.syntaxError("A JSONObject text must begin with '{'");
        }
        while (true) {
            char c = stream.nextClean();
            switch (c) {
            case 0:
                throw stream.syntaxError("A JSONObject text must end with '}'");
            case '}':
                handler.endObject();
                return;
            default:
                stream.back();
            }

            String name = stream.nextKey().toString();

            /*
             * The key is followed by ':'. We will also tolerate '=' or '=>'.
             */
            c = stream.nextClean();
            // For "a => 1" the '=' is read and then the '>' is consumed; for "a = 1" the character
            // after '=' is pushed back.
            if (c == '=') {
                if (stream.next() != '>') {
                    stream.back();
                }
            } else if (c != ':') {
                throw stream.syntaxError("Expected a ':' after a key");
            }
            handler.key(name);

            parseValue(stream);

            /*
             * Pairs are separated by ','. We will also tolerate ';'.
             */

            switch (stream.nextClean()) {
            case ',':
            case ';':
                // A separator followed by '}' ends the object, so a trailing comma as in {"a":1,}
                // is accepted.
                if (stream.nextClean() == '}') {
                    handler.endObject();
                    return;
                }
                stream.back();
                break;
            case '}':
                handler.endObject();
                return;
            default:
                throw stream.syntaxError("Expected a ',' or '}'");
            }
        }
    }

    //----------------------------------------------------------------

    /**
     * ArrayElement = '[' Item (',' Item )* ']'
     */
    public void parseArray(JsonReader stream) throws ImportException {

        if (stream.nextClean() != '[') {
            throw stream.syntaxError("A JSONArray text must start with '['");
        }
        // An empty array ends with endArray, as the non-empty paths below do.
        if (stream.nextClean() == ']') {
            handler.endArray();
            return;
        }
        stream.back();
        for (;;) {
            // An item that starts with ',' is empty and is reported as JsonObj.NULL; the comma is
            // pushed back for the separator switch, so "[,1]" yields NULL then 1.
            if (stream.nextClean() == ',') {
                stream.back();
                handler.value(JsonObj.NULL);
            } else {
                stream.back();
                parseValue(stream);
            }
            switch (stream.nextClean()) {
            case ',':
            case ';':
                if (stream.nextClean() == ']') {
                    handler.endArray();
                    return;
                }
                stream.back();
                break;
            case ']':
                handler.endArray();
                return;
            default:
                throw stream.syntaxError("Expected a ',' or ']'");
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type lets callers write throw sneakyThrow(t)
        // so the compiler sees that path end.
        throw (T) thrown;
    }

}
