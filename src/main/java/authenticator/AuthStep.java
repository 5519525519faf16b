package authenticator;

import android.os.Bundle;

/**
 * Implementations report failures inside the returned Bundle instead of throwing.
 */
public interface AuthStep {

    /**
     * 処理を実行します.
     *
     * @return Authenticator Result
     */
    Bundle execute();
}
