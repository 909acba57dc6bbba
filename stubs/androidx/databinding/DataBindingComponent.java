// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding), which no
// registry here serves. The app passes no component instances (null everywhere).
package androidx.databinding;

public interface DataBindingComponent {
}
