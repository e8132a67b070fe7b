// Part of the billing stand-in (see h): the result of a billing call.
package b.b.a.a;

public class i {
    final int response;

    i(int response) {
        this.response = response;
    }

    /** True when the call failed. */
    public boolean b() {
        return response != h.OK;
    }

    /** True when the call succeeded. */
    public boolean c() {
        return response == h.OK;
    }

    @Override
    public String toString() {
        return "response " + response;
    }
}
