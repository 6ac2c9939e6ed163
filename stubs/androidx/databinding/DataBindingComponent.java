// Stand-in for the unserved androidx.databinding runtime: the component handed to bindings at
// inflation, the type the app's binding classes and DataBinderMapperImpl take.
package androidx.databinding;

public interface DataBindingComponent {
}
