package androidx.databinding;

/**
 * Written in the form the data-binding compiler gives it (the compiler cannot run here): the
 * component that would hand binding adapters needing an instance to the bindings. This app's
 * binding adapters are all static, so it declares nothing.
 */
public interface DataBindingComponent {
}
