package androidx.databinding;

/** Generated per app by the data binding compiler; empty when no @BindingAdapter needs an instance. */
public interface DataBindingComponent {
}
