/*
 * Builds an object for an algorithm name using a given security Provider, and may throw.
 */
package support;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface ProviderFactory {
    Object create(String algorithm, Provider provider) throws GeneralSecurityException;
}
