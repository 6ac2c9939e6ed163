// Stand-in for the unserved androidx.databinding runtime: the name under which the app's
// DataBinderMapperImpl and binding classes take androidx.databinding.DataBindingComponent. It is
// the most derived of the three names, so a component passed to DataBindingUtil must implement it.
package app.sdk;

public interface DataBindingComponent extends BindingComponent {
}
