// Stand-in for androidx.databinding (not served by any registry): the component interface that
// the data binding compiler generates per app. This app's binding adapters are all static, so it
// has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
