// Stand-in for the lifecycle owner a view finds up its tree (ViewTreeLifecycleOwner.get).
package unnamed;

public interface ViewTreeOwner extends LifecycleOwner {
}
