/*
 * Subclasses supply getItemText and the item count, and getItemView fills a view with that text.
 * Styling depends on whether the index equals the current index. current is final, so the
 * highlight stays on that one index and does not follow the wheel. The collected text views let a
 * caller restyle items later. A view passed back as cachedView is reused instead of being inflated
 * again.
 */
package wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel adapter of text items: each item view is inflated from itemResource and its text put in
 * the TextView itemTextResource (or the item view itself when that is 0). The item at current is
 * drawn with currentItemTextSize and selectedColor, the others with textSize and unselectedColor.
 * Every view made is kept in getItemViews() so the styles can be changed later.
 */
public abstract class WheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    private final LayoutInflater inflater;
    private final int itemResource;
    /**
     * This field is not final, so setItemTextResource changes which child holds the text for views
     * filled afterwards. The value 0 means the item layout's root is itself the TextView.
     */
    private int itemTextResource;
    private final int current;
    private final int currentItemTextSize;
    private final int textSize;
    private final int selectedColor;
    private final int unselectedColor;
    private final ArrayList<View> itemViews = new ArrayList<>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int current,
                               int currentItemTextSize, int textSize, int selectedColor, int unselectedColor) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.current = current;
        this.currentItemTextSize = currentItemTextSize;
        this.textSize = textSize;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItemView(int index, View cachedView, ViewGroup parent) {
        // An index outside 0 to getItemCount()-1 gives null instead of a view.
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView : inflater.inflate(itemResource, parent, false);
        // The cast throws ClassCastException if the root (when the resource is 0) or the found
        // child is not a TextView. If findViewById finds nothing, the following setText call
        // throws.
        TextView textView = itemTextResource == 0 ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        textView.setText(getItemText(index));
        // setTextSize(float) uses scaled pixels. For example, with current 2 and sizes 24 and 18,
        // index 2 is drawn at 24 and every other index at 18.
        textView.setTextSize(index == current ? currentItemTextSize : textSize);
        textView.setTextColor(index == current ? selectedColor : unselectedColor);
        // Reused views come back through cachedView, so the contains check keeps each TextView in
        // the list only once. Nothing here ever removes an entry, so the list only grows.
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        return view;
    }
}
