package unnamed;

import br.org.dortanix.security.CustomPolicy;

import java.security.GeneralSecurityException;

/** Puts the project's security policy, CustomPolicy, in force. */
public final class SecurityHook {
  final void install() {
    try {
      // CustomPolicy sets itself as the policy
      new CustomPolicy();
    }
    catch (GeneralSecurityException e) {
      // a CustomPolicy was already created, and so is in force
      e.printStackTrace();
    }
  }
}
