// Stand-in for the onClick lambdas the material components build, e.g. a switch's { onCheckedChange(!checked) }.
package unnamed;

public final class ClickAction implements ViewFactory {
    public final ArgCallback callback;
    public final Object argument;

    public ClickAction(ArgCallback callback, Object argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        return callback.invoke(argument);
    }
}
