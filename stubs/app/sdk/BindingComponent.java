// Stand-in for the unserved androidx.databinding runtime: a name under which the app's binding
// classes take androidx.databinding.DataBindingComponent. It adds nothing.
package app.sdk;

public interface BindingComponent extends androidx.databinding.DataBindingComponent {
}
