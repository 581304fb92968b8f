// Stand-in for DerivedStateObserver: told when a derived state starts and stops computing.
package unnamed;

public interface Observer {
    void start();

    void stop();
}
