// Stand-in for kotlinx.coroutines' completion handler base: called with the cause when a job completes.
package unnamed;

public abstract class AbstractSubscriber {
    public abstract Object invoke(Object cause);

    public abstract void onError(Throwable cause);
}
