package androidx.databinding;

/**
 * The app's data-binding component. The data-binding compiler generates this interface into every
 * app that uses data binding, with one getter per binding adapter class that has instance methods;
 * this app's layouts use none, so it declares nothing.
 */
public interface DataBindingComponent {
}
