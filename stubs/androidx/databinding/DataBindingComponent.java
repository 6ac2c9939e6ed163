// Stand-in for the unserved androidx.databinding runtime: the component handed to bindings at
// inflation. The app also names it app.sdk.BindingComponent and app.sdk.DataBindingComponent
// (sub-interfaces); an object passed as a component must implement app.sdk.DataBindingComponent,
// the type the app's DataBinderMapperImpl takes.
package androidx.databinding;

public interface DataBindingComponent {
}
