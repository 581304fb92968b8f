// Stand-in for the modal bottom sheet's coroutine scope that animates it; nothing animates here.
package unnamed;

public interface SheetController {
}
