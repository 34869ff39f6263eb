package androidx.databinding;

// Generated into every app by the data-binding compiler (no jar holds it); the app declares no binding adapters.
public interface DataBindingComponent {
}
