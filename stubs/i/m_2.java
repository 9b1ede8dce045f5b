// Stand-in (androidx.appcompat MenuBuilder, shrunk): a menu of item titles.
package i;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    final List<CharSequence> titles = new ArrayList<>();

    public void add(CharSequence title) {
        titles.add(title);
    }
}
