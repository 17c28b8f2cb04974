package listeners;

public interface SuccessListener {
    void onSuccess(Object result);
}
