// Stand-in (androidx.appcompat MenuPresenter.Callback, shrunk): no member is called.
package i;

public interface x_2 {
}
