/*
 * Checked IOException subtype with a possibly null message, which callers must catch or declare.
 */
package app.errors;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class AppIoException extends IOException {
  public AppIoException(@Nullable String message) {
    super(message);
  }
}
