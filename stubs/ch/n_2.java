// Stand-in for kotlinx.coroutines' CancellableContinuation under its shrunk name: resumes with a cause.
package ch;

public interface n_2 {
    void m(Throwable cause);
}
