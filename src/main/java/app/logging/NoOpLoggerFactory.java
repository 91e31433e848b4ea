/*
 * Ignores the name and returns the same shared nr.b_2.a object for every request.
 */
package app.logging;

public final class NoOpLoggerFactory implements lr.a_2 {

    @Override
    public lr.b_2 a(String name) {
        return nr.b_2.a;
    }

}
