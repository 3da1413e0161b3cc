package e3;

import m3.W0_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error value of code, message, domain and an optional cause.
 */
public class b_2 {

    private final int a;

    private final String b;

    private final String c;

    private final b_2 d;

    public b_2(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public b_2(int code, String message, String domain, b_2 cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }

    public int a() {
        return a;
    }

    /**
     * Returns the domain, not the message.
     */
    public String b() {
        return c;
    }

    /**
     * Returns the message; b() and c() are swapped relative to field order.
     */
    public String c() {
        return b;
    }

    /**
     * Converts to W0_2 one level deep: the cause's own cause is dropped.
     */
    public final W0_2 d() {
        W0_2 cause;
        if (this.d == null) {
            cause = null;
        } else {
            String domain = this.d.c;
            String message = this.d.b;
            int code = this.d.a;
            cause = new W0_2(code, message, domain, null, null);
        }
        int code = this.a;
        String message = this.b;
        String domain = this.c;
        return new W0_2(code, message, domain, cause, null);
    }

    /**
     * Gets a {@link JSONObject} representation of this object.
     *
     * @return a {@link JSONObject} representation of this object.
     * @throws JSONException if an error occurs processing the JSON object.
     */
    public JSONObject e() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("Code", a);
        data.put("Message", b);
        data.put("Domain", c);
        if (d == null) {
            // A missing cause is written as the string "null", not as JSON null.
            data.put("Cause", "null");
        } else {
            // Recurses through the cause chain, so deep chains give nested objects.
            data.put("Cause", d.e());
        }
        return data;
    }

    @Override
    public String toString() {
        String output = "Error forming toString output.";
        try {
            output = e().toString(2);  // 2 is the number of spaces to indent
        } catch (JSONException e) {
            // Leave the default message set above intact and suppress the exception.
        }
        return output;
    }
}
