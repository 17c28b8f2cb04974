package futures;

public interface FailureListener {
    void onFailure(Throwable exception);
}
