// Stand-in: a menu of item titles.
package androidx.appcompat.view.menu;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    final List<CharSequence> titles = new ArrayList<>();

    public void add(CharSequence title) {
        titles.add(title);
    }
}
