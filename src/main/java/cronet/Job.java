/*
 * Action interface with a single run method that returns nothing and declares no checked
 * exceptions.
 */
package cronet;

public interface Job {
    void run();
}
