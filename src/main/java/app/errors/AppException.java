/*
 * Unchecked exception with a possibly null message, so throwing methods need not declare it.
 */
package app.errors;

import androidx.annotation.Nullable;

public final class AppException extends RuntimeException {
  public AppException(@Nullable String message) {
    super(message);
  }
}
