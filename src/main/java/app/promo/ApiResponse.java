/*
 * Gson target holding only the numeric "code" of a server reply.
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("code") public int code;
}
