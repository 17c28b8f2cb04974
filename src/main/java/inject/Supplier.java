package inject;

import java.security.GeneralSecurityException;

public interface Supplier {
    Object get();

    Object createWithProvider(String algorithm) throws GeneralSecurityException;
}
