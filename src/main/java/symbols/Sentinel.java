/*
 * A named marker object. Its string form is its name, and instances compare by identity because
 * equals is not overridden.
 */
package symbols;

public final class Sentinel {
    public final String name;

    public Sentinel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
