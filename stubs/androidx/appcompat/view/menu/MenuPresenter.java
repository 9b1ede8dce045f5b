// Stand-in: no member of its Callback is called.
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    interface Callback {
    }
}
