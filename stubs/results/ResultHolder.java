// Stand-in for a future's resolved value holder (Guava).
package results;

public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
