package customclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

/**
 * The History screen's search field, inflated from activity_history.
 */
public class CustomSearchView extends SearchView {

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
