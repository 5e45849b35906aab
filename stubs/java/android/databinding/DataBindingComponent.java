// Stands in for the data-binding runtime (android.databinding, non-AndroidX): the generated
// component interface, empty because the app has only static binding adapters.
package android.databinding;

/**
 * Supplies instance binding adapters; the app declares none.
 */
public interface DataBindingComponent {
}
