/*
 * Stand-in for android.databinding.DataBindingComponent, which the binding compiler generates
 * with a getter per binding-adapter class. This app declares no instance binding adapters, so it
 * has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
