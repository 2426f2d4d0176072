/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry serves. The data-binding
 * compiler writes this interface for an app with getters for its instance binding adapters; this app
 * has none, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
