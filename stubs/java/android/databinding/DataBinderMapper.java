// Stands in for the data-binding runtime (android.databinding, non-AndroidX): the base class of
// the generated layout-to-binding mappers.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to the binding class that binds it, for one module.
 */
public abstract class DataBinderMapper {

    /**
     * Binds a single-root layout; null when the layout belongs to another module.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Binds a merge layout with several roots; null when the layout belongs to another module.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * Layout id for a root tag "layout/<name>_0", or 0 when unknown.
     */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * Mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
