package android.databinding;

/**
 * Generated part of the data binding runtime (the binding compiler would write it): the app
 * declares no binding adapters that need a component, so it has no members.
 */
public interface DataBindingComponent {
}
